/*
 * Binds the aa_item_fine_details layout, a LinearLayout of labelled rows. Each row has a
 * LinearLayout block holding a text view, and thin divider views sit between the rows. Both
 * inflate overloads build the tree and then call bind. bind looks up all seventeen children in a
 * fixed order and builds the binding only if every one is found. Each row's block and its value
 * text are exposed separately. Callers can fill the text through one reference and show or hide
 * the whole row through the other.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

public final class AaItemFineDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * billDate is the value text and billDateBlock is the row that contains it. The other text/block
   * pairs below follow the same split: billNumber, inn, oktmo, phone and unitName.
   */
  @NonNull
  public final TextView billDate;

  @NonNull
  public final LinearLayout billDateBlock;

  @NonNull
  public final TextView billNumber;

  @NonNull
  public final LinearLayout billNumberBlock;

  /**
   * Divider references are exposed on their own so a divider can be hidden together with the row
   * above it. Only five dividers exist, so the phone row has no matching divider field.
   */
  @NonNull
  public final View dividerUnderBillDateBlock;

  @NonNull
  public final View dividerUnderBillNumberBlock;

  @NonNull
  public final View dividerUnderINNBlock;

  @NonNull
  public final View dividerUnderOKTMOBlock;

  @NonNull
  public final View dividerUnderUnitNameBlock;

  @NonNull
  public final TextView inn;

  @NonNull
  public final LinearLayout innBlock;

  @NonNull
  public final TextView oktmo;

  @NonNull
  public final LinearLayout oktmoBlock;

  @NonNull
  public final TextView phone;

  @NonNull
  public final LinearLayout phoneBlock;

  @NonNull
  public final TextView unitName;

  @NonNull
  public final LinearLayout unitNameBlock;

  /**
   * The parameter order matches the lookup order in bind, so a new view must be added in the same
   * position in the fields, this constructor, bind and the final call.
   */
  private AaItemFineDetailsBinding(@NonNull LinearLayout rootView, @NonNull TextView billDate,
      @NonNull LinearLayout billDateBlock, @NonNull TextView billNumber,
      @NonNull LinearLayout billNumberBlock, @NonNull View dividerUnderBillDateBlock,
      @NonNull View dividerUnderBillNumberBlock, @NonNull View dividerUnderINNBlock,
      @NonNull View dividerUnderOKTMOBlock, @NonNull View dividerUnderUnitNameBlock,
      @NonNull TextView inn, @NonNull LinearLayout innBlock, @NonNull TextView oktmo,
      @NonNull LinearLayout oktmoBlock, @NonNull TextView phone, @NonNull LinearLayout phoneBlock,
      @NonNull TextView unitName, @NonNull LinearLayout unitNameBlock) {
    this.rootView = rootView;
    this.billDate = billDate;
    this.billDateBlock = billDateBlock;
    this.billNumber = billNumber;
    this.billNumberBlock = billNumberBlock;
    this.dividerUnderBillDateBlock = dividerUnderBillDateBlock;
    this.dividerUnderBillNumberBlock = dividerUnderBillNumberBlock;
    this.dividerUnderINNBlock = dividerUnderINNBlock;
    this.dividerUnderOKTMOBlock = dividerUnderOKTMOBlock;
    this.dividerUnderUnitNameBlock = dividerUnderUnitNameBlock;
    this.inn = inn;
    this.innBlock = innBlock;
    this.oktmo = oktmo;
    this.oktmoBlock = oktmoBlock;
    this.phone = phone;
    this.phoneBlock = phoneBlock;
    this.unitName = unitName;
    this.unitNameBlock = unitNameBlock;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AaItemFineDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AaItemFineDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. The attach step below is optional and requires a
    // non-null parent when requested.
    View root = inflater.inflate(R.layout.aa_item_fine_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AaItemFineDetailsBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run from billDate through unitNameBlock, and the first missing id ends the block
    // with id still set to it. For example, if both phone and unitName are absent, the fourteen
    // lookups before phone succeed and then phone fails. The exception names phone, and unitName
    // is never checked.
    missingId: {
      id = R.id.billDate;
      TextView billDate = ViewBindings.findChildViewById(rootView, id);
      if (billDate == null) {
        break missingId;
      }

      id = R.id.billDateBlock;
      LinearLayout billDateBlock = ViewBindings.findChildViewById(rootView, id);
      if (billDateBlock == null) {
        break missingId;
      }

      id = R.id.billNumber;
      TextView billNumber = ViewBindings.findChildViewById(rootView, id);
      if (billNumber == null) {
        break missingId;
      }

      id = R.id.billNumberBlock;
      LinearLayout billNumberBlock = ViewBindings.findChildViewById(rootView, id);
      if (billNumberBlock == null) {
        break missingId;
      }

      // Dividers are checked like any other child, so removing a divider from the layout breaks
      // binding just as removing a text view would.
      id = R.id.dividerUnderBillDateBlock;
      View dividerUnderBillDateBlock = ViewBindings.findChildViewById(rootView, id);
      if (dividerUnderBillDateBlock == null) {
        break missingId;
      }

      id = R.id.dividerUnderBillNumberBlock;
      View dividerUnderBillNumberBlock = ViewBindings.findChildViewById(rootView, id);
      if (dividerUnderBillNumberBlock == null) {
        break missingId;
      }

      id = R.id.dividerUnderINNBlock;
      View dividerUnderINNBlock = ViewBindings.findChildViewById(rootView, id);
      if (dividerUnderINNBlock == null) {
        break missingId;
      }

      id = R.id.dividerUnderOKTMOBlock;
      View dividerUnderOKTMOBlock = ViewBindings.findChildViewById(rootView, id);
      if (dividerUnderOKTMOBlock == null) {
        break missingId;
      }

      id = R.id.dividerUnderUnitNameBlock;
      View dividerUnderUnitNameBlock = ViewBindings.findChildViewById(rootView, id);
      if (dividerUnderUnitNameBlock == null) {
        break missingId;
      }

      id = R.id.inn;
      TextView inn = ViewBindings.findChildViewById(rootView, id);
      if (inn == null) {
        break missingId;
      }

      id = R.id.innBlock;
      LinearLayout innBlock = ViewBindings.findChildViewById(rootView, id);
      if (innBlock == null) {
        break missingId;
      }

      id = R.id.oktmo;
      TextView oktmo = ViewBindings.findChildViewById(rootView, id);
      if (oktmo == null) {
        break missingId;
      }

      id = R.id.oktmoBlock;
      LinearLayout oktmoBlock = ViewBindings.findChildViewById(rootView, id);
      if (oktmoBlock == null) {
        break missingId;
      }

      // The phone pair has no matching divider lookup, unlike the other rows checked here.
      id = R.id.phone;
      TextView phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.phoneBlock;
      LinearLayout phoneBlock = ViewBindings.findChildViewById(rootView, id);
      if (phoneBlock == null) {
        break missingId;
      }

      id = R.id.unitName;
      TextView unitName = ViewBindings.findChildViewById(rootView, id);
      if (unitName == null) {
        break missingId;
      }

      id = R.id.unitNameBlock;
      LinearLayout unitNameBlock = ViewBindings.findChildViewById(rootView, id);
      if (unitNameBlock == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups have succeeded. The root must be a LinearLayout or
      // the cast throws.
      return new AaItemFineDetailsBinding((LinearLayout) rootView, billDate, billDateBlock,
          billNumber, billNumberBlock, dividerUnderBillDateBlock, dividerUnderBillNumberBlock,
          dividerUnderINNBlock, dividerUnderOKTMOBlock, dividerUnderUnitNameBlock, inn, innBlock,
          oktmo, oktmoBlock, phone, phoneBlock, unitName, unitNameBlock);
    }
    // Runs only after a break. It converts the failing id into a resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
