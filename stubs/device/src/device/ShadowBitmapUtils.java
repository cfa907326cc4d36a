// Stand-in for the device's graphics chip (EGL, a host part these machines lack): a Robolectric shadow of the image
// cropper's BitmapUtils whose texture-size query finds no GPU and so answers the cropper's own fallback size, 2048 px.
package device;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "com.canhub.cropper.BitmapUtils", isInAndroidSdk = false)
public class ShadowBitmapUtils {

    /** The largest bitmap side the GPU takes: none here, so the cropper's default. */
    @Implementation
    protected int getMaxTextureSize() {
        return 2048;
    }
}
