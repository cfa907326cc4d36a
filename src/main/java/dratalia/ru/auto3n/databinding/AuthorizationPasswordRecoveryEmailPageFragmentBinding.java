/*
 * Binds the authorization_password_recovery_email_page_fragment layout: a CoordinatorLayout root
 * that also fills the idAuthorizationPasswordRecoveryEmailPageFragmentRoot field, a TextView, a
 * Button, and an included entry-button view wrapped in a BottomButtonRoundCornersBinding. inflate
 * builds the view tree and hands it to bind; bind resolves the views in order and returns a
 * binding only when all are present, otherwise it throws naming the first missing id.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

public final class AuthorizationPasswordRecoveryEmailPageFragmentBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Holds a nested binding for the included layout, not a View, so the views inside that layout
   * are reached through this object.
   */
  @NonNull
  public final BottomButtonRoundCornersBinding idAuthorizationPasswordRecoveryEmailPageFragmentEntryButton;

  /**
   * Same object as rootView; kept as its own field so the root can be used by this name.
   */
  @NonNull
  public final CoordinatorLayout idAuthorizationPasswordRecoveryEmailPageFragmentRoot;

  @NonNull
  public final TextView idAuthorizationPasswordRecoveryEmailPageFragmentText;

  @NonNull
  public final Button idRecoveryPassword;

  private AuthorizationPasswordRecoveryEmailPageFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull BottomButtonRoundCornersBinding idAuthorizationPasswordRecoveryEmailPageFragmentEntryButton,
      @NonNull CoordinatorLayout idAuthorizationPasswordRecoveryEmailPageFragmentRoot,
      @NonNull TextView idAuthorizationPasswordRecoveryEmailPageFragmentText,
      @NonNull Button idRecoveryPassword) {
    this.rootView = rootView;
    this.idAuthorizationPasswordRecoveryEmailPageFragmentEntryButton = idAuthorizationPasswordRecoveryEmailPageFragmentEntryButton;
    this.idAuthorizationPasswordRecoveryEmailPageFragmentRoot = idAuthorizationPasswordRecoveryEmailPageFragmentRoot;
    this.idAuthorizationPasswordRecoveryEmailPageFragmentText = idAuthorizationPasswordRecoveryEmailPageFragmentText;
    this.idRecoveryPassword = idRecoveryPassword;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AuthorizationPasswordRecoveryEmailPageFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AuthorizationPasswordRecoveryEmailPageFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so that bind gets the new root rather than the parent; attaching, if
    // asked for, is done by addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.authorization_password_recovery_email_page_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AuthorizationPasswordRecoveryEmailPageFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.id__authorization_password_recovery_email_page_fragment__entry_button;
      // Looked up as a plain View because only the included layout's root is needed here; it is
      // passed to the nested bind right after the null check.
      View idAuthorizationPasswordRecoveryEmailPageFragmentEntryButton = ViewBindings.findChildViewById(rootView, id);
      if (idAuthorizationPasswordRecoveryEmailPageFragmentEntryButton == null) {
        break missingId;
      }
      // The field stores this nested binding instead of the found view, and it is created before
      // the text and button lookups run.
      BottomButtonRoundCornersBinding binding_idAuthorizationPasswordRecoveryEmailPageFragmentEntryButton = BottomButtonRoundCornersBinding.bind(idAuthorizationPasswordRecoveryEmailPageFragmentEntryButton);

      // No lookup is done for this field: the root is reused, so the cast is its only check and a
      // wrong root type throws ClassCastException.
      CoordinatorLayout idAuthorizationPasswordRecoveryEmailPageFragmentRoot = (CoordinatorLayout) rootView;

      id = R.id.id__authorization_password_recovery_email_page_fragment__text;
      TextView idAuthorizationPasswordRecoveryEmailPageFragmentText = ViewBindings.findChildViewById(rootView, id);
      if (idAuthorizationPasswordRecoveryEmailPageFragmentText == null) {
        break missingId;
      }

      id = R.id.id_recovery_password;
      Button idRecoveryPassword = ViewBindings.findChildViewById(rootView, id);
      if (idRecoveryPassword == null) {
        break missingId;
      }

      return new AuthorizationPasswordRecoveryEmailPageFragmentBinding((CoordinatorLayout) rootView,
          binding_idAuthorizationPasswordRecoveryEmailPageFragmentEntryButton, idAuthorizationPasswordRecoveryEmailPageFragmentRoot, idAuthorizationPasswordRecoveryEmailPageFragmentText,
          idRecoveryPassword);
    }
    // For example, if the TextView is missing, id still holds its id and the message ends in
    // id/id__authorization_password_recovery_email_page_fragment__text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
