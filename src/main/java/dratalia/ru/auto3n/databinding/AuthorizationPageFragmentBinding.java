/*
 * Binds the authorization_page_fragment layout, whose only referenced view is its root, so the
 * binding holds the same CoordinatorLayout twice: as rootView and as
 * idAuthorizationPageFragmentRoot. Both inflate overloads end in bind, which does no child lookups
 * and fails only on a null or wrongly typed root.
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

public final class AuthorizationPageFragmentBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Points to the same object as getRoot().
   */
  @NonNull
  public final CoordinatorLayout idAuthorizationPageFragmentRoot;

  private AuthorizationPageFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout idAuthorizationPageFragmentRoot) {
    this.rootView = rootView;
    this.idAuthorizationPageFragmentRoot = idAuthorizationPageFragmentRoot;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AuthorizationPageFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AuthorizationPageFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.authorization_page_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AuthorizationPageFragmentBinding bind(@NonNull View rootView) {
    // Needed because no lookup touches rootView here and casting null succeeds, so without this
    // check a null root would produce a binding whose fields are null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout's root is not a CoordinatorLayout.
    CoordinatorLayout idAuthorizationPageFragmentRoot = (CoordinatorLayout) rootView;

    return new AuthorizationPageFragmentBinding((CoordinatorLayout) rootView,
        idAuthorizationPageFragmentRoot);
  }
}
