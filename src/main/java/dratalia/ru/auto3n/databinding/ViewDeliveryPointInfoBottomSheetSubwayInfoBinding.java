/*
 * Binds a RelativeLayout row holding a subway title text view and a distance text view. Either
 * inflate overload builds the row and calls bind, which looks up the title and then the distance,
 * and throws naming the first one that is absent. The root is cast to RelativeLayout only after
 * both lookups succeed, so a missing child is reported before a wrong root type would be.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

public final class ViewDeliveryPointInfoBottomSheetSubwayInfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Looked up first in bind. If it is missing, the distance view is not checked and only this ID
   * is reported.
   */
  @NonNull
  public final TextView idDeliveryPointPageFragmentSubwayInfoSubwayTitle;

  @NonNull
  public final TextView idViewDeliveryPointPageFragmentSubwayInfoDistance;

  private ViewDeliveryPointInfoBottomSheetSubwayInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView idDeliveryPointPageFragmentSubwayInfoSubwayTitle,
      @NonNull TextView idViewDeliveryPointPageFragmentSubwayInfoDistance) {
    this.rootView = rootView;
    this.idDeliveryPointPageFragmentSubwayInfoSubwayTitle = idDeliveryPointPageFragmentSubwayInfoSubwayTitle;
    this.idViewDeliveryPointPageFragmentSubwayInfoDistance = idViewDeliveryPointPageFragmentSubwayInfoDistance;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDeliveryPointInfoBottomSheetSubwayInfoBinding inflate(
      @NonNull LayoutInflater inflater) {
    // The one-argument form inflates without a parent, so the row gets no container layout params
    // and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDeliveryPointInfoBottomSheetSubwayInfoBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. Attaching is done by hand below, so a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.view__delivery_point_info_bottom_sheet__subway_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDeliveryPointInfoBottomSheetSubwayInfoBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so a break leaves id naming the child that failed.
    missingId: {
      id = R.id.id__delivery_point_page_fragment__subway_info__subway_title;
      TextView idDeliveryPointPageFragmentSubwayInfoSubwayTitle = ViewBindings.findChildViewById(rootView, id);
      if (idDeliveryPointPageFragmentSubwayInfoSubwayTitle == null) {
        break missingId;
      }

      id = R.id.id__view__delivery_point_page_fragment__subway_info__distance;
      TextView idViewDeliveryPointPageFragmentSubwayInfoDistance = ViewBindings.findChildViewById(rootView, id);
      if (idViewDeliveryPointPageFragmentSubwayInfoDistance == null) {
        break missingId;
      }

      return new ViewDeliveryPointInfoBottomSheetSubwayInfoBinding((RelativeLayout) rootView,
          idDeliveryPointPageFragmentSubwayInfoSubwayTitle,
          idViewDeliveryPointPageFragmentSubwayInfoDistance);
    }
    // Reached only when a lookup breaks out of the block. The failing ID's resource name goes into
    // the NullPointerException text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
