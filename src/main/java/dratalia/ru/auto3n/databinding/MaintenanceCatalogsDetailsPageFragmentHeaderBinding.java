/*
 * Binds the header layout maintenance_catalogs_details_page_fragment__header, whose root is an
 * AppBarLayout. That root holds a collapsing toolbar with an inner Toolbar, back and info
 * ImageButtons, an add-to-garage Button and a Space anchor. The root is exposed both through
 * getRoot() and as idAppbar, so both refer to one object. inflate creates the tree and passes it
 * to bind. bind checks six children in order, sets idAppbar from the root itself, and throws for
 * the first child it cannot find.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import dratalia.ru.auto3n.R;

public final class MaintenanceCatalogsDetailsPageFragmentHeaderBinding implements ViewBinding {
  @NonNull
  private final AppBarLayout rootView;

  @NonNull
  public final Button idAddToGarage;

  /**
   * Space here is the androidx.legacy widget, not android.widget.Space. A child with id__anchor of
   * the framework class would fail the cast.
   */
  @NonNull
  public final Space idAnchor;

  /**
   * idAppbar is the root itself, not a child. Code holding the binding reaches the same
   * AppBarLayout through idAppbar or through getRoot().
   */
  @NonNull
  public final AppBarLayout idAppbar;

  @NonNull
  public final ImageButton idBackBtn;

  @NonNull
  public final CollapsingToolbarLayout idCollapsing;

  @NonNull
  public final ImageButton idInfoBtn;

  @NonNull
  public final Toolbar idToolbarInsideCollapsingTl;

  /**
   * Only bind calls this constructor, with idAppbar and rootView being the same AppBarLayout. All
   * other arguments are non-null lookup results.
   */
  private MaintenanceCatalogsDetailsPageFragmentHeaderBinding(@NonNull AppBarLayout rootView,
      @NonNull Button idAddToGarage, @NonNull Space idAnchor, @NonNull AppBarLayout idAppbar,
      @NonNull ImageButton idBackBtn, @NonNull CollapsingToolbarLayout idCollapsing,
      @NonNull ImageButton idInfoBtn, @NonNull Toolbar idToolbarInsideCollapsingTl) {
    this.rootView = rootView;
    this.idAddToGarage = idAddToGarage;
    this.idAnchor = idAnchor;
    this.idAppbar = idAppbar;
    this.idBackBtn = idBackBtn;
    this.idCollapsing = idCollapsing;
    this.idInfoBtn = idInfoBtn;
    this.idToolbarInsideCollapsingTl = idToolbarInsideCollapsingTl;
  }

  @Override
  @NonNull
  public AppBarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MaintenanceCatalogsDetailsPageFragmentHeaderBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MaintenanceCatalogsDetailsPageFragmentHeaderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only supplies layout params before the explicit
    // addView. That addView requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.maintenance_catalogs_details_page_fragment__header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MaintenanceCatalogsDetailsPageFragmentHeaderBinding bind(@NonNull View rootView) {
    // id is written only in a failure branch, right before break. It is therefore always assigned
    // when the throw below runs.
    int id;
    missingId: {
      // The two lookups before the root cast run first. For a root that is not an AppBarLayout and
      // lacks id__add_to_garage, bind reports the missing id rather than a ClassCastException.
      Button idAddToGarage = ViewBindings.findChildViewById(rootView, R.id.id__add_to_garage);
      if (idAddToGarage == null) {
        id = R.id.id__add_to_garage;
        break missingId;
      }

      Space idAnchor = ViewBindings.findChildViewById(rootView, R.id.id__anchor);
      if (idAnchor == null) {
        id = R.id.id__anchor;
        break missingId;
      }

      // No lookup takes place here; the root is cast directly. The cast throws ClassCastException
      // if the first two children were found but the root is not an AppBarLayout.
      AppBarLayout idAppbar = (AppBarLayout) rootView;

      ImageButton idBackBtn = ViewBindings.findChildViewById(rootView, R.id.id_back_btn);
      if (idBackBtn == null) {
        id = R.id.id_back_btn;
        break missingId;
      }

      // The collapsing layout and the toolbar inside it are found by separate searches from the
      // root. Both must be present, but nothing here checks that one contains the other.
      CollapsingToolbarLayout idCollapsing = ViewBindings.findChildViewById(rootView, R.id.id_collapsing);
      if (idCollapsing == null) {
        id = R.id.id_collapsing;
        break missingId;
      }

      ImageButton idInfoBtn = ViewBindings.findChildViewById(rootView, R.id.id_info_btn);
      if (idInfoBtn == null) {
        id = R.id.id_info_btn;
        break missingId;
      }

      // This is the last of the six lookups. A missing inner toolbar is reported only when every
      // earlier child was found.
      Toolbar idToolbarInsideCollapsingTl = ViewBindings.findChildViewById(rootView, R.id.id_toolbar_inside_collapsing_tl);
      if (idToolbarInsideCollapsingTl == null) {
        id = R.id.id_toolbar_inside_collapsing_tl;
        break missingId;
      }

      // The root is cast again here, so rootView and idAppbar end up holding the same AppBarLayout
      // instance.
      return new MaintenanceCatalogsDetailsPageFragmentHeaderBinding((AppBarLayout) rootView,
          idAddToGarage, idAnchor, idAppbar, idBackBtn, idCollapsing, idInfoBtn,
          idToolbarInsideCollapsingTl);
    }
    // The message carries the resource name of the first missing child; for example, a missing
    // info button is reported as the name of id_info_btn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
