/*
 * Holds the settings for one HTTP connection: whether it is authorised, content type, URI, method,
 * timeouts, result type, a payload object and where a result file should be saved. It is a plain
 * mutable holder with a getter and setter for each field. The no-argument constructor keeps the
 * field defaults, while the seven-argument one sets every field except the payload and the save
 * location.
 */
package dratalia.ru.auto3n.modules.app.net.tasks;

public class ConnectionParams {

    public enum Type {
        GET,
        POST,
        PUT,
        UPDATE,
        DELETE;

        /**
         * Returns the HTTP method: the constant's name, but PUT for UPDATE, a method
         * HttpURLConnection refuses. Every constant has a case, so the default branch is never reached.
         */
        @Override
        public String toString() {
            switch (this) {
                case POST:
                    return "POST";
                case PUT:
                    return "PUT";
                case UPDATE:
                    return "PUT";
                case GET:
                    return "GET";
                case DELETE:
                    return "DELETE";
                default:
                    return null;
            }
        }
    }

    /**
     * PDF is the only result type, so it is also the default.
     */
    public enum RType {PDF}



    /**
     * Defaults kept by the no-argument constructor: not authorised, GET, PDF, 45000 for both
     * timeouts, and null content type, URI, payload and save location.
     */
    private boolean isAuthConnection = false;
    private String mContentType;
    private String mURI;
    private Type mRequestType = Type.GET;
    private RType mResultType = RType.PDF;
    private int mConnectionTimeout = 45000;
    private int mReadTimeout = 45000;
    /**
     * The payload is an untyped Object, so whoever reads it must know which type was stored.
     */
    private Object mData = null;
    private String mSaveDirectory;
    private String mSaveFileName;

    public ConnectionParams() {
        // empty
    }

    /**
     * requestType and resultType are stored as given, so passing null replaces the GET and PDF
     * defaults with null.
     */
    public ConnectionParams(boolean isAuthConnection, String contentType, String urlName, Type requestType,
                            int connectionTimeout, int readTimeout, RType resultType) {
        this.isAuthConnection = isAuthConnection;
        this.mContentType = contentType;
        this.mURI = urlName;
        this.mRequestType = requestType;
        this.mConnectionTimeout = connectionTimeout;
        this.mReadTimeout = readTimeout;
        this.mResultType = resultType;
    }

    public boolean isAuthConnection() {
        return isAuthConnection;
    }

    public String getContentType() {
        return mContentType;
    }

    public String getURI() {
        return mURI;
    }

    public Type getRequestType() {
        return mRequestType;
    }

    public int getConnectionTimeout() {
        return mConnectionTimeout;
    }

    public int getReadTimeout() {
        return mReadTimeout;
    }

    public RType getResultType() {
        return mResultType;
    }

    public Object getData() {
        return mData;
    }

    public String getSaveDirectory() {
        return mSaveDirectory;
    }

    public String getSaveFileName() {
        return mSaveFileName;
    }

    public void setAuthConnection(boolean authConnection) {
        isAuthConnection = authConnection;
    }

    public void setContentType(String contentType) {
        this.mContentType = contentType;
    }

    public void setURI(String URI) {
        this.mURI = URI;
    }

    public void setRequestType(Type requestType) {
        this.mRequestType = requestType;
    }

    public void setConnectionTimeout(int connectionTimeout) {
        this.mConnectionTimeout = connectionTimeout;
    }

    public void setReadTimeout(int readTimeout) {
        this.mReadTimeout = readTimeout;
    }

    public void setResultType(RType resultType) {
        this.mResultType = resultType;
    }

    public void setData(Object data) {
        this.mData = data;
    }

    public void setSaveDirectory(String saveDirectory) {
        this.mSaveDirectory = saveDirectory;
    }

    public void setSaveFileName(String saveFileName) {
        this.mSaveFileName = saveFileName;
    }
}
