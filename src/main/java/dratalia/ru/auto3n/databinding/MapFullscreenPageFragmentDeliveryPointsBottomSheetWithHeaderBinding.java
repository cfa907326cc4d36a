/*
 * Wraps the inflated delivery-points bottom sheet layout, whose root is a CardView, and keeps
 * typed references to its close button, header frame, list container and title so callers skip
 * repeated lookups. Callers get an instance from inflate, which inflates the layout and hands the
 * root to bind, or they call bind directly on a view that already holds this layout. bind resolves
 * each required child once and either returns a binding whose child fields are all non-null or
 * throws.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.views.LRVContainerNBHidden;

public final class MapFullscreenPageFragmentDeliveryPointsBottomSheetWithHeaderBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageButton idCloseBtn;

  /**
   * This is the same object as rootView, because the layout's root carries this id; bind casts the
   * root instead of searching for it.
   */
  @NonNull
  public final CardView idDeliveryPointsBottomSheetWithHeader;

  @NonNull
  public final FrameLayout idDeliveryPointsBottomSheetWithHeaderHeader;

  @NonNull
  public final LRVContainerNBHidden idDeliveryPointsRecyclerView;

  @NonNull
  public final TextView idTitle;

  private MapFullscreenPageFragmentDeliveryPointsBottomSheetWithHeaderBinding(
      @NonNull CardView rootView, @NonNull ImageButton idCloseBtn,
      @NonNull CardView idDeliveryPointsBottomSheetWithHeader,
      @NonNull FrameLayout idDeliveryPointsBottomSheetWithHeaderHeader,
      @NonNull LRVContainerNBHidden idDeliveryPointsRecyclerView, @NonNull TextView idTitle) {
    this.rootView = rootView;
    this.idCloseBtn = idCloseBtn;
    this.idDeliveryPointsBottomSheetWithHeader = idDeliveryPointsBottomSheetWithHeader;
    this.idDeliveryPointsBottomSheetWithHeaderHeader = idDeliveryPointsBottomSheetWithHeaderHeader;
    this.idDeliveryPointsRecyclerView = idDeliveryPointsRecyclerView;
    this.idTitle = idTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static MapFullscreenPageFragmentDeliveryPointsBottomSheetWithHeaderBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent the root's XML layout params are not resolved against any container, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapFullscreenPageFragmentDeliveryPointsBottomSheetWithHeaderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is given false even when attachToParent is true, so it returns the inflated
    // root rather than the parent; the parent still supplies layout params, and addView below does
    // the attaching. If attachToParent is true, parent must be non-null or addView fails.
    View root = inflater.inflate(R.layout.map_fullscreen_page_fragment__delivery_points_bottom_sheet_with_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapFullscreenPageFragmentDeliveryPointsBottomSheetWithHeaderBinding bind(
      @NonNull View rootView) {
    // A missing view breaks out with its id kept for the error below.
    int id;
    // The lookups run in a fixed order, so when several views are missing only the first one
    // checked is reported.
    missingId: {
      id = R.id.id_close_btn;
      ImageButton idCloseBtn = ViewBindings.findChildViewById(rootView, id);
      if (idCloseBtn == null) {
        break missingId;
      }

      // The root must be a CardView or this cast throws ClassCastException. That happens after the
      // close button lookup has already succeeded.
      CardView idDeliveryPointsBottomSheetWithHeader = (CardView) rootView;

      id = R.id.id__delivery_points__bottom_sheet_with_header__header;
      FrameLayout idDeliveryPointsBottomSheetWithHeaderHeader = ViewBindings.findChildViewById(rootView, id);
      if (idDeliveryPointsBottomSheetWithHeaderHeader == null) {
        break missingId;
      }

      id = R.id.id__delivery_points__recycler_view;
      LRVContainerNBHidden idDeliveryPointsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (idDeliveryPointsRecyclerView == null) {
        break missingId;
      }

      id = R.id.id_title;
      TextView idTitle = ViewBindings.findChildViewById(rootView, id);
      if (idTitle == null) {
        break missingId;
      }

      return new MapFullscreenPageFragmentDeliveryPointsBottomSheetWithHeaderBinding((CardView) rootView, idCloseBtn,
          idDeliveryPointsBottomSheetWithHeader, idDeliveryPointsBottomSheetWithHeaderHeader,
          idDeliveryPointsRecyclerView, idTitle);
    }
    // For example, a missing title gives "Missing required view with ID:
    // dratalia.ru.auto3n:id/id_title", using the package:type/entry form that getResourceName
    // returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
