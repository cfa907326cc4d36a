/*
 * Takes a signed-in client under Robolectric through a VIN request: the cabinet's request list,
 * the car-selection wizard, the details page, the request's card, its chat and its rating, plus a
 * car deleted through a push. UI steps go through AppStart taps and waits; the results are checked
 * on the server through VinService.Factory.create() with NetDummy credentials, and find picks a
 * request there by its text. Wizard pages stack on each other and reuse view ids, so page climbs
 * from a view to its nearest ancestor holding an id and row climbs to a list row, keeping each
 * lookup inside the intended page or row. chooseGarageCar is the path both tests share from the
 * requests list to the details page.
 */
package dratalia.ru.auto3n.modules.app.controllers.pages.vin_request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;

import dratalia.ru.auto3n.AppProcessRunner;
import dratalia.ru.auto3n.AppStart;
import dratalia.ru.auto3n.Clients;
import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.controllers.RootActivity;
import dratalia.ru.auto3n.modules.app.controllers.pages.CarInfoTopFragment;
import dratalia.ru.auto3n.modules.app.controllers.pages.vin_request.v3.car_selection.VinRequestCarSelectionFragment;
import dratalia.ru.auto3n.modules.app.controllers.pages.vin_request.v3.modification_selection.VinRequestModificationsFragment;
import dratalia.ru.auto3n.modules.app.net.providers.NetDummy;
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.vin.vincard.VinCardFragment;
import dratalia.ru.auto3n.modules.web.api.VinService;
import dratalia.ru.auto3n.modules.web.model.dto.vin.ClientRequestDTO;
import dratalia.ru.auto3n.modules.web.model.dto.vin.VINMessageDTO;

/** A signed-in client asks the shop's expert for parts for a car of their garage, finds the request in their list and follows it up. */
@RunWith(AppProcessRunner.class)
public class VinRequestJobTest {

    @Test
    public void aClientSendsAVinRequestAndFollowsItUp() {
        // Signs in as the fixed client whose server data already holds the requests VR-9001 and
        // VR-9002 and the garage car «Моя Камри», on which the later steps rely.
        RootActivity root = AppStart.signedInRestart(AppStart.firstStart("Новосибирск"), Clients.IVANOV_EMAIL, Clients.IVANOV_PASSWORD);
        // Cabinet → requests: the list fills from the server
        View screen = AppStart.openCabinet(root, R.id.toVinRequests);
        // The entry is scrolled into view before the tap, since it may lie below the visible part
        // of the cabinet.
        AppStart.scrollTo(root.findViewById(R.id.toVinRequests));
        AppStart.tap(root.findViewById(R.id.toVinRequests));
        AppStart.waitUntil(() -> AppStart.findText(screen, "№ VR-9002") != null, "the requests list");

        // a car by its VIN: each page of the wizard has its header, and its back leaves it
        AppStart.tap(root.findViewById(R.id.toCreate));
        View cars = AppStart.await(root, VinRequestCarSelectionFragment.class);
        assertHeader(cars, "Запрос по VIN");
        assertEquals("Выбор автомобиля", ((TextView) cars.findViewById(R.id.id_subhead)).getText().toString());
        EditText vin = cars.findViewById(R.id.id_vin_request_v3_vin_frame_input_field);
        // A full VIN is enough to move on: the modifications page opens without any further tap.
        AppStart.type(vin, "JTDBR32E720123456");
        View modifications = AppStart.await(root, VinRequestModificationsFragment.class);
        assertHeader(modifications, "Выбор модификации");
        AppStart.tap(AppStart.scrollToText(modifications, "Corolla 1.5 VVT-i (NZE121) универсал"));
        // Picking a modification closes that page and returns to the car selection, where the
        // chosen car's info button appears.
        AppStart.waitUntil(() -> AppStart.shown(cars.findViewById(R.id.id_info_btn)) && !modifications.isShown(), "the chosen car");
        AppStart.tap(cars.findViewById(R.id.id_info_btn));
        View car = AppStart.await(root, CarInfoTopFragment.class);
        assertHeader(car, "Автомобиль");
        AppStart.tap(car.findViewById(R.id.id_back_button));
        AppStart.waitUntil(() -> !car.isShown(), "the car selection again");
        // a car the catalogues don't know: its description field reads its hint before it is focused
        AppStart.type(vin, "WVWZZZ1JZXW000001");
        AppStart.waitUntil(() -> AppStart.shown(cars.findViewById(R.id.id_input_field)), "the car's description");
        // String.valueOf turns a missing hint into "null", so the assertion fails with a readable
        // value rather than a NullPointerException.
        assertEquals("Опишите автомобиль", String.valueOf(((EditText) cars.findViewById(R.id.id_input_field)).getHint()));
        AppStart.tap(cars.findViewById(R.id.id_back_button));
        AppStart.waitUntil(() -> AppStart.shown(root.findViewById(R.id.toCreate)) && !cars.isShown(), "the requests list");

        // a new request: a car of the garage, then the details
        chooseGarageCar(root, screen);
        // The wait is for the field to exist; the view is then looked up once and reused by the
        // steps below.
        AppStart.waitUntil(() -> root.findViewById(R.id.id_vin_request_v3_details_input_field) != null, "the request's details page");
        EditText details = root.findViewById(R.id.id_vin_request_v3_details_input_field);
        // the page's own buttons (the car selection under it uses the same ids)
        View page = page(details, R.id.id_action_button);
        assertHeader(page, "Запрос по VIN");
        View keyboardButton = page.findViewById(R.id.id_action_button);
        View send = page.findViewById(R.id.id_action_button_fullscreen);

        // the mistake: a request with no text can't be sent
        AppStart.type(details, "");
        AppStart.idle(100);
        // With no text the keyboard action button stays VISIBLE; once text is typed it turns
        // INVISIBLE, and the request is sent through the fullscreen button instead.
        assertEquals(View.VISIBLE, keyboardButton.getVisibility());

        AppStart.type(details, "Свечи зажигания и воздушный фильтр");
        AppStart.idle(100);
        assertEquals(View.INVISIBLE, keyboardButton.getVisibility());
        AppStart.tap(button(send));
        AppStart.waitUntil(() -> AppStart.shown(root.findViewById(R.id.toCreate)), "the requests list again");
        VinService net = VinService.Factory.create();
        ClientRequestDTO sent = find(net, "Свечи зажигания");
        // The sent request carries the VIN and profile id 101 of the garage car, not either VIN
        // typed in the earlier wizard that was left through back.
        assertEquals("JTNB11HK103000101", sent.getVehicleVIN());
        assertEquals(101, sent.getVehicleProfileId());

        // opened again, the list shows it
        AppStart.tap(root.findViewById(R.id.toBack));
        AppStart.waitUntil(() -> AppStart.shown(root.findViewById(R.id.toVinRequests)), "the cabinet");
        AppStart.scrollTo(root.findViewById(R.id.toVinRequests));
        AppStart.tap(root.findViewById(R.id.toVinRequests));
        AppStart.waitUntil(() -> AppStart.findText(screen, "№ " + sent.getNumber()) != null, "the new request in the list");

        // its card: a new request has no rating, so no stars show
        AppStart.tap(AppStart.findText(screen, "№ " + sent.getNumber()));
        View card = AppStart.await(root, VinCardFragment.class);
        // The request's own text counts as its first message, which is why the card reads «1
        // сообщение» and why the chat holds two messages after one is sent.
        AppStart.waitUntil(() -> AppStart.findText(card, "1 сообщение") != null, "the request's card");
        assertFalse(AppStart.shown(card.findViewById(R.id.votes)));
        AppStart.tap(card.findViewById(R.id.toBack));
        AppStart.waitUntil(() -> !card.isShown() && AppStart.findText(screen, "№ " + sent.getNumber()) != null, "the requests list");

        // the request's chat takes a message
        AppStart.tap(row(screen, "№ " + sent.getNumber()).findViewById(R.id.toComments));
        AppStart.waitUntil(() -> AppStart.findText(screen, "Свечи зажигания") != null && AppStart.shown(root.findViewById(R.id.message)), "the chat");
        EditText message = root.findViewById(R.id.message);
        AppStart.type(message, "Нужен оригинал");
        AppStart.tap(root.findViewById(R.id.toSend));
        AppStart.waitUntil(() -> AppStart.findText(screen, "Нужен оригинал") != null && message.getText().length() == 0, "the message in the chat");
        // Page 0 of up to 50 messages in ascending order, so the request's text is at index 0 and
        // the new message at index 1.
        java.util.List<VINMessageDTO> chat = net.vinRequestMessages(NetDummy.INSTANCE.credentials(), sent.getId(), 0, 50, "asc").blockingGet().getData();
        assertEquals(2, chat.size());
        assertEquals("Нужен оригинал", chat.get(1).getMessageText());

        // back in the list, the answered request is rated
        AppStart.tap(page(message, R.id.toBack).findViewById(R.id.toBack));
        AppStart.waitUntil(() -> AppStart.shown(root.findViewById(R.id.toCreate)), "the requests list");
        RecyclerView list = page(root.findViewById(R.id.toCreate), R.id.container).findViewById(R.id.container);
        AppStart.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0, "the requests in the list");
        AppStart.scrollToText(list, "№ VR-9001");
        // VR-9001 is the already answered request, the one that offers the vote button.
        AppStart.tap(row(screen, "№ VR-9001").findViewById(R.id.toVote));
        AppStart.waitUntil(() -> AppStart.shown(root.findViewById(R.id.comment)), "the rating page");
        View vote = page(root.findViewById(R.id.comment), R.id.votes);
        View rate = vote.findViewById(R.id.send);
        // Sending a rating stays disabled until stars are chosen and a comment is typed.
        assertFalse(rate.isEnabled());
        RatingBar stars = vote.findViewById(R.id.votes);
        AppStart.scrollTo(stars);
        // The tap hits the rightmost tenth of the bar's width, which the test expects to give the
        // full 5.0 rating.
        AppStart.tap(stars, new Rect(stars.getWidth() * 9 / 10, 0, stars.getWidth(), stars.getHeight()));
        assertEquals(5.0, stars.getRating(), 0);
        AppStart.type(vote.findViewById(R.id.comment), "Спасибо");
        assertTrue(rate.isEnabled());
        AppStart.tap(rate);
        AppStart.waitUntil(() -> AppStart.shown(root.findViewById(R.id.toCreate)) && !rate.isShown(), "the requests list again");
        // VR-9001 is found on the server by its text «Нужны передние», and its resolution now
        // carries the 5.0 given above.
        assertEquals(5.0, find(net, "Нужны передние").getResolution().getSatisfactionRate(), 0);
    }

    @Test
    public void aCarDeletedMeanwhileIsNoLongerChosen() {
        RootActivity root = AppStart.signedInRestart(AppStart.firstStart("Новосибирск"), Clients.IVANOV_EMAIL, Clients.IVANOV_PASSWORD);
        View screen = AppStart.openCabinet(root, R.id.toVinRequests);
        AppStart.scrollTo(root.findViewById(R.id.toVinRequests));
        AppStart.tap(root.findViewById(R.id.toVinRequests));
        AppStart.waitUntil(() -> AppStart.shown(root.findViewById(R.id.toCreate)), "the requests list");
        chooseGarageCar(root, screen);
        AppStart.waitUntil(() -> root.findViewById(R.id.id_vin_request_v3_details_input_field) != null, "the request's details page");
        // the chosen car is deleted on another phone; back on the car selection it is chosen no more
        AppStart.push(true, "type=VehicleProfileNotification id=101 action=DELETE");
        AppStart.tap(page(root.findViewById(R.id.id_vin_request_v3_details_input_field), R.id.id_action_button).findViewById(R.id.id_back_button));
        AppStart.await(root, VinRequestCarSelectionFragment.class);
        AppStart.idle(500);
        // Back on the car selection, the deleted car's row no longer shows the check mark.
        assertFalse(AppStart.shown(row(screen, "Моя Камри").findViewById(R.id.id_check_mark)));
    }

    /** The page around the view: its nearest ancestor that holds a view of the id. */
    /** On the requests list: a new request, "Моя Камри" of the garage chosen, on to the details. */
    public static void chooseGarageCar(RootActivity root, View screen) {
        AppStart.tap(root.findViewById(R.id.toCreate));
        // «Личные» appearing shows the car selection has loaded its cars before the list is
        // scrolled.
        AppStart.waitUntil(() -> AppStart.findText(screen, "Личные") != null, "the car selection");
        RecyclerView cars = root.findViewById(R.id.id_recycler_view);
        AppStart.scrollToText(cars, "Моя Камри");
        AppStart.tap(AppStart.findText(screen, "Моя Камри"));
        // The idle lets the selection be drawn before the mark's size is checked.
        AppStart.idle(500);
        // the chosen car's row shows its mark
        View mark = row(screen, "Моя Камри").findViewById(R.id.id_check_mark);
        // A width and height above zero show the mark is really laid out, not only flagged as
        // visible.
        assertTrue(AppStart.shown(mark) && mark.getWidth() > 0 && mark.getHeight() > 0);
        AppStart.tap(button(root.findViewById(R.id.id_action_button_fullscreen)));
    }

    /** The page's header: its title and its back button show. */
    private static void assertHeader(View page, String title) {
        assertTrue(AppStart.shown(page.findViewById(R.id.id_back_button)));
        TextView shown = page.findViewById(R.id.id_title);
        assertTrue(AppStart.shown(shown));
        assertEquals(title, shown.getText().toString());
    }

    /**
     * Starts with v itself and climbs parent by parent until findViewById finds the id in v's
     * subtree; e.g. from the details field it climbs up to the page that holds id_action_button.
     */
    private static View page(View v, int id) {
        while (v.findViewById(id) == null) v = (View) v.getParent();
        return v;
    }

    /** The list's row that shows the text. */
    private static View row(View screen, String text) {
        View v = AppStart.findText(screen, text);
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        return v;
    }

    /** The button a finger meets inside a ButtonWithProgress. */
    private static View button(View withProgress) {
        // The first child of the wrapper is the view a tap has to reach.
        return ((ViewGroup) withProgress).getChildAt(0);
    }

    private static ClientRequestDTO find(VinService net, String text) {
        // Lists the first 50 requests newest first and returns the first whose text contains the
        // given text, or null if none does.
        for (ClientRequestDTO r : net.vinRequests(NetDummy.INSTANCE.credentials(), 0, 50, 4, "desc").blockingGet().getData()) {
            if (r.getRequestText().contains(text)) return r;
        }
        return null;
    }
}
