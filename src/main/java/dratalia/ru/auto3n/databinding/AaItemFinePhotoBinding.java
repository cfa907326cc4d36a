/*
 * Inflates aa_item_fine_photo, whose root is a FrameLayout, and binds five children: an
 * ImagesView, a ProgressBar, two TextViews and a Button. bind finds them by id one after another
 * and throws on the first one missing, so a binding exists only when all five are present. The
 * inflate overloads add nothing beyond layout inflation and optional attachment before delegating
 * to bind.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.views.buttons.g.images.ImagesView;

public final class AaItemFinePhotoBinding implements ViewBinding {
  /**
   * FrameLayout here, unlike the LinearLayout roots of most sibling bindings; bind's cast depends
   * on the layout's root matching this type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView noPhotos;

  /**
   * Typed as the app's own ImagesView. The lookup's generic result is cast on assignment in bind,
   * so a view with this id of another class fails with ClassCastException.
   */
  @NonNull
  public final ImagesView photos;

  @NonNull
  public final ProgressBar progressPhoto;

  @NonNull
  public final TextView progressPhotoText;

  @NonNull
  public final Button toCheckPhotos;

  private AaItemFinePhotoBinding(@NonNull FrameLayout rootView, @NonNull TextView noPhotos,
      @NonNull ImagesView photos, @NonNull ProgressBar progressPhoto,
      @NonNull TextView progressPhotoText, @NonNull Button toCheckPhotos) {
    this.rootView = rootView;
    this.noPhotos = noPhotos;
    this.photos = photos;
    this.progressPhoto = progressPhoto;
    this.progressPhotoText = progressPhotoText;
    this.toCheckPhotos = toCheckPhotos;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AaItemFinePhotoBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent leaves the root without layout params derived from its XML until a
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AaItemFinePhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached in every case; parent only supplies layout params, and addView attaches
    // afterwards when requested.
    View root = inflater.inflate(R.layout.aa_item_fine_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AaItemFinePhotoBinding bind(@NonNull View rootView) {
    int id;
    // Checks run noPhotos, photos, progressPhoto, progressPhotoText, toCheckPhotos. The first null
    // leaves the block with id set to that view's id, and later views are not looked up.
    missingId: {
      id = R.id.noPhotos;
      TextView noPhotos = ViewBindings.findChildViewById(rootView, id);
      if (noPhotos == null) {
        break missingId;
      }

      id = R.id.photos;
      ImagesView photos = ViewBindings.findChildViewById(rootView, id);
      if (photos == null) {
        break missingId;
      }

      id = R.id.progressPhoto;
      ProgressBar progressPhoto = ViewBindings.findChildViewById(rootView, id);
      if (progressPhoto == null) {
        break missingId;
      }

      id = R.id.progressPhotoText;
      TextView progressPhotoText = ViewBindings.findChildViewById(rootView, id);
      if (progressPhotoText == null) {
        break missingId;
      }

      id = R.id.toCheckPhotos;
      Button toCheckPhotos = ViewBindings.findChildViewById(rootView, id);
      if (toCheckPhotos == null) {
        break missingId;
      }

      // All five children exist at this point; the cast assumes the root is a FrameLayout.
      return new AaItemFinePhotoBinding((FrameLayout) rootView, noPhotos, photos, progressPhoto,
          progressPhotoText, toCheckPhotos);
    }
    // Example: if progressPhoto is missing, id is R.id.progressPhoto when the break lands, and the
    // message ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
