/*
 * Binds the delivery-point info bottom sheet: a LinearLayout root with a back ImageButton, a
 * ConstraintLayout header card, and an LRVContainerTwoBottomBars list. It also holds an ImageView
 * plus two TextViews describing a shipping method. inflate builds the tree detached, attaches it
 * on request and passes the root to bind. bind resolves five children by id in order, treats the
 * root itself as the sheet field, and throws naming the first child that is missing.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.views.LRVContainerTwoBottomBars;

public final class MapFullscreenPageFragmentDeliveryPointInfoBottomSheetBinding implements ViewBinding {
  /**
   * The same object as idMapFullscreenPageFragmentDeliveryPointInfoBottomSheet, since bind fills
   * both from the one root view.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton idBackButton;

  @NonNull
  public final LinearLayout idMapFullscreenPageFragmentDeliveryPointInfoBottomSheet;

  @NonNull
  public final ConstraintLayout idMapFullscreenPageFragmentDeliveryPointInfoBottomSheetHeaderCard;

  @NonNull
  public final LRVContainerTwoBottomBars idRecyclerView;

  @NonNull
  public final ImageView idShippingMethodImage;

  @NonNull
  public final TextView idShippingMethodName;

  @NonNull
  public final TextView idShippingMethodPrice;

  private MapFullscreenPageFragmentDeliveryPointInfoBottomSheetBinding(
      @NonNull LinearLayout rootView, @NonNull ImageButton idBackButton,
      @NonNull LinearLayout idMapFullscreenPageFragmentDeliveryPointInfoBottomSheet,
      @NonNull ConstraintLayout idMapFullscreenPageFragmentDeliveryPointInfoBottomSheetHeaderCard,
      @NonNull LRVContainerTwoBottomBars idRecyclerView,
      @NonNull ImageView idShippingMethodImage, @NonNull TextView idShippingMethodName,
      @NonNull TextView idShippingMethodPrice) {
    this.rootView = rootView;
    this.idBackButton = idBackButton;
    this.idMapFullscreenPageFragmentDeliveryPointInfoBottomSheet = idMapFullscreenPageFragmentDeliveryPointInfoBottomSheet;
    this.idMapFullscreenPageFragmentDeliveryPointInfoBottomSheetHeaderCard = idMapFullscreenPageFragmentDeliveryPointInfoBottomSheetHeaderCard;
    this.idRecyclerView = idRecyclerView;
    this.idShippingMethodImage = idShippingMethodImage;
    this.idShippingMethodName = idShippingMethodName;
    this.idShippingMethodPrice = idShippingMethodPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapFullscreenPageFragmentDeliveryPointInfoBottomSheetBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapFullscreenPageFragmentDeliveryPointInfoBottomSheetBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is false in this call so the layout's root is returned; the parent only lends
    // layout params until the addView below.
    View root = inflater.inflate(R.layout.map_fullscreen_page_fragment__delivery_point_info_bottom_sheet, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapFullscreenPageFragmentDeliveryPointInfoBottomSheetBinding bind(
      @NonNull View rootView) {
    // A missing required view breaks out to the exception below.
    int id;
    missingId: {
      // id is set before every lookup so the exception after the block names the first view, in
      // this order, that came back null.
      id = R.id.id_back_button;
      ImageButton idBackButton = ViewBindings.findChildViewById(rootView, id);
      if (idBackButton == null) {
        break missingId;
      }

      // The root is cast and used as the sheet itself, with no lookup or null check. A root that
      // is not a LinearLayout throws ClassCastException here instead of the missing-view
      // exception.
      LinearLayout idMapFullscreenPageFragmentDeliveryPointInfoBottomSheet = (LinearLayout) rootView;

      id = R.id.id__map_fullscreen_page_fragment__delivery_point_info_bottom_sheet__header_card;
      ConstraintLayout idMapFullscreenPageFragmentDeliveryPointInfoBottomSheetHeaderCard = ViewBindings.findChildViewById(rootView, id);
      if (idMapFullscreenPageFragmentDeliveryPointInfoBottomSheetHeaderCard == null) {
        break missingId;
      }

      id = R.id.id_recycler_view;
      // findChildViewById takes its return type from this variable, so a view of another class
      // under this id fails with ClassCastException at this assignment rather than with the
      // missing-view exception.
      LRVContainerTwoBottomBars idRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (idRecyclerView == null) {
        break missingId;
      }

      id = R.id.id__shipping_method_image;
      ImageView idShippingMethodImage = ViewBindings.findChildViewById(rootView, id);
      if (idShippingMethodImage == null) {
        break missingId;
      }

      id = R.id.id__shipping_method_name;
      TextView idShippingMethodName = ViewBindings.findChildViewById(rootView, id);
      if (idShippingMethodName == null) {
        break missingId;
      }

      id = R.id.id__shipping_method_price;
      TextView idShippingMethodPrice = ViewBindings.findChildViewById(rootView, id);
      if (idShippingMethodPrice == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed; the root is passed twice, as rootView and as
      // the sheet field.
      return new MapFullscreenPageFragmentDeliveryPointInfoBottomSheetBinding(
          (LinearLayout) rootView, idBackButton, idMapFullscreenPageFragmentDeliveryPointInfoBottomSheet,
          idMapFullscreenPageFragmentDeliveryPointInfoBottomSheetHeaderCard, idRecyclerView,
          idShippingMethodImage, idShippingMethodName, idShippingMethodPrice);
    }
    // Only reached by a break, with id still holding the id whose lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
