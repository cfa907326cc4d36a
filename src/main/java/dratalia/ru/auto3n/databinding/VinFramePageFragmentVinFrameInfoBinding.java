/*
 * Binds an info page layout on a CoordinatorLayout root with a back ImageButton and a CardView.
 * inflate builds the layout and calls bind. bind finds the back button first and then the card,
 * throwing with the resource name of the first one missing, so a built instance has both fields
 * set.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

public final class VinFramePageFragmentVinFrameInfoBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageButton idVinFramePageFragmentVinFrameInfoBackButton;

  @NonNull
  public final CardView idYansoPonyatnoBtn;

  private VinFramePageFragmentVinFrameInfoBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageButton idVinFramePageFragmentVinFrameInfoBackButton,
      @NonNull CardView idYansoPonyatnoBtn) {
    this.rootView = rootView;
    this.idVinFramePageFragmentVinFrameInfoBackButton = idVinFramePageFragmentVinFrameInfoBackButton;
    this.idYansoPonyatnoBtn = idYansoPonyatnoBtn;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VinFramePageFragmentVinFrameInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with parent null and attachToParent false, so the root comes back unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VinFramePageFragmentVinFrameInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false in every case; parent only supplies layout params, and the root is
    // added below only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.vin_frame_page_fragment__vin_frame__info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VinFramePageFragmentVinFrameInfoBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // If both views are missing, the back button is reported, because it is looked up first.
    missingId: {
      ImageButton idVinFramePageFragmentVinFrameInfoBackButton = ViewBindings.findChildViewById(rootView, R.id.id__vin_frame_page_fragment__vin_frame__info__back_button);
      if (idVinFramePageFragmentVinFrameInfoBackButton == null) {
        id = R.id.id__vin_frame_page_fragment__vin_frame__info__back_button;
        break missingId;
      }

      CardView idYansoPonyatnoBtn = ViewBindings.findChildViewById(rootView, R.id.id__yanso_ponyatno_btn);
      if (idYansoPonyatnoBtn == null) {
        id = R.id.id__yanso_ponyatno_btn;
        break missingId;
      }

      // Throws ClassCastException if the root is not a CoordinatorLayout.
      return new VinFramePageFragmentVinFrameInfoBinding((CoordinatorLayout) rootView,
          idVinFramePageFragmentVinFrameInfoBackButton, idYansoPonyatnoBtn);
    }
    // Resolves the failing ID to its package:id/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
