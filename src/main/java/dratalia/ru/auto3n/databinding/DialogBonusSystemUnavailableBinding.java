/*
 * Gives typed access to a card layout holding one text view. The inflate methods create the layout
 * and hand its root to bind, which looks up the text view by ID and either returns the binding or
 * throws naming the missing ID.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

@SuppressWarnings("ALL")
public final class DialogBonusSystemUnavailableBinding implements ViewBinding {
  private final CardView rootView;

  public final TextView idDialogBonusSystemUnavailableTotal;

  private DialogBonusSystemUnavailableBinding(CardView rootView,
      TextView idDialogBonusSystemUnavailableTotal) {
    this.rootView = rootView;
    this.idDialogBonusSystemUnavailableTotal = idDialogBonusSystemUnavailableTotal;
  }

  @Override
  public CardView getRoot() {
    return rootView;
  }

  public static DialogBonusSystemUnavailableBinding inflate(LayoutInflater inflater) {
    // With no parent, the inflater has no container to build the root's layout parameters from,
    // and the root stays detached.
    return inflate(inflater, null, false);
  }

  public static DialogBonusSystemUnavailableBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog__bonus_system_unavailable, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogBonusSystemUnavailableBinding bind(View rootView) {
    // Resolves each required child view; the first missing one is reported by its ID.
    int id;
    // Breaking out of this block leaves id set to the view that was not found, so the code after
    // the block can name that view.
    missingId: {
      id = R.id.id__dialog__bonus_system_unavailable__total;
      TextView idDialogBonusSystemUnavailableTotal = ViewBindings.findChildViewById(rootView, id);
      if (idDialogBonusSystemUnavailableTotal == null) {
        break missingId;
      }

      return new DialogBonusSystemUnavailableBinding((CardView) rootView, idDialogBonusSystemUnavailableTotal);
    }
    // Turns the numeric ID into its resource name, so the exception message shows a name rather
    // than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
