/*
 * Binds the locality page layout, rooted in a CoordinatorLayout, to a header include, an
 * LRVContainerNBHidden list and a progress-bar include. The two includes are found by id and then
 * wrapped through their own binding classes' bind methods. Callers therefore reach the views
 * inside them through nested binding objects. inflate always ends in bind, which throws
 * NullPointerException naming the first id it cannot find.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.views.LRVContainerNBHidden;

public final class OtherPageFragmentLocalityBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Holds the binding built from the view under R.id.headerWithBackButton, not that view itself.
   */
  @NonNull
  public final HeaderWithBackButtonBinding headerWithBackButton;

  @NonNull
  public final LRVContainerNBHidden idOtherPageFragmentLocalityPageRecyclerView;

  @NonNull
  public final ProgressBarGravityCenterBinding progressBarGravityCenter;

  private OtherPageFragmentLocalityBinding(@NonNull CoordinatorLayout rootView,
      @NonNull HeaderWithBackButtonBinding headerWithBackButton,
      @NonNull LRVContainerNBHidden idOtherPageFragmentLocalityPageRecyclerView,
      @NonNull ProgressBarGravityCenterBinding progressBarGravityCenter) {
    this.rootView = rootView;
    this.headerWithBackButton = headerWithBackButton;
    this.idOtherPageFragmentLocalityPageRecyclerView = idOtherPageFragmentLocalityPageRecyclerView;
    this.progressBarGravityCenter = progressBarGravityCenter;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OtherPageFragmentLocalityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only supplies layout params during inflation. Attaching happens separately through
   * addView, so attachToParent true needs a non-null parent.
   */
  @NonNull
  public static OtherPageFragmentLocalityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.other_page_fragment__locality, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OtherPageFragmentLocalityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.headerWithBackButton;
      View headerWithBackButton = ViewBindings.findChildViewById(rootView, id);
      if (headerWithBackButton == null) {
        break missingId;
      }
      // The nested bind runs before the list and progress bar are looked up. Any exception it
      // throws surfaces before those later ids are checked.
      HeaderWithBackButtonBinding binding_headerWithBackButton = HeaderWithBackButtonBinding.bind(headerWithBackButton);

      id = R.id.id__other_page_fragment__locality_page__recycler_view;
      LRVContainerNBHidden idOtherPageFragmentLocalityPageRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (idOtherPageFragmentLocalityPageRecyclerView == null) {
        break missingId;
      }

      id = R.id.progressBarGravityCenter;
      // Looked up as a plain View, because only the nested binding needs its concrete type.
      View progressBarGravityCenter = ViewBindings.findChildViewById(rootView, id);
      if (progressBarGravityCenter == null) {
        break missingId;
      }
      ProgressBarGravityCenterBinding binding_progressBarGravityCenter = ProgressBarGravityCenterBinding.bind(progressBarGravityCenter);

      // The root must be a CoordinatorLayout. Any other type fails this cast with
      // ClassCastException.
      return new OtherPageFragmentLocalityBinding((CoordinatorLayout) rootView,
          binding_headerWithBackButton, idOtherPageFragmentLocalityPageRecyclerView,
          binding_progressBarGravityCenter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
