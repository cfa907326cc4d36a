/*
 * Wraps a page layout whose FrameLayout root holds a single LRVContainerNBHidden, exposed as a
 * non-null field. inflate builds the layout and defers to bind, and bind either finds the
 * container or throws with its resource name.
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

public final class VinFrameDetailsAutoPageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LRVContainerNBHidden idVinFrameDetailsAutoPageContainer;

  private VinFrameDetailsAutoPageBinding(@NonNull FrameLayout rootView,
      @NonNull LRVContainerNBHidden idVinFrameDetailsAutoPageContainer) {
    this.rootView = rootView;
    this.idVinFrameDetailsAutoPageContainer = idVinFrameDetailsAutoPageContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VinFrameDetailsAutoPageBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root is detached and has no layout params taken from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VinFrameDetailsAutoPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself; it is added only when attachToParent is true,
    // which then requires a non-null parent.
    View root = inflater.inflate(R.layout.vin_frame_details_auto_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VinFrameDetailsAutoPageBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // With one required view the block has a single exit: a null lookup sets id and breaks to the
    // throw, otherwise the binding is returned.
    missingId: {
      LRVContainerNBHidden idVinFrameDetailsAutoPageContainer = ViewBindings.findChildViewById(rootView, R.id.id__vin_frame_details_auto_page__container);
      if (idVinFrameDetailsAutoPageContainer == null) {
        id = R.id.id__vin_frame_details_auto_page__container;
        break missingId;
      }

      // Throws ClassCastException if rootView is not a FrameLayout.
      return new VinFrameDetailsAutoPageBinding((FrameLayout) rootView,
          idVinFrameDetailsAutoPageContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
