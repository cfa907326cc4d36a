/*
 * Binds the views of a collapsing app bar whose root is an AppBarLayout: a
 * CollapsingToolbarLayout, an add-to-garage Button with its FrameLayout wrapper, a car-name
 * TextView and a TabLayout. inflate builds the layout and passes its root to bind. bind checks the
 * five children in a fixed order and throws on the first one that is absent, naming it by resource
 * name. The AppBarLayout field is not looked up; it is the root itself, so it and getRoot() return
 * the same object.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;

import dratalia.ru.auto3n.R;

public final class VinFrameDetailsPageFragmentAppBarBinding implements ViewBinding {
  @NonNull
  private final AppBarLayout rootView;

  @NonNull
  public final CollapsingToolbarLayout idCollapsingToolbarLayout;

  @NonNull
  public final Button idVinFrameDetailsPageFragmentAddToGarage;

  @NonNull
  public final FrameLayout idVinFrameDetailsPageFragmentAddToGarageLayout;

  /**
   * Always the same instance as rootView, since bind assigns it from the cast root rather than
   * finding it by ID.
   */
  @NonNull
  public final AppBarLayout idVinFrameDetailsPageFragmentAppBarLayout;

  @NonNull
  public final TextView idVinFrameDetailsPageFragmentCarName;

  @NonNull
  public final TabLayout idVinFrameDetailsPageFragmentTabs;

  private VinFrameDetailsPageFragmentAppBarBinding(@NonNull AppBarLayout rootView,
      @NonNull CollapsingToolbarLayout idCollapsingToolbarLayout,
      @NonNull Button idVinFrameDetailsPageFragmentAddToGarage,
      @NonNull FrameLayout idVinFrameDetailsPageFragmentAddToGarageLayout,
      @NonNull AppBarLayout idVinFrameDetailsPageFragmentAppBarLayout,
      @NonNull TextView idVinFrameDetailsPageFragmentCarName,
      @NonNull TabLayout idVinFrameDetailsPageFragmentTabs) {
    this.rootView = rootView;
    this.idCollapsingToolbarLayout = idCollapsingToolbarLayout;
    this.idVinFrameDetailsPageFragmentAddToGarage = idVinFrameDetailsPageFragmentAddToGarage;
    this.idVinFrameDetailsPageFragmentAddToGarageLayout = idVinFrameDetailsPageFragmentAddToGarageLayout;
    this.idVinFrameDetailsPageFragmentAppBarLayout = idVinFrameDetailsPageFragmentAppBarLayout;
    this.idVinFrameDetailsPageFragmentCarName = idVinFrameDetailsPageFragmentCarName;
    this.idVinFrameDetailsPageFragmentTabs = idVinFrameDetailsPageFragmentTabs;
  }

  @Override
  @NonNull
  public AppBarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VinFrameDetailsPageFragmentAppBarBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with parent null and attachToParent false, so the caller receives an AppBarLayout
    // that is not attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VinFrameDetailsPageFragmentAppBarBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false in every case; parent only supplies layout params. Attachment happens
    // below when attachToParent is true, and in that case parent must be non-null.
    View root = inflater.inflate(R.layout.vin_frame_details_page_fragment__app_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VinFrameDetailsPageFragmentAppBarBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // A failed lookup stores its ID and skips the rest of the block. For example, if both the
    // add-to-garage button and the tabs are absent, the message names the button, because it is
    // checked first.
    missingId: {
      CollapsingToolbarLayout idCollapsingToolbarLayout = ViewBindings.findChildViewById(rootView, R.id.id_collapsing_toolbar_layout);
      if (idCollapsingToolbarLayout == null) {
        id = R.id.id_collapsing_toolbar_layout;
        break missingId;
      }

      Button idVinFrameDetailsPageFragmentAddToGarage = ViewBindings.findChildViewById(rootView, R.id.id__vin_frame_details_page_fragment__add_to_garage);
      if (idVinFrameDetailsPageFragmentAddToGarage == null) {
        id = R.id.id__vin_frame_details_page_fragment__add_to_garage;
        break missingId;
      }

      FrameLayout idVinFrameDetailsPageFragmentAddToGarageLayout = ViewBindings.findChildViewById(rootView, R.id.id__vin_frame_details_page_fragment__add_to_garage_layout);
      if (idVinFrameDetailsPageFragmentAddToGarageLayout == null) {
        id = R.id.id__vin_frame_details_page_fragment__add_to_garage_layout;
        break missingId;
      }

      // The app bar is the root, which the child search does not match, so it is taken by cast
      // instead. A root of another type throws ClassCastException here, before the car-name and
      // tabs lookups run.
      AppBarLayout idVinFrameDetailsPageFragmentAppBarLayout = (AppBarLayout) rootView;

      TextView idVinFrameDetailsPageFragmentCarName = ViewBindings.findChildViewById(rootView, R.id.id__vin_frame_details_page_fragment__car_name);
      if (idVinFrameDetailsPageFragmentCarName == null) {
        id = R.id.id__vin_frame_details_page_fragment__car_name;
        break missingId;
      }

      TabLayout idVinFrameDetailsPageFragmentTabs = ViewBindings.findChildViewById(rootView, R.id.id__vin_frame_details_page_fragment__tabs);
      if (idVinFrameDetailsPageFragmentTabs == null) {
        id = R.id.id__vin_frame_details_page_fragment__tabs;
        break missingId;
      }

      // Reached only after every lookup succeeded, so all constructor arguments are non-null.
      return new VinFrameDetailsPageFragmentAppBarBinding((AppBarLayout) rootView,
          idCollapsingToolbarLayout, idVinFrameDetailsPageFragmentAddToGarage,
          idVinFrameDetailsPageFragmentAddToGarageLayout, idVinFrameDetailsPageFragmentAppBarLayout,
          idVinFrameDetailsPageFragmentCarName, idVinFrameDetailsPageFragmentTabs);
    }
    // Turns the numeric ID into its package:id/name string for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
