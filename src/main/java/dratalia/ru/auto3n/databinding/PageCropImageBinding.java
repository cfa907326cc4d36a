/*
 * Binds the page_crop_image layout, whose root is a ConstraintLayout, to four children: two
 * TextViews, a FrameLayout and a CropImageView from the cropper library. inflate creates the tree
 * and calls bind. bind looks up each child by id and throws, naming the first absent id, if any
 * lookup returns null.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.canhub.cropper.CropImageView;

import dratalia.ru.auto3n.R;

/** View binding for {@code page_crop_image.xml}. */
public final class PageCropImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cropPageCancel;

  /**
   * Typed as the library's CropImageView, so the view with this id must be that class or a
   * subclass for the lookup to assign it.
   */
  @NonNull
  public final CropImageView cropPageCropper;

  @NonNull
  public final FrameLayout cropPageLoading;

  @NonNull
  public final TextView cropPageSave;

  /**
   * Private; only bind constructs a binding, once each view is found.
   */
  private PageCropImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cropPageCancel, @NonNull CropImageView cropPageCropper,
      @NonNull FrameLayout cropPageLoading, @NonNull TextView cropPageSave) {
    this.rootView = rootView;
    this.cropPageCancel = cropPageCancel;
    this.cropPageCropper = cropPageCropper;
    this.cropPageLoading = cropPageLoading;
    this.cropPageSave = cropPageSave;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageCropImageBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root is detached and has no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageCropImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params during inflation, and the following addView does the
    // attaching, which throws if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.page_crop_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageCropImageBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Order is cancel, cropper, loading, save; with both cropper and save absent, the message
    // names cropPage_cropper.
    missingId: {
      id = R.id.cropPage_cancel;
      TextView cropPageCancel = ViewBindings.findChildViewById(rootView, id);
      if (cropPageCancel == null) {
        break missingId;
      }

      id = R.id.cropPage_cropper;
      CropImageView cropPageCropper = ViewBindings.findChildViewById(rootView, id);
      if (cropPageCropper == null) {
        break missingId;
      }

      id = R.id.cropPage_loading;
      FrameLayout cropPageLoading = ViewBindings.findChildViewById(rootView, id);
      if (cropPageLoading == null) {
        break missingId;
      }

      id = R.id.cropPage_save;
      TextView cropPageSave = ViewBindings.findChildViewById(rootView, id);
      if (cropPageSave == null) {
        break missingId;
      }

      // Fails with ClassCastException if the root is not a ConstraintLayout, after all four
      // lookups succeed.
      return new PageCropImageBinding((ConstraintLayout) rootView, cropPageCancel, cropPageCropper,
          cropPageLoading, cropPageSave);
    }
    // Only a break reaches here, so id is the one whose lookup returned null, turned into its
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
