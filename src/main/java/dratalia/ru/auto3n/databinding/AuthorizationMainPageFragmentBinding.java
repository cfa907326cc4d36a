/*
 * Connects the authorization_main_page_fragment layout to code by holding direct references to its
 * CoordinatorLayout root and eight views beneath it: an anchor Space, the app bar, the collapsing
 * layout, two toolbars, a logo, a back button and a RecyclerView. Callers either inflate the
 * layout through one of the two inflate overloads, which both end in bind, or call bind on a view
 * tree they already have. bind looks each view up once, in a fixed order, and either returns a
 * fully populated binding or throws, so a returned binding holds no null view.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.legacy.widget.Space;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.views.LToolbarNonClickable;

/**
 * The constructor is private, so bind is the only way to get an instance, and every field is final
 * and set once there.
 */
public final class AuthorizationMainPageFragmentBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Space idAnchor;

  @NonNull
  public final AppBarLayout idAppbar;

  @NonNull
  public final ImageView idAuthorizationMainPageFragmentLogo;

  @NonNull
  public final RecyclerView idAuthorizationThroughCabinetPageFragmentRecyclerView;

  @NonNull
  public final ImageButton idBackBtn;

  @NonNull
  public final CollapsingToolbarLayout idCollapsing;

  @NonNull
  public final LToolbarNonClickable idToolbar;

  @NonNull
  public final Toolbar idToolbarInsideCollapsingTl;

  /**
   * Stores the views without checking them, because bind only calls it after every lookup has
   * returned non-null.
   */
  private AuthorizationMainPageFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Space idAnchor, @NonNull AppBarLayout idAppbar,
      @NonNull ImageView idAuthorizationMainPageFragmentLogo,
      @NonNull RecyclerView idAuthorizationThroughCabinetPageFragmentRecyclerView,
      @NonNull ImageButton idBackBtn, @NonNull CollapsingToolbarLayout idCollapsing,
      @NonNull LToolbarNonClickable idToolbar,
      @NonNull Toolbar idToolbarInsideCollapsingTl) {
    this.rootView = rootView;
    this.idAnchor = idAnchor;
    this.idAppbar = idAppbar;
    this.idAuthorizationMainPageFragmentLogo = idAuthorizationMainPageFragmentLogo;
    this.idAuthorizationThroughCabinetPageFragmentRecyclerView = idAuthorizationThroughCabinetPageFragmentRecyclerView;
    this.idBackBtn = idBackBtn;
    this.idCollapsing = idCollapsing;
    this.idToolbar = idToolbar;
    this.idToolbarInsideCollapsingTl = idToolbarInsideCollapsingTl;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AuthorizationMainPageFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflated root gets no layout params from a container and is not attached
    // anywhere, so the caller must add getRoot() to a view tree itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AuthorizationMainPageFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here: with true, LayoutInflater returns the parent instead of
    // the new root, and bind needs the root itself, so the parent only supplies layout params and
    // attaching is done below.
    View root = inflater.inflate(R.layout.authorization_main_page_fragment, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AuthorizationMainPageFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Because id is assigned before each search, the lookup order decides which id is reported: if
    // both id_appbar and the logo are absent, the error names id_appbar and the logo is never
    // searched.
    missingId: {
      id = R.id.id__anchor;
      Space idAnchor = ViewBindings.findChildViewById(rootView, id);
      if (idAnchor == null) {
        break missingId;
      }

      id = R.id.id_appbar;
      AppBarLayout idAppbar = ViewBindings.findChildViewById(rootView, id);
      if (idAppbar == null) {
        break missingId;
      }

      id = R.id.id__authorization_main_page_fragment__logo;
      ImageView idAuthorizationMainPageFragmentLogo = ViewBindings.findChildViewById(rootView, id);
      if (idAuthorizationMainPageFragmentLogo == null) {
        break missingId;
      }

      id = R.id.id__authorization_through_cabinet_page_fragment__recycler_view;
      RecyclerView idAuthorizationThroughCabinetPageFragmentRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (idAuthorizationThroughCabinetPageFragmentRecyclerView == null) {
        break missingId;
      }

      id = R.id.id_back_btn;
      ImageButton idBackBtn = ViewBindings.findChildViewById(rootView, id);
      if (idBackBtn == null) {
        break missingId;
      }

      id = R.id.id_collapsing;
      CollapsingToolbarLayout idCollapsing = ViewBindings.findChildViewById(rootView, id);
      if (idCollapsing == null) {
        break missingId;
      }

      id = R.id.id_toolbar;
      LToolbarNonClickable idToolbar = ViewBindings.findChildViewById(rootView, id);
      if (idToolbar == null) {
        break missingId;
      }

      id = R.id.id_toolbar_inside_collapsing_tl;
      Toolbar idToolbarInsideCollapsingTl = ViewBindings.findChildViewById(rootView, id);
      if (idToolbarInsideCollapsingTl == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed; rootView must be a CoordinatorLayout or the
      // cast throws ClassCastException.
      return new AuthorizationMainPageFragmentBinding((CoordinatorLayout) rootView, idAnchor,
          idAppbar, idAuthorizationMainPageFragmentLogo,
          idAuthorizationThroughCabinetPageFragmentRecyclerView, idBackBtn, idCollapsing, idToolbar,
          idToolbarInsideCollapsingTl);
    }
    // getResourceName turns the integer id into a name of the form package:id/entry, so a missing
    // app bar yields a message ending in id/id_appbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
