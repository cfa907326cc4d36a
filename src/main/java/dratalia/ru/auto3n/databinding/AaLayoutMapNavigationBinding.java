/*
 * Gives typed access to the map navigation layout: its LinearLayout root and four
 * FloatingActionButton controls. The inflate overloads create the view and hand it to bind. bind
 * resolves each button by ID in a fixed order and builds the immutable holder only when all four
 * exist; otherwise it throws.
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

public final class AaLayoutMapNavigationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView: bind casts the root rather than searching for a child.
   */
  @NonNull
  public final LinearLayout layoutMapNavigation;

  @NonNull
  public final FloatingActionButton toMyLocation;

  @NonNull
  public final FloatingActionButton toPoint;

  @NonNull
  public final FloatingActionButton zoomIn;

  @NonNull
  public final FloatingActionButton zoomOut;

  private AaLayoutMapNavigationBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutMapNavigation, @NonNull FloatingActionButton toMyLocation,
      @NonNull FloatingActionButton toPoint, @NonNull FloatingActionButton zoomIn,
      @NonNull FloatingActionButton zoomOut) {
    this.rootView = rootView;
    this.layoutMapNavigation = layoutMapNavigation;
    this.toMyLocation = toMyLocation;
    this.toPoint = toPoint;
    this.zoomIn = zoomIn;
    this.zoomOut = zoomOut;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AaLayoutMapNavigationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AaLayoutMapNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent but not attaching lets the inflater derive layout params from parent;
    // attaching happens separately below.
    View root = inflater.inflate(R.layout.aa_layout_map_navigation, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a LinearLayout or the cast throws ClassCastException; child lookups search
   * only below the root.
   */
  @NonNull
  public static AaLayoutMapNavigationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    LinearLayout layoutMapNavigation = (LinearLayout) rootView;

    int id;
    missingId: {
      // id is set before each lookup so that after a break it still holds the failing ID for the
      // message below.
      id = R.id.toMyLocation;
      FloatingActionButton toMyLocation = ViewBindings.findChildViewById(rootView, id);
      if (toMyLocation == null) {
        break missingId;
      }

      id = R.id.toPoint;
      FloatingActionButton toPoint = ViewBindings.findChildViewById(rootView, id);
      if (toPoint == null) {
        break missingId;
      }

      id = R.id.zoomIn;
      FloatingActionButton zoomIn = ViewBindings.findChildViewById(rootView, id);
      if (zoomIn == null) {
        break missingId;
      }

      id = R.id.zoomOut;
      FloatingActionButton zoomOut = ViewBindings.findChildViewById(rootView, id);
      if (zoomOut == null) {
        break missingId;
      }

      return new AaLayoutMapNavigationBinding((LinearLayout) rootView, layoutMapNavigation,
          toMyLocation, toPoint, zoomIn, zoomOut);
    }
    // Only the first missing view in lookup order is named, through its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
