/*
 * Holds a layout that consists of a single ProgressBar, which serves as both the binding root and
 * the public field. inflate reads the layout, attaches it to a parent only on request, and then
 * delegates to bind. bind checks for null, casts the root and stores it twice.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import dratalia.ru.auto3n.R;

public final class ProgressBarGravityCenterBinding implements ViewBinding {
  @NonNull
  private final ProgressBar rootView;

  @NonNull
  public final ProgressBar idProgressBarGravityCenter;

  private ProgressBarGravityCenterBinding(@NonNull ProgressBar rootView,
      @NonNull ProgressBar idProgressBarGravityCenter) {
    this.rootView = rootView;
    this.idProgressBarGravityCenter = idProgressBarGravityCenter;
  }

  @Override
  @NonNull
  public ProgressBar getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressBarGravityCenterBinding inflate(@NonNull LayoutInflater inflater) {
    // This is a convenience form that uses no parent and no attach. The caller must add the
    // returned root to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgressBarGravityCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed even when attaching is off, so the root gets layout params suited to
    // that container. It is still added only by the explicit addView below.
    View root = inflater.inflate(R.layout.progress_bar__gravity_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgressBarGravityCenterBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup happens, because the root view is the progress bar. Any other root type
    // throws ClassCastException here.
    ProgressBar idProgressBarGravityCenter = (ProgressBar) rootView;

    return new ProgressBarGravityCenterBinding((ProgressBar) rootView,
        idProgressBarGravityCenter);
  }
}
