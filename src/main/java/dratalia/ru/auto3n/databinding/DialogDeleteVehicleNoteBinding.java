/*
 * Gives typed access to a card layout with a text view and two buttons, named cancel and OK by
 * their IDs. Callers either inflate the layout, which ends in bind, or call bind on a root they
 * already hold. bind resolves the three children in turn and throws naming the first one it cannot
 * find, so a returned binding never has a null field.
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
public final class DialogDeleteVehicleNoteBinding implements ViewBinding {
  private final CardView rootView;

  public final Button idDialogDeleteVehicleNoteCancelButton;

  public final Button idDialogDeleteVehicleNoteOkButton;

  public final TextView idDialogDeleteVehicleNoteText;

  private DialogDeleteVehicleNoteBinding(CardView rootView,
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

  public static DialogDeleteVehicleNoteBinding inflate(LayoutInflater inflater) {
    // No parent is given, so the root is not attached and gets no layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  public static DialogDeleteVehicleNoteBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog__delete_vehicle_note, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and parent must then be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogDeleteVehicleNoteBinding bind(View rootView) {
    // Resolves each required child view; the first missing one is reported by its ID.
    int id;
    // The ID is assigned before each lookup, so on a break it names exactly the view that was
    // missing. For example, it names the OK button when the cancel button was found but the OK
    // button was not.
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

      return new DialogDeleteVehicleNoteBinding((CardView) rootView,
          idDialogDeleteVehicleNoteCancelButton, idDialogDeleteVehicleNoteOkButton,
          idDialogDeleteVehicleNoteText);
    }
    // getResourceName gives the package, type and entry name of the ID for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
