/*
 * Abstract base for registration-step HTTP tasks built on java.util.Observable. It keeps the
 * response code, the JSON request body and the observer. Subclasses supply the URI, the method,
 * the step type, the body text and the response parsing, and are notified through
 * refresh(Observer).
 */
package dratalia.ru.auto3n.modules.app.net.tasks;

import java.util.Observable;

import dratalia.ru.auto3n.modules.app.controllers.handlers.Observer;
import dratalia.ru.auto3n.modules.app.enums.RequestType;

import org.json.JSONObject;

public abstract class HttpTaskAuthorization extends Observable {

    public static enum States {
        START_REGISTRATION(0x00),
        CAPCHA_REGISTRATION(0x01),
        FINISH_REGISTRATION(0x10),
        USER_REGISTRATION(0x11),

        UNDEFINED(0x11111111);

        private final int value;

        States(final int newValue) {
            value = newValue;
        }
        public int toInt() { return value; }

        /**
         * Only 0, 1 and 16 map to a state; any other int yields UNDEFINED.
         */
        public static States byInt(int state){
            switch(state){
                case 0:
                    return START_REGISTRATION;
                case 1:
                    return CAPCHA_REGISTRATION;
                case 16:
                    return FINISH_REGISTRATION;
                default:
                    return UNDEFINED;
            }
        }
    };

    /**
     * Stays zero until a subclass records a real code through setResponseCode.
     */
    protected int mResponseCode = 0;

    /**
     * Body that subclasses build and then serialize in getRequestData; null until a subclass sets
     * it.
     */
    protected JSONObject mRequestData;

    protected Observer mObserver;

    public void setObserver(Observer observer) { mObserver = observer; }

    public Observer getObserver() {
        return mObserver;
    }

    public abstract String         getURI();
    public abstract RequestType    getRequestType();
    public abstract States         getType();

    public abstract int            getResponseCode();
    public abstract void           refresh(Observer observer);
    public abstract void           setResponseCode(int responseCode);

    public abstract void           execute(JSONObject ... jsonObjects);

    public abstract String         getRequestData();
}
