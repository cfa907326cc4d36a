/*
 * Binds the vehicle selection screen: a ConstraintLayout with a text input and its wrapper, apply
 * and toInfo buttons, a progress bar, an error text, a scroll container, vehicle lists, a vinBlock
 * card with vinTitle, and three included sub-layouts. bind resolves fourteen children by ID in a
 * fixed alphabetical order. It wraps the indexation, no-positions and toolbar includes in their
 * own binding classes and only then builds the object. Lookup stops at the first absent view and
 * throws a NullPointerException naming it, so no partially bound screen is returned.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import dratalia.ru.auto3n.R;

public final class AaVehicleSelectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button apply;

  @NonNull
  public final TextView codeSearchError;

  @NonNull
  public final ScrollView container;

  @NonNull
  public final TextInputEditText editValue;

  @NonNull
  public final TextInputLayout editValueBlock;

  /**
   * This field and the other two included layouts are held as nested bindings rather than raw
   * views; their inner views are reached through them, for example toolbar.share.
   */
  @NonNull
  public final AaIndexationBinding layoutIndexationBlock;

  @NonNull
  public final AaLayoutNoPositionsBinding layoutNoPositionsBlock;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final Button toInfo;

  @NonNull
  public final AaToolbarWithFilterBinding toolbar;

  @NonNull
  public final LinearLayout vehiclesBlock;

  @NonNull
  public final LinearLayout vehiclesContainer;

  @NonNull
  public final CardView vinBlock;

  @NonNull
  public final TextView vinTitle;

  /**
   * Private, so every instance comes from bind after all fourteen lookups and the three nested
   * binds have succeeded.
   */
  private AaVehicleSelectionBinding(@NonNull ConstraintLayout rootView, @NonNull Button apply,
      @NonNull TextView codeSearchError, @NonNull ScrollView container,
      @NonNull TextInputEditText editValue, @NonNull TextInputLayout editValueBlock,
      @NonNull AaIndexationBinding layoutIndexationBlock,
      @NonNull AaLayoutNoPositionsBinding layoutNoPositionsBlock, @NonNull ProgressBar progress,
      @NonNull Button toInfo, @NonNull AaToolbarWithFilterBinding toolbar,
      @NonNull LinearLayout vehiclesBlock, @NonNull LinearLayout vehiclesContainer,
      @NonNull CardView vinBlock, @NonNull TextView vinTitle) {
    this.rootView = rootView;
    this.apply = apply;
    this.codeSearchError = codeSearchError;
    this.container = container;
    this.editValue = editValue;
    this.editValueBlock = editValueBlock;
    this.layoutIndexationBlock = layoutIndexationBlock;
    this.layoutNoPositionsBlock = layoutNoPositionsBlock;
    this.progress = progress;
    this.toInfo = toInfo;
    this.toolbar = toolbar;
    this.vehiclesBlock = vehiclesBlock;
    this.vehiclesContainer = vehiclesContainer;
    this.vinBlock = vinBlock;
    this.vinTitle = vinTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AaVehicleSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AaVehicleSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout parameters during inflation; attaching happens afterwards via
    // addView, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.aa_vehicle_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AaVehicleSelectionBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup first writes its ID to id, and a null result breaks here. For example, if
    // apply, codeSearchError and container are found but editValue is missing, id becomes
    // R.id.editValue, the break skips everything after it, and the message names editValue.
    missingId: {
      id = R.id.apply;
      Button apply = ViewBindings.findChildViewById(rootView, id);
      if (apply == null) {
        break missingId;
      }

      id = R.id.codeSearchError;
      TextView codeSearchError = ViewBindings.findChildViewById(rootView, id);
      if (codeSearchError == null) {
        break missingId;
      }

      id = R.id.container;
      ScrollView container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.editValue;
      // findChildViewById returns the type of the receiving variable, so a view with this ID that
      // is not a TextInputEditText throws ClassCastException here rather than returning null.
      TextInputEditText editValue = ViewBindings.findChildViewById(rootView, id);
      if (editValue == null) {
        break missingId;
      }

      id = R.id.editValueBlock;
      TextInputLayout editValueBlock = ViewBindings.findChildViewById(rootView, id);
      if (editValueBlock == null) {
        break missingId;
      }

      id = R.id.layoutIndexationBlock;
      // Checked as a plain View first, so an absent include is reported under this screen's ID.
      View layoutIndexationBlock = ViewBindings.findChildViewById(rootView, id);
      if (layoutIndexationBlock == null) {
        break missingId;
      }
      // If the included layout lacks one of its own required views, the exception comes from this
      // nested bind and names that inner ID instead.
      AaIndexationBinding binding_layoutIndexationBlock = AaIndexationBinding.bind(layoutIndexationBlock);

      id = R.id.layoutNoPositionsBlock;
      View layoutNoPositionsBlock = ViewBindings.findChildViewById(rootView, id);
      if (layoutNoPositionsBlock == null) {
        break missingId;
      }
      // Same two-step pattern as the indexation block: a null check against this screen's ID, then
      // the nested bind on the found view.
      AaLayoutNoPositionsBinding binding_layoutNoPositionsBlock = AaLayoutNoPositionsBinding.bind(layoutNoPositionsBlock);

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.toInfo;
      Button toInfo = ViewBindings.findChildViewById(rootView, id);
      if (toInfo == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar's bind resolves its nine children and casts this view to CardView before this
      // method continues.
      AaToolbarWithFilterBinding binding_toolbar = AaToolbarWithFilterBinding.bind(toolbar);

      id = R.id.vehiclesBlock;
      LinearLayout vehiclesBlock = ViewBindings.findChildViewById(rootView, id);
      if (vehiclesBlock == null) {
        break missingId;
      }

      id = R.id.vehiclesContainer;
      LinearLayout vehiclesContainer = ViewBindings.findChildViewById(rootView, id);
      if (vehiclesContainer == null) {
        break missingId;
      }

      id = R.id.vinBlock;
      // The declared type CardView must match the view in the layout, or the implicit cast in this
      // assignment fails.
      CardView vinBlock = ViewBindings.findChildViewById(rootView, id);
      if (vinBlock == null) {
        break missingId;
      }

      id = R.id.vinTitle;
      TextView vinTitle = ViewBindings.findChildViewById(rootView, id);
      if (vinTitle == null) {
        break missingId;
      }

      // Reached only after every lookup has succeeded; the root must be a ConstraintLayout, or
      // this cast throws ClassCastException.
      return new AaVehicleSelectionBinding((ConstraintLayout) rootView, apply, codeSearchError,
          container, editValue, editValueBlock, binding_layoutIndexationBlock,
          binding_layoutNoPositionsBlock, progress, toInfo, binding_toolbar, vehiclesBlock,
          vehiclesContainer, vinBlock, vinTitle);
    }
    // Reached only by a break, with id holding the first ID that had no matching view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
