/*
 * Binds the aa_item_balance_to_payment layout, whose ConstraintLayout root holds a divider, two
 * text views and a CheckedTextView. It shares the divider and two text field names with the
 * on-account item binding and adds ordersSelection. Creation always goes through bind, either
 * directly or after one of the inflate overloads. bind looks up the four children in order and
 * throws for the first one it cannot find.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

public final class AaItemBalanceToPaymentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView fieldNameOnYourAccount;

  @NonNull
  public final TextView fieldOnYourAccount;

  /**
   * CheckedTextView keeps its own checked state, which callers read and toggle through this
   * reference.
   */
  @NonNull
  public final CheckedTextView ordersSelection;

  private AaItemBalanceToPaymentBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull TextView fieldNameOnYourAccount, @NonNull TextView fieldOnYourAccount,
      @NonNull CheckedTextView ordersSelection) {
    this.rootView = rootView;
    this.divider = divider;
    this.fieldNameOnYourAccount = fieldNameOnYourAccount;
    this.fieldOnYourAccount = fieldOnYourAccount;
    this.ordersSelection = ordersSelection;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AaItemBalanceToPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AaItemBalanceToPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced off during inflation so the returned view is always the item root.
    // Attaching, when asked, happens on the next lines.
    View root = inflater.inflate(R.layout.aa_item_balance_to_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AaItemBalanceToPaymentBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this labeled block early skips construction. id then still holds the id that failed
    // the lookup, and the code after the block uses it for the message.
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

      id = R.id.ordersSelection;
      CheckedTextView ordersSelection = ViewBindings.findChildViewById(rootView, id);
      if (ordersSelection == null) {
        break missingId;
      }

      // Reached only after all four children are found. The root cast requires a ConstraintLayout.
      return new AaItemBalanceToPaymentBinding((ConstraintLayout) rootView, divider,
          fieldNameOnYourAccount, fieldOnYourAccount, ordersSelection);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
