/*
 * Binds the three delivery text views of R.layout.aa_shop_delivery, whether the layout is inflated
 * here or included in the shop page, where AaShopBinding calls bind on the included view. bind
 * looks up the three text views in order and throws a NullPointerException naming the first one
 * missing. Otherwise it passes them, with the root cast to LinearLayout, to the private
 * constructor.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

/**
 * Layout with information about delivery methods.
 */
public final class AaShopDeliveryBinding implements ViewBinding {
  
  /**
   * Root block.
   */
  private final LinearLayout rootView;
  
  /**
   * Shop delivery by Auto3N.
   */
  public final TextView shopDeliveryAsAuto3N;
  
  /**
   * Shop delivery using Courier.
   */
  public final TextView shopDeliveryAsCourier;
  
  /**
   * Shop delivery using others.
   */
  public final TextView shopDeliveryAsOthers;
  
  /**
   * Private, so it is reached only through bind, after all three text views were found.
   */
  private AaShopDeliveryBinding(@NonNull LinearLayout rootView,
      @NonNull TextView shopDeliveryAsAuto3N, @NonNull TextView shopDeliveryAsCourier,
      @NonNull TextView shopDeliveryAsOthers) {
    this.rootView = rootView;
    this.shopDeliveryAsAuto3N = shopDeliveryAsAuto3N;
    this.shopDeliveryAsCourier = shopDeliveryAsCourier;
    this.shopDeliveryAsOthers = shopDeliveryAsOthers;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AaShopDeliveryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AaShopDeliveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only supplies layout parameters. addView runs only when
    // attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.aa_shop_delivery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * If shopDeliveryAsAuto3N is present and shopDeliveryAsCourier is missing, id holds
   * R.id.shopDeliveryAsCourier when the break runs, so that name is the one reported.
   */
  @NonNull
  public static AaShopDeliveryBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.shopDeliveryAsAuto3N;
      TextView shopDeliveryAsAuto3N = ViewBindings.findChildViewById(rootView, id);
      if (shopDeliveryAsAuto3N == null) {
        break missingId;
      }

      id = R.id.shopDeliveryAsCourier;
      TextView shopDeliveryAsCourier = ViewBindings.findChildViewById(rootView, id);
      if (shopDeliveryAsCourier == null) {
        break missingId;
      }

      id = R.id.shopDeliveryAsOthers;
      TextView shopDeliveryAsOthers = ViewBindings.findChildViewById(rootView, id);
      if (shopDeliveryAsOthers == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other type throws ClassCastException.
      return new AaShopDeliveryBinding((LinearLayout) rootView, shopDeliveryAsAuto3N,
          shopDeliveryAsCourier, shopDeliveryAsOthers);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
