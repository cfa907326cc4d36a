/*
 * Binds a ConstraintLayout root holding a text input field, its enclosing input layout, a clear
 * image button and an info button to typed fields. Both inflate overloads end in bind, which finds
 * the four children by id in a fixed order. It throws a NullPointerException naming the first one
 * absent, so a returned binding always has all four references set.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import dratalia.ru.auto3n.R;

public final class ViewVinRequestV3VinFrameInputFieldBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextInputEditText idVinRequestV3VinFrameInputField;

  @NonNull
  public final ImageButton idVinRequestV3VinFrameInputFieldClearButton;

  @NonNull
  public final Button idVinRequestV3VinFrameInputFieldInfoButton;

  @NonNull
  public final TextInputLayout idVinRequestV3VinFrameInputFieldInputLayout;

  /**
   * Private; bind is the only caller, and only after every lookup has returned a view.
   */
  private ViewVinRequestV3VinFrameInputFieldBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputEditText idVinRequestV3VinFrameInputField,
      @NonNull ImageButton idVinRequestV3VinFrameInputFieldClearButton,
      @NonNull Button idVinRequestV3VinFrameInputFieldInfoButton,
      @NonNull TextInputLayout idVinRequestV3VinFrameInputFieldInputLayout) {
    this.rootView = rootView;
    this.idVinRequestV3VinFrameInputField = idVinRequestV3VinFrameInputField;
    this.idVinRequestV3VinFrameInputFieldClearButton = idVinRequestV3VinFrameInputFieldClearButton;
    this.idVinRequestV3VinFrameInputFieldInfoButton = idVinRequestV3VinFrameInputFieldInfoButton;
    this.idVinRequestV3VinFrameInputFieldInputLayout = idVinRequestV3VinFrameInputFieldInputLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVinRequestV3VinFrameInputFieldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewVinRequestV3VinFrameInputFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the parent only supplies layout params and the returned view
    // is the layout's own root. Attachment happens by hand below.
    View root = inflater.inflate(R.layout.view_vin_request_v3_vin_frame_input_field, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewVinRequestV3VinFrameInputFieldBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view not found.
    int id;
    // id is reassigned before every lookup, so breaking out leaves it at the failing id. For
    // example, if the edit text and clear button resolve but the info button does not, id ends as
    // R.id.id_vin_request_v3_vin_frame_input_field_info_button and the input-layout lookup never
    // runs.
    missingId: {
      id = R.id.id_vin_request_v3_vin_frame_input_field;
      TextInputEditText idVinRequestV3VinFrameInputField = ViewBindings.findChildViewById(rootView, id);
      if (idVinRequestV3VinFrameInputField == null) {
        break missingId;
      }

      id = R.id.id_vin_request_v3_vin_frame_input_field_clear_button;
      ImageButton idVinRequestV3VinFrameInputFieldClearButton = ViewBindings.findChildViewById(rootView, id);
      if (idVinRequestV3VinFrameInputFieldClearButton == null) {
        break missingId;
      }

      id = R.id.id_vin_request_v3_vin_frame_input_field_info_button;
      Button idVinRequestV3VinFrameInputFieldInfoButton = ViewBindings.findChildViewById(rootView, id);
      if (idVinRequestV3VinFrameInputFieldInfoButton == null) {
        break missingId;
      }

      id = R.id.id_vin_request_v3_vin_frame_input_field_input_layout;
      TextInputLayout idVinRequestV3VinFrameInputFieldInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (idVinRequestV3VinFrameInputFieldInputLayout == null) {
        break missingId;
      }

      // Only reached when all four children exist; the root must be a ConstraintLayout or the cast
      // throws ClassCastException.
      return new ViewVinRequestV3VinFrameInputFieldBinding((ConstraintLayout) rootView,
          idVinRequestV3VinFrameInputField, idVinRequestV3VinFrameInputFieldClearButton,
          idVinRequestV3VinFrameInputFieldInfoButton, idVinRequestV3VinFrameInputFieldInputLayout);
    }
    // Turns the numeric id into its full resource name so the exception message says which view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
