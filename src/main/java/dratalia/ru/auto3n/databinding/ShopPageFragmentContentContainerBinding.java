/*
 * Holds typed references to every view of the shop page content layout, so callers reach them
 * without repeated id lookups. inflate creates the layout and hands it to bind. bind looks up each
 * required child by id in a fixed order and builds nested bindings for the call card, categories
 * grid and details sections. It constructs the object only once every view is present. The first
 * absent view stops the sequence and raises a NullPointerException naming that id. All fields are
 * final and set once by the private constructor, so an instance holds no state that changes after
 * bind returns.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zhpan.bannerview.BannerViewPager;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.views.LShopInfoContainer;
import dratalia.ru.auto3n.modules.screens.presentation.SliderIndicator;

public final class ShopPageFragmentContentContainerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Nested binding for the call card section; its buttons and title are reached through this
   * object's fields, not directly from the outer binding.
   */
  @NonNull
  public final ShopPageFragmentContentContainerCallCardBinding callCard;

  @NonNull
  public final ShopPageFragmentContentContainerCategoriesGridBinding categoriesGrid;

  /**
   * A custom view found directly by id, unlike the call card, categories grid and details
   * sections, which are wrapped in their own binding classes.
   */
  @NonNull
  public final LShopInfoContainer lShopInfoContainer;

  @NonNull
  public final LayoutDetailsBinding layoutDetails;

  /**
   * The promotions, top selling and user choice sections each expose a container, a show-all text,
   * a slider and an indicator; only the last two also have a header field.
   */
  @NonNull
  public final LinearLayout promotionsBlock;

  @NonNull
  public final TextView promotionsShowAll;

  @NonNull
  public final BannerViewPager promotionsSlider;

  @NonNull
  public final SliderIndicator promotionsSliderIndicator;

  @NonNull
  public final LinearLayout topSellingBlock;

  @NonNull
  public final TextView topSellingBlockHeader;

  @NonNull
  public final TextView topSellingShowAll;

  @NonNull
  public final BannerViewPager topSellingSlider;

  @NonNull
  public final SliderIndicator topSellingSliderIndicator;

  @NonNull
  public final LinearLayout userChoiceBlock;

  @NonNull
  public final TextView userChoiceHeader;

  @NonNull
  public final TextView userChoiceShowAll;

  @NonNull
  public final BannerViewPager userChoiceSlider;

  @NonNull
  public final SliderIndicator userChoiceSliderIndicator;

  /**
   * Private, so bind is the only path to an instance, and bind calls it only after every lookup
   * has succeeded; the constructor itself just stores the references.
   */
  private ShopPageFragmentContentContainerBinding(@NonNull FrameLayout rootView,
      @NonNull ShopPageFragmentContentContainerCallCardBinding callCard,
      @NonNull ShopPageFragmentContentContainerCategoriesGridBinding categoriesGrid,
      @NonNull LShopInfoContainer lShopInfoContainer,
      @NonNull LayoutDetailsBinding layoutDetails, @NonNull LinearLayout promotionsBlock,
      @NonNull TextView promotionsShowAll, @NonNull BannerViewPager promotionsSlider,
      @NonNull SliderIndicator promotionsSliderIndicator, @NonNull LinearLayout topSellingBlock,
      @NonNull TextView topSellingBlockHeader, @NonNull TextView topSellingShowAll,
      @NonNull BannerViewPager topSellingSlider,
      @NonNull SliderIndicator topSellingSliderIndicator, @NonNull LinearLayout userChoiceBlock,
      @NonNull TextView userChoiceHeader, @NonNull TextView userChoiceShowAll,
      @NonNull BannerViewPager userChoiceSlider,
      @NonNull SliderIndicator userChoiceSliderIndicator) {
    this.rootView = rootView;
    this.callCard = callCard;
    this.categoriesGrid = categoriesGrid;
    this.lShopInfoContainer = lShopInfoContainer;
    this.layoutDetails = layoutDetails;
    this.promotionsBlock = promotionsBlock;
    this.promotionsShowAll = promotionsShowAll;
    this.promotionsSlider = promotionsSlider;
    this.promotionsSliderIndicator = promotionsSliderIndicator;
    this.topSellingBlock = topSellingBlock;
    this.topSellingBlockHeader = topSellingBlockHeader;
    this.topSellingShowAll = topSellingShowAll;
    this.topSellingSlider = topSellingSlider;
    this.topSellingSliderIndicator = topSellingSliderIndicator;
    this.userChoiceBlock = userChoiceBlock;
    this.userChoiceHeader = userChoiceHeader;
    this.userChoiceShowAll = userChoiceShowAll;
    this.userChoiceSlider = userChoiceSlider;
    this.userChoiceSliderIndicator = userChoiceSliderIndicator;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the same FrameLayout that bind received, which is the view inflate produced, not the
    // parent it may have been added to.
    return rootView;
  }

  @NonNull
  public static ShopPageFragmentContentContainerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShopPageFragmentContentContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent only so the inflater can build matching layout params; attaching is always
    // done below with addView, so the returned root is the inflated view. When attachToParent is
    // true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.shop_page_fragment__content_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Running bind on the fresh view means a layout lacking any required id fails here, at
    // creation, rather than later when a field is used.
    return bind(root);
  }

  @NonNull
  public static ShopPageFragmentContentContainerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // The order of these lookups decides which id the exception reports when several are
      // missing: with both call_card and promotionsSlider absent, the message names call_card.
      id = R.id.call_card;
      View callCard = ViewBindings.findChildViewById(rootView, id);
      if (callCard == null) {
        break missingId;
      }
      // The nested bind checks the call card's own children and throws its own exception, naming
      // the inner id, before the outer checks continue.
      ShopPageFragmentContentContainerCallCardBinding binding_callCard = ShopPageFragmentContentContainerCallCardBinding.bind(callCard);

      id = R.id.categories_grid;
      View categoriesGrid = ViewBindings.findChildViewById(rootView, id);
      if (categoriesGrid == null) {
        break missingId;
      }
      ShopPageFragmentContentContainerCategoriesGridBinding binding_categoriesGrid = ShopPageFragmentContentContainerCategoriesGridBinding.bind(categoriesGrid);

      id = R.id.lShopInfoContainer;
      // The lookup's generic result is typed by this assignment, so a view with this id but of
      // another class fails with a ClassCastException instead of the missing-view exception.
      LShopInfoContainer lShopInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (lShopInfoContainer == null) {
        break missingId;
      }

      id = R.id.layout_details;
      View layoutDetails = ViewBindings.findChildViewById(rootView, id);
      if (layoutDetails == null) {
        break missingId;
      }
      LayoutDetailsBinding binding_layoutDetails = LayoutDetailsBinding.bind(layoutDetails);

      id = R.id.promotionsBlock;
      LinearLayout promotionsBlock = ViewBindings.findChildViewById(rootView, id);
      if (promotionsBlock == null) {
        break missingId;
      }

      id = R.id.promotionsShowAll;
      TextView promotionsShowAll = ViewBindings.findChildViewById(rootView, id);
      if (promotionsShowAll == null) {
        break missingId;
      }

      id = R.id.promotionsSlider;
      BannerViewPager promotionsSlider = ViewBindings.findChildViewById(rootView, id);
      if (promotionsSlider == null) {
        break missingId;
      }

      id = R.id.promotionsSliderIndicator;
      SliderIndicator promotionsSliderIndicator = ViewBindings.findChildViewById(rootView, id);
      if (promotionsSliderIndicator == null) {
        break missingId;
      }

      id = R.id.topSellingBlock;
      LinearLayout topSellingBlock = ViewBindings.findChildViewById(rootView, id);
      if (topSellingBlock == null) {
        break missingId;
      }

      id = R.id.topSellingBlockHeader;
      TextView topSellingBlockHeader = ViewBindings.findChildViewById(rootView, id);
      if (topSellingBlockHeader == null) {
        break missingId;
      }

      id = R.id.topSellingShowAll;
      TextView topSellingShowAll = ViewBindings.findChildViewById(rootView, id);
      if (topSellingShowAll == null) {
        break missingId;
      }

      id = R.id.topSellingSlider;
      BannerViewPager topSellingSlider = ViewBindings.findChildViewById(rootView, id);
      if (topSellingSlider == null) {
        break missingId;
      }

      id = R.id.topSellingSliderIndicator;
      SliderIndicator topSellingSliderIndicator = ViewBindings.findChildViewById(rootView, id);
      if (topSellingSliderIndicator == null) {
        break missingId;
      }

      id = R.id.userChoiceBlock;
      LinearLayout userChoiceBlock = ViewBindings.findChildViewById(rootView, id);
      if (userChoiceBlock == null) {
        break missingId;
      }

      id = R.id.userChoiceHeader;
      TextView userChoiceHeader = ViewBindings.findChildViewById(rootView, id);
      if (userChoiceHeader == null) {
        break missingId;
      }

      id = R.id.userChoiceShowAll;
      TextView userChoiceShowAll = ViewBindings.findChildViewById(rootView, id);
      if (userChoiceShowAll == null) {
        break missingId;
      }

      id = R.id.userChoiceSlider;
      BannerViewPager userChoiceSlider = ViewBindings.findChildViewById(rootView, id);
      if (userChoiceSlider == null) {
        break missingId;
      }

      id = R.id.userChoiceSliderIndicator;
      SliderIndicator userChoiceSliderIndicator = ViewBindings.findChildViewById(rootView, id);
      if (userChoiceSliderIndicator == null) {
        break missingId;
      }

      // The cast of rootView requires the layout's top element to be a FrameLayout; the other
      // casts repeat types the variables already have.
      return new ShopPageFragmentContentContainerBinding((FrameLayout) rootView, binding_callCard,
          binding_categoriesGrid, (LShopInfoContainer) lShopInfoContainer,
          binding_layoutDetails, (LinearLayout) promotionsBlock, (TextView) promotionsShowAll,
          (BannerViewPager) promotionsSlider, (SliderIndicator) promotionsSliderIndicator,
          (LinearLayout) topSellingBlock, (TextView) topSellingBlockHeader,
          (TextView) topSellingShowAll, (BannerViewPager) topSellingSlider,
          (SliderIndicator) topSellingSliderIndicator, (LinearLayout) userChoiceBlock,
          (TextView) userChoiceHeader, (TextView) userChoiceShowAll,
          (BannerViewPager) userChoiceSlider, (SliderIndicator) userChoiceSliderIndicator);
    }
    // Turns the numeric id into its package-qualified resource name, such as
    // "dratalia.ru.auto3n:id/promotionsSlider", so the message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break, so id holds the first missing view; only that one id is
    // reported even if later views are missing too.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
