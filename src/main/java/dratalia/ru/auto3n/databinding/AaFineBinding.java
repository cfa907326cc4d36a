/*
 * Binds the aa_fine screen layout, a ConstraintLayout holding a toolbar card, title text, a back
 * button, a scrolling container, four section blocks with four dividers, five nested item bindings
 * and two action buttons. inflate builds the tree and passes its root to bind. bind resolves every
 * child by id in a fixed order, wraps each item root in its own binding and only then calls the
 * private constructor. Callers read the finished views from the public final fields. An instance
 * exists only if all nineteen lookups succeed; otherwise bind throws a NullPointerException naming
 * the first id not found.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

public final class AaFineBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as ConstraintLayout so
   * callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The ScrollView found by id inside the root; it is a different object from rootView.
   */
  @NonNull
  public final ScrollView container;

  /**
   * The four dividers are typed as plain View, so callers get only the base View API for them,
   * such as visibility.
   */
  @NonNull
  public final View dividerUnderInfoBlock;

  @NonNull
  public final View dividerUnderKoapBlock;

  @NonNull
  public final View dividerUnderPhotoBlock;

  @NonNull
  public final View dividerUnderPlaceBlock;

  @NonNull
  public final LinearLayout infoBlock;

  /**
   * These five fields hold bindings rather than views. Each wraps the root of an item layout and
   * gives access to that item's own fields.
   */
  @NonNull
  public final AaItemFineDetailsBinding itemFineDetailsBlock;

  @NonNull
  public final AaItemFineInfoBinding itemFineInfoBlock;

  @NonNull
  public final AaItemFineKoapBinding itemFineKoapBlock;

  @NonNull
  public final AaItemFinePhotoBinding itemFinePhotoBlock;

  @NonNull
  public final AaItemFinePlaceBinding itemFinePlaceBlock;

  @NonNull
  public final LinearLayout koapBlock;

  @NonNull
  public final LinearLayout photoBlock;

  @NonNull
  public final LinearLayout placeBlock;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageButton toBack;

  @NonNull
  public final Button toPayByFine;

  @NonNull
  public final Button toPaymentDocuments;

  @NonNull
  public final CardView toolbar;

  /**
   * Private so that instances come only from bind, after every argument has been found; the
   * constructor just stores them.
   */
  private AaFineBinding(@NonNull ConstraintLayout rootView, @NonNull ScrollView container,
      @NonNull View dividerUnderInfoBlock, @NonNull View dividerUnderKoapBlock,
      @NonNull View dividerUnderPhotoBlock, @NonNull View dividerUnderPlaceBlock,
      @NonNull LinearLayout infoBlock,
      @NonNull AaItemFineDetailsBinding itemFineDetailsBlock,
      @NonNull AaItemFineInfoBinding itemFineInfoBlock,
      @NonNull AaItemFineKoapBinding itemFineKoapBlock,
      @NonNull AaItemFinePhotoBinding itemFinePhotoBlock,
      @NonNull AaItemFinePlaceBinding itemFinePlaceBlock, @NonNull LinearLayout koapBlock,
      @NonNull LinearLayout photoBlock, @NonNull LinearLayout placeBlock, @NonNull TextView title,
      @NonNull ImageButton toBack, @NonNull Button toPayByFine,
      @NonNull Button toPaymentDocuments, @NonNull CardView toolbar) {
    this.rootView = rootView;
    this.container = container;
    this.dividerUnderInfoBlock = dividerUnderInfoBlock;
    this.dividerUnderKoapBlock = dividerUnderKoapBlock;
    this.dividerUnderPhotoBlock = dividerUnderPhotoBlock;
    this.dividerUnderPlaceBlock = dividerUnderPlaceBlock;
    this.infoBlock = infoBlock;
    this.itemFineDetailsBlock = itemFineDetailsBlock;
    this.itemFineInfoBlock = itemFineInfoBlock;
    this.itemFineKoapBlock = itemFineKoapBlock;
    this.itemFinePhotoBlock = itemFinePhotoBlock;
    this.itemFinePlaceBlock = itemFinePlaceBlock;
    this.koapBlock = koapBlock;
    this.photoBlock = photoBlock;
    this.placeBlock = placeBlock;
    this.title = title;
    this.toBack = toBack;
    this.toPayByFine = toPayByFine;
    this.toPaymentDocuments = toPaymentDocuments;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AaFineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AaFineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is given to the inflater only for layout params, with attachToRoot false. The
    // addView below then requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.aa_fine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AaFineBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so a break leaves id on the view that failed. Lookups
    // run in alphabetical id order, so if both toBack and toolbar are absent the exception names
    // toBack.
    missingId: {
      id = R.id.container;
      ScrollView container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.dividerUnderInfoBlock;
      View dividerUnderInfoBlock = ViewBindings.findChildViewById(rootView, id);
      if (dividerUnderInfoBlock == null) {
        break missingId;
      }

      id = R.id.dividerUnderKoapBlock;
      View dividerUnderKoapBlock = ViewBindings.findChildViewById(rootView, id);
      if (dividerUnderKoapBlock == null) {
        break missingId;
      }

      id = R.id.dividerUnderPhotoBlock;
      View dividerUnderPhotoBlock = ViewBindings.findChildViewById(rootView, id);
      if (dividerUnderPhotoBlock == null) {
        break missingId;
      }

      id = R.id.dividerUnderPlaceBlock;
      View dividerUnderPlaceBlock = ViewBindings.findChildViewById(rootView, id);
      if (dividerUnderPlaceBlock == null) {
        break missingId;
      }

      id = R.id.infoBlock;
      LinearLayout infoBlock = ViewBindings.findChildViewById(rootView, id);
      if (infoBlock == null) {
        break missingId;
      }

      id = R.id.itemFineDetailsBlock;
      // Item roots are found as plain Views and handed to their own binding's bind immediately,
      // before later ids are checked. If koapBlock is then absent, the nested bindings already
      // built are dropped when bind throws.
      View itemFineDetailsBlock = ViewBindings.findChildViewById(rootView, id);
      if (itemFineDetailsBlock == null) {
        break missingId;
      }
      AaItemFineDetailsBinding binding_itemFineDetailsBlock = AaItemFineDetailsBinding.bind(itemFineDetailsBlock);

      id = R.id.itemFineInfoBlock;
      View itemFineInfoBlock = ViewBindings.findChildViewById(rootView, id);
      if (itemFineInfoBlock == null) {
        break missingId;
      }
      AaItemFineInfoBinding binding_itemFineInfoBlock = AaItemFineInfoBinding.bind(itemFineInfoBlock);

      id = R.id.itemFineKoapBlock;
      View itemFineKoapBlock = ViewBindings.findChildViewById(rootView, id);
      if (itemFineKoapBlock == null) {
        break missingId;
      }
      AaItemFineKoapBinding binding_itemFineKoapBlock = AaItemFineKoapBinding.bind(itemFineKoapBlock);

      id = R.id.itemFinePhotoBlock;
      View itemFinePhotoBlock = ViewBindings.findChildViewById(rootView, id);
      if (itemFinePhotoBlock == null) {
        break missingId;
      }
      AaItemFinePhotoBinding binding_itemFinePhotoBlock = AaItemFinePhotoBinding.bind(itemFinePhotoBlock);

      id = R.id.itemFinePlaceBlock;
      View itemFinePlaceBlock = ViewBindings.findChildViewById(rootView, id);
      if (itemFinePlaceBlock == null) {
        break missingId;
      }
      AaItemFinePlaceBinding binding_itemFinePlaceBlock = AaItemFinePlaceBinding.bind(itemFinePlaceBlock);

      id = R.id.koapBlock;
      LinearLayout koapBlock = ViewBindings.findChildViewById(rootView, id);
      if (koapBlock == null) {
        break missingId;
      }

      id = R.id.photoBlock;
      LinearLayout photoBlock = ViewBindings.findChildViewById(rootView, id);
      if (photoBlock == null) {
        break missingId;
      }

      id = R.id.placeBlock;
      LinearLayout placeBlock = ViewBindings.findChildViewById(rootView, id);
      if (placeBlock == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toBack;
      ImageButton toBack = ViewBindings.findChildViewById(rootView, id);
      if (toBack == null) {
        break missingId;
      }

      id = R.id.toPayByFine;
      Button toPayByFine = ViewBindings.findChildViewById(rootView, id);
      if (toPayByFine == null) {
        break missingId;
      }

      id = R.id.toPaymentDocuments;
      Button toPaymentDocuments = ViewBindings.findChildViewById(rootView, id);
      if (toPaymentDocuments == null) {
        break missingId;
      }

      id = R.id.toolbar;
      CardView toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when none of the nineteen lookups broke out. The root cast throws
      // ClassCastException if the aa_fine root is not a ConstraintLayout.
      return new AaFineBinding((ConstraintLayout) rootView, container, dividerUnderInfoBlock,
          dividerUnderKoapBlock, dividerUnderPhotoBlock, dividerUnderPlaceBlock, infoBlock,
          binding_itemFineDetailsBlock, binding_itemFineInfoBlock, binding_itemFineKoapBlock,
          binding_itemFinePhotoBlock, binding_itemFinePlaceBlock, koapBlock, photoBlock, placeBlock,
          title, toBack, toPayByFine, toPaymentDocuments, toolbar);
    }
    // Reached only by a break. getResourceName gives the id in package:type/entry form, for
    // example ending in id/toolbar, and the failure is reported as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
