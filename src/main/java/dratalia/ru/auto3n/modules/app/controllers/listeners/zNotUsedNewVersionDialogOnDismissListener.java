/*
 * Dismiss listener that passes the version string given to the constructor to the callback's
 * skipVersion each time the dialog is dismissed.
 */
package dratalia.ru.auto3n.modules.app.controllers.listeners;

import android.content.DialogInterface;

public class zNotUsedNewVersionDialogOnDismissListener implements DialogInterface.OnDismissListener {
    private String playMarketVersion;
    private Callback callback;

    public zNotUsedNewVersionDialogOnDismissListener(String playMarketVersion, Callback callback) {
        this.playMarketVersion = playMarketVersion;
        this.callback = callback;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Runs on every dismissal whatever its cause; callback must not be null.
        callback.skipVersion(playMarketVersion);
    }

    public interface Callback {
        void skipVersion(String version);
    }
}
