/*
 * Inflates aa_item_fines_documents_pay_by_receipt and binds its LinearLayout root to one child, a
 * CardView found by id. Both inflate overloads lead to bind, the only caller of the private
 * constructor. It either returns a binding with both fields set or throws when the CardView is
 * missing.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

public final class AaItemFinesDocumentsPayByReceiptBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView toPayByReceipt;

  /**
   * Only bind calls this, after the single lookup has succeeded.
   */
  private AaItemFinesDocumentsPayByReceiptBinding(@NonNull LinearLayout rootView,
      @NonNull CardView toPayByReceipt) {
    this.rootView = rootView;
    this.toPayByReceipt = toPayByReceipt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AaItemFinesDocumentsPayByReceiptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AaItemFinesDocumentsPayByReceiptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation; parent supplies only layout params, and addView attaches
    // below if requested.
    View root = inflater.inflate(R.layout.aa_item_fines_documents_pay_by_receipt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AaItemFinesDocumentsPayByReceiptBinding bind(@NonNull View rootView) {
    int id;
    // Only one lookup runs here, so a break always leaves id equal to R.id.toPayByReceipt.
    missingId: {
      id = R.id.toPayByReceipt;
      // The generic lookup result is cast to CardView on assignment; a different view class with
      // this id fails with ClassCastException.
      CardView toPayByReceipt = ViewBindings.findChildViewById(rootView, id);
      if (toPayByReceipt == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout.
      return new AaItemFinesDocumentsPayByReceiptBinding((LinearLayout) rootView, toPayByReceipt);
    }
    // Builds the message from the full resource name of toPayByReceipt, the only id this block can
    // break on.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
