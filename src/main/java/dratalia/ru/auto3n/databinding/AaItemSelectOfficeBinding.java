/*
 * Wraps the aa_item_select_office layout, a CardView root holding a Button with id toMap, in a
 * typed holder. Both inflate paths end in bind, which is also the entry point for a view inflated
 * elsewhere. bind finds toMap and returns the holder, or throws a NullPointerException naming the
 * missing id.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

public final class AaItemSelectOfficeBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Button toMap;

  private AaItemSelectOfficeBinding(@NonNull CardView rootView, @NonNull Button toMap) {
    this.rootView = rootView;
    this.toMap = toMap;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AaItemSelectOfficeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AaItemSelectOfficeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false, so the returned view is this layout's root rather than the
    // parent. The parent only supplies layout params.
    View root = inflater.inflate(R.layout.aa_item_select_office, parent, false);
    if (attachToParent) {
      // Attaching needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AaItemSelectOfficeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labelled block lets a failed lookup jump to the shared error path while id still holds
    // the resource that was not found.
    missingId: {
      id = R.id.toMap;
      Button toMap = ViewBindings.findChildViewById(rootView, id);
      if (toMap == null) {
        break missingId;
      }

      // The cast requires the layout root to be a CardView; any other root type throws
      // ClassCastException.
      return new AaItemSelectOfficeBinding((CardView) rootView, toMap);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
