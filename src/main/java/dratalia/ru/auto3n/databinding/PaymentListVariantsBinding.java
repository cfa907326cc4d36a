/*
 * Holds fifteen child views of the payment variants layout, mostly LinearLayout groups and
 * TextViews, plus a nested binding for an included header. inflate inflates the layout and
 * delegates to bind. bind resolves the children in a fixed order and wraps the header's view in
 * its own HeaderCloseBinding. An instance exists only when every lookup succeeds, so all public
 * fields are non-null, and the FrameLayout root is returned by getRoot for attaching the whole
 * panel.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

public final class PaymentListVariantsBinding implements ViewBinding {
  /**
   * The inflated FrameLayout, also returned by getRoot; unlike the children it is not public.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout bankBill;

  @NonNull
  public final LinearLayout bankCard;

  @NonNull
  public final LinearLayout buttonGroup;

  @NonNull
  public final TextView emptyStateView;

  @NonNull
  public final TextView errorText;

  /**
   * Not a view but the binding of the included header, so its own views are reached through this
   * object's fields.
   */
  @NonNull
  public final HeaderCloseBinding header;

  @NonNull
  public final TextView infoBankTransferOnly;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final LinearLayout paymentSuccessLL;

  @NonNull
  public final TextView paymentSuccessText;

  @NonNull
  public final LinearLayout progressBar;

  @NonNull
  public final LinearLayout sbp;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView waitingPaymentClose;

  @NonNull
  public final LinearLayout waitingPaymentLL;

  /**
   * Sixteen parameters in total: the root followed by the fifteen children, in the same order bind
   * looks them up.
   */
  private PaymentListVariantsBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout bankBill, @NonNull LinearLayout bankCard,
      @NonNull LinearLayout buttonGroup, @NonNull TextView emptyStateView,
      @NonNull TextView errorText, @NonNull HeaderCloseBinding header,
      @NonNull TextView infoBankTransferOnly, @NonNull TextView infoText,
      @NonNull LinearLayout paymentSuccessLL, @NonNull TextView paymentSuccessText,
      @NonNull LinearLayout progressBar, @NonNull LinearLayout sbp, @NonNull TextView title,
      @NonNull TextView waitingPaymentClose, @NonNull LinearLayout waitingPaymentLL) {
    this.rootView = rootView;
    this.bankBill = bankBill;
    this.bankCard = bankCard;
    this.buttonGroup = buttonGroup;
    this.emptyStateView = emptyStateView;
    this.errorText = errorText;
    this.header = header;
    this.infoBankTransferOnly = infoBankTransferOnly;
    this.infoText = infoText;
    this.paymentSuccessLL = paymentSuccessLL;
    this.paymentSuccessText = paymentSuccessText;
    this.progressBar = progressBar;
    this.sbp = sbp;
    this.title = title;
    this.waitingPaymentClose = waitingPaymentClose;
    this.waitingPaymentLL = waitingPaymentLL;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentListVariantsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentListVariantsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.payment_list_variants, parent, false);
    // attachToParent true needs a non-null parent, because the view is added by hand after
    // inflating unattached. That keeps root as the FrameLayout itself for bind.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentListVariantsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Fifteen lookups run in fixed order, and id always holds the last identifier tried. So for a
    // layout lacking both sbp and title, the exception names only sbp, the earlier of the two.
    missingId: {
      id = R.id.bank_bill;
      LinearLayout bankBill = ViewBindings.findChildViewById(rootView, id);
      if (bankBill == null) {
        break missingId;
      }

      id = R.id.bank_card;
      LinearLayout bankCard = ViewBindings.findChildViewById(rootView, id);
      if (bankCard == null) {
        break missingId;
      }

      id = R.id.buttonGroup;
      LinearLayout buttonGroup = ViewBindings.findChildViewById(rootView, id);
      if (buttonGroup == null) {
        break missingId;
      }

      id = R.id.empty_state_view;
      TextView emptyStateView = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateView == null) {
        break missingId;
      }

      id = R.id.errorText;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.header;
      // The header is looked up as a plain View because it is only handed on to
      // HeaderCloseBinding.bind, which resolves the header's inner views from it.
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // If a later lookup breaks out, this nested binding is dropped along with the views gathered
      // so far, and id then names the later view, not the header.
      HeaderCloseBinding headerBinding = HeaderCloseBinding.bind(header);

      id = R.id.infoBankTransferOnly;
      TextView infoBankTransferOnly = ViewBindings.findChildViewById(rootView, id);
      if (infoBankTransferOnly == null) {
        break missingId;
      }

      id = R.id.infoText;
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.paymentSuccessLL;
      LinearLayout paymentSuccessLL = ViewBindings.findChildViewById(rootView, id);
      if (paymentSuccessLL == null) {
        break missingId;
      }

      id = R.id.paymentSuccessText;
      TextView paymentSuccessText = ViewBindings.findChildViewById(rootView, id);
      if (paymentSuccessText == null) {
        break missingId;
      }

      id = R.id.progressBar;
      LinearLayout progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.sbp;
      LinearLayout sbp = ViewBindings.findChildViewById(rootView, id);
      if (sbp == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.waitingPaymentClose;
      TextView waitingPaymentClose = ViewBindings.findChildViewById(rootView, id);
      if (waitingPaymentClose == null) {
        break missingId;
      }

      id = R.id.waitingPaymentLL;
      LinearLayout waitingPaymentLL = ViewBindings.findChildViewById(rootView, id);
      if (waitingPaymentLL == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root. The arguments follow the constructor's order, and
      // headerBinding rather than the raw header view fills the header field.
      return new PaymentListVariantsBinding((FrameLayout) rootView, bankBill, bankCard, buttonGroup,
          emptyStateView, errorText, headerBinding, infoBankTransferOnly, infoText,
          paymentSuccessLL, paymentSuccessText, progressBar, sbp, title, waitingPaymentClose,
          waitingPaymentLL);
    }
    // Only a break reaches this point; getResourceName converts the stored id into its
    // package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
