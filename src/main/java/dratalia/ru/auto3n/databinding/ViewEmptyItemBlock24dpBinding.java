/*
 * Wraps a layout whose root is a CardView with nothing bound inside it, keeping only that root.
 * Both inflate overloads build the view and hand it to bind, which rejects null and casts.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import dratalia.ru.auto3n.R;

public final class ViewEmptyItemBlock24dpBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  private ViewEmptyItemBlock24dpBinding(@NonNull CardView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEmptyItemBlock24dpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEmptyItemBlock24dpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent forced to false so the result is the CardView root, not the
    // parent, which only lends layout params.
    View root = inflater.inflate(R.layout.view_empty_item_block_24dp, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEmptyItemBlock24dpBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // With no child lookups, the only failures are a null root and a root that is not a CardView,
    // which throws ClassCastException at this cast.
    return new ViewEmptyItemBlock24dpBinding((CardView) rootView);
  }
}
