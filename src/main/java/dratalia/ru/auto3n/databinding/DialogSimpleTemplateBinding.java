/*
 * Gives typed access to a card layout with a text view and two buttons. It looks them up under the
 * same three IDs the delete-vehicle-note binding uses. Creating the layout through inflate ends in
 * bind, which resolves the children in order and throws naming the first one missing.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

@SuppressWarnings("ALL")
public final class DialogSimpleTemplateBinding implements ViewBinding {
  private final CardView rootView;

  public final Button idDialogDeleteVehicleNoteCancelButton;

  public final Button idDialogDeleteVehicleNoteOkButton;

  public final TextView idDialogDeleteVehicleNoteText;

  private DialogSimpleTemplateBinding(CardView rootView,
      Button idDialogDeleteVehicleNoteCancelButton, Button idDialogDeleteVehicleNoteOkButton,
      TextView idDialogDeleteVehicleNoteText) {
    this.rootView = rootView;
    this.idDialogDeleteVehicleNoteCancelButton = idDialogDeleteVehicleNoteCancelButton;
    this.idDialogDeleteVehicleNoteOkButton = idDialogDeleteVehicleNoteOkButton;
    this.idDialogDeleteVehicleNoteText = idDialogDeleteVehicleNoteText;
  }

  @Override
  public CardView getRoot() {
    return rootView;
  }

  public static DialogSimpleTemplateBinding inflate(LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given layout parameters from a container.
    return inflate(inflater, null, false);
  }

  public static DialogSimpleTemplateBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog__simple_template, parent, false);
    if (attachToParent) {
      // This runs only when attachToParent is true, which therefore needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogSimpleTemplateBinding bind(View rootView) {
    // Resolves each required child view; the first missing one is reported by its ID.
    int id;
    // Each lookup sets id first, so a break leaves it on the missing view. With the cancel button
    // absent, the OK and text lookups never run.
    missingId: {
      id = R.id.id__dialog__delete_vehicle_note__cancel_button;
      Button idDialogDeleteVehicleNoteCancelButton = ViewBindings.findChildViewById(rootView, id);
      if (idDialogDeleteVehicleNoteCancelButton == null) {
        break missingId;
      }

      id = R.id.id__dialog__delete_vehicle_note__ok_button;
      Button idDialogDeleteVehicleNoteOkButton = ViewBindings.findChildViewById(rootView, id);
      if (idDialogDeleteVehicleNoteOkButton == null) {
        break missingId;
      }

      id = R.id.id__dialog__delete_vehicle_note__text;
      TextView idDialogDeleteVehicleNoteText = ViewBindings.findChildViewById(rootView, id);
      if (idDialogDeleteVehicleNoteText == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed, so no field is null; the root must be a
      // CardView for the cast.
      return new DialogSimpleTemplateBinding((CardView) rootView,
          idDialogDeleteVehicleNoteCancelButton, idDialogDeleteVehicleNoteOkButton,
          idDialogDeleteVehicleNoteText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
