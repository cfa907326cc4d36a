/*
 * Binds the views of the page_gallery layout to typed fields: the counter text, close icon, menu
 * anchor, controls row, pager and thumbnail list. inflate builds the layout and passes its root to
 * bind. bind looks up each child by id in a fixed order and constructs the binding only when all
 * of them are found; otherwise it throws with the name of the first missing id. The root is
 * exposed twice, through getRoot and through the galleryRoot field, and both refer to the same
 * ConstraintLayout.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import dratalia.ru.auto3n.R;

public final class PageGalleryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView fullscreenCounter;

  @NonNull
  public final AppCompatImageView fullscreenGalleryClose;

  /**
   * Typed as plain View, so bind accepts any widget class under this id.
   */
  @NonNull
  public final View fullscreenGalleyMenuAnchor;

  @NonNull
  public final LinearLayoutCompat galleryControlsLinear;

  @NonNull
  public final ViewPager galleryPager;

  /**
   * Same object as rootView: bind takes it from the root by a cast instead of searching the
   * children.
   */
  @NonNull
  public final ConstraintLayout galleryRoot;

  @NonNull
  public final RecyclerView galleryThumbnails;

  /**
   * Private; bind is the only caller, and it calls this only after every lookup has returned a
   * view.
   */
  private PageGalleryBinding(@NonNull ConstraintLayout rootView, @NonNull TextView fullscreenCounter,
      @NonNull AppCompatImageView fullscreenGalleryClose,
      @NonNull View fullscreenGalleyMenuAnchor,
      @NonNull LinearLayoutCompat galleryControlsLinear, @NonNull ViewPager galleryPager,
      @NonNull ConstraintLayout galleryRoot, @NonNull RecyclerView galleryThumbnails) {
    this.rootView = rootView;
    this.fullscreenCounter = fullscreenCounter;
    this.fullscreenGalleryClose = fullscreenGalleryClose;
    this.fullscreenGalleyMenuAnchor = fullscreenGalleyMenuAnchor;
    this.galleryControlsLinear = galleryControlsLinear;
    this.galleryPager = galleryPager;
    this.galleryRoot = galleryRoot;
    this.galleryThumbnails = galleryThumbnails;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so that the inflater returns the layout root rather than the parent;
    // the parent still supplies layout params.
    View root = inflater.inflate(R.layout.page_gallery, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageGalleryBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      // Lookups run in this order, and the first null result stops the rest; if the pager and the
      // thumbnails are both absent, the error names galleryPager.
      id = R.id.fullscreenCounter;
      TextView fullscreenCounter = ViewBindings.findChildViewById(rootView, id);
      if (fullscreenCounter == null) {
        break missingId;
      }

      id = R.id.fullscreen_gallery_close;
      AppCompatImageView fullscreenGalleryClose = ViewBindings.findChildViewById(rootView, id);
      if (fullscreenGalleryClose == null) {
        break missingId;
      }

      id = R.id.fullscreen_galley_menu_anchor;
      View fullscreenGalleyMenuAnchor = ViewBindings.findChildViewById(rootView, id);
      if (fullscreenGalleyMenuAnchor == null) {
        break missingId;
      }

      id = R.id.galleryControlsLinear;
      LinearLayoutCompat galleryControlsLinear = ViewBindings.findChildViewById(rootView, id);
      if (galleryControlsLinear == null) {
        break missingId;
      }

      id = R.id.galleryPager;
      ViewPager galleryPager = ViewBindings.findChildViewById(rootView, id);
      if (galleryPager == null) {
        break missingId;
      }

      // galleryRoot is the root view itself, so it comes from casting rootView rather than a
      // lookup among the children. A root that is not a ConstraintLayout fails here with
      // ClassCastException before galleryThumbnails is checked.
      ConstraintLayout galleryRoot = (ConstraintLayout) rootView;

      id = R.id.galleryThumbnails;
      RecyclerView galleryThumbnails = ViewBindings.findChildViewById(rootView, id);
      if (galleryThumbnails == null) {
        break missingId;
      }

      return new PageGalleryBinding((ConstraintLayout) rootView, fullscreenCounter,
          fullscreenGalleryClose, fullscreenGalleyMenuAnchor, galleryControlsLinear, galleryPager,
          galleryRoot, galleryThumbnails);
    }
    // Converts the id that broke out of the block into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
