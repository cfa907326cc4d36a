/*
 * Binds the views of the page_edit_vehicle_name layout to typed fields, so callers reach its
 * button, progress indicator, close icon, text input and toolbar without doing their own lookups.
 * Either inflate method builds the layout and hands its root to bind. bind finds each of the seven
 * required children by id and calls the private constructor only when every one is present;
 * otherwise it throws, naming the first id it could not find. The instance holds nothing but these
 * final references, so it is valid for as long as the inflated view tree is.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

public final class PageEditVehicleNameBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; bind casts whatever view it receives to
   * ConstraintLayout, so a root of any other type fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout editVehicleNameButton;

  @NonNull
  public final ProgressBar editVehicleNameButtonProgress;

  @NonNull
  public final TextView editVehicleNameButtonText;

  @NonNull
  public final AppCompatImageView editVehicleNameCloseCross;

  @NonNull
  public final EditText editVehicleNameInput;

  @NonNull
  public final TextView editVehicleNameSmallText;

  @NonNull
  public final FrameLayout editVehicleNameToolbar;

  /**
   * Private, so instances come only from bind after every lookup has succeeded, which is what
   * allows all fields to be non-null.
   */
  private PageEditVehicleNameBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout editVehicleNameButton,
      @NonNull ProgressBar editVehicleNameButtonProgress,
      @NonNull TextView editVehicleNameButtonText,
      @NonNull AppCompatImageView editVehicleNameCloseCross,
      @NonNull EditText editVehicleNameInput,
      @NonNull TextView editVehicleNameSmallText,
      @NonNull FrameLayout editVehicleNameToolbar) {
    this.rootView = rootView;
    this.editVehicleNameButton = editVehicleNameButton;
    this.editVehicleNameButtonProgress = editVehicleNameButtonProgress;
    this.editVehicleNameButtonText = editVehicleNameButtonText;
    this.editVehicleNameCloseCross = editVehicleNameCloseCross;
    this.editVehicleNameInput = editVehicleNameInput;
    this.editVehicleNameSmallText = editVehicleNameSmallText;
    this.editVehicleNameToolbar = editVehicleNameToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static PageEditVehicleNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageEditVehicleNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout's own root rather than the parent,
    // which is what bind needs; the parent is still passed so the root receives layout params that
    // suit it.
    View root = inflater.inflate(R.layout.page_edit_vehicle_name, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageEditVehicleNameBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      // Children are checked in this fixed order, and the first absent one decides the error; for
      // example, if both the input and the toolbar are missing, the message names
      // editVehicleName_input and the toolbar is never looked up.
      id = R.id.editVehicleName_button;
      FrameLayout editVehicleNameButton = ViewBindings.findChildViewById(rootView, id);
      if (editVehicleNameButton == null) {
        break missingId;
      }

      id = R.id.editVehicleName_buttonProgress;
      ProgressBar editVehicleNameButtonProgress = ViewBindings.findChildViewById(rootView, id);
      if (editVehicleNameButtonProgress == null) {
        break missingId;
      }

      id = R.id.editVehicleName_buttonText;
      TextView editVehicleNameButtonText = ViewBindings.findChildViewById(rootView, id);
      if (editVehicleNameButtonText == null) {
        break missingId;
      }

      id = R.id.editVehicleName_closeCross;
      AppCompatImageView editVehicleNameCloseCross = ViewBindings.findChildViewById(rootView, id);
      if (editVehicleNameCloseCross == null) {
        break missingId;
      }

      id = R.id.editVehicleName_input;
      EditText editVehicleNameInput = ViewBindings.findChildViewById(rootView, id);
      if (editVehicleNameInput == null) {
        break missingId;
      }

      id = R.id.editVehicleName_smallText;
      TextView editVehicleNameSmallText = ViewBindings.findChildViewById(rootView, id);
      if (editVehicleNameSmallText == null) {
        break missingId;
      }

      id = R.id.editVehicleName_toolbar;
      FrameLayout editVehicleNameToolbar = ViewBindings.findChildViewById(rootView, id);
      if (editVehicleNameToolbar == null) {
        break missingId;
      }

      return new PageEditVehicleNameBinding((ConstraintLayout) rootView, editVehicleNameButton,
          editVehicleNameButtonProgress, editVehicleNameButtonText, editVehicleNameCloseCross,
          editVehicleNameInput, editVehicleNameSmallText, editVehicleNameToolbar);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the exception
    // reports a readable id instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
