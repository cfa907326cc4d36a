/*
 * Binds the fullscreen carousel image card, whose CardView root is also exposed as imageCard, and
 * whose one looked-up child is the ImageView imagePreview. inflate builds the view unattached,
 * optionally adds it to the parent, then calls bind.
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

public final class FullscreenCarouselImageCardBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView imageCard;

  @NonNull
  public final ImageView imagePreview;

  private FullscreenCarouselImageCardBinding(@NonNull CardView rootView,
      @NonNull CardView imageCard, @NonNull ImageView imagePreview) {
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
  public static FullscreenCarouselImageCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FullscreenCarouselImageCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fullscreen_carousel_image_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FullscreenCarouselImageCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The card is the root itself, cast rather than searched for, so it can never be absent. A
      // root of another type throws ClassCastException before imagePreview is looked up.
      CardView imageCard = (CardView) rootView;

      // Only this lookup can break out of the block, so whenever the exception below is thrown, id
      // equals R.id.imagePreview.
      id = R.id.imagePreview;
      ImageView imagePreview = ViewBindings.findChildViewById(rootView, id);
      if (imagePreview == null) {
        break missingId;
      }

      return new FullscreenCarouselImageCardBinding((CardView) rootView, imageCard, imagePreview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
