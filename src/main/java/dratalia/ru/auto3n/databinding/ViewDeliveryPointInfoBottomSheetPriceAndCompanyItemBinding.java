/*
 * Binds a LinearLayout row showing a company name, a price and a RatingBar. Either inflate
 * overload builds the row and passes it to bind, which looks up the company name, the price and
 * the rating in that order and stops at the first one that is absent. The holder keeps no state
 * beyond these final references and the root.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

public final class ViewDeliveryPointInfoBottomSheetPriceAndCompanyItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView idCompanyNameTextView;

  @NonNull
  public final TextView idPriceTextView;

  /**
   * Looked up last in bind, so it is reported missing only when both text views were found.
   */
  @NonNull
  public final RatingBar ratingStars;

  private ViewDeliveryPointInfoBottomSheetPriceAndCompanyItemBinding(
      @NonNull LinearLayout rootView, @NonNull TextView idCompanyNameTextView,
      @NonNull TextView idPriceTextView, @NonNull RatingBar ratingStars) {
    this.rootView = rootView;
    this.idCompanyNameTextView = idCompanyNameTextView;
    this.idPriceTextView = idPriceTextView;
    this.ratingStars = ratingStars;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDeliveryPointInfoBottomSheetPriceAndCompanyItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDeliveryPointInfoBottomSheetPriceAndCompanyItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only. Attaching is done in the branch below, which
    // needs a non-null parent if attachToParent is true.
    View root = inflater.inflate(R.layout.view__delivery_point_info_bottom_sheet__price_and_company_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDeliveryPointInfoBottomSheetPriceAndCompanyItemBinding bind(
      @NonNull View rootView) {
    int id;
    // Each lookup first stores its ID in id, so a break carries the ID of the child that failed.
    missingId: {
      id = R.id.id__company_name_text_view;
      TextView idCompanyNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (idCompanyNameTextView == null) {
        break missingId;
      }

      id = R.id.id__price_text_view;
      TextView idPriceTextView = ViewBindings.findChildViewById(rootView, id);
      if (idPriceTextView == null) {
        break missingId;
      }

      id = R.id.ratingStars;
      RatingBar ratingStars = ViewBindings.findChildViewById(rootView, id);
      if (ratingStars == null) {
        break missingId;
      }

      // The cast assumes a LinearLayout root; any other root type throws ClassCastException here.
      return new ViewDeliveryPointInfoBottomSheetPriceAndCompanyItemBinding((LinearLayout) rootView,
          idCompanyNameTextView, idPriceTextView, ratingStars);
    }
    // Reached only by a break; the failing ID is turned into its resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
