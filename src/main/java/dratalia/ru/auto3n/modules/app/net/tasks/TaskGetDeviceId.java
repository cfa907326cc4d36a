/*
 * Fetches the Play services advertising ID on a new thread, stores it in DeviceManager and reports
 * the result to one observer. start launches the thread. When the lookup ends, the observer
 * receives this task and the ID, or null if no ID was read, and can read getErrorType and
 * getErrorCode to see why.
 */
package dratalia.ru.auto3n.modules.app.net.tasks;

import android.content.Context;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import java.io.IOException;
import java.util.Observable;

import dratalia.ru.auto3n.modules.app.controllers.handlers.Observer;
import dratalia.ru.auto3n.modules.app.controllers.managers.DeviceManager;

public class TaskGetDeviceId extends Observable {
    private Observer mObserver;
    private Context context;
    private int errorCode;
    /**
     * UNDEFINED stays set both on success and after an IOException, so this value alone does not
     * show whether the lookup worked; a null ID does.
     */
    private ErrorType errorType = ErrorType.UNDEFINED;

    public TaskGetDeviceId(Observer observer, Context context) {
        this.mObserver = observer;
        this.context = context;
    }

    public void start() {
        new Thread(new Runnable() {
            @Override
            public void run() {

                String deviceId = null;
                AdvertisingIdClient.Info info;

                try {
                    // getAdvertisingIdInfo blocks while it talks to Play services, which is why
                    // the call runs on its own thread.
                    info = AdvertisingIdClient.getAdvertisingIdInfo(context);
                    if (null != info) {
                        deviceId = info.getId();
                        DeviceManager.getInstance().setDeviceId(deviceId);
                    } else errorType = ErrorType.GPS_NOT_AVAILABLE;
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (GooglePlayServicesRepairableException e) {
                    // The connection status code is kept only for this case, and the caller reads
                    // it through getErrorCode.
                    errorCode = e.getConnectionStatusCode();
                    errorType = ErrorType.GPS_REPAIRABLE_EXCEPTION;
                } catch (GooglePlayServicesNotAvailableException e) {
                    errorType = ErrorType.GPS_NOT_AVAILABLE;
                }

                // Reached after success and after every caught failure, on the background thread,
                // so the observer must handle being called off the main thread; mObserver must not
                // be null.
                mObserver.update(TaskGetDeviceId.this, deviceId);
            }
        }).start();
    }

    public int getErrorCode() {
        return errorCode;
    }

    public ErrorType getErrorType() {
        return errorType;
    }

    public enum ErrorType{
        GPS_NOT_AVAILABLE,
        GPS_REPAIRABLE_EXCEPTION,
        UNDEFINED
    }
}
