/*
 * Holds typed references to the views of one fine entry: a FrameLayout root with status icons,
 * price, date and description texts, a selection checkbox, a divider and a status block. Callers
 * either inflate the layout through one of the two inflate methods or pass an already inflated
 * view to bind. Every path ends in bind, which resolves each child by id and fails fast with the
 * resource name of the first view it cannot find. The root is also stored as toFine, so both
 * fields point at the same FrameLayout.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

public final class AaItemFinesFineBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object as toFine, so a change made through either field
   * acts on the whole item.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView badStatusIcon;

  @NonNull
  public final TextView basePrice;

  @NonNull
  public final ImageView blockedStatusIcon;

  @NonNull
  public final CheckBox checker;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView discountMessage;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView number;

  @NonNull
  public final TextView offenseDate;

  @NonNull
  public final ImageView paidStatusIcon;

  @NonNull
  public final TextView price;

  @NonNull
  public final LinearLayout statusBlock;

  @NonNull
  public final TextView statusName;

  /**
   * Not a child lookup: bind assigns the root view itself here, so anything set on toFine affects
   * the entire entry.
   */
  @NonNull
  public final FrameLayout toFine;

  private AaItemFinesFineBinding(@NonNull FrameLayout rootView, @NonNull ImageView badStatusIcon,
      @NonNull TextView basePrice, @NonNull ImageView blockedStatusIcon, @NonNull CheckBox checker,
      @NonNull TextView description, @NonNull TextView discountMessage, @NonNull View divider,
      @NonNull TextView number, @NonNull TextView offenseDate, @NonNull ImageView paidStatusIcon,
      @NonNull TextView price, @NonNull LinearLayout statusBlock, @NonNull TextView statusName,
      @NonNull FrameLayout toFine) {
    this.rootView = rootView;
    this.badStatusIcon = badStatusIcon;
    this.basePrice = basePrice;
    this.blockedStatusIcon = blockedStatusIcon;
    this.checker = checker;
    this.description = description;
    this.discountMessage = discountMessage;
    this.divider = divider;
    this.number = number;
    this.offenseDate = offenseDate;
    this.paidStatusIcon = paidStatusIcon;
    this.price = price;
    this.statusBlock = statusBlock;
    this.statusName = statusName;
    this.toFine = toFine;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AaItemFinesFineBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout params from XML are not resolved against any container,
    // and the caller attaches the returned root itself if needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AaItemFinesFineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when attaching, because LayoutInflater.inflate
    // returns the parent instead of the layout root when it attaches. Passing parent still lets
    // layout params be built for it.
    View root = inflater.inflate(R.layout.aa_item_fines_fine, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AaItemFinesFineBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block and set before every lookup, so after a break it still
    // holds the id of the view that was not found.
    int id;
    // A break skips the return and falls through to the error path below, so the block never ends
    // normally on success.
    missingId: {
      id = R.id.badStatusIcon;
      ImageView badStatusIcon = ViewBindings.findChildViewById(rootView, id);
      if (badStatusIcon == null) {
        break missingId;
      }

      id = R.id.basePrice;
      TextView basePrice = ViewBindings.findChildViewById(rootView, id);
      if (basePrice == null) {
        break missingId;
      }

      id = R.id.blockedStatusIcon;
      ImageView blockedStatusIcon = ViewBindings.findChildViewById(rootView, id);
      if (blockedStatusIcon == null) {
        break missingId;
      }

      id = R.id.checker;
      CheckBox checker = ViewBindings.findChildViewById(rootView, id);
      if (checker == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.discountMessage;
      TextView discountMessage = ViewBindings.findChildViewById(rootView, id);
      if (discountMessage == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.number;
      TextView number = ViewBindings.findChildViewById(rootView, id);
      if (number == null) {
        break missingId;
      }

      id = R.id.offenseDate;
      TextView offenseDate = ViewBindings.findChildViewById(rootView, id);
      if (offenseDate == null) {
        break missingId;
      }

      id = R.id.paidStatusIcon;
      ImageView paidStatusIcon = ViewBindings.findChildViewById(rootView, id);
      if (paidStatusIcon == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.statusBlock;
      LinearLayout statusBlock = ViewBindings.findChildViewById(rootView, id);
      if (statusBlock == null) {
        break missingId;
      }

      id = R.id.statusName;
      TextView statusName = ViewBindings.findChildViewById(rootView, id);
      if (statusName == null) {
        break missingId;
      }

      // The root carries this id itself, so it is cast rather than looked up; a root that is not a
      // FrameLayout throws ClassCastException here.
      FrameLayout toFine = (FrameLayout) rootView;

      return new AaItemFinesFineBinding((FrameLayout) rootView, badStatusIcon, basePrice,
          blockedStatusIcon, checker, description, discountMessage, divider, number, offenseDate,
          paidStatusIcon, price, statusBlock, statusName, toFine);
    }
    // Example: if every view through description is found but discountMessage is missing, id
    // equals R.id.discountMessage. The later views are never checked, and the message ends with a
    // name of the form package:id/discountMessage.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
