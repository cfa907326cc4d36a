/*
 * Gives typed access to a row layout that shows one attribute as a name text and a value text
 * under a LinearLayout root. inflate builds the row and passes its root to bind, which finds both
 * texts in order and throws naming the first one missing. Each instance holds its row's views in
 * final fields, so separate rows need separate bindings.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

public final class AaItemAttributePairBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView attributeName;

  @NonNull
  public final TextView attributeValue;

  /**
   * Private, so only bind, after both lookups succeed, creates an instance.
   */
  private AaItemAttributePairBinding(@NonNull LinearLayout rootView,
      @NonNull TextView attributeName, @NonNull TextView attributeValue) {
    this.rootView = rootView;
    this.attributeName = attributeName;
    this.attributeValue = attributeValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AaItemAttributePairBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AaItemAttributePairBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A list adapter would normally pass its parent here with attachToParent false, so the row
    // gets the right layout params but the list still owns adding it.
    View root = inflater.inflate(R.layout.aa_item_attribute_pair, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AaItemAttributePairBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      // id holds the current lookup, so after a break it names the view that was missing.
      id = R.id.attributeName;
      TextView attributeName = ViewBindings.findChildViewById(rootView, id);
      if (attributeName == null) {
        break missingId;
      }

      // Checked after attributeName, so when both are absent the message names attributeName.
      id = R.id.attributeValue;
      TextView attributeValue = ViewBindings.findChildViewById(rootView, id);
      if (attributeValue == null) {
        break missingId;
      }

      // The cast needs the row root to be a LinearLayout, or it throws ClassCastException.
      return new AaItemAttributePairBinding((LinearLayout) rootView, attributeName, attributeValue);
    }
    // getResourceName gives the package:type/entry form of the failing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
