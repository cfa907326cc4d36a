/*
 * Wraps the view tree of the vin_frame_page_fragment__vin_frame_page layout. Its root is a
 * CoordinatorLayout with one required child of type LRVContainerTwoBottomBars. Both inflate
 * overloads lead into bind, which looks the child up by ID and throws if it is absent, so the
 * private constructor only ever receives a non-null child.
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
import dratalia.ru.auto3n.modules.app.views.LRVContainerTwoBottomBars;

public final class VinFramePageFragmentVinFramePageBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LRVContainerTwoBottomBars idRecyclerView;

  private VinFramePageFragmentVinFramePageBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LRVContainerTwoBottomBars idRecyclerView) {
    this.rootView = rootView;
    this.idRecyclerView = idRecyclerView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VinFramePageFragmentVinFramePageBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VinFramePageFragmentVinFramePageBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater take layout params from the
    // parent without attaching the view. Attaching is done by hand below, so bind always gets the
    // layout root and never the parent.
    View root = inflater.inflate(R.layout.vin_frame_page_fragment__vin_frame_page, parent, false);
    if (attachToParent) {
      // attachToParent may be true only with a non-null parent, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VinFramePageFragmentVinFramePageBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the error below with its ID.
    int id;
    missingId: {
      id = R.id.id_recycler_view;
      LRVContainerTwoBottomBars idRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (idRecyclerView == null) {
        break missingId;
      }

      return new VinFramePageFragmentVinFramePageBinding((CoordinatorLayout) rootView,
          idRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
