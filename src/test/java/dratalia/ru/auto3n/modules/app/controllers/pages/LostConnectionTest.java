package dratalia.ru.auto3n.modules.app.controllers.pages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;

import dratalia.ru.auto3n.AppProcessRunner;
import dratalia.ru.auto3n.AppStart;
import dratalia.ru.auto3n.Clients;
import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.controllers.RootActivity;
import dratalia.ru.auto3n.modules.app.controllers.managers.UsersManager;
import dratalia.ru.auto3n.modules.app.enums.Action;
import dratalia.ru.auto3n.modules.app.models.data.dto.VehicleNote;
import dratalia.ru.auto3n.modules.app.models.data.dto.VehicleNoteWrapper;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.basket_page.BasketItemProduct;
import dratalia.ru.auto3n.modules.app.to_delete.Mappers;
import dratalia.ru.auto3n.modules.app.utils.LocalData;
import dratalia.ru.auto3n.modules.domain.boundaries.entities.shop_cart.ECartItem;
import dratalia.ru.auto3n.modules.domain.ucase.shop_cart.get.GetBasketCase;
import dratalia.ru.auto3n.modules.domain.ucase.shop_cart.get.dtos.GetBasketData;
import dratalia.ru.auto3n.modules.screens.presentation.MagicPresenterProvider;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import kotlin.Unit;

/**
 * With the connection lost ({@link AppStart#network}), a page shows the no-internet page and a removal from the
 * basket waits in the app's queue; when the connection is back (the system's connectivity broadcast), the removal
 * reaches the server and the page's retry loads it.
 */
@RunWith(AppProcessRunner.class)
public class LostConnectionTest {

    private static List<ECartItem> basket() {
        GetBasketCase get = new GetBasketCase(AndroidSchedulers.mainThread(), Schedulers.io(), MagicPresenterProvider.Companion.getWeb());
        get.setData(new GetBasketData(0L));
        AtomicReference<List<ECartItem>> list = new AtomicReference<>();
        get.execute(l -> {
            list.set(new ArrayList<>(l));
            return Unit.INSTANCE;
        });
        AppStart.waitUntil(() -> list.get() != null, "the basket");
        return list.get();
    }

    @Test
    public void workDoneOfflineReachesTheServerOnceTheConnectionIsBack() {
        RootActivity root = AppStart.firstStart("Новосибирск");
        View screen = root.getWindow().getDecorView();
        List<ECartItem> added = Clients.addToBasket(Clients.PADS);
        BasketItemProduct pads = new BasketItemProduct(Mappers.INSTANCE.mapECartItemToOEMItem(added.get(0)));

        // the connection is lost: a removal from the basket that failed (as the offers page hands it on) waits in the queue
        AppStart.network(false);
        try {
            root.startRemovingItemsInBackground(false, pads);
            AppStart.idle(1000);
            assertEquals(List.of(pads), LocalData.getBasketTaskRemove().getPendingItems());

            // a page shows the no-internet page, and its retry keeps it while offline
            AppStart.openOther(root);
            AppStart.tap(AppStart.scrollToText(screen, "О магазине"));
            View page = AppStart.await(root, OtherPageWebViewFragment.class);
            AppStart.waitUntil(() -> AppStart.findText(page, "Нет подключения к интернету") != null, "the no-internet page");
            AppStart.tap(page.findViewById(R.id.id__no_internet_page__button));
            AppStart.idle(1000);
            assertTrue(page.findViewById(R.id.id__no_internet_page).isShown());
            // the header («О компании», «Закрыть») stays above the no-internet page
            View close = page.findViewById(R.id.id_clear_button);
            int[] closeAt = new int[2], offlineAt = new int[2];
            close.getLocationInWindow(closeAt);
            page.findViewById(R.id.id__no_internet_page).getLocationInWindow(offlineAt);
            assertTrue(AppStart.shown(close) && offlineAt[1] >= closeAt[1] + close.getHeight());
            assertEquals("О компании", ((TextView) page.findViewById(R.id.id_title)).getText().toString());
        } finally {
            AppStart.network(true);
        }

        // the connection is back: the queued removal reaches the server, and the page's retry loads it
        AppStart.waitUntil(() -> LocalData.getBasketTaskRemove().getPendingItems().isEmpty(), "the queued removal sent");
        assertTrue(basket().isEmpty());
        View page = AppStart.await(root, OtherPageWebViewFragment.class);
        AppStart.tap(page.findViewById(R.id.id__no_internet_page__button));
        AppStart.waitUntil(() -> {
            WebView web = page.findViewById(R.id.id__other_page_fragment__web_view);
            return shadowOf(web).getLastLoadDataWithBaseURL() != null;
        }, "the page loaded again");
        WebView web = page.findViewById(R.id.id__other_page_fragment__web_view);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("Авто3N продаёт запчасти"));
    }

    /** A garage note written offline stays in the app's queue and is sent when the connection is back. */
    @Test
    public void aGarageNoteWrittenOfflineLandsInTheGarage() throws Exception {
        RootActivity root = AppStart.firstStart("Новосибирск");
        String userToken = UsersManager.getInstance().getFocusedUser().getUserToken();
        UsersManager.getInstance().getFocusedUser().setUserToken(Clients.SEEDED_USER_TOKEN);
        try {
            AppStart.network(false);

            // the notes page keeps a note it could not send as a pending CREATE and asks the app to push it
            VehicleNote note = new VehicleNote(VehicleNote.ID_NEW_NOTE);
            note.setTitle("Колодки офлайн");
            note.setNote("Передние, при 60 000 км");
            VehicleNoteWrapper wrapper = new VehicleNoteWrapper(note, LocalData.getPendingNotesMaxId() + 1, 102);
            wrapper.setAction(Action.CREATE);
            LocalData.getPendingNotes().add(wrapper);
            root.pushPendingVehicleNotesChanges(true);
            AppStart.idle(1000);
            assertTrue(LocalData.getPendingNotes().contains(wrapper));

            AppStart.network(true);
            AppStart.waitUntil(() -> !LocalData.getPendingNotes().contains(wrapper), "the queued note sent");
            String notes = Clients.call("GET", "garage/vehicleProfile/102/note", Clients.credentials(), null).toString();
            assertTrue(notes, notes.contains("Колодки офлайн"));
        } finally {
            AppStart.network(true);
            UsersManager.getInstance().getFocusedUser().setUserToken(userToken);
        }
    }
}
