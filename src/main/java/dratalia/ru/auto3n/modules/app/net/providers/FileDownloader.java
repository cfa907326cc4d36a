/*
 * Downloads a resource described by ConnectionParams on a background thread, saves PDF responses
 * to public external storage, and then reports success and the saved path to an Observer.
 * performDownload builds the connection, sends any body through doRequest, and on 200 or 201
 * streams the reply to a file with loadAndSavePDF. The connection and the saved path are kept in
 * fields so that the helpers and onPostExecute can reach them. setExternalSource must be called
 * before execute, because the background step reads it.
 */
package dratalia.ru.auto3n.modules.app.net.providers;

import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;

import java.io.BufferedWriter;
import java.io.Closeable;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;

import dratalia.ru.auto3n.modules.app.controllers.handlers.Observer;
import dratalia.ru.auto3n.modules.app.net.tasks.ConnectionParams;

public class FileDownloader extends AsyncTask<ConnectionParams, Void, Boolean> {

    private static final String TAG = "FileDownloaderProvider";

    private String mPathToFileOnDevice;
    private HttpURLConnection mConnection;
    private final String mHttpDomain = "https://api.parts-shop.example/";
    private Observer mObserver;
    private boolean isExternalSource = false;


    @Override
    protected Boolean doInBackground(ConnectionParams... params) {

        // Exactly one params object is accepted; none or several give false without any request.
        if (params.length == 0) {
            return false;
        } else if (params.length == 1) {
            return performDownload(params[0]);
        } else {
            return false;
        }
    }

    private boolean performDownload(ConnectionParams connectionParams) {
        try {
            // For an external source the URI is used as a full URL; otherwise it is appended to
            // the fixed domain.
            mConnection = (HttpURLConnection) new URL((isExternalSource ? connectionParams.getURI() : mHttpDomain + connectionParams.getURI())).openConnection();
            Log.i(TAG, mHttpDomain + connectionParams.getURI());
            mConnection.setRequestProperty("Content-type", connectionParams.getContentType());
            // External hosts get no Authorization header. For the app's own server the value comes
            // from HttpUserProvider, which is passed the negated auth flag.
            if (!isExternalSource){
                mConnection.setRequestProperty("Authorization", HttpUserProvider.getRequestPropertyValue(!connectionParams.isAuthConnection()));
            }
            mConnection.setConnectTimeout(connectionParams.getConnectionTimeout());
            mConnection.setReadTimeout(connectionParams.getReadTimeout());

            mConnection.setRequestMethod(connectionParams.getRequestType().toString());
            // Output is enabled only when there is body data, which doRequest then writes before
            // the status is read.
            mConnection.setDoOutput(connectionParams.getData() != null);
            mConnection.connect();
            switch (doRequest(connectionParams.getData())) {
                case HttpURLConnection.HTTP_OK:
                case HttpURLConnection.HTTP_CREATED:
                    // Only the PDF result type saves anything. Other types are logged and fall
                    // through to the final false.
                    switch (connectionParams.getResultType()) {
                        case PDF:
                            return loadAndSavePDF(mConnection.getInputStream(), connectionParams.getSaveDirectory(), connectionParams.getSaveFileName());
                        default:
                            Log.e(TAG, "params.getResultType() = " + connectionParams.getResultType());
                            break;
                    }
                    break;
                default: {
                    Log.e(TAG, "response code = " + mConnection.getResponseCode());
                    // The error body is handed to HttpUserProvider.prepareResponse, and its result
                    // is not used here.
                    InputStream errorStream = mConnection.getErrorStream();
                    if (errorStream != null)
                        HttpUserProvider.prepareResponse(errorStream);
                }
                break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Every path other than a finished PDF save ends here with false, including any
        // IOException.
        return false;
    }

    @Override
    protected void onPostExecute(Boolean result) {
        // The path stays null when the save step was never reached. It can be set even when the
        // result is false, if writing failed after the path was built.
        if (mObserver != null) {
            mObserver.update(result, mPathToFileOnDevice);
        }
    }

    private boolean loadAndSavePDF(InputStream inputStream, String saveDirectory, String saveFileName) {
        Log.i(TAG, "loadAndSavePDF: isExternalStorageWritable = " + isExternalStorageWritable());
        if (!isExternalStorageWritable())
            return false;

        FileOutputStream fileOutputStream = null;
        try {
            int len;
            // For directory "Download" and file name "invoice", this gives the public Download
            // directory followed by "/invoice.pdf".
            mPathToFileOnDevice = Environment.getExternalStoragePublicDirectory(saveDirectory) + "/" + saveFileName + ".pdf";
            fileOutputStream = new FileOutputStream(new File(mPathToFileOnDevice));

            // The buffer is 1048576 bytes, which is 1024 * 1024, so each read takes at most one
            // mebibyte.
            byte[] buffer = new byte[1048576];
            // read returns -1 at end of stream, which stops the loop.
            while ((len = inputStream.read(buffer)) > 0) {
                fileOutputStream.write(buffer, 0, len);
            }
            // The explicit close lets write errors surface before true is returned. The later
            // quiet close in finally repeats it without effect.
            fileOutputStream.close();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            Log.e(TAG, e.getLocalizedMessage());
        } finally {
            closeQuietly(fileOutputStream);
            closeQuietly(inputStream);
        }
        return false;
    }

    /**
     * Close failures are only printed, so a failure on the first stream does not stop the second
     * from being closed.
     */
    private static void closeQuietly(Closeable closeable) {
        if (closeable == null)
            return;
        try {
            closeable.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private boolean isExternalStorageWritable() {
        String state = Environment.getExternalStorageState();
        // Only MEDIA_MOUNTED counts as writable; a read-only mount or missing storage returns
        // false.
        return Environment.MEDIA_MOUNTED.equals(state);
    }

    private int doRequest(Object data) throws IOException {
        Log.i(TAG, "doRequest: data: " + data);
        if (data != null) {
            DataOutputStream wr = new DataOutputStream(mConnection.getOutputStream());

            BufferedWriter writer = new BufferedWriter(
                    new OutputStreamWriter(wr, "UTF-8"));
            // The body data must be a String; any other type fails the cast.
            writer.write((String) data);
            writer.flush();
            // Closing the writer also closes the connection's output stream, which completes the
            // body before getResponseCode is read.
            writer.close();
        }
        return mConnection.getResponseCode();
    }

    public Observer getObserver() {
        return mObserver;
    }

    public void setObserver(Observer observer) {
        this.mObserver = observer;
    }

    public boolean isExternalSource() {
        return isExternalSource;
    }

    public void setExternalSource(boolean externalSource) {
        isExternalSource = externalSource;
    }
}
