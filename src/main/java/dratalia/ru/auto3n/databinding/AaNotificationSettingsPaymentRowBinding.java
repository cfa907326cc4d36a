/*
 * Wraps the aa_notification_settings_payment_row layout: a LinearLayout root with email, push and
 * SMS CheckBoxes and a titlePayment TextView. inflate creates the view and passes it to bind,
 * which checks each child id in turn and throws a NullPointerException naming the first id that is
 * absent. The root is stored both as rootView and as paymentRowTitle, so both fields point to one
 * view.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

public final class AaNotificationSettingsPaymentRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkPaymentEmail;

  @NonNull
  public final CheckBox checkPaymentPush;

  @NonNull
  public final CheckBox checkPaymentSms;

  /**
   * Same view as the root; bind gets it by casting rootView instead of looking up an id, so it is
   * never null-checked.
   */
  @NonNull
  public final LinearLayout paymentRowTitle;

  @NonNull
  public final TextView titlePayment;

  /**
   * Private, so only bind creates an instance, after all four children are found.
   */
  private AaNotificationSettingsPaymentRowBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox checkPaymentEmail, @NonNull CheckBox checkPaymentPush,
      @NonNull CheckBox checkPaymentSms, @NonNull LinearLayout paymentRowTitle,
      @NonNull TextView titlePayment) {
    this.rootView = rootView;
    this.checkPaymentEmail = checkPaymentEmail;
    this.checkPaymentPush = checkPaymentPush;
    this.checkPaymentSms = checkPaymentSms;
    this.paymentRowTitle = paymentRowTitle;
    this.titlePayment = titlePayment;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AaNotificationSettingsPaymentRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AaNotificationSettingsPaymentRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always deferred to the addView below, which needs a non-null parent when
    // attachToParent is true; here the parent only supplies layout parameters.
    View root = inflater.inflate(R.layout.aa_notification_settings_payment_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AaNotificationSettingsPaymentRowBinding bind(@NonNull View rootView) {
    // Any missing required child breaks out of the block with its id for the error message.
    int id;
    missingId: {
      // The CheckBoxes are checked email, push, SMS, and a missing one stops binding before the
      // root cast or the title lookup.
      id = R.id.checkPaymentEmail;
      CheckBox checkPaymentEmail = ViewBindings.findChildViewById(rootView, id);
      if (checkPaymentEmail == null) {
        break missingId;
      }

      id = R.id.checkPaymentPush;
      CheckBox checkPaymentPush = ViewBindings.findChildViewById(rootView, id);
      if (checkPaymentPush == null) {
        break missingId;
      }

      id = R.id.checkPaymentSms;
      CheckBox checkPaymentSms = ViewBindings.findChildViewById(rootView, id);
      if (checkPaymentSms == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails here with a ClassCastException, but only after all
      // three CheckBoxes were found.
      LinearLayout paymentRowTitle = (LinearLayout) rootView;

      id = R.id.titlePayment;
      TextView titlePayment = ViewBindings.findChildViewById(rootView, id);
      if (titlePayment == null) {
        break missingId;
      }

      return new AaNotificationSettingsPaymentRowBinding((LinearLayout) rootView, checkPaymentEmail,
          checkPaymentPush, checkPaymentSms, paymentRowTitle, titlePayment);
    }
    // id still holds the failed lookup, for example R.id.checkPaymentSms when the SMS box is
    // missing, and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
