package dratalia.ru.auto3n.modules.app.mvp.presentation.view.shop.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.util.HashMap;
import java.util.Map;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;

import dratalia.ru.auto3n.AppProcessRunner;
import dratalia.ru.auto3n.AppStart;
import dratalia.ru.auto3n.Auto3NApplication;
import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.controllers.RootActivity;
import dratalia.ru.auto3n.modules.app.controllers.managers.UsersManager;
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.EAgency;
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.point.ETransportationPoint;

/** From the shop's contacts a person opens the offices map, picks an office in its list, reads its shop page and makes it their shop. */
@RunWith(AppProcessRunner.class)
public class ShopFragmentTest {

    /** Every shown text on the screen, one a line. */
    static String texts(View v) {
        if (v.getVisibility() != View.VISIBLE) return "";
        StringBuilder all = new StringBuilder(v instanceof TextView ? ((TextView) v).getText() + "\n" : "");
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) all.append(texts(((ViewGroup) v).getChildAt(i)));
        return all.toString();
    }

    @Test
    public void anOfficePickedOnTheMapShowsItsShopPage() {
        RootActivity root = AppStart.firstStart("Новосибирск");
        View screen = root.getWindow().getDecorView();
        AppStart.openOther(root);
        AppStart.waitUntil(() -> AppStart.findText(screen, "Связь с магазином") != null, "the Other tab");
        AppStart.tap(AppStart.findText(screen, "Связь с магазином"));
        AppStart.waitUntil(() -> root.findViewById(R.id.toOthers) != null, "the contacts' office");
        AppStart.tap(root.findViewById(R.id.toOthers));

        // another office than the guest's: its card names no own office and has no registration's «Показать»
        View card = openCard(root, "Новосибирск, улица Станиславского, 6", "Выбрать этот офис");
        assertFalse(texts(card).contains("Ваш пункт выдачи") || card.findViewById(R.id.showOtherOffices).isShown());
        String page = openShopPage(root, "Авто3N на Станиславского");
        // each line the page shows says what it is: its delivery and payment ways, under their titles
        String lines = "\n" + texts(root.findViewById(R.id.rootShopPageView).findViewById(R.id.container));
        assertTrue(lines, !lines.contains("\n\n") && lines.contains("\nСамовывоз\n") && lines.contains("\nОплата картой\n") && !lines.contains("Курьером"));
        // the guest makes it their shop from its page
        assertTrue(page, page.contains("Выбрать магазин") && !page.contains("Ваш магазин"));
        AppStart.tap(root.findViewById(R.id.officeSelect));
        AppStart.waitUntil(() -> texts(screen).contains("Ваш магазин") && !root.findViewById(R.id.officeSelect).isShown(), "the shop chosen");
        assertEquals(102, UsersManager.getInstance().getFocusedUser().getSuggestedServiceOffice().getOfficeId());
        assertTrue(page, page.contains("Пн-Вс 09:00-21:00"));
        assertTrue(page, page.replaceAll("\\D", "").contains("3832001002"));
        assertTrue(page, page.contains("Boxberry"));

        // the page's tabs: bonus rules, requisites, about, reviews; back to the page after each
        String bonuses = tab(root, R.id.toShopBonusProgram, "До 4% на бонусный счет");
        assertTrue(bonuses, bonuses.contains("До 1% на бонусный счет"));
        String billings = tab(root, R.id.toShopBillings, "540601002");
        assertTrue(billings, billings.contains("5406000001"));
        tab(root, R.id.toAboutShop, "Пункт выдачи заказов у метро");
        String reviews = tab(root, R.id.reviewsCount, "Хороший пункт выдачи.");
        assertTrue(reviews, reviews.contains("Светлана") && reviews.contains("2 отзыва"));
        // back on the map, it is the guest's office now, and its page says so
        root.onBackPressed();
        assertTrue(texts(openCard(root, "Новосибирск, улица Станиславского, 6", "Продолжить")).contains("Ваш пункт выдачи"));
        page = openShopPage(root, "Авто3N на Станиславского");
        assertTrue(page, page.contains("Ваш магазин") && !page.contains("Выбрать магазин"));
        // a shop with photos shows them under their title, each a square picture of the strip's height
        root.onBackPressed();
        openCard(root, "Новосибирск, Красный проспект, 25", "Выбрать этот офис");
        openShopPage(root, "Авто3N на Красном проспекте");
        ViewGroup strip = root.findViewById(R.id.layoutShopPhotosOfShopBlock); // the include's id names the strip
        AppStart.waitUntil(() -> ((ViewGroup) strip.getChildAt(0)).getChildCount() == 2 && strip.isShown(), "the shop's photos");
        AppStart.scrollTo(strip);
        View photo = ((ViewGroup) strip.getChildAt(0)).getChildAt(1);
        AppStart.waitUntil(() -> ((ImageView) ((ViewGroup) photo).getChildAt(0)).getDrawable() != null, "the photo loaded");
        assertTrue(photo.getWidth() + "x" + photo.getHeight(), photo.isShown() && photo.getWidth() > 0 && photo.getWidth() == photo.getHeight() && ((ImageView) ((ViewGroup) photo).getChildAt(0)).getDrawable() != null);
        // and the contacts under the map name it too
        root.onBackPressed();
        root.onBackPressed();
        AppStart.waitUntil(() -> root.findViewById(R.id.layoutMap) == null && root.findViewById(R.id.toOthers) != null && texts(screen).contains("Пункт выдачи на Станиславского"), "the contacts' new office");
        // each own office outside Novosibirsk (Москва, Санкт-Петербург, Екатеринбург, Томск) has its shop page too
        for (long agent = 104; agent <= 108; agent++) assertNotNull(Auto3NApplication.webRepo.getShopProfile(agent, true).blockingFirst());

        // the same offices priced for a part (the offers' "in other shops"): each office its own stock's price
        Map<Long, Integer> prices = new HashMap<>();
        for (ETransportationPoint p : Auto3NApplication.webRepo.getTransportationPointsWithPrices(1, 50, "KNECHT", "OC90").blockingFirst())
            for (EAgency a : p.getAgencies()) prices.put(a.getSuggestedAgentId(), a.getPriceMin());
        assertEquals(prices.toString(), 540, (int) prices.get(101L));
        assertNotEquals(prices.toString(), Integer.valueOf(520), prices.get(102L)); // its MAHLE OC90, another part
    }

    /** Taps the office at this address in the map's list; its card, once it shows its action. */
    static View openCard(RootActivity root, String address, String action) {
        View screen = root.getWindow().getDecorView();
        // in the map's list, not the contacts under it, which may name the same office
        AppStart.waitUntil(() -> root.findViewById(R.id.layoutSheetListBlock) != null
                && AppStart.findText(root.findViewById(R.id.layoutSheetListBlock), address) != null, "the offices list");
        AppStart.tap(AppStart.findText(root.findViewById(R.id.layoutSheetListBlock), address));
        AppStart.waitUntil(() -> AppStart.findText(screen, action) != null, "the office's card");
        return root.findViewById(R.id.layoutSheetChildBlock);
    }

    /** Drags the office's card up to its end and opens its shop page; the page's texts. */
    static String openShopPage(RootActivity root, String name) {
        View screen = root.getWindow().getDecorView();
        View link = root.findViewById(R.id.layoutSheetChildBlock).findViewById(R.id.toShopPage);
        AppStart.scrollTo(link);
        AppStart.tap(link);
        AppStart.waitUntil(() -> AppStart.findText(screen, name) != null, "the shop page");
        return texts(screen);
    }

    /** Taps a tab of the shop page, waits for the text it opens with, goes back to the page; the tab's texts. */
    static String tab(RootActivity root, int id, String expected) {
        View screen = root.getWindow().getDecorView();
        AppStart.tap(root.findViewById(id));
        try {
            AppStart.waitUntil(() -> texts(screen).contains(expected), expected);
        } catch (AssertionError e) {
            throw new AssertionError(e.getMessage() + " in\n" + texts(screen));
        }
        String shown = texts(screen);
        root.onBackPressed();
        AppStart.waitUntil(() -> root.findViewById(id) != null && root.findViewById(id).isShown() && !texts(screen).contains(expected), "back to the shop page");
        return shown;
    }
}
