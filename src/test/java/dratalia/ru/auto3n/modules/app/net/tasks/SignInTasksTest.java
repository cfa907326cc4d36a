/*
 * Runs the sign-in, registration and password-reset tasks directly against the server, with the
 * UsersManager singleton reset and the device registered before each test. Two helpers start
 * tasks: run passes any HttpTask to HttpNetworkProvider, and runUser passes an HttpTaskUser to
 * HttpUserProvider. Both wait on an AtomicBoolean that the flag observer sets. availability and
 * login build the requests the sign-in page would send and choose e-mail or phone only by whether
 * the text contains "@". The tests follow the server's answers through to the token the focused
 * user holds.
 */
package dratalia.ru.auto3n.modules.app.net.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicBoolean;

import dratalia.ru.auto3n.AppStart;
import dratalia.ru.auto3n.Clients;
import dratalia.ru.auto3n.modules.app.controllers.handlers.Observer;
import dratalia.ru.auto3n.modules.app.controllers.managers.UsersManager;
import dratalia.ru.auto3n.modules.app.controllers.pages.AuthorizationMainPageFragment.PrincipalInputType;
import dratalia.ru.auto3n.modules.app.enums.NetError;
import dratalia.ru.auto3n.modules.app.net.providers.HttpNetworkProvider;
import dratalia.ru.auto3n.modules.app.net.providers.HttpUserProvider;

/**
 * The app's own sign-in tasks and providers against the server stand-in: an e-mail
 * confirmed by its letter, signing in and out; a password recovered by phone; and a login that is
 * taken. From the app's start: registration with a phone (CabinetRegistrationTest), a wrong password
 * and a phone confirmed by its SMS code (CabinetSignInTest).
 */
@RunWith(RobolectricTestRunner.class)
public class SignInTasksTest {

    @Before
    public void freshDevice() throws Exception {
        // The reset comes before registration, so the device token and the focused user belong to
        // this test and not to an earlier one that shared the singleton.
        UsersManager.getInstance().resetUser();
        Clients.registerDevice();
    }

    private static <T extends HttpTask> T run(T task, AtomicBoolean done) {
        // execute takes any HttpTask; the logout task below is an HttpTaskUser and goes through
        // runUser instead.
        new HttpNetworkProvider().execute(task);
        AppStart.waitUntil(done::get, "the task's answer");
        return task;
    }

    private static <T extends HttpTaskUser> T runUser(T task, AtomicBoolean done) {
        new HttpUserProvider().start(task);
        AppStart.waitUntil(done::get, "the task's answer");
        return task;
    }

    private static Observer flag(AtomicBoolean done) {
        return (o, d) -> done.set(true);
    }

    /**
     * For example, "a@b" is checked as an e-mail and a string without "@" as a phone, by that one
     * test.
     */
    private static HttpTaskAvailablePrincipal availability(String principal) {
        AtomicBoolean done = new AtomicBoolean();
        HttpTaskAvailablePrincipal t = new HttpTaskAvailablePrincipal(flag(done));
        t.setRequestData(principal.contains("@"), principal);
        return run(t, done);
    }

    private static HttpTaskUserLoginSession login(String principal, String password) {
        UsersManager.User user = new UsersManager.User(UsersManager.getInstance());
        // Only the one principal is added, matching the kind flagged in setRequestData below; the
        // password travels in the same User object.
        if (principal.contains("@")) user.addEmail(new UsersManager.Email(principal));
        else user.addPhoneNumber(new UsersManager.Phone(principal));
        user.setPassword(password);
        AtomicBoolean done = new AtomicBoolean();
        HttpTaskUserLoginSession t = new HttpTaskUserLoginSession(flag(done));
        t.setRequestData(principal.contains("@"), user);
        return run(t, done);
    }

    @Test
    public void anEmailSignsInOnlyOnceItsLetterIsOpenedThenSignsOut() throws Exception {
        // registered (as CabinetRegistrationTest does from the screens), its e-mail not yet confirmed
        String email = Clients.newEmail();
        // Registration goes straight through Clients.call, so the account exists with an
        // unconfirmed e-mail before any task touches it.
        Clients.call("POST", "client/registerClient", Clients.credentials(), "{\"RegistrationRequest\":{\"email\":\"" + email
                + "\",\"loginType\":\"EMAIL\",\"password\":\"kolesa42\",\"firstName\":\"Олег\",\"lastName\":\"Петров\"}}");
        AtomicBoolean sent = new AtomicBoolean();
        HttpTaskEmailVerification letter = new HttpTaskEmailVerification(flag(sent));
        letter.setRequestData(email);
        // This task only sends the letter; the account stays unverified until openLetter below.
        assertEquals(200, run(letter, sent).getResponseCode());
        // until the letter's link is opened the e-mail does not sign in
        assertTrue(availability(email).requiresVerification());
        // Before confirmation even the correct password gets USER_NOT_VERIFIED as the message
        // code.
        assertEquals(NetError.USER_NOT_VERIFIED, login(email, "kolesa42").getMessageCode());
        assertTrue(Clients.openLetter(email).contains("подтверждена"));

        HttpTaskUserLoginSession session = login(email, "kolesa42");
        assertEquals(200, session.getResponseCode());
        String token = session.getAuthToken();
        // The login task stores its token on the focused user, and the logout task below sends it
        // from there.
        assertEquals(token, UsersManager.getInstance().getFocusedUser().getUserToken());

        AtomicBoolean out = new AtomicBoolean();
        assertEquals(200, runUser(new HttpTaskUserLogoutSession(flag(out)), out).getResponseCode());
        // After logout the focused user's token is null.
        assertNull(UsersManager.getInstance().getFocusedUser().getUserToken());
        // the old token no longer opens the profile
        AssertionError refused = null;
        // Clients.call throws AssertionError on a refused call; catching it lets the server's
        // error code in the message be checked.
        try {
            // The old token is appended to the credentials after an "@", so the call is made as
            // the signed-out session.
            Clients.call("GET", "client/registrationInfo", Clients.credentials() + "@" + token, null);
        } catch (AssertionError e) {
            refused = e;
        }
        assertTrue(refused != null && refused.getMessage().contains("AUTH_TOKEN_NOT_FOUND"));
    }

    @Test
    public void aTakenLoginIsAnswered() {
        // the sign-in page turns a taken login into "enter your password"
        HttpTaskAvailablePrincipal taken = availability(Clients.IVANOV_EMAIL);
        assertFalse(taken.isAvailable());
        // A taken login is not available but can sign in, and this is what makes the page ask for
        // a password.
        assertTrue(taken.canLogin());
        // registering it anyway is refused
        UsersManager.User copy = new UsersManager.User(UsersManager.getInstance());
        copy.addEmail(new UsersManager.Email(Clients.IVANOV_EMAIL));
        // A new phone, so the e-mail is the only thing that clashes.
        copy.addPhoneNumber(new UsersManager.Phone(Clients.newPhone()));
        copy.setPassword("another1");
        AtomicBoolean done = new AtomicBoolean();
        HttpTaskUserRegistration again = new HttpTaskUserRegistration(flag(done));
        again.setRequestData(copy, PrincipalInputType.EMAIL);
        run(again, done);
        // The conflict comes back as HTTP 409 with the EMAIL_EXISTS message code.
        assertEquals(409, again.getResponseCode());
        assertEquals(NetError.EMAIL_EXISTS, again.getMessageCode());
    }

    @Test
    public void aForgottenPasswordIsReplacedThroughTheSmsCode() throws Exception {
        String phone = Clients.newPhone();
        Clients.newClient(Clients.newEmail(), phone, "oldpass1");
        AtomicBoolean started = new AtomicBoolean();
        HttpTaskUserStartResetPasswordPhone start = new HttpTaskUserStartResetPasswordPhone(flag(started));
        start.setRequestData(phone);
        run(start, started);
        assertEquals(200, start.getResponseCode());
        // smsCode returns the code sent to this phone by the start task.
        String code = Clients.smsCode(phone);

        AtomicBoolean checked = new AtomicBoolean();
        HttpTaskUserFinishResetPassword check = new HttpTaskUserFinishResetPassword(flag(checked));
        // The same task runs twice: with a null password it checks only the code and the start
        // task's secret, and with a password it sets that password as the new one.
        check.setRequestData(code, start.getSecret(), null);
        assertEquals(200, run(check, checked).getResponseCode());

        AtomicBoolean reset = new AtomicBoolean();
        HttpTaskUserFinishResetPassword newPassword = new HttpTaskUserFinishResetPassword(flag(reset));
        newPassword.setRequestData(code, start.getSecret(), "newpass2");
        assertEquals(200, run(newPassword, reset).getResponseCode());

        // After the reset the old password is refused with USER_OR_PASSWORD_NOT_FOUND, and only
        // the new one signs in.
        assertEquals(NetError.USER_OR_PASSWORD_NOT_FOUND, login(phone, "oldpass1").getMessageCode());
        assertEquals(200, login(phone, "newpass2").getResponseCode());
    }
}
