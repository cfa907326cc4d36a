/*
 * Binds the product card info page layout to typed fields. inflate builds the view tree from
 * R.layout.page_product_card_info and hands its root to bind. bind looks up each required child by
 * id, then either builds a binding holding all of them or throws naming the first one it could not
 * find. Every field is final and set once in the private constructor, so a binding only ever
 * reflects the views found at bind time.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

public final class PageProductCardInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final AppCompatImageView productCardInfoPageClose;

  @NonNull
  public final TextView title;

  @NonNull
  public final WebView webView;

  private PageProductCardInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout,
      @NonNull AppCompatImageView productCardInfoPageClose, @NonNull TextView title,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.productCardInfoPageClose = productCardInfoPageClose;
    this.title = title;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageProductCardInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflater has no container to derive layout params for the root
    // from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageProductCardInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, is passed only so the inflater can build fitting layout params;
    // attaching happens separately below. When attachToParent is true the parent must be non-null,
    // since addView is called on it directly.
    View root = inflater.inflate(R.layout.page_product_card_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageProductCardInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.productCardInfoPage_close;
      AppCompatImageView productCardInfoPageClose = ViewBindings.findChildViewById(rootView, id);
      if (productCardInfoPageClose == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind is handed a root that is not a
      // ConstraintLayout, even when all four children were found.
      return new PageProductCardInfoBinding((ConstraintLayout) rootView, constraintLayout,
          productCardInfoPageClose, title, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName gives the full package:id/entry form, so a missing close button yields a
    // message ending in that name rather than the bare integer id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
