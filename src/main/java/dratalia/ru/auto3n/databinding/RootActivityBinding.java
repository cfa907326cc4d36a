/*
 * Binds the root activity layout, a FrameLayout that must contain a ProgressBar and a
 * CoordinatorLayout. inflate reads the layout and optionally attaches it, and bind then resolves
 * both children by id. A missing child aborts binding with a NullPointerException that names the
 * absent resource.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

public final class RootActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * центральный прогресс загрузки
   */
  @NonNull
  public final ProgressBar centerRootProgress;

  /**
   * This CoordinatorLayout is a required child of the root, looked up by R.id.id__root_layer.
   */
  @NonNull
  public final CoordinatorLayout idRootLayer;

  private RootActivityBinding(@NonNull FrameLayout rootView,
      @NonNull ProgressBar centerRootProgress, @NonNull CoordinatorLayout idRootLayer) {
    this.rootView = rootView;
    this.centerRootProgress = centerRootProgress;
    this.idRootLayer = idRootLayer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RootActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RootActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here, and attaching is handled by the
    // explicit addView below.
    View root = inflater.inflate(R.layout.root_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RootActivityBinding bind(@NonNull View rootView) {
    int id;
    // Each break skips the return and reaches the error lines. id records which lookup failed.
    missingId: {
      // The progress bar is checked first, so if both children are missing the error names
      // centerRootProgress.
      id = R.id.centerRootProgress;
      ProgressBar centerRootProgress = ViewBindings.findChildViewById(rootView, id);
      if (centerRootProgress == null) {
        break missingId;
      }

      id = R.id.id__root_layer;
      CoordinatorLayout idRootLayer = ViewBindings.findChildViewById(rootView, id);
      if (idRootLayer == null) {
        break missingId;
      }

      // The root is cast only once both children are found. A root of another type then fails with
      // ClassCastException.
      return new RootActivityBinding((FrameLayout) rootView, centerRootProgress, idRootLayer);
    }
    // getResourceName turns the failing integer id into a readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
