/*
 * Wraps the aa_notification_settings_info_block layout: a LinearLayout root with three
 * LinearLayout blocks for email, phone and push, and a toSettings TextView. inflate creates the
 * view and hands it to bind, which looks up each child by id and throws a NullPointerException
 * naming the first one missing. Unlike the row bindings, no public field refers to the root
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

public final class AaNotificationSettingsInfoBlockBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The three LinearLayout blocks are only located here; their contents are reached through the
   * views themselves.
   */
  @NonNull
  public final LinearLayout emailInfoBlock;

  @NonNull
  public final LinearLayout phoneInfoBlock;

  @NonNull
  public final LinearLayout pushInfoBlock;

  @NonNull
  public final TextView toSettings;

  /**
   * Private, so only bind creates instances, and only after all four lookups have passed.
   */
  private AaNotificationSettingsInfoBlockBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout emailInfoBlock, @NonNull LinearLayout phoneInfoBlock,
      @NonNull LinearLayout pushInfoBlock, @NonNull TextView toSettings) {
    this.rootView = rootView;
    this.emailInfoBlock = emailInfoBlock;
    this.phoneInfoBlock = phoneInfoBlock;
    this.pushInfoBlock = pushInfoBlock;
    this.toSettings = toSettings;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AaNotificationSettingsInfoBlockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AaNotificationSettingsInfoBlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only decides the root's layout parameters; when attachToParent is true, addView
    // below does the attaching and a null parent would throw.
    View root = inflater.inflate(R.layout.aa_notification_settings_info_block, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AaNotificationSettingsInfoBlockBinding bind(@NonNull View rootView) {
    // Any missing required child breaks out of the block with its id for the error message.
    int id;
    missingId: {
      // Lookups run email, phone, push, then toSettings, which sets the id reported when several
      // are missing.
      id = R.id.emailInfoBlock;
      LinearLayout emailInfoBlock = ViewBindings.findChildViewById(rootView, id);
      if (emailInfoBlock == null) {
        break missingId;
      }

      id = R.id.phoneInfoBlock;
      LinearLayout phoneInfoBlock = ViewBindings.findChildViewById(rootView, id);
      if (phoneInfoBlock == null) {
        break missingId;
      }

      id = R.id.pushInfoBlock;
      LinearLayout pushInfoBlock = ViewBindings.findChildViewById(rootView, id);
      if (pushInfoBlock == null) {
        break missingId;
      }

      id = R.id.toSettings;
      TextView toSettings = ViewBindings.findChildViewById(rootView, id);
      if (toSettings == null) {
        break missingId;
      }

      // The cast to LinearLayout comes after every lookup, so a root of another type fails here
      // with a ClassCastException instead of the missing-view error.
      return new AaNotificationSettingsInfoBlockBinding((LinearLayout) rootView, emailInfoBlock,
          phoneInfoBlock, pushInfoBlock, toSettings);
    }
    // id is still the lookup that failed, so the message ends with that view's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
