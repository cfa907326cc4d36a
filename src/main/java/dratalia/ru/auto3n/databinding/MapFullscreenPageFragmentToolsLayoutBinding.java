/*
 * Binds the fullscreen map tools column, a LinearLayout root, to four FloatingActionButton fields
 * for get-to-point, my-location, zoom-in and zoom-out. inflate creates the layout and passes its
 * root to bind, and bind can also be called on an already inflated view. bind checks the buttons
 * in a fixed order and throws on the first one that is missing, so a returned binding holds all
 * four buttons.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import dratalia.ru.auto3n.R;

public final class MapFullscreenPageFragmentToolsLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FloatingActionButton idMapFullscreenGetToPointButton;

  @NonNull
  public final FloatingActionButton idMapFullscreenMyLocationButton;

  /**
   * This field is the root LinearLayout itself, the same object as rootView, because the tools
   * layout id is on the root.
   */
  @NonNull
  public final LinearLayout idMapFullscreenToolsLayout;

  @NonNull
  public final FloatingActionButton idMapFullscreenZoomInButton;

  @NonNull
  public final FloatingActionButton idMapFullscreenZoomOutButton;

  private MapFullscreenPageFragmentToolsLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull FloatingActionButton idMapFullscreenGetToPointButton,
      @NonNull FloatingActionButton idMapFullscreenMyLocationButton,
      @NonNull LinearLayout idMapFullscreenToolsLayout,
      @NonNull FloatingActionButton idMapFullscreenZoomInButton,
      @NonNull FloatingActionButton idMapFullscreenZoomOutButton) {
    this.rootView = rootView;
    this.idMapFullscreenGetToPointButton = idMapFullscreenGetToPointButton;
    this.idMapFullscreenMyLocationButton = idMapFullscreenMyLocationButton;
    this.idMapFullscreenToolsLayout = idMapFullscreenToolsLayout;
    this.idMapFullscreenZoomInButton = idMapFullscreenZoomInButton;
    this.idMapFullscreenZoomOutButton = idMapFullscreenZoomOutButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapFullscreenPageFragmentToolsLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout params from XML are not applied, and the view is
    // left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapFullscreenPageFragmentToolsLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning the tools root. If attachToParent is true, addView attaches
    // it, which requires a non-null parent.
    View root = inflater.inflate(R.layout.map_fullscreen_page_fragment__tools_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapFullscreenPageFragmentToolsLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error below.
    int id;
    // Lookups go in this order: get-to-point, my-location, zoom-in, then zoom-out, and the error
    // names the first one that is missing.
    missingId: {
      id = R.id.id__map_fullscreen__get_to_point_button;
      FloatingActionButton idMapFullscreenGetToPointButton = ViewBindings.findChildViewById(rootView, id);
      if (idMapFullscreenGetToPointButton == null) {
        break missingId;
      }

      id = R.id.id__map_fullscreen__my_location_button;
      FloatingActionButton idMapFullscreenMyLocationButton = ViewBindings.findChildViewById(rootView, id);
      if (idMapFullscreenMyLocationButton == null) {
        break missingId;
      }

      // The cast comes after two lookups, so a missing get-to-point or my-location button is
      // reported before a root of the wrong type would raise ClassCastException here.
      LinearLayout idMapFullscreenToolsLayout = (LinearLayout) rootView;

      id = R.id.id__map_fullscreen__zoom_in_button;
      FloatingActionButton idMapFullscreenZoomInButton = ViewBindings.findChildViewById(rootView, id);
      if (idMapFullscreenZoomInButton == null) {
        break missingId;
      }

      id = R.id.id__map_fullscreen__zoom_out_button;
      FloatingActionButton idMapFullscreenZoomOutButton = ViewBindings.findChildViewById(rootView, id);
      if (idMapFullscreenZoomOutButton == null) {
        break missingId;
      }

      // The root object fills both rootView and idMapFullscreenToolsLayout.
      return new MapFullscreenPageFragmentToolsLayoutBinding((LinearLayout) rootView,
          idMapFullscreenGetToPointButton, idMapFullscreenMyLocationButton,
          idMapFullscreenToolsLayout, idMapFullscreenZoomInButton, idMapFullscreenZoomOutButton);
    }
    // For example, a layout lacking only the zoom-out button reaches this line with id still set
    // to the zoom-out id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
