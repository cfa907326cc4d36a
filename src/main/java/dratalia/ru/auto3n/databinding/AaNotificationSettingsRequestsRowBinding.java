/*
 * Binds R.layout.aa_notification_settings_requests_row, a LinearLayout row with three CheckBox
 * views and a TextView title. inflate delegates to bind, which resolves the boxes and the title by
 * id in a fixed order and throws on the first one missing. requestsRowTitle is the root itself
 * rather than a looked-up child. Callers reach the views through public final fields that are set
 * once in the private constructor.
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

public final class AaNotificationSettingsRequestsRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkRequestsEmail;

  @NonNull
  public final CheckBox checkRequestsPush;

  @NonNull
  public final CheckBox checkRequestsSms;

  @NonNull
  public final LinearLayout requestsRowTitle;

  @NonNull
  public final TextView titleRequests;

  /**
   * Private, so instances come only from bind. The three CheckBox parameters share a type, so
   * passing them in a different order would compile but wire the wrong boxes to the fields.
   */
  private AaNotificationSettingsRequestsRowBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox checkRequestsEmail, @NonNull CheckBox checkRequestsPush,
      @NonNull CheckBox checkRequestsSms, @NonNull LinearLayout requestsRowTitle,
      @NonNull TextView titleRequests) {
    this.rootView = rootView;
    this.checkRequestsEmail = checkRequestsEmail;
    this.checkRequestsPush = checkRequestsPush;
    this.checkRequestsSms = checkRequestsSms;
    this.requestsRowTitle = requestsRowTitle;
    this.titleRequests = titleRequests;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AaNotificationSettingsRequestsRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater gets parent only for layout params and never attaches. Attaching is done here and
   * only when asked, so a true attachToParent with a null parent fails at addView.
   */
  @NonNull
  public static AaNotificationSettingsRequestsRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.aa_notification_settings_requests_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order email, push, SMS, title, and the first null decides the reported id.
   * For example, with push and title both missing, the message names checkRequestsPush.
   */
  @NonNull
  public static AaNotificationSettingsRequestsRowBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.checkRequestsEmail;
      CheckBox checkRequestsEmail = ViewBindings.findChildViewById(rootView, id);
      if (checkRequestsEmail == null) {
        break missingId;
      }

      id = R.id.checkRequestsPush;
      CheckBox checkRequestsPush = ViewBindings.findChildViewById(rootView, id);
      if (checkRequestsPush == null) {
        break missingId;
      }

      id = R.id.checkRequestsSms;
      CheckBox checkRequestsSms = ViewBindings.findChildViewById(rootView, id);
      if (checkRequestsSms == null) {
        break missingId;
      }

      // The cast sits between lookups, so a non-LinearLayout root throws ClassCastException only
      // once all three boxes were found. If a box is missing, the NullPointerException for it
      // comes first.
      LinearLayout requestsRowTitle = (LinearLayout) rootView;

      id = R.id.titleRequests;
      TextView titleRequests = ViewBindings.findChildViewById(rootView, id);
      if (titleRequests == null) {
        break missingId;
      }

      return new AaNotificationSettingsRequestsRowBinding((LinearLayout) rootView,
          checkRequestsEmail, checkRequestsPush, checkRequestsSms, requestsRowTitle,
          titleRequests);
    }
    // getResourceName returns the full resource name, such as
    // "dratalia.ru.auto3n:id/checkRequestsSms" when the SMS box is absent, and that name is
    // appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
