/*
 * Adapter item that supplies an image URI and a Glide listener for loading it, plus a flag
 * recording whether the image was downloaded.
 */
package dratalia.ru.auto3n.modules.app.controllers.interfaces;

import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.request.RequestListener;

/**
 * Интерфейс, позволяющий обновить изображение при помощи имеющегося адаптера.
 */

public interface ImageItem {

    Uri getImageUri();

    RequestListener<Drawable> getRequestListener();

    boolean isImageDownloaded();

    void setImageDownloaded(boolean b);
}
