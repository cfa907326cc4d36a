/*
 * Binds the layout R.layout.device_token_recapcha_fragment, whose FrameLayout root holds a
 * WebView, a ProgressBar and a SwipeRefreshLayout, to typed fields. inflate builds the tree and
 * passes the root to bind. bind casts the root first and then looks up each child. It constructs
 * the binding only when all are found, and otherwise throws a NullPointerException that names the
 * missing ID.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

public final class DeviceTokenRecapchaFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView; bind sets both from one cast of the root.
   */
  @NonNull
  public final FrameLayout idDeviceTokenRecapchaFragment;

  /**
   * The WebView is only looked up here; this binding does not configure it or load any content.
   */
  @NonNull
  public final WebView idDeviceTokenRecapchaFragmentCaptchaContainer;

  @NonNull
  public final ProgressBar idDeviceTokenRecapchaFragmentProgressBar;

  @NonNull
  public final SwipeRefreshLayout idDeviceTokenRecapchaFragmentSwipeRefresh;

  private DeviceTokenRecapchaFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout idDeviceTokenRecapchaFragment,
      @NonNull WebView idDeviceTokenRecapchaFragmentCaptchaContainer,
      @NonNull ProgressBar idDeviceTokenRecapchaFragmentProgressBar,
      @NonNull SwipeRefreshLayout idDeviceTokenRecapchaFragmentSwipeRefresh) {
    this.rootView = rootView;
    this.idDeviceTokenRecapchaFragment = idDeviceTokenRecapchaFragment;
    this.idDeviceTokenRecapchaFragmentCaptchaContainer = idDeviceTokenRecapchaFragmentCaptchaContainer;
    this.idDeviceTokenRecapchaFragmentProgressBar = idDeviceTokenRecapchaFragmentProgressBar;
    this.idDeviceTokenRecapchaFragmentSwipeRefresh = idDeviceTokenRecapchaFragmentSwipeRefresh;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceTokenRecapchaFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceTokenRecapchaFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached by the inflater, so the inflated root is what comes back; attachment happens
    // below.
    View root = inflater.inflate(R.layout.device_token_recapcha_fragment, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceTokenRecapchaFragmentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // The cast runs first, so a root of the wrong type fails with ClassCastException before any
      // child is checked.
      FrameLayout idDeviceTokenRecapchaFragment = (FrameLayout) rootView;

      id = R.id.id_device_token_recapcha_fragment_captcha_container;
      WebView idDeviceTokenRecapchaFragmentCaptchaContainer = ViewBindings.findChildViewById(rootView, id);
      if (idDeviceTokenRecapchaFragmentCaptchaContainer == null) {
        // Example: if the WebView is absent, this break fires and the message names
        // id_device_token_recapcha_fragment_captcha_container, without checking the progress bar
        // or the swipe-refresh layout.
        break missingId;
      }

      id = R.id.id_device_token_recapcha_fragment_progress_bar;
      ProgressBar idDeviceTokenRecapchaFragmentProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (idDeviceTokenRecapchaFragmentProgressBar == null) {
        break missingId;
      }

      id = R.id.id_device_token_recapcha_fragment_swipe_refresh;
      SwipeRefreshLayout idDeviceTokenRecapchaFragmentSwipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (idDeviceTokenRecapchaFragmentSwipeRefresh == null) {
        break missingId;
      }

      // Reached only when none of the lookups returned null.
      return new DeviceTokenRecapchaFragmentBinding((FrameLayout) rootView,
          idDeviceTokenRecapchaFragment, idDeviceTokenRecapchaFragmentCaptchaContainer,
          idDeviceTokenRecapchaFragmentProgressBar, idDeviceTokenRecapchaFragmentSwipeRefresh);
    }
    // getResourceName maps the failed id to its full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
