/*
 * Binds the overlay shown on the map layer when no office is available: a FrameLayout root plus
 * one top text view. inflate creates the layout and delegates to bind, which needs only one child
 * lookup, so it checks that lookup directly without a labeled block.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

public final class MapFullscreenPageFragmentNoOfficeOnMapLayerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * This is the root FrameLayout itself, held under its layout id next to rootView.
   */
  @NonNull
  public final FrameLayout idMapFullscreenPageFragmentNoOfficeOnMapLayer;

  @NonNull
  public final TextView idMapFullscreenPageFragmentNoOfficeOnMapLayerTopTextView;

  private MapFullscreenPageFragmentNoOfficeOnMapLayerBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout idMapFullscreenPageFragmentNoOfficeOnMapLayer,
      @NonNull TextView idMapFullscreenPageFragmentNoOfficeOnMapLayerTopTextView) {
    this.rootView = rootView;
    this.idMapFullscreenPageFragmentNoOfficeOnMapLayer = idMapFullscreenPageFragmentNoOfficeOnMapLayer;
    this.idMapFullscreenPageFragmentNoOfficeOnMapLayerTopTextView = idMapFullscreenPageFragmentNoOfficeOnMapLayerTopTextView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapFullscreenPageFragmentNoOfficeOnMapLayerBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, which leaves the root's XML layout params
    // unresolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapFullscreenPageFragmentNoOfficeOnMapLayerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so the returned view is the overlay root; if attachToParent is true, addView
    // attaches it to a non-null parent.
    View root = inflater.inflate(R.layout.map_fullscreen_page_fragment__no_office_on_map_layer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapFullscreenPageFragmentNoOfficeOnMapLayerBinding bind(@NonNull View rootView) {
    // The root must be a FrameLayout, or this line throws ClassCastException before the text view
    // is looked up.
    FrameLayout idMapFullscreenPageFragmentNoOfficeOnMapLayer = (FrameLayout) rootView;

    int id = R.id.id__map_fullscreen_page_fragment__no_office_on_map_layer_top_text_view;
    TextView idMapFullscreenPageFragmentNoOfficeOnMapLayerTopTextView = ViewBindings.findChildViewById(rootView, id);
    if (idMapFullscreenPageFragmentNoOfficeOnMapLayerTopTextView == null) {
      // A missing text view is reported by its resource name, in the package:type/entry form that
      // getResourceName produces.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new MapFullscreenPageFragmentNoOfficeOnMapLayerBinding((FrameLayout) rootView,
        idMapFullscreenPageFragmentNoOfficeOnMapLayer, idMapFullscreenPageFragmentNoOfficeOnMapLayerTopTextView);
  }
}
