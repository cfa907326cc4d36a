/*
 * Binds the basket_history_page_fragment_alert_dialog layout, a CardView holding a header TextView
 * and two Buttons, one for cancel and one for clear. Instances come from inflate, which creates
 * the views and passes them to bind, or from bind on an existing tree. bind checks the cancel
 * button, the clear button and the header in that order and either returns a complete binding or
 * throws a NullPointerException naming the first missing id.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

public final class BasketHistoryPageFragmentAlertDialogBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Set once in bind and never null, like the other two view fields.
   */
  @NonNull
  public final Button idBasketHistoryPageFragmentAlertDialogCancelButton;

  @NonNull
  public final Button idBasketHistoryPageFragmentAlertDialogClearButton;

  @NonNull
  public final TextView idBasketHistoryPageFragmentAlertDialogHeader;

  /**
   * Private; only bind calls it, after all three lookups have returned non-null.
   */
  private BasketHistoryPageFragmentAlertDialogBinding(@NonNull CardView rootView,
      @NonNull Button idBasketHistoryPageFragmentAlertDialogCancelButton,
      @NonNull Button idBasketHistoryPageFragmentAlertDialogClearButton,
      @NonNull TextView idBasketHistoryPageFragmentAlertDialogHeader) {
    this.rootView = rootView;
    this.idBasketHistoryPageFragmentAlertDialogCancelButton = idBasketHistoryPageFragmentAlertDialogCancelButton;
    this.idBasketHistoryPageFragmentAlertDialogClearButton = idBasketHistoryPageFragmentAlertDialogClearButton;
    this.idBasketHistoryPageFragmentAlertDialogHeader = idBasketHistoryPageFragmentAlertDialogHeader;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static BasketHistoryPageFragmentAlertDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Without a parent the CardView is neither attached nor given container layout params; whoever
    // shows it must place getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BasketHistoryPageFragmentAlertDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return the CardView itself for bind; when
    // attachToParent is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.basket_history_page_fragment_alert_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BasketHistoryPageFragmentAlertDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // The cancel button is searched first, so if both buttons are missing the error names the
      // cancel button's id.
      id = R.id.id__basket_history_page_fragment_alert_dialog__cancel_button;
      Button idBasketHistoryPageFragmentAlertDialogCancelButton = ViewBindings.findChildViewById(rootView, id);
      if (idBasketHistoryPageFragmentAlertDialogCancelButton == null) {
        break missingId;
      }

      id = R.id.id__basket_history_page_fragment_alert_dialog__clear_button;
      Button idBasketHistoryPageFragmentAlertDialogClearButton = ViewBindings.findChildViewById(rootView, id);
      if (idBasketHistoryPageFragmentAlertDialogClearButton == null) {
        break missingId;
      }

      id = R.id.id__basket_history_page_fragment_alert_dialog__header;
      TextView idBasketHistoryPageFragmentAlertDialogHeader = ViewBindings.findChildViewById(rootView, id);
      if (idBasketHistoryPageFragmentAlertDialogHeader == null) {
        break missingId;
      }

      // Runs only when all three views were found; the root must be a CardView or the cast throws
      // ClassCastException.
      return new BasketHistoryPageFragmentAlertDialogBinding((CardView) rootView,
          idBasketHistoryPageFragmentAlertDialogCancelButton,
          idBasketHistoryPageFragmentAlertDialogClearButton,
          idBasketHistoryPageFragmentAlertDialogHeader);
    }
    // For example, a missing header leaves id at its value and the message ends in
    // id/id__basket_history_page_fragment_alert_dialog__header.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
