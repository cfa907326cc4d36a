/*
 * Wraps the empty card layout, which has no bound children, so the holder keeps only its CardView
 * root. The inflate overloads feed the root to bind, which just checks it and wraps it.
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

public final class ItemEmptyBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  private ItemEmptyBinding(@NonNull CardView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; the view is added to it on the next line when
    // attachToParent is true, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.item_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEmptyBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at runtime, so this explicit check gives a NullPointerException
    // labeled rootView for a null argument; with no child lookups, it and the cast below are the
    // only ways bind can fail.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemEmptyBinding((CardView) rootView);
  }
}
