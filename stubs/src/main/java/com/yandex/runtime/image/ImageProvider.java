// Stand-in for Yandex MapKit runtime's ImageProvider (not served by any registry here): holds the
// bitmap a placemark is shown with.
package com.yandex.runtime.image;

import android.graphics.Bitmap;

public final class ImageProvider {
    private final Bitmap bitmap;

    private ImageProvider(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public static ImageProvider fromBitmap(Bitmap bitmap) {
        return new ImageProvider(bitmap);
    }
}
