/*
 * Wraps a layout whose root is itself a ProgressBar and exposes that root both through getRoot and
 * as a named public field. Both inflate overloads read the layout and pass the result to bind,
 * which casts the root and builds the immutable holder.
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

public final class ProgressBarGravityBottomBinding implements ViewBinding {
  @NonNull
  private final ProgressBar rootView;

  @NonNull
  public final ProgressBar idBottomProgressBar;

  private ProgressBarGravityBottomBinding(@NonNull ProgressBar rootView,
      @NonNull ProgressBar idBottomProgressBar) {
    this.rootView = rootView;
    this.idBottomProgressBar = idBottomProgressBar;
  }

  @Override
  @NonNull
  public ProgressBar getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressBarGravityBottomBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root gets no layout params from any container and is not
    // attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgressBarGravityBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false here, and attaching is done by hand below. A true
    // attachToParent needs a non-null parent, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.progress_bar__gravity_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgressBarGravityBottomBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root and the exposed field are the same object. A root that is not a ProgressBar fails
    // this cast with ClassCastException.
    ProgressBar idBottomProgressBar = (ProgressBar) rootView;

    return new ProgressBarGravityBottomBinding((ProgressBar) rootView, idBottomProgressBar);
  }
}
