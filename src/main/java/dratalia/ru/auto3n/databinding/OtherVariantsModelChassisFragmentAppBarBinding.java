/*
 * Binds an app-bar layout whose root is an AppBarLayout, exposing a collapsing toolbar layout, the
 * root itself and a tab layout. bind looks up the collapsing toolbar and the tabs under the root.
 * The root is exposed both as rootView and as idOtherVariantsModelChassisFragmentAppBarLayout.
 * inflate always ends in bind. If either lookup returns null, bind throws NullPointerException
 * with that id's resource name.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;

import dratalia.ru.auto3n.R;

public final class OtherVariantsModelChassisFragmentAppBarBinding implements ViewBinding {
  @NonNull
  private final AppBarLayout rootView;

  @NonNull
  public final CollapsingToolbarLayout idCollapsingToolbarLayout;

  /**
   * The same object as rootView, taken by a cast in bind rather than by a lookup.
   */
  @NonNull
  public final AppBarLayout idOtherVariantsModelChassisFragmentAppBarLayout;

  @NonNull
  public final TabLayout idOtherVariantsModelChassisFragmentTabs;

  private OtherVariantsModelChassisFragmentAppBarBinding(@NonNull AppBarLayout rootView,
      @NonNull CollapsingToolbarLayout idCollapsingToolbarLayout,
      @NonNull AppBarLayout idOtherVariantsModelChassisFragmentAppBarLayout,
      @NonNull TabLayout idOtherVariantsModelChassisFragmentTabs) {
    this.rootView = rootView;
    this.idCollapsingToolbarLayout = idCollapsingToolbarLayout;
    this.idOtherVariantsModelChassisFragmentAppBarLayout = idOtherVariantsModelChassisFragmentAppBarLayout;
    this.idOtherVariantsModelChassisFragmentTabs = idOtherVariantsModelChassisFragmentTabs;
  }

  @Override
  @NonNull
  public AppBarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OtherVariantsModelChassisFragmentAppBarBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent supplies layout params only. addView attaches afterwards and needs a non-null parent
   * when attachToParent is true.
   */
  @NonNull
  public static OtherVariantsModelChassisFragmentAppBarBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.other_variants_model_chassis_fragment__app_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OtherVariantsModelChassisFragmentAppBarBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves this block with id set to the view that was not found.
    missingId: {
      id = R.id.id_collapsing_toolbar_layout;
      CollapsingToolbarLayout idCollapsingToolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (idCollapsingToolbarLayout == null) {
        break missingId;
      }

      // Taken from the root by a cast, since findChildViewById does not return the root itself.
      // The cast sits between the two lookups. If the collapsing toolbar is found but the root is
      // not an AppBarLayout, ClassCastException is thrown before the tabs are checked.
      AppBarLayout idOtherVariantsModelChassisFragmentAppBarLayout = (AppBarLayout) rootView;

      id = R.id.id__other_variants_model_chassis_fragment__tabs;
      // The tab layout must be found under the root, or the error path reports
      // R.id.id__other_variants_model_chassis_fragment__tabs.
      TabLayout idOtherVariantsModelChassisFragmentTabs = ViewBindings.findChildViewById(rootView, id);
      if (idOtherVariantsModelChassisFragmentTabs == null) {
        break missingId;
      }

      // Casts the root a second time for the constructor. It has already passed the same cast
      // above.
      return new OtherVariantsModelChassisFragmentAppBarBinding((AppBarLayout) rootView,
          idCollapsingToolbarLayout, idOtherVariantsModelChassisFragmentAppBarLayout,
          idOtherVariantsModelChassisFragmentTabs);
    }
    // Reached only by a break, so id names the view whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
