/*
 * Binds a bottom sheet whose root is a CardView holding one required LRVContainerNBHidden list.
 * inflate creates the tree detached, attaches it on request and calls bind. bind exposes the root
 * under two names and looks up the list by id, throwing with the id's resource name if the list is
 * absent.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.views.LRVContainerNBHidden;

public final class MapFullscreenPageFragmentDeliveryPointsBottomSheetBinding implements ViewBinding {
  /**
   * Same object as idDeliveryPointsBottomSheet; both come from the one root passed to bind.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView idDeliveryPointsBottomSheet;

  @NonNull
  public final LRVContainerNBHidden idDeliveryPointsRecyclerView;

  private MapFullscreenPageFragmentDeliveryPointsBottomSheetBinding(@NonNull CardView rootView,
      @NonNull CardView idDeliveryPointsBottomSheet,
      @NonNull LRVContainerNBHidden idDeliveryPointsRecyclerView) {
    this.rootView = rootView;
    this.idDeliveryPointsBottomSheet = idDeliveryPointsBottomSheet;
    this.idDeliveryPointsRecyclerView = idDeliveryPointsRecyclerView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static MapFullscreenPageFragmentDeliveryPointsBottomSheetBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapFullscreenPageFragmentDeliveryPointsBottomSheetBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so the CardView root is what comes back; parent may be null here
    // when attachToParent is false.
    View root = inflater.inflate(R.layout.map_fullscreen_page_fragment__delivery_points_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapFullscreenPageFragmentDeliveryPointsBottomSheetBinding bind(
      @NonNull View rootView) {
    // A missing required view breaks out to the exception below.
    int id;
    missingId: {
      // Taken by casting the root, not by lookup, so id is not yet assigned at this point, and a
      // non-CardView root throws ClassCastException. The only break below follows the assignment
      // of id, so id is always set when the exception path runs.
      CardView idDeliveryPointsBottomSheet = (CardView) rootView;

      id = R.id.id__delivery_points__recycler_view;
      LRVContainerNBHidden idDeliveryPointsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (idDeliveryPointsRecyclerView == null) {
        break missingId;
      }

      return new MapFullscreenPageFragmentDeliveryPointsBottomSheetBinding(
          (CardView) rootView, idDeliveryPointsBottomSheet, idDeliveryPointsRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
