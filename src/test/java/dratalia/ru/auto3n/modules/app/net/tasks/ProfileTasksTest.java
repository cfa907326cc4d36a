/*
 * Exercises the profile-editing tasks for a client created fresh for each test. The before step
 * resets the user singleton, registers the device, creates a client with a new e-mail and phone,
 * and signs in. Each task gets an observer from flag that sets its own AtomicBoolean; run starts
 * the task through HttpUserProvider and waits on that flag. profile fetches the stored profile
 * again, so each edit is checked by a later read rather than by the edit's own answer. One test
 * walks through successful edits of name, settlement, contacts and password; the other checks the
 * answers to bad requests.
 */
package dratalia.ru.auto3n.modules.app.net.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import dratalia.ru.auto3n.AppStart;
import dratalia.ru.auto3n.Clients;
import dratalia.ru.auto3n.modules.app.controllers.handlers.Observer;
import dratalia.ru.auto3n.modules.app.controllers.managers.UsersManager;
import dratalia.ru.auto3n.modules.app.enums.NetError;
import dratalia.ru.auto3n.modules.app.net.providers.HttpUserProvider;
import dratalia.ru.auto3n.modules.app.utils.InputValidatorUtil;

/**
 * The app's own profile tasks against the server stand-in: a signed-in client
 * renames, moves, changes the password and the contacts, and the mistakes the code answers.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileTasksTest {

    /**
     * Fresh values from Clients for each test, so a test never collides with a client already on
     * the server.
     */
    private String email, phone;

    @Before
    public void signIn() throws Exception {
        // Runs before registration and sign-in, so these start from the reset state of the shared
        // singleton rather than from whatever an earlier test left behind.
        UsersManager.getInstance().resetUser();
        Clients.registerDevice();
        email = Clients.newEmail();
        phone = Clients.newPhone();
        // This password is the old one that the first test's password change passes.
        Clients.newClient(email, phone, "garage11");
        Clients.signIn(email, "garage11");
    }

    /**
     * The flag must be the same AtomicBoolean given to the task's observer through flag, and it
     * must not already be set; otherwise the wait returns before the answer arrives.
     */
    private static <T extends HttpTaskUser> T run(T task, AtomicBoolean done) {
        new HttpUserProvider().start(task);
        AppStart.waitUntil(done::get, "the task's answer");
        return task;
    }

    private static Observer flag(AtomicBoolean done) {
        return (o, d) -> done.set(true);
    }

    private static UsersManager.User profile() {
        AtomicBoolean done = new AtomicBoolean();
        HttpTaskUserGetProfileInfo t = run(new HttpTaskUserGetProfileInfo(flag(done)), done);
        // Asserting 200 here stops a failed fetch from passing a stale or empty user to the
        // checks.
        assertEquals(200, t.getResponseCode());
        return t.getUser();
    }

    private static List<String> emails(UsersManager.User u) {
        List<String> out = new ArrayList<>();
        // A confirmed address becomes "x+" and an unconfirmed one "x?", so a single list
        // comparison checks the addresses, their states and their order.
        for (UsersManager.Email e : u.getEmails()) out.add(e.getEmail() + (e.isConfirmed() ? "+" : "?"));
        return out;
    }

    private static int call(HttpTaskUser task, AtomicBoolean done) {
        return run(task, done).getResponseCode();
    }

    @Test
    public void aClientEditsNameSettlementPasswordAndContacts() throws Exception {
        // The name is sent with spaces around it, and the profile read back below expects it
        // trimmed.
        UsersManager.User named = new UsersManager.User(UsersManager.getInstance());
        named.setFirstName(" Мария ");
        named.setLastName("Кузнецова");
        AtomicBoolean d1 = new AtomicBoolean();
        HttpTaskUserChangeName rename = new HttpTaskUserChangeName(flag(d1));
        rename.setRequestData(named);
        assertEquals(200, call(rename, d1));

        AtomicBoolean d2 = new AtomicBoolean();
        // The profile check below expects the settlement sent as 4 to come back as
        // Санкт-Петербург.
        assertEquals(200, call(new HttpTaskUserChangeAddress(flag(d2), 4), d2));

        AtomicBoolean d3 = new AtomicBoolean();
        HttpTaskUserAddNewPhoneOrEmail add = new HttpTaskUserAddNewPhoneOrEmail(flag(d3));
        String second = Clients.newEmail();
        // true selects e-mail rather than phone; the edit and remove calls below pass it the same
        // way.
        add.setRequestData(true, second);
        assertEquals(200, call(add, d3));

        UsersManager.User me = profile();
        assertEquals("Мария", me.getFirstName());
        assertEquals("Кузнецова", me.getLastName());
        assertEquals("Санкт-Петербург", me.getSettlementRegistered().getName());
        assertEquals(List.of(email + "+", second + "?"), emails(me));

        // the added e-mail is confirmed by its letter, then replaced by a third, then removed
        Clients.call("POST", "client/startEmailVerification", Clients.credentials(),
                "{\"StartEmailVerificationRequest\":{\"email\":\"" + second + "\"}}");
        // Opening the letter sent by the previous call confirms the second address, as the next
        // check shows.
        Clients.openLetter(second);
        assertEquals(List.of(email + "+", second + "+"), emails(profile()));
        AtomicBoolean d4 = new AtomicBoolean();
        HttpTaskUserEditPhoneOrEmail edit = new HttpTaskUserEditPhoneOrEmail(flag(d4));
        String third = Clients.newEmail();
        // The old address comes first, then the new one. The check after the removal shows that
        // neither the second nor the third address is left.
        edit.setRequestData(true, second, third);
        assertEquals(200, call(edit, d4));
        AtomicBoolean d5 = new AtomicBoolean();
        HttpTaskUserRemovePhoneOrEmail remove = new HttpTaskUserRemovePhoneOrEmail(flag(d5));
        remove.setRequestData(true, third);
        assertEquals(200, call(remove, d5));
        assertEquals(List.of(email + "+"), emails(profile()));

        AtomicBoolean d6 = new AtomicBoolean();
        HttpTaskUserChangePassword password = new HttpTaskUserChangePassword(flag(d6));
        password.setRequestData("garage11", "garage22");
        assertEquals(200, call(password, d6));
        // Signing in with the new password is the only check that the change took effect.
        Clients.signIn(email, "garage22");
    }

    @Test
    public void theMistakesAreAnswered() {
        // a malformed e-mail: the page's own check keeps its continue button off, and the server refuses it too
        assertFalse(InputValidatorUtil.validateEmail("maria@@mail"));
        assertTrue(InputValidatorUtil.validateEmail("maria@mail.example"));
        AtomicBoolean d1 = new AtomicBoolean();
        HttpTaskUserAddNewPhoneOrEmail malformed = new HttpTaskUserAddNewPhoneOrEmail(flag(d1));
        malformed.setRequestData(true, "maria@@mail");
        // The server answers HTTP 400, so the request is refused even without the app's own
        // validator.
        assertEquals(400, call(malformed, d1));

        AtomicBoolean d2 = new AtomicBoolean();
        HttpTaskUserAddNewPhoneOrEmail taken = new HttpTaskUserAddNewPhoneOrEmail(flag(d2));
        taken.setRequestData(true, Clients.IVANOV_EMAIL);
        // Only the message code is asserted here, not the HTTP status.
        run(taken, d2);
        assertEquals(NetError.EMAIL_EXISTS, taken.getMessageCode());

        AtomicBoolean d3 = new AtomicBoolean();
        HttpTaskUserChangePassword wrongOld = new HttpTaskUserChangePassword(flag(d3));
        wrongOld.setRequestData("not-the-old-one", "whatever9");
        run(wrongOld, d3);
        assertEquals(NetError.OLD_PASSWORD_NOT_MATCH, wrongOld.getMessageCode());

        // the only confirmed contact cannot be removed
        AtomicBoolean d4 = new AtomicBoolean();
        HttpTaskUserRemovePhoneOrEmail last = new HttpTaskUserRemovePhoneOrEmail(flag(d4));
        // The client's original address, confirmed when the client was created in the before step.
        last.setRequestData(true, email);
        run(last, d4);
        assertEquals(NetError.LAST_RECORD, last.getMessageCode());
    }
}
