package dratalia.ru.auto3n.modules.app.controllers.pages.vin_request;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;

import dratalia.ru.auto3n.AppProcessRunner;
import dratalia.ru.auto3n.AppStart;
import dratalia.ru.auto3n.Clients;
import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.controllers.RootActivity;
import dratalia.ru.auto3n.modules.app.net.providers.NetDummy;
import dratalia.ru.auto3n.modules.web.api.VinService;
import dratalia.ru.auto3n.modules.web.model.dto.vin.ClientRequestDTO;
import dratalia.ru.auto3n.modules.web.model.dto.vin.VINMessageDTO;
import dratalia.ru.auto3n.modules.web.model.dto.vin.VINMessageRatingDTO;
import dratalia.ru.auto3n.modules.web.model.dto.vin.VINMessageSimpleDTO;

/** J18: a signed-in client asks the shop's expert for parts for a car of their garage, finds the request in their list and follows it up. */
@RunWith(AppProcessRunner.class)
public class VinRequestJobTest {

    @Test
    public void aClientSendsAVinRequestAndFollowsItUp() {
        RootActivity root = start();
        Clients.signIn(Clients.IVANOV_EMAIL, Clients.IVANOV_PASSWORD);
        View screen = root.getWindow().getDecorView();
        // Cabinet → requests: the list fills from the server
        ((TabLayout) root.findViewById(R.id.id__root_activity__navigation_bar)).getTabAt(2).select();
        AppStart.waitUntil(() -> shown(root.findViewById(R.id.toVinRequests)), "the cabinet");
        AppStart.tap(root.findViewById(R.id.toVinRequests));
        AppStart.waitUntil(() -> AppStart.findText(screen, "№ VR-9002") != null, "the requests list");

        // a new request: a car of the garage, then the details
        AppStart.tap(root.findViewById(R.id.toCreate));
        AppStart.waitUntil(() -> AppStart.findText(screen, "Личные") != null, "the car selection");
        RecyclerView cars = root.findViewById(R.id.id_recycler_view);
        cars.scrollToPosition(cars.getAdapter().getItemCount() - 1);
        AppStart.waitUntil(() -> AppStart.findText(screen, "Моя Камри") != null, "the garage's cars");
        AppStart.tap(AppStart.findText(screen, "Моя Камри"));
        AppStart.idle(500);
        AppStart.tap(button(root.findViewById(R.id.id_action_button_fullscreen)));
        AppStart.waitUntil(() -> root.findViewById(R.id.id_vin_request_v3_details_input_field) != null, "the request's details page");
        EditText details = root.findViewById(R.id.id_vin_request_v3_details_input_field);
        // the page's own buttons (the car selection under it uses the same ids)
        View page = details;
        while (page.findViewById(R.id.id_action_button) == null) page = (View) page.getParent();
        View keyboardButton = page.findViewById(R.id.id_action_button);
        View send = page.findViewById(R.id.id_action_button_fullscreen);

        // the mistake: a request with no text can't be sent
        details.setText("");
        AppStart.idle(100);
        assertEquals(View.VISIBLE, keyboardButton.getVisibility());

        details.setText("Свечи зажигания и воздушный фильтр");
        AppStart.idle(100);
        assertEquals(View.INVISIBLE, keyboardButton.getVisibility());
        AppStart.tap(button(send));
        AppStart.waitUntil(() -> shown(root.findViewById(R.id.toCreate)), "the requests list again");
        VinService net = VinService.Factory.create();
        ClientRequestDTO sent = find(net, "Свечи зажигания");
        assertEquals("JTNB11HK103000101", sent.getVehicleVIN());
        assertEquals(101, sent.getVehicleProfileId());

        // opened again, the list shows it
        AppStart.tap(root.findViewById(R.id.toBack));
        AppStart.waitUntil(() -> shown(root.findViewById(R.id.toVinRequests)), "the cabinet");
        AppStart.tap(root.findViewById(R.id.toVinRequests));
        AppStart.waitUntil(() -> AppStart.findText(screen, "№ " + sent.getNumber()) != null, "the new request in the list");

        // the chat takes a message, and an answered one is rated
        net.createMessage(NetDummy.INSTANCE.credentials(), sent.getId(), new VINMessageSimpleDTO(1, "Нужен оригинал", true)).blockingAwait();
        java.util.List<VINMessageDTO> chat = net.vinRequestMessages(NetDummy.INSTANCE.credentials(), sent.getId(), 0, 50, "asc").blockingGet().getData();
        assertEquals(2, chat.size());
        assertEquals("Нужен оригинал", chat.get(1).getMessageText());
        net.updateRating(NetDummy.INSTANCE.credentials(), 9001, new VINMessageRatingDTO(5, "Спасибо")).blockingAwait();
        assertEquals(5.0, find(net, "Нужны передние").getResolution().getSatisfactionRate(), 0);
    }

    private static boolean shown(View v) {
        return v != null && v.isShown();
    }

    /** The button a finger meets inside a ButtonWithProgress. */
    private static View button(View withProgress) {
        return ((ViewGroup) withProgress).getChildAt(0);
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
}
