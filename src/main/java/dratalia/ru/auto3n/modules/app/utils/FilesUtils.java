package dratalia.ru.auto3n.modules.app.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import dratalia.ru.auto3n.Auto3NApplication;

/**
 * Files for photos taken with the camera and paths of picked images.
 */
public class FilesUtils
{
    private FilesUtils() {}

    /**
     * Creates a new empty JPEG file for the camera to write to, named after the current time, in
     * the application's own pictures folder (its files folder when no external storage is
     * available). Throws IOException when the file cannot be created.
     */
    public static File createImageFileNew() throws IOException
    {
        Context context = Auto3NApplication.getContext();
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) dir = new File(context.getFilesDir(), Environment.DIRECTORY_PICTURES);
        if (!dir.exists() && !dir.mkdirs()) throw new IOException("Не удалось создать директорию " + dir);
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
        return File.createTempFile("JPEG_" + timeStamp + "_", ".jpg", dir);
    }

    /**
     * The file system path behind a picked image: the path itself for a file uri, the media store
     * path for a content uri. Null when there is none, e.g. for a content provider that exposes no
     * file.
     */
    public static String getRealPathFromUri(Context context, Uri uri)
    {
        if (uri == null) return null;
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) return uri.getPath();
        if (!ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) return null;
        try
        {
            return FileUtil.INSTANCE.getPathAtUri(context, uri);
        }
        catch (RuntimeException e)
        {
            // The provider has no data column or refused the query.
            return null;
        }
    }
}
