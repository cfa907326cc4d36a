/*
 * Binds the vehicle categories page: a CoordinatorLayout root with an add floating button and a
 * list container. bind checks both children by id and throws NullPointerException naming the first
 * one missing; the inflate overloads only produce the view tree and pass its root to bind.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.views.LRVContainerTwoBottomBars;

public final class GarageVehicleCategoriesPageFragmentBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FloatingActionButton idAddBtn;

  @NonNull
  public final LRVContainerTwoBottomBars idContainer;

  private GarageVehicleCategoriesPageFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FloatingActionButton idAddBtn, @NonNull LRVContainerTwoBottomBars idContainer) {
    this.rootView = rootView;
    this.idAddBtn = idAddBtn;
    this.idContainer = idContainer;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GarageVehicleCategoriesPageFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GarageVehicleCategoriesPageFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself; the manual addView below
    // is the only place it gets attached.
    View root = inflater.inflate(R.layout.garage_vehicle_categories_page_fragment, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GarageVehicleCategoriesPageFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is updated before each lookup, so a missing add button reports id_add_btn even if the
    // container is missing too.
    missingId: {
      id = R.id.id_add_btn;
      FloatingActionButton idAddBtn = ViewBindings.findChildViewById(rootView, id);
      if (idAddBtn == null) {
        break missingId;
      }

      id = R.id.id_container;
      LRVContainerTwoBottomBars idContainer = ViewBindings.findChildViewById(rootView, id);
      if (idContainer == null) {
        break missingId;
      }

      // Requires the root passed to bind to be a CoordinatorLayout, otherwise the cast throws
      // ClassCastException.
      return new GarageVehicleCategoriesPageFragmentBinding((CoordinatorLayout) rootView, idAddBtn,
          idContainer);
    }
    // Turns the failing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
