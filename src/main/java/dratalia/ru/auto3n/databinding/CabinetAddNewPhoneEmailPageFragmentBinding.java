/*
 * Binds R.layout.cabinet_add_new_phone_email_page_fragment, a CardView root holding a
 * TextInputLayout, an AppCompatEditText, a ProgressBar and two TextViews. inflate creates the
 * root, attaches it on request and passes it to bind, which looks up the five children by id in a
 * fixed order and builds the object only if all are found. A missing child ends in a
 * NullPointerException naming the first absent id.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

import dratalia.ru.auto3n.R;

public final class CabinetAddNewPhoneEmailPageFragmentBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextInputLayout idHint;

  @NonNull
  public final TextView idPhoneEmailDescription;

  @NonNull
  public final AppCompatEditText idPhoneEmailEt;

  @NonNull
  public final ProgressBar idProgress;

  @NonNull
  public final TextView idTitleDescription;

  private CabinetAddNewPhoneEmailPageFragmentBinding(@NonNull CardView rootView,
      @NonNull TextInputLayout idHint, @NonNull TextView idPhoneEmailDescription,
      @NonNull AppCompatEditText idPhoneEmailEt, @NonNull ProgressBar idProgress,
      @NonNull TextView idTitleDescription) {
    this.rootView = rootView;
    this.idHint = idHint;
    this.idPhoneEmailDescription = idPhoneEmailDescription;
    this.idPhoneEmailEt = idPhoneEmailEt;
    this.idProgress = idProgress;
    this.idTitleDescription = idTitleDescription;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CabinetAddNewPhoneEmailPageFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CabinetAddNewPhoneEmailPageFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the CardView root rather than the parent, which
    // is what bind needs; the parent still supplies layout params.
    View root = inflater.inflate(R.layout.cabinet_add_new_phone_email_page_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CabinetAddNewPhoneEmailPageFragmentBinding bind(@NonNull View rootView) {
    // Unlike the FrameLayout bindings, the root is not cast until the constructor call, so a
    // non-CardView root passes all lookups and then throws ClassCastException.
    int id;
    missingId: {
      // Order matters only for the error: with id_hint present but id_phone_email_description and
      // id_progress both absent, the block breaks at the description and its name is reported.
      id = R.id.id_hint;
      TextInputLayout idHint = ViewBindings.findChildViewById(rootView, id);
      if (idHint == null) {
        break missingId;
      }

      id = R.id.id_phone_email_description;
      TextView idPhoneEmailDescription = ViewBindings.findChildViewById(rootView, id);
      if (idPhoneEmailDescription == null) {
        break missingId;
      }

      id = R.id.id_phone_email_et;
      AppCompatEditText idPhoneEmailEt = ViewBindings.findChildViewById(rootView, id);
      if (idPhoneEmailEt == null) {
        break missingId;
      }

      id = R.id.id_progress;
      ProgressBar idProgress = ViewBindings.findChildViewById(rootView, id);
      if (idProgress == null) {
        break missingId;
      }

      id = R.id.id_title_description;
      TextView idTitleDescription = ViewBindings.findChildViewById(rootView, id);
      if (idTitleDescription == null) {
        break missingId;
      }

      return new CabinetAddNewPhoneEmailPageFragmentBinding((CardView) rootView, idHint,
          idPhoneEmailDescription, idPhoneEmailEt, idProgress, idTitleDescription);
    }
    // getResourceName turns the int id into a package:id/entry string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
