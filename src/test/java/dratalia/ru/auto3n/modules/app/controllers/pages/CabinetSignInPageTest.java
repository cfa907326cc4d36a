/*
 * Runs under the plain Robolectric runner in a bare AppCompatActivity instead of the app's root
 * activity. start() resets the user, registers the device, starts Firebase, themes and sets up the
 * activity, sets the root layout and creates the RootActivityHandler on its fragment manager. Only
 * after that does open() add the sign-in page in registration mode. The test types e-mails and
 * lets the main looper run two seconds after each one. It then reads the field's error and the
 * continue button's text: a taken login turns the button to the sign-in text, and a free e-mail
 * turns it back to registration.
 */
package dratalia.ru.auto3n.modules.app.controllers.pages;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import dratalia.ru.auto3n.AppStart;
import dratalia.ru.auto3n.Clients;
import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.controllers.handlers.RootActivityHandler;
import dratalia.ru.auto3n.modules.app.controllers.managers.UsersManager;

/** The cabinet's sign-in page: a login that is taken (signing in from the start: CabinetSignInTest). */
@RunWith(RobolectricTestRunner.class)
public class CabinetSignInPageTest {

    private AppCompatActivity activity;

    @Before
    public void start() throws Exception {
        UsersManager.getInstance().resetUser();
        Clients.registerDevice();
        Clients.startFirebase();
        ActivityController<AppCompatActivity> c = Robolectric.buildActivity(AppCompatActivity.class);
        // The theme is set before setup() runs onCreate, so the views inflated from the layout get
        // AppTheme.
        c.get().setTheme(R.style.AppTheme);
        activity = c.setup().get();
        activity.setContentView(R.layout.pages_root_layer);
        RootActivityHandler.newInstance(activity.getSupportFragmentManager());
    }

    /** The cabinet's sign-in page, as its "Войти" or "Зарегистрироваться" button opens it. */
    private void open(AuthorizationMainPageFragment.FragmentTypes type) {
        CabinetAuthorizationPageFragment page = new CabinetAuthorizationPageFragment();
        Bundle args = new Bundle();
        // The page's mode is passed as the enum's int value under "FRAGMENT_TYPE", the way the
        // cabinet's buttons open it.
        args.putInt("FRAGMENT_TYPE", type.toInt());
        page.setArguments(args);
        activity.getSupportFragmentManager().beginTransaction()
                .add(R.id.id_root_activity_child_fragment_container, page, "CabinetAuthorizationPageFragment").commitNow();
        // Typing needs the list's first row to be bound; until then row(0) is null.
        AppStart.waitUntil(() -> activity.findViewById(R.id.id__authorization_through_cabinet_page_fragment__recycler_view) != null
                && row(0) != null, "the sign-in list");
    }

    private View row(int position) {
        RecyclerView list = activity.findViewById(R.id.id__authorization_through_cabinet_page_fragment__recycler_view);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        // Null while that position has no laid-out row.
        return holder == null ? null : holder.itemView;
    }

    private void type(int position, String text) {
        AppStart.type(row(position).findViewById(R.id.id__view__authorization_entry_page_fragment__input_field__edit_text), text);
        // idleFor moves the paused main looper on by two seconds, so delayed work posted after
        // typing has run before anything is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    @Test
    public void registeringATakenLoginTurnsThePageToSigningIn() {
        open(AuthorizationMainPageFragment.FragmentTypes.REGISTRATION_FROM_CABINET);
        Button continueButton = activity.findViewById(R.id.id__bottom_button_with_progress_button);
        assertEquals(activity.getString(R.string.string__authorization_through_cabinet_page_fragment__continue_button__text_registration),
                continueButton.getText().toString());
        type(0, Clients.IVANOV_EMAIL);
        TextInputLayout principal = row(0).findViewById(R.id.id__view__authorization_entry_page_fragment__input_field__input_layout);
        AppStart.waitUntil(() -> principal.getError() != null, "the principal's error");
        assertEquals("Вы уже зарегистрировались у нас с такой почтой. Введите пароль для входа.", principal.getError().toString());
        // The taken login also turns the button's text from registration to sign-in.
        assertEquals(activity.getString(R.string.string__authorization_through_cabinet_page_fragment__continue_button__text_entry),
                continueButton.getText().toString());

        // a free e-mail keeps it a registration
        type(0, Clients.newEmail());
        // The button is enabled only once the free e-mail has been checked, and only then is its
        // text compared.
        AppStart.waitUntil(continueButton::isEnabled, "the continue button enabled");
        assertEquals(activity.getString(R.string.string__authorization_through_cabinet_page_fragment__continue_button__text_registration),
                continueButton.getText().toString());
    }
}
