package dratalia.ru.auto3n.modules.app.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.PictureDrawable;
import android.graphics.drawable.VectorDrawable;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.target.Target;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.controllers.helpers.SvgSoftwareLayerSetter;
import dratalia.ru.auto3n.modules.app.controllers.interfaces.ImageItem;
import dratalia.ru.auto3n.modules.app.controllers.interfaces.ImageLoaderContainer;
import dratalia.ru.auto3n.modules.app.controllers.pages.viewholders.ImageLoaderViewHolder;
import dratalia.ru.auto3n.modules.app.controllers.pages.viewholders.ImageViewHolder;

/**
 * Class with helper instruments for image loading
 */
public class ImageUtils
{
    /**
     * Created lazily by getInstance; holds the shared placeholder and the shared SVG request
     * builder.
     */
    private static ImageUtils instance;

    /**
     * Built once from the first context passed to getPlaceholder and returned for every later
     * call.
     */
    private ColorDrawable placeholder;
    /**
     * Built on the first loadSVG call with the application context, then reused for all later SVG
     * loads.
     */
    private RequestBuilder svgRequestBuilder;

    private ImageUtils()
    {

    }

    private static ImageUtils getInstance()
    {
        if (instance == null)
        {
            instance = new ImageUtils();
        }
        return instance;
    }

    public ColorDrawable getPlaceholder(Context context)
    {
        if (placeholder == null)
        {
            placeholder = new ColorDrawable(
                    ContextCompat.getColor(context, R.color.color__background_25));
        }
        return placeholder;
    }

    /**
     * Any non-null path not starting with "content" is treated as a file path; content URIs and
     * null are handed to Glide as strings.
     */
    private static boolean isFromCamera(String path)
    {
        return path != null && !path.startsWith("content");
    }

    /**
     * Converts VectorDrawable to Bitmap.
     */
    public static Bitmap getBitmap(VectorDrawable vectorDrawable)
    {
        if (vectorDrawable == null) return null;

        Bitmap bitmap = Bitmap.createBitmap(vectorDrawable.getIntrinsicWidth(),
                vectorDrawable.getIntrinsicHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Bounds must match the canvas, or the drawable draws at whatever bounds it already had.
        vectorDrawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        vectorDrawable.draw(canvas);

        return bitmap;
    }

    /**
     * Loads a bitmap from the input stream file at the desired size
     */
    public static Bitmap decodeSampledBitmapFromInputStream(InputStream inputStream, Rect rect,
                                                            int reqWidth, int reqHeight)
            throws IOException
    {
        BufferedInputStream bufferedPort = new BufferedInputStream(inputStream);
        // The bounds pass may read at most 1 MiB (1,048,576 bytes) ahead; if header parsing reads
        // past the mark, reset() below throws IOException.
        bufferedPort.mark(1024 * 1024);// Just pick some big enough allocation

        // First gets the dimensions we want to decode
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds set, decodeStream returns null and only fills
        // outWidth/outHeight, so no pixel memory is allocated.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(bufferedPort, rect, options);

        // Setting the inSampleSize based on the calculated dimensions
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);

        try
        {
            //Goes back to the beginning of the file
            bufferedPort.reset();
            // Decodes a bitmap with the inSampleSize
            options.inJustDecodeBounds = false;
            // Returns null if the stream cannot be decoded; closing the buffered stream also closes
            // the wrapped one.
            return BitmapFactory.decodeStream(bufferedPort, rect, options);
        }
        finally
        {
            //Closes the input stream
            bufferedPort.close();
        }
    }

    /**
     * Loads a bitmap from the specified file at the desired size
     */
    public static Bitmap decodeSampledBitmapFromFile(String filePath, int reqWidth, int reqHeight)
    {
        // First gets the dimensions we want to decode
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // Bounds-only pass; no pixels are allocated. If the file cannot be decoded, the second
        // decodeFile below returns null.
        BitmapFactory.decodeFile(filePath, options);
        // Setting the inSampleSize based on the calculated dimensions
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        // Decodes a bitmap with the inSampleSize
        options.inJustDecodeBounds = false;

        return BitmapFactory.decodeFile(filePath, options);
    }

    /**
     * inSampleSize will be a power of 2 and compute the largest inSampleSize value that is a
     * power of 2 and keeps both height and width larger than the requested height and width.
     */
    private static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth,
                                             int reqHeight)
    {
        // Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        // Images already within the requested size keep inSampleSize 1 and are never scaled up.
        if (height > reqHeight || width > reqWidth)
        {
            final int halfHeight = height / 2;
            final int halfWidth = width / 2;

            // Example: 4000x3000 with 1000x1000 requested gives halves 2000x1500. Size 1 passes,
            // so it becomes 2; then 1000 and 750 fail, so 2 is returned and the image decodes at
            // 2000x1500.
            while ((halfHeight / inSampleSize) >= reqHeight &&
                    (halfWidth / inSampleSize) >= reqWidth)
            {
                inSampleSize *= 2;
            }
        }

        return inSampleSize;
    }

    /**
     * A null view is ignored; failed loads show the no-photo drawable.
     */
    public static void loadImage(Uri imageUri, ImageView imageView, DiskCacheStrategy strategy)
    {
        if (imageView == null) return;
        Glide.with(imageView.getContext())
                .load(imageUri)
                .apply(RequestOptions.fitCenterTransform()
                        .error(R.drawable.drawable__image__no_photo)
                        .diskCacheStrategy(strategy))
                .into(imageView);
    }

    /**
     * Loads an image using URI to the target ImageViewHolder Support subscribing for loading
     * events
     *
     * @param imageUri The URI of image
     * @param target   The target image View Holder to load
     * @param listener The listener to track result of the loading, if result is unnecessary -
     *                 pass null
     */
    public static void loadImage(Uri imageUri, ImageLoaderViewHolder target,
                                 RequestListener<Drawable> listener, DiskCacheStrategy strategy)
    {
        if (target == null) return;
        // Loading is switched on only when the listener can be handed the holder; with any other
        // listener, or null, the holder's loading flag is left unchanged.
        if (listener instanceof ImageLoaderContainer)
        {
            target.setLoading(true);
            ((ImageLoaderContainer) listener).setImageLoaderViewHolder(target);
        }
        Glide.with(target.getContext())
                .load(imageUri)
                .apply(RequestOptions.fitCenterTransform()
                        .error(R.drawable.drawable__image__no_photo)
                        .diskCacheStrategy(strategy))
                .listener(listener)
                .into(target.getImageView());
    }

    /**
     * Checks if loading an image is allowed depending on current network Picture to the target
     * ImageViewHolder in "loading" state, waiting for user click
     *
     * @param target  The target ImageViewHolder to load in
     * @param imageId The item containing image information and listener. See {@link ImageItem}
     * @param actions The OnClickListener to subscribe for events of "download photo" button
     */
    public static void loadImageIfAllowed(ImageViewHolder target,
                                          ImageItem imageId,
                                          View.OnClickListener actions
    )
    {
        // The target must be non-null; only the holder and the item are null-checked.
        ImageLoaderViewHolder holder = target.getImageLoader();
        if (holder == null) return;
        if (imageId == null) return;

        boolean loadImage = true;
        // WIFI_ONLY checks the connection at call time, NEVER blocks downloading, and any other
        // setting loads.
        switch (StateSettings.photoLoadState)
        {
            case WIFI_ONLY:
                loadImage = StateNetworkUtil.isWiFiConnected(holder.getContext());
                break;
            case NEVER:
                loadImage = false;
                break;
            default:
                loadImage = true;
                break;
        }
        RequestListener<Drawable> listener = imageId.getRequestListener();
        // The listener is bound to the holder before either branch, so it is also bound when
        // loading waits for a click.
        if (listener instanceof ImageLoaderContainer)
        {
            ((ImageLoaderContainer) listener).setImageLoaderViewHolder(holder);
        }

        // An image that is already downloaded is shown even when the setting forbids downloading.
        if (!loadImage && !imageId.isImageDownloaded())
        {
            //NOT LOADING
            Glide.with(holder.getContext()).clear(holder.getImageView());
            holder.setLoading(false);
            holder.getImageView().setClickable(true);
            holder.getImageView().setImageDrawable(
                    holder.getContext().getResources().getDrawable(
                            R.drawable.drawable__icon__download_photo_gray,
                            null
                    )
            );
            // The tag lets the click handler find the ViewHolder from the clicked view.
            holder.getImageView().setTag(R.id.tag_view_holder, target);
            holder.getImageView().setOnClickListener(actions);
        }
        else
        {
            //DOWNLOADING IMAGE
            holder.getImageView().setClickable(false);
            // Disk caching is off, so each load goes back to the source.
            loadImage(imageId.getImageUri(), holder, listener,
                    DiskCacheStrategy.NONE);
        }
    }


    /**
     * Returns false when nothing is started; true only means the request was queued, not that it
     * succeeded.
     */
    public static boolean loadImage(String path, ImageLoaderViewHolder holder)
    {
        if (holder == null || path == null) return false;

        // Remote addresses are loaded as is, anything else as a local file
        Object model = path;
        // This uses contains, not startsWith, so a local path containing "http" anywhere is also
        // passed as a string.
        if (!path.contains("http"))
        {
            model = new File(path);
        }

        // Cleared in onLoadFailed or in setResource.
        holder.setLoading(true);

        Glide.with(holder.getContext()).asBitmap()
                .load(model)
                .apply(RequestOptions.placeholderOf(new ColorDrawable(
                        ContextCompat.getColor(holder.getContext(), R.color.color__background_25)))
                )
                .listener(new RequestListener<Bitmap>()
                {
                    @Override
                    public boolean onLoadFailed(
                            GlideException e,
                            Object model,
                            Target<Bitmap> target, boolean isFirstResource)
                    {
                        UIModificationUtil.showConfirmationToast(
                                "Не удалось загрузить изображение",
                                holder.getContext());
                        if (e != null)
                        {
                            Log.e("loadImageWithViewHolder", "onException: " +
                                    e.getLocalizedMessage());
                        }

                        holder.setLoading(false);
                        // Returning false lets Glide carry on with its normal failure handling on
                        // the target.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model,
                                                   Target<Bitmap> target, DataSource dataSource,
                                                   boolean isFirstResource
                    )
                    {
                        // Returning false lets the target's setResource run.
                        return false;
                    }
                })
                .into(new BitmapImageViewTarget(holder.getImageView())
                {
                    @Override
                    protected void setResource(Bitmap resource)
                    {
                        if (holder.getImageView() != null)
                        {
                            holder.setLoading(false);
                            RoundedBitmapDrawable circularBitmapDrawable =
                                    RoundedBitmapDrawableFactory.create(
                                    holder.getContext().getResources(), resource);
                            // The radius scales with density; for example, density 3.0 gives a 60
                            // px radius.
                            circularBitmapDrawable.setCornerRadius((float)
                                    (StateUtil.density * 20.0));
                            holder.getImageView().setImageDrawable(circularBitmapDrawable);
                        }
                    }
                });
        return true;
    }

    public static void loadFromFile(Context context, String path, ImageView imageView)
    {
        // A null context skips the load silently. The path must be non-null, because new
        // File(null) throws NullPointerException. ALL caches both the source and the transformed
        // result.
        if (context != null)
            Glide.with(context)
                    .load(new File(path))
                    .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL))
                    .into(imageView);
    }

    /**
     * Loads SVG from url and displays it on the given ImageView
     */
    public static void loadSVG(Uri uri, ImageView imageView)
    {
        if (uri == null || imageView == null) return;
        Context context = imageView.getContext();
        if (getInstance().svgRequestBuilder == null)
        {
            getInstance().svgRequestBuilder = Glide.with(context.getApplicationContext())
                    .as(PictureDrawable.class)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .fitCenter()
                    .listener(new SvgSoftwareLayerSetter())
                    .apply(
                            RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.RESOURCE));
        }
        // Every SVG load shares the crossfade, fitCenter, listener and RESOURCE cache settings of
        // the first builder.
        getInstance().svgRequestBuilder
                .load(uri)
                .into(imageView);
    }

    /**
     * Loads a local image to set in the target ImageView
     */
    public static void loadLocalImage(String imagePath, ImageView imageView)
    {
        if (imageView == null) return;
        Object path;
        // A null imagePath takes the else branch and reaches Glide as a null model.
        if (isFromCamera(imagePath))
        {
            path = new File(imagePath);
        }
        else
        {
            path = imagePath;
        }

        Glide.with(imageView.getContext()).asBitmap()
                .load(path)
                .transform(new FitCenter())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(getInstance().getPlaceholder(imageView.getContext()))
                .into(imageView);
    }
}
