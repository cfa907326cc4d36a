/*
 * Drives the app under Robolectric through the profile and notification settings of a client
 * registered fresh for each test, then checks both the screens and what the server stores. Every
 * test starts with signedInStart, moves through the cabinet or the Other page with AppStart taps
 * and waits, and reads the server's view back through Clients.call with the current credentials.
 * firstNameField and type work as a pair: they find the editable profile page, its first-name row
 * and the bottom OK button, so type works only while that page is shown. The rename test changes
 * the JVM-wide https.proxyPort property for one failed save and sets it back afterwards.
 */
package dratalia.ru.auto3n.modules.app.controllers.pages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;

import dratalia.ru.auto3n.AppProcessRunner;
import dratalia.ru.auto3n.AppStart;
import dratalia.ru.auto3n.Clients;
import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.controllers.RootActivity;
import dratalia.ru.auto3n.modules.app.controllers.managers.UsersManager;
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.notifications.NotificationSettingsFragment;

/**
 * From the app's start, signed in as a newly registered client: Cabinet → the profile → a new name saved;
 * Other → notifications → a switch changed and saved.
 */
@RunWith(AppProcessRunner.class)
public class ProfileAndNotificationsTest {

    /** A new client signs in, the token is kept and the app is started again. */
    private static RootActivity signedInStart() throws Exception {
        // Each call makes a new e-mail and phone, so each test registers its own client with the
        // password "profile1", which signedInRestart then uses to sign in and restart the app.
        RootActivity first = AppStart.firstStart("Новосибирск");
        String email = Clients.newEmail();
        Clients.newClient(email, Clients.newPhone(), "profile1");
        return AppStart.signedInRestart(first, email, "profile1");
    }

    /**
     * Unwraps RegistrationInfo, then name, then RegistrationInfoName; getJSONObject throws if any
     * level is missing, so a changed response fails the test instead of yielding null.
     */
    private static String savedFirstName() throws Exception {
        return Clients.call("GET", "client/registrationInfo", Clients.credentials(), null).getJSONObject("RegistrationInfo")
                .getJSONObject("name").getJSONObject("RegistrationInfoName").getString("firstName");
    }

    /**
     * Returns null while the page, its view or the row is not there yet, so it can be polled
     * inside waitUntil; findViewHolderForAdapterPosition finds only rows that are laid out, so the
     * row at FIRST_NAME_POSITION has to be on screen.
     */
    private static EditText firstNameField(RootActivity root) {
        CabinetUserSettingsEditablePageFragment page = BalanceAndBonusesTest.fragment(root.getSupportFragmentManager(), CabinetUserSettingsEditablePageFragment.class);
        if (page == null || page.getView() == null) return null;
        RecyclerView list = page.getView().findViewById(R.id.id__cabinet_page_fragment__user_settings_editable__container);
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(CabinetUserSettingsEditablePageFragment.FIRST_NAME_POSITION);
        return row == null ? null : row.itemView.findViewById(R.id.id__view__cabinet_page_fragment__user_settings__editable_value_card_item__e_t);
    }

    /**
     * firstNameField must return a field here, so the editable page has to be shown already; the
     * 100 ms idle lets the typed text reach the page before OK is tapped.
     */
    private static void type(RootActivity root, String text) {
        AppStart.type(firstNameField(root), text);
        AppStart.idle(100);
        AppStart.tap(root.findViewById(R.id.id__bottom_button_with_progress_button));
    }

    @Test
    public void aClientRenamesThemselvesInTheProfile() throws Exception {
        RootActivity root = signedInStart();
        View screen = AppStart.openCabinet(root, R.id.userSettings);
        AppStart.tap(screen.findViewById(R.id.userSettings));
        AppStart.waitUntil(() -> AppStart.shown(screen.findViewById(R.id.id__cabinet_page_fragment__user_settings__change_finish_button)), "the profile");
        AppStart.tap(screen.findViewById(R.id.id__cabinet_page_fragment__user_settings__change_finish_button));
        // the editable page has its header: «Личные данные» and a back button that leads back to the profile
        View page = AppStart.await(root, CabinetUserSettingsEditablePageFragment.class);
        assertEquals("Личные данные", ((TextView) page.findViewById(R.id.id_title)).getText().toString());
        assertTrue(AppStart.shown(page.findViewById(R.id.id_title)));
        AppStart.tap(page.findViewById(R.id.id_back_button));
        AppStart.waitUntil(() -> AppStart.shown(screen.findViewById(R.id.id__cabinet_page_fragment__user_settings__change_finish_button)), "the profile again");
        AppStart.tap(screen.findViewById(R.id.id__cabinet_page_fragment__user_settings__change_finish_button));
        AppStart.waitUntil(() -> firstNameField(root) != null, "the profile's editable page");
        // The newly registered client's first name reads «Тест»; the later checks of
        // savedFirstName compare against this value.
        assertEquals("Тест", firstNameField(root).getText().toString());

        // the mistake: a name of spaces only is refused by the page and nothing is sent
        type(root, "   ");
        // The editable page still being present, together with the unchanged name on the server,
        // shows that the blank name was refused without a request.
        AppStart.idle(300);
        assertNotNull(BalanceAndBonusesTest.fragment(root.getSupportFragmentManager(), CabinetUserSettingsEditablePageFragment.class));
        assertEquals("Тест", savedFirstName());

        // the server out of reach (the phone still online): the save fails and OK can be tapped again
        String port = System.getProperty("https.proxyPort");
        // Port 1 sends this JVM's HTTPS traffic to a proxy port where the save is expected to
        // fail, while the app still sees the network as online.
        System.setProperty("https.proxyPort", "1");
        type(root, "Пётр");
        View ok = root.findViewById(R.id.id__bottom_button_with_progress_button);
        // OK being enabled again marks the end of the failed save; only after that is the real
        // port put back.
        AppStart.waitUntil(ok::isEnabled, "OK again after the failed save");
        System.setProperty("https.proxyPort", port);
        assertEquals("Тест", savedFirstName());

        // The padded name is saved trimmed: the focused user in UsersManager and the server both
        // end up with «Алексей», not «  Алексей  ».
        type(root, "  Алексей  ");
        AppStart.waitUntil(() -> "Алексей".equals(UsersManager.getInstance().getFocusedUser().getFirstName()), "the saved name");
        assertEquals("Алексей", savedFirstName());
    }

    @Test
    public void aClientChangesTheirPhoneToOneThatBeginsWithSeven() throws Exception {
        RootActivity root = signedInStart();
        View screen = AppStart.openCabinet(root, R.id.userSettings);
        AppStart.tap(screen.findViewById(R.id.userSettings));
        AppStart.waitUntil(() -> AppStart.shown(screen.findViewById(R.id.id_phone_tv)), "the profile's phone");
        AppStart.scrollTo(screen.findViewById(R.id.id_phone_tv));
        AppStart.tap(screen.findViewById(R.id.id_phone_tv));
        AppStart.tap(AppStart.await(root, CabinetChangeEmailOrPhonePageFragment.class).findViewById(R.id.id_change_btn));
        EditText field = AppStart.await(root, CabinetAddNewPhoneEmailPageFragment.class).findViewById(R.id.id_phone_email_et);
        // the new number's first digit after +7 is a 7: the field keeps it
        AppStart.type(field, "+77");
        // Typing "+77" gives "+7 7": the field's formatting puts a space after the +7 country code
        // and keeps the second 7 as the number's first digit.
        assertEquals("+7 7", field.getText().toString());
    }

    /**
     * Scans the items in order and returns the first PersonNotificationProfileItem whose
     * notificationType matches; with no match it throws an AssertionError that names the missing
     * type.
     */
    private static JSONObject item(JSONObject profile, String notificationType) throws Exception {
        JSONArray items = profile.getJSONObject("PersonNotificationProfile").getJSONArray("items");
        for (int k = 0; k < items.length(); k++) {
            JSONObject i = items.getJSONObject(k).getJSONObject("PersonNotificationProfileItem");
            if (notificationType.equals(i.getString("notificationType"))) return i;
        }
        throw new AssertionError("no item " + notificationType);
    }

    private static View notificationsPage(RootActivity root) {
        AppStart.openOther(root);
        // The same text is looked up twice, once to wait and once to tap, since the Other page
        // fills after it opens.
        AppStart.waitUntil(() -> AppStart.findText(root.getWindow().getDecorView(), "Уведомления") != null, "Уведомления");
        AppStart.tap(AppStart.findText(root.getWindow().getDecorView(), "Уведомления"));
        // The wait ends only once timeFrom has text, which shows the profile has loaded from the
        // server, not merely that the fragment exists.
        AppStart.waitUntil(() -> {
            NotificationSettingsFragment f = BalanceAndBonusesTest.fragment(root.getSupportFragmentManager(), NotificationSettingsFragment.class);
            return f != null && f.getView() != null && ((TextView) f.getView().findViewById(R.id.timeFrom)).getText().length() > 0;
        }, "the notification settings");
        return BalanceAndBonusesTest.fragment(root.getSupportFragmentManager(), NotificationSettingsFragment.class).getView();
    }

    @Test
    public void aClientTurnsOffPushForOrders() throws Exception {
        RootActivity root = signedInStart();
        View page = notificationsPage(root);
        // the default profile: orders by e-mail and push, quiet outside 09:00-21:00
        assertEquals("09:00 21:00", ((TextView) page.findViewById(R.id.timeFrom)).getText() + " " + ((TextView) page.findViewById(R.id.timeTo)).getText());
        CheckBox ordersPush = page.findViewById(R.id.checkOrdersPush);
        assertTrue(ordersPush.isChecked() && ((CheckBox) page.findViewById(R.id.checkOrdersEmail)).isChecked());
        View save = page.findViewById(R.id.toSave);
        assertEquals(View.GONE, save.getVisibility());
        // saving is offered only while something differs from the saved profile
        CheckBox paymentEmail = page.findViewById(R.id.checkPaymentEmail);
        AppStart.scrollTo(paymentEmail);
        AppStart.tap(paymentEmail);
        // Tapping the same box twice returns to the saved state, so save turns disabled again,
        // whether or not it stays visible.
        assertTrue(save.isShown() && save.isEnabled());
        AppStart.tap(paymentEmail);
        assertFalse(save.isEnabled());

        AppStart.scrollTo(ordersPush);
        AppStart.tap(ordersPush);
        assertTrue(save.isEnabled());
        AppStart.tap(save);
        // save turning disabled again marks that the change was accepted and the page now matches
        // the stored profile.
        AppStart.waitUntil(() -> !save.isEnabled(), "the saved profile");
        JSONObject stored = Clients.call("GET", "notificationProfile/get/", Clients.credentials(), null);
        assertFalse(item(stored, "Order").getBoolean("pushEnabled"));
        assertTrue(item(stored, "Order").getBoolean("emailEnabled") && item(stored, "Payment").getBoolean("pushEnabled"));
        // useDefault false shows that the stored profile is now the client's own rather than the
        // default one.
        assertFalse(stored.getJSONObject("PersonNotificationProfile").getBoolean("useDefault"));
    }
}
