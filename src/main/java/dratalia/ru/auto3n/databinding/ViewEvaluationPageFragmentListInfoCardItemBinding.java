/*
 * Gives typed access to the children of the list info card layout: texts, icons, a bonuses view,
 * two buttons and the containers that group them. The inflate overloads create the view tree and
 * pass its root to bind. bind looks up sixteen children by id in a fixed order and builds the
 * binding only when all of them are present. The root is a CardView, exposed both through getRoot
 * and through a public field that holds the same object.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.views.BonusesTextView;

public final class ViewEvaluationPageFragmentListInfoCardItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ConstraintLayout deliveryBlock;

  @NonNull
  public final ImageView evaluationPickupOnly;

  /**
   * Declared with the app's own BonusesTextView class, so bind needs the view with this id to be
   * of that class and not merely a TextView.
   */
  @NonNull
  public final BonusesTextView idBonusesValue;

  @NonNull
  public final ImageView idOnStock;

  /**
   * Refers to the same object as rootView and getRoot.
   */
  @NonNull
  public final CardView idViewEvaluationPageFragmentListInfoCardItem;

  @NonNull
  public final TextView idViewEvaluationPageFragmentListInfoCardItemBoldPrice;

  @NonNull
  public final TextView idViewEvaluationPageFragmentListInfoCardItemBrand;

  @NonNull
  public final TextView idViewEvaluationPageFragmentListInfoCardItemCount;

  @NonNull
  public final TextView idViewEvaluationPageFragmentListInfoCardItemDeliveryDate;

  @NonNull
  public final TextView idViewEvaluationPageFragmentListInfoCardItemDescription;

  @NonNull
  public final ImageView idViewEvaluationPageFragmentListInfoCardItemInBasketState;

  @NonNull
  public final LinearLayout idViewEvaluationPageFragmentListInfoCardItemMainInfoBlock;

  @NonNull
  public final TextView idViewEvaluationPageFragmentListInfoCardItemMaxPrice;

  @NonNull
  public final TextView idViewEvaluationPageFragmentListInfoCardItemTitle;

  @NonNull
  public final Button promotionButton;

  @NonNull
  public final ConstraintLayout rightBlockInfo;

  @NonNull
  public final Button usedInfoButton;

  /**
   * The single call in bind relies on this parameter order. Many arguments share a type, so
   * swapping two of them would still compile and would bind the wrong views to the fields.
   */
  private ViewEvaluationPageFragmentListInfoCardItemBinding(@NonNull CardView rootView,
      @NonNull ConstraintLayout deliveryBlock, @NonNull ImageView evaluationPickupOnly,
      @NonNull BonusesTextView idBonusesValue, @NonNull ImageView idOnStock,
      @NonNull CardView idViewEvaluationPageFragmentListInfoCardItem,
      @NonNull TextView idViewEvaluationPageFragmentListInfoCardItemBoldPrice,
      @NonNull TextView idViewEvaluationPageFragmentListInfoCardItemBrand,
      @NonNull TextView idViewEvaluationPageFragmentListInfoCardItemCount,
      @NonNull TextView idViewEvaluationPageFragmentListInfoCardItemDeliveryDate,
      @NonNull TextView idViewEvaluationPageFragmentListInfoCardItemDescription,
      @NonNull ImageView idViewEvaluationPageFragmentListInfoCardItemInBasketState,
      @NonNull LinearLayout idViewEvaluationPageFragmentListInfoCardItemMainInfoBlock,
      @NonNull TextView idViewEvaluationPageFragmentListInfoCardItemMaxPrice,
      @NonNull TextView idViewEvaluationPageFragmentListInfoCardItemTitle,
      @NonNull Button promotionButton, @NonNull ConstraintLayout rightBlockInfo,
      @NonNull Button usedInfoButton) {
    this.rootView = rootView;
    this.deliveryBlock = deliveryBlock;
    this.evaluationPickupOnly = evaluationPickupOnly;
    this.idBonusesValue = idBonusesValue;
    this.idOnStock = idOnStock;
    this.idViewEvaluationPageFragmentListInfoCardItem = idViewEvaluationPageFragmentListInfoCardItem;
    this.idViewEvaluationPageFragmentListInfoCardItemBoldPrice = idViewEvaluationPageFragmentListInfoCardItemBoldPrice;
    this.idViewEvaluationPageFragmentListInfoCardItemBrand = idViewEvaluationPageFragmentListInfoCardItemBrand;
    this.idViewEvaluationPageFragmentListInfoCardItemCount = idViewEvaluationPageFragmentListInfoCardItemCount;
    this.idViewEvaluationPageFragmentListInfoCardItemDeliveryDate = idViewEvaluationPageFragmentListInfoCardItemDeliveryDate;
    this.idViewEvaluationPageFragmentListInfoCardItemDescription = idViewEvaluationPageFragmentListInfoCardItemDescription;
    this.idViewEvaluationPageFragmentListInfoCardItemInBasketState = idViewEvaluationPageFragmentListInfoCardItemInBasketState;
    this.idViewEvaluationPageFragmentListInfoCardItemMainInfoBlock = idViewEvaluationPageFragmentListInfoCardItemMainInfoBlock;
    this.idViewEvaluationPageFragmentListInfoCardItemMaxPrice = idViewEvaluationPageFragmentListInfoCardItemMaxPrice;
    this.idViewEvaluationPageFragmentListInfoCardItemTitle = idViewEvaluationPageFragmentListInfoCardItemTitle;
    this.promotionButton = promotionButton;
    this.rightBlockInfo = rightBlockInfo;
    this.usedInfoButton = usedInfoButton;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEvaluationPageFragmentListInfoCardItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent, which leaves the root detached and without layout
    // params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEvaluationPageFragmentListInfoCardItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, because addView is called on it; false leaves
    // attaching to the caller.
    View root = inflater.inflate(R.layout.view__evaluation_page_fragment__list__info_card_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEvaluationPageFragmentListInfoCardItemBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    // The sixteen lookups run in the order below. The first one that returns null breaks out to
    // the throw, so only that one id is reported, even if later ones are missing too.
    missingId: {
      id = R.id.delivery_block;
      // findChildViewById is generic. A view found under this id but of another class fails with
      // ClassCastException at the assignment and never reaches the null check.
      ConstraintLayout deliveryBlock = ViewBindings.findChildViewById(rootView, id);
      if (deliveryBlock == null) {
        break missingId;
      }

      id = R.id.evaluation_pickup_only;
      ImageView evaluationPickupOnly = ViewBindings.findChildViewById(rootView, id);
      if (evaluationPickupOnly == null) {
        break missingId;
      }

      id = R.id.id__bonuses_value;
      BonusesTextView idBonusesValue = ViewBindings.findChildViewById(rootView, id);
      if (idBonusesValue == null) {
        break missingId;
      }

      id = R.id.id_on_stock;
      ImageView idOnStock = ViewBindings.findChildViewById(rootView, id);
      if (idOnStock == null) {
        break missingId;
      }

      // The root cast sits after the first four lookups. A non-CardView root that is also missing
      // one of those children reports the missing id instead of a ClassCastException; with all
      // four present, it fails here.
      CardView idViewEvaluationPageFragmentListInfoCardItem = (CardView) rootView;

      // From here the lookups follow the same pattern; each assignment also fixes the class the
      // layout must use for that id.
      id = R.id.id__view__evaluation_page_fragment__list__info_card_item__bold_price;
      TextView idViewEvaluationPageFragmentListInfoCardItemBoldPrice = ViewBindings.findChildViewById(rootView, id);
      if (idViewEvaluationPageFragmentListInfoCardItemBoldPrice == null) {
        break missingId;
      }

      id = R.id.id__view__evaluation_page_fragment__list__info_card_item__brand;
      TextView idViewEvaluationPageFragmentListInfoCardItemBrand = ViewBindings.findChildViewById(rootView, id);
      if (idViewEvaluationPageFragmentListInfoCardItemBrand == null) {
        break missingId;
      }

      id = R.id.id__view__evaluation_page_fragment__list__info_card_item__count;
      TextView idViewEvaluationPageFragmentListInfoCardItemCount = ViewBindings.findChildViewById(rootView, id);
      if (idViewEvaluationPageFragmentListInfoCardItemCount == null) {
        break missingId;
      }

      id = R.id.id__view__evaluation_page_fragment__list__info_card_item__delivery_date;
      TextView idViewEvaluationPageFragmentListInfoCardItemDeliveryDate = ViewBindings.findChildViewById(rootView, id);
      if (idViewEvaluationPageFragmentListInfoCardItemDeliveryDate == null) {
        break missingId;
      }

      id = R.id.id__view__evaluation_page_fragment__list__info_card_item__description;
      TextView idViewEvaluationPageFragmentListInfoCardItemDescription = ViewBindings.findChildViewById(rootView, id);
      if (idViewEvaluationPageFragmentListInfoCardItemDescription == null) {
        break missingId;
      }

      id = R.id.id__view__evaluation_page_fragment__list__info_card_item__in_basket_state;
      ImageView idViewEvaluationPageFragmentListInfoCardItemInBasketState = ViewBindings.findChildViewById(rootView, id);
      if (idViewEvaluationPageFragmentListInfoCardItemInBasketState == null) {
        break missingId;
      }

      id = R.id.id__view__evaluation_page_fragment__list__info_card_item__main_info_block;
      LinearLayout idViewEvaluationPageFragmentListInfoCardItemMainInfoBlock = ViewBindings.findChildViewById(rootView, id);
      if (idViewEvaluationPageFragmentListInfoCardItemMainInfoBlock == null) {
        break missingId;
      }

      id = R.id.id__view__evaluation_page_fragment__list__info_card_item__max_price;
      TextView idViewEvaluationPageFragmentListInfoCardItemMaxPrice = ViewBindings.findChildViewById(rootView, id);
      if (idViewEvaluationPageFragmentListInfoCardItemMaxPrice == null) {
        break missingId;
      }

      id = R.id.id__view__evaluation_page_fragment__list__info_card_item__title;
      TextView idViewEvaluationPageFragmentListInfoCardItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (idViewEvaluationPageFragmentListInfoCardItemTitle == null) {
        break missingId;
      }

      id = R.id.promotionButton;
      Button promotionButton = ViewBindings.findChildViewById(rootView, id);
      if (promotionButton == null) {
        break missingId;
      }

      id = R.id.right_block_info;
      ConstraintLayout rightBlockInfo = ViewBindings.findChildViewById(rootView, id);
      if (rightBlockInfo == null) {
        break missingId;
      }

      // This is the last lookup; once it passes, every argument the constructor needs is non-null.
      id = R.id.usedInfoButton;
      Button usedInfoButton = ViewBindings.findChildViewById(rootView, id);
      if (usedInfoButton == null) {
        break missingId;
      }

      // rootView is cast again for the root field, so the root field and the card field receive
      // the same CardView.
      return new ViewEvaluationPageFragmentListInfoCardItemBinding((CardView) rootView, deliveryBlock,
          evaluationPickupOnly, idBonusesValue, idOnStock, idViewEvaluationPageFragmentListInfoCardItem,
          idViewEvaluationPageFragmentListInfoCardItemBoldPrice,
          idViewEvaluationPageFragmentListInfoCardItemBrand,
          idViewEvaluationPageFragmentListInfoCardItemCount,
          idViewEvaluationPageFragmentListInfoCardItemDeliveryDate,
          idViewEvaluationPageFragmentListInfoCardItemDescription,
          idViewEvaluationPageFragmentListInfoCardItemInBasketState,
          idViewEvaluationPageFragmentListInfoCardItemMainInfoBlock,
          idViewEvaluationPageFragmentListInfoCardItemMaxPrice,
          idViewEvaluationPageFragmentListInfoCardItemTitle, promotionButton, rightBlockInfo,
          usedInfoButton);
    }
    // Reached only through a break, with id still holding the failed lookup. getResourceName turns
    // that id into a readable package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
