package dratalia.ru.auto3n.modules.app.controllers.pages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import dratalia.ru.auto3n.AppProcessRunner;
import dratalia.ru.auto3n.AppStart;
import dratalia.ru.auto3n.Clients;
import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.controllers.RegistrationWebViewActivity;
import dratalia.ru.auto3n.modules.app.controllers.RootActivity;
import dratalia.ru.auto3n.modules.app.controllers.managers.UsersManager;

/**
 * Signing in from the app's start: the signed-out Cabinet tab and its sign-in page (its logo, «Забыли пароль?» and the letter sent
 * again); a wrong password, then the right one; a phone not yet confirmed signs in with the SMS code the server stand-in
 * writes to messages.log, typed on the code's circles (a wrong code first).
 */
@RunWith(AppProcessRunner.class)
public class CabinetSignInTest {

    private static View row(View screen, int position) {
        RecyclerView list = screen.findViewById(R.id.id__authorization_through_cabinet_page_fragment__recycler_view);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    private static EditText field(View screen, int position) {
        View row = row(screen, position);
        return row == null ? null : row.findViewById(R.id.id__view__authorization_entry_page_fragment__input_field__edit_text);
    }

    private static void type(View screen, int position, String text) {
        AppStart.waitUntil(() -> field(screen, position) != null && field(screen, position).isShown(), "field " + position);
        AppStart.type(field(screen, position), text);
        AppStart.idle(1500);
    }

    /** Opens the signed-out Cabinet tab's sign-in page and types the login; returns the screen. */
    private static View enterLogin(RootActivity root, String login) {
        View screen = AppStart.openCabinet(root, R.id.id__cabinet_page_unauthorized_fragment__enter_button);
        AppStart.tap(screen.findViewById(R.id.id__cabinet_page_unauthorized_fragment__enter_button));
        AppStart.waitUntil(() -> row(screen, 0) != null, "the sign-in page");
        type(screen, 0, login);
        return screen;
    }

    /** Types the SMS code as a person does: a tap on the circles opens the keyboard on the hidden field. */
    static void typeCode(View page, String text) {
        AppStart.tap(page.findViewById(R.id.id__view__password_recovery_page_fragment__code_input_shapes__shape_layout));
        EditText field = page.findViewById(R.id.id__view__password_recovery_page_fragment__code_input_shapes__edit_text);
        assertTrue("the keyboard types into the code", field.hasFocus());
        field.setText(text);
        AppStart.idle(100);
    }

    @Test
    public void aPersonSignsInFromTheCabinetTab() {
        UsersManager.getInstance().resetUser();
        RootActivity root = AppStart.firstStart("Новосибирск");
        View screen = enterLogin(root, Clients.IVANOV_EMAIL);
        View continueButton = screen.findViewById(R.id.id__bottom_button_with_progress_button);
        // a known login is marked in its field; the button waits for the password too
        AppStart.waitUntil(() -> AppStart.shown(row(screen, 0).findViewById(R.id.id__view__authorization_entry_page_fragment__icon)), "the login to be known");
        assertFalse(continueButton.isEnabled());
        // the logo, which asks for saved credentials, shows and takes a finger
        AppStart.tap(screen.findViewById(R.id.id__authorization_main_page_fragment__logo));

        // «Забыли пароль?» sends the letter; its page's «Отправить ещё раз» sends it again, «ОК» goes back
        AppStart.tap(AppStart.findText(screen, "Забыли пароль?"));
        View recovery = AppStart.await(root, AuthorizationPasswordRecoveryEmailPageFragment.class);
        TextView again = recovery.findViewById(R.id.id_recovery_password);
        assertEquals(root.getString(R.string.string__password_recovery_page_fragment__send_once_again_button), again.getText().toString());
        ShadowToast.reset();
        AppStart.tap(again);
        AppStart.waitUntil(() -> ShadowToast.getLatestToast() != null && AppStart.texts(ShadowToast.getLatestToast().getView())
                .contains("На вашу почту отправлена ссылка на восстановление пароля"), "the letter sent again");
        AppStart.tap(recovery.findViewById(R.id.id__authorization_password_recovery_email_page_fragment__entry_button));
        AppStart.waitUntil(() -> AppStart.shown(row(screen, 1)), "the sign-in page again");

        // the mistake: a wrong password, sent with the keyboard's Enter, is told so under its field
        type(screen, 1, "not-his-password");
        EditText password = field(screen, 1);
        password.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        password.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        TextInputLayout passwordLayout = row(screen, 1).findViewById(R.id.id__view__authorization_entry_page_fragment__input_field__input_layout);
        AppStart.waitUntil(() -> passwordLayout.getError() != null, "the wrong password's message");
        assertEquals(root.getString(R.string.string__error_hints__password__wrong), passwordLayout.getError().toString());
        assertNull(UsersManager.getInstance().getFocusedUser().getUserToken());

        type(screen, 1, Clients.IVANOV_PASSWORD);
        AppStart.waitUntil(continueButton::isEnabled, "the continue button");
        AppStart.tap(continueButton);
        AppStart.waitUntil(() -> {
            TextView name = screen.findViewById(R.id.name);
            return name != null && name.isShown() && name.getText().toString().contains("Иван");
        }, "the signed-in cabinet");
        String token = UsersManager.getInstance().getFocusedUser().getUserToken();
        assertTrue(token != null && !token.isEmpty());
        assertEquals(token, root.getSharedPreferences(RootActivity.APP_PREFERENCES, Context.MODE_PRIVATE)
                .getString(RegistrationWebViewActivity.USER_TOKEN_ID, null));
        // the signed-in cabinet is the one a finger reaches: «Мой гараж» opens the garage
        AppStart.scrollTo(screen.findViewById(R.id.toGarage));
        AppStart.tap(screen.findViewById(R.id.toGarage));
        AppStart.waitUntil(() -> AppStart.findText(screen, "Моя Камри") != null, "the garage list");
    }

    @Test
    public void anUnconfirmedPhoneSignsInWithItsSmsCode() throws Exception {
        UsersManager.getInstance().resetUser();
        RootActivity root = AppStart.firstStart("Новосибирск");
        // an account whose e-mail is confirmed and whose phone is not
        String phone = Clients.newPhone();
        Clients.newClient(Clients.newEmail(), phone, "motor777");
        View screen = enterLogin(root, phone);
        type(screen, 1, "motor777");
        View continueButton = screen.findViewById(R.id.id__bottom_button_with_progress_button);
        AppStart.waitUntil(continueButton::isEnabled, "the phone to be checked");
        AppStart.tap(continueButton);

        AppStart.waitUntil(() -> codePage(root) != null && codePage(root).getView().findViewById(R.id.id__view__password_recovery_page_fragment__code_input_shapes__edit_text) != null, "the code page");
        View page = codePage(root).getView();
        EditText code = page.findViewById(R.id.id__view__password_recovery_page_fragment__code_input_shapes__edit_text);
        // six circles, and a mark over one for each typed digit
        View firstMark = page.findViewById(R.id.id__view__password_recovery_page_fragment__code_input_shapes__shape_1);
        View lastCircle = page.findViewById(R.id.id__view__password_recovery_page_fragment__code_background_shapes__shape_6);
        assertTrue(lastCircle.isShown());
        assertFalse(firstMark.isShown());
        typeCode(page, "0");
        AppStart.waitUntil(firstMark::isShown, "the first digit's mark");
        assertFalse(page.findViewById(R.id.id__view__password_recovery_page_fragment__code_input_shapes__shape_2).isShown());
        // the mistake: a wrong code is marked wrong and cleared; the person stays signed out
        typeCode(page, "000000");
        TextView wrong = page.findViewById(R.id.id__view__password_recovery_page_fragment__code_input_shapes__error_text);
        AppStart.waitUntil(() -> wrong.isShown() && code.getText().length() == 0, "the wrong code's mark");
        assertEquals(root.getString(R.string.code_error_auth_wrong_auth_code), wrong.getText().toString());
        assertTrue(lastCircle.isShown());
        assertFalse(firstMark.isShown());
        assertNull(UsersManager.getInstance().getFocusedUser().getUserToken());
        typeCode(page, Clients.smsCode(phone));
        AppStart.waitUntil(() -> {
            TextView name = screen.findViewById(R.id.name);
            return name != null && name.isShown() && name.getText().toString().contains("Тест");
        }, "the signed-in cabinet");
        assertTrue(UsersManager.getInstance().getFocusedUser().getUserToken() != null);
        AppStart.tap(screen.findViewById(R.id.userSettings));
        AppStart.await(root, CabinetUserSettingsNoEditablePageFragment.class);
    }

    private static AuthorizationByPhoneEnterCodePageFragment codePage(RootActivity root) {
        AuthorizationByPhoneEnterCodePageFragment page = BalanceAndBonusesTest.fragment(root.getSupportFragmentManager(), AuthorizationByPhoneEnterCodePageFragment.class);
        return page != null && page.getView() != null ? page : null;
    }
}
