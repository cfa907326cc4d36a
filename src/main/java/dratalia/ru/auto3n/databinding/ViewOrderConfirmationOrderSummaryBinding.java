/*
 * Wraps the inflated order-summary layout, whose root is a ConstraintLayout, and exposes the root
 * plus fourteen views from it as final fields; one of those fourteen is the root itself under
 * another id. Both inflate overloads end in bind, and bind can also be called directly on an
 * already inflated view. bind resolves each required view in a fixed order and, at the first one
 * absent, throws with that view's resource name, so a binding object exists only when every field
 * is non-null.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

public final class ViewOrderConfirmationOrderSummaryBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot; the same object is also exposed as
   * idOrderConfirmationPageFragmentUpperBottomBar.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button idOrderConfirmationPageFragmentPaymentButton;

  @NonNull
  public final TextView idOrderConfirmationPageFragmentPublicOffer;

  /**
   * Not found by a child search: bind assigns the root itself here, so this field and getRoot()
   * return the same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout idOrderConfirmationPageFragmentUpperBottomBar;

  @NonNull
  public final TextView idViewOrderConfirmationOrderSummaryBonusesHeader;

  @NonNull
  public final TextView idViewOrderConfirmationOrderSummaryBonusesSum;

  @NonNull
  public final TextView idViewOrderConfirmationOrderSummaryDeliveryHeader;

  @NonNull
  public final TextView idViewOrderConfirmationOrderSummaryDeliverySum;

  @NonNull
  public final TextView idViewOrderConfirmationOrderSummaryProductsSum;

  @NonNull
  public final TextView idViewOrderConfirmationOrderSummaryProductsSumHeader;

  @NonNull
  public final LinearLayout idViewOrderConfirmationOrderSummaryProductsSumLayout;

  @NonNull
  public final TextView idViewOrderConfirmationOrderSummaryProductsSumOld;

  @NonNull
  public final TextView idViewOrderConfirmationOrderSummaryTotalHeader;

  @NonNull
  public final TextView idViewOrderConfirmationOrderSummaryTotalSum;

  /**
   * Bound from R.id.linearLayout; if it is absent, bind fails exactly as for any other field.
   */
  @NonNull
  public final LinearLayout linearLayout;

  /**
   * Private, so instances come only from bind, which passes views it has already checked for null.
   */
  private ViewOrderConfirmationOrderSummaryBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button idOrderConfirmationPageFragmentPaymentButton,
      @NonNull TextView idOrderConfirmationPageFragmentPublicOffer,
      @NonNull ConstraintLayout idOrderConfirmationPageFragmentUpperBottomBar,
      @NonNull TextView idViewOrderConfirmationOrderSummaryBonusesHeader,
      @NonNull TextView idViewOrderConfirmationOrderSummaryBonusesSum,
      @NonNull TextView idViewOrderConfirmationOrderSummaryDeliveryHeader,
      @NonNull TextView idViewOrderConfirmationOrderSummaryDeliverySum,
      @NonNull TextView idViewOrderConfirmationOrderSummaryProductsSum,
      @NonNull TextView idViewOrderConfirmationOrderSummaryProductsSumHeader,
      @NonNull LinearLayout idViewOrderConfirmationOrderSummaryProductsSumLayout,
      @NonNull TextView idViewOrderConfirmationOrderSummaryProductsSumOld,
      @NonNull TextView idViewOrderConfirmationOrderSummaryTotalHeader,
      @NonNull TextView idViewOrderConfirmationOrderSummaryTotalSum,
      @NonNull LinearLayout linearLayout) {
    this.rootView = rootView;
    this.idOrderConfirmationPageFragmentPaymentButton = idOrderConfirmationPageFragmentPaymentButton;
    this.idOrderConfirmationPageFragmentPublicOffer = idOrderConfirmationPageFragmentPublicOffer;
    this.idOrderConfirmationPageFragmentUpperBottomBar = idOrderConfirmationPageFragmentUpperBottomBar;
    this.idViewOrderConfirmationOrderSummaryBonusesHeader = idViewOrderConfirmationOrderSummaryBonusesHeader;
    this.idViewOrderConfirmationOrderSummaryBonusesSum = idViewOrderConfirmationOrderSummaryBonusesSum;
    this.idViewOrderConfirmationOrderSummaryDeliveryHeader = idViewOrderConfirmationOrderSummaryDeliveryHeader;
    this.idViewOrderConfirmationOrderSummaryDeliverySum = idViewOrderConfirmationOrderSummaryDeliverySum;
    this.idViewOrderConfirmationOrderSummaryProductsSum = idViewOrderConfirmationOrderSummaryProductsSum;
    this.idViewOrderConfirmationOrderSummaryProductsSumHeader = idViewOrderConfirmationOrderSummaryProductsSumHeader;
    this.idViewOrderConfirmationOrderSummaryProductsSumLayout = idViewOrderConfirmationOrderSummaryProductsSumLayout;
    this.idViewOrderConfirmationOrderSummaryProductsSumOld = idViewOrderConfirmationOrderSummaryProductsSumOld;
    this.idViewOrderConfirmationOrderSummaryTotalHeader = idViewOrderConfirmationOrderSummaryTotalHeader;
    this.idViewOrderConfirmationOrderSummaryTotalSum = idViewOrderConfirmationOrderSummaryTotalSum;
    this.linearLayout = linearLayout;
  }

  /**
   * Returns the root that bind cast, typed as ConstraintLayout so callers need no cast of their
   * own.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and stays
   * detached until the caller adds it.
   */
  @NonNull
  public static ViewOrderConfirmationOrderSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since it is used directly in addView.
   */
  @NonNull
  public static ViewOrderConfirmationOrderSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets LayoutInflater build layout params matching the parent's type
    // while leaving attachment to the next step, so the returned view is the layout's own root
    // rather than the parent.
    View root = inflater.inflate(R.layout.view__order_confirmation__order_summary, parent, false);
    if (attachToParent) {
      // Attaching after inflation keeps bind working on the layout's root; addView keeps the
      // layout params created during inflation.
      parent.addView(root);
    }
    // Throws if the inflated layout lacks any required id, and by then the root may already have
    // been added to parent.
    return bind(root);
  }

  /**
   * A root that is not a ConstraintLayout fails with ClassCastException at the casts; a descendant
   * of the wrong type fails at its assignment, because findChildViewById returns whatever view
   * type the caller's variable asks for.
   */
  @NonNull
  public static ViewOrderConfirmationOrderSummaryBinding bind(@NonNull View rootView) {
    // Any missing required child breaks out to the error below with its id.
    int id;
    // Labeled block: a full pass ends in the return at its bottom, so the code after the block
    // runs only after a break.
    missingId: {
      // id is set before each lookup so that on a break it names exactly the view that was not
      // found; checks run top to bottom, so when several views are missing only the first is
      // reported.
      id = R.id.id__order_confirmation_page_fragment__payment_button;
      // findChildViewById searches the children of rootView and their descendants, not rootView
      // itself.
      Button idOrderConfirmationPageFragmentPaymentButton = ViewBindings.findChildViewById(rootView, id);
      if (idOrderConfirmationPageFragmentPaymentButton == null) {
        break missingId;
      }

      id = R.id.id__order_confirmation_page_fragment__public_offer;
      TextView idOrderConfirmationPageFragmentPublicOffer = ViewBindings.findChildViewById(rootView, id);
      if (idOrderConfirmationPageFragmentPublicOffer == null) {
        break missingId;
      }

      // The upper bottom bar id belongs to the root, which a child search would not match, so the
      // root is cast instead and id is left unchanged.
      ConstraintLayout idOrderConfirmationPageFragmentUpperBottomBar = (ConstraintLayout) rootView;

      id = R.id.id__view__order_confirmation__order_summary__bonuses_header;
      TextView idViewOrderConfirmationOrderSummaryBonusesHeader = ViewBindings.findChildViewById(rootView, id);
      if (idViewOrderConfirmationOrderSummaryBonusesHeader == null) {
        break missingId;
      }

      id = R.id.id__view__order_confirmation__order_summary__bonuses_sum;
      TextView idViewOrderConfirmationOrderSummaryBonusesSum = ViewBindings.findChildViewById(rootView, id);
      if (idViewOrderConfirmationOrderSummaryBonusesSum == null) {
        break missingId;
      }

      id = R.id.id__view__order_confirmation__order_summary__delivery_header;
      TextView idViewOrderConfirmationOrderSummaryDeliveryHeader = ViewBindings.findChildViewById(rootView, id);
      if (idViewOrderConfirmationOrderSummaryDeliveryHeader == null) {
        break missingId;
      }

      id = R.id.id__view__order_confirmation__order_summary__delivery_sum;
      TextView idViewOrderConfirmationOrderSummaryDeliverySum = ViewBindings.findChildViewById(rootView, id);
      if (idViewOrderConfirmationOrderSummaryDeliverySum == null) {
        break missingId;
      }

      id = R.id.id__view__order_confirmation__order_summary__products_sum;
      TextView idViewOrderConfirmationOrderSummaryProductsSum = ViewBindings.findChildViewById(rootView, id);
      if (idViewOrderConfirmationOrderSummaryProductsSum == null) {
        break missingId;
      }

      id = R.id.id__view__order_confirmation__order_summary__products_sum_header;
      TextView idViewOrderConfirmationOrderSummaryProductsSumHeader = ViewBindings.findChildViewById(rootView, id);
      if (idViewOrderConfirmationOrderSummaryProductsSumHeader == null) {
        break missingId;
      }

      id = R.id.id__view__order_confirmation__order_summary__products_sum_layout;
      LinearLayout idViewOrderConfirmationOrderSummaryProductsSumLayout = ViewBindings.findChildViewById(rootView, id);
      if (idViewOrderConfirmationOrderSummaryProductsSumLayout == null) {
        break missingId;
      }

      id = R.id.id__view__order_confirmation__order_summary__products_sum_old;
      TextView idViewOrderConfirmationOrderSummaryProductsSumOld = ViewBindings.findChildViewById(rootView, id);
      if (idViewOrderConfirmationOrderSummaryProductsSumOld == null) {
        break missingId;
      }

      id = R.id.id__view__order_confirmation__order_summary__total_header;
      TextView idViewOrderConfirmationOrderSummaryTotalHeader = ViewBindings.findChildViewById(rootView, id);
      if (idViewOrderConfirmationOrderSummaryTotalHeader == null) {
        break missingId;
      }

      id = R.id.id__view__order_confirmation__order_summary__total_sum;
      TextView idViewOrderConfirmationOrderSummaryTotalSum = ViewBindings.findChildViewById(rootView, id);
      if (idViewOrderConfirmationOrderSummaryTotalSum == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      // Reached only when all thirteen searched views were found; rootView is passed twice, once
      // as the root and once as the upper bottom bar.
      return new ViewOrderConfirmationOrderSummaryBinding((ConstraintLayout) rootView,
          idOrderConfirmationPageFragmentPaymentButton, idOrderConfirmationPageFragmentPublicOffer,
          idOrderConfirmationPageFragmentUpperBottomBar, idViewOrderConfirmationOrderSummaryBonusesHeader,
          idViewOrderConfirmationOrderSummaryBonusesSum, idViewOrderConfirmationOrderSummaryDeliveryHeader,
          idViewOrderConfirmationOrderSummaryDeliverySum, idViewOrderConfirmationOrderSummaryProductsSum,
          idViewOrderConfirmationOrderSummaryProductsSumHeader,
          idViewOrderConfirmationOrderSummaryProductsSumLayout,
          idViewOrderConfirmationOrderSummaryProductsSumOld, idViewOrderConfirmationOrderSummaryTotalHeader,
          idViewOrderConfirmationOrderSummaryTotalSum, linearLayout);
    }
    // Example: if the delivery sum view is absent, id still holds
    // R.id.id__view__order_confirmation__order_summary__delivery_sum, and getResourceName expands
    // it into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // No partial binding is ever returned; the caller receives this exception instead.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
