/*
 * Binds the web-view page layout. Its CoordinatorLayout root is exposed twice, as rootView and as
 * idOtherPageFragmentAboutMarketConsentPageContainer. The WebView under
 * R.id.id__other_page_fragment__web_view is the only view looked up by id. If that WebView is
 * absent, bind throws NullPointerException naming its resource.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

public final class OtherPageFragmentWebViewBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * The same object as rootView, because bind takes it from the root by a cast rather than a
   * lookup.
   */
  @NonNull
  public final CoordinatorLayout idOtherPageFragmentAboutMarketConsentPageContainer;

  @NonNull
  public final WebView idOtherPageFragmentWebView;

  private OtherPageFragmentWebViewBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout idOtherPageFragmentAboutMarketConsentPageContainer,
      @NonNull WebView idOtherPageFragmentWebView) {
    this.rootView = rootView;
    this.idOtherPageFragmentAboutMarketConsentPageContainer = idOtherPageFragmentAboutMarketConsentPageContainer;
    this.idOtherPageFragmentWebView = idOtherPageFragmentWebView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OtherPageFragmentWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation uses parent for layout params only. addView attaches afterwards and needs a non-null
   * parent when attachToParent is true.
   */
  @NonNull
  public static OtherPageFragmentWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.other_page_fragment__web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OtherPageFragmentWebViewBinding bind(@NonNull View rootView) {
    // Taken from the root by a cast, because findChildViewById searches below the root, not the
    // root itself. A root of another type throws ClassCastException here, before the WebView is
    // checked.
    CoordinatorLayout idOtherPageFragmentAboutMarketConsentPageContainer = (CoordinatorLayout) rootView;

    // With one lookup there is no labeled block, and the error is raised inline.
    String missingId;
    int id = R.id.id__other_page_fragment__web_view;
    WebView idOtherPageFragmentWebView = ViewBindings.findChildViewById(rootView, id);
    if (idOtherPageFragmentWebView == null) {
      missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new OtherPageFragmentWebViewBinding((CoordinatorLayout) rootView,
        idOtherPageFragmentAboutMarketConsentPageContainer, idOtherPageFragmentWebView);
  }
}
