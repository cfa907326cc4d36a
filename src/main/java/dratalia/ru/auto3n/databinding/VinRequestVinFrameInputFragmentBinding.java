/*
 * Binds the vin_request_vin_frame_input_fragment layout. Its CoordinatorLayout root holds an
 * action button, a child fragment container, a scroll view and two included sub-layouts, a car
 * title and a photos container. bind walks the five children in a fixed order and throws, naming
 * the first child it cannot find. Direct views are stored as found, while each included view is
 * wrapped in its own binding class. inflate only builds the tree and defers to bind, so both entry
 * points run the same checks.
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

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.views.ButtonWithProgress;
import dratalia.ru.auto3n.modules.app.views.LNestedScrollViewNBHidden;

public final class VinRequestVinFrameInputFragmentBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ButtonWithProgress idActionButton;

  /**
   * Holds a nested binding wrapped around the view found under id_car_title, not the view itself;
   * idPhotosContainer below works the same way with id_photos_container.
   */
  @NonNull
  public final ViewVinRequestV3CarTitleV2Binding idCarTitle;

  @NonNull
  public final FrameLayout idChildFragmentContainer;

  @NonNull
  public final ViewVinRequestV3PhotosContainerItemBinding idPhotosContainer;

  @NonNull
  public final LNestedScrollViewNBHidden idScrollView;

  private VinRequestVinFrameInputFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ButtonWithProgress idActionButton,
      @NonNull ViewVinRequestV3CarTitleV2Binding idCarTitle,
      @NonNull FrameLayout idChildFragmentContainer,
      @NonNull ViewVinRequestV3PhotosContainerItemBinding idPhotosContainer,
      @NonNull LNestedScrollViewNBHidden idScrollView) {
    this.rootView = rootView;
    this.idActionButton = idActionButton;
    this.idCarTitle = idCarTitle;
    this.idChildFragmentContainer = idChildFragmentContainer;
    this.idPhotosContainer = idPhotosContainer;
    this.idScrollView = idScrollView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VinRequestVinFrameInputFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VinRequestVinFrameInputFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.vin_request_vin_frame_input_fragment, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, since the view is added to it by hand here
      // after inflation.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VinRequestVinFrameInputFragmentBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the error below with its ID.
    int id;
    missingId: {
      id = R.id.id_action_button;
      ButtonWithProgress idActionButton = ViewBindings.findChildViewById(rootView, id);
      if (idActionButton == null) {
        break missingId;
      }

      id = R.id.id_car_title;
      // The included view is only checked for presence here;
      // ViewVinRequestV3CarTitleV2Binding.bind turns it into a binding after the check.
      View idCarTitle = ViewBindings.findChildViewById(rootView, id);
      if (idCarTitle == null) {
        break missingId;
      }
      ViewVinRequestV3CarTitleV2Binding binding_idCarTitle = ViewVinRequestV3CarTitleV2Binding.bind(idCarTitle);

      id = R.id.id_child_fragment_container;
      FrameLayout idChildFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (idChildFragmentContainer == null) {
        break missingId;
      }

      id = R.id.id_photos_container;
      View idPhotosContainer = ViewBindings.findChildViewById(rootView, id);
      if (idPhotosContainer == null) {
        break missingId;
      }
      // The photos container is wrapped before id_scroll_view is searched, so an exception from
      // this nested bind propagates ahead of any check on the scroll view.
      ViewVinRequestV3PhotosContainerItemBinding binding_idPhotosContainer = ViewVinRequestV3PhotosContainerItemBinding.bind(idPhotosContainer);

      id = R.id.id_scroll_view;
      LNestedScrollViewNBHidden idScrollView = ViewBindings.findChildViewById(rootView, id);
      if (idScrollView == null) {
        break missingId;
      }

      return new VinRequestVinFrameInputFragmentBinding((CoordinatorLayout) rootView, idActionButton,
          binding_idCarTitle, idChildFragmentContainer, binding_idPhotosContainer, idScrollView);
    }
    // Example: if the title and the container are present but the photos container is absent, id
    // holds id_photos_container when the break lands here, and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
