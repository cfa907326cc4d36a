/*
 * Wraps one inflated item layout and holds direct references to its content container, two
 * buttons, an image button and three text views, so callers need no repeated lookups. Both inflate
 * overloads end in bind, which looks up each child by id in a fixed order and stops at the first
 * one that is absent, throwing with that id's resource name. Only when all seven children are
 * found is the private constructor called. The instance keeps nothing beyond these final
 * references, so one binding belongs to one inflated view tree.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

@SuppressWarnings("all")
public final class ViewUnifiedSearchVinItemBlockExtendedBinding implements ViewBinding {
  /**
   * Cast from the view handed to bind, so it is the same object the caller supplied; getRoot
   * returns it for adding to a parent or a list cell.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout idContentLayout;

  @NonNull
  public final Button idViewUnifiedSearchVinItemBlockAddToGarage;

  @NonNull
  public final Button idViewUnifiedSearchVinItemBlockCancelButton;

  @NonNull
  public final TextView idViewUnifiedSearchVinItemBlockDetails;

  @NonNull
  public final ImageButton idViewUnifiedSearchVinItemBlockInfoBtn;

  @NonNull
  public final TextView idViewUnifiedSearchVinItemBlockName;

  @NonNull
  public final TextView idViewUnifiedSearchVinItemBlockVin;

  /**
   * Private so instances come only from bind, which has already checked that every argument is
   * non-null; the constructor just stores them.
   */
  private ViewUnifiedSearchVinItemBlockExtendedBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout idContentLayout,
      @NonNull Button idViewUnifiedSearchVinItemBlockAddToGarage,
      @NonNull Button idViewUnifiedSearchVinItemBlockCancelButton,
      @NonNull TextView idViewUnifiedSearchVinItemBlockDetails,
      @NonNull ImageButton idViewUnifiedSearchVinItemBlockInfoBtn,
      @NonNull TextView idViewUnifiedSearchVinItemBlockName,
      @NonNull TextView idViewUnifiedSearchVinItemBlockVin) {
    this.rootView = rootView;
    this.idContentLayout = idContentLayout;
    this.idViewUnifiedSearchVinItemBlockAddToGarage = idViewUnifiedSearchVinItemBlockAddToGarage;
    this.idViewUnifiedSearchVinItemBlockCancelButton = idViewUnifiedSearchVinItemBlockCancelButton;
    this.idViewUnifiedSearchVinItemBlockDetails = idViewUnifiedSearchVinItemBlockDetails;
    this.idViewUnifiedSearchVinItemBlockInfoBtn = idViewUnifiedSearchVinItemBlockInfoBtn;
    this.idViewUnifiedSearchVinItemBlockName = idViewUnifiedSearchVinItemBlockName;
    this.idViewUnifiedSearchVinItemBlockVin = idViewUnifiedSearchVinItemBlockVin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root's layout params from the XML are not applied and nothing is
   * attached.
   */
  @NonNull
  public static ViewUnifiedSearchVinItemBlockExtendedBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching so that the returned view is the layout root rather than the
   * parent, which bind needs for its cast; the root is then added by hand when asked. A true
   * attachToParent requires a non-null parent, or addView is called on null.
   */
  @NonNull
  public static ViewUnifiedSearchVinItemBlockExtendedBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_unified_search_vin_item_block_extended, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails on the first missing child in lookup order: with the content layout present but the
   * add-to-garage button absent, id holds the add-to-garage id when the break runs, and the
   * message names that resource. A rootView that is not a ConstraintLayout passes the lookups and
   * then fails the cast with ClassCastException.
   */
  @NonNull
  public static ViewUnifiedSearchVinItemBlockExtendedBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this block, skipping the return and landing on the error
    // path below with id still set.
    missingId: {
      id = R.id.id_content_layout;
      ConstraintLayout idContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (idContentLayout == null) {
        break missingId;
      }

      id = R.id.id_view_unified_search_vin_item_block_add_to_garage;
      Button idViewUnifiedSearchVinItemBlockAddToGarage = ViewBindings.findChildViewById(rootView, id);
      if (idViewUnifiedSearchVinItemBlockAddToGarage == null) {
        break missingId;
      }

      id = R.id.id_view_unified_search_vin_item_block_cancel_button;
      Button idViewUnifiedSearchVinItemBlockCancelButton = ViewBindings.findChildViewById(rootView, id);
      if (idViewUnifiedSearchVinItemBlockCancelButton == null) {
        break missingId;
      }

      id = R.id.id_view_unified_search_vin_item_block_details;
      TextView idViewUnifiedSearchVinItemBlockDetails = ViewBindings.findChildViewById(rootView, id);
      if (idViewUnifiedSearchVinItemBlockDetails == null) {
        break missingId;
      }

      id = R.id.id_view_unified_search_vin_item_block_info_btn;
      ImageButton idViewUnifiedSearchVinItemBlockInfoBtn = ViewBindings.findChildViewById(rootView, id);
      if (idViewUnifiedSearchVinItemBlockInfoBtn == null) {
        break missingId;
      }

      id = R.id.id_view_unified_search_vin_item_block_name;
      TextView idViewUnifiedSearchVinItemBlockName = ViewBindings.findChildViewById(rootView, id);
      if (idViewUnifiedSearchVinItemBlockName == null) {
        break missingId;
      }

      id = R.id.id_view_unified_search_vin_item_block_vin;
      TextView idViewUnifiedSearchVinItemBlockVin = ViewBindings.findChildViewById(rootView, id);
      if (idViewUnifiedSearchVinItemBlockVin == null) {
        break missingId;
      }

      return new ViewUnifiedSearchVinItemBlockExtendedBinding((ConstraintLayout) rootView,
          idContentLayout, idViewUnifiedSearchVinItemBlockAddToGarage,
          idViewUnifiedSearchVinItemBlockCancelButton, idViewUnifiedSearchVinItemBlockDetails,
          idViewUnifiedSearchVinItemBlockInfoBtn, idViewUnifiedSearchVinItemBlockName,
          idViewUnifiedSearchVinItemBlockVin);
    }
    // getResourceName turns the numeric id into its package:type/entry name for a readable error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
