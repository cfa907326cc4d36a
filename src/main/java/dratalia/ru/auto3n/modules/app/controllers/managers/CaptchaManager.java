package dratalia.ru.auto3n.modules.app.controllers.managers;

import android.content.Context;
import android.view.View;
import android.webkit.WebView;

import java.util.ArrayList;

import dratalia.ru.auto3n.modules.app.controllers.handlers.RecapchaWebViewClient;
import dratalia.ru.auto3n.modules.app.controllers.pages.DeviceTokenRecaptchaFragment;
import dratalia.ru.auto3n.modules.app.enums.NetError;
import dratalia.ru.auto3n.modules.app.net.providers.HttpAuthorizationProvider;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTaskAuthorization;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTaskCapchaRegistration;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTaskStartRegistration;

/**
 * Manager for capcha and registration process.
 * Provides registration & authorization commands
 */
public class CaptchaManager implements dratalia.ru.auto3n.modules.app.controllers.handlers.Observer {
    /**
     * Singleton instance of CapchaManager class
     */
    private static CaptchaManager sInstance;

    /**
     * HTTP provider for authorization
     */
    private HttpAuthorizationProvider mAProvider;
    /**
     * Cached user token for update
     */
    private String mCachedUserToken;
    /**
     * Try count for update
     */
    private int mTryCount = 0;
    /**
     * View that shows the capcha
     */
    private WebView mCapchaView;
    private RecapchaWebViewClient mWebViewClient;

    private ArrayList<dratalia.ru.auto3n.modules.app.controllers.handlers.Observer> mObservers = new ArrayList<>();

    private NetError mRegistrationType = NetError.UNDEFINED;


    /**
     * Get current instance of CapchaManager
     *
     * @return Instance of CapchaManager
     */
    public static CaptchaManager getInstance() {
        // Created lazily on first call, without locking. clear() empties the observers but keeps
        // this instance.
        if (sInstance == null) sInstance = new CaptchaManager();
        return sInstance;
    }

    private CaptchaManager() {}

    public void setRegistrationType(final NetError registrationType) {
        mRegistrationType = registrationType;
    }

    /**
     * State of capcha, if shown than true
     */
    public boolean isShown() {
        return mWebViewClient != null & (mCapchaView != null && mCapchaView.getVisibility() == View.VISIBLE);
    }


    /**
     * Update state from Observable object
     *
     * @param o    Observable object
     * @param data object data
     */
    @Override
    public void update(Object o, Object data) {
        // Only authorization tasks are handled; anything else is ignored.
        if (!(o instanceof HttpTaskAuthorization)) return;
        HttpTaskAuthorization task = (HttpTaskAuthorization) o;
        int code = task.getResponseCode();
        // Tasks ending with 408 or 469 stop here. No observer is notified and no next step starts.
        if (code != 408 &&
                code != 469) {
            switch (task.getType()) {
                case START_REGISTRATION:
                    // The cast relies on START_REGISTRATION tasks being HttpTaskStartRegistration.
                    // The same holds for the capcha case below.
                    HttpTaskStartRegistration startTask = (HttpTaskStartRegistration) o;
                    // Easy-way tasks come from netGetDeviceToken(). Observers get the token
                    // directly and no captcha is shown.
                    if (startTask.isEasyWay()) {
                        DeviceTokenRecaptchaFragment.isStarted = false;
                        notify(o, startTask.getToken());
                    } else {
                        // Non-easy tasks need mWebViewClient, which is set by
                        // netDoCaptchaDeviceToken() before they finish.
                        doStart(startTask);
                    }
                    break;
                case CAPCHA_REGISTRATION:
                    HttpTaskCapchaRegistration capchaTask = (HttpTaskCapchaRegistration) o;
                    doCapcha(capchaTask);
                    break;
                case FINISH_REGISTRATION:
                    DeviceTokenRecaptchaFragment.isStarted = false;
                    notify(o, null);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Check offset for registration
     *
     * @return current state
     */
    public boolean isNeedToLogOut() {
        // True when no token is cached or after any recorded retry.
        return mCachedUserToken == null || mTryCount > 0;
    }

    public void setTryCount(final int tryCount) {
        mTryCount = tryCount;
    }

    /**
     * Set cached user token for update
     *
     * @param userToken user token
     */
    public void setCachedUserToken(final String userToken) {
        mCachedUserToken = userToken;
    }

    /**
     * Clear cached values
     */
    public void clearCachedValues() {
        mCachedUserToken = null;
        mTryCount = 0;
    }

    /**
     * Classical registration for current device and get device token
     *
     * @param context application context
     */
    public void netGetDeviceToken(Context context) {
        // Cancels the previous provider so only one start task reports here.
        if (mAProvider != null) mAProvider.cancel(true);
        mAProvider = new HttpAuthorizationProvider();
        mAProvider.setObserver(this);
        HttpTaskStartRegistration startTask = new HttpTaskStartRegistration();
        startTask.setRequestData(DeviceManager.getInstance().getDeviceInfo(context));
        startTask.setEasyWay(true);
        mAProvider.execute(startTask);
    }

    public void netDoCaptchaDeviceToken(final Context context, final WebView capchaView) {
        mCapchaView = capchaView;
        mWebViewClient = new RecapchaWebViewClient(context);

        final String deviceToken = HttpAuthorizationProvider.mDeviceToken;

        // DEVICE_TOKEN_NOT_FOUND discards the stored device token and registers from scratch.
        if (mRegistrationType == NetError.DEVICE_TOKEN_NOT_FOUND) {
            classicRegistration2();
        } else {
            classicRegistration();
        }
    }

    /**
     * Add observer<br>
     * To call an `update()` for each observer - use {@link CaptchaManager#notify(Object, Object)}
     *
     * @param o observer (e.g. AuthFragment)
     */
    public void addObserver(dratalia.ru.auto3n.modules.app.controllers.handlers.Observer o) {
        if (mObservers == null) mObservers = new ArrayList<>();
        // Observers are compared with equals(); adding one twice has no effect.
        if (!mObservers.contains(o)) mObservers.add(o);
    }

    /**
     * Remove observer
     *
     * @param o observer (e.g. AuthFragment)
     */
    public void rmObserver(dratalia.ru.auto3n.modules.app.controllers.handlers.Observer o) {
        if (mObservers != null) mObservers.remove(o);
    }

    /**
     * Removes all observers
     */
    public void clear() {
        if (mObservers != null) {
            mObservers.clear();
            mObservers = new ArrayList<>();
        }
    }

    /**
     * Method executes all observers's registered methods `update`
     *
     * @param o    finished task
     * @param data data passed to observers (e.g. device token)
     */
    private void notify(Object o, Object data) {
        if (mObservers == null) return;
        // Observers must not add or remove themselves inside update(), because the list is
        // iterated directly.
        for (dratalia.ru.auto3n.modules.app.controllers.handlers.Observer obs : mObservers) {
            obs.update(o, data);
        }
    }


    /**
     * Start classic registration in the capcha view
     */
    private void classicRegistration() {
        // Does nothing unless both the view and the client are set. The client and the observer
        // are attached before registration starts, so its results reach update().
        if (mCapchaView != null && mWebViewClient != null) {
            mCapchaView.setWebViewClient(mWebViewClient);
            mCapchaView.getSettings().setJavaScriptEnabled(true);
            mWebViewClient.setObserver(this);
            // An existing device token selects registration2(); otherwise a fresh registration()
            // runs.
            if (HttpAuthorizationProvider.mDeviceToken != null)
                mWebViewClient.registration2();
            else mWebViewClient.registration();
        }
    }

    private void classicRegistration2() {
        if (mCapchaView != null && mWebViewClient != null) {
            mCapchaView.setWebViewClient(mWebViewClient);
            mCapchaView.getSettings().setJavaScriptEnabled(true);
            HttpAuthorizationProvider.mDeviceToken = null;
            mWebViewClient.setObserver(this);
            mWebViewClient.registration();
        }
    }

    /**
     * Change state after start registration
     *
     * @param task capcha task
     */
    private void doStart(HttpTaskStartRegistration task) {
        // Only 200 moves on to the captcha task; other codes end the flow here.
        switch (task.getResponseCode()) {
            case 200:
                mWebViewClient.startTaskCapcha();
                break;
        }
    }

    /**
     * Change state after capcha registration task
     *
     * @param task capcha task
     */
    public void doCapcha(HttpTaskCapchaRegistration task) {
        // Both 200 and 415 show the captcha; other codes do nothing.
        switch (task.getResponseCode()) {
            case 200:
            case 415:
                mWebViewClient.showCapcha(mCapchaView);
                break;
        }
    }
}
