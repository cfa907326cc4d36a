/*
 * Binds a dialog button bar whose root is a RelativeLayout, holding a negative and a positive
 * button. Inflate creates the tree and hands its root to bind, which looks up both buttons by id
 * in order. A missing button ends the labelled block and raises a NullPointerException that names
 * the button's resource.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

public final class ViewDialogButtonsLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button idNegativeButton;

  @NonNull
  public final Button idPositiveBtn;

  private ViewDialogButtonsLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull Button idNegativeButton, @NonNull Button idPositiveBtn) {
    this.rootView = rootView;
    this.idNegativeButton = idNegativeButton;
    this.idPositiveBtn = idPositiveBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDialogButtonsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDialogButtonsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the result is the layout root, not the parent; the parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.view__dialog_buttons_layout, parent, false);
    if (attachToParent) {
      // Taken only when attachToParent is true, so a non-null parent is required then.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDialogButtonsLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup, so after a break it holds the first missing button's
    // id. If the negative button is present but the positive one is absent, the message names
    // id_positive_btn.
    missingId: {
      id = R.id.id_negative_button;
      Button idNegativeButton = ViewBindings.findChildViewById(rootView, id);
      if (idNegativeButton == null) {
        break missingId;
      }

      id = R.id.id_positive_btn;
      Button idPositiveBtn = ViewBindings.findChildViewById(rootView, id);
      if (idPositiveBtn == null) {
        break missingId;
      }

      // Only reached when both buttons were found; a root that is not a RelativeLayout fails this
      // cast with ClassCastException.
      return new ViewDialogButtonsLayoutBinding((RelativeLayout) rootView, idNegativeButton,
          idPositiveBtn);
    }
    // Converts the last attempted id into its resource name so the exception names the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
