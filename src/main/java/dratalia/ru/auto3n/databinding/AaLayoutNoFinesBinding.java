/*
 * Gives typed access to the no-fines block, a LinearLayout root holding one TextView,
 * toAuthorization. The inflate overloads create the view and pass it to bind, which looks up the
 * TextView by ID and throws if it is absent.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

public final class AaLayoutNoFinesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, taken by casting the root in bind.
   */
  @NonNull
  public final LinearLayout noFinesBlock;

  @NonNull
  public final TextView toAuthorization;

  private AaLayoutNoFinesBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout noFinesBlock, @NonNull TextView toAuthorization) {
    this.rootView = rootView;
    this.noFinesBlock = noFinesBlock;
    this.toAuthorization = toAuthorization;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AaLayoutNoFinesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AaLayoutNoFinesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the view parent-derived layout params; a
    // non-null parent is required when attachToParent is true.
    View root = inflater.inflate(R.layout.aa_layout_no_fines, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a LinearLayout, else the cast throws ClassCastException.
   */
  @NonNull
  public static AaLayoutNoFinesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    LinearLayout noFinesBlock = (LinearLayout) rootView;

    int id;
    missingId: {
      id = R.id.toAuthorization;
      TextView toAuthorization = ViewBindings.findChildViewById(rootView, id);
      if (toAuthorization == null) {
        break missingId;
      }

      return new AaLayoutNoFinesBinding((LinearLayout) rootView, noFinesBlock, toAuthorization);
    }
    // Reached only when the lookup fails; id still holds the failing ID, and its resource name
    // goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
