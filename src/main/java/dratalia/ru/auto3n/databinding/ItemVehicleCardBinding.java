/*
 * Gives typed access to the item_vehicle_card layout, a FrameLayout root holding one ImageView.
 * inflate creates the views and passes the root to bind, which finds the image by id and throws if
 * it is absent.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

public final class ItemVehicleCardBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView vehicleImage;

  private ItemVehicleCardBinding(@NonNull FrameLayout rootView, @NonNull ImageView vehicleImage) {
    this.rootView = rootView;
    this.vehicleImage = vehicleImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVehicleCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVehicleCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached by the inflater, which would then return the parent instead of the root bind
    // needs; attaching is done by hand below.
    View root = inflater.inflate(R.layout.item_vehicle_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVehicleCardBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be named in the exception.
    int id;
    missingId: {
      // The id is vehicle_image while the field is vehicleImage; the lookup has to match the name
      // used in the layout.
      id = R.id.vehicle_image;
      ImageView vehicleImage = ViewBindings.findChildViewById(rootView, id);
      if (vehicleImage == null) {
        break missingId;
      }

      return new ItemVehicleCardBinding((FrameLayout) rootView, vehicleImage);
    }
    // Only reached when the single lookup failed, so the message names vehicle_image.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
