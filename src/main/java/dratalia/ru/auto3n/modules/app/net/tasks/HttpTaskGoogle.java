/*
 * Serves as the base for Google web service requests: subclasses supply the URI, the task type and
 * the parsing in execute. This class holds the parsed status, the HTTP response code, an observer
 * and a completion listener. Reporting goes through refresh, which calls the project's own
 * Observer rather than the notifyObservers mechanism of the java.util.Observable it extends.
 */
package dratalia.ru.auto3n.modules.app.net.tasks;

import java.util.Observable;

import dratalia.ru.auto3n.modules.app.controllers.handlers.Observer;
import dratalia.ru.auto3n.modules.app.controllers.listeners.OnHttpTaskCompletedListener;

import org.json.JSONObject;

public abstract class HttpTaskGoogle extends Observable {

    public static enum GoogleResponseStatus {
        OK,
        ZERO_RESULTS,
        OVER_QUERY_LIMIT,
        REQUEST_DENIED,
        INVALID_REQUEST,
        UNKNOWN_ERROR
    }

    /**
     * Type codes are written in hex; byInt accepts exactly 0x00, 0x01, 0x10 and 0x11 and maps
     * anything else to UNDEFINED.
     */
    public static enum Types {

        SUBWAY_TASK(0x00),
        SEARCH_BY_ADDRESS_TASK(0x01),
        CITY_TASK(0x10),
        ADDRESS_TASK(0x11),
        UNDEFINED(0x11111111);

        private final int value;

        Types(int value) {
            this.value = value;
        }

        public int toInt() {
            return value;
        }

        public static Types byInt(int value) {
            Types t;
            switch (value) {
                case 0x00: t = SUBWAY_TASK; break;
                case 0x01: t = SEARCH_BY_ADDRESS_TASK; break;
                case 0x10: t = CITY_TASK; break;
                case 0x11: t = ADDRESS_TASK; break;
                default: t = UNDEFINED;
            }

            return t;
        }
    }

    protected GoogleResponseStatus status;
    protected Observer mObserver;
    /**
     * Zero until setResponseCode is called.
     */
    protected int mResponseCode = 0x00;
    private OnHttpTaskCompletedListener onHttpTaskCompletedListener;

    public GoogleResponseStatus getStatus(){
        return status;
    }

    /**
     * Maps a status string from the reply to its enum constant. An unmatched string leaves status
     * unchanged, null if it was never set, and a null string throws NullPointerException from the
     * switch.
     */
    protected void setStatus(String statusString){
        switch(statusString){
            case "OK": status = GoogleResponseStatus.OK; break;
            case "ZERO_RESULTS": status = GoogleResponseStatus.ZERO_RESULTS; break;
            case "OVER_QUERY_LIMIT": status = GoogleResponseStatus.OVER_QUERY_LIMIT; break;
            case "REQUEST_DENIED": status = GoogleResponseStatus.REQUEST_DENIED; break;
            case "INVALID_REQUEST": status = GoogleResponseStatus.INVALID_REQUEST; break;
            case "UNKNOWN_ERROR": status = GoogleResponseStatus.UNKNOWN_ERROR; break;
        }
    }

    public abstract void execute(JSONObject... json);

    public void refresh(){
        if(mObserver != null){
            // HttpTaskGoogle.this is the task itself, so the observer receives the subclass
            // instance with no extra argument.
            mObserver.update(HttpTaskGoogle.this, null);
        }
    }

    public void setResponseCode(int responseCode) {
        mResponseCode = responseCode;
    }

    public int getResponseCode() {
        return mResponseCode;
    }

    public abstract Types getType();

    public abstract String getURI();

    public void setObserver(Observer observer){mObserver = observer;}

    public Observer getObserver(){return mObserver;}

    public OnHttpTaskCompletedListener getOnHttpTaskCompletedListener() {
        return onHttpTaskCompletedListener;
    }
    /**
     * The listener is only stored here; getOnHttpTaskCompletedListener hands it back to callers.
     */
    public void setOnHttpTaskCompletedListener(OnHttpTaskCompletedListener onHttpTaskCompletedListener) {
        this.onHttpTaskCompletedListener = onHttpTaskCompletedListener;
    }
}
