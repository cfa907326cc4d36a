/*
 * Wraps the aa_item_vehicle_modification_params layout, a CardView root with a LinearLayout
 * container inside. The root view is exposed twice: through getRoot() and through the public field
 * modification. Both inflate and bind reach the constructor only after the container lookup
 * succeeds.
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

public final class AaItemVehicleModificationParamsBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Child found under R.id.container; bind throws if it is absent.
   */
  @NonNull
  public final LinearLayout container;

  /**
   * The same object as rootView, not a separate child.
   */
  @NonNull
  public final CardView modification;

  private AaItemVehicleModificationParamsBinding(@NonNull CardView rootView,
      @NonNull LinearLayout container, @NonNull CardView modification) {
    this.rootView = rootView;
    this.container = container;
    this.modification = modification;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AaItemVehicleModificationParamsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AaItemVehicleModificationParamsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.aa_item_vehicle_modification_params, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AaItemVehicleModificationParamsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // modification is taken from the root itself rather than searched for, so this step can
      // never reach the missing-id path.
      CardView modification = (CardView) rootView;

      return new AaItemVehicleModificationParamsBinding((CardView) rootView, container,
          modification);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message names the resource that was absent, for example the container id when the layout
    // lacks it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
