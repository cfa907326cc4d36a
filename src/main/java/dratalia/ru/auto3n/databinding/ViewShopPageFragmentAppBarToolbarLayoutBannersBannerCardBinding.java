/*
 * Binds the view__shop_page_fragment__app_bar_toolbar_layout__banners__banner_card layout: a
 * CardView root with a FrameLayout and an ImageView inside. bind casts the root first, then finds
 * the two children by id in order. It builds the binding only when both exist; any miss ends in a
 * NullPointerException naming the resource. The inflate overloads create the tree and delegate to
 * bind.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

public final class ViewShopPageFragmentAppBarToolbarLayoutBannersBannerCardBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * The root CardView itself, held separately from rootView under its own id.
   */
  @NonNull
  public final CardView idBannerItem;

  @NonNull
  public final FrameLayout idViewShopPageFragmentAppBarToolbarLayoutBannersBannerCardBackground;

  @NonNull
  public final ImageView idViewShopPageFragmentAppBarToolbarLayoutBannersBannerCardBannerItem;

  private ViewShopPageFragmentAppBarToolbarLayoutBannersBannerCardBinding(
      @NonNull CardView rootView, @NonNull CardView idBannerItem,
      @NonNull FrameLayout idViewShopPageFragmentAppBarToolbarLayoutBannersBannerCardBackground,
      @NonNull ImageView idViewShopPageFragmentAppBarToolbarLayoutBannersBannerCardBannerItem) {
    this.rootView = rootView;
    this.idBannerItem = idBannerItem;
    this.idViewShopPageFragmentAppBarToolbarLayoutBannersBannerCardBackground = idViewShopPageFragmentAppBarToolbarLayoutBannersBannerCardBackground;
    this.idViewShopPageFragmentAppBarToolbarLayoutBannersBannerCardBannerItem = idViewShopPageFragmentAppBarToolbarLayoutBannersBannerCardBannerItem;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewShopPageFragmentAppBarToolbarLayoutBannersBannerCardBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_* attributes are not applied at inflation, and the view
    // comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewShopPageFragmentAppBarToolbarLayoutBannersBannerCardBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the inflated root, not the parent, is what reaches bind.
    View root = inflater.inflate(R.layout.view__shop_page_fragment__app_bar_toolbar_layout__banners__banner_card, parent, false);
    // A true attachToParent requires a non-null parent for this addView call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewShopPageFragmentAppBarToolbarLayoutBannersBannerCardBinding bind(
      @NonNull View rootView) {
    // On a missing child view, break out and report the id that was not found.
    int id;
    missingId: {
      // This cast runs before id is first assigned, so a root that is not a CardView fails with
      // ClassCastException rather than a missing-id report. The cast can never cause a break, so
      // id does not need a value yet.
      CardView idBannerItem = (CardView) rootView;

      id = R.id.id__view__shop_page_fragment__app_bar_toolbar_layout__banners__banner_card__background;
      FrameLayout idViewShopPageFragmentAppBarToolbarLayoutBannersBannerCardBackground = ViewBindings.findChildViewById(rootView, id);
      if (idViewShopPageFragmentAppBarToolbarLayoutBannersBannerCardBackground == null) {
        break missingId;
      }

      // Reached only if the background was found. When both children are missing, the background's
      // id is the one reported.
      id = R.id.id__view__shop_page_fragment__app_bar_toolbar_layout__banners__banner_card__banner_item;
      ImageView idViewShopPageFragmentAppBarToolbarLayoutBannersBannerCardBannerItem = ViewBindings.findChildViewById(rootView, id);
      if (idViewShopPageFragmentAppBarToolbarLayoutBannersBannerCardBannerItem == null) {
        break missingId;
      }

      return new ViewShopPageFragmentAppBarToolbarLayoutBannersBannerCardBinding((CardView) rootView,
          idBannerItem, idViewShopPageFragmentAppBarToolbarLayoutBannersBannerCardBackground,
          idViewShopPageFragmentAppBarToolbarLayoutBannersBannerCardBannerItem);
    }
    // id here is whichever of the two child ids was assigned last before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
