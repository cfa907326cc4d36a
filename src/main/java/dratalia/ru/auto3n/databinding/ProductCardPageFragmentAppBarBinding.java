/*
 * Binds the product card page app bar layout, exposing its AppBarLayout root as a public field
 * alongside a CollapsingToolbarLayout child. inflate creates the tree and passes the root to bind.
 * bind casts the root, looks up the one child by id, and either builds the object or throws naming
 * that id.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import dratalia.ru.auto3n.R;

public final class ProductCardPageFragmentAppBarBinding implements ViewBinding {
  @NonNull
  private final AppBarLayout rootView;

  /**
   * Same object as rootView, filled by casting the root rather than by an id lookup.
   */
  @NonNull
  public final AppBarLayout idProductCardPageFragmentAppBarLayout;

  @NonNull
  public final CollapsingToolbarLayout idProductCardPageFragmentCollapsingToolbarLayout;

  /**
   * Only bind calls this, after the collapsing toolbar lookup has succeeded.
   */
  private ProductCardPageFragmentAppBarBinding(@NonNull AppBarLayout rootView,
      @NonNull AppBarLayout idProductCardPageFragmentAppBarLayout,
      @NonNull CollapsingToolbarLayout idProductCardPageFragmentCollapsingToolbarLayout) {
    this.rootView = rootView;
    this.idProductCardPageFragmentAppBarLayout = idProductCardPageFragmentAppBarLayout;
    this.idProductCardPageFragmentCollapsingToolbarLayout =
        idProductCardPageFragmentCollapsingToolbarLayout;
  }

  @Override
  @NonNull
  public AppBarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductCardPageFragmentAppBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductCardPageFragmentAppBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the other inflate methods, parent only shapes layout params here; adding happens below
    // and then needs a non-null parent.
    View root = inflater.inflate(R.layout.product_card_page_fragment_app_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductCardPageFragmentAppBarBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below.
    int id;
    missingId: {
      // A root that is not an AppBarLayout throws a ClassCastException here, before any lookup.
      AppBarLayout idProductCardPageFragmentAppBarLayout = (AppBarLayout) rootView;

      id = R.id.id__product_card_page_fragment__collapsing_toolbar_layout;
      CollapsingToolbarLayout idProductCardPageFragmentCollapsingToolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (idProductCardPageFragmentCollapsingToolbarLayout == null) {
        break missingId;
      }

      return new ProductCardPageFragmentAppBarBinding((AppBarLayout) rootView,
          idProductCardPageFragmentAppBarLayout,
          idProductCardPageFragmentCollapsingToolbarLayout);
    }
    // There is only one lookup, so the only id this message can name is the collapsing toolbar
    // layout's.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
