package dratalia.ru.auto3n.modules.app.controllers.listeners;

import android.content.Context;
import android.os.Message;
import android.view.View;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.controllers.handlers.RootHandler;
import dratalia.ru.auto3n.modules.app.controllers.interfaces.ActivityCallback;
import dratalia.ru.auto3n.modules.app.enums.PageStates;
import dratalia.ru.auto3n.presentation.utils.SnackBar;

/**
 * Shows, once, the hint that photo loading is limited by the settings, with a button that opens
 * the photo loading settings page.
 */
public class ImageDownloadWarningManager {

    private final Context context;
    private final ActivityCallback activityCallback;
    private final RootHandler rootHandler;
    private final View rootLayout;
    private final View navigationBar;

    public ImageDownloadWarningManager(Context context, ActivityCallback activityCallback,
                                       RootHandler rootHandler, View rootLayout, View navigationBar) {
        this.context = context;
        this.activityCallback = activityCallback;
        this.rootHandler = rootHandler;
        this.rootLayout = rootLayout;
        this.navigationBar = navigationBar;
    }

    /**
     * Does nothing once the hint was shown, or without a layout to show it in.
     */
    public void showWarningIfNeeded() {
        if (context == null || rootLayout == null) return;
        if (activityCallback == null || activityCallback.isPhotoLoadingWarningShown()) return;

        // The snackbar sits above the navigation bar while the bar is shown.
        int marginBottom = navigationBar != null && navigationBar.getVisibility() == View.VISIBLE
                ? SnackBar.NAVBAR_HEIGHT : 0;
        SnackBar.INSTANCE.show(
                rootLayout,
                context.getString(R.string.string__error_toasts__photo_loading_warning),
                context.getString(R.string.string__tune_button),
                marginBottom,
                true,
                SnackBar.Duration.LONG,
                () -> {
                    goToPhotoLoadingSettings();
                    return null;
                }
        );
        activityCallback.setPhotoLoadingWarningShown();
    }

    private void goToPhotoLoadingSettings() {
        if (rootHandler == null) return;
        Message message = new Message();
        message.what = PageStates.PS_PAGE_DOWNLOAD_PHOTO;
        rootHandler.sendMessage(message);
    }
}
