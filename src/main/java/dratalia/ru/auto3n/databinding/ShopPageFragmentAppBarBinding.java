/*
 * Binds the shop page app bar layout. It holds the root AppBarLayout, a banners view, a toolbar,
 * and an included search layout whose own binding is built by OemSearchInitialStateBinding.bind.
 * bind checks banners, then toolbar, then search, and the first one missing decides which id the
 * exception names. The root is cast before any lookup, so a wrong root type fails before children
 * are checked.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.views.LBanners;

public final class ShopPageFragmentAppBarBinding implements ViewBinding {
  @NonNull
  private final AppBarLayout rootView;

  /**
   * This field holds the same object as rootView; bind sets both from one cast.
   */
  @NonNull
  public final AppBarLayout idShopPageFragmentAppBar;

  @NonNull
  public final LBanners idShopPageFragmentAppBarToolbarLayoutBanners;

  @NonNull
  public final Toolbar idShopPageFragmentAppBarToolbarLayoutToolbar;

  /**
   * A nested binding for the included search layout rather than a plain view, so its widgets are
   * reached through this object.
   */
  @NonNull
  public final OemSearchInitialStateBinding search;

  private ShopPageFragmentAppBarBinding(@NonNull AppBarLayout rootView,
      @NonNull AppBarLayout idShopPageFragmentAppBar,
      @NonNull LBanners idShopPageFragmentAppBarToolbarLayoutBanners,
      @NonNull Toolbar idShopPageFragmentAppBarToolbarLayoutToolbar,
      @NonNull OemSearchInitialStateBinding search) {
    this.rootView = rootView;
    this.idShopPageFragmentAppBar = idShopPageFragmentAppBar;
    this.idShopPageFragmentAppBarToolbarLayoutBanners = idShopPageFragmentAppBarToolbarLayoutBanners;
    this.idShopPageFragmentAppBarToolbarLayoutToolbar = idShopPageFragmentAppBarToolbarLayoutToolbar;
    this.search = search;
  }

  @Override
  @NonNull
  public AppBarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShopPageFragmentAppBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShopPageFragmentAppBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false for attaching; the view is added to the parent below only when
    // attachToParent is true, and a null parent then throws.
    View root = inflater.inflate(R.layout.shop_page_fragment__app_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShopPageFragmentAppBarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Unlike the children, the root is cast at once. A root that is not an AppBarLayout throws
      // ClassCastException before banners, toolbar or search are looked up.
      AppBarLayout idShopPageFragmentAppBar = (AppBarLayout) rootView;

      id = R.id.id__shop_page_fragment__app_bar_toolbar_layout__banners;
      LBanners idShopPageFragmentAppBarToolbarLayoutBanners = ViewBindings.findChildViewById(rootView, id);
      if (idShopPageFragmentAppBarToolbarLayoutBanners == null) {
        break missingId;
      }

      // If the banners were found but the toolbar is missing, id now holds the toolbar id, and
      // that is the name reported.
      id = R.id.id__shop_page_fragment__app_bar_toolbar_layout__toolbar;
      Toolbar idShopPageFragmentAppBarToolbarLayoutToolbar = ViewBindings.findChildViewById(rootView, id);
      if (idShopPageFragmentAppBarToolbarLayoutToolbar == null) {
        break missingId;
      }

      // Only the presence of the search root is checked here; its own children are left to the
      // nested bind call below.
      id = R.id.search;
      View search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }
      // Any exception from the nested bind is not caught here and passes straight to the caller,
      // bypassing the missingId path.
      OemSearchInitialStateBinding binding_search = OemSearchInitialStateBinding.bind(search);

      return new ShopPageFragmentAppBarBinding((AppBarLayout) rootView, idShopPageFragmentAppBar,
          idShopPageFragmentAppBarToolbarLayoutBanners, idShopPageFragmentAppBarToolbarLayoutToolbar,
          binding_search);
    }
    // Reached only from one of the three breaks, never from the cast or the nested bind.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
