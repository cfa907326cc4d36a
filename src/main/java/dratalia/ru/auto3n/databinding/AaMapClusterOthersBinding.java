/*
 * Wraps the aa_map_cluster_others layout, a LinearLayout root with the TextViews cluster and
 * pricing. The inflate overloads inflate the layout and pass its root to bind. bind requires both
 * children, building the binding only after both lookups succeed and throwing for the first one
 * that fails.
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

public final class AaMapClusterOthersBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cluster;

  @NonNull
  public final TextView pricing;

  private AaMapClusterOthersBinding(@NonNull LinearLayout rootView, @NonNull TextView cluster,
      @NonNull TextView pricing) {
    this.rootView = rootView;
    this.cluster = cluster;
    this.pricing = pricing;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AaMapClusterOthersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AaMapClusterOthersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False gives back this layout's root, not parent; parent only determines its layout params.
    View root = inflater.inflate(R.layout.aa_map_cluster_others, parent, false);
    // Requires a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AaMapClusterOthersBinding bind(@NonNull View rootView) {
    int id;
    // The order is cluster, then pricing; breaking out keeps id at the ID just searched, so the
    // message names the first view not found.
    missingId: {
      id = R.id.cluster;
      TextView cluster = ViewBindings.findChildViewById(rootView, id);
      if (cluster == null) {
        break missingId;
      }

      id = R.id.pricing;
      TextView pricing = ViewBindings.findChildViewById(rootView, id);
      if (pricing == null) {
        break missingId;
      }

      // ClassCastException results if the root is not a LinearLayout.
      return new AaMapClusterOthersBinding((LinearLayout) rootView, cluster, pricing);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
