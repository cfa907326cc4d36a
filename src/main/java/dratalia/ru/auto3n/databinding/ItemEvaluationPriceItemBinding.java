/*
 * Binds the item_evaluation_price_item layout, whose FrameLayout root carries 27 public view
 * fields: twelve TextViews, seven ImageViews, three FrameLayouts, two LinearLayouts, and one each
 * of Flow, ConstraintLayout and ProgressBar. Both inflate overloads produce the view tree and call
 * bind. bind looks up 26 of those views by ID in a fixed order, and the remaining field,
 * swipeRevealLayout, is the root itself. It either passes everything positionally to the private
 * constructor or throws NullPointerException naming the first missing ID. After construction the
 * fields are fixed and callers read them directly.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

public final class ItemEvaluationPriceItemBinding implements ViewBinding {
  /**
   * The same object is also stored in swipeRevealLayout, so getRoot() and that field return one
   * FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView available;

  @NonNull
  public final ImageView aviaDelivery;

  @NonNull
  public final FrameLayout backgroundLayout;

  @NonNull
  public final TextView bonuses;

  @NonNull
  public final TextView brand;

  @NonNull
  public final TextView deliveryDate;

  /**
   * Flow is a ConstraintLayout helper, but it is still a View, so bind finds and null-checks it
   * like any other child.
   */
  @NonNull
  public final Flow flowTitle;

  @NonNull
  public final ImageView inCart;

  @NonNull
  public final FrameLayout item;

  @NonNull
  public final TextView kits;

  @NonNull
  public final TextView marketingAction;

  @NonNull
  public final TextView maxPrice;

  @NonNull
  public final TextView moreBrand;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView oem;

  @NonNull
  public final TextView price;

  @NonNull
  public final ImageView returnsAllowed;

  @NonNull
  public final ImageView signUsed;

  @NonNull
  public final ProgressBar spinner;

  @NonNull
  public final ImageView supplier;

  @NonNull
  public final LinearLayout supplierLayout;

  /**
   * Set from rootView instead of by ID lookup, so it can never be the cause of a missing-view
   * error.
   */
  @NonNull
  public final FrameLayout swipeRevealLayout;

  @NonNull
  public final ConstraintLayout titles;

  @NonNull
  public final ImageView toCartIcon;

  @NonNull
  public final LinearLayout toCartLayout;

  @NonNull
  public final TextView toCartText;

  @NonNull
  public final ImageView transportationDisabled;

  /**
   * The 28 parameters are positional and have the same types in long runs, so bind's call must
   * list the arguments in exactly this order, or views end up in the wrong fields without any
   * compile error.
   */
  private ItemEvaluationPriceItemBinding(@NonNull FrameLayout rootView,
      @NonNull TextView available, @NonNull ImageView aviaDelivery,
      @NonNull FrameLayout backgroundLayout, @NonNull TextView bonuses, @NonNull TextView brand,
      @NonNull TextView deliveryDate, @NonNull Flow flowTitle, @NonNull ImageView inCart,
      @NonNull FrameLayout item, @NonNull TextView kits, @NonNull TextView marketingAction,
      @NonNull TextView maxPrice, @NonNull TextView moreBrand, @NonNull TextView name,
      @NonNull TextView oem, @NonNull TextView price, @NonNull ImageView returnsAllowed,
      @NonNull ImageView signUsed, @NonNull ProgressBar spinner, @NonNull ImageView supplier,
      @NonNull LinearLayout supplierLayout, @NonNull FrameLayout swipeRevealLayout,
      @NonNull ConstraintLayout titles, @NonNull ImageView toCartIcon,
      @NonNull LinearLayout toCartLayout, @NonNull TextView toCartText,
      @NonNull ImageView transportationDisabled) {
    this.rootView = rootView;
    this.available = available;
    this.aviaDelivery = aviaDelivery;
    this.backgroundLayout = backgroundLayout;
    this.bonuses = bonuses;
    this.brand = brand;
    this.deliveryDate = deliveryDate;
    this.flowTitle = flowTitle;
    this.inCart = inCart;
    this.item = item;
    this.kits = kits;
    this.marketingAction = marketingAction;
    this.maxPrice = maxPrice;
    this.moreBrand = moreBrand;
    this.name = name;
    this.oem = oem;
    this.price = price;
    this.returnsAllowed = returnsAllowed;
    this.signUsed = signUsed;
    this.spinner = spinner;
    this.supplier = supplier;
    this.supplierLayout = supplierLayout;
    this.swipeRevealLayout = swipeRevealLayout;
    this.titles = titles;
    this.toCartIcon = toCartIcon;
    this.toCartLayout = toCartLayout;
    this.toCartText = toCartText;
    this.transportationDisabled = transportationDisabled;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEvaluationPriceItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEvaluationPriceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the FrameLayout root, which bind needs for its cast
    // and for swipeRevealLayout; the parent only supplies layout params.
    View root = inflater.inflate(R.layout.item_evaluation_price_item, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEvaluationPriceItemBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    // Each failed check breaks here with id left at the failing ID, and later views are not
    // searched. For example, if oem is absent, the fourteen lookups from available through name
    // have passed, price and everything after it are skipped, and the message names oem.
    missingId: {
      id = R.id.available;
      TextView available = ViewBindings.findChildViewById(rootView, id);
      if (available == null) {
        break missingId;
      }

      id = R.id.aviaDelivery;
      ImageView aviaDelivery = ViewBindings.findChildViewById(rootView, id);
      if (aviaDelivery == null) {
        break missingId;
      }

      id = R.id.background_layout;
      FrameLayout backgroundLayout = ViewBindings.findChildViewById(rootView, id);
      if (backgroundLayout == null) {
        break missingId;
      }

      id = R.id.bonuses;
      TextView bonuses = ViewBindings.findChildViewById(rootView, id);
      if (bonuses == null) {
        break missingId;
      }

      id = R.id.brand;
      TextView brand = ViewBindings.findChildViewById(rootView, id);
      if (brand == null) {
        break missingId;
      }

      id = R.id.deliveryDate;
      TextView deliveryDate = ViewBindings.findChildViewById(rootView, id);
      if (deliveryDate == null) {
        break missingId;
      }

      id = R.id.flowTitle;
      Flow flowTitle = ViewBindings.findChildViewById(rootView, id);
      if (flowTitle == null) {
        break missingId;
      }

      id = R.id.inCart;
      ImageView inCart = ViewBindings.findChildViewById(rootView, id);
      if (inCart == null) {
        break missingId;
      }

      id = R.id.item;
      FrameLayout item = ViewBindings.findChildViewById(rootView, id);
      if (item == null) {
        break missingId;
      }

      id = R.id.kits;
      TextView kits = ViewBindings.findChildViewById(rootView, id);
      if (kits == null) {
        break missingId;
      }

      id = R.id.marketingAction;
      TextView marketingAction = ViewBindings.findChildViewById(rootView, id);
      if (marketingAction == null) {
        break missingId;
      }

      id = R.id.maxPrice;
      TextView maxPrice = ViewBindings.findChildViewById(rootView, id);
      if (maxPrice == null) {
        break missingId;
      }

      id = R.id.moreBrand;
      TextView moreBrand = ViewBindings.findChildViewById(rootView, id);
      if (moreBrand == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.oem;
      TextView oem = ViewBindings.findChildViewById(rootView, id);
      if (oem == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.returnsAllowed;
      ImageView returnsAllowed = ViewBindings.findChildViewById(rootView, id);
      if (returnsAllowed == null) {
        break missingId;
      }

      id = R.id.signUsed;
      ImageView signUsed = ViewBindings.findChildViewById(rootView, id);
      if (signUsed == null) {
        break missingId;
      }

      id = R.id.spinner;
      ProgressBar spinner = ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      id = R.id.supplier;
      ImageView supplier = ViewBindings.findChildViewById(rootView, id);
      if (supplier == null) {
        break missingId;
      }

      id = R.id.supplierLayout;
      LinearLayout supplierLayout = ViewBindings.findChildViewById(rootView, id);
      if (supplierLayout == null) {
        break missingId;
      }

      // Unlike every other field, this one is not looked up: findChildViewById searches only
      // descendants, so the root itself is used directly. The step cannot fail and does not change
      // id.
      FrameLayout swipeRevealLayout = (FrameLayout) rootView;

      id = R.id.titles;
      ConstraintLayout titles = ViewBindings.findChildViewById(rootView, id);
      if (titles == null) {
        break missingId;
      }

      id = R.id.toCartIcon;
      ImageView toCartIcon = ViewBindings.findChildViewById(rootView, id);
      if (toCartIcon == null) {
        break missingId;
      }

      id = R.id.toCartLayout;
      LinearLayout toCartLayout = ViewBindings.findChildViewById(rootView, id);
      if (toCartLayout == null) {
        break missingId;
      }

      id = R.id.toCartText;
      TextView toCartText = ViewBindings.findChildViewById(rootView, id);
      if (toCartText == null) {
        break missingId;
      }

      id = R.id.transportationDisabled;
      ImageView transportationDisabled = ViewBindings.findChildViewById(rootView, id);
      if (transportationDisabled == null) {
        break missingId;
      }

      // The argument order here must follow the constructor's parameter order one for one. The
      // cast throws ClassCastException unless the root is a FrameLayout, though the earlier cast
      // for swipeRevealLayout would already have failed in that case.
      return new ItemEvaluationPriceItemBinding((FrameLayout) rootView, available, aviaDelivery,
          backgroundLayout, bonuses, brand, deliveryDate, flowTitle, inCart, item, kits,
          marketingAction, maxPrice, moreBrand, name, oem, price, returnsAllowed, signUsed, spinner,
          supplier, supplierLayout, swipeRevealLayout, titles, toCartIcon, toCartLayout, toCartText,
          transportationDisabled);
    }
    // This is reached only through a break, so id is always the ID whose lookup just returned
    // null, and getResourceName gives its full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
