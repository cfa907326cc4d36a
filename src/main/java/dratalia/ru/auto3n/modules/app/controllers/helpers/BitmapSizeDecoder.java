/*
 * Turns a File into its image's dimensions for Glide without loading pixels: decode asks
 * BitmapFactory for bounds only and returns the filled options wrapped in a resource, ignoring the
 * requested size and Glide options.
 */
package dratalia.ru.auto3n.modules.app.controllers.helpers;

import android.graphics.BitmapFactory;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.SimpleResource;

import java.io.File;
import java.io.IOException;

/**
 * Glide decoder that reads only the bounds of a bitmap file
 */

public class BitmapSizeDecoder implements ResourceDecoder<File, BitmapFactory.Options> {

    @Override
    public Resource<BitmapFactory.Options> decode(@NonNull File source, int width, int height, @NonNull Options options) throws IOException {
        BitmapFactory.Options tempOptions = new BitmapFactory.Options();
        // Bounds-only mode makes decodeFile return no bitmap while filling outWidth, outHeight and
        // outMimeType; an undecodable file leaves the sizes at -1.
        tempOptions.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(source.getAbsolutePath(), tempOptions);
        return new SimpleResource<>(tempOptions);
    }

    @Override
    public boolean handles(@NonNull File source, @NonNull Options options) throws IOException {
        // Accepts every file, so this decoder is tried for any File it is registered for.
        return true;
    }
}
