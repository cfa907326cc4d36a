/*
 * Wraps the aa_notification_settings_bonuses_expire_row layout, whose LinearLayout root holds a
 * title TextView and three CheckBoxes for the email, push and SMS channels. inflate creates the
 * view and hands it to bind, which looks up each child id in order and throws a
 * NullPointerException naming the first one missing. The root is stored both as rootView and as
 * bonusesExpireRowTitle, so both refer to one view.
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

public final class AaNotificationSettingsBonusesExpireRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same view as the root; bind gets it by casting rootView rather than by id lookup, so it has no
   * null check of its own.
   */
  @NonNull
  public final LinearLayout bonusesExpireRowTitle;

  @NonNull
  public final CheckBox checkExpireBonusesEmail;

  @NonNull
  public final CheckBox checkExpireBonusesPush;

  @NonNull
  public final CheckBox checkExpireBonusesSms;

  @NonNull
  public final TextView titleExpireBonuses;

  /**
   * Private, so an instance is built only once bind has found every child.
   */
  private AaNotificationSettingsBonusesExpireRowBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bonusesExpireRowTitle, @NonNull CheckBox checkExpireBonusesEmail,
      @NonNull CheckBox checkExpireBonusesPush, @NonNull CheckBox checkExpireBonusesSms,
      @NonNull TextView titleExpireBonuses) {
    this.rootView = rootView;
    this.bonusesExpireRowTitle = bonusesExpireRowTitle;
    this.checkExpireBonusesEmail = checkExpireBonusesEmail;
    this.checkExpireBonusesPush = checkExpireBonusesPush;
    this.checkExpireBonusesSms = checkExpireBonusesSms;
    this.titleExpireBonuses = titleExpireBonuses;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AaNotificationSettingsBonusesExpireRowBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AaNotificationSettingsBonusesExpireRowBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never done by the inflater itself; the parent here only shapes the root's
    // layout parameters, and addView below needs it to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.aa_notification_settings_bonuses_expire_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AaNotificationSettingsBonusesExpireRowBinding bind(@NonNull View rootView) {
    // Any missing required child breaks out of the block with its id for the error message.
    int id;
    missingId: {
      // The cast comes first, so a root of another type fails with a ClassCastException before any
      // child is looked up.
      LinearLayout bonusesExpireRowTitle = (LinearLayout) rootView;

      // Lookups run email, push, SMS, title; if both the push and SMS boxes are missing, only the
      // push id is reported.
      id = R.id.checkExpireBonusesEmail;
      CheckBox checkExpireBonusesEmail = ViewBindings.findChildViewById(rootView, id);
      if (checkExpireBonusesEmail == null) {
        break missingId;
      }

      id = R.id.checkExpireBonusesPush;
      CheckBox checkExpireBonusesPush = ViewBindings.findChildViewById(rootView, id);
      if (checkExpireBonusesPush == null) {
        break missingId;
      }

      id = R.id.checkExpireBonusesSms;
      CheckBox checkExpireBonusesSms = ViewBindings.findChildViewById(rootView, id);
      if (checkExpireBonusesSms == null) {
        break missingId;
      }

      id = R.id.titleExpireBonuses;
      TextView titleExpireBonuses = ViewBindings.findChildViewById(rootView, id);
      if (titleExpireBonuses == null) {
        break missingId;
      }

      return new AaNotificationSettingsBonusesExpireRowBinding((LinearLayout) rootView,
          bonusesExpireRowTitle, checkExpireBonusesEmail, checkExpireBonusesPush,
          checkExpireBonusesSms, titleExpireBonuses);
    }
    // id is left at the lookup that failed, so the message carries that view's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
