/*
 * Binds a row of five image buttons inside a LinearLayout, each held in its own final field. bind
 * looks up the five ids in the order the fields are declared and builds the instance only when all
 * are found; otherwise it throws with the resource name of the first missing id.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

public final class ViewAuthorizationThroughCabinetPageFragmentSocialNetsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * All five are typed ImageButton. A view that has one of these ids but a different class makes
   * the assignment in bind throw ClassCastException.
   */
  @NonNull
  public final ImageButton idIconFacebook;

  @NonNull
  public final ImageButton idIconGooglePlus;

  @NonNull
  public final ImageButton idIconMailSocial;

  @NonNull
  public final ImageButton idIconOkSocial;

  @NonNull
  public final ImageButton idIconVk;

  private ViewAuthorizationThroughCabinetPageFragmentSocialNetsBinding(
      @NonNull LinearLayout rootView, @NonNull ImageButton idIconFacebook,
      @NonNull ImageButton idIconGooglePlus, @NonNull ImageButton idIconMailSocial,
      @NonNull ImageButton idIconOkSocial, @NonNull ImageButton idIconVk) {
    this.rootView = rootView;
    this.idIconFacebook = idIconFacebook;
    this.idIconGooglePlus = idIconGooglePlus;
    this.idIconMailSocial = idIconMailSocial;
    this.idIconOkSocial = idIconOkSocial;
    this.idIconVk = idIconVk;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAuthorizationThroughCabinetPageFragmentSocialNetsBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the row is returned detached with no container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAuthorizationThroughCabinetPageFragmentSocialNetsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false in the inflater call. The add below runs only when attachToParent is
    // true, and then parent must not be null.
    View root = inflater.inflate(R.layout.view__authorization_through_cabinet_page_fragment__social_nets, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAuthorizationThroughCabinetPageFragmentSocialNetsBinding bind(
      @NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be named in the exception.
    int id;
    // The five lookups share one id variable. If, for example, the third and fifth buttons are
    // missing, the break after the third leaves id at its value, and the fifth is never searched.
    missingId: {
      id = R.id.id__icon__facebook;
      ImageButton idIconFacebook = ViewBindings.findChildViewById(rootView, id);
      if (idIconFacebook == null) {
        break missingId;
      }

      id = R.id.id__icon__google_plus;
      ImageButton idIconGooglePlus = ViewBindings.findChildViewById(rootView, id);
      if (idIconGooglePlus == null) {
        break missingId;
      }

      id = R.id.id__icon__mail_social;
      ImageButton idIconMailSocial = ViewBindings.findChildViewById(rootView, id);
      if (idIconMailSocial == null) {
        break missingId;
      }

      id = R.id.id__icon__ok_social;
      ImageButton idIconOkSocial = ViewBindings.findChildViewById(rootView, id);
      if (idIconOkSocial == null) {
        break missingId;
      }

      id = R.id.id__icon__vk;
      ImageButton idIconVk = ViewBindings.findChildViewById(rootView, id);
      if (idIconVk == null) {
        break missingId;
      }

      // The cast to LinearLayout runs only after all five buttons are found, so a wrong root type
      // is reported as ClassCastException, not as a missing view.
      return new ViewAuthorizationThroughCabinetPageFragmentSocialNetsBinding((LinearLayout) rootView,
          idIconFacebook, idIconGooglePlus, idIconMailSocial, idIconOkSocial, idIconVk);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
