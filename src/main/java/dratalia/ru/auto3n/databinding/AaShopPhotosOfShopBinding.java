/*
 * Wraps the aa_shop_photos_of_shop layout, whose only view is an ImagesView root, so there are no
 * children to look up and bind cannot report a missing id.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.views.buttons.g.images.ImagesView;

public final class AaShopPhotosOfShopBinding implements ViewBinding {
  @NonNull
  private final ImagesView rootView;

  @NonNull
  public final ImagesView shopPhotos;

  private AaShopPhotosOfShopBinding(@NonNull ImagesView rootView, @NonNull ImagesView shopPhotos) {
    this.rootView = rootView;
    this.shopPhotos = shopPhotos;
  }

  @Override
  @NonNull
  public ImagesView getRoot() {
    return rootView;
  }

  @NonNull
  public static AaShopPhotosOfShopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AaShopPhotosOfShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.aa_shop_photos_of_shop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AaShopPhotosOfShopBinding bind(@NonNull View rootView) {
    // Explicit null guard, since no lookup here would otherwise touch rootView; the message is
    // just the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // shopPhotos and rootView are the same object; a root of another class fails this cast with
    // ClassCastException.
    ImagesView shopPhotos = (ImagesView) rootView;
    return new AaShopPhotosOfShopBinding((ImagesView) rootView, shopPhotos);
  }
}
