/*
 * Binds a card-header layout that exposes only its LinearLayout root and has no child fields, so
 * bind performs no lookups and never fails because of missing views.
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

public final class ViewBasketHistoryPageFragmentCardHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ViewBasketHistoryPageFragmentCardHeaderBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBasketHistoryPageFragmentCardHeaderBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBasketHistoryPageFragmentCardHeaderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view__basket_history_page_fragment__card_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBasketHistoryPageFragmentCardHeaderBinding bind(@NonNull View rootView) {
    // This explicit check takes the place of the child lookups the other bindings perform. A null
    // root fails here, with the parameter name as the message, before the cast is reached.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast fails with ClassCastException if the layout's root is not a LinearLayout.
    return new ViewBasketHistoryPageFragmentCardHeaderBinding((LinearLayout) rootView);
  }
}
