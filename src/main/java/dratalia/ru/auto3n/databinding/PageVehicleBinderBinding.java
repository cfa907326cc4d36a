/*
 * Binds the vehicle binder page, whose root is a CoordinatorLayout, to typed fields. inflate
 * builds the tree from R.layout.page_vehicle_binder and hands the root to bind. bind finds five
 * plain child views and one included toolbar layout, in field order. The toolbar is wrapped in its
 * own nested binding. The first missing id stops binding with an exception naming that id, so
 * callers get either a complete binding or none.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

public final class PageVehicleBinderBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayout actionsButtonsBlock;

  @NonNull
  public final Button bindVehicle;

  @NonNull
  public final RecyclerView container;

  @NonNull
  public final Button newVehicle;

  @NonNull
  public final ProgressBar progress;

  /**
   * Nested binding for the included toolbar layout rather than the toolbar view itself.
   */
  @NonNull
  public final Toolbar05Binding toolbar;

  private PageVehicleBinderBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayout actionsButtonsBlock, @NonNull Button bindVehicle,
      @NonNull RecyclerView container, @NonNull Button newVehicle, @NonNull ProgressBar progress,
      @NonNull Toolbar05Binding toolbar) {
    this.rootView = rootView;
    this.actionsButtonsBlock = actionsButtonsBlock;
    this.bindVehicle = bindVehicle;
    this.container = container;
    this.newVehicle = newVehicle;
    this.progress = progress;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageVehicleBinderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageVehicleBinderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for the root's layout params; attaching happens below.
    View root = inflater.inflate(R.layout.page_vehicle_binder, parent, false);
    if (attachToParent) {
      // When attachToParent is true the parent must be non-null, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageVehicleBinderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.actionsButtonsBlock;
      LinearLayout actionsButtonsBlock = ViewBindings.findChildViewById(rootView, id);
      if (actionsButtonsBlock == null) {
        break missingId;
      }

      id = R.id.bindVehicle;
      Button bindVehicle = ViewBindings.findChildViewById(rootView, id);
      if (bindVehicle == null) {
        break missingId;
      }

      id = R.id.container;
      RecyclerView container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.newVehicle;
      Button newVehicle = ViewBindings.findChildViewById(rootView, id);
      if (newVehicle == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The toolbar id marks an included layout, so it is fetched as plain View and validated by
      // Toolbar05Binding.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // A view missing inside the toolbar layout throws from this nested bind, after all five
      // plain views were found.
      Toolbar05Binding binding_toolbar = Toolbar05Binding.bind(toolbar);

      // The cast throws ClassCastException if the bound root is not a CoordinatorLayout.
      return new PageVehicleBinderBinding((CoordinatorLayout) rootView, actionsButtonsBlock,
          bindVehicle, container, newVehicle, progress, binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, a missing new-vehicle button yields a message ending in the
    // package:id/newVehicle resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
