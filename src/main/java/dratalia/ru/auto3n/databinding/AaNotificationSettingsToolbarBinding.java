/*
 * Binds R.layout.aa_notification_settings_toolbar, whose root must be a ConstraintLayout holding a
 * TextView and an ImageButton. inflate passes the new view to bind, which finds textView3 and then
 * toBack by id. It throws naming whichever is missing first; the toolbar field is the root itself.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

public final class AaNotificationSettingsToolbarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final ImageButton toBack;

  /**
   * Same object as getRoot(), exposed under a second name.
   */
  @NonNull
  public final ConstraintLayout toolbar;

  private AaNotificationSettingsToolbarBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView textView3, @NonNull ImageButton toBack,
      @NonNull ConstraintLayout toolbar) {
    this.rootView = rootView;
    this.textView3 = textView3;
    this.toBack = toBack;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AaNotificationSettingsToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only supplies layout params during inflation; the view joins parent through addView
   * only when attachToParent is true, which then requires a non-null parent.
   */
  @NonNull
  public static AaNotificationSettingsToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.aa_notification_settings_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AaNotificationSettingsToolbarBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.toBack;
      ImageButton toBack = ViewBindings.findChildViewById(rootView, id);
      if (toBack == null) {
        break missingId;
      }

      // Cast only after both lookups succeed, so a wrong root type surfaces as ClassCastException
      // only when both children exist.
      ConstraintLayout toolbar = (ConstraintLayout) rootView;

      return new AaNotificationSettingsToolbarBinding((ConstraintLayout) rootView, textView3,
          toBack, toolbar);
    }
    // If textView3 and toBack are both missing, id still holds textView3, so only that name is
    // reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
