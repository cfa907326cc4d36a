/*
 * Binds maintenance_catalogs_details_page_fragment, a CoordinatorLayout with an animated
 * LinearLayout group, an LRVContainerNBHidden, a title TextView, an LToolbarNonClickable and a
 * CircleImageView. inflate creates the tree and defers to bind. bind resolves the five children in
 * a fixed order and either returns a fully populated binding or throws for the first child it
 * cannot find. No child references the root directly, so getRoot() is the only access to the
 * CoordinatorLayout.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.hdodenhof.circleimageview.CircleImageView;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.views.LRVContainerNBHidden;
import dratalia.ru.auto3n.modules.app.views.LToolbarNonClickable;

public final class MaintenanceCatalogsDetailsPageFragmentBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayout idAnimatedViewGroup;

  @NonNull
  public final LRVContainerNBHidden idRecyclerView;

  @NonNull
  public final TextView idTitle;

  @NonNull
  public final LToolbarNonClickable idToolbar;

  /**
   * CircleImageView comes from the de.hdodenhof circleimageview library. It is looked up like any
   * other child.
   */
  @NonNull
  public final CircleImageView idVehiclePhoto;

  /**
   * bind is the only caller, once all five lookups are non-null. This keeps every public field
   * populated.
   */
  private MaintenanceCatalogsDetailsPageFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayout idAnimatedViewGroup, @NonNull LRVContainerNBHidden idRecyclerView,
      @NonNull TextView idTitle, @NonNull LToolbarNonClickable idToolbar,
      @NonNull CircleImageView idVehiclePhoto) {
    this.rootView = rootView;
    this.idAnimatedViewGroup = idAnimatedViewGroup;
    this.idRecyclerView = idRecyclerView;
    this.idTitle = idTitle;
    this.idToolbar = idToolbar;
    this.idVehiclePhoto = idVehiclePhoto;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MaintenanceCatalogsDetailsPageFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MaintenanceCatalogsDetailsPageFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the view can be handed to bind before any attaching. When
    // attachToParent is true, the explicit addView needs parent to be non-null.
    View root = inflater.inflate(R.layout.maintenance_catalogs_details_page_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MaintenanceCatalogsDetailsPageFragmentBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order is animated view group, recycler view, title, toolbar, then photo. If both
    // id_title and id_vehicle_photo are missing, only id_title appears in the exception.
    missingId: {
      // Each failure branch sets id itself before breaking. Adding a new child therefore needs
      // both the lookup and its matching id assignment.
      LinearLayout idAnimatedViewGroup = ViewBindings.findChildViewById(rootView, R.id.id_animated_view_group);
      if (idAnimatedViewGroup == null) {
        id = R.id.id_animated_view_group;
        break missingId;
      }

      LRVContainerNBHidden idRecyclerView = ViewBindings.findChildViewById(rootView, R.id.id__recycler_view);
      if (idRecyclerView == null) {
        id = R.id.id__recycler_view;
        break missingId;
      }

      TextView idTitle = ViewBindings.findChildViewById(rootView, R.id.id_title);
      if (idTitle == null) {
        id = R.id.id_title;
        break missingId;
      }

      // The assignment casts the found view. A child with id_toolbar that is not an
      // LToolbarNonClickable throws ClassCastException instead of the missing-id error.
      LToolbarNonClickable idToolbar = ViewBindings.findChildViewById(rootView, R.id.id_toolbar);
      if (idToolbar == null) {
        id = R.id.id_toolbar;
        break missingId;
      }

      CircleImageView idVehiclePhoto = ViewBindings.findChildViewById(rootView, R.id.id_vehicle_photo);
      if (idVehiclePhoto == null) {
        id = R.id.id_vehicle_photo;
        break missingId;
      }

      // The root is cast to CoordinatorLayout only after all children are found. A root of another
      // type that has all five children fails here with ClassCastException.
      return new MaintenanceCatalogsDetailsPageFragmentBinding((CoordinatorLayout) rootView,
          idAnimatedViewGroup, idRecyclerView, idTitle, idToolbar, idVehiclePhoto);
    }
    // id names the first child not found, and getResourceName converts it to a readable
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
