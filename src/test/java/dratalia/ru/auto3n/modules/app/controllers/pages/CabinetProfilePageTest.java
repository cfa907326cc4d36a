package dratalia.ru.auto3n.modules.app.controllers.pages;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import dratalia.ru.auto3n.Clients;
import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.controllers.handlers.RootActivityHandler;
import dratalia.ru.auto3n.modules.app.controllers.managers.UsersManager;
import dratalia.ru.auto3n.modules.app.net.providers.HttpUserProvider;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTaskUserGetProfileInfo;

/** J13 on the cabinet's profile page: a signed-in client types a new name and saves it. */
@RunWith(RobolectricTestRunner.class)
public class CabinetProfilePageTest {

    private static View page(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(CabinetUserSettingsEditablePageFragment.FIRST_NAME_POSITION).itemView;
    }

    @Test
    public void aClientRenamesThemselves() throws Exception {
        UsersManager.getInstance().resetUser();
        Clients.registerDevice();
        String email = Clients.newEmail();
        Clients.newClient(email, Clients.newPhone(), "profile1");
        Clients.signIn(email, "profile1");
        // as after signing in: the profile read becomes the focused user
        java.util.concurrent.atomic.AtomicBoolean read = new java.util.concurrent.atomic.AtomicBoolean();
        HttpTaskUserGetProfileInfo profile = new HttpTaskUserGetProfileInfo((o, d) -> read.set(true));
        new HttpUserProvider().start(profile);
        Clients.await(read::get);
        profile.getUser().setUserToken(UsersManager.getInstance().getFocusedUser().getUserToken());
        UsersManager.getInstance().setFocusedUser(profile.getUser());
        Clients.startFirebase();
        ActivityController<AppCompatActivity> c = Robolectric.buildActivity(AppCompatActivity.class);
        c.get().setTheme(R.style.AppTheme);
        AppCompatActivity activity = c.setup().get();
        activity.setContentView(R.layout.pages_root_layer);
        RootActivityHandler.newInstance(activity.getSupportFragmentManager());
        activity.getSupportFragmentManager().beginTransaction()
                .add(R.id.id_root_activity_child_fragment_container, new CabinetUserSettingsEditablePageFragment()).commitNow();

        RecyclerView list = activity.findViewById(R.id.id__cabinet_page_fragment__user_settings_editable__container);
        assertEquals("Тест", ((EditText) page(list).findViewById(R.id.id__view__cabinet_page_fragment__user_settings__editable_value_card_item__e_t)).getText().toString());
        EditText firstName = page(list).findViewById(R.id.id__view__cabinet_page_fragment__user_settings__editable_value_card_item__e_t);
        firstName.requestFocus();
        firstName.setText("  Алексей  ");
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.id__bottom_button_with_progress_button).performClick();

        Clients.await(() -> "Алексей".equals(UsersManager.getInstance().getFocusedUser().getFirstName()));
        JSONObject info = Clients.call("GET", "client/registrationInfo", Clients.credentials(), null);
        assertEquals("Алексей", info.getJSONObject("RegistrationInfo").getJSONObject("name")
                .getJSONObject("RegistrationInfoName").getString("firstName"));
    }
}
