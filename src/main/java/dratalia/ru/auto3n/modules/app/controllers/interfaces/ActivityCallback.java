/*
 * Host-side flag recording that the photo-loading warning was shown; it can only be set.
 */
package dratalia.ru.auto3n.modules.app.controllers.interfaces;

public interface ActivityCallback {
    boolean isPhotoLoadingWarningShown();

    void setPhotoLoadingWarningShown();
}
