/*
 * Inflates the aa_item_fine_info layout and keeps typed references to its LinearLayout root and
 * nine child views: three ImageViews, five TextViews and one nested LinearLayout. Both inflate
 * overloads end in bind, which is the only caller of the private constructor. bind looks up every
 * child id in a fixed order and either builds the binding or throws, so a returned instance never
 * has a null field. The class holds no other state; it only points at views that belong to the
 * inflated hierarchy.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

public final class AaItemFineInfoBinding implements ViewBinding {
  /**
   * Root of the inflated hierarchy. bind casts it to LinearLayout, so a root of any other type
   * fails there with ClassCastException instead of producing a binding.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView badStatusIcon;

  @NonNull
  public final TextView basePrice;

  @NonNull
  public final ImageView blockedStatusIcon;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView discountMessage;

  @NonNull
  public final ImageView goodStatusIcon;

  @NonNull
  public final TextView price;

  @NonNull
  public final LinearLayout statusBlock;

  @NonNull
  public final TextView statusName;

  /**
   * Private, so instances come only from bind after all nine children have been found; the final
   * fields are never reassigned afterwards.
   */
  private AaItemFineInfoBinding(@NonNull LinearLayout rootView, @NonNull ImageView badStatusIcon,
      @NonNull TextView basePrice, @NonNull ImageView blockedStatusIcon,
      @NonNull TextView description, @NonNull TextView discountMessage,
      @NonNull ImageView goodStatusIcon, @NonNull TextView price,
      @NonNull LinearLayout statusBlock, @NonNull TextView statusName) {
    this.rootView = rootView;
    this.badStatusIcon = badStatusIcon;
    this.basePrice = basePrice;
    this.blockedStatusIcon = blockedStatusIcon;
    this.description = description;
    this.discountMessage = discountMessage;
    this.goodStatusIcon = goodStatusIcon;
    this.price = price;
    this.statusBlock = statusBlock;
    this.statusName = statusName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AaItemFineInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so LayoutInflater has no parent to turn the root's layout_ attributes
    // into layout params; the caller adds getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AaItemFineInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches. parent only supplies the root's layout params, and attaching is
    // done by hand below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.aa_item_fine_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AaItemFineInfoBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id of the child
    // that was not found.
    int id;
    // Each lookup stores its id first and breaks on null, which skips the constructor call. The
    // search stops at the first miss, so only that view is reported even when later ones are also
    // absent.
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

      id = R.id.goodStatusIcon;
      ImageView goodStatusIcon = ViewBindings.findChildViewById(rootView, id);
      if (goodStatusIcon == null) {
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

      // Reached only when all nine lookups returned non-null views.
      return new AaItemFineInfoBinding((LinearLayout) rootView, badStatusIcon, basePrice,
          blockedStatusIcon, description, discountMessage, goodStatusIcon, price, statusBlock,
          statusName);
    }
    // Example: if the layout lacks basePrice, the badStatusIcon lookup succeeds, then id becomes
    // R.id.basePrice and its lookup returns null. The break lands here, and the message ends with
    // basePrice's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
