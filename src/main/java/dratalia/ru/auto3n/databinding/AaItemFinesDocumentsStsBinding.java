/*
 * Inflates aa_item_fines_documents_sts and binds its LinearLayout root to a TextView, a CardView
 * and a plain View found by id. Both inflate overloads delegate to bind, which checks the three
 * ids in order and either builds the binding through the private constructor or throws on the
 * first missing one.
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

public final class AaItemFinesDocumentsStsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView stsName;

  @NonNull
  public final CardView toSts;

  /**
   * Plain View type, so any view class with this id satisfies the lookup.
   */
  @NonNull
  public final View topPadding;

  /**
   * Only bind calls this, after all three lookups returned non-null views.
   */
  private AaItemFinesDocumentsStsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView stsName, @NonNull CardView toSts, @NonNull View topPadding) {
    this.rootView = rootView;
    this.stsName = stsName;
    this.toSts = toSts;
    this.topPadding = topPadding;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AaItemFinesDocumentsStsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AaItemFinesDocumentsStsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false. A non-null parent only shapes the root's layout params, and
    // attachToParent true requires one for addView below.
    View root = inflater.inflate(R.layout.aa_item_fines_documents_sts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AaItemFinesDocumentsStsBinding bind(@NonNull View rootView) {
    int id;
    // Order is stsName, toSts, topPadding, and a null result breaks with id naming that view.
    missingId: {
      id = R.id.stsName;
      TextView stsName = ViewBindings.findChildViewById(rootView, id);
      if (stsName == null) {
        break missingId;
      }

      id = R.id.toSts;
      CardView toSts = ViewBindings.findChildViewById(rootView, id);
      if (toSts == null) {
        break missingId;
      }

      id = R.id.topPadding;
      View topPadding = ViewBindings.findChildViewById(rootView, id);
      if (topPadding == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout.
      return new AaItemFinesDocumentsStsBinding((LinearLayout) rootView, stsName, toSts, topPadding);
    }
    // Example: if topPadding is absent, the first two lookups succeed, id holds R.id.topPadding,
    // and the message ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
