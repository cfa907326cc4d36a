/*
 * Holds typed references to the views of R.layout.aa_notification_settings_period, whose root must
 * be a LinearLayout. Both inflate overloads end in bind, which looks up each required child by id
 * under the root. bind either builds the binding or throws, naming the first id it could not find.
 * Nothing changes after construction, and periodRowTitle is not a separate child but the root view
 * itself.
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

public final class AaNotificationSettingsPeriodBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout periodContainer;

  @NonNull
  public final LinearLayout periodRowTitle;

  @NonNull
  public final TextView timeFrom;

  @NonNull
  public final TextView timeTo;

  @NonNull
  public final TextView titlePeriod;

  private AaNotificationSettingsPeriodBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout periodContainer, @NonNull LinearLayout periodRowTitle,
      @NonNull TextView timeFrom, @NonNull TextView timeTo, @NonNull TextView titlePeriod) {
    this.rootView = rootView;
    this.periodContainer = periodContainer;
    this.periodRowTitle = periodRowTitle;
    this.timeFrom = timeFrom;
    this.timeTo = timeTo;
    this.titlePeriod = titlePeriod;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root gets no layout params from a parent and stays detached until
   * the caller adds it.
   */
  @NonNull
  public static AaNotificationSettingsPeriodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent with attachToRoot false so that parent can supply layout params, then
   * adds the view by hand only when attachToParent is set. In that case parent must be non-null,
   * because addView is called on it directly.
   */
  @NonNull
  public static AaNotificationSettingsPeriodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.aa_notification_settings_period, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AaNotificationSettingsPeriodBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.periodContainer;
      LinearLayout periodContainer = ViewBindings.findChildViewById(rootView, id);
      if (periodContainer == null) {
        break missingId;
      }

      // No lookup happens here: the root is cast and reused, so periodRowTitle and getRoot()
      // return the same object. A root that is not a LinearLayout fails here with
      // ClassCastException, after periodContainer was found.
      LinearLayout periodRowTitle = (LinearLayout) rootView;

      id = R.id.timeFrom;
      TextView timeFrom = ViewBindings.findChildViewById(rootView, id);
      if (timeFrom == null) {
        break missingId;
      }

      id = R.id.timeTo;
      TextView timeTo = ViewBindings.findChildViewById(rootView, id);
      if (timeTo == null) {
        break missingId;
      }

      id = R.id.titlePeriod;
      TextView titlePeriod = ViewBindings.findChildViewById(rootView, id);
      if (titlePeriod == null) {
        break missingId;
      }

      return new AaNotificationSettingsPeriodBinding((LinearLayout) rootView, periodContainer,
          periodRowTitle, timeFrom, timeTo, titlePeriod);
    }
    // Reached only through a break, with id still holding the last id tried. If timeFrom and
    // timeTo are both absent, the break comes at timeFrom, so only that name appears in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
