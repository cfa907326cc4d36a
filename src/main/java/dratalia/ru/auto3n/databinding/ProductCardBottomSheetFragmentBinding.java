/*
 * Binds the product card bottom sheet fragment layout, whose only view is its root, a
 * BottomSheetCoordinatorLayoutX. That root is exposed both through getRoot and as a public field.
 * There are no child lookups, so bind only checks for null and casts.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.views.bottom_sheet_insets_behaviorx.BottomSheetCoordinatorLayoutX;

public final class ProductCardBottomSheetFragmentBinding implements ViewBinding {
  @NonNull
  private final BottomSheetCoordinatorLayoutX rootView;

  /**
   * Same object as rootView; bind fills both from one cast.
   */
  @NonNull
  public final BottomSheetCoordinatorLayoutX idProductCardPageFragmentRootLayout;

  private ProductCardBottomSheetFragmentBinding(@NonNull BottomSheetCoordinatorLayoutX rootView,
      @NonNull BottomSheetCoordinatorLayoutX idProductCardPageFragmentRootLayout) {
    this.rootView = rootView;
    this.idProductCardPageFragmentRootLayout = idProductCardPageFragmentRootLayout;
  }

  @Override
  @NonNull
  public BottomSheetCoordinatorLayoutX getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductCardBottomSheetFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductCardBottomSheetFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the layout params during inflation; attaching happens below and then
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.product_card_bottom_sheet_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductCardBottomSheetFragmentBinding bind(@NonNull View rootView) {
    // Unlike the bindings that search for children, this one has no id to report, so a null root
    // gets a plain NullPointerException with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws a ClassCastException if the root is any other view type; the same object
    // then fills both the private root and the public field.
    BottomSheetCoordinatorLayoutX idProductCardPageFragmentRootLayout = (BottomSheetCoordinatorLayoutX) rootView;

    return new ProductCardBottomSheetFragmentBinding((BottomSheetCoordinatorLayoutX) rootView,
        idProductCardPageFragmentRootLayout);
  }
}
