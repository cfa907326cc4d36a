/*
 * Gives typed access to the fourth toolbar variant, a ConstraintLayout root holding one
 * ImageButton, toBack; inflate builds the view and bind finds the button by ID or throws.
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

public final class AaLayoutToolbar4vBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton toBack;

  private AaLayoutToolbar4vBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton toBack) {
    this.rootView = rootView;
    this.toBack = toBack;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AaLayoutToolbar4vBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AaLayoutToolbar4vBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params without the view being attached; an attachToParent of true
    // requires a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.aa_layout_toolbar_4v, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a ConstraintLayout, else the cast throws ClassCastException; the lookup
   * searches only below the root.
   */
  @NonNull
  public static AaLayoutToolbar4vBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.toBack;
      ImageButton toBack = ViewBindings.findChildViewById(rootView, id);
      if (toBack == null) {
        break missingId;
      }

      return new AaLayoutToolbar4vBinding((ConstraintLayout) rootView, toBack);
    }
    // Reached only if toBack is absent; its numeric ID is turned into a resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
