/*
 * Binds the new-password page of password recovery, exposing a RelativeLayout container, an entry
 * button, a RecyclerView and the CoordinatorLayout root itself. inflate inflates the page layout
 * and passes the root to bind. bind resolves the three children by id, then reuses the root for
 * the fourth field instead of searching for it. Construction happens only once every lookup
 * succeeds, and a failed lookup throws with the missing view's resource name.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

public final class PasswordRecoveryNewPasswordPageFragmentBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RelativeLayout idPasswordRecoveryEnterCodePageFragmentFragmentContainer;

  @NonNull
  public final Button idPasswordRecoveryNewPasswordPageFragmentEntryButton;

  @NonNull
  public final RecyclerView idPasswordRecoveryNewPasswordPageFragmentRecyclerView;

  /**
   * Always the same object as rootView and as the value of getRoot, since bind fills both from the
   * one root.
   */
  @NonNull
  public final CoordinatorLayout idPasswordRecoveryNewPasswordPageFragmentRoot;

  private PasswordRecoveryNewPasswordPageFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RelativeLayout idPasswordRecoveryEnterCodePageFragmentFragmentContainer,
      @NonNull Button idPasswordRecoveryNewPasswordPageFragmentEntryButton,
      @NonNull RecyclerView idPasswordRecoveryNewPasswordPageFragmentRecyclerView,
      @NonNull CoordinatorLayout idPasswordRecoveryNewPasswordPageFragmentRoot) {
    this.rootView = rootView;
    this.idPasswordRecoveryEnterCodePageFragmentFragmentContainer = idPasswordRecoveryEnterCodePageFragmentFragmentContainer;
    this.idPasswordRecoveryNewPasswordPageFragmentEntryButton = idPasswordRecoveryNewPasswordPageFragmentEntryButton;
    this.idPasswordRecoveryNewPasswordPageFragmentRecyclerView = idPasswordRecoveryNewPasswordPageFragmentRecyclerView;
    this.idPasswordRecoveryNewPasswordPageFragmentRoot = idPasswordRecoveryNewPasswordPageFragmentRoot;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PasswordRecoveryNewPasswordPageFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PasswordRecoveryNewPasswordPageFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.password_recovery_new_password_page_fragment, parent, false);
    // Attaching by hand after inflating with attach set to false means bind always receives the
    // layout's own root, not the parent. With attachToParent true, the parent must not be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PasswordRecoveryNewPasswordPageFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.id__password_recovery_enter_code_page_fragment__fragment_container;
      RelativeLayout idPasswordRecoveryEnterCodePageFragmentFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (idPasswordRecoveryEnterCodePageFragmentFragmentContainer == null) {
        break missingId;
      }

      id = R.id.id__password_recovery_new_password_page_fragment__entry_button;
      Button idPasswordRecoveryNewPasswordPageFragmentEntryButton = ViewBindings.findChildViewById(rootView, id);
      if (idPasswordRecoveryNewPasswordPageFragmentEntryButton == null) {
        break missingId;
      }

      id = R.id.id__password_recovery_new_password_page_fragment__recycler_view;
      RecyclerView idPasswordRecoveryNewPasswordPageFragmentRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (idPasswordRecoveryNewPasswordPageFragmentRecyclerView == null) {
        break missingId;
      }

      // This field is filled from rootView itself rather than by a lookup, so this step never
      // breaks out of the block. A root that is not a CoordinatorLayout fails the cast with a
      // ClassCastException instead of the missing-id error.
      CoordinatorLayout idPasswordRecoveryNewPasswordPageFragmentRoot = (CoordinatorLayout) rootView;

      return new PasswordRecoveryNewPasswordPageFragmentBinding((CoordinatorLayout) rootView,
          idPasswordRecoveryEnterCodePageFragmentFragmentContainer,
          idPasswordRecoveryNewPasswordPageFragmentEntryButton,
          idPasswordRecoveryNewPasswordPageFragmentRecyclerView,
          idPasswordRecoveryNewPasswordPageFragmentRoot);
    }
    // Reached only through a break, so id is the identifier of whichever looked-up child was
    // absent. For example, it is the recycler view's id when the container and button were found
    // but the recycler view was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
