/*
 * Wraps a layout whose only view is a BigImageView, used both as the root and as the named image
 * field. inflate creates it and delegates to bind, which checks for null and casts the root
 * without any child lookup.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.github.piasy.biv.view.BigImageView;

import dratalia.ru.auto3n.R;

public final class ViewProductCardPageFragmentImageViewFullscreenBinding implements ViewBinding {
  @NonNull
  private final BigImageView rootView;

  /**
   * Same object as rootView, so both references reach the one BigImageView.
   */
  @NonNull
  public final BigImageView idProductCardImagePageFragmentImage;

  private ViewProductCardPageFragmentImageViewFullscreenBinding(@NonNull BigImageView rootView,
      @NonNull BigImageView idProductCardImagePageFragmentImage) {
    this.rootView = rootView;
    this.idProductCardImagePageFragmentImage = idProductCardImagePageFragmentImage;
  }

  @Override
  @NonNull
  public BigImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewProductCardPageFragmentImageViewFullscreenBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching, so the returned view is the BigImageView itself. addView then
   * attaches it, which requires a non-null parent when attachToParent is true.
   */
  @NonNull
  public static ViewProductCardPageFragmentImageViewFullscreenBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view__product_card_page_fragment__image_view_fullscreen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewProductCardPageFragmentImageViewFullscreenBinding bind(@NonNull View rootView) {
    // Explicit check, because the @NonNull annotation does not stop a null at run time; the
    // message names the argument.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws a ClassCastException if the layout root is any other view class.
    BigImageView idProductCardImagePageFragmentImage = (BigImageView) rootView;

    return new ViewProductCardPageFragmentImageViewFullscreenBinding((BigImageView) rootView,
        idProductCardImagePageFragmentImage);
  }
}
