/*
 * Wraps a CardView layout that exposes no child views, so the binding holds only its root. Inflate
 * builds the card and passes it to bind, which checks only for null and casts.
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

public final class ViewLastItemForEverythingBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  private ViewLastItemForEverythingBinding(@NonNull CardView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLastItemForEverythingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLastItemForEverythingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the card itself is returned. It is attached below if
    // requested.
    View root = inflater.inflate(R.layout.view_last_item_for_everything, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLastItemForEverythingBinding bind(@NonNull View rootView) {
    // With no child lookups, nothing else would catch a null argument. Without this check, casting
    // null would succeed and the binding would hold a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must be a CardView, or this cast throws ClassCastException.
    return new ViewLastItemForEverythingBinding((CardView) rootView);
  }
}
