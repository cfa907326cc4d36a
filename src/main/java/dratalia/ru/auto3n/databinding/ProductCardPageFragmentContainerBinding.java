/*
 * Binds the product card page container layout, whose root is a single LRVContainerTwoBottomBars
 * exposed through getRoot and as a public field. With no child views to find, bind only rejects a
 * null root and casts it.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.views.LRVContainerTwoBottomBars;

public final class ProductCardPageFragmentContainerBinding implements ViewBinding {
  @NonNull
  private final LRVContainerTwoBottomBars rootView;

  /**
   * Same object as rootView.
   */
  @NonNull
  public final LRVContainerTwoBottomBars idProductCardPageFragmentContainer;

  private ProductCardPageFragmentContainerBinding(@NonNull LRVContainerTwoBottomBars rootView,
      @NonNull LRVContainerTwoBottomBars idProductCardPageFragmentContainer) {
    this.rootView = rootView;
    this.idProductCardPageFragmentContainer = idProductCardPageFragmentContainer;
  }

  @Override
  @NonNull
  public LRVContainerTwoBottomBars getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductCardPageFragmentContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductCardPageFragmentContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplies parent for layout params only; attaching is handled separately below.
    View root = inflater.inflate(R.layout.product_card_page_fragment_container, parent, false);
    // Requires a non-null parent when true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductCardPageFragmentContainerBinding bind(@NonNull View rootView) {
    // A null root fails here with the message rootView, before the cast is reached.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws a ClassCastException if the layout's root is not an LRVContainerTwoBottomBars.
    LRVContainerTwoBottomBars idProductCardPageFragmentContainer = (LRVContainerTwoBottomBars) rootView;

    return new ProductCardPageFragmentContainerBinding((LRVContainerTwoBottomBars) rootView,
        idProductCardPageFragmentContainer);
  }
}
