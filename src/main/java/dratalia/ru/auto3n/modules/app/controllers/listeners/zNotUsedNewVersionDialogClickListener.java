/*
 * Handles the three dialog buttons: positive opens the stored url in a browser with the callback's
 * Activity, neutral asks the callback to stop asking, and negative only logs. Every click then
 * cancels the dialog.
 */
package dratalia.ru.auto3n.modules.app.controllers.listeners;

import android.app.Activity;
import android.content.DialogInterface;
import android.util.Log;

import dratalia.ru.auto3n.modules.app.utils.IntentUtil;

public class zNotUsedNewVersionDialogClickListener implements DialogInterface.OnClickListener {
    private String url;
    private Callback callback;

    public zNotUsedNewVersionDialogClickListener(String url, Callback callback) {
        this.url = url;
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which){
            case DialogInterface.BUTTON_POSITIVE:
                Log.i("GooglePlayStoreProvider", "BUTTON_POSITIVE clicked");
                // The positive and neutral paths need a non-null callback; the negative path never
                // touches it.
                IntentUtil.openInBrowser(callback.getActivity(), url);
                break;

            case DialogInterface.BUTTON_NEUTRAL:
                Log.i("GooglePlayStoreProvider", "BUTTON_NEUTRAL clicked");
                callback.setDoNotAskAgain();
                break;

            case DialogInterface.BUTTON_NEGATIVE:
                Log.i("GooglePlayStoreProvider", "BUTTON_NEGATIVE clicked");
                break;
        }

        // Runs for any value of which, including values not listed in the switch.
        dialog.cancel();
    }

    /**
     * Supplies the Activity used to open the browser and saves the do-not-ask choice.
     */
    public interface Callback {
        Activity getActivity();

        void setDoNotAskAgain();
    }
}
