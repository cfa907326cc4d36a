/*
 * Gives typed access to the fines receipt help layout, whose only required child is the close
 * button. inflate builds the layout and passes the root to bind, which looks up that button and
 * throws with its resource name if it is missing, or else stores it with the root.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

public final class AaHelpFinesReceiptBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton toClose;

  /**
   * Private, so instances exist only after bind has found the close button.
   */
  private AaHelpFinesReceiptBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton toClose) {
    this.rootView = rootView;
    this.toClose = toClose;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AaHelpFinesReceiptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AaHelpFinesReceiptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is only used for layout params here; attachment, if asked for, is done by the
    // next step so the layout root is what gets bound.
    View root = inflater.inflate(R.layout.aa_help_fines_receipt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AaHelpFinesReceiptBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.toClose;
      ImageButton toClose = ViewBindings.findChildViewById(rootView, id);
      // With only one lookup, the id left in id after a break is always toClose.
      if (toClose == null) {
        break missingId;
      }

      // The cast needs the layout root to be a ConstraintLayout, or it throws ClassCastException.
      return new AaHelpFinesReceiptBinding((ConstraintLayout) rootView, toClose);
    }
    // The resource name in the message reads as package:type/entry rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
