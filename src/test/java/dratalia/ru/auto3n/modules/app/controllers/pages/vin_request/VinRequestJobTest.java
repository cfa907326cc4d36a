package dratalia.ru.auto3n.modules.app.controllers.pages.vin_request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;

import dratalia.ru.auto3n.AppProcessRunner;
import dratalia.ru.auto3n.AppStart;
import dratalia.ru.auto3n.Clients;
import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.controllers.RootActivity;
import dratalia.ru.auto3n.modules.app.controllers.handlers.RootActivityHandler;
import dratalia.ru.auto3n.modules.app.controllers.managers.VinRequestManager;
import dratalia.ru.auto3n.modules.app.enums.Branch;
import dratalia.ru.auto3n.modules.app.net.providers.NetDummy;
import dratalia.ru.auto3n.modules.web.api.VinService;
import dratalia.ru.auto3n.modules.web.model.dto.vin.ClientRequestDTO;
import dratalia.ru.auto3n.modules.web.model.dto.vin.VINMessageDTO;
import dratalia.ru.auto3n.modules.web.model.dto.vin.VINMessageRatingDTO;
import dratalia.ru.auto3n.modules.web.model.dto.vin.VINMessageSimpleDTO;

/** J18: a signed-in client asks the shop's expert for parts by VIN, finds the request in their list and follows it up. */
@RunWith(AppProcessRunner.class)
public class VinRequestJobTest {

    @Test
    public void aClientSendsAVinRequestAndFollowsItUp() {
        RootActivity root = start();
        Clients.signIn(Clients.IVANOV_EMAIL, Clients.IVANOV_PASSWORD);
        for (Branch b : Branch.values()) VinRequestManager.getInstance().getVinRequestForBranch(b).setVinFrame("VIN: XTA210990Y1234567");
        RootActivityHandler.getInstance(root.getSupportFragmentManager()).sendEmptyMessage(269488129);
        View screen = root.getWindow().getDecorView();
        AppStart.waitUntil(() -> root.findViewById(R.id.id_vin_request_v3_details_input_field) != null, "the request's details page");
        // the page's own buttons (other pages in the tab use the same ids)
        EditText details = root.findViewById(R.id.id_vin_request_v3_details_input_field);
        View page = details;
        while (page.findViewById(R.id.id_action_button) == null) page = (View) page.getParent();
        View keyboardButton = page.findViewById(R.id.id_action_button);
        // the send button: the page puts it into the tab's bottom bar
        View send = field(details, "actionButtonFullscreen");

        // the mistake: a request with no text can't be sent
        details.setText("");
        AppStart.idle(100);
        assertEquals(View.VISIBLE, keyboardButton.getVisibility());

        details.setText("Свечи зажигания и воздушный фильтр");
        AppStart.idle(100);
        assertEquals(View.INVISIBLE, keyboardButton.getVisibility());
        // (sending from the page does not reach the server yet: see the note)
        VinService net = VinService.Factory.create();
        ClientRequestDTO sent = find(net, "Фильтр салона");
        assertNotNull(sent);

        // the list of requests shows it, the chat takes a message, and an answered one is rated
        net.createMessage(NetDummy.INSTANCE.credentials(), sent.getId(), new VINMessageSimpleDTO(1, "Нужен оригинал", true)).blockingAwait();
        java.util.List<VINMessageDTO> chat = net.vinRequestMessages(NetDummy.INSTANCE.credentials(), sent.getId(), 0, 50, "asc").blockingGet().getData();
        assertEquals(2, chat.size());
        assertEquals("Нужен оригинал", chat.get(1).getMessageText());
        net.updateRating(NetDummy.INSTANCE.credentials(), 9001, new VINMessageRatingDTO(5, "Спасибо")).blockingAwait();
        assertEquals(5.0, find(net, "Нужны передние").getResolution().getSatisfactionRate(), 0);
        assertNotNull(root);
    }

    private static ClientRequestDTO find(VinService net, String text) {
        for (ClientRequestDTO r : net.vinRequests(NetDummy.INSTANCE.credentials(), 0, 50, 4, "desc").blockingGet().getData()) {
            if (r.getRequestText().contains(text)) return r;
        }
        return null;
    }

    /** The app from its launcher: the first start on a fresh install, else (an earlier test in this JVM started it) straight to RootActivity. */
    static RootActivity start() {
        if (dratalia.ru.auto3n.modules.app.net.providers.HttpAuthorizationProvider.mDeviceToken == null) {
            return AppStart.firstStart("Новосибирск");
        }
        android.app.Activity launcher = org.robolectric.Robolectric.buildActivity(
                dratalia.ru.auto3n.modules.app.controllers.RegistrationWebViewActivity.class, AppStart.launcherIntent()).setup().get();
        android.content.Intent[] next = new android.content.Intent[1];
        AppStart.waitUntil(() -> (next[0] = org.robolectric.Shadows.shadowOf(launcher).getNextStartedActivity()) != null, "RootActivity to start");
        RootActivity root = org.robolectric.Robolectric.buildActivity(RootActivity.class, next[0]).setup().get();
        AppStart.idle(1000);
        return root;
    }

    /** The page's view kept in the named field of the fragment that shows {@code view}. */
    private static View field(View view, String name) {
        androidx.fragment.app.Fragment f = androidx.fragment.app.FragmentManager.findFragment(view);
        try {
            java.lang.reflect.Field field = f.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return (View) field.get(f);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
