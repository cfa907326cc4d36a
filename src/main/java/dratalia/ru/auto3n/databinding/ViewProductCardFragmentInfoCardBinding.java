/*
 * Binds a card-view root and the four text children found beneath it. inflate builds the tree from
 * the layout resource, optionally adds it to a parent, and passes it to bind. bind casts the root
 * first, then looks up the four text views in a fixed order, breaking out at the first one
 * missing. The holder is built only when all four are found. The card field and rootView refer to
 * the same object.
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

public final class ViewProductCardFragmentInfoCardBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * The same object as rootView, taken from the cast of the root in bind.
   */
  @NonNull
  public final CardView idViewProductCardFragmentInfoCard;

  @NonNull
  public final TextView idViewProductCardFragmentInfoCardBoldPrice;

  @NonNull
  public final TextView idViewProductCardFragmentInfoCardDeliveryDate;

  @NonNull
  public final TextView idViewProductCardFragmentInfoCardDescription;

  @NonNull
  public final TextView idViewProductCardFragmentInfoCardTitle;

  /**
   * Stores references only. Every null and type check happens in bind before this is called.
   */
  private ViewProductCardFragmentInfoCardBinding(@NonNull CardView rootView,
      @NonNull CardView idViewProductCardFragmentInfoCard,
      @NonNull TextView idViewProductCardFragmentInfoCardBoldPrice,
      @NonNull TextView idViewProductCardFragmentInfoCardDeliveryDate,
      @NonNull TextView idViewProductCardFragmentInfoCardDescription,
      @NonNull TextView idViewProductCardFragmentInfoCardTitle) {
    this.rootView = rootView;
    this.idViewProductCardFragmentInfoCard = idViewProductCardFragmentInfoCard;
    this.idViewProductCardFragmentInfoCardBoldPrice = idViewProductCardFragmentInfoCardBoldPrice;
    this.idViewProductCardFragmentInfoCardDeliveryDate = idViewProductCardFragmentInfoCardDeliveryDate;
    this.idViewProductCardFragmentInfoCardDescription = idViewProductCardFragmentInfoCardDescription;
    this.idViewProductCardFragmentInfoCardTitle = idViewProductCardFragmentInfoCardTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewProductCardFragmentInfoCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewProductCardFragmentInfoCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. When the attach flag is true, the parent must
    // be non-null, because the view is added to it next.
    View root = inflater.inflate(R.layout.view__product_card_fragment__info_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewProductCardFragmentInfoCardBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is then reported.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root of another type fails with ClassCastException
      // even when all four children exist.
      CardView idViewProductCardFragmentInfoCard = (CardView) rootView;
      // Lookups go price, delivery date, description, then title, with id overwritten before each.
      // If description and title are both missing, id holds the description id at the break, so
      // only that name is reported.
      id = R.id.id__view__product_card_fragment__info_card__bold_price;
      TextView idViewProductCardFragmentInfoCardBoldPrice = ViewBindings.findChildViewById(rootView, id);
      if (idViewProductCardFragmentInfoCardBoldPrice == null) {
        break missingId;
      }

      id = R.id.id__view__product_card_fragment__info_card__delivery_date;
      // A view with this id that is not a TextView throws ClassCastException on assignment, not
      // the missing-view error.
      TextView idViewProductCardFragmentInfoCardDeliveryDate = ViewBindings.findChildViewById(rootView, id);
      if (idViewProductCardFragmentInfoCardDeliveryDate == null) {
        break missingId;
      }

      id = R.id.id__view__product_card_fragment__info_card__description;
      TextView idViewProductCardFragmentInfoCardDescription = ViewBindings.findChildViewById(rootView, id);
      if (idViewProductCardFragmentInfoCardDescription == null) {
        break missingId;
      }

      id = R.id.id__view__product_card_fragment__info_card__title;
      TextView idViewProductCardFragmentInfoCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (idViewProductCardFragmentInfoCardTitle == null) {
        break missingId;
      }

      // Reached only when all four lookups returned non-null views.
      return new ViewProductCardFragmentInfoCardBinding((CardView) rootView,
          idViewProductCardFragmentInfoCard, idViewProductCardFragmentInfoCardBoldPrice,
          idViewProductCardFragmentInfoCardDeliveryDate, idViewProductCardFragmentInfoCardDescription,
          idViewProductCardFragmentInfoCardTitle);
    }
    // Only the break path reaches here. The id left in id is turned into its resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
