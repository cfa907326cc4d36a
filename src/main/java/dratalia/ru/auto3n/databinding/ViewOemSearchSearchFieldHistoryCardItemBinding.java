/*
 * Binds a history card item whose CardView root holds two TextViews. inflate creates the card
 * detached and passes it to bind. bind takes the root itself as one field and looks up the two
 * text views by id, the brand-year text first and the code text second. The first missing id ends
 * the lookup and is reported by resource name in a NullPointerException.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

public final class ViewOemSearchSearchFieldHistoryCardItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Refers to the same object as rootView and getRoot.
   */
  @NonNull
  public final CardView idViewOemSearchSearchFieldHistoryCardItem;

  @NonNull
  public final TextView idViewOemSearchSearchFieldHistoryCardItemVendorBrandYear;

  @NonNull
  public final TextView idViewOemSearchSearchFieldHistoryCardItemVendorCode;

  private ViewOemSearchSearchFieldHistoryCardItemBinding(@NonNull CardView rootView,
      @NonNull CardView idViewOemSearchSearchFieldHistoryCardItem,
      @NonNull TextView idViewOemSearchSearchFieldHistoryCardItemVendorBrandYear,
      @NonNull TextView idViewOemSearchSearchFieldHistoryCardItemVendorCode) {
    this.rootView = rootView;
    this.idViewOemSearchSearchFieldHistoryCardItem = idViewOemSearchSearchFieldHistoryCardItem;
    this.idViewOemSearchSearchFieldHistoryCardItemVendorBrandYear = idViewOemSearchSearchFieldHistoryCardItemVendorBrandYear;
    this.idViewOemSearchSearchFieldHistoryCardItemVendorCode = idViewOemSearchSearchFieldHistoryCardItemVendorCode;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewOemSearchSearchFieldHistoryCardItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewOemSearchSearchFieldHistoryCardItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the step below, so root is always the card itself, and attachToParent
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.view__oem_search__search_field__history_card_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewOemSearchSearchFieldHistoryCardItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Only the two text views can cause the exception; id is set before each lookup so the throw
    // names the one that failed.
    missingId: {
      // Set from rootView before any lookup, because findChildViewById only searches below the
      // root. This cast also throws ClassCastException if the root is not a CardView, before any
      // id is checked.
      CardView idViewOemSearchSearchFieldHistoryCardItem = (CardView) rootView;

      id = R.id.id__view__oem_search__search_field__history_card_item__vendor_brand_year;
      TextView idViewOemSearchSearchFieldHistoryCardItemVendorBrandYear = ViewBindings.findChildViewById(rootView, id);
      if (idViewOemSearchSearchFieldHistoryCardItemVendorBrandYear == null) {
        break missingId;
      }

      id = R.id.id__view__oem_search__search_field__history_card_item__vendor_code;
      TextView idViewOemSearchSearchFieldHistoryCardItemVendorCode = ViewBindings.findChildViewById(rootView, id);
      if (idViewOemSearchSearchFieldHistoryCardItemVendorCode == null) {
        break missingId;
      }

      // Passes the same CardView twice, once as the private root and once as the public field.
      return new ViewOemSearchSearchFieldHistoryCardItemBinding((CardView) rootView,
          idViewOemSearchSearchFieldHistoryCardItem, idViewOemSearchSearchFieldHistoryCardItemVendorBrandYear,
          idViewOemSearchSearchFieldHistoryCardItemVendorCode);
    }
    // getResourceName gives the full resource name of the failed id for the message, and throws if
    // the id is unknown to the resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
