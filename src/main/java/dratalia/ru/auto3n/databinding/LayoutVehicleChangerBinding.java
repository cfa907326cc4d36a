/*
 * Binds layout_vehicle_changer, a CardView that holds rows for brand, model, model type and
 * modification, plus a close button and a title. Callers reach an instance through inflate, which
 * creates the tree, or through bind on an existing root. bind looks up 21 required children in a
 * fixed order and stops at the first one missing. Because every field is filled only after all
 * lookups succeed, every public field is non-null once a binding exists. There is no shared state
 * beyond the final fields, so each binding belongs to the one view tree it was built from.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

public final class LayoutVehicleChangerBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Each of the four rows contributes a ConstraintLayout block, a change Button, a holder TextView
   * and a text TextView. Only brand, model and model type also have a divider View; the
   * modification row has none.
   */
  @NonNull
  public final ConstraintLayout brandBlock;

  @NonNull
  public final Button brandChange;

  @NonNull
  public final View brandDivider;

  @NonNull
  public final TextView brandHolder;

  @NonNull
  public final TextView brandText;

  /**
   * close is the only ImageButton in the binding. It sits outside the four rows.
   */
  @NonNull
  public final ImageButton close;

  @NonNull
  public final ConstraintLayout modelBlock;

  @NonNull
  public final Button modelChange;

  @NonNull
  public final View modelDivider;

  @NonNull
  public final TextView modelHolder;

  @NonNull
  public final TextView modelText;

  @NonNull
  public final ConstraintLayout modelTypeBlock;

  @NonNull
  public final Button modelTypeChange;

  @NonNull
  public final View modelTypeDivider;

  @NonNull
  public final TextView modelTypeHolder;

  @NonNull
  public final TextView modelTypeText;

  @NonNull
  public final ConstraintLayout modificationBlock;

  @NonNull
  public final Button modificationChange;

  @NonNull
  public final TextView modificationHolder;

  @NonNull
  public final TextView modificationText;

  /**
   * title is checked last in bind, so a layout missing it fails only after all 20 other children
   * have been found.
   */
  @NonNull
  public final TextView title;

  private LayoutVehicleChangerBinding(@NonNull CardView rootView,
      @NonNull ConstraintLayout brandBlock, @NonNull Button brandChange,
      @NonNull View brandDivider, @NonNull TextView brandHolder, @NonNull TextView brandText,
      @NonNull ImageButton close, @NonNull ConstraintLayout modelBlock,
      @NonNull Button modelChange, @NonNull View modelDivider, @NonNull TextView modelHolder,
      @NonNull TextView modelText, @NonNull ConstraintLayout modelTypeBlock,
      @NonNull Button modelTypeChange, @NonNull View modelTypeDivider,
      @NonNull TextView modelTypeHolder, @NonNull TextView modelTypeText,
      @NonNull ConstraintLayout modificationBlock, @NonNull Button modificationChange,
      @NonNull TextView modificationHolder, @NonNull TextView modificationText,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.brandBlock = brandBlock;
    this.brandChange = brandChange;
    this.brandDivider = brandDivider;
    this.brandHolder = brandHolder;
    this.brandText = brandText;
    this.close = close;
    this.modelBlock = modelBlock;
    this.modelChange = modelChange;
    this.modelDivider = modelDivider;
    this.modelHolder = modelHolder;
    this.modelText = modelText;
    this.modelTypeBlock = modelTypeBlock;
    this.modelTypeChange = modelTypeChange;
    this.modelTypeDivider = modelTypeDivider;
    this.modelTypeHolder = modelTypeHolder;
    this.modelTypeText = modelTypeText;
    this.modificationBlock = modificationBlock;
    this.modificationChange = modificationChange;
    this.modificationHolder = modificationHolder;
    this.modificationText = modificationText;
    this.title = title;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    // The root CardView is exposed only here, not through a public field.
    return rootView;
  }

  @NonNull
  public static LayoutVehicleChangerBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater has no ViewGroup to build LayoutParams from. The root's
    // layout_width and layout_height attributes then take effect only once the caller adds it
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVehicleChangerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so the binding can be built from the returned view. When
    // attachToParent is true, parent.addView attaches it afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_vehicle_changer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVehicleChangerBinding bind(@NonNull View rootView) {
    // id is assigned before each lookup rather than inside each failure branch. When a lookup
    // returns null, break leaves id holding exactly the child that failed.
    int id;
    // The labeled block either returns a complete binding or breaks to the throw below. Lookups
    // stop at the first missing child: if both modelText and title are absent, only modelText is
    // reported.
    missingId: {
      id = R.id.brandBlock;
      // findChildViewById searches beneath the root and returns a generic type, so the assignment
      // casts. If a child with this id exists but is not a ConstraintLayout, bind throws
      // ClassCastException instead of reporting a missing id.
      ConstraintLayout brandBlock = ViewBindings.findChildViewById(rootView, id);
      if (brandBlock == null) {
        break missingId;
      }

      id = R.id.brandChange;
      Button brandChange = ViewBindings.findChildViewById(rootView, id);
      if (brandChange == null) {
        break missingId;
      }

      id = R.id.brandDivider;
      View brandDivider = ViewBindings.findChildViewById(rootView, id);
      if (brandDivider == null) {
        break missingId;
      }

      id = R.id.brandHolder;
      TextView brandHolder = ViewBindings.findChildViewById(rootView, id);
      if (brandHolder == null) {
        break missingId;
      }

      id = R.id.brandText;
      TextView brandText = ViewBindings.findChildViewById(rootView, id);
      if (brandText == null) {
        break missingId;
      }

      id = R.id.close;
      ImageButton close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.modelBlock;
      ConstraintLayout modelBlock = ViewBindings.findChildViewById(rootView, id);
      if (modelBlock == null) {
        break missingId;
      }

      id = R.id.modelChange;
      Button modelChange = ViewBindings.findChildViewById(rootView, id);
      if (modelChange == null) {
        break missingId;
      }

      id = R.id.modelDivider;
      View modelDivider = ViewBindings.findChildViewById(rootView, id);
      if (modelDivider == null) {
        break missingId;
      }

      id = R.id.modelHolder;
      TextView modelHolder = ViewBindings.findChildViewById(rootView, id);
      if (modelHolder == null) {
        break missingId;
      }

      id = R.id.modelText;
      TextView modelText = ViewBindings.findChildViewById(rootView, id);
      if (modelText == null) {
        break missingId;
      }

      id = R.id.modelTypeBlock;
      ConstraintLayout modelTypeBlock = ViewBindings.findChildViewById(rootView, id);
      if (modelTypeBlock == null) {
        break missingId;
      }

      id = R.id.modelTypeChange;
      Button modelTypeChange = ViewBindings.findChildViewById(rootView, id);
      if (modelTypeChange == null) {
        break missingId;
      }

      id = R.id.modelTypeDivider;
      View modelTypeDivider = ViewBindings.findChildViewById(rootView, id);
      if (modelTypeDivider == null) {
        break missingId;
      }

      id = R.id.modelTypeHolder;
      TextView modelTypeHolder = ViewBindings.findChildViewById(rootView, id);
      if (modelTypeHolder == null) {
        break missingId;
      }

      id = R.id.modelTypeText;
      TextView modelTypeText = ViewBindings.findChildViewById(rootView, id);
      if (modelTypeText == null) {
        break missingId;
      }

      // The modification row starts here. Unlike the three rows before it, it has no divider
      // lookup between its change button and holder.
      id = R.id.modificationBlock;
      ConstraintLayout modificationBlock = ViewBindings.findChildViewById(rootView, id);
      if (modificationBlock == null) {
        break missingId;
      }

      id = R.id.modificationChange;
      Button modificationChange = ViewBindings.findChildViewById(rootView, id);
      if (modificationChange == null) {
        break missingId;
      }

      id = R.id.modificationHolder;
      TextView modificationHolder = ViewBindings.findChildViewById(rootView, id);
      if (modificationHolder == null) {
        break missingId;
      }

      id = R.id.modificationText;
      TextView modificationText = ViewBindings.findChildViewById(rootView, id);
      if (modificationText == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast to CardView only at this point. A root of another type that does contain
      // all 21 children throws ClassCastException here, after every lookup has passed.
      return new LayoutVehicleChangerBinding((CardView) rootView, brandBlock, brandChange,
          brandDivider, brandHolder, brandText, close, modelBlock, modelChange, modelDivider,
          modelHolder, modelText, modelTypeBlock, modelTypeChange, modelTypeDivider, modelTypeHolder,
          modelTypeText, modificationBlock, modificationChange, modificationHolder, modificationText,
          title);
    }
    // getResourceName turns the numeric id into its package:type/entry name, which makes the
    // message readable. For example, a missing close button is reported by its resource name
    // rather than its integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
