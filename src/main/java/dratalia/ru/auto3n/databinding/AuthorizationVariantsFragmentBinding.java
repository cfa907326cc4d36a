/*
 * Binds the authorization_variants_fragment layout, whose root is a LinearLayout rather than a
 * CoordinatorLayout. Besides an ImageView and two Buttons, it finds an included header view and
 * wraps it in a HeaderWithBackButtonBinding, so the header's own views are reached through that
 * nested binding. Both inflate overloads inflate unattached, optionally add the root to the
 * parent, then call bind, which returns a full binding or throws for the first missing id.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

public final class AuthorizationVariantsFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding for the included header, not the header View itself.
   */
  @NonNull
  public final HeaderWithBackButtonBinding header;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final Button legalEntity;

  @NonNull
  public final Button privatePerson;

  private AuthorizationVariantsFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull HeaderWithBackButtonBinding header, @NonNull ImageView icon,
      @NonNull Button legalEntity, @NonNull Button privatePerson) {
    this.rootView = rootView;
    this.header = header;
    this.icon = icon;
    this.legalEntity = legalEntity;
    this.privatePerson = privatePerson;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AuthorizationVariantsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AuthorizationVariantsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return the new root for bind; when attachToParent is
    // true, parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.authorization_variants_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AuthorizationVariantsFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.header;
      // Typed as View because it is only handed on to the nested bind below.
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // Built before icon, legalEntity and privatePerson are searched.
      HeaderWithBackButtonBinding binding_header = HeaderWithBackButtonBinding.bind(header);

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.legalEntity;
      Button legalEntity = ViewBindings.findChildViewById(rootView, id);
      if (legalEntity == null) {
        break missingId;
      }

      id = R.id.privatePerson;
      Button privatePerson = ViewBindings.findChildViewById(rootView, id);
      if (privatePerson == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed; the root must be a LinearLayout or the cast
      // throws ClassCastException.
      return new AuthorizationVariantsFragmentBinding((LinearLayout) rootView, binding_header, icon,
          legalEntity, privatePerson);
    }
    // If both icon and legalEntity are missing, id still holds R.id.icon, so the message ends in
    // id/icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
