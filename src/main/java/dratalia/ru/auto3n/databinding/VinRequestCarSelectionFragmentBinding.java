/*
 * Binds the vin_request_car_selection_fragment layout. Its CoordinatorLayout root holds a floating
 * action button, a ButtonWithProgress, a FrameLayout container and an LRVContainerTwoBottomBars
 * list. bind looks up the four children in a fixed order, stops at the first absent one and
 * reports its ID, then exposes the root a second time as rootOfVinRequest. Callers get the tree
 * either through inflate, which builds it from the layout, or by calling bind on a view already
 * inflated from it.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.views.ButtonWithProgress;
import dratalia.ru.auto3n.modules.app.views.LRVContainerTwoBottomBars;

public final class VinRequestCarSelectionFragmentBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FloatingActionButton idActionButton;

  @NonNull
  public final ButtonWithProgress idActionButtonFullscreen;

  @NonNull
  public final FrameLayout idChildFragmentContainer;

  @NonNull
  public final LRVContainerTwoBottomBars idRecyclerView;

  @NonNull
  public final CoordinatorLayout rootOfVinRequest;

  private VinRequestCarSelectionFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FloatingActionButton idActionButton,
      @NonNull ButtonWithProgress idActionButtonFullscreen,
      @NonNull FrameLayout idChildFragmentContainer,
      @NonNull LRVContainerTwoBottomBars idRecyclerView,
      @NonNull CoordinatorLayout rootOfVinRequest) {
    this.rootView = rootView;
    this.idActionButton = idActionButton;
    this.idActionButtonFullscreen = idActionButtonFullscreen;
    this.idChildFragmentContainer = idChildFragmentContainer;
    this.idRecyclerView = idRecyclerView;
    this.rootOfVinRequest = rootOfVinRequest;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VinRequestCarSelectionFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VinRequestCarSelectionFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout root that bind casts to
    // CoordinatorLayout. With true it would be the parent.
    View root = inflater.inflate(R.layout.vin_request_car_selection_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VinRequestCarSelectionFragmentBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the error below with its ID.
    int id;
    missingId: {
      // Each step sets id before searching, so after a break id names exactly the first missing
      // view, and views later in the sequence are never checked.
      id = R.id.id_action_button;
      FloatingActionButton idActionButton = ViewBindings.findChildViewById(rootView, id);
      if (idActionButton == null) {
        break missingId;
      }

      id = R.id.id_action_button_fullscreen;
      ButtonWithProgress idActionButtonFullscreen = ViewBindings.findChildViewById(rootView, id);
      if (idActionButtonFullscreen == null) {
        break missingId;
      }

      id = R.id.id_child_fragment_container;
      FrameLayout idChildFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (idChildFragmentContainer == null) {
        break missingId;
      }

      id = R.id.id_recycler_view;
      LRVContainerTwoBottomBars idRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (idRecyclerView == null) {
        break missingId;
      }

      // rootOfVinRequest is the root itself, taken by cast and not looked up among the children,
      // so it and getRoot return the same object.
      CoordinatorLayout rootOfVinRequest = (CoordinatorLayout) rootView;

      return new VinRequestCarSelectionFragmentBinding((CoordinatorLayout) rootView, idActionButton,
          idActionButtonFullscreen, idChildFragmentContainer, idRecyclerView, rootOfVinRequest);
    }
    // Runs only after a break. getResourceName maps the failing id back to its resource name, so
    // the exception shows which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
