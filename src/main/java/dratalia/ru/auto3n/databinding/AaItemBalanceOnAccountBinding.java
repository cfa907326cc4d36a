/*
 * Holds typed references to the views of one inflated aa_item_balance_on_account layout: its root
 * ConstraintLayout, a divider and two text views. Both inflate overloads build the view tree and
 * pass it to bind. bind looks up each child by id once and throws if any is missing. All
 * references are final and set only by the private constructor, so a built binding always holds a
 * full set of views.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

public final class AaItemBalanceOnAccountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView fieldNameOnYourAccount;

  @NonNull
  public final TextView fieldOnYourAccount;

  private AaItemBalanceOnAccountBinding(@NonNull ConstraintLayout rootView,
      @NonNull View divider, @NonNull TextView fieldNameOnYourAccount,
      @NonNull TextView fieldOnYourAccount) {
    this.rootView = rootView;
    this.divider = divider;
    this.fieldNameOnYourAccount = fieldNameOnYourAccount;
    this.fieldOnYourAccount = fieldOnYourAccount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AaItemBalanceOnAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AaItemBalanceOnAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when attaching. The parent still supplies layout
    // params, but the returned view is the layout root, not the parent, and the attach is done by
    // hand below.
    View root = inflater.inflate(R.layout.aa_item_balance_on_account, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent fails here, so that combination needs a real
      // parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AaItemBalanceOnAccountBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching. A break out of this block therefore leaves id
    // naming the first view that was not found, and the code after the block reports exactly that
    // one.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.fieldNameOnYourAccount;
      TextView fieldNameOnYourAccount = ViewBindings.findChildViewById(rootView, id);
      if (fieldNameOnYourAccount == null) {
        break missingId;
      }

      id = R.id.fieldOnYourAccount;
      TextView fieldOnYourAccount = ViewBindings.findChildViewById(rootView, id);
      if (fieldOnYourAccount == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed to bind is not a ConstraintLayout.
      return new AaItemBalanceOnAccountBinding((ConstraintLayout) rootView, divider,
          fieldNameOnYourAccount, fieldOnYourAccount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
