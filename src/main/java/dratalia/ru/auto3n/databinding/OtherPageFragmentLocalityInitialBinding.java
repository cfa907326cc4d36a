/*
 * Binds the initial locality page layout, rooted in a CoordinatorLayout. It holds a header
 * include, an LRVContainerNBHidden list, a title TextView and a progress-bar include. It differs
 * from the plain locality binding only by the title view, which is looked up between the list and
 * the progress bar. Both includes are wrapped through their own binding classes' bind methods.
 * inflate always ends in bind, which either returns a complete instance or throws
 * NullPointerException with a resource name.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.views.LRVContainerNBHidden;

public final class OtherPageFragmentLocalityInitialBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Nested binding for the header include. Its inner views are reached through this object, not
   * through this class's fields.
   */
  @NonNull
  public final HeaderWithBackButtonBinding headerWithBackButton;

  @NonNull
  public final LRVContainerNBHidden idOtherPageFragmentLocalityPageRecyclerView;

  /**
   * The only directly bound TextView here, found under R.id.id_title.
   */
  @NonNull
  public final TextView idTitle;

  @NonNull
  public final ProgressBarGravityCenterBinding progressBarGravityCenter;

  private OtherPageFragmentLocalityInitialBinding(@NonNull CoordinatorLayout rootView,
      @NonNull HeaderWithBackButtonBinding headerWithBackButton,
      @NonNull LRVContainerNBHidden idOtherPageFragmentLocalityPageRecyclerView,
      @NonNull TextView idTitle, @NonNull ProgressBarGravityCenterBinding progressBarGravityCenter) {
    this.rootView = rootView;
    this.headerWithBackButton = headerWithBackButton;
    this.idOtherPageFragmentLocalityPageRecyclerView = idOtherPageFragmentLocalityPageRecyclerView;
    this.idTitle = idTitle;
    this.progressBarGravityCenter = progressBarGravityCenter;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OtherPageFragmentLocalityInitialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating with attachToRoot false and then calling addView lets the parent shape layout params
   * without attaching twice. When attachToParent is true, parent must not be null.
   */
  @NonNull
  public static OtherPageFragmentLocalityInitialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.other_page_fragment__locality__initial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OtherPageFragmentLocalityInitialBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so the error path can read the last id tried.
    int id;
    // Checks run in field order and stop at the first missing view; only its id is reported.
    missingId: {
      id = R.id.headerWithBackButton;
      View headerWithBackButton = ViewBindings.findChildViewById(rootView, id);
      if (headerWithBackButton == null) {
        break missingId;
      }
      // Runs the header's own bind right after its view is found. Any exception it throws comes
      // before the list, title and progress bar are checked.
      HeaderWithBackButtonBinding binding_headerWithBackButton = HeaderWithBackButtonBinding.bind(headerWithBackButton);

      id = R.id.id__other_page_fragment__locality_page__recycler_view;
      LRVContainerNBHidden idOtherPageFragmentLocalityPageRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (idOtherPageFragmentLocalityPageRecyclerView == null) {
        break missingId;
      }

      // findChildViewById returns its result through an unchecked cast. If a view under this id is
      // not a TextView, the assignment throws ClassCastException.
      id = R.id.id_title;
      TextView idTitle = ViewBindings.findChildViewById(rootView, id);
      if (idTitle == null) {
        break missingId;
      }

      id = R.id.progressBarGravityCenter;
      View progressBarGravityCenter = ViewBindings.findChildViewById(rootView, id);
      if (progressBarGravityCenter == null) {
        break missingId;
      }
      // Wraps the progress-bar include last, after every other lookup has succeeded.
      ProgressBarGravityCenterBinding binding_progressBarGravityCenter = ProgressBarGravityCenterBinding.bind(progressBarGravityCenter);

      // Casting the root here requires a CoordinatorLayout.
      return new OtherPageFragmentLocalityInitialBinding((CoordinatorLayout) rootView,
          binding_headerWithBackButton, idOtherPageFragmentLocalityPageRecyclerView, idTitle,
          binding_progressBarGravityCenter);
    }
    // Reached only by a break. id then names the view whose lookup failed, and its resource name
    // goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
