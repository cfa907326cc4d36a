/*
 * Binds the auth_graph_cont_fragment layout, whose root is itself a FragmentContainerView exposed
 * as navhost. Both inflate overloads end in bind, which rejects null and casts the root, so no
 * child lookup is needed.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import dratalia.ru.auto3n.R;

public final class AuthGraphContFragmentBinding implements ViewBinding {
  @NonNull
  private final FragmentContainerView rootView;

  /**
   * Same object as rootView; the root view is the container itself.
   */
  @NonNull
  public final FragmentContainerView navhost;

  private AuthGraphContFragmentBinding(@NonNull FragmentContainerView rootView,
      @NonNull FragmentContainerView navhost) {
    this.rootView = rootView;
    this.navhost = navhost;
  }

  @Override
  @NonNull
  public FragmentContainerView getRoot() {
    return rootView;
  }

  @NonNull
  public static AuthGraphContFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AuthGraphContFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.auth_graph_cont_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AuthGraphContFragmentBinding bind(@NonNull View rootView) {
    // The explicit null check gives a message naming the argument instead of failing later at the
    // cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root of the given view is not a FragmentContainerView.
    FragmentContainerView navhost = (FragmentContainerView) rootView;

    return new AuthGraphContFragmentBinding((FragmentContainerView) rootView, navhost);
  }
}
