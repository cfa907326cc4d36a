/*
 * Binds the fragment_call_request layout, a FrameLayout root holding fifteen required views: a
 * title, a back image, phone entry views (masked field, label, clear icon, error text, wrapper
 * layout), message entry views (field, label, wrapper layout), agreement text, send text, a bottom
 * button row, a CoordinatorLayout and a progress layout. inflate produces a detached root,
 * attaches it if asked, and hands it to bind. bind resolves the views one by one and constructs
 * the binding only when every lookup succeeds; otherwise it throws with the name of the first
 * missing id.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.sapereaude.maskedEditText.MaskedEditText;

import dratalia.ru.auto3n.R;

public final class FragmentCallRequestBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView agreement;

  @NonNull
  public final ImageView back;

  @NonNull
  public final LinearLayout buttonsBottomLayout;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final AppCompatEditText message;

  @NonNull
  public final TextView messageLabel;

  @NonNull
  public final LinearLayout messageLayout;

  /**
   * Phone input uses MaskedEditText from the maskedEditText library, a different widget type from
   * the AppCompatEditText used for message.
   */
  @NonNull
  public final MaskedEditText phone;

  @NonNull
  public final ImageView phoneClear;

  @NonNull
  public final TextView phoneError;

  @NonNull
  public final TextView phoneLabel;

  @NonNull
  public final LinearLayout phoneLayout;

  @NonNull
  public final FrameLayout progressLayout;

  @NonNull
  public final TextView send;

  @NonNull
  public final TextView title;

  /**
   * Parameter order matches the alphabetical field order and the lookup order in bind; being
   * private, it is reached only through bind.
   */
  private FragmentCallRequestBinding(@NonNull FrameLayout rootView, @NonNull TextView agreement,
      @NonNull ImageView back, @NonNull LinearLayout buttonsBottomLayout,
      @NonNull CoordinatorLayout coordinator, @NonNull AppCompatEditText message,
      @NonNull TextView messageLabel, @NonNull LinearLayout messageLayout,
      @NonNull MaskedEditText phone, @NonNull ImageView phoneClear, @NonNull TextView phoneError,
      @NonNull TextView phoneLabel, @NonNull LinearLayout phoneLayout,
      @NonNull FrameLayout progressLayout, @NonNull TextView send, @NonNull TextView title) {
    this.rootView = rootView;
    this.agreement = agreement;
    this.back = back;
    this.buttonsBottomLayout = buttonsBottomLayout;
    this.coordinator = coordinator;
    this.message = message;
    this.messageLabel = messageLabel;
    this.messageLayout = messageLayout;
    this.phone = phone;
    this.phoneClear = phoneClear;
    this.phoneError = phoneError;
    this.phoneLabel = phoneLabel;
    this.phoneLayout = phoneLayout;
    this.progressLayout = progressLayout;
    this.send = send;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCallRequestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCallRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false whatever attachToParent says, so the parent supplies layout
    // params only and attaching happens in the addView step.
    View root = inflater.inflate(R.layout.fragment_call_request, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCallRequestBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run from agreement to title; each assigns id first, so a break leaves id pointing at
    // the view that was not found, and no later view is searched.
    missingId: {
      id = R.id.agreement;
      TextView agreement = ViewBindings.findChildViewById(rootView, id);
      if (agreement == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.buttonsBottomLayout;
      LinearLayout buttonsBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonsBottomLayout == null) {
        break missingId;
      }

      id = R.id.coordinator;
      CoordinatorLayout coordinator = ViewBindings.findChildViewById(rootView, id);
      if (coordinator == null) {
        break missingId;
      }

      id = R.id.message;
      AppCompatEditText message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      // Resource ids here use snake_case (message_label) while the field is messageLabel;
      // buttonsBottomLayout keeps the same spelling in both.
      id = R.id.message_label;
      TextView messageLabel = ViewBindings.findChildViewById(rootView, id);
      if (messageLabel == null) {
        break missingId;
      }

      id = R.id.message_layout;
      LinearLayout messageLayout = ViewBindings.findChildViewById(rootView, id);
      if (messageLayout == null) {
        break missingId;
      }

      id = R.id.phone;
      // The cast to MaskedEditText is implicit in the generic findChildViewById; a view of another
      // type under this id throws ClassCastException here rather than returning null.
      MaskedEditText phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.phone_clear;
      ImageView phoneClear = ViewBindings.findChildViewById(rootView, id);
      if (phoneClear == null) {
        break missingId;
      }

      id = R.id.phone_error;
      TextView phoneError = ViewBindings.findChildViewById(rootView, id);
      if (phoneError == null) {
        break missingId;
      }

      id = R.id.phone_label;
      TextView phoneLabel = ViewBindings.findChildViewById(rootView, id);
      if (phoneLabel == null) {
        break missingId;
      }

      id = R.id.phone_layout;
      LinearLayout phoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (phoneLayout == null) {
        break missingId;
      }

      id = R.id.progress_layout;
      FrameLayout progressLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }

      id = R.id.send;
      TextView send = ViewBindings.findChildViewById(rootView, id);
      if (send == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // All fifteen views were found; the root is cast to FrameLayout and passed first, followed
      // by the views in lookup order.
      return new FragmentCallRequestBinding((FrameLayout) rootView, agreement, back,
          buttonsBottomLayout, coordinator, message, messageLabel, messageLayout, phone, phoneClear,
          phoneError, phoneLabel, phoneLayout, progressLayout, send, title);
    }
    // Builds the message from the first missing id, e.g. a layout without phone_error yields a
    // message ending in that view's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
