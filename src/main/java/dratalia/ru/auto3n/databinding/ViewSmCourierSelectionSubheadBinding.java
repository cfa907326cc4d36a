/*
 * Binds the view__sm_courier_selection__subhead layout, whose root is a single TextView. bind
 * performs no id lookups; it only checks the view for null before casting it.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import dratalia.ru.auto3n.R;

public final class ViewSmCourierSelectionSubheadBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * The root TextView itself, so this field and getRoot return the same object.
   */
  @NonNull
  public final TextView idItemTextView;

  private ViewSmCourierSelectionSubheadBinding(@NonNull TextView rootView,
      @NonNull TextView idItemTextView) {
    this.rootView = rootView;
    this.idItemTextView = idItemTextView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSmCourierSelectionSubheadBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the TextView detached, with its layout_* attributes not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSmCourierSelectionSubheadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view__sm_courier_selection__subhead, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSmCourierSelectionSubheadBinding bind(@NonNull View rootView) {
    // A null root throws NullPointerException with the message rootView. A root that is not a
    // TextView throws ClassCastException on the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView idItemTextView = (TextView) rootView;

    return new ViewSmCourierSelectionSubheadBinding((TextView) rootView, idItemTextView);
  }
}
