package dratalia.ru.auto3n.modules.app.mvp.presentation.view.notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import dratalia.ru.auto3n.Clients;
import dratalia.ru.auto3n.R;

/** J23: a signed-in client reads and changes which notifications come by e-mail, push and SMS. */
@RunWith(RobolectricTestRunner.class)
public class NotificationSettingsFragmentTest {

    private AppCompatActivity activity;

    @Before
    public void signIn() throws Exception {
        Clients.registerDevice();
        String email = Clients.newEmail();
        Clients.newClient(email, Clients.newPhone(), "secret99");
        Clients.signIn(email, "secret99");
        ActivityController<AppCompatActivity> c = Robolectric.buildActivity(AppCompatActivity.class);
        c.get().setTheme(R.style.AppTheme);
        activity = c.setup().get();
        // the root page the Other tab's pages open in, with its bottom bar
        activity.setContentView(R.layout.pages_root_layer);
    }

    private View open() {
        NotificationSettingsFragment f = NotificationSettingsFragment.instance();
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.id_root_activity_child_fragment_container, f).commitNow();
        View root = f.requireView();
        TextView timeFrom = root.findViewById(R.id.timeFrom);
        Clients.await(() -> timeFrom.getText().length() > 0);
        return root;
    }

    private static JSONObject item(JSONObject profile, String notificationType) throws Exception {
        JSONArray items = profile.getJSONObject("PersonNotificationProfile").getJSONArray("items");
        for (int k = 0; k < items.length(); k++) {
            JSONObject i = items.getJSONObject(k).getJSONObject("PersonNotificationProfileItem");
            if (notificationType.equals(i.getString("notificationType"))) return i;
        }
        throw new AssertionError("no item " + notificationType);
    }

    @Test
    public void showsTheProfileAndSavesAChangedSwitch() throws Exception {
        View page = open();
        // the default profile: orders by e-mail and push, quiet outside 09:00-21:00
        assertEquals("09:00", ((TextView) page.findViewById(R.id.timeFrom)).getText().toString());
        assertEquals("21:00", ((TextView) page.findViewById(R.id.timeTo)).getText().toString());
        CheckBox ordersPush = page.findViewById(R.id.checkOrdersPush);
        assertTrue(ordersPush.isChecked());
        assertTrue(((CheckBox) page.findViewById(R.id.checkOrdersEmail)).isChecked());
        View save = page.findViewById(R.id.toSave);
        assertEquals(View.GONE, save.getVisibility());

        ordersPush.performClick();
        assertTrue(save.isShown() && save.isEnabled());
        save.performClick();
        Clients.await(() -> !save.isEnabled());

        JSONObject stored = Clients.call("GET", "notificationProfile/get/", Clients.credentials(), null);
        assertFalse(item(stored, "Order").getBoolean("pushEnabled"));
        assertTrue(item(stored, "Order").getBoolean("emailEnabled"));
        assertTrue(item(stored, "Payment").getBoolean("pushEnabled"));
        assertFalse(stored.getJSONObject("PersonNotificationProfile").getBoolean("useDefault"));
        // opened again, the page shows what was saved
        assertFalse(((CheckBox) open().findViewById(R.id.checkOrdersPush)).isChecked());
    }

    @Test
    public void saveIsOfferedOnlyWhileSomethingDiffersFromTheSavedProfile() {
        View page = open();
        CheckBox paymentEmail = page.findViewById(R.id.checkPaymentEmail);
        View save = page.findViewById(R.id.toSave);
        paymentEmail.performClick();
        assertTrue(save.isEnabled());
        paymentEmail.performClick();
        assertFalse(save.isEnabled());
    }
}
