/*
 * Holds the item_reviews_photos layout: a CardView root with a single ImagesView child named
 * photosContainer. Inflating goes through bind, which looks that child up by id and either returns
 * the holder or throws with the id's resource name.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.views.buttons.g.images.ImagesView;

public final class ItemReviewsPhotosBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImagesView photosContainer;

  private ItemReviewsPhotosBinding(@NonNull CardView rootView,
      @NonNull ImagesView photosContainer) {
    this.rootView = rootView;
    this.photosContainer = photosContainer;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReviewsPhotosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReviewsPhotosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the inflated card rather than parent. Attachment,
    // when asked for, is done by addView below.
    View root = inflater.inflate(R.layout.item_reviews_photos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReviewsPhotosBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.photosContainer;
      // With only one lookup, the id that reaches the throw below can only be
      // R.id.photosContainer.
      ImagesView photosContainer = ViewBindings.findChildViewById(rootView, id);
      if (photosContainer == null) {
        break missingId;
      }

      return new ItemReviewsPhotosBinding((CardView) rootView, photosContainer);
    }
    // getResourceName turns the int id into its package:id/photosContainer form so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
