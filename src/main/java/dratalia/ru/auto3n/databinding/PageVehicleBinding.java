/*
 * Holds typed references to the views of the page_vehicle layout so callers can reach them without
 * doing their own lookups. A binding comes either from inflate, which inflates that layout and
 * passes the root to bind, or from bind on a root that is already inflated. bind looks up each
 * required child by resource id in a fixed order. It stops at the first one that is absent and
 * throws an exception naming it. Only when every lookup succeeds does it call the private
 * constructor, which stores each view in a final field, so a binding stays tied to one view tree
 * for its whole life.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zhpan.bannerview.BannerViewPager;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.screens.presentation.SliderIndicator;

/**
 * Every public field is final and is assigned once in the constructor; none is null once bind
 * returns, because bind rejects any missing view before it constructs anything.
 */
public final class PageVehicleBinding implements ViewBinding {
  /**
   * The top view of the tree; bind casts the view it receives to FrameLayout only after all child
   * lookups succeed, so a root of another type fails at that cast with a ClassCastException.
   */
  private final FrameLayout rootView;

  /**
   * Each public field holds the descendant found under the resource id of matching spelling, for
   * example vehicleCardName comes from R.id.vehicleCard_name and vehiclePageRemoveVehicle from
   * R.id.vehiclePage_removeVehicle: the underscore is dropped and the following letter
   * capitalised.
   */
  public final LinearLayout addPhotoContainer;

  public final TextView vahicleCardCategory;

  public final AppCompatImageView vehicleCardAddPhoto;

  public final AppCompatImageView vehicleCardBackArrow;

  public final LinearLayoutCompat vehicleCardCatalogsContainer;

  public final LinearLayoutCompat vehicleCardCategoryBlock;

  public final LinearLayoutCompat vehicleCardContainer;

  public final AppCompatImageView vehicleCardHiddenBackArrow;

  public final FrameLayout vehicleCardHiddenToolbar;

  public final TextView vehicleCardIdentificationNumber;

  public final AppCompatImageView vehicleCardInfoIcon;

  public final FrameLayout vehicleCardLoading;

  public final TextView vehicleCardModel;

  public final TextView vehicleCardName;

  public final ConstraintLayout vehicleCardNotesBlock;

  public final TextView vehicleCardNotesCount;

  public final ProgressBar vehicleCardNotesLoading;

  public final NestedScrollView vehicleCardScrollView;

  public final FrameLayout vehicleCardToolbar;

  public final AppCompatImageView vehicleCardVehicleHiddenTitleInfoBtn;

  public final TextView vehicleHiddenTitleAdditionalData;

  public final LinearLayoutCompat vehicleHiddenTitleBlock;

  public final TextView vehicleHiddenTitleName;

  public final FrameLayout vehiclePageRemoveVehicle;

  /**
   * BannerViewPager comes from the com.zhpan.bannerview library rather than the Android widget
   * set, and bind requires one under R.id.vehicleSlider.
   */
  public final BannerViewPager vehicleSlider;

  public final ConstraintLayout vehicleSliderContainer;

  public final RelativeLayout vehicleSliderGroup;

  /**
   * The layout must declare this app-specific class under R.id.vehicleSliderIndicator; a view of
   * another class there is not caught by the null check and fails with a ClassCastException when
   * bind assigns the lookup result.
   */
  public final SliderIndicator vehicleSliderIndicator;

  private PageVehicleBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout addPhotoContainer,
      @NonNull TextView vahicleCardCategory, @NonNull AppCompatImageView vehicleCardAddPhoto,
      @NonNull AppCompatImageView vehicleCardBackArrow,
      @NonNull LinearLayoutCompat vehicleCardCatalogsContainer,
      @NonNull LinearLayoutCompat vehicleCardCategoryBlock,
      @NonNull LinearLayoutCompat vehicleCardContainer,
      @NonNull AppCompatImageView vehicleCardHiddenBackArrow,
      @NonNull FrameLayout vehicleCardHiddenToolbar,
      @NonNull TextView vehicleCardIdentificationNumber,
      @NonNull AppCompatImageView vehicleCardInfoIcon, @NonNull FrameLayout vehicleCardLoading,
      @NonNull TextView vehicleCardModel, @NonNull TextView vehicleCardName,
      @NonNull ConstraintLayout vehicleCardNotesBlock, @NonNull TextView vehicleCardNotesCount,
      @NonNull ProgressBar vehicleCardNotesLoading, @NonNull NestedScrollView vehicleCardScrollView,
      @NonNull FrameLayout vehicleCardToolbar,
      @NonNull AppCompatImageView vehicleCardVehicleHiddenTitleInfoBtn,
      @NonNull TextView vehicleHiddenTitleAdditionalData,
      @NonNull LinearLayoutCompat vehicleHiddenTitleBlock,
      @NonNull TextView vehicleHiddenTitleName,
      @NonNull FrameLayout vehiclePageRemoveVehicle, @NonNull BannerViewPager vehicleSlider,
      @NonNull ConstraintLayout vehicleSliderContainer, @NonNull RelativeLayout vehicleSliderGroup,
      @NonNull SliderIndicator vehicleSliderIndicator) {
    // Each argument goes straight into its field; nothing here reads or alters the views.
    this.rootView = rootView;
    this.addPhotoContainer = addPhotoContainer;
    this.vahicleCardCategory = vahicleCardCategory;
    this.vehicleCardAddPhoto = vehicleCardAddPhoto;
    this.vehicleCardBackArrow = vehicleCardBackArrow;
    this.vehicleCardCatalogsContainer = vehicleCardCatalogsContainer;
    this.vehicleCardCategoryBlock = vehicleCardCategoryBlock;
    this.vehicleCardContainer = vehicleCardContainer;
    this.vehicleCardHiddenBackArrow = vehicleCardHiddenBackArrow;
    this.vehicleCardHiddenToolbar = vehicleCardHiddenToolbar;
    this.vehicleCardIdentificationNumber = vehicleCardIdentificationNumber;
    this.vehicleCardInfoIcon = vehicleCardInfoIcon;
    this.vehicleCardLoading = vehicleCardLoading;
    this.vehicleCardModel = vehicleCardModel;
    this.vehicleCardName = vehicleCardName;
    this.vehicleCardNotesBlock = vehicleCardNotesBlock;
    this.vehicleCardNotesCount = vehicleCardNotesCount;
    this.vehicleCardNotesLoading = vehicleCardNotesLoading;
    this.vehicleCardScrollView = vehicleCardScrollView;
    this.vehicleCardToolbar = vehicleCardToolbar;
    this.vehicleCardVehicleHiddenTitleInfoBtn = vehicleCardVehicleHiddenTitleInfoBtn;
    this.vehicleHiddenTitleAdditionalData = vehicleHiddenTitleAdditionalData;
    this.vehicleHiddenTitleBlock = vehicleHiddenTitleBlock;
    this.vehicleHiddenTitleName = vehicleHiddenTitleName;
    this.vehiclePageRemoveVehicle = vehiclePageRemoveVehicle;
    this.vehicleSlider = vehicleSlider;
    this.vehicleSliderContainer = vehicleSliderContainer;
    this.vehicleSliderGroup = vehicleSliderGroup;
    this.vehicleSliderIndicator = vehicleSliderIndicator;
  }

  /**
   * Narrows the ViewBinding return type to FrameLayout, so callers need no cast to use the root.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and its layout_
   * attributes are not applied until some parent adds it.
   */
  @NonNull
  public static PageVehicleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only supplies layout params to the inflated root unless attachToParent is true; in that
   * case parent must be non-null, because addView is called on it.
   */
  @NonNull
  public static PageVehicleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, because when it attaches it returns parent
    // instead of the layout root; attaching separately keeps root as the view bind expects.
    View root = inflater.inflate(R.layout.page_vehicle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach step, so if a view is missing the exception is thrown with the
    // root already added to parent.
    return bind(root);
  }

  /**
   * Uses ViewBindings.findChildViewById, which searches the descendants of rootView; the labelled
   * block lets any failed lookup jump past the constructor call straight to the throw at the end.
   */
  @NonNull
  public static PageVehicleBinding bind(@NonNull View rootView) {
    // id is declared outside the block so that after a break it still holds the id of the lookup
    // that failed.
    int id;
    // Lookups run in this fixed order and stop at the first null; for example, if both
    // vehicleCard_model and vehicleSlider were absent, only vehicleCard_model would be reported,
    // because its check comes first.
    missingId: {
      id = R.id.addPhotoContainer;
      // The lookup is generic and its result is cast on assignment, so a view of the wrong class
      // under this id throws a ClassCastException here instead of taking the missing-view path.
      LinearLayout addPhotoContainer = ViewBindings.findChildViewById(rootView, id);
      if (addPhotoContainer == null) {
        break missingId;
      }

      id = R.id.vahicleCard_category;
      TextView vahicleCardCategory = ViewBindings.findChildViewById(rootView, id);
      if (vahicleCardCategory == null) {
        break missingId;
      }

      id = R.id.vehicleCard_addPhoto;
      AppCompatImageView vehicleCardAddPhoto = ViewBindings.findChildViewById(rootView, id);
      if (vehicleCardAddPhoto == null) {
        break missingId;
      }

      id = R.id.vehicleCard_backArrow;
      AppCompatImageView vehicleCardBackArrow = ViewBindings.findChildViewById(rootView, id);
      if (vehicleCardBackArrow == null) {
        break missingId;
      }

      id = R.id.vehicleCard_catalogsContainer;
      LinearLayoutCompat vehicleCardCatalogsContainer = ViewBindings.findChildViewById(rootView, id);
      if (vehicleCardCatalogsContainer == null) {
        break missingId;
      }

      id = R.id.vehicleCard_categoryBlock;
      LinearLayoutCompat vehicleCardCategoryBlock = ViewBindings.findChildViewById(rootView, id);
      if (vehicleCardCategoryBlock == null) {
        break missingId;
      }

      id = R.id.vehicleCard_container;
      LinearLayoutCompat vehicleCardContainer = ViewBindings.findChildViewById(rootView, id);
      if (vehicleCardContainer == null) {
        break missingId;
      }

      id = R.id.vehicleCard_hiddenBackArrow;
      AppCompatImageView vehicleCardHiddenBackArrow = ViewBindings.findChildViewById(rootView, id);
      if (vehicleCardHiddenBackArrow == null) {
        break missingId;
      }

      id = R.id.vehicleCard_hiddenToolbar;
      FrameLayout vehicleCardHiddenToolbar = ViewBindings.findChildViewById(rootView, id);
      if (vehicleCardHiddenToolbar == null) {
        break missingId;
      }

      id = R.id.vehicleCard_identificationNumber;
      TextView vehicleCardIdentificationNumber = ViewBindings.findChildViewById(rootView, id);
      if (vehicleCardIdentificationNumber == null) {
        break missingId;
      }

      id = R.id.vehicleCard_infoIcon;
      AppCompatImageView vehicleCardInfoIcon = ViewBindings.findChildViewById(rootView, id);
      if (vehicleCardInfoIcon == null) {
        break missingId;
      }

      id = R.id.vehicleCard_loading;
      FrameLayout vehicleCardLoading = ViewBindings.findChildViewById(rootView, id);
      if (vehicleCardLoading == null) {
        break missingId;
      }

      id = R.id.vehicleCard_model;
      TextView vehicleCardModel = ViewBindings.findChildViewById(rootView, id);
      if (vehicleCardModel == null) {
        break missingId;
      }

      id = R.id.vehicleCard_name;
      TextView vehicleCardName = ViewBindings.findChildViewById(rootView, id);
      if (vehicleCardName == null) {
        break missingId;
      }

      id = R.id.vehicleCard_notesBlock;
      ConstraintLayout vehicleCardNotesBlock = ViewBindings.findChildViewById(rootView, id);
      if (vehicleCardNotesBlock == null) {
        break missingId;
      }

      id = R.id.vehicleCard_notesCount;
      TextView vehicleCardNotesCount = ViewBindings.findChildViewById(rootView, id);
      if (vehicleCardNotesCount == null) {
        break missingId;
      }

      id = R.id.vehicleCard_notesLoading;
      ProgressBar vehicleCardNotesLoading = ViewBindings.findChildViewById(rootView, id);
      if (vehicleCardNotesLoading == null) {
        break missingId;
      }

      id = R.id.vehicleCard_scrollView;
      NestedScrollView vehicleCardScrollView = ViewBindings.findChildViewById(rootView, id);
      if (vehicleCardScrollView == null) {
        break missingId;
      }

      id = R.id.vehicleCard_toolbar;
      FrameLayout vehicleCardToolbar = ViewBindings.findChildViewById(rootView, id);
      if (vehicleCardToolbar == null) {
        break missingId;
      }

      id = R.id.vehicleCard_vehicleHiddenTitleInfoBtn;
      AppCompatImageView vehicleCardVehicleHiddenTitleInfoBtn = ViewBindings.findChildViewById(rootView, id);
      if (vehicleCardVehicleHiddenTitleInfoBtn == null) {
        break missingId;
      }

      id = R.id.vehicleHiddenTitle_additionalData;
      TextView vehicleHiddenTitleAdditionalData = ViewBindings.findChildViewById(rootView, id);
      if (vehicleHiddenTitleAdditionalData == null) {
        break missingId;
      }

      id = R.id.vehicleHiddenTitle_block;
      LinearLayoutCompat vehicleHiddenTitleBlock = ViewBindings.findChildViewById(rootView, id);
      if (vehicleHiddenTitleBlock == null) {
        break missingId;
      }

      id = R.id.vehicleHiddenTitle_name;
      TextView vehicleHiddenTitleName = ViewBindings.findChildViewById(rootView, id);
      if (vehicleHiddenTitleName == null) {
        break missingId;
      }

      id = R.id.vehiclePage_removeVehicle;
      FrameLayout vehiclePageRemoveVehicle = ViewBindings.findChildViewById(rootView, id);
      if (vehiclePageRemoveVehicle == null) {
        break missingId;
      }

      id = R.id.vehicleSlider;
      BannerViewPager vehicleSlider = ViewBindings.findChildViewById(rootView, id);
      if (vehicleSlider == null) {
        break missingId;
      }

      id = R.id.vehicleSliderContainer;
      ConstraintLayout vehicleSliderContainer = ViewBindings.findChildViewById(rootView, id);
      if (vehicleSliderContainer == null) {
        break missingId;
      }

      id = R.id.vehicleSliderGroup;
      RelativeLayout vehicleSliderGroup = ViewBindings.findChildViewById(rootView, id);
      if (vehicleSliderGroup == null) {
        break missingId;
      }

      id = R.id.vehicleSliderIndicator;
      SliderIndicator vehicleSliderIndicator = ViewBindings.findChildViewById(rootView, id);
      if (vehicleSliderIndicator == null) {
        break missingId;
      }

      // Reached only when all 28 lookups found a view.
      return new PageVehicleBinding((FrameLayout) rootView, addPhotoContainer, vahicleCardCategory,
          vehicleCardAddPhoto, vehicleCardBackArrow, vehicleCardCatalogsContainer,
          vehicleCardCategoryBlock, vehicleCardContainer, vehicleCardHiddenBackArrow,
          vehicleCardHiddenToolbar, vehicleCardIdentificationNumber, vehicleCardInfoIcon,
          vehicleCardLoading, vehicleCardModel, vehicleCardName, vehicleCardNotesBlock,
          vehicleCardNotesCount, vehicleCardNotesLoading, vehicleCardScrollView, vehicleCardToolbar,
          vehicleCardVehicleHiddenTitleInfoBtn, vehicleHiddenTitleAdditionalData,
          vehicleHiddenTitleBlock, vehicleHiddenTitleName, vehiclePageRemoveVehicle, vehicleSlider,
          vehicleSliderContainer, vehicleSliderGroup, vehicleSliderIndicator);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message names
    // the view as it appears in resources rather than as a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // No partial binding is built or returned; the caller gets either a fully populated binding or
    // this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
