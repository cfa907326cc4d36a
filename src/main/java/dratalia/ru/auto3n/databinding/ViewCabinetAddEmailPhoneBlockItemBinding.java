/*
 * Binds a block item whose LinearLayout root holds a title, a description and a CardView in the
 * idAddBtn slot. inflate loads R.layout.view_cabinet_add_email_phone_block_item and passes the
 * root to bind. bind resolves the three children by their short ids and returns them as final
 * fields, or throws.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

public final class ViewCabinetAddEmailPhoneBlockItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as CardView, so callers get CardView methods without a cast.
   */
  @NonNull
  public final CardView idAddBtn;

  @NonNull
  public final TextView idDescription;

  @NonNull
  public final TextView idTitle;

  private ViewCabinetAddEmailPhoneBlockItemBinding(@NonNull LinearLayout rootView,
      @NonNull CardView idAddBtn, @NonNull TextView idDescription, @NonNull TextView idTitle) {
    this.rootView = rootView;
    this.idAddBtn = idAddBtn;
    this.idDescription = idDescription;
    this.idTitle = idTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCabinetAddEmailPhoneBlockItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCabinetAddEmailPhoneBlockItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here; attachToParent true needs a non-null parent for
    // the addView below.
    View root = inflater.inflate(R.layout.view_cabinet_add_email_phone_block_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCabinetAddEmailPhoneBlockItemBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which names it in the error.
    int id;
    // Checks the add button, then the description, then the title. With no add button the block
    // ends at once and reports id_add_btn.
    missingId: {
      id = R.id.id_add_btn;
      CardView idAddBtn = ViewBindings.findChildViewById(rootView, id);
      if (idAddBtn == null) {
        break missingId;
      }

      id = R.id.id_description;
      TextView idDescription = ViewBindings.findChildViewById(rootView, id);
      if (idDescription == null) {
        break missingId;
      }

      id = R.id.id_title;
      TextView idTitle = ViewBindings.findChildViewById(rootView, id);
      if (idTitle == null) {
        break missingId;
      }

      // Requires a LinearLayout root; another root type throws ClassCastException.
      return new ViewCabinetAddEmailPhoneBlockItemBinding((LinearLayout) rootView, idAddBtn,
          idDescription, idTitle);
    }
    // Only a break gets here; the id of the first missing child is turned into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
