/*
 * Binds the vin_frame_detail_info_page_fragment layout, giving typed access to its FrameLayout
 * root and its single LRVContainerNBHidden child. inflate produces the view tree and calls bind.
 * bind resolves the child by id and either constructs the binding through the private constructor
 * or throws a NullPointerException naming the missing id, so no instance holds a null child.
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
import dratalia.ru.auto3n.modules.app.views.LRVContainerNBHidden;

public final class VinFrameDetailInfoPageFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Non-null for the life of the binding, since the constructor is reached only after bind finds
   * this view.
   */
  @NonNull
  public final LRVContainerNBHidden idVinFrameDetailInfoPageFragmentContainer;

  private VinFrameDetailInfoPageFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull LRVContainerNBHidden idVinFrameDetailInfoPageFragmentContainer) {
    this.rootView = rootView;
    this.idVinFrameDetailInfoPageFragmentContainer = idVinFrameDetailInfoPageFragmentContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VinFrameDetailInfoPageFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VinFrameDetailInfoPageFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent governs only the addView below; inflate itself is always told not to attach.
    View root = inflater.inflate(R.layout.vin_frame_detail_info_page_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VinFrameDetailInfoPageFragmentBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.id__vin_frame_detail_info_page_fragment__container;
      // The lookup is by id below rootView; the result is null when the layout lacks that id,
      // which the next check turns into the error.
      LRVContainerNBHidden idVinFrameDetailInfoPageFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (idVinFrameDetailInfoPageFragmentContainer == null) {
        break missingId;
      }

      return new VinFrameDetailInfoPageFragmentBinding((FrameLayout) rootView,
          idVinFrameDetailInfoPageFragmentContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
