/*
 * Binds the full-screen map layout: a CoordinatorLayout root holding a Google Maps MapView, a
 * fixed ImageView marker, a progress bar, and a LinearLayout bottom sheet with two buttons and
 * address and working-hours texts. It also holds a FrameLayout with its own address text. inflate
 * creates the tree detached, attaches it to parent on request and passes it to bind. bind resolves
 * nine children by id in a fixed order and stops at the first missing one, throwing with its
 * resource name. Otherwise it hands all of them, plus the root, to the private constructor.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.maps.MapView;

import dratalia.ru.auto3n.R;

public final class MapFullscreenPageFragmentBinding implements ViewBinding {
  /**
   * Returned by getRoot; this is the same object as idMapFullscreenMainLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Button idBottomSheetInfoBottomButton;

  @NonNull
  public final Button idBottomSheetListBottomButton;

  @NonNull
  public final LinearLayout idMapFullscreenBottomSheet;

  @NonNull
  public final TextView idMapFullscreenBottomSheetAddressText;

  @NonNull
  public final TextView idMapFullscreenBottomSheetWorkingHoursText;

  @NonNull
  public final ImageView idMapFullscreenFixedMarker;

  @NonNull
  public final FrameLayout idMapFullscreenFixedMarkerScenarioBottomSheetAddressLayout;

  @NonNull
  public final TextView idMapFullscreenFixedMarkerScenarioBottomSheetAddressText;

  /**
   * Not looked up by id: bind assigns the root view itself, so this field and rootView are one
   * object.
   */
  @NonNull
  public final CoordinatorLayout idMapFullscreenMainLayout;

  /**
   * The binding only stores this reference and forwards no lifecycle calls to it; the Maps MapView
   * needs its host to forward them.
   */
  @NonNull
  public final MapView idMapFullscreenMap;

  @NonNull
  public final ProgressBar idMapFullscreenProgressBar;

  /**
   * Takes each view already resolved by bind and performs no checks of its own. It is private, so
   * instances come only from bind or inflate.
   */
  private MapFullscreenPageFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Button idBottomSheetInfoBottomButton, @NonNull Button idBottomSheetListBottomButton,
      @NonNull LinearLayout idMapFullscreenBottomSheet,
      @NonNull TextView idMapFullscreenBottomSheetAddressText,
      @NonNull TextView idMapFullscreenBottomSheetWorkingHoursText,
      @NonNull ImageView idMapFullscreenFixedMarker,
      @NonNull FrameLayout idMapFullscreenFixedMarkerScenarioBottomSheetAddressLayout,
      @NonNull TextView idMapFullscreenFixedMarkerScenarioBottomSheetAddressText,
      @NonNull CoordinatorLayout idMapFullscreenMainLayout, @NonNull MapView idMapFullscreenMap,
      @NonNull ProgressBar idMapFullscreenProgressBar) {
    this.rootView = rootView;
    this.idBottomSheetInfoBottomButton = idBottomSheetInfoBottomButton;
    this.idBottomSheetListBottomButton = idBottomSheetListBottomButton;
    this.idMapFullscreenBottomSheet = idMapFullscreenBottomSheet;
    this.idMapFullscreenBottomSheetAddressText = idMapFullscreenBottomSheetAddressText;
    this.idMapFullscreenBottomSheetWorkingHoursText = idMapFullscreenBottomSheetWorkingHoursText;
    this.idMapFullscreenFixedMarker = idMapFullscreenFixedMarker;
    this.idMapFullscreenFixedMarkerScenarioBottomSheetAddressLayout = idMapFullscreenFixedMarkerScenarioBottomSheetAddressLayout;
    this.idMapFullscreenFixedMarkerScenarioBottomSheetAddressText = idMapFullscreenFixedMarkerScenarioBottomSheetAddressText;
    this.idMapFullscreenMainLayout = idMapFullscreenMainLayout;
    this.idMapFullscreenMap = idMapFullscreenMap;
    this.idMapFullscreenProgressBar = idMapFullscreenProgressBar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapFullscreenPageFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapFullscreenPageFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the layout's own root comes back; parent, if given, only provides
    // layout params until the optional addView below.
    View root = inflater.inflate(R.layout.map_fullscreen_page_fragment, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapFullscreenPageFragmentBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the exception below.
    int id;
    missingId: {
      // Each lookup first stores its id so that, on a null result, the code after the block names
      // exactly the view that was missing. The view reported is always the first missing one in
      // this order.
      id = R.id.id__bottom_sheet_info_bottom_button;
      Button idBottomSheetInfoBottomButton = ViewBindings.findChildViewById(rootView, id);
      if (idBottomSheetInfoBottomButton == null) {
        break missingId;
      }

      id = R.id.id__bottom_sheet_list_bottom_button;
      Button idBottomSheetListBottomButton = ViewBindings.findChildViewById(rootView, id);
      if (idBottomSheetListBottomButton == null) {
        break missingId;
      }

      id = R.id.id__map_fullscreen__bottom_sheet;
      LinearLayout idMapFullscreenBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (idMapFullscreenBottomSheet == null) {
        break missingId;
      }

      id = R.id.id__map_fullscreen__bottom_sheet_address_text;
      TextView idMapFullscreenBottomSheetAddressText = ViewBindings.findChildViewById(rootView, id);
      if (idMapFullscreenBottomSheetAddressText == null) {
        break missingId;
      }

      id = R.id.id__map_fullscreen__bottom_sheet_working_hours_text;
      TextView idMapFullscreenBottomSheetWorkingHoursText = ViewBindings.findChildViewById(rootView, id);
      if (idMapFullscreenBottomSheetWorkingHoursText == null) {
        break missingId;
      }

      id = R.id.id__map_fullscreen__fixed_marker;
      ImageView idMapFullscreenFixedMarker = ViewBindings.findChildViewById(rootView, id);
      if (idMapFullscreenFixedMarker == null) {
        break missingId;
      }

      id = R.id.id__map_fullscreen__fixed_marker_scenario__bottom_sheet_address_layout;
      FrameLayout idMapFullscreenFixedMarkerScenarioBottomSheetAddressLayout = ViewBindings.findChildViewById(rootView, id);
      if (idMapFullscreenFixedMarkerScenarioBottomSheetAddressLayout == null) {
        break missingId;
      }

      id = R.id.id__map_fullscreen__fixed_marker_scenario__bottom_sheet_address_text;
      TextView idMapFullscreenFixedMarkerScenarioBottomSheetAddressText = ViewBindings.findChildViewById(rootView, id);
      if (idMapFullscreenFixedMarkerScenarioBottomSheetAddressText == null) {
        break missingId;
      }

      // The root is taken as the main layout by a cast, with no lookup and no null check, and id
      // is left unchanged. A root that is not a CoordinatorLayout throws ClassCastException here
      // rather than the missing-view exception.
      CoordinatorLayout idMapFullscreenMainLayout = (CoordinatorLayout) rootView;

      id = R.id.id__map_fullscreen__map;
      MapView idMapFullscreenMap = ViewBindings.findChildViewById(rootView, id);
      if (idMapFullscreenMap == null) {
        break missingId;
      }

      id = R.id.id__map_fullscreen__progress_bar;
      ProgressBar idMapFullscreenProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (idMapFullscreenProgressBar == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed. rootView is passed both as the root and,
      // through idMapFullscreenMainLayout, as a named field.
      return new MapFullscreenPageFragmentBinding((CoordinatorLayout) rootView,
          idBottomSheetInfoBottomButton, idBottomSheetListBottomButton, idMapFullscreenBottomSheet,
          idMapFullscreenBottomSheetAddressText, idMapFullscreenBottomSheetWorkingHoursText,
          idMapFullscreenFixedMarker, idMapFullscreenFixedMarkerScenarioBottomSheetAddressLayout,
          idMapFullscreenFixedMarkerScenarioBottomSheetAddressText, idMapFullscreenMainLayout,
          idMapFullscreenMap, idMapFullscreenProgressBar);
    }
    // Only reached through a break; getResourceName converts the last assigned id into its
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
