/*
 * Binds a layout whose root is a TabLayout and exposes that single view as
 * idRootActivityNavigationBar as well as through getRoot. The inflate overloads read the layout,
 * attach it only on request, and pass it to bind. bind checks the root for null and casts it.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;

import dratalia.ru.auto3n.R;

public final class RootActivityNavigationBarBinding implements ViewBinding {
  @NonNull
  private final TabLayout rootView;

  @NonNull
  public final TabLayout idRootActivityNavigationBar;

  private RootActivityNavigationBarBinding(@NonNull TabLayout rootView,
      @NonNull TabLayout idRootActivityNavigationBar) {
    this.rootView = rootView;
    this.idRootActivityNavigationBar = idRootActivityNavigationBar;
  }

  @Override
  @NonNull
  public TabLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RootActivityNavigationBarBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so the TabLayout comes back detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RootActivityNavigationBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent needs a non-null parent, since addView below is called on it directly.
    View root = inflater.inflate(R.layout.root_activity__navigation_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RootActivityNavigationBarBinding bind(@NonNull View rootView) {
    // The root is checked explicitly, so a null argument fails with the message "rootView" rather
    // than at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // There are no children to find. The navigation bar is the root itself, and a non-TabLayout
    // root throws ClassCastException.
    TabLayout idRootActivityNavigationBar = (TabLayout) rootView;

    return new RootActivityNavigationBarBinding((TabLayout) rootView,
        idRootActivityNavigationBar);
  }
}
