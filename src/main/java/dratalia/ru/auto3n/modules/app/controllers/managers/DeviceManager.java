/*
 * Builds device and OS descriptors, either as a whole DeviceParameters object or one value at a
 * time through getDeviceParameter. A single lazily created instance holds the device id, which
 * stays null until setDeviceId is called. It also holds a TelephonyManager, taken from the first
 * context passed in for a phone number lookup.
 */
package dratalia.ru.auto3n.modules.app.controllers.managers;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

import java.lang.reflect.Field;

import dratalia.ru.auto3n.modules.app.models.data.dto.DeviceParameters;

public class DeviceManager {
    public enum State {
        DM_DEVICE_ID,
        DM_PHONE_NUMBER,
        DM_OS_NAME,
        DM_OS_VERSION,
        DM_DEVICE_TYPE
    }

    private String mDeviceId;
    private TelephonyManager mTelephonyManager;
    private static DeviceManager sInstance;

    /**
     * Created on first call and reused afterwards, so the device id set on it is shared by all
     * callers.
     */
    public static DeviceManager getInstance() {
        if (sInstance == null) {
            sInstance = new DeviceManager();
        }
        return sInstance;
    }

    public DeviceParameters getDeviceInfo(Context context) {
        DeviceParameters result = new DeviceParameters();
        result.setDeviceID(getDeviceId());
        result.setDeviceType(getDeviceType());
        result.setOSName(getOSName());
        result.setOSVersion(getOSVersion());
        // The user id is always the fixed string "1", and the context argument is not used here.
        result.setUserID("1");
        return result;
    }

    public String getDeviceParameter(Context context, State parameter) {
        // A null parameter throws NullPointerException at this switch, and the default branch
        // returns null.
        switch (parameter) {
            case DM_DEVICE_ID: {
                return getDeviceId();
            }
            case DM_DEVICE_TYPE: {
                return getDeviceType();
            }
            case DM_OS_NAME: {
                return getOSName();
            }
            case DM_OS_VERSION: {
                return getOSVersion();
            }
            case DM_PHONE_NUMBER: {
                return getPhoneNumber(context);
            }
            default: {
                break;
            }
        }
        return null;
    }

    private String getDeviceId() { return mDeviceId; }
    public void setDeviceId(String id) { this.mDeviceId = id; }
    private String getOSVersion() {
        return Build.VERSION.RELEASE;
    }
    private String getOSName() {
        // Finds the public Build.VERSION_CODES constant whose value equals the running SDK_INT and
        // returns its name, so SDK_INT 29 matches Q and gives "Android Q".
        Field[] fields = Build.VERSION_CODES.class.getFields();
        for (Field field : fields) {
            String fieldName = field.getName();
            int fieldValue = -1;
            try {
                // These constants are static, so the object argument is ignored. On an exception
                // the value stays -1, which never matches SDK_INT.
                fieldValue = field.getInt(new Object());
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
            if (fieldValue == Build.VERSION.SDK_INT) {
                return "Android " + fieldName;
            }
        }
        // Null is returned when no constant matches the running SDK level.
        return null;
    }
    private String getPhoneNumber(Context context) {
        if (mTelephonyManager == null) {
            // Only the first context passed in is used to obtain the service, and later contexts
            // are ignored.
            mTelephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        }
        return mTelephonyManager.getLine1Number();
    }
    private String getDeviceType() {
        return "ANDROID";
    }
}
