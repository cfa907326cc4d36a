/*
 * Binds a layout whose root is a FrameLayout holding one price TextView. inflate builds it and
 * delegates to bind, which looks up the text by id and either returns the binding or throws naming
 * the missing id.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

public final class ViewProductCardPageFragmentOtherOffersWithPriceBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Found by id among the root's descendants, so it may sit at any depth inside the FrameLayout.
   */
  @NonNull
  public final TextView idProductCardPageFragmentOtherOffersWithPricePrice;

  private ViewProductCardPageFragmentOtherOffersWithPriceBinding(@NonNull FrameLayout rootView,
      @NonNull TextView idProductCardPageFragmentOtherOffersWithPricePrice) {
    this.rootView = rootView;
    this.idProductCardPageFragmentOtherOffersWithPricePrice = idProductCardPageFragmentOtherOffersWithPricePrice;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to the three-argument overload with a null parent and no attachment.
   */
  @NonNull
  public static ViewProductCardPageFragmentOtherOffersWithPriceBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, since the view is attached with addView
   * after inflating.
   */
  @NonNull
  public static ViewProductCardPageFragmentOtherOffersWithPriceBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view__product_card_page_fragment__other_offers_with_price, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The labeled block exits on a missing price view, and the code after it turns id into a
   * resource name and throws a NullPointerException. A view that is present but is not a TextView
   * gives a ClassCastException instead. A root that is not a FrameLayout fails at the cast during
   * construction.
   */
  @NonNull
  public static ViewProductCardPageFragmentOtherOffersWithPriceBinding bind(
      @NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.id__product_card_page_fragment__other_offers_with_price__price;
      TextView idProductCardPageFragmentOtherOffersWithPricePrice = ViewBindings.findChildViewById(rootView, id);
      if (idProductCardPageFragmentOtherOffersWithPricePrice == null) {
        break missingId;
      }

      return new ViewProductCardPageFragmentOtherOffersWithPriceBinding((FrameLayout) rootView,
          idProductCardPageFragmentOtherOffersWithPricePrice);
    }
    // getResourceName needs the id to exist in the app's resources, which holds here because id
    // comes from R.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
