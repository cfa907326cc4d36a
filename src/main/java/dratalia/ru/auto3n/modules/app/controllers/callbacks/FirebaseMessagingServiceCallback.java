/*
 * Two-method callback: one passes a registration token string onward, the other hands a
 * FirebaseNotification to the UI.
 */
package dratalia.ru.auto3n.modules.app.controllers.callbacks;

import dratalia.ru.auto3n.modules.app.models.data.pojo.FirebaseNotification;

public interface FirebaseMessagingServiceCallback {

    void sendRegistrationToServer(String token);

    void updateUI(FirebaseNotification firebaseNotification);
}
