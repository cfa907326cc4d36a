/*
 * Binds the views of a details page built on a CoordinatorLayout root: a toolbar with its title
 * block, back, bookmark and info buttons, a buttons row, a hidden car-name TextView and a
 * ViewPager holding the pages. inflate builds the layout and hands the root to bind. bind resolves
 * eight children in a fixed order and throws on the first missing one, giving its resource name.
 * coordinatorLayout is not looked up but is the root itself, so it is the same object getRoot()
 * returns, and a built instance has every public field set.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import dratalia.ru.auto3n.R;

public final class VinFrameDetailsPageFragmentBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Same instance as rootView; bind assigns it from the cast root rather than finding it by ID.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final ImageButton idVinFrameDetailsPageFragmentBackButton;

  @NonNull
  public final ToggleButton idVinFrameDetailsPageFragmentBookmarkBtn;

  @NonNull
  public final LinearLayout idVinFrameDetailsPageFragmentButtonsLayout;

  /**
   * bind requires this TextView to be present, so removing it from the layout makes bind throw
   * even if the view is never displayed.
   */
  @NonNull
  public final TextView idVinFrameDetailsPageFragmentCarNameHidden;

  @NonNull
  public final ImageButton idVinFrameDetailsPageFragmentInfoBtn;

  @NonNull
  public final ViewPager idVinFrameDetailsPageFragmentPages;

  @NonNull
  public final LinearLayout idVinFrameDetailsPageFragmentToolbarTitle;

  @NonNull
  public final Toolbar toolbar;

  private VinFrameDetailsPageFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull ImageButton idVinFrameDetailsPageFragmentBackButton,
      @NonNull ToggleButton idVinFrameDetailsPageFragmentBookmarkBtn,
      @NonNull LinearLayout idVinFrameDetailsPageFragmentButtonsLayout,
      @NonNull TextView idVinFrameDetailsPageFragmentCarNameHidden,
      @NonNull ImageButton idVinFrameDetailsPageFragmentInfoBtn,
      @NonNull ViewPager idVinFrameDetailsPageFragmentPages,
      @NonNull LinearLayout idVinFrameDetailsPageFragmentToolbarTitle, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.coordinatorLayout = coordinatorLayout;
    this.idVinFrameDetailsPageFragmentBackButton = idVinFrameDetailsPageFragmentBackButton;
    this.idVinFrameDetailsPageFragmentBookmarkBtn = idVinFrameDetailsPageFragmentBookmarkBtn;
    this.idVinFrameDetailsPageFragmentButtonsLayout = idVinFrameDetailsPageFragmentButtonsLayout;
    this.idVinFrameDetailsPageFragmentCarNameHidden = idVinFrameDetailsPageFragmentCarNameHidden;
    this.idVinFrameDetailsPageFragmentInfoBtn = idVinFrameDetailsPageFragmentInfoBtn;
    this.idVinFrameDetailsPageFragmentPages = idVinFrameDetailsPageFragmentPages;
    this.idVinFrameDetailsPageFragmentToolbarTitle = idVinFrameDetailsPageFragmentToolbarTitle;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VinFrameDetailsPageFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root comes back detached and without layout params derived from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VinFrameDetailsPageFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root here; parent only shapes its layout params. When
    // attachToParent is true, parent must be non-null, otherwise addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.vin_frame_details_page_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VinFrameDetailsPageFragmentBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // Lookup order decides which ID is reported when several are missing. For example, with both
    // the bookmark button and the toolbar absent, the message names the bookmark button.
    missingId: {
      // Taken by cast, not by lookup, because the child search does not match the root itself. A
      // root of another type throws ClassCastException here, before any child is checked.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      ImageButton idVinFrameDetailsPageFragmentBackButton = ViewBindings.findChildViewById(rootView, R.id.id__vin_frame_details_page_fragment__back_button);
      if (idVinFrameDetailsPageFragmentBackButton == null) {
        id = R.id.id__vin_frame_details_page_fragment__back_button;
        break missingId;
      }

      ToggleButton idVinFrameDetailsPageFragmentBookmarkBtn = ViewBindings.findChildViewById(rootView, R.id.id__vin_frame_details_page_fragment__bookmark_btn);
      if (idVinFrameDetailsPageFragmentBookmarkBtn == null) {
        id = R.id.id__vin_frame_details_page_fragment__bookmark_btn;
        break missingId;
      }

      LinearLayout idVinFrameDetailsPageFragmentButtonsLayout = ViewBindings.findChildViewById(rootView, R.id.id__vin_frame_details_page_fragment__buttons_layout);
      if (idVinFrameDetailsPageFragmentButtonsLayout == null) {
        id = R.id.id__vin_frame_details_page_fragment__buttons_layout;
        break missingId;
      }

      TextView idVinFrameDetailsPageFragmentCarNameHidden = ViewBindings.findChildViewById(rootView, R.id.id__vin_frame_details_page_fragment__car_name_hidden);
      if (idVinFrameDetailsPageFragmentCarNameHidden == null) {
        id = R.id.id__vin_frame_details_page_fragment__car_name_hidden;
        break missingId;
      }

      // This ID has a single underscore before info_btn, unlike its neighbours; the layout must
      // use exactly this name for the lookup to succeed.
      ImageButton idVinFrameDetailsPageFragmentInfoBtn = ViewBindings.findChildViewById(rootView, R.id.id__vin_frame_details_page_fragment_info_btn);
      if (idVinFrameDetailsPageFragmentInfoBtn == null) {
        id = R.id.id__vin_frame_details_page_fragment_info_btn;
        break missingId;
      }

      ViewPager idVinFrameDetailsPageFragmentPages = ViewBindings.findChildViewById(rootView, R.id.id__vin_frame_details_page_fragment__pages);
      if (idVinFrameDetailsPageFragmentPages == null) {
        id = R.id.id__vin_frame_details_page_fragment__pages;
        break missingId;
      }

      LinearLayout idVinFrameDetailsPageFragmentToolbarTitle = ViewBindings.findChildViewById(rootView, R.id.id__vin_frame_details_page_fragment__toolbar_title);
      if (idVinFrameDetailsPageFragmentToolbarTitle == null) {
        id = R.id.id__vin_frame_details_page_fragment__toolbar_title;
        break missingId;
      }

      // Found under the plain ID toolbar rather than one prefixed with the page name.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
      if (toolbar == null) {
        id = R.id.toolbar;
        break missingId;
      }

      // rootView is passed twice, as the private root and as coordinatorLayout, so both fields
      // hold the same view.
      return new VinFrameDetailsPageFragmentBinding((CoordinatorLayout) rootView, coordinatorLayout,
          idVinFrameDetailsPageFragmentBackButton, idVinFrameDetailsPageFragmentBookmarkBtn,
          idVinFrameDetailsPageFragmentButtonsLayout, idVinFrameDetailsPageFragmentCarNameHidden,
          idVinFrameDetailsPageFragmentInfoBtn, idVinFrameDetailsPageFragmentPages,
          idVinFrameDetailsPageFragmentToolbarTitle, toolbar);
    }
    // Converts the failing ID to its package:id/name string so the message shows which layout
    // entry is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
