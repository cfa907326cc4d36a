/*
 * Wraps the map_cluster layout, whose root is itself a TextView, so the cluster field and the root
 * are the same view object. Inflating goes through bind, which does no child lookup at all.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import dratalia.ru.auto3n.R;

public final class MapClusterBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView cluster;

  private MapClusterBinding(@NonNull TextView rootView, @NonNull TextView cluster) {
    this.rootView = rootView;
    this.cluster = cluster;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static MapClusterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapClusterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.map_cluster, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapClusterBinding bind(@NonNull View rootView) {
    // A null root fails here with a NullPointerException whose message is just "rootView", before
    // the cast below is reached.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No id search is needed because the bound text view is the root. A root of any other type
    // fails here with ClassCastException.
    TextView cluster = (TextView) rootView;

    return new MapClusterBinding((TextView) rootView, cluster);
  }
}
