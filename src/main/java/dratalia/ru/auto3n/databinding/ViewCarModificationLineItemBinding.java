/*
 * Binds a line item layout whose root is a CardView containing a parameter name text view and a
 * parameter value text view. Either inflate overload builds the tree and then calls bind, which
 * casts the root, looks up both text views in order and throws if one is absent. The root is
 * stored twice, as rootView for getRoot and as the public idViewCarModificationLineItem, so both
 * fields refer to the same card.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

public final class ViewCarModificationLineItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Same object as rootView, exposed as a public field so callers can reach the card without
   * calling getRoot.
   */
  @NonNull
  public final CardView idViewCarModificationLineItem;

  @NonNull
  public final TextView idViewCarModificationLineItemParameterName;

  @NonNull
  public final TextView idViewCarModificationLineItemParameterValue;

  private ViewCarModificationLineItemBinding(@NonNull CardView rootView,
      @NonNull CardView idViewCarModificationLineItem,
      @NonNull TextView idViewCarModificationLineItemParameterName,
      @NonNull TextView idViewCarModificationLineItemParameterValue) {
    this.rootView = rootView;
    this.idViewCarModificationLineItem = idViewCarModificationLineItem;
    this.idViewCarModificationLineItemParameterName = idViewCarModificationLineItemParameterName;
    this.idViewCarModificationLineItemParameterValue = idViewCarModificationLineItemParameterValue;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCarModificationLineItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCarModificationLineItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching is done in the branch below and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view__car_modification__line_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCarModificationLineItemBinding bind(@NonNull View rootView) {
    // The root view is itself the line item card.
    CardView idViewCarModificationLineItem = (CardView) rootView;

    int id;
    // If the name view is found but the value view is not, id ends holding the parameter_value ID,
    // and that is the name in the exception.
    missingId: {
      id = R.id.id__view__car_modification__line_item__parameter_name;
      TextView idViewCarModificationLineItemParameterName = ViewBindings.findChildViewById(rootView, id);
      if (idViewCarModificationLineItemParameterName == null) {
        break missingId;
      }

      id = R.id.id__view__car_modification__line_item__parameter_value;
      TextView idViewCarModificationLineItemParameterValue = ViewBindings.findChildViewById(rootView, id);
      if (idViewCarModificationLineItemParameterValue == null) {
        break missingId;
      }

      // The second cast of rootView cannot fail at this point, because the same reference was
      // already cast at the start of bind.
      return new ViewCarModificationLineItemBinding((CardView) rootView, idViewCarModificationLineItem,
          idViewCarModificationLineItemParameterName, idViewCarModificationLineItemParameterValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
