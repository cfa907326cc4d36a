/*
 * Gives typed access to one TextView inside a FrameLayout-rooted delivery block. bind finds the
 * view by ID and throws if it is absent, and both inflate overloads build the layout and pass it
 * to bind.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

public final class ViewDeliveryPointInfoBottomSheetDeliveryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView idDelivery;

  private ViewDeliveryPointInfoBottomSheetDeliveryBinding(@NonNull FrameLayout rootView,
      @NonNull TextView idDelivery) {
    this.rootView = rootView;
    this.idDelivery = idDelivery;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDeliveryPointInfoBottomSheetDeliveryBinding inflate(
      @NonNull LayoutInflater inflater) {
    // The one-argument form leaves the view detached, with no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDeliveryPointInfoBottomSheetDeliveryBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params. Attaching happens below and requires a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.view__delivery_point_info_bottom_sheet__delivery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDeliveryPointInfoBottomSheetDeliveryBinding bind(@NonNull View rootView) {
    int id;
    // This block holds one check; getting past it means id_delivery was not found beneath the
    // root.
    missingId: {
      id = R.id.id__delivery;
      TextView idDelivery = ViewBindings.findChildViewById(rootView, id);
      if (idDelivery == null) {
        break missingId;
      }

      return new ViewDeliveryPointInfoBottomSheetDeliveryBinding((FrameLayout) rootView, idDelivery);
    }
    // The resource name of the absent ID goes into the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
