/*
 * Wraps a layout made of a single ImageView and exposes it both as the root and as the named image
 * field. inflate delegates to bind, which does no id lookup, because the root itself is the image.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import dratalia.ru.auto3n.R;

public final class ViewProductCardPageFragmentImageViewBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  /**
   * Refers to the same object as rootView, so a change made through either reference affects the
   * one view.
   */
  @NonNull
  public final ImageView idProductCardImagePageFragmentImage;

  private ViewProductCardPageFragmentImageViewBinding(@NonNull ImageView rootView,
      @NonNull ImageView idProductCardImagePageFragmentImage) {
    this.rootView = rootView;
    this.idProductCardImagePageFragmentImage = idProductCardImagePageFragmentImage;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewProductCardPageFragmentImageViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null for the addView call.
   */
  @NonNull
  public static ViewProductCardPageFragmentImageViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view__product_card_page_fragment__image_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewProductCardPageFragmentImageViewBinding bind(@NonNull View rootView) {
    // The @NonNull annotation is not enforced at run time, so this explicit check throws a
    // NullPointerException with the message "rootView" for a null argument.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not an ImageView fails here with a ClassCastException.
    ImageView idProductCardImagePageFragmentImage = (ImageView) rootView;

    return new ViewProductCardPageFragmentImageViewBinding((ImageView) rootView,
        idProductCardImagePageFragmentImage);
  }
}
