/*
 * Binds the gallery item layout, a FrameLayout root containing a WebView. The inflate methods
 * inflate the layout and defer to bind. bind uses the root itself as frameLayout and looks up the
 * WebView by id, throwing if it is absent.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

public final class ItemGaleryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final WebView webView;

  private ItemGaleryBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout frameLayout,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.frameLayout = frameLayout;
    this.webView = webView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGaleryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGaleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching during inflation keeps the returned view the FrameLayout root; when
    // attachToParent is true, addView follows and parent must be non-null.
    View root = inflater.inflate(R.layout.item_galery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGaleryBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The root doubles as frameLayout, so this field and getRoot() are one object; the cast runs
      // before any lookup, so a root that is not a FrameLayout throws ClassCastException even if
      // the WebView exists.
      FrameLayout frameLayout = (FrameLayout) rootView;

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new ItemGaleryBinding((FrameLayout) rootView, frameLayout, webView);
    }
    // Only the WebView can be missing, so the message always names the webView resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
