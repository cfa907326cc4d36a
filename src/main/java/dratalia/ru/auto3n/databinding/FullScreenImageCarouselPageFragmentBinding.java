/*
 * Binds the full-screen image carousel page, a ConstraintLayout root holding a header, a
 * ViewFlipper carousel and a zoomable TouchImageView preview. inflate creates the view unattached,
 * adds it to the parent on request, and passes it to bind. bind looks up each child in order and
 * wraps the header view in its own FlatHeaderWithCloseButtonBinding, so the header field is a
 * nested binding rather than a plain view. The root is exposed twice, through getRoot and as
 * idProductCardPageFragmentRootLayout.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ortiz.touchview.TouchImageView;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.views.buttons.g.flipper.ViewFlipper;

public final class FullScreenImageCarouselPageFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FlatHeaderWithCloseButtonBinding header;

  @NonNull
  public final ConstraintLayout idProductCardPageFragmentRootLayout;

  @NonNull
  public final ViewFlipper imageCarousel;

  @NonNull
  public final TouchImageView scrollingImagePreview;

  private FullScreenImageCarouselPageFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull FlatHeaderWithCloseButtonBinding header,
      @NonNull ConstraintLayout idProductCardPageFragmentRootLayout,
      @NonNull ViewFlipper imageCarousel, @NonNull TouchImageView scrollingImagePreview) {
    this.rootView = rootView;
    this.header = header;
    this.idProductCardPageFragmentRootLayout = idProductCardPageFragmentRootLayout;
    this.imageCarousel = imageCarousel;
    this.scrollingImagePreview = scrollingImagePreview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FullScreenImageCarouselPageFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FullScreenImageCarouselPageFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return this layout's root rather than the parent. With
    // attachToParent true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.full_screen_image_carousel_page_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FullScreenImageCarouselPageFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.header;
      // The header is fetched as a plain View because it is handed to the nested binding's bind,
      // which builds the typed header object. That call runs before the remaining lookups, so
      // anything it throws propagates before the carousel and preview are checked.
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      FlatHeaderWithCloseButtonBinding binding_header = FlatHeaderWithCloseButtonBinding.bind(header);

      // This field and rootView refer to the same root object, so no lookup is needed. A root that
      // is not a ConstraintLayout throws ClassCastException here, before the carousel is checked.
      ConstraintLayout idProductCardPageFragmentRootLayout = (ConstraintLayout) rootView;

      id = R.id.imageCarousel;
      ViewFlipper imageCarousel = ViewBindings.findChildViewById(rootView, id);
      if (imageCarousel == null) {
        break missingId;
      }

      id = R.id.scrollingImagePreview;
      TouchImageView scrollingImagePreview = ViewBindings.findChildViewById(rootView, id);
      if (scrollingImagePreview == null) {
        break missingId;
      }

      return new FullScreenImageCarouselPageFragmentBinding((ConstraintLayout) rootView, binding_header,
          idProductCardPageFragmentRootLayout, imageCarousel, scrollingImagePreview);
    }
    // id holds the last id assigned before the break, which is the first absent view among header,
    // imageCarousel and scrollingImagePreview.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
