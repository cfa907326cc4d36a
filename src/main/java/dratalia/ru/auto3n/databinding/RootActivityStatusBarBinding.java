/*
 * Binds a layout whose root is a plain View and exposes it as idRootActivityStatusBarStatusBar as
 * well as through getRoot. inflate reads the layout, optionally adds it to a parent, and hands it
 * to bind. bind only rejects null, because no cast is needed.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import dratalia.ru.auto3n.R;

public final class RootActivityStatusBarBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View idRootActivityStatusBarStatusBar;

  private RootActivityStatusBarBinding(@NonNull View rootView,
      @NonNull View idRootActivityStatusBarStatusBar) {
    this.rootView = rootView;
    this.idRootActivityStatusBarStatusBar = idRootActivityStatusBarStatusBar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RootActivityStatusBarBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached view, which the caller must place in a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RootActivityStatusBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, because addView below is called on it.
    View root = inflater.inflate(R.layout.root_activity__status_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RootActivityStatusBarBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The field is typed as View, so any root view is accepted and no ClassCastException can occur
    // here.
    View idRootActivityStatusBarStatusBar = rootView;

    return new RootActivityStatusBarBinding(rootView, idRootActivityStatusBarStatusBar);
  }
}
