/*
 * Drives a device registration that includes a captcha page shown in a WebView. The caller runs
 * startTaskStart, which sends the start request or fetches a device id first. It then runs
 * startTaskCapcha and showCapcha to load the captcha page. When a favicon.ico resource loads, the
 * Observer is notified, and every finished page load sends the finish request. Each step replaces
 * the one shared HttpAuthorizationProvider, and results go to the Observer set through
 * setObserver. That observer must be set before any task starts, because initProvider hands it to
 * each new provider.
 */
package dratalia.ru.auto3n.modules.app.controllers.handlers;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.ClientCertRequest;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import dratalia.ru.auto3n.modules.app.controllers.managers.DeviceManager;
import dratalia.ru.auto3n.modules.app.net.providers.HttpAuthorizationProvider;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTaskCapchaRegistration;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTaskFinishRegistration;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTaskStartRegistration;
import dratalia.ru.auto3n.modules.app.net.tasks.TaskGetDeviceId;

public class RecapchaWebViewClient extends WebViewClient {

    private static String LOG_TAG = "RootActivityLOG_TAG";
    private Observer mObserver;
    private HttpAuthorizationProvider mHttpAuthorizationProvider;
    private Context mContext;
    private int counter = 0;
    /**
     * Keeps the token used for the finish request, so it survives repeated page finishes.
     */
    private String mCachedDeviceToken = null;
    private HttpTaskStartRegistration mHttpTaskStartRegistration;
    private HttpTaskCapchaRegistration mHttpTaskCapchaRegistration;
    private HttpTaskFinishRegistration mHttpTaskFinishRegistration;

    public RecapchaWebViewClient() {
        super();
    }

    public RecapchaWebViewClient(Context context) {
        super();
        mContext = context;
    }

    /**
     * Every navigation is loaded inside this same WebView. Returning true tells the WebView that
     * the load has already been handled.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        view.loadUrl(request.getUrl().toString());
        return true;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // The finish request is sent after every completed page load, including each redirect
        // inside the captcha page.
        startTaskFinish();
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        return super.shouldInterceptRequest(view, request);
    }

    @Override
    public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
        super.doUpdateVisitedHistory(view, url, isReload);
    }

    @Override
    public void onReceivedClientCertRequest(WebView view, ClientCertRequest request) {
        super.onReceivedClientCertRequest(view, request);
    }

    @Override
    public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
        return super.shouldOverrideKeyEvent(view, event);
    }

    @Override
    public void onScaleChanged(WebView view, float oldScale, float newScale) {
        super.onScaleChanged(view, oldScale, newScale);
    }

    @Override
    public void onLoadResource(WebView view, String url) {
        super.onLoadResource(view, url);
        // загрузка favicon означает, что страница капчи загружена
        if (url.contains("favicon.ico")) mObserver.update(null, null);
    }

    /**
     * Must be called before registration, registration2 or any startTask method, because
     * initProvider copies this observer into each new provider.
     */
    public void setObserver(Observer mObserver) {
        this.mObserver = mObserver;
    }

    public void registration() {
        startTaskStart();
    }

    public void registration2() {
        startTaskCapcha();
    }

    private void initProvider() {
        // Cancels any earlier provider before replacing it, so this client holds at most one
        // provider at a time.
        if (mHttpAuthorizationProvider != null) mHttpAuthorizationProvider.cancel(true);
        mHttpAuthorizationProvider = new HttpAuthorizationProvider();
        mHttpAuthorizationProvider.setObserver(mObserver);
    }

    public void startTaskStart() {
        Log.i(LOG_TAG, "RecapchaWebViewClient: startTaskStart");
        initProvider();
        // The start request is sent only when a device id is already known. Otherwise a device id
        // fetch reports to the same observer, and no start task is created here.
        if (DeviceManager.getInstance().getDeviceParameter(mContext, DeviceManager.State.DM_DEVICE_ID) != null) {
            mHttpTaskStartRegistration = new HttpTaskStartRegistration();
            mHttpTaskStartRegistration.setRequestData(DeviceManager.getInstance().getDeviceInfo(mContext));
            mHttpAuthorizationProvider.execute(mHttpTaskStartRegistration);

        } else new TaskGetDeviceId(mObserver, mContext).start();
    }

    public void startTaskCapcha() {
        initProvider();
        mHttpTaskCapchaRegistration = new HttpTaskCapchaRegistration();

        // The token stored on HttpAuthorizationProvider takes priority. The token from the start
        // task is used only when that one is null, which assumes startTaskStart has created its
        // task.
        if (HttpAuthorizationProvider.mDeviceToken != null) {
            mHttpTaskCapchaRegistration.setToken(HttpAuthorizationProvider.mDeviceToken);
            mHttpTaskCapchaRegistration.setRequestData(HttpAuthorizationProvider.mDeviceToken);
        } else {
            mHttpTaskCapchaRegistration.setToken(mHttpTaskStartRegistration.getToken());
            mHttpTaskCapchaRegistration.setRequestData(mHttpTaskStartRegistration.getToken());
        }
        mHttpAuthorizationProvider.execute(mHttpTaskCapchaRegistration);
    }

    public void startTaskFinish() {
        Log.d(LOG_TAG, "startTaskFinish");
        initProvider();
        mHttpTaskFinishRegistration = new HttpTaskFinishRegistration();
        // A fresh provider token always replaces the cached token. Otherwise the cached value is
        // kept, and only an empty cache falls back to the start task. For example, a first finish
        // with no provider token caches the start token T1, and a later finish with provider token
        // T2 switches the cache to T2.
        if (HttpAuthorizationProvider.mDeviceToken != null)
            mCachedDeviceToken = HttpAuthorizationProvider.mDeviceToken;
        else if (mCachedDeviceToken == null)
            mCachedDeviceToken = mHttpTaskStartRegistration.getToken();

        mHttpTaskFinishRegistration.setRequestData(mCachedDeviceToken);
        mHttpAuthorizationProvider.execute(mHttpTaskFinishRegistration);
    }
    /**
     * Relies on startTaskCapcha having run first, since both the provider domain and the captcha
     * task's URI are read here.
     */
    public void showCapcha(final WebView view){
        view.setVisibility(View.VISIBLE);
        view.loadUrl(mHttpAuthorizationProvider.getHttpDomain() +
                mHttpTaskCapchaRegistration.getURI());
    }

}
