/*
 * Sends link taps in a WebView to the right place: http(s) links whose text lacks "ui-server" open
 * in an external viewer, "tel:" links go to the call helper, and "mailto:" links open an email
 * composer or show a toast when no mail app can take it. Any other URL is left to the WebView to
 * load itself. Page start and finish are passed to the Callback as a loading flag, so the host can
 * show and hide a progress indicator.
 */
package dratalia.ru.auto3n.modules.app.controllers.handlers;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.utils.IntentUtil;
import dratalia.ru.auto3n.modules.app.utils.UIModificationUtil;

public class OtherPageWebViewClient extends WebViewClient {

    private Callback callback;
    private Activity activity;

    public OtherPageWebViewClient(Activity activity, Callback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        callback.setLoading(true);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        callback.setLoading(false);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // The checks run in this order, so an http(s) URL that contains "tel:" or "mailto:"
        // anywhere in its text is still treated as an external link.
        if (isExternalLink(url)) {
            view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            return true;
        } else if (isPhone(url)) {
            IntentUtil.startActivityToCall(activity, url);
            return true;
        } else if (isMail(url)) {
            String recipientEmail = url.replaceAll("mailto:", "");
            Intent intent = new Intent(Intent.ACTION_SENDTO);
            // The data is a bare "mailto:" so that only email apps match the intent. The recipient
            // travels separately in EXTRA_EMAIL.
            intent.setData(Uri.parse("mailto:"));
            if (IntentUtil.isImplicitIntentCallable(intent, activity)) {
                intent.putExtra(Intent.EXTRA_EMAIL, new String[]{recipientEmail});
                activity.startActivity(intent);
            } else {
                UIModificationUtil.showConfirmationToast(activity.getString(R.string.string__error_toasts__email_is_not_available), view.getContext());
            }
            return true;
        }
        // Returning false lets the WebView load the URL itself.
        return false;
    }

    private boolean isMail(String url) {
        // This uses contains rather than startsWith, so the scheme matches anywhere in the URL;
        // the same holds for isPhone.
        return url.contains("mailto:");
    }

    private boolean isPhone(String url) {
        return url.contains("tel:");
    }

    private boolean isExternalLink(String url) {
        return (url.startsWith("http://") || url.startsWith("https://")) && !url.contains("ui-server");
    }

    public interface Callback {
        void setLoading(boolean isLoading);
    }

}
