/*
 * Drives the shop page's presenters with no screen: each view is a dynamic proxy that records the
 * presenter's calls by method name into a map. open attaches such a view and returns its map, and
 * waitFor pumps the main looper until a named call shows up. The tests then check which view
 * methods were called: shop 5101 has no profile, so the page shows no page and the billings and
 * bonuses tabs show their error; office 102 shows its page with card payment, but hides cash,
 * courier and photos.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.presenter.shop;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import dratalia.ru.auto3n.Auto3NApplication;
import dratalia.ru.auto3n.modules.app.mvp.presentation.model.office.Office;
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.shop.ShopDataset;
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.shop.ShopForm;
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.shop.billings.ShopBillingsView;
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.shop.bonuses.ShopBonusesView;
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.shop.main.ShopView;
import moxy.MvpPresenter;
import moxy.MvpView;

/** The shop page's rules the screen test does not reach: a shop without a profile, an office without cash or courier. */
@RunWith(RobolectricTestRunner.class)
public class ShopPresenterTest {

    /** A view that keeps the arguments of every call the presenter makes, by method name. */
    @SuppressWarnings("unchecked")
    static <V extends MvpView> V recorder(Class<V> type, Map<String, List<Object>> calls) {
        // The handler keeps only the latest arguments for each method name, because put replaces
        // what an earlier call of the same name stored.
        return (V) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (p, m, args) -> {
            // Object's own methods are answered here and never recorded: hashCode is always 1,
            // equals is identity against the argument, and toString is "view".
            if (m.getDeclaringClass() == Object.class) return m.getName().equals("hashCode") ? 1 : m.getName().equals("equals") ? p == args[0] : "view";
            // A call with no arguments gets null for args, so it is stored as an empty list;
            // containsKey then still reports that the call happened.
            calls.put(m.getName(), args == null ? List.of() : Arrays.asList(args));
            return null;
        });
    }

    /**
     * Fails with the names recorded so far if the method is not called within 20 seconds.
     */
    static void waitFor(Map<String, List<Object>> calls, String method) {
        long end = System.currentTimeMillis() + 20_000;
        while (!calls.containsKey(method)) {
            if (System.currentTimeMillis() > end) throw new AssertionError("no " + method + " in " + calls.keySet());
            // Each pass advances the main looper's clock by 50 ms so posted work runs, then sleeps
            // 20 ms of real time so background threads can answer.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Moxy holds its views weakly; the test holds them for as long as it runs. */
    private final List<Object> views = new ArrayList<>();

    <V extends MvpView> Map<String, List<Object>> open(MvpPresenter<V> presenter, Class<V> type) {
        // A concurrent map, because proxy calls may arrive on other threads while waitFor reads
        // the map from the test thread.
        Map<String, List<Object>> calls = new ConcurrentHashMap<>();
        V view = recorder(type, calls);
        views.add(view);
        presenter.attachView(view);
        return calls;
    }

    @Test
    public void aShopWithoutProfileShowsNoPageAndItsTabsTheirErrorPage() {
        ShopPresenter shop = Auto3NApplication.dummyShopPresenter(new ShopForm(ShopForm.ShopState.SHOP_MAIN_AS_AGENCY, new ShopDataset(5101, new Office(), false)));
        Map<String, List<Object>> page = open(shop, ShopView.class);
        // hideProgress is awaited before showNoPage is checked, so the assertion assumes
        // showNoPage was called by the time the progress ends.
        shop.ready();
        waitFor(page, "hideProgress");
        assertTrue(page.keySet().toString(), page.containsKey("showNoPage"));

        // The tab presenters get no ready call; each is only attached, and the test expects that
        // alone to bring its error page.
        Map<String, List<Object>> billings = open(Auto3NApplication.dummyShopBillingsPresenter(5101), ShopBillingsView.class);
        waitFor(billings, "showErrorSW");
        Map<String, List<Object>> bonuses = open(Auto3NApplication.dummyShopBonusesPresenter(5101), ShopBonusesView.class);
        waitFor(bonuses, "showErrorSW");
    }

    @Test
    public void anOfficeWithoutCashOrCourierHidesThem() {
        // Office 102's point takes no cash; its profile offers pick-up points but no courier.
        ShopPresenter shop = Auto3NApplication.dummyShopPresenter(new ShopForm(ShopForm.ShopState.SHOP_MAIN_AS_AGENCY, new ShopDataset(102, new Office(), false)));
        Map<String, List<Object>> page = open(shop, ShopView.class);
        shop.ready();
        waitFor(page, "showPage");
        assertTrue(page.containsKey("visualizePaymentByCard"));
        assertTrue(page.containsKey("hidePaymentByCash"));
        assertTrue(page.containsKey("hideDeliveryCourier"));
        assertTrue(page.containsKey("hidePhotosBlock"));
        assertTrue(page.containsKey("showPhonesTitleAsSingle"));
    }
}
