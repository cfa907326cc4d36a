/*
 * Wraps the user settings page: a FrameLayout root holding a top navigation CardView, a back
 * button, a change/finish button, an LRVCabinetUserContainer and a progress bar, each exposed as a
 * final field. Both inflate overloads end in bind, which resolves the five children in a fixed
 * order. The first ID that cannot be found aborts binding with a NullPointerException naming it.
 * Unlike the orders header card, the navigation bar here is a child found by ID, not the root. A
 * returned instance has every field set.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.views.LRVCabinetUserContainer;

public final class CabinetPageFragmentUserSettingsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton idCabinetPageFragmentUserSettingsBackButton;

  @NonNull
  public final Button idCabinetPageFragmentUserSettingsChangeFinishButton;

  @NonNull
  public final LRVCabinetUserContainer idCabinetPageFragmentUserSettingsContainer;

  @NonNull
  public final ProgressBar idCabinetPageFragmentUserSettingsProgressBar;

  @NonNull
  public final CardView idCabinetPageFragmentUserSettingsTopNavigationBar;

  private CabinetPageFragmentUserSettingsBinding(@NonNull FrameLayout rootView,
      @NonNull ImageButton idCabinetPageFragmentUserSettingsBackButton,
      @NonNull Button idCabinetPageFragmentUserSettingsChangeFinishButton,
      @NonNull LRVCabinetUserContainer idCabinetPageFragmentUserSettingsContainer,
      @NonNull ProgressBar idCabinetPageFragmentUserSettingsProgressBar,
      @NonNull CardView idCabinetPageFragmentUserSettingsTopNavigationBar) {
    this.rootView = rootView;
    this.idCabinetPageFragmentUserSettingsBackButton = idCabinetPageFragmentUserSettingsBackButton;
    this.idCabinetPageFragmentUserSettingsChangeFinishButton = idCabinetPageFragmentUserSettingsChangeFinishButton;
    this.idCabinetPageFragmentUserSettingsContainer = idCabinetPageFragmentUserSettingsContainer;
    this.idCabinetPageFragmentUserSettingsProgressBar = idCabinetPageFragmentUserSettingsProgressBar;
    this.idCabinetPageFragmentUserSettingsTopNavigationBar = idCabinetPageFragmentUserSettingsTopNavigationBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CabinetPageFragmentUserSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is inflated with no container layout params and left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CabinetPageFragmentUserSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so layout params can be built. Attaching is done by hand below, so
    // the root is added at most once.
    View root = inflater.inflate(R.layout.cabinet_page_fragment__user_settings, parent, false);
    if (attachToParent) {
      // parent must not be null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CabinetPageFragmentUserSettingsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.id__cabinet_page_fragment__user_settings__back_button;
      ImageButton idCabinetPageFragmentUserSettingsBackButton = ViewBindings.findChildViewById(rootView, id);
      if (idCabinetPageFragmentUserSettingsBackButton == null) {
        break missingId;
      }

      id = R.id.id__cabinet_page_fragment__user_settings__change_finish_button;
      Button idCabinetPageFragmentUserSettingsChangeFinishButton = ViewBindings.findChildViewById(rootView, id);
      if (idCabinetPageFragmentUserSettingsChangeFinishButton == null) {
        break missingId;
      }

      id = R.id.id__cabinet_page_fragment__user_settings__container;
      // findChildViewById returns a generic type, so a view under this ID that is not an
      // LRVCabinetUserContainer throws ClassCastException at this assignment rather than returning
      // null.
      LRVCabinetUserContainer idCabinetPageFragmentUserSettingsContainer = ViewBindings.findChildViewById(rootView, id);
      if (idCabinetPageFragmentUserSettingsContainer == null) {
        break missingId;
      }

      id = R.id.id__cabinet_page_fragment__user_settings__progress_bar;
      ProgressBar idCabinetPageFragmentUserSettingsProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (idCabinetPageFragmentUserSettingsProgressBar == null) {
        break missingId;
      }

      id = R.id.id__cabinet_page_fragment__user_settings__top_navigation_bar;
      // The navigation bar is a CardView found among the root's children. The root itself stays a
      // FrameLayout.
      CardView idCabinetPageFragmentUserSettingsTopNavigationBar = ViewBindings.findChildViewById(rootView, id);
      if (idCabinetPageFragmentUserSettingsTopNavigationBar == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after all five lookups succeed, so a root of another
      // type with every ID present throws ClassCastException here.
      return new CabinetPageFragmentUserSettingsBinding((FrameLayout) rootView,
          idCabinetPageFragmentUserSettingsBackButton,
          idCabinetPageFragmentUserSettingsChangeFinishButton,
          idCabinetPageFragmentUserSettingsContainer, idCabinetPageFragmentUserSettingsProgressBar,
          idCabinetPageFragmentUserSettingsTopNavigationBar);
    }
    // id is left at the lookup that failed, and getResourceName turns it into a package:id/entry
    // name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
