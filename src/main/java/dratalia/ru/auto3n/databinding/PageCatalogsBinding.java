/*
 * Binds the page_catalogs layout, whose root is a LinearLayoutCompat, to ten child-view fields.
 * These include a RecyclerView, an AppBarLayout, a CollapsingToolbarLayout, a ProgressBar and
 * several text, image and container views. inflate creates the tree and hands the root to bind.
 * bind looks up each child by id in a fixed order, returns a full binding only when all ten are
 * non-null, and otherwise throws with the first missing id's name. All fields are final and set
 * together in the private constructor.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import dratalia.ru.auto3n.R;

/** View binding for {@code page_catalogs.xml}. */
public final class PageCatalogsBinding implements ViewBinding {
  /**
   * The root type decides the return type of getRoot, and bind casts to it, so the layout's root
   * must be a LinearLayoutCompat.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * A LinearLayoutCompat child of the root, distinct from the root itself even though it has the
   * same type.
   */
  @NonNull
  public final LinearLayoutCompat catalogBreadcrumbsContainer;

  @NonNull
  public final CoordinatorLayout catalogContentRoot;

  @NonNull
  public final RecyclerView catalogItemsRecycler;

  @NonNull
  public final AppCompatImageView catalogPageBackArrow;

  @NonNull
  public final TextView catalogPageHeader;

  @NonNull
  public final FrameLayout catalogPageHeaderSector;

  /**
   * Declared as AppBarLayout, bound to the id catalog_toolbar; the field type follows the view,
   * not the id name.
   */
  @NonNull
  public final AppBarLayout catalogToolbar;

  @NonNull
  public final CollapsingToolbarLayout catalogsCollapsed;

  @NonNull
  public final ProgressBar catalogsProgress;

  @NonNull
  public final TextView headerTitle;

  /**
   * Private, called only from bind after all ten children pass their null checks, so no field can
   * hold null.
   */
  private PageCatalogsBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat catalogBreadcrumbsContainer,
      @NonNull CoordinatorLayout catalogContentRoot, @NonNull RecyclerView catalogItemsRecycler,
      @NonNull AppCompatImageView catalogPageBackArrow, @NonNull TextView catalogPageHeader,
      @NonNull FrameLayout catalogPageHeaderSector, @NonNull AppBarLayout catalogToolbar,
      @NonNull CollapsingToolbarLayout catalogsCollapsed, @NonNull ProgressBar catalogsProgress,
      @NonNull TextView headerTitle) {
    this.rootView = rootView;
    this.catalogBreadcrumbsContainer = catalogBreadcrumbsContainer;
    this.catalogContentRoot = catalogContentRoot;
    this.catalogItemsRecycler = catalogItemsRecycler;
    this.catalogPageBackArrow = catalogPageBackArrow;
    this.catalogPageHeader = catalogPageHeader;
    this.catalogPageHeaderSector = catalogPageHeaderSector;
    this.catalogToolbar = catalogToolbar;
    this.catalogsCollapsed = catalogsCollapsed;
    this.catalogsProgress = catalogsProgress;
    this.headerTitle = headerTitle;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static PageCatalogsBinding inflate(@NonNull LayoutInflater inflater) {
    // Short form with no parent: the root has no container layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageCatalogsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root layout params without attaching it, leaving the
    // attach to addView below; attachToParent true with a null parent throws there.
    View root = inflater.inflate(R.layout.page_catalogs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageCatalogsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // The ten lookups run in field order from catalog_breadcrumbsContainer to header_title. If
    // catalogPage_header and catalogs_progress are both absent, the message names
    // catalogPage_header, the fifth check, before catalogs_progress, the ninth, is reached.
    missingId: {
      id = R.id.catalog_breadcrumbsContainer;
      LinearLayoutCompat catalogBreadcrumbsContainer = ViewBindings.findChildViewById(rootView, id);
      if (catalogBreadcrumbsContainer == null) {
        break missingId;
      }

      id = R.id.catalog_contentRoot;
      CoordinatorLayout catalogContentRoot = ViewBindings.findChildViewById(rootView, id);
      if (catalogContentRoot == null) {
        break missingId;
      }

      id = R.id.catalog_itemsRecycler;
      RecyclerView catalogItemsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (catalogItemsRecycler == null) {
        break missingId;
      }

      id = R.id.catalogPage_backArrow;
      AppCompatImageView catalogPageBackArrow = ViewBindings.findChildViewById(rootView, id);
      if (catalogPageBackArrow == null) {
        break missingId;
      }

      id = R.id.catalogPage_header;
      // This and header_title are separate TextView fields found by different ids, so each must be
      // present on its own.
      TextView catalogPageHeader = ViewBindings.findChildViewById(rootView, id);
      if (catalogPageHeader == null) {
        break missingId;
      }

      id = R.id.catalogPage_headerSector;
      FrameLayout catalogPageHeaderSector = ViewBindings.findChildViewById(rootView, id);
      if (catalogPageHeaderSector == null) {
        break missingId;
      }

      id = R.id.catalog_toolbar;
      AppBarLayout catalogToolbar = ViewBindings.findChildViewById(rootView, id);
      if (catalogToolbar == null) {
        break missingId;
      }

      id = R.id.catalogs_collapsed;
      CollapsingToolbarLayout catalogsCollapsed = ViewBindings.findChildViewById(rootView, id);
      if (catalogsCollapsed == null) {
        break missingId;
      }

      id = R.id.catalogs_progress;
      ProgressBar catalogsProgress = ViewBindings.findChildViewById(rootView, id);
      if (catalogsProgress == null) {
        break missingId;
      }

      id = R.id.header_title;
      TextView headerTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerTitle == null) {
        break missingId;
      }

      // Casts the root to LinearLayoutCompat; a root of any other type throws ClassCastException
      // even though every child was found.
      return new PageCatalogsBinding((LinearLayoutCompat) rootView, catalogBreadcrumbsContainer,
          catalogContentRoot, catalogItemsRecycler, catalogPageBackArrow, catalogPageHeader,
          catalogPageHeaderSector, catalogToolbar, catalogsCollapsed, catalogsProgress,
          headerTitle);
    }
    // Runs only after a break, where id holds the resource id of the failed lookup; the name from
    // getResourceName is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
