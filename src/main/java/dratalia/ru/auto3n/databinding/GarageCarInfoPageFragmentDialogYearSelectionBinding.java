/*
 * Binds the garage car info year selection layout, a CardView root with a negative button and a
 * RecyclerView. inflate builds the view without attaching it, optionally adds it to the parent,
 * and calls bind. bind is the only way to get an instance: it checks the button first, then the
 * list, and throws a NullPointerException naming the first absent id.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

public final class GarageCarInfoPageFragmentDialogYearSelectionBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Button idNegativeButton;

  @NonNull
  public final RecyclerView idRecyclerView;

  private GarageCarInfoPageFragmentDialogYearSelectionBinding(@NonNull CardView rootView,
      @NonNull Button idNegativeButton, @NonNull RecyclerView idRecyclerView) {
    this.rootView = rootView;
    this.idNegativeButton = idNegativeButton;
    this.idRecyclerView = idRecyclerView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static GarageCarInfoPageFragmentDialogYearSelectionBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GarageCarInfoPageFragmentDialogYearSelectionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the CardView root that bind casts, not the parent. A
    // null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.garage_car_info_page_fragment_dialog_year_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GarageCarInfoPageFragmentDialogYearSelectionBinding bind(@NonNull View rootView) {
    int id;
    // If both children are absent, the block exits at the button check, so id is
    // R.id.id_negative_button and only that name appears in the message.
    missingId: {
      id = R.id.id_negative_button;
      Button idNegativeButton = ViewBindings.findChildViewById(rootView, id);
      if (idNegativeButton == null) {
        break missingId;
      }

      id = R.id.id_recycler_view;
      RecyclerView idRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (idRecyclerView == null) {
        break missingId;
      }

      // The root is cast unchecked, so a root that is not a CardView throws ClassCastException
      // after both lookups succeed.
      return new GarageCarInfoPageFragmentDialogYearSelectionBinding((CardView) rootView,
          idNegativeButton, idRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
