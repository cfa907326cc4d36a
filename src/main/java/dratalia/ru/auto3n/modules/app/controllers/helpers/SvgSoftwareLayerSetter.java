/*
 * Glide listener that puts the target ImageView on a software layer when an SVG PictureDrawable is
 * ready, resets the layer when a load fails, and logs the failure.
 */
package dratalia.ru.auto3n.modules.app.controllers.helpers;

import android.graphics.drawable.PictureDrawable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.bumptech.glide.request.target.Target;

/**
 * Отключение аппаратного ускорения вьюхи для svg рендера через глайд
 */
public class SvgSoftwareLayerSetter implements RequestListener<PictureDrawable> {

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<PictureDrawable> target, boolean isFirstResource) {
        // Assumes the target is an ImageViewTarget; any other target makes this cast throw
        // ClassCastException.
        ImageView view = ((ImageViewTarget<?>) target).getView();
        // Resetting the layer type keeps the view from staying in software mode after a failed
        // load.
        view.setLayerType(View.LAYER_TYPE_NONE, null);
        if (e != null) {
            e.logRootCauses(getClass().getSimpleName());
            e.printStackTrace();

        } else Log.e(getClass().getSimpleName(),"onException: Exception is null");
        return false;
    }

    @Override
    public boolean onResourceReady(PictureDrawable resource, Object model, Target<PictureDrawable> target, DataSource dataSource, boolean isFirstResource) {
        Log.i(getClass().getSimpleName(),"onResourceReady");
        ImageView view = ((ImageViewTarget<?>) target).getView();
        // A software layer lets the PictureDrawable draw without hardware acceleration.
        view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        // Returning false lets Glide go on to apply the resource to the target itself.
        return false;

    }

}
