/*
 * Binds a card-rooted layout that holds a single image view, exposed as idPreview. inflate
 * produces the root and bind finds the image inside it by id, throwing with the id's resource name
 * when it is absent.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

@SuppressWarnings("all")
public final class ViewVehicleImageBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView idPreview;

  private ViewVehicleImageBinding(@NonNull CardView rootView, @NonNull ImageView idPreview) {
    this.rootView = rootView;
    this.idPreview = idPreview;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVehicleImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewVehicleImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so the returned view is the card itself, which bind casts; the
    // optional addView below does the attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.view_vehicle_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewVehicleImageBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // A missing idPreview breaks to the throw below; a root that is not a CardView fails the cast
    // instead.
    missingId: {
      id = R.id.id_preview;
      ImageView idPreview = ViewBindings.findChildViewById(rootView, id);
      if (idPreview == null) {
        break missingId;
      }

      return new ViewVehicleImageBinding((CardView) rootView, idPreview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
