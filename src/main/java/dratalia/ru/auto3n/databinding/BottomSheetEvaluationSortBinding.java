/*
 * Binds the bottom_sheet_evaluation_sort layout, exposing five option rows (sortAvailability,
 * sortDefault, sortDeliveryTime, sortPriceDown, sortPriceUp) and five ImageViews. Four images
 * share a name prefix with a row. The fifth, sortShippingTimeImage, is bound from its own ID, and
 * this code ties it to no row. Either inflate overload passes the root to bind, which resolves all
 * ten IDs in a fixed order and throws a NullPointerException naming the first one missing; only
 * then is the private constructor called.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

public final class BottomSheetEvaluationSortBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout sortAvailability;

  @NonNull
  public final ImageView sortAvailabilityImage;

  @NonNull
  public final LinearLayout sortDefault;

  @NonNull
  public final ImageView sortDefaultImage;

  /**
   * The only row whose image field does not carry its prefix.
   */
  @NonNull
  public final LinearLayout sortDeliveryTime;

  @NonNull
  public final LinearLayout sortPriceDown;

  @NonNull
  public final ImageView sortPriceDownImage;

  @NonNull
  public final LinearLayout sortPriceUp;

  @NonNull
  public final ImageView sortPriceUpImage;

  @NonNull
  public final ImageView sortShippingTimeImage;

  /**
   * Takes the ten children in the same order bind finds them; being private, it is reached only
   * after every lookup succeeded.
   */
  private BottomSheetEvaluationSortBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout sortAvailability, @NonNull ImageView sortAvailabilityImage,
      @NonNull LinearLayout sortDefault, @NonNull ImageView sortDefaultImage,
      @NonNull LinearLayout sortDeliveryTime, @NonNull LinearLayout sortPriceDown,
      @NonNull ImageView sortPriceDownImage, @NonNull LinearLayout sortPriceUp,
      @NonNull ImageView sortPriceUpImage, @NonNull ImageView sortShippingTimeImage) {
    this.rootView = rootView;
    this.sortAvailability = sortAvailability;
    this.sortAvailabilityImage = sortAvailabilityImage;
    this.sortDefault = sortDefault;
    this.sortDefaultImage = sortDefaultImage;
    this.sortDeliveryTime = sortDeliveryTime;
    this.sortPriceDown = sortPriceDown;
    this.sortPriceDownImage = sortPriceDownImage;
    this.sortPriceUp = sortPriceUp;
    this.sortPriceUpImage = sortPriceUpImage;
    this.sortShippingTimeImage = sortShippingTimeImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetEvaluationSortBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is left unattached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetEvaluationSortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so the call returns the layout root, not the parent; addView
    // below attaches it only when asked and needs a non-null parent.
    View root = inflater.inflate(R.layout.bottom_sheet_evaluation_sort, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetEvaluationSortBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID kept for the error message.
    int id;
    missingId: {
      // Lookups follow the order of the fields, mostly alternating row and image; the first one
      // that returns null ends the search with id still set to it.
      id = R.id.sort_availability;
      LinearLayout sortAvailability = ViewBindings.findChildViewById(rootView, id);
      if (sortAvailability == null) {
        break missingId;
      }

      id = R.id.sort_availability_image;
      ImageView sortAvailabilityImage = ViewBindings.findChildViewById(rootView, id);
      if (sortAvailabilityImage == null) {
        break missingId;
      }

      id = R.id.sort_default;
      LinearLayout sortDefault = ViewBindings.findChildViewById(rootView, id);
      if (sortDefault == null) {
        break missingId;
      }

      id = R.id.sort_default_image;
      ImageView sortDefaultImage = ViewBindings.findChildViewById(rootView, id);
      if (sortDefaultImage == null) {
        break missingId;
      }

      id = R.id.sort_delivery_time;
      LinearLayout sortDeliveryTime = ViewBindings.findChildViewById(rootView, id);
      if (sortDeliveryTime == null) {
        break missingId;
      }

      id = R.id.sort_price_down;
      LinearLayout sortPriceDown = ViewBindings.findChildViewById(rootView, id);
      if (sortPriceDown == null) {
        break missingId;
      }

      id = R.id.sort_price_down_image;
      ImageView sortPriceDownImage = ViewBindings.findChildViewById(rootView, id);
      if (sortPriceDownImage == null) {
        break missingId;
      }

      id = R.id.sort_price_up;
      LinearLayout sortPriceUp = ViewBindings.findChildViewById(rootView, id);
      if (sortPriceUp == null) {
        break missingId;
      }

      id = R.id.sort_price_up_image;
      ImageView sortPriceUpImage = ViewBindings.findChildViewById(rootView, id);
      if (sortPriceUpImage == null) {
        break missingId;
      }

      // Bound last, after all four row and image pairs and the delivery-time row.
      id = R.id.sort_shipping_time_image;
      ImageView sortShippingTimeImage = ViewBindings.findChildViewById(rootView, id);
      if (sortShippingTimeImage == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a LinearLayout and throws ClassCastException
      // otherwise.
      return new BottomSheetEvaluationSortBinding((LinearLayout) rootView, sortAvailability,
          sortAvailabilityImage, sortDefault, sortDefaultImage, sortDeliveryTime, sortPriceDown,
          sortPriceDownImage, sortPriceUp, sortPriceUpImage, sortShippingTimeImage);
    }
    // For instance, a layout whose sort_price_up_image is missing but whose earlier views are
    // present yields a message ending in id/sort_price_up_image.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
