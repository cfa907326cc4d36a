/*
 * Has the same shape as the brand filter binding but inflates item_evaluation_filters_warehouse: a
 * LinearLayout root that must contain a CheckBox with the ID checkbox. inflate produces the view
 * and passes it to bind. bind looks up the CheckBox, throws NullPointerException naming
 * R.id.checkbox when it is absent, and otherwise wraps both views in a binding whose fields never
 * change.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

public final class ItemEvaluationFiltersWarehouseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkbox;

  private ItemEvaluationFiltersWarehouseBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox checkbox) {
    this.rootView = rootView;
    this.checkbox = checkbox;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEvaluationFiltersWarehouseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEvaluationFiltersWarehouseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params; attaching is done separately so that the
    // returned view is this layout's root.
    View root = inflater.inflate(R.layout.item_evaluation_filters_warehouse, parent, false);
    // Requires a non-null parent whenever attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEvaluationFiltersWarehouseBinding bind(@NonNull View rootView) {
    // Only children of rootView are searched, so a root that itself has the checkbox ID does not
    // count.
    CheckBox checkbox = ViewBindings.findChildViewById(rootView, R.id.checkbox);
    if (checkbox == null) {
      String missingId = rootView.getResources().getResourceName(R.id.checkbox);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // rootView must be a LinearLayout or this cast throws ClassCastException.
    return new ItemEvaluationFiltersWarehouseBinding((LinearLayout) rootView, checkbox);
  }
}
