/*
 * Wraps the image carousel card layout, giving typed access to its root card and its preview
 * image. Callers either inflate the layout through one of the inflate methods or hand an already
 * inflated view to bind. Both paths end in bind, which checks the one required child and builds
 * the holder.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

public final class ImageCarouselCardBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView imageCard;

  @NonNull
  public final ImageView imagePreview;

  private ImageCarouselCardBinding(@NonNull CardView rootView, @NonNull CardView imageCard,
      @NonNull ImageView imagePreview) {
    this.rootView = rootView;
    this.imageCard = imageCard;
    this.imagePreview = imagePreview;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageCarouselCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageCarouselCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the attach flag false returns the layout's own root rather than parent, and
    // bind needs that root; parent still supplies layout params, and the view is added by hand
    // only when asked, so parent must be non-null then.
    View root = inflater.inflate(R.layout.image_carousel_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The cast that follows makes imageCard the same object getRoot() returns; it runs before any
   * lookup, so a root that is not a CardView throws ClassCastException even when the preview image
   * exists.
   */
  @NonNull
  public static ImageCarouselCardBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    CardView imageCard = (CardView) rootView;

    int id;
    missingId: {
      id = R.id.imagePreview;
      ImageView imagePreview = ViewBindings.findChildViewById(rootView, id);
      if (imagePreview == null) {
        break missingId;
      }

      return new ImageCarouselCardBinding((CardView) rootView, imageCard, imagePreview);
    }
    // id still holds the id whose lookup failed, here only the preview image, and its resource
    // name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
