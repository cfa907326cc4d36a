/*
 * Binds a layout with a LinearLayout root and two required TextViews, one for cluster text and one
 * for a price. inflate creates the tree detached, attaches it when asked, and passes it to bind.
 * bind resolves both children in order and builds the binding only if both exist, otherwise it
 * throws naming the first missing id.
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

public final class MapClusterMarkerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView idMapClusterMarkerClusterText;

  @NonNull
  public final TextView idMapClusterMarkerPrice;

  private MapClusterMarkerBinding(@NonNull LinearLayout rootView,
      @NonNull TextView idMapClusterMarkerClusterText, @NonNull TextView idMapClusterMarkerPrice) {
    this.rootView = rootView;
    this.idMapClusterMarkerClusterText = idMapClusterMarkerClusterText;
    this.idMapClusterMarkerPrice = idMapClusterMarkerPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapClusterMarkerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapClusterMarkerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent stays false in this call so the returned view is the layout root; parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.map_cluster_marker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapClusterMarkerBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the exception below.
    int id;
    missingId: {
      // Lookups run in declaration order and stop at the first null. If the cluster text is found
      // but the price is not, id holds the price id at the break, so the message names the price
      // view.
      id = R.id.id__map_cluster_marker__cluster_text;
      TextView idMapClusterMarkerClusterText = ViewBindings.findChildViewById(rootView, id);
      if (idMapClusterMarkerClusterText == null) {
        break missingId;
      }

      id = R.id.id__map_cluster_marker__price;
      TextView idMapClusterMarkerPrice = ViewBindings.findChildViewById(rootView, id);
      if (idMapClusterMarkerPrice == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new MapClusterMarkerBinding((LinearLayout) rootView, idMapClusterMarkerClusterText,
          idMapClusterMarkerPrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
