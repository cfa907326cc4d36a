/*
 * Binds the view__sm_last_item card layout: address, delivery, header and price text views, an
 * image, a price FrameLayout and a price ProgressBar, all typed as fields next to the CardView
 * root. inflate builds the view tree and bind fills the fields, checking seven child IDs in
 * declaration order. The first ID not found stops the checks and is reported by name in a
 * NullPointerException. Each field is final and set once, so a binding reflects the tree it was
 * built from and never changes.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

public final class ViewSmLastItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView idSmLastItemAddress;

  @NonNull
  public final TextView idSmLastItemDelivery;

  @NonNull
  public final TextView idSmLastItemHeader;

  @NonNull
  public final ImageView idSmLastItemImage;

  /**
   * Refers to the same CardView object as rootView; bind derives it by casting the root, not by a
   * child lookup.
   */
  @NonNull
  public final CardView idSmLastItemItemView;

  @NonNull
  public final TextView idSmLastItemPrice;

  @NonNull
  public final FrameLayout idSmLastItemPriceLayout;

  @NonNull
  public final ProgressBar idSmLastItemPriceProgressBar;

  private ViewSmLastItemBinding(@NonNull CardView rootView,
      @NonNull TextView idSmLastItemAddress, @NonNull TextView idSmLastItemDelivery,
      @NonNull TextView idSmLastItemHeader, @NonNull ImageView idSmLastItemImage,
      @NonNull CardView idSmLastItemItemView, @NonNull TextView idSmLastItemPrice,
      @NonNull FrameLayout idSmLastItemPriceLayout,
      @NonNull ProgressBar idSmLastItemPriceProgressBar) {
    this.rootView = rootView;
    this.idSmLastItemAddress = idSmLastItemAddress;
    this.idSmLastItemDelivery = idSmLastItemDelivery;
    this.idSmLastItemHeader = idSmLastItemHeader;
    this.idSmLastItemImage = idSmLastItemImage;
    this.idSmLastItemItemView = idSmLastItemItemView;
    this.idSmLastItemPrice = idSmLastItemPrice;
    this.idSmLastItemPriceLayout = idSmLastItemPriceLayout;
    this.idSmLastItemPriceProgressBar = idSmLastItemPriceProgressBar;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSmLastItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSmLastItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by an explicit addView instead of by the inflater, so the parent
    // is only consulted for layout parameters here. When attachToParent is true, parent must be
    // non-null or addView throws.
    View root = inflater.inflate(R.layout.view__sm_last_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSmLastItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run address, delivery, header, image, price, price layout, progress bar. Because id
    // is overwritten just before each one, the break reports the earliest gap: with only the
    // progress bar absent, six lookups succeed and the message names
    // id__sm_last_item_price_progress_bar.
    missingId: {
      id = R.id.id__sm_last_item_address;
      TextView idSmLastItemAddress = ViewBindings.findChildViewById(rootView, id);
      if (idSmLastItemAddress == null) {
        break missingId;
      }

      id = R.id.id__sm_last_item_delivery;
      TextView idSmLastItemDelivery = ViewBindings.findChildViewById(rootView, id);
      if (idSmLastItemDelivery == null) {
        break missingId;
      }

      id = R.id.id__sm_last_item_header;
      TextView idSmLastItemHeader = ViewBindings.findChildViewById(rootView, id);
      if (idSmLastItemHeader == null) {
        break missingId;
      }

      id = R.id.id__sm_last_item_image;
      ImageView idSmLastItemImage = ViewBindings.findChildViewById(rootView, id);
      if (idSmLastItemImage == null) {
        break missingId;
      }

      // The root is never searched by findChildViewById, so its own reference comes from this
      // cast. A non-CardView root throws ClassCastException here, after the first four lookups
      // have already succeeded.
      CardView idSmLastItemItemView = (CardView) rootView;

      id = R.id.id__sm_last_item_price;
      TextView idSmLastItemPrice = ViewBindings.findChildViewById(rootView, id);
      if (idSmLastItemPrice == null) {
        break missingId;
      }

      id = R.id.id__sm_last_item_price_layout;
      FrameLayout idSmLastItemPriceLayout = ViewBindings.findChildViewById(rootView, id);
      if (idSmLastItemPriceLayout == null) {
        break missingId;
      }

      id = R.id.id__sm_last_item_price_progress_bar;
      ProgressBar idSmLastItemPriceProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (idSmLastItemPriceProgressBar == null) {
        break missingId;
      }

      return new ViewSmLastItemBinding((CardView) rootView, idSmLastItemAddress,
          idSmLastItemDelivery, idSmLastItemHeader, idSmLastItemImage, idSmLastItemItemView,
          idSmLastItemPrice, idSmLastItemPriceLayout, idSmLastItemPriceProgressBar);
    }
    // Reached only through a break, so id always holds the ID of a lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
