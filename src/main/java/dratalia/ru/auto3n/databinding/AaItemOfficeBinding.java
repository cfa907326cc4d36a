/*
 * Binds a CardView item with address, company and shop name texts, a LinearLayout named own and a
 * toOthers button; the root is also exposed as officeItem. bind looks up the children in field
 * order and casts the root between the company and own lookups. The first child not found is
 * reported by its resource name in a NullPointerException.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

public final class AaItemOfficeBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView address;

  @NonNull
  public final TextView company;

  /**
   * Same object as rootView, since the card root carries this id itself.
   */
  @NonNull
  public final CardView officeItem;

  @NonNull
  public final LinearLayout own;

  @NonNull
  public final TextView shopName;

  @NonNull
  public final Button toOthers;

  private AaItemOfficeBinding(@NonNull CardView rootView, @NonNull TextView address,
      @NonNull TextView company, @NonNull CardView officeItem, @NonNull LinearLayout own,
      @NonNull TextView shopName, @NonNull Button toOthers) {
    this.rootView = rootView;
    this.address = address;
    this.company = company;
    this.officeItem = officeItem;
    this.own = own;
    this.shopName = shopName;
    this.toOthers = toOthers;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AaItemOfficeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the card's XML layout params are not resolved against a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AaItemOfficeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation returns the card itself; it is added to parent only on request, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.aa_item_office, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AaItemOfficeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup sets id first, so a break leaves the missing view's id for the error path.
    missingId: {
      id = R.id.address;
      TextView address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = R.id.company;
      TextView company = ViewBindings.findChildViewById(rootView, id);
      if (company == null) {
        break missingId;
      }

      // This cast runs before own, shopName and toOthers are looked up. A root that is not a
      // CardView therefore throws ClassCastException even when one of those later views is also
      // missing.
      CardView officeItem = (CardView) rootView;

      id = R.id.own;
      LinearLayout own = ViewBindings.findChildViewById(rootView, id);
      if (own == null) {
        break missingId;
      }

      id = R.id.shopName;
      TextView shopName = ViewBindings.findChildViewById(rootView, id);
      if (shopName == null) {
        break missingId;
      }

      id = R.id.toOthers;
      Button toOthers = ViewBindings.findChildViewById(rootView, id);
      if (toOthers == null) {
        break missingId;
      }

      // rootView is cast a second time here for the root field; it refers to the same card as
      // officeItem.
      return new AaItemOfficeBinding((CardView) rootView, address, company, officeItem, own,
          shopName, toOthers);
    }
    // Example: if address and company are found but own is missing, id equals R.id.own, so
    // shopName and toOthers are never checked and the message names own.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
