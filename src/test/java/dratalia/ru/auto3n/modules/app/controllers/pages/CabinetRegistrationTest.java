package dratalia.ru.auto3n.modules.app.controllers.pages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;

import dratalia.ru.auto3n.AppProcessRunner;
import dratalia.ru.auto3n.AppStart;
import dratalia.ru.auto3n.Clients;
import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.controllers.RootActivity;
import dratalia.ru.auto3n.modules.app.controllers.managers.UsersManager;
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.gmap.GMapFragment;

/**
 * Registration from the app's start: the signed-out Cabinet tab's "registration", a free phone, the account form of
 * a person, the office on the map page, the SMS code the server stand-in writes to messages.log; the person is signed in
 * and the new account signs in again with its phone and password.
 */
@RunWith(AppProcessRunner.class)
public class CabinetRegistrationTest {

    private static EditText field(View page, int listId, int position) {
        RecyclerView list = page.findViewById(listId);
        RecyclerView.ViewHolder holder = list == null ? null : list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView.findViewById(R.id.id__view__authorization_entry_page_fragment__input_field__edit_text);
    }

    private static void type(View page, int listId, int position, String text) {
        // a person swipes the form down until the field shows, taps it and types
        RecyclerView list = page.findViewById(listId);
        for (int i = 0; field(page, listId, position) == null && i < 10; i++) {
            AppStart.scrollTo(list.getChildAt(list.getChildCount() - 1));
        }
        AppStart.waitUntil(() -> field(page, listId, position) != null, "field " + position);
        AppStart.scrollTo(field(page, listId, position));
        AppStart.type(field(page, listId, position), text);
        AppStart.idle(1000);
    }

    private static <T extends androidx.fragment.app.Fragment> T page(RootActivity root, Class<T> type) {
        T f = BalanceAndBonusesTest.fragment(root.getSupportFragmentManager(), type);
        return f != null && f.getView() != null ? f : null;
    }

    @Test
    public void aPersonRegistersWithAPhoneFromTheCabinetTab() throws Exception {
        UsersManager.getInstance().resetUser();
        RootActivity root = AppStart.firstStart("Новосибирск");
        View screen = root.getWindow().getDecorView();
        AppStart.tab(root, 2);
        AppStart.waitUntil(() -> AppStart.shown(screen.findViewById(R.id.id__cabinet_page_unauthorized_fragment__registration_button)),
                "the signed-out cabinet");
        AppStart.tap(screen.findViewById(R.id.id__cabinet_page_unauthorized_fragment__registration_button));

        // a phone nobody holds
        AppStart.waitUntil(() -> page(root, AuthorizationMainPageFragment.class) != null, "the registration start");
        View main = page(root, AuthorizationMainPageFragment.class).getView();
        String phone = Clients.newPhone(), email = Clients.newEmail();
        type(main, R.id.id__authorization_through_cabinet_page_fragment__recycler_view, 0, phone);
        View mainButton = main.findViewById(R.id.id__bottom_button_with_progress_button);
        AppStart.waitUntil(mainButton::isEnabled, "the phone to be known free");
        AppStart.tap(mainButton);
        AppStart.waitUntil(() -> page(root, AuthorizationVariantsPageFragment.class) != null, "the choice of a person or a company");
        AppStart.tap(page(root, AuthorizationVariantsPageFragment.class).getView().findViewById(R.id.privatePerson));

        // the account form of a person: names, the e-mail, a password
        AppStart.waitUntil(() -> page(root, AuthorizationAccountRegistrationPageFragment.class) != null, "the account form");
        AuthorizationAccountRegistrationPageFragment account = page(root, AuthorizationAccountRegistrationPageFragment.class);
        View form = account.getView();
        int list = R.id.id__account_registration_page_fragment__recycler_view;
        type(form, list, 0, "Олег");
        type(form, list, 1, "Петров");
        type(form, list, 2, email);
        type(form, list, 3, "kolesa42");
        AppStart.tap(form.findViewById(R.id.id__bottom_button_with_progress_button));

        // the office on the map: the one the city suggests is the person's; "register"
        AppStart.waitUntil(() -> page(root, GMapFragment.class) != null
                && AppStart.shown(page(root, GMapFragment.class).getView().findViewById(R.id.actionAsRegistration)), "the office map");
        AppStart.tap(page(root, GMapFragment.class).getView().findViewById(R.id.actionAsRegistration));

        // the SMS code
        AppStart.waitUntil(() -> page(root, AuthorizationByPhoneEnterCodePageFragment.class) != null, "the code page");
        // the office map goes with the form, not left open under the code page
        AppStart.waitUntil(() -> account.getChildFragmentManager().getFragments().stream().noneMatch(f -> f instanceof GMapFragment),
                "the map removed");
        EditText code = page(root, AuthorizationByPhoneEnterCodePageFragment.class).getView()
                .findViewById(R.id.id__view__password_recovery_page_fragment__code_input_shapes__edit_text);
        AppStart.waitUntil(code::isShown, "the code field");
        // the page holds its own header and text, not the account-type page's buttons
        assertNull(page(root, AuthorizationByPhoneEnterCodePageFragment.class).getView().findViewById(R.id.privatePerson));
        CabinetSignInTest.typeCode(page(root, AuthorizationByPhoneEnterCodePageFragment.class).getView(), Clients.smsCode(phone));
        AppStart.waitUntil(() -> {
            TextView name = screen.findViewById(R.id.name);
            return name != null && name.isShown() && name.getText().toString().contains("Олег");
        }, "the signed-in cabinet");
        // the tab bar, hidden by the office map, shows again and its «Магазин» takes a tap
        assertTrue("the tab bar", AppStart.shown(root.findViewById(R.id.id__root_activity__navigation_bar)));
        AppStart.tab(root, 0);
        AppStart.waitUntil(() -> AppStart.shown(screen.findViewById(R.id.id__shop_page_fragment__app_bar__oem_search__card__logo)), "the shop");
        String token = UsersManager.getInstance().getFocusedUser().getUserToken();
        assertTrue(token != null && !token.isEmpty());

        // the new account signs in again with its phone and password (the server keeps one token per account)
        Clients.signIn(phone, "kolesa42");
        assertEquals(token, UsersManager.getInstance().getFocusedUser().getUserToken());
    }
}
