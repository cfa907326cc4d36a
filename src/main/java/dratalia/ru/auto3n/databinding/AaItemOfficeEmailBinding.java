/*
 * Binds a FrameLayout root that also serves as btnEmail and contains one email text view. bind
 * casts the root first, then looks up email and throws a NullPointerException with its resource
 * name if it is missing.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

public final class AaItemOfficeEmailBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView, because the root view itself carries this id.
   */
  @NonNull
  public final FrameLayout btnEmail;

  @NonNull
  public final TextView email;

  private AaItemOfficeEmailBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout btnEmail,
      @NonNull TextView email) {
    this.rootView = rootView;
    this.btnEmail = btnEmail;
    this.email = email;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AaItemOfficeEmailBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's XML layout params are not resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AaItemOfficeEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the root itself is returned, then adds it to parent only on request;
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.aa_item_office_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AaItemOfficeEmailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // The cast runs before the email lookup, so a root that is not a FrameLayout throws
      // ClassCastException even if email is also missing.
      FrameLayout btnEmail = (FrameLayout) rootView;

      id = R.id.email;
      TextView email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      return new AaItemOfficeEmailBinding((FrameLayout) rootView, btnEmail, email);
    }
    // email is the only lookup, so this message always names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
