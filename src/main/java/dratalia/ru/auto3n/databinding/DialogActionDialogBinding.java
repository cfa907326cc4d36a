/*
 * Gives typed access to a layout whose root view is itself a RecyclerView. Both inflate methods
 * end in bind, which checks the root for null and casts it.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import dratalia.ru.auto3n.R;

@SuppressWarnings("ALL")
public final class DialogActionDialogBinding implements ViewBinding {
  private final RecyclerView rootView;

  public final RecyclerView idRecyclerView;

  private DialogActionDialogBinding(RecyclerView rootView, RecyclerView idRecyclerView) {
    this.rootView = rootView;
    this.idRecyclerView = idRecyclerView;
  }

  @Override
  public RecyclerView getRoot() {
    return rootView;
  }

  public static DialogActionDialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogActionDialogBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing parent lets the inflater build layout parameters for the root without attaching it.
    // Attaching happens just below, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog__action_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogActionDialogBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // The root is the list, so both fields hold the same object; a root of another type fails this
    // cast.
    RecyclerView idRecyclerView = (RecyclerView) rootView;

    return new DialogActionDialogBinding((RecyclerView) rootView, idRecyclerView);
  }
}
