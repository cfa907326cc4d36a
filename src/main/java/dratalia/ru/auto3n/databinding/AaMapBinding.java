/*
 * Wraps the aa_map layout, whose root is itself a MapView. bind therefore does no child lookup: it
 * casts the given view and stores it both as the root and as map, so the two fields refer to the
 * same object.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.gms.maps.MapView;

import dratalia.ru.auto3n.R;

public final class AaMapBinding implements ViewBinding {
  @NonNull
  private final MapView rootView;

  @NonNull
  public final MapView map;

  private AaMapBinding(@NonNull MapView rootView, @NonNull MapView map) {
    this.rootView = rootView;
    this.map = map;
  }

  @Override
  @NonNull
  public MapView getRoot() {
    return rootView;
  }

  @NonNull
  public static AaMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AaMapBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // With false, the returned view is the layout's MapView rather than parent; parent only shapes
    // its layout params.
    View root = inflater.inflate(R.layout.aa_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AaMapBinding bind(@NonNull View rootView) {
    // A null view fails at once with a NullPointerException whose message is rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view passed in is not a MapView.
    MapView map = (MapView) rootView;

    return new AaMapBinding((MapView) rootView, map);
  }
}
