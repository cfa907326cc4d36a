/*
 * Binds the sheet_pick_up_info layout: a LinearLayout root holding a header, a back button, a
 * placeholder image, two shipping text views and an LRVContainerTwoBottomBars content container.
 * Callers inflate through either overload or call bind on an existing view. bind resolves each
 * child by id in a fixed order and stops at the first one that is absent, throwing with that id's
 * resource name. The root is exposed twice, through getRoot and through the
 * idMapFullscreenPageFragmentDeliveryPointInfoBottomSheet field.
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

public final class SheetPickUpInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final ConstraintLayout header;

  /**
   * Same object as rootView. It is taken from the root by a cast, not by an id lookup, so it can
   * never be reported missing.
   */
  @NonNull
  public final LinearLayout idMapFullscreenPageFragmentDeliveryPointInfoBottomSheet;

  @NonNull
  public final ImageView ivPlaceholder;

  @NonNull
  public final LRVContainerTwoBottomBars rvContent;

  @NonNull
  public final TextView tvShippingMethod;

  @NonNull
  public final TextView tvShippingPrice;

  private SheetPickUpInfoBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btnBack,
      @NonNull ConstraintLayout header,
      @NonNull LinearLayout idMapFullscreenPageFragmentDeliveryPointInfoBottomSheet,
      @NonNull ImageView ivPlaceholder, @NonNull LRVContainerTwoBottomBars rvContent,
      @NonNull TextView tvShippingMethod, @NonNull TextView tvShippingPrice) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.header = header;
    this.idMapFullscreenPageFragmentDeliveryPointInfoBottomSheet = idMapFullscreenPageFragmentDeliveryPointInfoBottomSheet;
    this.ivPlaceholder = ivPlaceholder;
    this.rvContent = rvContent;
    this.tvShippingMethod = tvShippingMethod;
    this.tvShippingPrice = tvShippingPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetPickUpInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetPickUpInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here. When attachToParent is true the root is added with addView,
    // so bind always receives the layout's root view rather than the parent.
    View root = inflater.inflate(R.layout.sheet_pick_up_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetPickUpInfoBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order btn_back, header, iv_placeholder, rv_content, tv_shipping_method,
    // tv_shipping_price. If both header and tv_shipping_price are absent, only header is reported,
    // because the break leaves the block at the first miss.
    missingId: {
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, R.id.btn_back);
      if (btnBack == null) {
        id = R.id.btn_back;
        break missingId;
      }

      ConstraintLayout header = ViewBindings.findChildViewById(rootView, R.id.header);
      if (header == null) {
        id = R.id.header;
        break missingId;
      }

      // The root cast sits between lookups. A root that is not a LinearLayout therefore throws
      // ClassCastException only after btn_back and header were both found.
      LinearLayout idMapFullscreenPageFragmentDeliveryPointInfoBottomSheet = (LinearLayout) rootView;

      ImageView ivPlaceholder = ViewBindings.findChildViewById(rootView, R.id.iv_placeholder);
      if (ivPlaceholder == null) {
        id = R.id.iv_placeholder;
        break missingId;
      }

      LRVContainerTwoBottomBars rvContent = ViewBindings.findChildViewById(rootView, R.id.rv_content);
      if (rvContent == null) {
        id = R.id.rv_content;
        break missingId;
      }

      TextView tvShippingMethod = ViewBindings.findChildViewById(rootView, R.id.tv_shipping_method);
      if (tvShippingMethod == null) {
        id = R.id.tv_shipping_method;
        break missingId;
      }

      TextView tvShippingPrice = ViewBindings.findChildViewById(rootView, R.id.tv_shipping_price);
      if (tvShippingPrice == null) {
        id = R.id.tv_shipping_price;
        break missingId;
      }

      return new SheetPickUpInfoBinding((LinearLayout) rootView, btnBack, header,
          idMapFullscreenPageFragmentDeliveryPointInfoBottomSheet, ivPlaceholder, rvContent,
          tvShippingMethod, tvShippingPrice);
    }
    // Reached only by a break, with id holding the first missing view. getResourceName turns that
    // id into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
