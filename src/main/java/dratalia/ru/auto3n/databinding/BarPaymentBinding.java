/*
 * Binds the bar_payment layout, a ConstraintLayout bar with one Button and five TextViews that
 * shows order totals and related text. The root also fills the
 * idOrderConfirmationPageFragmentUpperBottomBar field, so it is reached both through getRoot and
 * that field. inflate creates the tree and passes it to bind; bind finds the six child views in a
 * fixed order and returns a binding only when every one is present, otherwise it throws a
 * NullPointerException naming the first id that was not found.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

public final class BarPaymentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button idOrderConfirmationPageFragmentBottomButton;

  /**
   * Same object as rootView, not a separate child view.
   */
  @NonNull
  public final ConstraintLayout idOrderConfirmationPageFragmentUpperBottomBar;

  @NonNull
  public final TextView idOrderConfirmationPageFragmentUpperBottomBarPublicOffer;

  @NonNull
  public final TextView idOrderConfirmationPageFragmentUpperBottomBarSummaryText;

  @NonNull
  public final TextView idOrderConfirmationPageFragmentUpperBottomBarTotal;

  @NonNull
  public final TextView idOrderConfirmationPageFragmentUpperBottomBarTotalOld;

  /**
   * Bound from the id textView; it is required like the others, so a layout without that id fails
   * bind.
   */
  @NonNull
  public final TextView textView;

  /**
   * Private; bind is the only caller and passes only non-null views.
   */
  private BarPaymentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button idOrderConfirmationPageFragmentBottomButton,
      @NonNull ConstraintLayout idOrderConfirmationPageFragmentUpperBottomBar,
      @NonNull TextView idOrderConfirmationPageFragmentUpperBottomBarPublicOffer,
      @NonNull TextView idOrderConfirmationPageFragmentUpperBottomBarSummaryText,
      @NonNull TextView idOrderConfirmationPageFragmentUpperBottomBarTotal,
      @NonNull TextView idOrderConfirmationPageFragmentUpperBottomBarTotalOld,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.idOrderConfirmationPageFragmentBottomButton = idOrderConfirmationPageFragmentBottomButton;
    this.idOrderConfirmationPageFragmentUpperBottomBar = idOrderConfirmationPageFragmentUpperBottomBar;
    this.idOrderConfirmationPageFragmentUpperBottomBarPublicOffer = idOrderConfirmationPageFragmentUpperBottomBarPublicOffer;
    this.idOrderConfirmationPageFragmentUpperBottomBarSummaryText = idOrderConfirmationPageFragmentUpperBottomBarSummaryText;
    this.idOrderConfirmationPageFragmentUpperBottomBarTotal = idOrderConfirmationPageFragmentUpperBottomBarTotal;
    this.idOrderConfirmationPageFragmentUpperBottomBarTotalOld = idOrderConfirmationPageFragmentUpperBottomBarTotalOld;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BarPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the bar is not attached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BarPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the bar's root for bind; attaching is then
    // done with addView, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.bar_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BarPaymentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // The button is checked first, so a layout missing it reports this id even if later views
      // are missing too.
      id = R.id.id__order_confirmation_page_fragment__bottom_button;
      Button idOrderConfirmationPageFragmentBottomButton = ViewBindings.findChildViewById(rootView, id);
      if (idOrderConfirmationPageFragmentBottomButton == null) {
        break missingId;
      }

      // No lookup and no break here: this field can never be reported missing, and the only
      // failure is a ClassCastException when the root is not a ConstraintLayout.
      ConstraintLayout idOrderConfirmationPageFragmentUpperBottomBar = (ConstraintLayout) rootView;

      // From here the four text views are searched in the order public offer, summary text, total,
      // total old, each setting id before its search.
      id = R.id.id__order_confirmation_page_fragment__upper_bottom_bar__public_offer;
      TextView idOrderConfirmationPageFragmentUpperBottomBarPublicOffer = ViewBindings.findChildViewById(rootView, id);
      if (idOrderConfirmationPageFragmentUpperBottomBarPublicOffer == null) {
        break missingId;
      }

      id = R.id.id__order_confirmation_page_fragment__upper_bottom_bar__summary_text;
      TextView idOrderConfirmationPageFragmentUpperBottomBarSummaryText = ViewBindings.findChildViewById(rootView, id);
      if (idOrderConfirmationPageFragmentUpperBottomBarSummaryText == null) {
        break missingId;
      }

      id = R.id.id__order_confirmation_page_fragment__upper_bottom_bar__total;
      TextView idOrderConfirmationPageFragmentUpperBottomBarTotal = ViewBindings.findChildViewById(rootView, id);
      if (idOrderConfirmationPageFragmentUpperBottomBarTotal == null) {
        break missingId;
      }

      id = R.id.id__order_confirmation_page_fragment__upper_bottom_bar__total_old;
      TextView idOrderConfirmationPageFragmentUpperBottomBarTotalOld = ViewBindings.findChildViewById(rootView, id);
      if (idOrderConfirmationPageFragmentUpperBottomBarTotalOld == null) {
        break missingId;
      }

      // Searched last, so it is reported only when every earlier view was found.
      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The same root is passed twice, once as rootView and once as the bar field.
      return new BarPaymentBinding((ConstraintLayout) rootView,
          idOrderConfirmationPageFragmentBottomButton, idOrderConfirmationPageFragmentUpperBottomBar,
          idOrderConfirmationPageFragmentUpperBottomBarPublicOffer,
          idOrderConfirmationPageFragmentUpperBottomBarSummaryText,
          idOrderConfirmationPageFragmentUpperBottomBarTotal,
          idOrderConfirmationPageFragmentUpperBottomBarTotalOld, textView);
    }
    // getResourceName gives a package:id/entry name, e.g. a missing old total yields a message
    // ending in id/id__order_confirmation_page_fragment__upper_bottom_bar__total_old.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
