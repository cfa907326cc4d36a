/*
 * Holds typed references to the views of the product card page, so callers can reach them without
 * their own lookups. A caller gets an instance only through inflate or bind. inflate builds the
 * view tree from R.layout.page_product_card and hands its root to bind. bind looks up each
 * required child by id in a fixed order and passes them all to the private constructor. If any
 * lookup fails, bind throws before an instance exists, so every public field of a returned object
 * is non-null. The object keeps no state beyond these final references plus one nested binding
 * over the additionalActionsBlock view.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zhpan.bannerview.BannerViewPager;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.components.counter_view.CounterView;
import dratalia.ru.auto3n.modules.screens.presentation.SliderIndicator;

/**
 * Implementing ViewBinding lets getRoot serve wherever a binding's root view is expected. Every
 * field is final and set once, so an instance always refers to the tree it was bound to and is
 * never re-pointed at another one.
 */
public final class PageProductCardBinding implements ViewBinding {
  /**
   * Root of the bound tree, kept private and exposed through getRoot. It is the same object as the
   * public container field, because bind passes the root for both.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout actionsBlockApplicability;

  @NonNull
  public final ImageView actionsBlockApplicabilityIcon;

  @NonNull
  public final TextView actionsBlockApplicabilityText;

  @NonNull
  public final ConstraintLayout actionsBlockDescription;

  @NonNull
  public final ImageView actionsBlockDescriptionIcon;

  @NonNull
  public final TextView actionsBlockDescriptionText;

  @NonNull
  public final ConstraintLayout actionsBlockUsageInfo;

  @NonNull
  public final ImageView actionsBlockUsageInfoIcon;

  @NonNull
  public final TextView actionsBlockUsageInfoText;

  /**
   * Not a view but a second binding built over the view with id additionalActionsBlock. Reach that
   * subtree's children through this object's own fields.
   */
  @NonNull
  public final PageProductCardActionsBlockBinding additionalActionsBlock;

  @NonNull
  public final TextView attrsExpandText;

  @NonNull
  public final LinearLayoutCompat attrsLinear;

  @NonNull
  public final ConstraintLayout attrsTable;

  @NonNull
  public final LinearLayoutCompat availabilityBlock;

  @NonNull
  public final ImageView back;

  @NonNull
  public final CounterView basketAction;

  @NonNull
  public final LinearLayoutCompat bonusEvaluationBlock;

  @NonNull
  public final ImageView bookmark;

  @NonNull
  public final FrameLayout bottomEvaluationBlock;

  @NonNull
  public final TextView brandHeader;

  /**
   * A ConstraintLayout Barrier is a helper view that positions siblings by an edge. It is looked
   * up and held here like any other view.
   */
  @NonNull
  public final Barrier brandOemBarrier;

  @NonNull
  public final ConstraintLayout brandOemBlock;

  @NonNull
  public final TextView brandValue;

  @NonNull
  public final TextView comments;

  /**
   * Refers to the root itself, not to a child. bind casts rootView into this field instead of
   * searching for an id, so container and getRoot() return the same object.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TextView countOnStockText;

  @NonNull
  public final ConstraintLayout deliveryDateBlock;

  @NonNull
  public final ImageButton deliveryDateBtn;

  @NonNull
  public final TextView deliveryDateText;

  @NonNull
  public final LinearLayout deliveryRateBlock;

  @NonNull
  public final TextView deliveryRateText;

  @NonNull
  public final ImageButton deliveryStatisticBtn;

  @NonNull
  public final ImageButton disableDeliveryBtn;

  @NonNull
  public final LinearLayout documents;

  @NonNull
  public final FrameLayout fullscreenGallery;

  @NonNull
  public final AppCompatImageView fullscreenGalleryClose;

  @NonNull
  public final ConstraintLayout infoBlock;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView oemHeader;

  @NonNull
  public final TextView oemValue;

  @NonNull
  public final ConstraintLayout pricesBlock;

  @NonNull
  public final ConstraintLayout productCardContentLinear;

  @NonNull
  public final LinearLayout productCardRelatedBlock;

  @NonNull
  public final TextView productCardRelativeHeader;

  @NonNull
  public final RelativeLayout productCardTopRelative;

  /**
   * productSlider and relatedProductSlider share the BannerViewPager type and differ only by the
   * id each was found under. Keep those ids apart when editing bind, since the compiler cannot
   * catch a swap.
   */
  @NonNull
  public final BannerViewPager productSlider;

  @NonNull
  public final LinearLayout productSliderContainer;

  @NonNull
  public final SliderIndicator productSliderIndicator;

  @NonNull
  public final FrameLayout progressMain;

  @NonNull
  public final AppCompatRatingBar rating;

  @NonNull
  public final BannerViewPager relatedProductSlider;

  @NonNull
  public final TextView scheme;

  @NonNull
  public final ScrollView scrollview;

  @NonNull
  public final TextView setCountText;

  @NonNull
  public final ImageView share;

  @NonNull
  public final TextView showAllRelative;

  @NonNull
  public final TextView toolBarProductName;

  @NonNull
  public final Toolbar toolbar;

  private PageProductCardBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout actionsBlockApplicability,
      @NonNull ImageView actionsBlockApplicabilityIcon,
      @NonNull TextView actionsBlockApplicabilityText,
      @NonNull ConstraintLayout actionsBlockDescription,
      @NonNull ImageView actionsBlockDescriptionIcon, @NonNull TextView actionsBlockDescriptionText,
      @NonNull ConstraintLayout actionsBlockUsageInfo, @NonNull ImageView actionsBlockUsageInfoIcon,
      @NonNull TextView actionsBlockUsageInfoText,
      @NonNull PageProductCardActionsBlockBinding additionalActionsBlock,
      @NonNull TextView attrsExpandText, @NonNull LinearLayoutCompat attrsLinear,
      @NonNull ConstraintLayout attrsTable, @NonNull LinearLayoutCompat availabilityBlock,
      @NonNull ImageView back, @NonNull CounterView basketAction,
      @NonNull LinearLayoutCompat bonusEvaluationBlock, @NonNull ImageView bookmark,
      @NonNull FrameLayout bottomEvaluationBlock, @NonNull TextView brandHeader,
      @NonNull Barrier brandOemBarrier, @NonNull ConstraintLayout brandOemBlock,
      @NonNull TextView brandValue, @NonNull TextView comments, @NonNull RelativeLayout container,
      @NonNull TextView countOnStockText, @NonNull ConstraintLayout deliveryDateBlock,
      @NonNull ImageButton deliveryDateBtn, @NonNull TextView deliveryDateText,
      @NonNull LinearLayout deliveryRateBlock, @NonNull TextView deliveryRateText,
      @NonNull ImageButton deliveryStatisticBtn, @NonNull ImageButton disableDeliveryBtn,
      @NonNull LinearLayout documents, @NonNull FrameLayout fullscreenGallery,
      @NonNull AppCompatImageView fullscreenGalleryClose, @NonNull ConstraintLayout infoBlock,
      @NonNull TextView name, @NonNull TextView oemHeader, @NonNull TextView oemValue,
      @NonNull ConstraintLayout pricesBlock, @NonNull ConstraintLayout productCardContentLinear,
      @NonNull LinearLayout productCardRelatedBlock, @NonNull TextView productCardRelativeHeader,
      @NonNull RelativeLayout productCardTopRelative, @NonNull BannerViewPager productSlider,
      @NonNull LinearLayout productSliderContainer,
      @NonNull SliderIndicator productSliderIndicator, @NonNull FrameLayout progressMain,
      @NonNull AppCompatRatingBar rating, @NonNull BannerViewPager relatedProductSlider,
      @NonNull TextView scheme, @NonNull ScrollView scrollview, @NonNull TextView setCountText,
      @NonNull ImageView share, @NonNull TextView showAllRelative,
      @NonNull TextView toolBarProductName, @NonNull Toolbar toolbar) {
    // Plain assignments in parameter order. The long argument list in bind must keep this exact
    // order: many parameters share a type, so a swap would still compile but wire the wrong view
    // to a field.
    this.rootView = rootView;
    this.actionsBlockApplicability = actionsBlockApplicability;
    this.actionsBlockApplicabilityIcon = actionsBlockApplicabilityIcon;
    this.actionsBlockApplicabilityText = actionsBlockApplicabilityText;
    this.actionsBlockDescription = actionsBlockDescription;
    this.actionsBlockDescriptionIcon = actionsBlockDescriptionIcon;
    this.actionsBlockDescriptionText = actionsBlockDescriptionText;
    this.actionsBlockUsageInfo = actionsBlockUsageInfo;
    this.actionsBlockUsageInfoIcon = actionsBlockUsageInfoIcon;
    this.actionsBlockUsageInfoText = actionsBlockUsageInfoText;
    this.additionalActionsBlock = additionalActionsBlock;
    this.attrsExpandText = attrsExpandText;
    this.attrsLinear = attrsLinear;
    this.attrsTable = attrsTable;
    this.availabilityBlock = availabilityBlock;
    this.back = back;
    this.basketAction = basketAction;
    this.bonusEvaluationBlock = bonusEvaluationBlock;
    this.bookmark = bookmark;
    this.bottomEvaluationBlock = bottomEvaluationBlock;
    this.brandHeader = brandHeader;
    this.brandOemBarrier = brandOemBarrier;
    this.brandOemBlock = brandOemBlock;
    this.brandValue = brandValue;
    this.comments = comments;
    this.container = container;
    this.countOnStockText = countOnStockText;
    this.deliveryDateBlock = deliveryDateBlock;
    this.deliveryDateBtn = deliveryDateBtn;
    this.deliveryDateText = deliveryDateText;
    this.deliveryRateBlock = deliveryRateBlock;
    this.deliveryRateText = deliveryRateText;
    this.deliveryStatisticBtn = deliveryStatisticBtn;
    this.disableDeliveryBtn = disableDeliveryBtn;
    this.documents = documents;
    this.fullscreenGallery = fullscreenGallery;
    this.fullscreenGalleryClose = fullscreenGalleryClose;
    this.infoBlock = infoBlock;
    this.name = name;
    this.oemHeader = oemHeader;
    this.oemValue = oemValue;
    this.pricesBlock = pricesBlock;
    this.productCardContentLinear = productCardContentLinear;
    this.productCardRelatedBlock = productCardRelatedBlock;
    this.productCardRelativeHeader = productCardRelativeHeader;
    this.productCardTopRelative = productCardTopRelative;
    this.productSlider = productSlider;
    this.productSliderContainer = productSliderContainer;
    this.productSliderIndicator = productSliderIndicator;
    this.progressMain = progressMain;
    this.rating = rating;
    this.relatedProductSlider = relatedProductSlider;
    this.scheme = scheme;
    this.scrollview = scrollview;
    this.setCountText = setCountText;
    this.share = share;
    this.showAllRelative = showAllRelative;
    this.toolBarProductName = toolBarProductName;
    this.toolbar = toolbar;
  }

  /**
   * The RelativeLayout this binding was built from, ready to pass to setContentView or to return
   * as a fragment's view.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand that inflates with no parent and no attachment. The root then gets no layout params
   * from a parent until some caller adds it to one.
   */
  @NonNull
  public static PageProductCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing attachToParent as true requires a non-null parent, since the parent is then
   * dereferenced to add the root.
   */
  @NonNull
  public static PageProductCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes the parent but false for attaching. The inflater can then build the root's layout
    // params from the parent, while this method decides for itself whether to add the root.
    View root = inflater.inflate(R.layout.page_product_card, parent, false);
    // The root is added here rather than inside the inflate call because, with attach set to true,
    // LayoutInflater returns the parent instead of the layout's own root. bind needs that own root
    // to cast it to RelativeLayout and search its children.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind can still throw for a missing view after the root was already added to parent, and in
    // that case the added child stays in place.
    return bind(root);
  }

  /**
   * Works on any view whose tree matches the layout, not only one made by inflate. rootView must
   * be a RelativeLayout, or the casts for container and for the constructor argument throw
   * ClassCastException.
   */
  @NonNull
  public static PageProductCardBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that, after a break, it still holds the id of the
    // lookup that failed.
    int id;
    // Each lookup sets id first and breaks out of this block on null, so only the first missing
    // view in this order is reported. On success the method returns from inside the block and
    // never reaches the throw below.
    missingId: {
      id = R.id.actionsBlock_applicability;
      // findChildViewById searches the children of rootView, not rootView itself, and returns null
      // when no descendant has the id. With duplicate ids, the first child subtree holding a match
      // wins. The result is cast to the declared type at this assignment, so a view of another
      // class under the id fails with ClassCastException rather than null.
      ConstraintLayout actionsBlockApplicability = ViewBindings.findChildViewById(rootView, id);
      if (actionsBlockApplicability == null) {
        break missingId;
      }

      id = R.id.actionsBlock_applicability_icon;
      ImageView actionsBlockApplicabilityIcon = ViewBindings.findChildViewById(rootView, id);
      if (actionsBlockApplicabilityIcon == null) {
        break missingId;
      }

      id = R.id.actionsBlock_applicability_text;
      TextView actionsBlockApplicabilityText = ViewBindings.findChildViewById(rootView, id);
      if (actionsBlockApplicabilityText == null) {
        break missingId;
      }

      id = R.id.actionsBlock_description;
      ConstraintLayout actionsBlockDescription = ViewBindings.findChildViewById(rootView, id);
      if (actionsBlockDescription == null) {
        break missingId;
      }

      id = R.id.actionsBlock_description_icon;
      ImageView actionsBlockDescriptionIcon = ViewBindings.findChildViewById(rootView, id);
      if (actionsBlockDescriptionIcon == null) {
        break missingId;
      }

      id = R.id.actionsBlock_description_text;
      TextView actionsBlockDescriptionText = ViewBindings.findChildViewById(rootView, id);
      if (actionsBlockDescriptionText == null) {
        break missingId;
      }

      id = R.id.actionsBlock_usageInfo;
      ConstraintLayout actionsBlockUsageInfo = ViewBindings.findChildViewById(rootView, id);
      if (actionsBlockUsageInfo == null) {
        break missingId;
      }

      id = R.id.actionsBlock_usageInfo_icon;
      ImageView actionsBlockUsageInfoIcon = ViewBindings.findChildViewById(rootView, id);
      if (actionsBlockUsageInfoIcon == null) {
        break missingId;
      }

      id = R.id.actionsBlock_usageInfo_text;
      TextView actionsBlockUsageInfoText = ViewBindings.findChildViewById(rootView, id);
      if (actionsBlockUsageInfoText == null) {
        break missingId;
      }

      id = R.id.additionalActionsBlock;
      // Held as a plain View because its concrete type matters only to the nested binding made
      // from it next.
      View additionalActionsBlock = ViewBindings.findChildViewById(rootView, id);
      if (additionalActionsBlock == null) {
        break missingId;
      }
      // Delegates to PageProductCardActionsBlockBinding.bind, which resolves the views inside this
      // subtree. Whatever checks that call performs run before any of the lookups below.
      PageProductCardActionsBlockBinding binding_additionalActionsBlock = PageProductCardActionsBlockBinding.bind(additionalActionsBlock);

      id = R.id.attrsExpandText;
      TextView attrsExpandText = ViewBindings.findChildViewById(rootView, id);
      if (attrsExpandText == null) {
        break missingId;
      }

      id = R.id.attrsLinear;
      LinearLayoutCompat attrsLinear = ViewBindings.findChildViewById(rootView, id);
      if (attrsLinear == null) {
        break missingId;
      }

      id = R.id.attrsTable;
      ConstraintLayout attrsTable = ViewBindings.findChildViewById(rootView, id);
      if (attrsTable == null) {
        break missingId;
      }

      id = R.id.availabilityBlock;
      LinearLayoutCompat availabilityBlock = ViewBindings.findChildViewById(rootView, id);
      if (availabilityBlock == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.basketAction;
      // CounterView is an app-defined view. The lookup is the same as for platform widgets; only
      // the cast target at this assignment differs.
      CounterView basketAction = ViewBindings.findChildViewById(rootView, id);
      if (basketAction == null) {
        break missingId;
      }

      id = R.id.bonus_evaluation_block;
      LinearLayoutCompat bonusEvaluationBlock = ViewBindings.findChildViewById(rootView, id);
      if (bonusEvaluationBlock == null) {
        break missingId;
      }

      id = R.id.bookmark;
      ImageView bookmark = ViewBindings.findChildViewById(rootView, id);
      if (bookmark == null) {
        break missingId;
      }

      id = R.id.bottom_evaluation_block;
      FrameLayout bottomEvaluationBlock = ViewBindings.findChildViewById(rootView, id);
      if (bottomEvaluationBlock == null) {
        break missingId;
      }

      id = R.id.brand_header;
      TextView brandHeader = ViewBindings.findChildViewById(rootView, id);
      if (brandHeader == null) {
        break missingId;
      }

      id = R.id.brandOemBarrier;
      Barrier brandOemBarrier = ViewBindings.findChildViewById(rootView, id);
      if (brandOemBarrier == null) {
        break missingId;
      }

      id = R.id.brandOemBlock;
      ConstraintLayout brandOemBlock = ViewBindings.findChildViewById(rootView, id);
      if (brandOemBlock == null) {
        break missingId;
      }

      id = R.id.brand_value;
      TextView brandValue = ViewBindings.findChildViewById(rootView, id);
      if (brandValue == null) {
        break missingId;
      }

      id = R.id.comments;
      TextView comments = ViewBindings.findChildViewById(rootView, id);
      if (comments == null) {
        break missingId;
      }

      // No lookup and no null check. findChildViewById never matches the root itself, so the root
      // is reused directly, and the cast assumes the layout's root element is a RelativeLayout.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.countOnStockText;
      TextView countOnStockText = ViewBindings.findChildViewById(rootView, id);
      if (countOnStockText == null) {
        break missingId;
      }

      id = R.id.deliveryDateBlock;
      ConstraintLayout deliveryDateBlock = ViewBindings.findChildViewById(rootView, id);
      if (deliveryDateBlock == null) {
        break missingId;
      }

      id = R.id.deliveryDateBtn;
      ImageButton deliveryDateBtn = ViewBindings.findChildViewById(rootView, id);
      if (deliveryDateBtn == null) {
        break missingId;
      }

      id = R.id.deliveryDateText;
      TextView deliveryDateText = ViewBindings.findChildViewById(rootView, id);
      if (deliveryDateText == null) {
        break missingId;
      }

      id = R.id.deliveryRateBlock;
      LinearLayout deliveryRateBlock = ViewBindings.findChildViewById(rootView, id);
      if (deliveryRateBlock == null) {
        break missingId;
      }

      id = R.id.deliveryRateText;
      TextView deliveryRateText = ViewBindings.findChildViewById(rootView, id);
      if (deliveryRateText == null) {
        break missingId;
      }

      id = R.id.deliveryStatisticBtn;
      ImageButton deliveryStatisticBtn = ViewBindings.findChildViewById(rootView, id);
      if (deliveryStatisticBtn == null) {
        break missingId;
      }

      id = R.id.disableDeliveryBtn;
      ImageButton disableDeliveryBtn = ViewBindings.findChildViewById(rootView, id);
      if (disableDeliveryBtn == null) {
        break missingId;
      }

      id = R.id.documents;
      LinearLayout documents = ViewBindings.findChildViewById(rootView, id);
      if (documents == null) {
        break missingId;
      }

      id = R.id.fullscreen_gallery;
      FrameLayout fullscreenGallery = ViewBindings.findChildViewById(rootView, id);
      if (fullscreenGallery == null) {
        break missingId;
      }

      id = R.id.fullscreen_gallery_close;
      AppCompatImageView fullscreenGalleryClose = ViewBindings.findChildViewById(rootView, id);
      if (fullscreenGalleryClose == null) {
        break missingId;
      }

      id = R.id.info_block;
      ConstraintLayout infoBlock = ViewBindings.findChildViewById(rootView, id);
      if (infoBlock == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.oem_header;
      TextView oemHeader = ViewBindings.findChildViewById(rootView, id);
      if (oemHeader == null) {
        break missingId;
      }

      id = R.id.oem_value;
      TextView oemValue = ViewBindings.findChildViewById(rootView, id);
      if (oemValue == null) {
        break missingId;
      }

      id = R.id.pricesBlock;
      ConstraintLayout pricesBlock = ViewBindings.findChildViewById(rootView, id);
      if (pricesBlock == null) {
        break missingId;
      }

      id = R.id.productCardContentLinear;
      ConstraintLayout productCardContentLinear = ViewBindings.findChildViewById(rootView, id);
      if (productCardContentLinear == null) {
        break missingId;
      }

      id = R.id.productCard_relatedBlock;
      LinearLayout productCardRelatedBlock = ViewBindings.findChildViewById(rootView, id);
      if (productCardRelatedBlock == null) {
        break missingId;
      }

      id = R.id.productCard_relativeHeader;
      TextView productCardRelativeHeader = ViewBindings.findChildViewById(rootView, id);
      if (productCardRelativeHeader == null) {
        break missingId;
      }

      id = R.id.productCard_topRelative;
      RelativeLayout productCardTopRelative = ViewBindings.findChildViewById(rootView, id);
      if (productCardTopRelative == null) {
        break missingId;
      }

      id = R.id.productSlider;
      // First of the two BannerViewPager lookups. relatedProductSlider further down is found the
      // same way under its own id.
      BannerViewPager productSlider = ViewBindings.findChildViewById(rootView, id);
      if (productSlider == null) {
        break missingId;
      }

      id = R.id.productSliderContainer;
      LinearLayout productSliderContainer = ViewBindings.findChildViewById(rootView, id);
      if (productSliderContainer == null) {
        break missingId;
      }

      id = R.id.productSliderIndicator;
      SliderIndicator productSliderIndicator = ViewBindings.findChildViewById(rootView, id);
      if (productSliderIndicator == null) {
        break missingId;
      }

      id = R.id.progress_main;
      FrameLayout progressMain = ViewBindings.findChildViewById(rootView, id);
      if (progressMain == null) {
        break missingId;
      }

      id = R.id.rating;
      AppCompatRatingBar rating = ViewBindings.findChildViewById(rootView, id);
      if (rating == null) {
        break missingId;
      }

      id = R.id.relatedProductSlider;
      BannerViewPager relatedProductSlider = ViewBindings.findChildViewById(rootView, id);
      if (relatedProductSlider == null) {
        break missingId;
      }

      id = R.id.scheme;
      TextView scheme = ViewBindings.findChildViewById(rootView, id);
      if (scheme == null) {
        break missingId;
      }

      id = R.id.scrollview;
      ScrollView scrollview = ViewBindings.findChildViewById(rootView, id);
      if (scrollview == null) {
        break missingId;
      }

      id = R.id.setCountText;
      TextView setCountText = ViewBindings.findChildViewById(rootView, id);
      if (setCountText == null) {
        break missingId;
      }

      id = R.id.share;
      ImageView share = ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      id = R.id.showAllRelative;
      TextView showAllRelative = ViewBindings.findChildViewById(rootView, id);
      if (showAllRelative == null) {
        break missingId;
      }

      id = R.id.toolBarProductName;
      TextView toolBarProductName = ViewBindings.findChildViewById(rootView, id);
      if (toolBarProductName == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Last lookup. Reaching the return below means every required id was present, including the
      // view the nested binding was built over.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The first argument casts rootView for the private root field, and container receives that
      // same root again. Argument order mirrors the constructor's parameter list exactly.
      return new PageProductCardBinding((RelativeLayout) rootView, actionsBlockApplicability,
          actionsBlockApplicabilityIcon, actionsBlockApplicabilityText, actionsBlockDescription,
          actionsBlockDescriptionIcon, actionsBlockDescriptionText, actionsBlockUsageInfo,
          actionsBlockUsageInfoIcon, actionsBlockUsageInfoText, binding_additionalActionsBlock,
          attrsExpandText, attrsLinear, attrsTable, availabilityBlock, back, basketAction,
          bonusEvaluationBlock, bookmark, bottomEvaluationBlock, brandHeader, brandOemBarrier,
          brandOemBlock, brandValue, comments, container, countOnStockText, deliveryDateBlock,
          deliveryDateBtn, deliveryDateText, deliveryRateBlock, deliveryRateText,
          deliveryStatisticBtn, disableDeliveryBtn, documents, fullscreenGallery,
          fullscreenGalleryClose, infoBlock, name, oemHeader, oemValue, pricesBlock,
          productCardContentLinear, productCardRelatedBlock, productCardRelativeHeader,
          productCardTopRelative, productSlider, productSliderContainer, productSliderIndicator,
          progressMain, rating, relatedProductSlider, scheme, scrollview, setCountText, share,
          showAllRelative, toolBarProductName, toolbar);
    }
    // Reached only through a break, so id holds the first lookup that returned null.
    // getResourceName turns it into a readable name and throws Resources.NotFoundException if
    // these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers of inflate and bind need no try block but still fail
    // early with a readable name. For example, if only the share view were absent, the message
    // would end in a name of the form package:id/share.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
