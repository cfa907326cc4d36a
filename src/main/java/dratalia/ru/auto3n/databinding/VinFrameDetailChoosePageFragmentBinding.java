/*
 * Binds the vin_frame_detail_choose_page_fragment layout: a FrameLayout root, also exposed as the
 * main layer, holding two LRVContainerTwoBottomBars children for info and variants. inflate
 * creates the tree and hands it to bind. bind resolves the info container, takes the root as main
 * layer, then resolves the variants container, building the binding only when both lookups
 * succeed. The first missing child stops the search, and its id names the NullPointerException.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.views.LRVContainerTwoBottomBars;

public final class VinFrameDetailChoosePageFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LRVContainerTwoBottomBars idVinFrameDetailChoosePageFragmentInfoContainer;

  /**
   * Refers to the root view itself, so it is the same object getRoot() returns.
   */
  @NonNull
  public final FrameLayout idVinFrameDetailChoosePageFragmentMainLayer;

  @NonNull
  public final LRVContainerTwoBottomBars idVinFrameDetailChoosePageFragmentVariantsContainer;

  private VinFrameDetailChoosePageFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull LRVContainerTwoBottomBars idVinFrameDetailChoosePageFragmentInfoContainer,
      @NonNull FrameLayout idVinFrameDetailChoosePageFragmentMainLayer,
      @NonNull LRVContainerTwoBottomBars idVinFrameDetailChoosePageFragmentVariantsContainer) {
    this.rootView = rootView;
    this.idVinFrameDetailChoosePageFragmentInfoContainer = idVinFrameDetailChoosePageFragmentInfoContainer;
    this.idVinFrameDetailChoosePageFragmentMainLayer = idVinFrameDetailChoosePageFragmentMainLayer;
    this.idVinFrameDetailChoosePageFragmentVariantsContainer = idVinFrameDetailChoosePageFragmentVariantsContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VinFrameDetailChoosePageFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VinFrameDetailChoosePageFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.vin_frame_detail_choose_page_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VinFrameDetailChoosePageFragmentBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // The info container is looked up first; if both containers are absent, the error names this
      // id and the variants lookup never runs.
      id = R.id.id__vin_frame_detail_choose_page_fragment__info_container;
      LRVContainerTwoBottomBars idVinFrameDetailChoosePageFragmentInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (idVinFrameDetailChoosePageFragmentInfoContainer == null) {
        break missingId;
      }

      // The main layer is the root, taken by cast with no lookup, so it cannot trigger the
      // missing-view error; a root that is not a FrameLayout throws ClassCastException here.
      FrameLayout idVinFrameDetailChoosePageFragmentMainLayer = (FrameLayout) rootView;

      id = R.id.id__vin_frame_detail_choose_page_fragment__variants_container;
      LRVContainerTwoBottomBars idVinFrameDetailChoosePageFragmentVariantsContainer = ViewBindings.findChildViewById(rootView, id);
      if (idVinFrameDetailChoosePageFragmentVariantsContainer == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as the main layer, so both fields
      // share one instance.
      return new VinFrameDetailChoosePageFragmentBinding((FrameLayout) rootView,
          idVinFrameDetailChoosePageFragmentInfoContainer, idVinFrameDetailChoosePageFragmentMainLayer,
          idVinFrameDetailChoosePageFragmentVariantsContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
