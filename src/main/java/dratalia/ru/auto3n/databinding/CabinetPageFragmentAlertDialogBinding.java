/*
 * Binds R.layout.cabinet_page_fragment__alert_dialog: a CardView root with a header TextView,
 * cancel and save Buttons, and, for each of the old and new password, an AppCompatEditText, a
 * ToggleButton and a TextInputLayout, plus a FrameLayout for the old one. inflate builds and
 * optionally attaches the root, then bind finds each of the ten children by id and passes them
 * with the cast root to the private constructor. Any missing child aborts binding with a
 * NullPointerException naming it, so no instance is built with a null field.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

import dratalia.ru.auto3n.R;

public final class CabinetPageFragmentAlertDialogBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Button idCabinetPageFragmentAlertDialogCancelButton;

  /**
   * The old and new password each have an edit text, a toggle button and a text input layout;
   * fields named New and Old are resolved from distinct ids, so they never refer to the same view.
   */
  @NonNull
  public final AppCompatEditText idCabinetPageFragmentAlertDialogEditTextNewPassword;

  @NonNull
  public final AppCompatEditText idCabinetPageFragmentAlertDialogEditTextOldPassword;

  @NonNull
  public final TextView idCabinetPageFragmentAlertDialogHeader;

  @NonNull
  public final ToggleButton idCabinetPageFragmentAlertDialogIconNewPassword;

  @NonNull
  public final ToggleButton idCabinetPageFragmentAlertDialogIconOldPassword;

  /**
   * Only the old password has a FrameLayout of its own; the new password fields have no
   * counterpart.
   */
  @NonNull
  public final FrameLayout idCabinetPageFragmentAlertDialogLayoutOldPassword;

  @NonNull
  public final Button idCabinetPageFragmentAlertDialogSaveButton;

  @NonNull
  public final TextInputLayout idCabinetPageFragmentAlertDialogTextInputLayoutNewPassword;

  @NonNull
  public final TextInputLayout idCabinetPageFragmentAlertDialogTextInputLayoutOldPassword;

  private CabinetPageFragmentAlertDialogBinding(@NonNull CardView rootView,
      @NonNull Button idCabinetPageFragmentAlertDialogCancelButton,
      @NonNull AppCompatEditText idCabinetPageFragmentAlertDialogEditTextNewPassword,
      @NonNull AppCompatEditText idCabinetPageFragmentAlertDialogEditTextOldPassword,
      @NonNull TextView idCabinetPageFragmentAlertDialogHeader,
      @NonNull ToggleButton idCabinetPageFragmentAlertDialogIconNewPassword,
      @NonNull ToggleButton idCabinetPageFragmentAlertDialogIconOldPassword,
      @NonNull FrameLayout idCabinetPageFragmentAlertDialogLayoutOldPassword,
      @NonNull Button idCabinetPageFragmentAlertDialogSaveButton,
      @NonNull TextInputLayout idCabinetPageFragmentAlertDialogTextInputLayoutNewPassword,
      @NonNull TextInputLayout idCabinetPageFragmentAlertDialogTextInputLayoutOldPassword) {
    this.rootView = rootView;
    this.idCabinetPageFragmentAlertDialogCancelButton = idCabinetPageFragmentAlertDialogCancelButton;
    this.idCabinetPageFragmentAlertDialogEditTextNewPassword = idCabinetPageFragmentAlertDialogEditTextNewPassword;
    this.idCabinetPageFragmentAlertDialogEditTextOldPassword = idCabinetPageFragmentAlertDialogEditTextOldPassword;
    this.idCabinetPageFragmentAlertDialogHeader = idCabinetPageFragmentAlertDialogHeader;
    this.idCabinetPageFragmentAlertDialogIconNewPassword = idCabinetPageFragmentAlertDialogIconNewPassword;
    this.idCabinetPageFragmentAlertDialogIconOldPassword = idCabinetPageFragmentAlertDialogIconOldPassword;
    this.idCabinetPageFragmentAlertDialogLayoutOldPassword = idCabinetPageFragmentAlertDialogLayoutOldPassword;
    this.idCabinetPageFragmentAlertDialogSaveButton = idCabinetPageFragmentAlertDialogSaveButton;
    this.idCabinetPageFragmentAlertDialogTextInputLayoutNewPassword = idCabinetPageFragmentAlertDialogTextInputLayoutNewPassword;
    this.idCabinetPageFragmentAlertDialogTextInputLayoutOldPassword = idCabinetPageFragmentAlertDialogTextInputLayoutOldPassword;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CabinetPageFragmentAlertDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CabinetPageFragmentAlertDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the CardView root itself, as bind requires; the parent, if
    // any, only shapes its layout params, and attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.cabinet_page_fragment__alert_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CabinetPageFragmentAlertDialogBinding bind(@NonNull View rootView) {
    // id keeps the last id looked up, so breaking out of the block leaves the missing one in it
    // for the message below.
    int id;
    missingId: {
      // Lookups go in alphabetical order of the id names, cancel button first and old password
      // TextInputLayout last; when several views are missing, only the earliest in this order is
      // reported.
      id = R.id.id__cabinet_page_fragment_alert_dialog__cancel_button;
      Button idCabinetPageFragmentAlertDialogCancelButton = ViewBindings.findChildViewById(rootView, id);
      if (idCabinetPageFragmentAlertDialogCancelButton == null) {
        break missingId;
      }

      id = R.id.id__cabinet_page_fragment_alert_dialog__edit_text_new_password;
      // AppCompatEditText is the declared type, so the layout must use that class or a subclass of
      // it under these ids.
      AppCompatEditText idCabinetPageFragmentAlertDialogEditTextNewPassword = ViewBindings.findChildViewById(rootView, id);
      if (idCabinetPageFragmentAlertDialogEditTextNewPassword == null) {
        break missingId;
      }

      id = R.id.id__cabinet_page_fragment_alert_dialog__edit_text_old_password;
      AppCompatEditText idCabinetPageFragmentAlertDialogEditTextOldPassword = ViewBindings.findChildViewById(rootView, id);
      if (idCabinetPageFragmentAlertDialogEditTextOldPassword == null) {
        break missingId;
      }

      id = R.id.id__cabinet_page_fragment_alert_dialog__header;
      TextView idCabinetPageFragmentAlertDialogHeader = ViewBindings.findChildViewById(rootView, id);
      if (idCabinetPageFragmentAlertDialogHeader == null) {
        break missingId;
      }

      id = R.id.id__cabinet_page_fragment_alert_dialog__icon_new_password;
      // A view of another class under one of these ids throws ClassCastException at this
      // assignment rather than counting as missing.
      ToggleButton idCabinetPageFragmentAlertDialogIconNewPassword = ViewBindings.findChildViewById(rootView, id);
      if (idCabinetPageFragmentAlertDialogIconNewPassword == null) {
        break missingId;
      }

      id = R.id.id__cabinet_page_fragment_alert_dialog__icon_old_password;
      ToggleButton idCabinetPageFragmentAlertDialogIconOldPassword = ViewBindings.findChildViewById(rootView, id);
      if (idCabinetPageFragmentAlertDialogIconOldPassword == null) {
        break missingId;
      }

      // Lookup goes by id regardless of visibility, so a FrameLayout set to gone still satisfies
      // this check.
      id = R.id.id__cabinet_page_fragment_alert_dialog__layout_old_password;
      FrameLayout idCabinetPageFragmentAlertDialogLayoutOldPassword = ViewBindings.findChildViewById(rootView, id);
      if (idCabinetPageFragmentAlertDialogLayoutOldPassword == null) {
        break missingId;
      }

      id = R.id.id__cabinet_page_fragment_alert_dialog__save_button;
      Button idCabinetPageFragmentAlertDialogSaveButton = ViewBindings.findChildViewById(rootView, id);
      if (idCabinetPageFragmentAlertDialogSaveButton == null) {
        break missingId;
      }

      id = R.id.id__cabinet_page_fragment_alert_dialog__text_input_layout_new_password;
      TextInputLayout idCabinetPageFragmentAlertDialogTextInputLayoutNewPassword = ViewBindings.findChildViewById(rootView, id);
      if (idCabinetPageFragmentAlertDialogTextInputLayoutNewPassword == null) {
        break missingId;
      }

      id = R.id.id__cabinet_page_fragment_alert_dialog__text_input_layout_old_password;
      TextInputLayout idCabinetPageFragmentAlertDialogTextInputLayoutOldPassword = ViewBindings.findChildViewById(rootView, id);
      if (idCabinetPageFragmentAlertDialogTextInputLayoutOldPassword == null) {
        break missingId;
      }

      // The root is cast to CardView only here; a root of another class passes all ten lookups and
      // then throws ClassCastException.
      return new CabinetPageFragmentAlertDialogBinding((CardView) rootView,
          idCabinetPageFragmentAlertDialogCancelButton,
          idCabinetPageFragmentAlertDialogEditTextNewPassword,
          idCabinetPageFragmentAlertDialogEditTextOldPassword, idCabinetPageFragmentAlertDialogHeader,
          idCabinetPageFragmentAlertDialogIconNewPassword, idCabinetPageFragmentAlertDialogIconOldPassword,
          idCabinetPageFragmentAlertDialogLayoutOldPassword,
          idCabinetPageFragmentAlertDialogSaveButton,
          idCabinetPageFragmentAlertDialogTextInputLayoutNewPassword,
          idCabinetPageFragmentAlertDialogTextInputLayoutOldPassword);
    }
    // For example, with the header missing but the cancel button and both edit texts present, the
    // block breaks at the fourth check and the message ends with the header's package:id name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
