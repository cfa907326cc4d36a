/*
 * Binds the vin_request_details_input_fragment layout: a CoordinatorLayout root with two action
 * buttons, a scroll view and four included sub-layouts. bind resolves the seven children in a
 * fixed order. The first three are kept as found. Each of the last four is found as a plain View
 * and then wrapped by the bind method of its own binding class, so those fields hold nested
 * bindings rather than views. Any absent child ends the search with an exception naming it.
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

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.views.ButtonWithProgress;
import dratalia.ru.auto3n.modules.app.views.LNestedScrollViewNBHidden;

public final class VinRequestDetailsInputFragmentBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FloatingActionButton idActionButton;

  @NonNull
  public final ButtonWithProgress idActionButtonFullscreen;

  @NonNull
  public final LNestedScrollViewNBHidden idScrollView;

  /**
   * Not a view but a binding wrapped around the view found under
   * id_vin_request_v3_car_description; the three fields below follow the same pattern for their
   * own IDs.
   */
  @NonNull
  public final ViewVinRequestV3CarDescriptionBinding idVinRequestV3CarDescription;

  @NonNull
  public final ViewVinRequestV3PhotosContainerV2Binding idVinRequestV3PhotosContainer;

  @NonNull
  public final ViewVinRequestV3SelectedCarBinding idVinRequestV3SelectedCar;

  @NonNull
  public final ViewVinRequestV3WarningUnknownCarWithButtonBinding
      idVinRequestV3WarningUnknownCarWithButton;

  private VinRequestDetailsInputFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FloatingActionButton idActionButton,
      @NonNull ButtonWithProgress idActionButtonFullscreen,
      @NonNull LNestedScrollViewNBHidden idScrollView,
      @NonNull ViewVinRequestV3CarDescriptionBinding idVinRequestV3CarDescription,
      @NonNull ViewVinRequestV3PhotosContainerV2Binding idVinRequestV3PhotosContainer,
      @NonNull ViewVinRequestV3SelectedCarBinding idVinRequestV3SelectedCar,
      @NonNull ViewVinRequestV3WarningUnknownCarWithButtonBinding
          idVinRequestV3WarningUnknownCarWithButton) {
    this.rootView = rootView;
    this.idActionButton = idActionButton;
    this.idActionButtonFullscreen = idActionButtonFullscreen;
    this.idScrollView = idScrollView;
    this.idVinRequestV3CarDescription = idVinRequestV3CarDescription;
    this.idVinRequestV3PhotosContainer = idVinRequestV3PhotosContainer;
    this.idVinRequestV3SelectedCar = idVinRequestV3SelectedCar;
    this.idVinRequestV3WarningUnknownCarWithButton = idVinRequestV3WarningUnknownCarWithButton;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VinRequestDetailsInputFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VinRequestDetailsInputFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the layout root, which bind
    // casts to CoordinatorLayout. The parent, when given, only supplies layout params.
    View root = inflater.inflate(R.layout.vin_request_details_input_fragment, parent, false);
    if (attachToParent) {
      // A null parent together with attachToParent true throws here, so callers passing true must
      // also pass a parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VinRequestDetailsInputFragmentBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the error below with its ID.
    int id;
    missingId: {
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

      id = R.id.id_scroll_view;
      LNestedScrollViewNBHidden idScrollView = ViewBindings.findChildViewById(rootView, id);
      if (idScrollView == null) {
        break missingId;
      }

      id = R.id.id_vin_request_v3_car_description;
      // Fetched as a plain View, because this class only checks that the included view exists; its
      // contents are handled by the nested binding created on the line after the check.
      View idVinRequestV3CarDescription = ViewBindings.findChildViewById(rootView, id);
      if (idVinRequestV3CarDescription == null) {
        break missingId;
      }
      // Wrapping happens right after each lookup and before the next ID is checked, so any
      // exception from the nested bind propagates before later children are searched.
      ViewVinRequestV3CarDescriptionBinding binding_idVinRequestV3CarDescription = ViewVinRequestV3CarDescriptionBinding.bind(idVinRequestV3CarDescription);

      id = R.id.id_vin_request_v3_photos_container;
      View idVinRequestV3PhotosContainer = ViewBindings.findChildViewById(rootView, id);
      if (idVinRequestV3PhotosContainer == null) {
        break missingId;
      }
      ViewVinRequestV3PhotosContainerV2Binding binding_idVinRequestV3PhotosContainer = ViewVinRequestV3PhotosContainerV2Binding.bind(idVinRequestV3PhotosContainer);

      id = R.id.id_vin_request_v3_selected_car;
      View idVinRequestV3SelectedCar = ViewBindings.findChildViewById(rootView, id);
      if (idVinRequestV3SelectedCar == null) {
        break missingId;
      }
      ViewVinRequestV3SelectedCarBinding binding_idVinRequestV3SelectedCar = ViewVinRequestV3SelectedCarBinding.bind(idVinRequestV3SelectedCar);

      id = R.id.id_vin_request_v3_warning_unknown_car_with_button;
      View idVinRequestV3WarningUnknownCarWithButton = ViewBindings.findChildViewById(rootView, id);
      if (idVinRequestV3WarningUnknownCarWithButton == null) {
        break missingId;
      }
      ViewVinRequestV3WarningUnknownCarWithButtonBinding binding_idVinRequestV3WarningUnknownCarWithButton = ViewVinRequestV3WarningUnknownCarWithButtonBinding.bind(idVinRequestV3WarningUnknownCarWithButton);

      // The four nested bindings go to the constructor in field order; the raw included views
      // found above are not stored, only the bindings built from them.
      return new VinRequestDetailsInputFragmentBinding((CoordinatorLayout) rootView, idActionButton,
          idActionButtonFullscreen, idScrollView, binding_idVinRequestV3CarDescription, binding_idVinRequestV3PhotosContainer, binding_idVinRequestV3SelectedCar, binding_idVinRequestV3WarningUnknownCarWithButton);
    }
    // id still holds the first missing child's ID here. For example, if the scroll view is absent
    // the message names id_scroll_view, and the four included layouts are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
