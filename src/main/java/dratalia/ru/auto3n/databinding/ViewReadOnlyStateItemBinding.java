/*
 * Wraps a layout whose root LinearLayout is the only view exposed. bind needs no id lookups, so it
 * only null-checks and casts the root.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import dratalia.ru.auto3n.R;

public final class ViewReadOnlyStateItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the root itself, so this field and getRoot return the same LinearLayout.
   */
  @NonNull
  public final LinearLayout idReadOnlyStateItem;

  private ViewReadOnlyStateItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout idReadOnlyStateItem) {
    this.rootView = rootView;
    this.idReadOnlyStateItem = idReadOnlyStateItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewReadOnlyStateItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewReadOnlyStateItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view__read_only_state_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewReadOnlyStateItemBinding bind(@NonNull View rootView) {
    // With no lookups there is no missing-id path; a null root is reported here by a
    // NullPointerException whose message is just the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException at this cast.
    LinearLayout idReadOnlyStateItem = (LinearLayout) rootView;

    return new ViewReadOnlyStateItemBinding((LinearLayout) rootView, idReadOnlyStateItem);
  }
}
