/*
 * Binds a catalog page whose FrameLayout root holds an LRVContainerNBHidden container and a
 * ProgressBar. inflate builds the layout and passes the root to bind. bind finds both views in
 * order and throws with the resource name of the first one missing, so a built instance has
 * neither field null.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.views.LRVContainerNBHidden;

public final class VinFrameDetailsProducerCatalogPageFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LRVContainerNBHidden idVinFrameDetailsProducerCatalogPageFragmentContainer;

  @NonNull
  public final ProgressBar idVinFrameDetailsProducerCatalogPageFragmentProgressBar;

  private VinFrameDetailsProducerCatalogPageFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull LRVContainerNBHidden idVinFrameDetailsProducerCatalogPageFragmentContainer,
      @NonNull ProgressBar idVinFrameDetailsProducerCatalogPageFragmentProgressBar) {
    this.rootView = rootView;
    this.idVinFrameDetailsProducerCatalogPageFragmentContainer = idVinFrameDetailsProducerCatalogPageFragmentContainer;
    this.idVinFrameDetailsProducerCatalogPageFragmentProgressBar = idVinFrameDetailsProducerCatalogPageFragmentProgressBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VinFrameDetailsProducerCatalogPageFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root is returned detached and without
    // container-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VinFrameDetailsProducerCatalogPageFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; parent only supplies layout params. The root is added
    // afterwards when attachToParent is true, which then needs a non-null parent or addView
    // throws.
    View root = inflater.inflate(R.layout.vin_frame_details_producer_catalog_page_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VinFrameDetailsProducerCatalogPageFragmentBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // A null result from either lookup records its ID and jumps to the throw. If both views are
    // absent, the container is the one named, because it is checked first.
    missingId: {
      LRVContainerNBHidden idVinFrameDetailsProducerCatalogPageFragmentContainer = ViewBindings.findChildViewById(rootView, R.id.id__vin_frame_details_producer_catalog_page_fragment__container);
      if (idVinFrameDetailsProducerCatalogPageFragmentContainer == null) {
        id = R.id.id__vin_frame_details_producer_catalog_page_fragment__container;
        break missingId;
      }

      ProgressBar idVinFrameDetailsProducerCatalogPageFragmentProgressBar = ViewBindings.findChildViewById(rootView, R.id.id__vin_frame_details_producer_catalog_page_fragment__progress_bar);
      if (idVinFrameDetailsProducerCatalogPageFragmentProgressBar == null) {
        id = R.id.id__vin_frame_details_producer_catalog_page_fragment__progress_bar;
        break missingId;
      }

      // Throws ClassCastException if the root of the bound tree is not a FrameLayout.
      return new VinFrameDetailsProducerCatalogPageFragmentBinding((FrameLayout) rootView,
          idVinFrameDetailsProducerCatalogPageFragmentContainer,
          idVinFrameDetailsProducerCatalogPageFragmentProgressBar);
    }
    // getResourceName yields the package:id/name form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
