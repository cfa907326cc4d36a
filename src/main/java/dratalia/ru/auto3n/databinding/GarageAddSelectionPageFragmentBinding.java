/*
 * Binds the garage add-selection page, a LinearLayout root holding a button, a text view and a
 * RecyclerView. Both inflate overloads lead to bind, which looks up the three children by id in
 * order. It stops at the first one absent from the layout and throws a NullPointerException that
 * names it. Field names follow the layout ids with underscores dropped and words capitalised; for
 * example, id__garage_add_selection_page_fragment__button becomes
 * idGarageAddSelectionPageFragmentButton.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

public final class GarageAddSelectionPageFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button idGarageAddSelectionPageFragmentButton;

  @NonNull
  public final TextView idGarageAddSelectionPageFragmentText;

  @NonNull
  public final RecyclerView idRecyclerView;

  private GarageAddSelectionPageFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull Button idGarageAddSelectionPageFragmentButton,
      @NonNull TextView idGarageAddSelectionPageFragmentText, @NonNull RecyclerView idRecyclerView) {
    this.rootView = rootView;
    this.idGarageAddSelectionPageFragmentButton = idGarageAddSelectionPageFragmentButton;
    this.idGarageAddSelectionPageFragmentText = idGarageAddSelectionPageFragmentText;
    this.idRecyclerView = idRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GarageAddSelectionPageFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GarageAddSelectionPageFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the new layout root instead of the
    // parent, which bind needs. Attaching is then done by addView, so attachToParent true requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.garage_add_selection_page_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GarageAddSelectionPageFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.id__garage_add_selection_page_fragment__button;
      Button idGarageAddSelectionPageFragmentButton = ViewBindings.findChildViewById(rootView, id);
      if (idGarageAddSelectionPageFragmentButton == null) {
        break missingId;
      }

      id = R.id.id__garage_add_selection_page_fragment__text;
      TextView idGarageAddSelectionPageFragmentText = ViewBindings.findChildViewById(rootView, id);
      if (idGarageAddSelectionPageFragmentText == null) {
        break missingId;
      }

      // The same id name id_recycler_view appears in other bindings of this package. The lookup
      // searches only within this rootView, so only a view inside this layout matches.
      id = R.id.id_recycler_view;
      RecyclerView idRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (idRecyclerView == null) {
        break missingId;
      }

      return new GarageAddSelectionPageFragmentBinding((LinearLayout) rootView,
          idGarageAddSelectionPageFragmentButton, idGarageAddSelectionPageFragmentText,
          idRecyclerView);
    }
    // getResourceName gives the package-qualified name of the first absent id, which is appended
    // to the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
