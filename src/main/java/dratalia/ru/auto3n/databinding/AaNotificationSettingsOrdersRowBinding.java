/*
 * Wraps the aa_notification_settings_orders_row layout, a LinearLayout root holding CheckBoxes for
 * the email, push and SMS channels and a titleOrders TextView. inflate builds the view and calls
 * bind, which looks up each child by id and throws a NullPointerException naming the first one
 * that is absent. The root also fills ordersRowTitle, so that field and getRoot give the same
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

public final class AaNotificationSettingsOrdersRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkOrdersEmail;

  @NonNull
  public final CheckBox checkOrdersPush;

  @NonNull
  public final CheckBox checkOrdersSms;

  /**
   * Same object as rootView, taken by cast in bind rather than found by id.
   */
  @NonNull
  public final LinearLayout ordersRowTitle;

  @NonNull
  public final TextView titleOrders;

  /**
   * Private, so instances exist only once bind has found all four child views.
   */
  private AaNotificationSettingsOrdersRowBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox checkOrdersEmail, @NonNull CheckBox checkOrdersPush,
      @NonNull CheckBox checkOrdersSms, @NonNull LinearLayout ordersRowTitle,
      @NonNull TextView titleOrders) {
    this.rootView = rootView;
    this.checkOrdersEmail = checkOrdersEmail;
    this.checkOrdersPush = checkOrdersPush;
    this.checkOrdersSms = checkOrdersSms;
    this.ordersRowTitle = ordersRowTitle;
    this.titleOrders = titleOrders;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AaNotificationSettingsOrdersRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AaNotificationSettingsOrdersRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes the root's layout parameters only; with attachToParent true it must be
    // non-null for the addView below.
    View root = inflater.inflate(R.layout.aa_notification_settings_orders_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AaNotificationSettingsOrdersRowBinding bind(@NonNull View rootView) {
    // Any missing required child breaks out of the block with its id for the error message.
    int id;
    missingId: {
      // The three CheckBoxes are checked in the order email, push, SMS, so only the first one
      // missing is named.
      id = R.id.checkOrdersEmail;
      CheckBox checkOrdersEmail = ViewBindings.findChildViewById(rootView, id);
      if (checkOrdersEmail == null) {
        break missingId;
      }

      id = R.id.checkOrdersPush;
      CheckBox checkOrdersPush = ViewBindings.findChildViewById(rootView, id);
      if (checkOrdersPush == null) {
        break missingId;
      }

      id = R.id.checkOrdersSms;
      CheckBox checkOrdersSms = ViewBindings.findChildViewById(rootView, id);
      if (checkOrdersSms == null) {
        break missingId;
      }

      // The cast runs after the checkbox lookups: a missing box is reported as a missing view even
      // when the root is not a LinearLayout, and a wrong root type otherwise throws a
      // ClassCastException here, before titleOrders is checked.
      LinearLayout ordersRowTitle = (LinearLayout) rootView;

      id = R.id.titleOrders;
      TextView titleOrders = ViewBindings.findChildViewById(rootView, id);
      if (titleOrders == null) {
        break missingId;
      }

      return new AaNotificationSettingsOrdersRowBinding((LinearLayout) rootView, checkOrdersEmail,
          checkOrdersPush, checkOrdersSms, ordersRowTitle, titleOrders);
    }
    // id is left at the lookup that failed, for example R.id.titleOrders, and its resource name
    // completes the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
