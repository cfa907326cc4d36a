/*
 * Binds R.layout.aa_payment_success, whose root must be a CardView, and exposes only the
 * modalCancel ImageButton. inflate hands the new view to bind, which throws with the id's name if
 * modalCancel is absent and otherwise wraps the root and that button.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

public final class AaPaymentSuccessBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageButton modalCancel;

  private AaPaymentSuccessBinding(@NonNull CardView rootView, @NonNull ImageButton modalCancel) {
    this.rootView = rootView;
    this.modalCancel = modalCancel;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AaPaymentSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is given to the inflater only for layout params; attaching happens through addView
   * when attachToParent is true, and then parent must not be null.
   */
  @NonNull
  public static AaPaymentSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.aa_payment_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AaPaymentSuccessBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.modalCancel;
      ImageButton modalCancel = ViewBindings.findChildViewById(rootView, id);
      if (modalCancel == null) {
        break missingId;
      }

      // The CardView cast comes after the lookup, so a missing modalCancel is reported before a
      // wrong root type would be.
      return new AaPaymentSuccessBinding((CardView) rootView, modalCancel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
