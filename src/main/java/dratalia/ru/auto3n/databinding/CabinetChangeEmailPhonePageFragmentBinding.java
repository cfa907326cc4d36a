/*
 * Binds R.layout.cabinet_change_email_phone_page_fragment, a CardView root with two Buttons, four
 * TextViews and a ProgressBar. inflate builds the hierarchy, adds it to a parent on request and
 * hands the root to bind; bind resolves the seven children by id one after another, stops at the
 * first that is absent and otherwise passes all of them, with the cast root, to the private
 * constructor.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

public final class CabinetChangeEmailPhonePageFragmentBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Button idChangeBtn;

  @NonNull
  public final TextView idEmailOrPhoneDescription;

  /**
   * Declared as TextView, so any TextView subclass in the layout, an EditText included, satisfies
   * the lookup, but only TextView methods are reachable without a cast.
   */
  @NonNull
  public final TextView idEmailOrPhoneEt;

  @NonNull
  public final TextView idEmailOrPhoneStatusTv;

  @NonNull
  public final ProgressBar idProgress;

  @NonNull
  public final Button idRemoveBtn;

  @NonNull
  public final TextView idWarningMsgTv;

  private CabinetChangeEmailPhonePageFragmentBinding(@NonNull CardView rootView,
      @NonNull Button idChangeBtn, @NonNull TextView idEmailOrPhoneDescription,
      @NonNull TextView idEmailOrPhoneEt, @NonNull TextView idEmailOrPhoneStatusTv,
      @NonNull ProgressBar idProgress, @NonNull Button idRemoveBtn,
      @NonNull TextView idWarningMsgTv) {
    this.rootView = rootView;
    this.idChangeBtn = idChangeBtn;
    this.idEmailOrPhoneDescription = idEmailOrPhoneDescription;
    this.idEmailOrPhoneEt = idEmailOrPhoneEt;
    this.idEmailOrPhoneStatusTv = idEmailOrPhoneStatusTv;
    this.idProgress = idProgress;
    this.idRemoveBtn = idRemoveBtn;
    this.idWarningMsgTv = idWarningMsgTv;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CabinetChangeEmailPhonePageFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CabinetChangeEmailPhonePageFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params only; with false the CardView root comes back, and
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.cabinet_change_email_phone_page_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CabinetChangeEmailPhonePageFragmentBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup; after a break it holds the id that failed, which the
    // code below turns into the message.
    int id;
    missingId: {
      // Checks run in this order: change button, description, text, status, progress, remove
      // button, warning text; the first absent one ends the block.
      id = R.id.id_change_btn;
      Button idChangeBtn = ViewBindings.findChildViewById(rootView, id);
      if (idChangeBtn == null) {
        break missingId;
      }

      id = R.id.id_email_or_phone_description;
      TextView idEmailOrPhoneDescription = ViewBindings.findChildViewById(rootView, id);
      if (idEmailOrPhoneDescription == null) {
        break missingId;
      }

      id = R.id.id_email_or_phone_et;
      TextView idEmailOrPhoneEt = ViewBindings.findChildViewById(rootView, id);
      if (idEmailOrPhoneEt == null) {
        break missingId;
      }

      id = R.id.id_email_or_phone_status_tv;
      TextView idEmailOrPhoneStatusTv = ViewBindings.findChildViewById(rootView, id);
      if (idEmailOrPhoneStatusTv == null) {
        break missingId;
      }

      id = R.id.id_progress;
      ProgressBar idProgress = ViewBindings.findChildViewById(rootView, id);
      if (idProgress == null) {
        break missingId;
      }

      id = R.id.id_remove_btn;
      Button idRemoveBtn = ViewBindings.findChildViewById(rootView, id);
      if (idRemoveBtn == null) {
        break missingId;
      }

      id = R.id.id_warning_msg_tv;
      TextView idWarningMsgTv = ViewBindings.findChildViewById(rootView, id);
      if (idWarningMsgTv == null) {
        break missingId;
      }

      // The CardView cast happens only here, after every child was found; a root of another type
      // throws ClassCastException.
      return new CabinetChangeEmailPhonePageFragmentBinding((CardView) rootView, idChangeBtn,
          idEmailOrPhoneDescription, idEmailOrPhoneEt, idEmailOrPhoneStatusTv, idProgress,
          idRemoveBtn, idWarningMsgTv);
    }
    // For example, a layout lacking only id_remove_btn produces "Missing required view with ID: "
    // followed by its package:id/id_remove_btn name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
