/*
 * Wraps the aa_notification_settings_bonuses_active_row layout: a LinearLayout root that holds a
 * title TextView and three CheckBoxes, one each for email, push and SMS. inflate builds the view
 * and passes it to bind, which checks each child id in turn and throws a NullPointerException
 * naming the first one that is absent. The root also fills bonusesActiveRowTitle, so that field
 * and getRoot return the same view.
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

public final class AaNotificationSettingsBonusesActiveRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView: bind takes it from the root by cast instead of searching for it, so
   * it is never null-checked.
   */
  @NonNull
  public final LinearLayout bonusesActiveRowTitle;

  @NonNull
  public final CheckBox checkActiveBonusesEmail;

  @NonNull
  public final CheckBox checkActiveBonusesPush;

  @NonNull
  public final CheckBox checkActiveBonusesSms;

  @NonNull
  public final TextView titleActiveBonuses;

  /**
   * Private so that instances exist only after bind has found all four child views.
   */
  private AaNotificationSettingsBonusesActiveRowBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bonusesActiveRowTitle, @NonNull CheckBox checkActiveBonusesEmail,
      @NonNull CheckBox checkActiveBonusesPush, @NonNull CheckBox checkActiveBonusesSms,
      @NonNull TextView titleActiveBonuses) {
    this.rootView = rootView;
    this.bonusesActiveRowTitle = bonusesActiveRowTitle;
    this.checkActiveBonusesEmail = checkActiveBonusesEmail;
    this.checkActiveBonusesPush = checkActiveBonusesPush;
    this.checkActiveBonusesSms = checkActiveBonusesSms;
    this.titleActiveBonuses = titleActiveBonuses;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AaNotificationSettingsBonusesActiveRowBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AaNotificationSettingsBonusesActiveRowBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attaching, when asked for, happens below
    // through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.aa_notification_settings_bonuses_active_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AaNotificationSettingsBonusesActiveRowBinding bind(@NonNull View rootView) {
    // Any missing required child breaks out of the block with its id for the error message.
    int id;
    missingId: {
      // Taken before any lookup, so a root that is not a LinearLayout throws a ClassCastException
      // before any missing-view check runs.
      LinearLayout bonusesActiveRowTitle = (LinearLayout) rootView;

      // Checked in the order email, push, SMS, then title, and only the first absent id reaches
      // the error message.
      id = R.id.checkActiveBonusesEmail;
      CheckBox checkActiveBonusesEmail = ViewBindings.findChildViewById(rootView, id);
      if (checkActiveBonusesEmail == null) {
        break missingId;
      }

      id = R.id.checkActiveBonusesPush;
      CheckBox checkActiveBonusesPush = ViewBindings.findChildViewById(rootView, id);
      if (checkActiveBonusesPush == null) {
        break missingId;
      }

      id = R.id.checkActiveBonusesSms;
      CheckBox checkActiveBonusesSms = ViewBindings.findChildViewById(rootView, id);
      if (checkActiveBonusesSms == null) {
        break missingId;
      }

      id = R.id.titleActiveBonuses;
      TextView titleActiveBonuses = ViewBindings.findChildViewById(rootView, id);
      if (titleActiveBonuses == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as bonusesActiveRowTitle.
      return new AaNotificationSettingsBonusesActiveRowBinding((LinearLayout) rootView,
          bonusesActiveRowTitle, checkActiveBonusesEmail, checkActiveBonusesPush,
          checkActiveBonusesSms, titleActiveBonuses);
    }
    // id still holds the failed lookup, for example R.id.checkActiveBonusesPush when the push box
    // is missing, and its resource name ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
