/*
 * Binds the product card page loading field layout, which consists of a single ProgressBar that
 * serves as both the root and the public field. inflate creates it and passes it to bind, which
 * checks for null and casts.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import dratalia.ru.auto3n.R;

public final class ProductCardPageFragmentLoadingFieldBinding implements ViewBinding {
  @NonNull
  private final ProgressBar rootView;

  /**
   * Same object as rootView; no child lookup is done.
   */
  @NonNull
  public final ProgressBar idProductCardPageFragmentListProgressBar;

  private ProductCardPageFragmentLoadingFieldBinding(@NonNull ProgressBar rootView,
      @NonNull ProgressBar idProductCardPageFragmentListProgressBar) {
    this.rootView = rootView;
    this.idProductCardPageFragmentListProgressBar = idProductCardPageFragmentListProgressBar;
  }

  @Override
  @NonNull
  public ProgressBar getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductCardPageFragmentLoadingFieldBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the view gets no parent-specific layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductCardPageFragmentLoadingFieldBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.product_card_page_fragment__loading_field, parent, false);
    // Requires a non-null parent when true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductCardPageFragmentLoadingFieldBinding bind(@NonNull View rootView) {
    // A null root throws a NullPointerException with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root that is not a ProgressBar throws a ClassCastException here.
    ProgressBar idProductCardPageFragmentListProgressBar = (ProgressBar) rootView;

    return new ProductCardPageFragmentLoadingFieldBinding((ProgressBar) rootView,
        idProductCardPageFragmentListProgressBar);
  }
}
