/*
 * Holds typed references to the views of one modification item layout: a LinearLayout root with
 * six parameter rows, each made of a name TextView, a LinearLayout container and a value TextView.
 * Callers get an instance from one of the two inflate methods, or from bind on a view that is
 * already inflated. Both inflate paths end in bind, which looks up all eighteen child views by id
 * in a fixed order and throws on the first one that is absent. Because the constructor is private,
 * a binding exists only once every field has been found, which is why each field can be marked
 * non-null.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

/**
 * Implements ViewBinding so generic code can reach the root through getRoot. Every field is final
 * and is set once by the constructor.
 */
public final class ViewMaintenanceCatalogsModificationsPageFragmentModificationItemBinding
    implements ViewBinding {
  /**
   * The top view of the inflated layout, kept private and exposed only through getRoot with its
   * concrete LinearLayout type.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The public fields come in triples of name text, parameter container and value text, one triple
   * per parameter. The constructor and bind both use this same order.
   */
  @NonNull
  public final TextView idEngineCapacityName;

  @NonNull
  public final LinearLayout idEngineCapacityParameterContainer;

  @NonNull
  public final TextView idEngineCapacityValue;

  @NonNull
  public final TextView idEngineModelName;

  @NonNull
  public final LinearLayout idEngineModelParameterContainer;

  @NonNull
  public final TextView idEngineModelValue;

  @NonNull
  public final TextView idEnginePowerName;

  @NonNull
  public final LinearLayout idEnginePowerParameterContainer;

  @NonNull
  public final TextView idEnginePowerValue;

  @NonNull
  public final TextView idEngineTypeName;

  @NonNull
  public final LinearLayout idEngineTypeParameterContainer;

  @NonNull
  public final TextView idEngineTypeValue;

  @NonNull
  public final TextView idModificationName;

  @NonNull
  public final LinearLayout idModificationParameterContainer;

  @NonNull
  public final TextView idModificationValue;

  @NonNull
  public final TextView idYearRangeName;

  @NonNull
  public final LinearLayout idYearRangeParameterContainer;

  @NonNull
  public final TextView idYearRangeValue;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so no argument arrives null.
   * The argument order must match the order bind passes them in: neighbouring parameters share a
   * type, so a swap would still compile.
   */
  private ViewMaintenanceCatalogsModificationsPageFragmentModificationItemBinding(
      @NonNull LinearLayout rootView, @NonNull TextView idEngineCapacityName,
      @NonNull LinearLayout idEngineCapacityParameterContainer,
      @NonNull TextView idEngineCapacityValue, @NonNull TextView idEngineModelName,
      @NonNull LinearLayout idEngineModelParameterContainer,
      @NonNull TextView idEngineModelValue, @NonNull TextView idEnginePowerName,
      @NonNull LinearLayout idEnginePowerParameterContainer,
      @NonNull TextView idEnginePowerValue, @NonNull TextView idEngineTypeName,
      @NonNull LinearLayout idEngineTypeParameterContainer, @NonNull TextView idEngineTypeValue,
      @NonNull TextView idModificationName,
      @NonNull LinearLayout idModificationParameterContainer,
      @NonNull TextView idModificationValue, @NonNull TextView idYearRangeName,
      @NonNull LinearLayout idYearRangeParameterContainer, @NonNull TextView idYearRangeValue) {
    this.rootView = rootView;
    this.idEngineCapacityName = idEngineCapacityName;
    this.idEngineCapacityParameterContainer = idEngineCapacityParameterContainer;
    this.idEngineCapacityValue = idEngineCapacityValue;
    this.idEngineModelName = idEngineModelName;
    this.idEngineModelParameterContainer = idEngineModelParameterContainer;
    this.idEngineModelValue = idEngineModelValue;
    this.idEnginePowerName = idEnginePowerName;
    this.idEnginePowerParameterContainer = idEnginePowerParameterContainer;
    this.idEnginePowerValue = idEnginePowerValue;
    this.idEngineTypeName = idEngineTypeName;
    this.idEngineTypeParameterContainer = idEngineTypeParameterContainer;
    this.idEngineTypeValue = idEngineTypeValue;
    this.idModificationName = idModificationName;
    this.idModificationParameterContainer = idModificationParameterContainer;
    this.idModificationValue = idModificationValue;
    this.idYearRangeName = idYearRangeName;
    this.idYearRangeParameterContainer = idYearRangeParameterContainer;
    this.idYearRangeValue = idYearRangeValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand that inflates with no parent, so the root's layout attributes from the XML are not
   * resolved against a container and the view stays detached.
   */
  @NonNull
  public static ViewMaintenanceCatalogsModificationsPageFragmentModificationItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is used only for layout params; the inflater is never allowed to attach.
   * Attachment, when asked for, is done afterwards by addView, so the value handed to bind is
   * always the layout's own root and not the parent.
   */
  @NonNull
  public static ViewMaintenanceCatalogsModificationsPageFragmentModificationItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the inflated root instead of the parent, and bind
    // needs that root so it can cast it to LinearLayout.
    View root = inflater.inflate(R.layout.view__maintenance_catalogs_modifications_page_fragment__modification_item, parent, false);
    // When attachToParent is true a parent must be given, because addView is then called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths go through bind, so the missing-view check applies to freshly inflated
    // views and to existing views alike.
    return bind(root);
  }

  /**
   * Expects rootView to be the LinearLayout root of this layout. Any other view type fails the
   * cast at the end with ClassCastException, even if every child id is found.
   */
  @NonNull
  public static ViewMaintenanceCatalogsModificationsPageFragmentModificationItemBinding bind(
      @NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // id is reassigned before each lookup, so on a break it still holds the id that failed. For
    // example, if the three engine capacity views are found but the engine model name is not, id
    // equals R.id.id__engine_model_name when control reaches the throw.
    missingId: {
      id = R.id.id__engine_capacity_name;
      // findChildViewById searches the descendants of rootView, so these views may sit at any
      // depth beneath it, but never at the root itself.
      TextView idEngineCapacityName = ViewBindings.findChildViewById(rootView, id);
      if (idEngineCapacityName == null) {
        break missingId;
      }

      id = R.id.id__engine_capacity_parameter_container;
      LinearLayout idEngineCapacityParameterContainer = ViewBindings.findChildViewById(rootView, id);
      if (idEngineCapacityParameterContainer == null) {
        break missingId;
      }

      id = R.id.id__engine_capacity_value;
      TextView idEngineCapacityValue = ViewBindings.findChildViewById(rootView, id);
      if (idEngineCapacityValue == null) {
        break missingId;
      }

      id = R.id.id__engine_model_name;
      TextView idEngineModelName = ViewBindings.findChildViewById(rootView, id);
      if (idEngineModelName == null) {
        break missingId;
      }

      id = R.id.id__engine_model_parameter_container;
      LinearLayout idEngineModelParameterContainer = ViewBindings.findChildViewById(rootView, id);
      if (idEngineModelParameterContainer == null) {
        break missingId;
      }

      id = R.id.id__engine_model_value;
      TextView idEngineModelValue = ViewBindings.findChildViewById(rootView, id);
      if (idEngineModelValue == null) {
        break missingId;
      }

      id = R.id.id__engine_power_name;
      TextView idEnginePowerName = ViewBindings.findChildViewById(rootView, id);
      if (idEnginePowerName == null) {
        break missingId;
      }

      id = R.id.id__engine_power_parameter_container;
      LinearLayout idEnginePowerParameterContainer = ViewBindings.findChildViewById(rootView, id);
      if (idEnginePowerParameterContainer == null) {
        break missingId;
      }

      id = R.id.id__engine_power_value;
      TextView idEnginePowerValue = ViewBindings.findChildViewById(rootView, id);
      if (idEnginePowerValue == null) {
        break missingId;
      }

      id = R.id.id__engine_type_name;
      TextView idEngineTypeName = ViewBindings.findChildViewById(rootView, id);
      if (idEngineTypeName == null) {
        break missingId;
      }

      id = R.id.id__engine_type_parameter_container;
      LinearLayout idEngineTypeParameterContainer = ViewBindings.findChildViewById(rootView, id);
      if (idEngineTypeParameterContainer == null) {
        break missingId;
      }

      id = R.id.id__engine_type_value;
      TextView idEngineTypeValue = ViewBindings.findChildViewById(rootView, id);
      if (idEngineTypeValue == null) {
        break missingId;
      }

      id = R.id.id__modification_name;
      TextView idModificationName = ViewBindings.findChildViewById(rootView, id);
      if (idModificationName == null) {
        break missingId;
      }

      id = R.id.id__modification_parameter_container;
      LinearLayout idModificationParameterContainer = ViewBindings.findChildViewById(rootView, id);
      if (idModificationParameterContainer == null) {
        break missingId;
      }

      id = R.id.id__modification_value;
      TextView idModificationValue = ViewBindings.findChildViewById(rootView, id);
      if (idModificationValue == null) {
        break missingId;
      }

      id = R.id.id__year_range_name;
      TextView idYearRangeName = ViewBindings.findChildViewById(rootView, id);
      if (idYearRangeName == null) {
        break missingId;
      }

      id = R.id.id__year_range_parameter_container;
      LinearLayout idYearRangeParameterContainer = ViewBindings.findChildViewById(rootView, id);
      if (idYearRangeParameterContainer == null) {
        break missingId;
      }

      id = R.id.id__year_range_value;
      TextView idYearRangeValue = ViewBindings.findChildViewById(rootView, id);
      if (idYearRangeValue == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups have succeeded; the cast assumes the root is a
      // LinearLayout.
      return new ViewMaintenanceCatalogsModificationsPageFragmentModificationItemBinding((LinearLayout) rootView, idEngineCapacityName, idEngineCapacityParameterContainer, idEngineCapacityValue, idEngineModelName, idEngineModelParameterContainer, idEngineModelValue, idEnginePowerName, idEnginePowerParameterContainer, idEnginePowerValue, idEngineTypeName, idEngineTypeParameterContainer, idEngineTypeValue, idModificationName, idModificationParameterContainer, idModificationValue, idYearRangeName, idYearRangeParameterContainer, idYearRangeValue);
    }
    // getResourceName turns the numeric id into its package:type/name form so the message names
    // the missing view. It throws Resources.NotFoundException if the id is unknown to the
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports a layout that lacks a required id as an exception at bind time, instead of leaving a
    // null field to fail later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
