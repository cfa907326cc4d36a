/*
 * Gives typed access to a card layout with a title text view, an AppCompatEditText, and cancel and
 * OK buttons. The inflate methods create the layout and hand its root to bind. bind looks up the
 * four children by ID in the order cancel, edit text, OK, title. It either returns a binding with
 * all four set or throws naming the first ID it could not find.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

@SuppressWarnings("ALL")
public final class DialogVinRequestDetailsInputBinding implements ViewBinding {
  private final CardView rootView;

  public final Button idDialogVinRequestDetailsInputCancel;

  public final AppCompatEditText idDialogVinRequestDetailsInputEditText;

  public final Button idDialogVinRequestDetailsInputOk;

  public final TextView idDialogVinRequestDetailsInputTitle;

  private DialogVinRequestDetailsInputBinding(CardView rootView,
      Button idDialogVinRequestDetailsInputCancel,
      AppCompatEditText idDialogVinRequestDetailsInputEditText,
      Button idDialogVinRequestDetailsInputOk, TextView idDialogVinRequestDetailsInputTitle) {
    this.rootView = rootView;
    this.idDialogVinRequestDetailsInputCancel = idDialogVinRequestDetailsInputCancel;
    this.idDialogVinRequestDetailsInputEditText = idDialogVinRequestDetailsInputEditText;
    this.idDialogVinRequestDetailsInputOk = idDialogVinRequestDetailsInputOk;
    this.idDialogVinRequestDetailsInputTitle = idDialogVinRequestDetailsInputTitle;
  }

  @Override
  public CardView getRoot() {
    return rootView;
  }

  public static DialogVinRequestDetailsInputBinding inflate(LayoutInflater inflater) {
    // Inflates with no parent, so the root stays detached and gets no layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  public static DialogVinRequestDetailsInputBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The third argument is false even when attaching, so the root is added by addView below
    // instead. Passing parent still lets the inflater fit layout parameters to it.
    View root = inflater.inflate(R.layout.dialog__vin_request__details_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogVinRequestDetailsInputBinding bind(View rootView) {
    // Resolves each required child view; the first missing one is reported by its ID.
    int id;
    // id is assigned before every lookup, so when a lookup returns null and the block is left, id
    // still names that view. For example, a missing edit text puts
    // R.id.id__dialog__vin_request__details_input_edit_text in the message, and the OK and title
    // lookups are skipped.
    missingId: {
      id = R.id.id__dialog__vin_request__details_input_cancel;
      Button idDialogVinRequestDetailsInputCancel = ViewBindings.findChildViewById(rootView, id);
      if (idDialogVinRequestDetailsInputCancel == null) {
        break missingId;
      }

      id = R.id.id__dialog__vin_request__details_input_edit_text;
      AppCompatEditText idDialogVinRequestDetailsInputEditText = ViewBindings.findChildViewById(rootView, id);
      if (idDialogVinRequestDetailsInputEditText == null) {
        break missingId;
      }

      id = R.id.id__dialog__vin_request__details_input_ok;
      Button idDialogVinRequestDetailsInputOk = ViewBindings.findChildViewById(rootView, id);
      if (idDialogVinRequestDetailsInputOk == null) {
        break missingId;
      }

      id = R.id.id__dialog__vin_request__details_input_title;
      TextView idDialogVinRequestDetailsInputTitle = ViewBindings.findChildViewById(rootView, id);
      if (idDialogVinRequestDetailsInputTitle == null) {
        break missingId;
      }

      return new DialogVinRequestDetailsInputBinding((CardView) rootView,
          idDialogVinRequestDetailsInputCancel, idDialogVinRequestDetailsInputEditText,
          idDialogVinRequestDetailsInputOk, idDialogVinRequestDetailsInputTitle);
    }
    // The message uses the resource name rather than the raw number, so the missing view can be
    // matched to its ID in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
