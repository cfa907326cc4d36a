/*
 * Binds a LinearLayout root with seven required children: a text input field and its input layout,
 * an action button, a clear image button, two text views for adding a value, and a warning text
 * view. Three of its id constants (the input field, clear button and input layout) are the same
 * ones ViewVinRequestV3VinFrameInputFieldBinding looks up, though here the root is a LinearLayout
 * rather than a ConstraintLayout. Both inflate overloads end in bind. bind checks the children in
 * declaration order and throws on the first absent one, so a returned binding holds all seven
 * views.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import dratalia.ru.auto3n.R;

public final class ViewVinRequestV3VinFrameInputFieldV2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputEditText idVinRequestV3VinFrameInputField;

  @NonNull
  public final Button idVinRequestV3VinFrameInputFieldActionButton;

  @NonNull
  public final TextView idVinRequestV3VinFrameInputFieldAddVinFrameButton;

  @NonNull
  public final TextView idVinRequestV3VinFrameInputFieldAddVinFrameComment;

  @NonNull
  public final ImageButton idVinRequestV3VinFrameInputFieldClearButton;

  @NonNull
  public final TextInputLayout idVinRequestV3VinFrameInputFieldInputLayout;

  @NonNull
  public final TextView idWarningMsgTv;

  /**
   * Private; bind is the only caller, after all seven lookups have returned non-null views.
   */
  private ViewVinRequestV3VinFrameInputFieldV2Binding(@NonNull LinearLayout rootView,
      @NonNull TextInputEditText idVinRequestV3VinFrameInputField,
      @NonNull Button idVinRequestV3VinFrameInputFieldActionButton,
      @NonNull TextView idVinRequestV3VinFrameInputFieldAddVinFrameButton,
      @NonNull TextView idVinRequestV3VinFrameInputFieldAddVinFrameComment,
      @NonNull ImageButton idVinRequestV3VinFrameInputFieldClearButton,
      @NonNull TextInputLayout idVinRequestV3VinFrameInputFieldInputLayout,
      @NonNull TextView idWarningMsgTv) {
    this.rootView = rootView;
    this.idVinRequestV3VinFrameInputField = idVinRequestV3VinFrameInputField;
    this.idVinRequestV3VinFrameInputFieldActionButton = idVinRequestV3VinFrameInputFieldActionButton;
    this.idVinRequestV3VinFrameInputFieldAddVinFrameButton = idVinRequestV3VinFrameInputFieldAddVinFrameButton;
    this.idVinRequestV3VinFrameInputFieldAddVinFrameComment = idVinRequestV3VinFrameInputFieldAddVinFrameComment;
    this.idVinRequestV3VinFrameInputFieldClearButton = idVinRequestV3VinFrameInputFieldClearButton;
    this.idVinRequestV3VinFrameInputFieldInputLayout = idVinRequestV3VinFrameInputFieldInputLayout;
    this.idWarningMsgTv = idWarningMsgTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVinRequestV3VinFrameInputFieldV2Binding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent and no attachment: the root's layout attributes are not resolved against any
    // parent, and the caller must add the view to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewVinRequestV3VinFrameInputFieldV2Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here. Attaching manually below keeps the
    // binding rooted at the inflated view, not at the parent that an attaching inflate would
    // return.
    View root = inflater.inflate(R.layout.view_vin_request_v3_vin_frame_input_field_v2, parent, false);
    if (attachToParent) {
      // attachToParent may only be true when a parent is given, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewVinRequestV3VinFrameInputFieldV2Binding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view not found.
    int id;
    // A break leaves id at the view that was not found. A layout lacking only id_warning_msg_tv
    // passes six lookups, then breaks with id equal to R.id.id_warning_msg_tv.
    missingId: {
      id = R.id.id_vin_request_v3_vin_frame_input_field;
      TextInputEditText idVinRequestV3VinFrameInputField = ViewBindings.findChildViewById(rootView, id);
      if (idVinRequestV3VinFrameInputField == null) {
        break missingId;
      }

      id = R.id.id_vin_request_v3_vin_frame_input_field_action_button;
      Button idVinRequestV3VinFrameInputFieldActionButton = ViewBindings.findChildViewById(rootView, id);
      if (idVinRequestV3VinFrameInputFieldActionButton == null) {
        break missingId;
      }

      id = R.id.id_vin_request_v3_vin_frame_input_field_add_vin_frame_button;
      TextView idVinRequestV3VinFrameInputFieldAddVinFrameButton = ViewBindings.findChildViewById(rootView, id);
      if (idVinRequestV3VinFrameInputFieldAddVinFrameButton == null) {
        break missingId;
      }

      id = R.id.id_vin_request_v3_vin_frame_input_field_add_vin_frame_comment;
      TextView idVinRequestV3VinFrameInputFieldAddVinFrameComment = ViewBindings.findChildViewById(rootView, id);
      if (idVinRequestV3VinFrameInputFieldAddVinFrameComment == null) {
        break missingId;
      }

      id = R.id.id_vin_request_v3_vin_frame_input_field_clear_button;
      ImageButton idVinRequestV3VinFrameInputFieldClearButton = ViewBindings.findChildViewById(rootView, id);
      if (idVinRequestV3VinFrameInputFieldClearButton == null) {
        break missingId;
      }

      id = R.id.id_vin_request_v3_vin_frame_input_field_input_layout;
      TextInputLayout idVinRequestV3VinFrameInputFieldInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (idVinRequestV3VinFrameInputFieldInputLayout == null) {
        break missingId;
      }

      id = R.id.id_warning_msg_tv;
      TextView idWarningMsgTv = ViewBindings.findChildViewById(rootView, id);
      if (idWarningMsgTv == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other root type throws
      // ClassCastException even when every child was found.
      return new ViewVinRequestV3VinFrameInputFieldV2Binding((LinearLayout) rootView,
          idVinRequestV3VinFrameInputField, idVinRequestV3VinFrameInputFieldActionButton,
          idVinRequestV3VinFrameInputFieldAddVinFrameButton,
          idVinRequestV3VinFrameInputFieldAddVinFrameComment,
          idVinRequestV3VinFrameInputFieldClearButton, idVinRequestV3VinFrameInputFieldInputLayout,
          idWarningMsgTv);
    }
    // Resolves the failing id to its full resource name so the message says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
