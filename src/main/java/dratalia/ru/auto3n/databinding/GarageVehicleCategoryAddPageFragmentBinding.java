/*
 * Binds the add-category form: a CoordinatorLayout root with a counter text, an edit text, a
 * TextInputLayout and an OK floating button. inflate builds the view tree and calls bind, which
 * finds the four children by id in field order and either returns a binding with all of them set
 * or throws NullPointerException naming the first one absent. The counter, edit text and input
 * layout are separate fields, so code updating one does not search for the others.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputLayout;

import dratalia.ru.auto3n.R;

public final class GarageVehicleCategoryAddPageFragmentBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Counter text kept as its own TextView, independent of the TextInputLayout field.
   */
  @NonNull
  public final TextView idGarageVehicleCategoryAddPageFragmentCounter;

  @NonNull
  public final AppCompatEditText idGarageVehicleCategoryAddPageFragmentEditText;

  @NonNull
  public final TextInputLayout idGarageVehicleCategoryAddPageFragmentTextInputLayout;

  @NonNull
  public final FloatingActionButton idOkBtn;

  /**
   * Private, so instances only come from bind, which passes a view for every argument only after
   * all four lookups succeed.
   */
  private GarageVehicleCategoryAddPageFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView idGarageVehicleCategoryAddPageFragmentCounter,
      @NonNull AppCompatEditText idGarageVehicleCategoryAddPageFragmentEditText,
      @NonNull TextInputLayout idGarageVehicleCategoryAddPageFragmentTextInputLayout,
      @NonNull FloatingActionButton idOkBtn) {
    this.rootView = rootView;
    this.idGarageVehicleCategoryAddPageFragmentCounter = idGarageVehicleCategoryAddPageFragmentCounter;
    this.idGarageVehicleCategoryAddPageFragmentEditText = idGarageVehicleCategoryAddPageFragmentEditText;
    this.idGarageVehicleCategoryAddPageFragmentTextInputLayout = idGarageVehicleCategoryAddPageFragmentTextInputLayout;
    this.idOkBtn = idOkBtn;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GarageVehicleCategoryAddPageFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GarageVehicleCategoryAddPageFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the layout root rather than the parent; bind needs the root.
    View root = inflater.inflate(R.layout.garage_vehicle_category_add_page_fragment, parent, false);
    // parent must be non-null here or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GarageVehicleCategoryAddPageFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The first null lookup breaks with id pointing at that view; e.g. with both the edit text and
    // the OK button missing, only the edit text id is reported.
    missingId: {
      id = R.id.id__garage_vehicle_category_add_page_fragment__counter;
      TextView idGarageVehicleCategoryAddPageFragmentCounter = ViewBindings.findChildViewById(rootView, id);
      if (idGarageVehicleCategoryAddPageFragmentCounter == null) {
        break missingId;
      }

      id = R.id.id__garage_vehicle_category_add_page_fragment__edit_text;
      AppCompatEditText idGarageVehicleCategoryAddPageFragmentEditText = ViewBindings.findChildViewById(rootView, id);
      if (idGarageVehicleCategoryAddPageFragmentEditText == null) {
        break missingId;
      }

      id = R.id.id__garage_vehicle_category_add_page_fragment__text_input_layout;
      TextInputLayout idGarageVehicleCategoryAddPageFragmentTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (idGarageVehicleCategoryAddPageFragmentTextInputLayout == null) {
        break missingId;
      }

      id = R.id.id_ok_btn;
      FloatingActionButton idOkBtn = ViewBindings.findChildViewById(rootView, id);
      if (idOkBtn == null) {
        break missingId;
      }

      // Cast fails with ClassCastException if the root is not a CoordinatorLayout.
      return new GarageVehicleCategoryAddPageFragmentBinding((CoordinatorLayout) rootView,
          idGarageVehicleCategoryAddPageFragmentCounter, idGarageVehicleCategoryAddPageFragmentEditText,
          idGarageVehicleCategoryAddPageFragmentTextInputLayout, idOkBtn);
    }
    // getResourceName gives the readable name of the missing id for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
