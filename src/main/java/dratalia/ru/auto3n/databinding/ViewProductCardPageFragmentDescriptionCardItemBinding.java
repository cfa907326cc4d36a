/*
 * Holds direct references to the views of one product description card whose root is a CardView,
 * so callers can reach them without repeated id lookups. Callers get an instance through either
 * inflate overload or through bind. inflate creates the layout and then hands the new view to
 * bind. bind resolves every child view by id and fails on the first one it cannot find. The root
 * and all eleven child fields are final and set once in the private constructor, so a binding
 * never changes and stays tied to the view tree it was bound to.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

public final class ViewProductCardPageFragmentDescriptionCardItemBinding implements ViewBinding {
  /**
   * Root of the bound tree; kept private and exposed through getRoot, so the ViewBinding contract
   * returns the CardView type rather than a plain View.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ConstraintLayout deliveryDateBlock;

  @NonNull
  public final ImageButton deliveryDateBtn;

  @NonNull
  public final LinearLayout deliveryStatisticBlock;

  @NonNull
  public final ImageButton deliveryStatisticBtn;

  @NonNull
  public final TextView deliveryStatisticTxt;

  @NonNull
  public final ImageButton disableDeliveryBtn;

  @NonNull
  public final TextView idViewProductCardPageFragmentDescriptionCardItemDeliveryDate;

  @NonNull
  public final TextView idViewProductCardPageFragmentDescriptionCardItemInStock;

  @NonNull
  public final TextView idViewProductCardPageFragmentDescriptionCardItemMinBuy;

  @NonNull
  public final Button idViewProductCardPageFragmentDescriptionCardItemOnMapBtn;

  @NonNull
  public final TextView idViewProductCardPageFragmentDescriptionCardItemWarehouseAvailability;

  /**
   * Private, so the only way to obtain a binding is through bind, which makes sure every argument
   * was found before construction.
   */
  private ViewProductCardPageFragmentDescriptionCardItemBinding(@NonNull CardView rootView,
      @NonNull ConstraintLayout deliveryDateBlock, @NonNull ImageButton deliveryDateBtn,
      @NonNull LinearLayout deliveryStatisticBlock, @NonNull ImageButton deliveryStatisticBtn,
      @NonNull TextView deliveryStatisticTxt, @NonNull ImageButton disableDeliveryBtn,
      @NonNull TextView idViewProductCardPageFragmentDescriptionCardItemDeliveryDate,
      @NonNull TextView idViewProductCardPageFragmentDescriptionCardItemInStock,
      @NonNull TextView idViewProductCardPageFragmentDescriptionCardItemMinBuy,
      @NonNull Button idViewProductCardPageFragmentDescriptionCardItemOnMapBtn,
      @NonNull TextView idViewProductCardPageFragmentDescriptionCardItemWarehouseAvailability) {
    this.rootView = rootView;
    this.deliveryDateBlock = deliveryDateBlock;
    this.deliveryDateBtn = deliveryDateBtn;
    this.deliveryStatisticBlock = deliveryStatisticBlock;
    this.deliveryStatisticBtn = deliveryStatisticBtn;
    this.deliveryStatisticTxt = deliveryStatisticTxt;
    this.disableDeliveryBtn = disableDeliveryBtn;
    this.idViewProductCardPageFragmentDescriptionCardItemDeliveryDate = idViewProductCardPageFragmentDescriptionCardItemDeliveryDate;
    this.idViewProductCardPageFragmentDescriptionCardItemInStock = idViewProductCardPageFragmentDescriptionCardItemInStock;
    this.idViewProductCardPageFragmentDescriptionCardItemMinBuy = idViewProductCardPageFragmentDescriptionCardItemMinBuy;
    this.idViewProductCardPageFragmentDescriptionCardItemOnMapBtn = idViewProductCardPageFragmentDescriptionCardItemOnMapBtn;
    this.idViewProductCardPageFragmentDescriptionCardItemWarehouseAvailability = idViewProductCardPageFragmentDescriptionCardItemWarehouseAvailability;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout parameters are not resolved against any
   * container; same as calling the three-argument overload with null and false.
   */
  @NonNull
  public static ViewProductCardPageFragmentDescriptionCardItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating with attachment switched off makes the inflater return the new card itself rather
   * than the parent, which is what bind expects. Passing parent still lets the root's layout
   * parameters be built for that container type. Attaching is then done by hand with addView, so
   * when attachToParent is true a null parent throws a NullPointerException there.
   */
  @NonNull
  public static ViewProductCardPageFragmentDescriptionCardItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view__product_card_page_fragment__description_card_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves each required child by id in a fixed order and builds the binding only when all
   * eleven are present. The labeled block missingId exits early on the first absent view. Because
   * id always holds the last id tried, the code after the block can name exactly which view was
   * missing. Example: if deliveryDateBlock and deliveryDateBtn are found but
   * deliveryStatisticBlock is not, id equals R.id.deliveryStatisticBlock at the break, and the
   * exception message names that resource.
   */
  @NonNull
  public static ViewProductCardPageFragmentDescriptionCardItemBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so its value survives the break and is still there for
    // the error message.
    int id;
    missingId: {
      id = R.id.deliveryDateBlock;
      // Searches rootView's descendants for the id. The result type is taken from the assignment,
      // so a view with this id but a different class fails here with a ClassCastException instead
      // of coming back null.
      ConstraintLayout deliveryDateBlock = ViewBindings.findChildViewById(rootView, id);
      if (deliveryDateBlock == null) {
        break missingId;
      }

      id = R.id.deliveryDateBtn;
      ImageButton deliveryDateBtn = ViewBindings.findChildViewById(rootView, id);
      if (deliveryDateBtn == null) {
        break missingId;
      }

      id = R.id.deliveryStatisticBlock;
      LinearLayout deliveryStatisticBlock = ViewBindings.findChildViewById(rootView, id);
      if (deliveryStatisticBlock == null) {
        break missingId;
      }

      id = R.id.deliveryStatisticBtn;
      ImageButton deliveryStatisticBtn = ViewBindings.findChildViewById(rootView, id);
      if (deliveryStatisticBtn == null) {
        break missingId;
      }

      id = R.id.deliveryStatisticTxt;
      TextView deliveryStatisticTxt = ViewBindings.findChildViewById(rootView, id);
      if (deliveryStatisticTxt == null) {
        break missingId;
      }

      id = R.id.disableDeliveryBtn;
      ImageButton disableDeliveryBtn = ViewBindings.findChildViewById(rootView, id);
      if (disableDeliveryBtn == null) {
        break missingId;
      }

      id = R.id.id__view__product_card_page_fragment__description_card_item__delivery_date;
      TextView idViewProductCardPageFragmentDescriptionCardItemDeliveryDate = ViewBindings.findChildViewById(rootView, id);
      if (idViewProductCardPageFragmentDescriptionCardItemDeliveryDate == null) {
        break missingId;
      }

      id = R.id.id__view__product_card_page_fragment__description_card_item__in_stock;
      TextView idViewProductCardPageFragmentDescriptionCardItemInStock = ViewBindings.findChildViewById(rootView, id);
      if (idViewProductCardPageFragmentDescriptionCardItemInStock == null) {
        break missingId;
      }

      id = R.id.id__view__product_card_page_fragment__description_card_item__min_buy;
      TextView idViewProductCardPageFragmentDescriptionCardItemMinBuy = ViewBindings.findChildViewById(rootView, id);
      if (idViewProductCardPageFragmentDescriptionCardItemMinBuy == null) {
        break missingId;
      }

      id = R.id.id__view__product_card_page_fragment__description_card_item__on_map_btn;
      Button idViewProductCardPageFragmentDescriptionCardItemOnMapBtn = ViewBindings.findChildViewById(rootView, id);
      if (idViewProductCardPageFragmentDescriptionCardItemOnMapBtn == null) {
        break missingId;
      }

      id = R.id.id__view__product_card_page_fragment__description_card_item__warehouse_availability;
      TextView idViewProductCardPageFragmentDescriptionCardItemWarehouseAvailability = ViewBindings.findChildViewById(rootView, id);
      if (idViewProductCardPageFragmentDescriptionCardItemWarehouseAvailability == null) {
        break missingId;
      }

      // The root cast happens only after every lookup succeeds; a root that is not a CardView
      // throws a ClassCastException here instead of the missing-view error.
      return new ViewProductCardPageFragmentDescriptionCardItemBinding((CardView) rootView,
          deliveryDateBlock, deliveryDateBtn, deliveryStatisticBlock, deliveryStatisticBtn,
          deliveryStatisticTxt, disableDeliveryBtn, idViewProductCardPageFragmentDescriptionCardItemDeliveryDate,
          idViewProductCardPageFragmentDescriptionCardItemInStock, idViewProductCardPageFragmentDescriptionCardItemMinBuy,
          idViewProductCardPageFragmentDescriptionCardItemOnMapBtn,
          idViewProductCardPageFragmentDescriptionCardItemWarehouseAvailability);
    }
    // Reached only through a break; turns the numeric id of the first missing view into its
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Any layout bound by this method must contain all eleven ids above with matching view
    // classes, or binding stops here.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
