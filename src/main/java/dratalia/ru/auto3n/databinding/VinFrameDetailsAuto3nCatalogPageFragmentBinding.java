/*
 * Holds typed references to the views of one catalog page layout: a FrameLayout root with an
 * included empty-products page, a no-filter-results TextView, an LRVContainerNBHidden container
 * and a ProgressBar. Callers get an instance in one of two ways: from inflate, which builds the
 * layout and hands its root to bind, or from bind directly on a view tree that already exists.
 * bind resolves every child once and fails fast, naming the first absent ID, so after construction
 * every public field is non-null and never reassigned.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.views.LRVContainerNBHidden;

public final class VinFrameDetailsAuto3nCatalogPageFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as the included page's own binding rather than a raw View, so callers reach that page's
   * views through it; bind wraps the view found under id_empty_page.
   */
  @NonNull
  public final EmptyProductsPageBinding idEmptyPage;

  @NonNull
  public final TextView idNoFilterResults;

  @NonNull
  public final LRVContainerNBHidden idVinFrameDetailsAuto3nCatalogPageFragmentContainer;

  @NonNull
  public final ProgressBar idVinFrameDetailsAuto3nCatalogPageFragmentProgressBar;

  private VinFrameDetailsAuto3nCatalogPageFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull EmptyProductsPageBinding idEmptyPage, @NonNull TextView idNoFilterResults,
      @NonNull LRVContainerNBHidden idVinFrameDetailsAuto3nCatalogPageFragmentContainer,
      @NonNull ProgressBar idVinFrameDetailsAuto3nCatalogPageFragmentProgressBar) {
    this.rootView = rootView;
    this.idEmptyPage = idEmptyPage;
    this.idNoFilterResults = idNoFilterResults;
    this.idVinFrameDetailsAuto3nCatalogPageFragmentContainer = idVinFrameDetailsAuto3nCatalogPageFragmentContainer;
    this.idVinFrameDetailsAuto3nCatalogPageFragmentProgressBar = idVinFrameDetailsAuto3nCatalogPageFragmentProgressBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VinFrameDetailsAuto3nCatalogPageFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes no parent, so the root comes back detached and without layout params derived from a
    // container; the caller must add getRoot() somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VinFrameDetailsAuto3nCatalogPageFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here in every case; parent only lets the inflater build matching
    // layout params for the root. When attachToParent is true, parent must be non-null or addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.vin_frame_details_auto3n_catalog_page_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VinFrameDetailsAuto3nCatalogPageFragmentBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // The four lookups run in this order, and the first one that fails decides the reported ID.
    // For example, if both id_no_filter_results and the container are missing, the message names
    // id_no_filter_results, because it is checked earlier.
    missingId: {
      View idEmptyPage = ViewBindings.findChildViewById(rootView, R.id.id_empty_page);
      if (idEmptyPage == null) {
        id = R.id.id_empty_page;
        break missingId;
      }
      EmptyProductsPageBinding binding_idEmptyPage = EmptyProductsPageBinding.bind(idEmptyPage);

      TextView idNoFilterResults = ViewBindings.findChildViewById(rootView, R.id.id_no_filter_results);
      if (idNoFilterResults == null) {
        id = R.id.id_no_filter_results;
        break missingId;
      }

      LRVContainerNBHidden idVinFrameDetailsAuto3nCatalogPageFragmentContainer = ViewBindings.findChildViewById(rootView, R.id.id__vin_frame_details_auto3n_catalog_page_fragment__container);
      if (idVinFrameDetailsAuto3nCatalogPageFragmentContainer == null) {
        id = R.id.id__vin_frame_details_auto3n_catalog_page_fragment__container;
        break missingId;
      }

      ProgressBar idVinFrameDetailsAuto3nCatalogPageFragmentProgressBar = ViewBindings.findChildViewById(rootView, R.id.id__vin_frame_details_auto3n_catalog_page_fragment__progress_bar);
      if (idVinFrameDetailsAuto3nCatalogPageFragmentProgressBar == null) {
        id = R.id.id__vin_frame_details_auto3n_catalog_page_fragment__progress_bar;
        break missingId;
      }

      // Throws ClassCastException if the root of the bound tree is not a FrameLayout.
      return new VinFrameDetailsAuto3nCatalogPageFragmentBinding((FrameLayout) rootView,
          binding_idEmptyPage, idNoFilterResults, idVinFrameDetailsAuto3nCatalogPageFragmentContainer,
          idVinFrameDetailsAuto3nCatalogPageFragmentProgressBar);
    }
    // getResourceName returns the full package:id/name form, so the message names the exact layout
    // entry to look for.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
