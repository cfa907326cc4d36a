package dratalia.ru.auto3n.modules.app.controllers.pages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.webkit.WebView;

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
 * J27: with the connection lost, a page shows the no-internet page and a basket removal waits in the app's queue;
 * when the connection is back (the system's connectivity broadcast), the removal reaches the server and the page
 * loads again.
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

        AppStart.openOther(root);
        AppStart.waitUntil(() -> AppStart.findText(screen, "О магазине") != null, "О магазине");

        // the connection is lost: no active network, and the server cannot be reached
        ConnectivityManager cm = (ConnectivityManager) root.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        String port = System.getProperty("https.proxyPort");
        shadowOf(cm).setActiveNetworkInfo(null);
        System.setProperty("https.proxyPort", "1");
        try {
            root.getApplicationContext().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
            AppStart.tap(AppStart.findText(screen, "О магазине"));
            AppStart.waitUntil(() -> AppStart.fragment(root.getSupportFragmentManager(), OtherPageWebViewFragment.class, false) != null
                    && AppStart.fragment(root.getSupportFragmentManager(), OtherPageWebViewFragment.class, false).getView().findViewById(R.id.id__no_internet_page).isShown(),
                    "the no-internet page");

            // a removal from the basket made now waits in the app's queue
            root.startRemovingItemsInBackground(false, pads);
            AppStart.idle(1000);
            assertEquals(List.of(pads), LocalData.getBasketTaskRemove().getPendingItems());
        } finally {
            System.setProperty("https.proxyPort", port);
        }

        // the connection is back: the system tells the app so
        shadowOf(cm).setActiveNetworkInfo(online);
        root.getApplicationContext().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        AppStart.waitUntil(() -> LocalData.getBasketTaskRemove().getPendingItems().isEmpty(), "the queued removal sent");
        assertTrue(basket().isEmpty());

        // the page's "again" loads it
        View page = AppStart.fragment(root.getSupportFragmentManager(), OtherPageWebViewFragment.class, false).getView();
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
        ConnectivityManager cm = (ConnectivityManager) root.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        String port = System.getProperty("https.proxyPort");
        try {
            shadowOf(cm).setActiveNetworkInfo(null);
            System.setProperty("https.proxyPort", "1");
            root.getApplicationContext().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));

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

            System.setProperty("https.proxyPort", port);
            shadowOf(cm).setActiveNetworkInfo(online);
            root.getApplicationContext().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
            AppStart.waitUntil(() -> !LocalData.getPendingNotes().contains(wrapper), "the queued note sent");
            String notes = Clients.call("GET", "garage/vehicleProfile/102/note", Clients.credentials(), null).toString();
            assertTrue(notes, notes.contains("Колодки офлайн"));
        } finally {
            System.setProperty("https.proxyPort", port);
            shadowOf(cm).setActiveNetworkInfo(online);
            UsersManager.getInstance().getFocusedUser().setUserToken(userToken);
        }
    }
}
