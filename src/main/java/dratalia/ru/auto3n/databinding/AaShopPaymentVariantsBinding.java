/*
 * Binds the aa_shop_payment_variants layout: a LinearLayout root with three payment option views,
 * two LinearLayouts for card and cash and a FrameLayout for prepayment. Both inflate overloads
 * create the view and hand it to bind. bind finds each option by id and throws
 * NullPointerException naming the first absent one.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

public final class AaShopPaymentVariantsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout shopPaymentByCard;

  @NonNull
  public final LinearLayout shopPaymentByCash;

  @NonNull
  public final FrameLayout shopPaymentByPrePay;

  /**
   * Fields are final and set once here, so a binding stays tied to the views found at bind time.
   */
  private AaShopPaymentVariantsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout shopPaymentByCard, @NonNull LinearLayout shopPaymentByCash,
      @NonNull FrameLayout shopPaymentByPrePay) {
    this.rootView = rootView;
    this.shopPaymentByCard = shopPaymentByCard;
    this.shopPaymentByCash = shopPaymentByCash;
    this.shopPaymentByPrePay = shopPaymentByPrePay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AaShopPaymentVariantsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AaShopPaymentVariantsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build the root's layout params from it while still leaving
    // it detached; the explicit addView below does the attaching.
    View root = inflater.inflate(R.layout.aa_shop_payment_variants, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AaShopPaymentVariantsBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the view currently being looked up, so the code after the block knows which one
    // was missing.
    missingId: {
      id = R.id.shopPaymentByCard;
      LinearLayout shopPaymentByCard = ViewBindings.findChildViewById(rootView, id);
      if (shopPaymentByCard == null) {
        break missingId;
      }

      id = R.id.shopPaymentByCash;
      LinearLayout shopPaymentByCash = ViewBindings.findChildViewById(rootView, id);
      if (shopPaymentByCash == null) {
        break missingId;
      }

      id = R.id.shopPaymentByPrePay;
      // The generic lookup result is cast to FrameLayout at this assignment, so a view with this
      // id of another class throws ClassCastException rather than returning null.
      FrameLayout shopPaymentByPrePay = ViewBindings.findChildViewById(rootView, id);
      if (shopPaymentByPrePay == null) {
        break missingId;
      }

      return new AaShopPaymentVariantsBinding((LinearLayout) rootView, shopPaymentByCard,
          shopPaymentByCash, shopPaymentByPrePay);
    }
    // Reached only via break, after id has been set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
