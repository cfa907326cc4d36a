/*
 * Glide cache encoder for SVG resources. It tells Glide to cache the source data and reports
 * whether the SVG can be rendered.
 */
package dratalia.ru.auto3n.modules.app.controllers.helpers;

import com.bumptech.glide.load.EncodeStrategy;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceEncoder;
import com.bumptech.glide.load.engine.Resource;
import com.caverock.androidsvg.SVG;

import java.io.File;

/**
 * писалец в кеш графики для svg формата
 */
public class SvgEncoder implements ResourceEncoder<SVG> {

    @Override
    public EncodeStrategy getEncodeStrategy(Options options) {
        return EncodeStrategy.SOURCE;
    }

    @Override
    public boolean encode(Resource<SVG> data, File file, Options options) {
        try {
            // Returns true when rendering to a Picture succeeds, and false on any exception.
            data.get().renderToPicture();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
