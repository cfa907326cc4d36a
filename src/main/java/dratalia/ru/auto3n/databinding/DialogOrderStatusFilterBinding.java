/*
 * Gives typed access to a card layout holding one RecyclerView. inflate creates the layout and
 * hands its root to bind, which finds the list by ID and returns the binding or throws naming the
 * ID.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

@SuppressWarnings("ALL")
public final class DialogOrderStatusFilterBinding implements ViewBinding {
  private final CardView rootView;

  public final RecyclerView idRecyclerView;

  private DialogOrderStatusFilterBinding(CardView rootView, RecyclerView idRecyclerView) {
    this.rootView = rootView;
    this.idRecyclerView = idRecyclerView;
  }

  @Override
  public CardView getRoot() {
    return rootView;
  }

  public static DialogOrderStatusFilterBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogOrderStatusFilterBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating against parent without attaching lets the root get layout parameters for that
    // container. parent must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.dialog__order_status_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogOrderStatusFilterBinding bind(View rootView) {
    // Resolves each required child view; the first missing one is reported by its ID.
    int id;
    // There is only one lookup; on failure id still holds R.id.id_recycler_view for the message
    // after the block.
    missingId: {
      id = R.id.id_recycler_view;
      RecyclerView idRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (idRecyclerView == null) {
        break missingId;
      }

      // The root itself must be a CardView or this cast fails.
      return new DialogOrderStatusFilterBinding((CardView) rootView, idRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
