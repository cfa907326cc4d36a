/*
 * Binds a modifications page layout: a FrameLayout root holding one LRVContainerNBHidden
 * container, exposed as a non-null field. Instances come either from inflate, which builds the
 * layout and calls bind, or from bind on an existing tree. bind throws when the container is
 * absent.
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

public final class VinFrameModificationsPageFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LRVContainerNBHidden idVinFrameModificationsPageFragmentContainer;

  private VinFrameModificationsPageFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull LRVContainerNBHidden idVinFrameModificationsPageFragmentContainer) {
    this.rootView = rootView;
    this.idVinFrameModificationsPageFragmentContainer = idVinFrameModificationsPageFragmentContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VinFrameModificationsPageFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is passed, so the root is returned detached and must be attached by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VinFrameModificationsPageFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root; parent only shapes its layout params. Attachment
    // happens below when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.vin_frame_modifications_page_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VinFrameModificationsPageFragmentBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // With one required view, the only way out of this block without returning is the container
    // lookup returning null.
    missingId: {
      LRVContainerNBHidden idVinFrameModificationsPageFragmentContainer = ViewBindings.findChildViewById(rootView, R.id.id__vin_frame_modifications_page_fragment__container);
      if (idVinFrameModificationsPageFragmentContainer == null) {
        id = R.id.id__vin_frame_modifications_page_fragment__container;
        break missingId;
      }

      // Throws ClassCastException if rootView is not a FrameLayout.
      return new VinFrameModificationsPageFragmentBinding((FrameLayout) rootView,
          idVinFrameModificationsPageFragmentContainer);
    }
    // Names the missing ID in package:id/name form for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
