/*
 * Binds a layout made of a single CoordinatorLayout, which is returned by getRoot and also exposed
 * as idRootActivityPageContainer. Both inflate paths end in bind, and bind only validates and
 * casts the root. No child views are looked up, so the root's contents are not checked.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import dratalia.ru.auto3n.R;

public final class RootActivityPageContainerBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CoordinatorLayout idRootActivityPageContainer;

  private RootActivityPageContainerBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout idRootActivityPageContainer) {
    this.rootView = rootView;
    this.idRootActivityPageContainer = idRootActivityPageContainer;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RootActivityPageContainerBinding inflate(@NonNull LayoutInflater inflater) {
    // This is the same as calling the three-argument form with a null parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RootActivityPageContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. The parent is used for layout params, and attaching happens
    // below only when requested.
    View root = inflater.inflate(R.layout.root_activity__page_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RootActivityPageContainerBinding bind(@NonNull View rootView) {
    // A null root is rejected with the message "rootView" before any cast is tried.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The page container and the root are one object. A root of any other type throws
    // ClassCastException here.
    CoordinatorLayout idRootActivityPageContainer = (CoordinatorLayout) rootView;

    return new RootActivityPageContainerBinding((CoordinatorLayout) rootView,
        idRootActivityPageContainer);
  }
}
