/*
 * Binds a FrameLayout-rooted layout with four required children: a MapView, an ImageView, a
 * WebView and a ProgressBar. inflate reads the layout and optionally adds it to a parent, then
 * hands it to bind. bind looks up each child by id in a fixed order and stops at the first one
 * absent. The root FrameLayout is kept twice, as the private root and as the public
 * idRegistrationWebView field.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.maps.MapView;

import dratalia.ru.auto3n.R;

public final class RegistrationWebViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MapView dummyMapView;

  /**
   * This is the same object as rootView, because bind fills both from the root.
   */
  @NonNull
  public final FrameLayout idRegistrationWebView;

  @NonNull
  public final ImageView idRegistrationWebViewAnimation;

  @NonNull
  public final WebView idRegistrationWebViewCaptchaContainer;

  @NonNull
  public final ProgressBar idRegistrationWebViewProgressBar;

  private RegistrationWebViewBinding(@NonNull FrameLayout rootView, @NonNull MapView dummyMapView,
      @NonNull FrameLayout idRegistrationWebView, @NonNull ImageView idRegistrationWebViewAnimation,
      @NonNull WebView idRegistrationWebViewCaptchaContainer,
      @NonNull ProgressBar idRegistrationWebViewProgressBar) {
    this.rootView = rootView;
    this.dummyMapView = dummyMapView;
    this.idRegistrationWebView = idRegistrationWebView;
    this.idRegistrationWebViewAnimation = idRegistrationWebViewAnimation;
    this.idRegistrationWebViewCaptchaContainer = idRegistrationWebViewCaptchaContainer;
    this.idRegistrationWebViewProgressBar = idRegistrationWebViewProgressBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RegistrationWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RegistrationWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent gives the root layout params for that container even when it is
    // not attached.
    View root = inflater.inflate(R.layout.registration_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegistrationWebViewBinding bind(@NonNull View rootView) {
    // id always holds the id being looked up, so after a break it names the view that was missing.
    int id;
    // Any break jumps past the return to the error path below. Finding all four views returns from
    // inside the block.
    missingId: {
      id = R.id.dummyMapView;
      // findChildViewById searches below the root, not the root itself, and returns null when no
      // view has this id.
      MapView dummyMapView = ViewBindings.findChildViewById(rootView, id);
      if (dummyMapView == null) {
        break missingId;
      }

      // The root is cast after the first lookup succeeds. A non-FrameLayout root throws
      // ClassCastException here rather than the missing-view error.
      FrameLayout idRegistrationWebView = (FrameLayout) rootView;

      id = R.id.id__registration_web_view__animation;
      ImageView idRegistrationWebViewAnimation = ViewBindings.findChildViewById(rootView, id);
      if (idRegistrationWebViewAnimation == null) {
        break missingId;
      }

      id = R.id.id__registration_web_view__captcha_container;
      WebView idRegistrationWebViewCaptchaContainer = ViewBindings.findChildViewById(rootView, id);
      if (idRegistrationWebViewCaptchaContainer == null) {
        break missingId;
      }

      id = R.id.id__registration_web_view__progress_bar;
      ProgressBar idRegistrationWebViewProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (idRegistrationWebViewProgressBar == null) {
        break missingId;
      }

      return new RegistrationWebViewBinding((FrameLayout) rootView, dummyMapView,
          idRegistrationWebView, idRegistrationWebViewAnimation,
          idRegistrationWebViewCaptchaContainer, idRegistrationWebViewProgressBar);
    }
    // For example, if only the WebView is absent, id still equals
    // R.id.id__registration_web_view__captcha_container at the break. The message then ends with
    // that resource's full name in package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
