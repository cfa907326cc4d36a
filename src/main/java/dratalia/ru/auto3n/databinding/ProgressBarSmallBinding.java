/*
 * Binds a one-view layout whose root is a ProgressBar and exposes it as idButtonProgress as well
 * as through getRoot. The inflate overloads end in bind, which rejects null, casts the root and
 * returns a holder of final fields.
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

public final class ProgressBarSmallBinding implements ViewBinding {
  @NonNull
  private final ProgressBar rootView;

  @NonNull
  public final ProgressBar idButtonProgress;

  private ProgressBarSmallBinding(@NonNull ProgressBar rootView,
      @NonNull ProgressBar idButtonProgress) {
    this.rootView = rootView;
    this.idButtonProgress = idButtonProgress;
  }

  @Override
  @NonNull
  public ProgressBar getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressBarSmallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgressBarSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater. It happens in the next step, and only when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.progress_bar_small, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgressBarSmallBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a ProgressBar causes ClassCastException here instead of the null-check
    // error above.
    ProgressBar idButtonProgress = (ProgressBar) rootView;

    return new ProgressBarSmallBinding((ProgressBar) rootView, idButtonProgress);
  }
}
