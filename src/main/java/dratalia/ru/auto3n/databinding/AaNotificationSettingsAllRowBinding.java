/*
 * Wraps the aa_notification_settings_all_row layout: a LinearLayout row with three StatesCheckBox
 * toggles for email, push and SMS, a divider and four title TextViews. bind looks up the eight
 * child views in a fixed order and builds the binding only when all are found; otherwise it throws
 * naming the first missing one. Both inflate overloads finish in bind, so every public field of a
 * returned binding is set and non-null.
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
import dratalia.ru.auto3n.modules.app.views.buttons.StatesCheckBox;

public final class AaNotificationSettingsAllRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same view as the root: bind assigns it by casting the root, not by an ID lookup.
   */
  @NonNull
  public final LinearLayout allRowTitle;

  @NonNull
  public final StatesCheckBox checkAllEmail;

  @NonNull
  public final StatesCheckBox checkAllPush;

  @NonNull
  public final StatesCheckBox checkAllSms;

  /**
   * Typed as a plain View, so any view class carrying the divider id satisfies the lookup.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView titleAll;

  @NonNull
  public final TextView titleEmail;

  @NonNull
  public final TextView titlePush;

  @NonNull
  public final TextView titleSms;

  private AaNotificationSettingsAllRowBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout allRowTitle, @NonNull StatesCheckBox checkAllEmail,
      @NonNull StatesCheckBox checkAllPush, @NonNull StatesCheckBox checkAllSms,
      @NonNull View divider, @NonNull TextView titleAll, @NonNull TextView titleEmail,
      @NonNull TextView titlePush, @NonNull TextView titleSms) {
    this.rootView = rootView;
    this.allRowTitle = allRowTitle;
    this.checkAllEmail = checkAllEmail;
    this.checkAllPush = checkAllPush;
    this.checkAllSms = checkAllSms;
    this.divider = divider;
    this.titleAll = titleAll;
    this.titleEmail = titleEmail;
    this.titlePush = titlePush;
    this.titleSms = titleSms;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AaNotificationSettingsAllRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AaNotificationSettingsAllRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False returns the row's own root rather than parent; parent is used only for layout params.
    View root = inflater.inflate(R.layout.aa_notification_settings_all_row, parent, false);
    // A true flag requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AaNotificationSettingsAllRowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root serves as both allRowTitle and the binding root; the cast throws
      // ClassCastException if it is not a LinearLayout, before any lookup runs.
      LinearLayout allRowTitle = (LinearLayout) rootView;

      // Each lookup stores its ID in id before searching, so when a check breaks out, id holds the
      // ID of the view that was not found.
      id = R.id.checkAllEmail;
      StatesCheckBox checkAllEmail = ViewBindings.findChildViewById(rootView, id);
      if (checkAllEmail == null) {
        break missingId;
      }

      id = R.id.checkAllPush;
      StatesCheckBox checkAllPush = ViewBindings.findChildViewById(rootView, id);
      if (checkAllPush == null) {
        break missingId;
      }

      id = R.id.checkAllSms;
      StatesCheckBox checkAllSms = ViewBindings.findChildViewById(rootView, id);
      if (checkAllSms == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.titleAll;
      TextView titleAll = ViewBindings.findChildViewById(rootView, id);
      if (titleAll == null) {
        break missingId;
      }

      id = R.id.titleEmail;
      TextView titleEmail = ViewBindings.findChildViewById(rootView, id);
      if (titleEmail == null) {
        break missingId;
      }

      id = R.id.titlePush;
      TextView titlePush = ViewBindings.findChildViewById(rootView, id);
      if (titlePush == null) {
        break missingId;
      }

      id = R.id.titleSms;
      TextView titleSms = ViewBindings.findChildViewById(rootView, id);
      if (titleSms == null) {
        break missingId;
      }

      return new AaNotificationSettingsAllRowBinding((LinearLayout) rootView, allRowTitle,
          checkAllEmail, checkAllPush, checkAllSms, divider, titleAll, titleEmail, titlePush,
          titleSms);
    }
    // getResourceName turns the numeric ID into its full resource name, such as
    // dratalia.ru.auto3n:id/divider, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
