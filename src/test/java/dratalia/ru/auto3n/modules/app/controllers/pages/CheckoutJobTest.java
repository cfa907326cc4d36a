package dratalia.ru.auto3n.modules.app.controllers.pages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;

import dratalia.ru.auto3n.AppProcessRunner;
import dratalia.ru.auto3n.AppStart;
import dratalia.ru.auto3n.Clients;
import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.controllers.RootActivity;
import dratalia.ru.auto3n.modules.app.models.adapters.basket.BasketPageAdapter;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.shipping_methods.ItemSMInfo;
import dratalia.ru.auto3n.modules.screens.presentation.pages.product_card.ui.ProductCardFragment;

/** A signed-in person orders the basket for courier delivery, finds the order in the cabinet, then orders again for pick-up; with a battery only the shop's own pick-up is offered. */
@RunWith(AppProcessRunner.class)
@org.robolectric.annotation.Config(qualifiers = "ru-rRU-w411dp-h891dp")
public class CheckoutJobTest {

    private RootActivity root;

    /**
     * Two sets of pads put into the basket as a person does: the Shop tab's search for their number, BOSCH, the
     * office's offer, its card's «В корзину» and «+»; the basket page ({@code lines} lines) orders them and the
     * shipping methods come up.
     */
    private void basketToShippingMethods(int lines) throws Exception {
        View card = toBasket("0986494104", "BOSCH", "2\u00a0350 ₽");
        AppStart.tap(card.findViewById(R.id.counterPlus));
        waitFor(() -> "2 шт.".contentEquals(((TextView) card.findViewById(R.id.toBasketCounter)).getText())
                && server("shopCart").contains("\"amount\":2"), "two sets in the basket");

        // the basket: the pads, "Оформить заказ"
        AppStart.tab(root, 1);
        waitFor(() -> {
            RecyclerView list = root.findViewById(R.id.id__basket_page_fragment__body_list);
            return list != null && list.isShown() && list.getAdapter() instanceof BasketPageAdapter && ((BasketPageAdapter) list.getAdapter()).getProductsCount() == lines;
        }, "the basket");
        // as a person lets the page settle: 2 s after it first shows, it redraws its rows (a touch meanwhile is cancelled)
        long shown = android.os.SystemClock.uptimeMillis();
        AppStart.waitUntil(() -> android.os.SystemClock.uptimeMillis() - shown > 2500, "the basket to settle");
        RecyclerView basket = root.findViewById(R.id.id__basket_page_fragment__body_list);
        // the pads the person has just put in come chosen
        assertTrue(((android.widget.CheckBox) basket.findViewById(R.id.id__basket_page_fragment__check_all__checkbox)).isChecked());
        AppStart.tap(root.findViewById(R.id.id__basket_page_fragment__order_summary__order_button));
        waitFor(() -> methodGroup(root.getWindow().getDecorView(), true) != null, "the shipping methods");
    }

    /** One of a part put into the basket as a person does: the Shop tab's search for its number, the brand, the office's offer, its card's «В корзину». */
    private View toBasket(String number, String brand, String price) throws Exception {
        View screen = root.getWindow().getDecorView();
        AppStart.tab(root, 0);
        PartSearchPagesTest.search(root, R.id.id_radio_article, number);
        View brands = AppStart.await(root, VendorPageFragment.class);
        waitFor(() -> AppStart.findText(brands, brand) != null, "the brands of " + number);
        AppStart.tap(AppStart.findText(brands, brand));
        waitFor(() -> AppStart.findText(screen, "Запрошенный артикул") != null && AppStart.findText(screen, price) != null, "the offers");
        AppStart.tap(AppStart.scrollToText(screen, price));
        View card = AppStart.await(root, ProductCardFragment.class);
        waitFor(() -> AppStart.shown(card.findViewById(R.id.addFrame)), "the card's «В корзину»");
        AppStart.tap(card.findViewById(R.id.addFrame));
        waitFor(() -> "1 шт.".contentEquals(((TextView) card.findViewById(R.id.toBasketCounter)).getText())
                && server("shopCart").contains(number) && !card.findViewById(R.id.toBasketProgress).isShown(), "one in the basket");
        return card;
    }

    /** On the confirmation page: its order button, once the price is counted. */
    private void confirmTheOrder() {
        waitFor(() -> confirmation(root.getWindow().getDecorView()) != null, "the confirmation");
        AppStart.scrollToText(confirmation(root.getWindow().getDecorView()), "Заказать");
        waitFor(() -> {
            View pay = confirmation(root.getWindow().getDecorView()).findViewById(R.id.id__order_confirmation_page_fragment__payment_button);
            return pay != null && pay.isEnabled();
        }, "the confirmation's order button");
        View pay = confirmation(root.getWindow().getDecorView()).findViewById(R.id.id__order_confirmation_page_fragment__payment_button);
        AppStart.scrollTo(pay);
        AppStart.tap(pay);
    }

    @Test
    public void theBasketIsOrderedForCourierDeliveryThenForPickUp() throws Exception {
        // signed in and kept, the app is started again
        root = AppStart.signedInRestart(AppStart.firstStart("Новосибирск"), Clients.IVANOV_EMAIL, Clients.IVANOV_PASSWORD);
        waitFor(() -> dratalia.ru.auto3n.modules.app.controllers.managers.UsersManager.getInstance().getFocusedUser().getSettlement() != null, "the profile");
        basketToShippingMethods(1);

        // shipping methods: courier
        AppStart.tap(methodGroup(root.getWindow().getDecorView(), false));

        // the courier's address: a street picked from the suggestions
        waitFor(() -> root.findViewById(R.id.id__view__shipping_method_courier_page_fragment__street__edit_text) != null, "the address page");
        EditText street = root.findViewById(R.id.id__view__shipping_method_courier_page_fragment__street__edit_text);
        AppStart.type(street, "Красный");
        // the one street that fits is taken as typed
        waitFor(() -> "Красный проспект".contentEquals(((EditText) root.findViewById(R.id.id__view__shipping_method_courier_page_fragment__street__edit_text)).getText()),
                "the street suggestion");
        AppStart.idle(1500);

        // the mistake: no house; the keyboard's Enter on the flat field goes nowhere
        enter(flatField());
        AppStart.idle(1500);
        assertNull(AppStart.findText(root.getWindow().getDecorView(), "Курьер AUTO3N"));
        // and «Продолжить» marks the empty house
        AppStart.tap(courierPage().findViewById(R.id.id__bottom_button_with_progress_button));
        waitFor(() -> "Заполните поле".equals(houseError()), "the house's «Заполните поле»");
        AppStart.type(houseField(), "56");
        AppStart.idle(1500);
        // the flat field, then «Продолжить»
        AppStart.tap(flatField());
        AppStart.tap(courierPage().findViewById(R.id.id__bottom_button_with_progress_button));
        // the courier's offer for that address, then the confirmation
        waitFor(() -> tagged(root.getWindow().getDecorView(), "Курьер AUTO3N") != null, "the courier's choice");
        assertNotNull(AppStart.findText(root.getWindow().getDecorView(), "г. Новосибирск, Красный проспект, 56"));
        AppStart.tap(tagged(root.getWindow().getDecorView(), "Курьер AUTO3N"));

        // photo loading is off (Wi-Fi only, the app's own choice, on a mobile network): the pads' photo waits for a tap,
        // and the hint's «Настроить» opens the photo-loading setting; «Всегда» is kept when the person leaves the app
        waitFor(() -> confirmation(root.getWindow().getDecorView()) != null, "the confirmation");
        // the receiver row opens «Контакты получателя», the client's phone in its field; applied, the confirmation again
        AppStart.tap(confirmation(root.getWindow().getDecorView()).findViewById(R.id.id__view__order_confirmation_page_fragment__user_info__phone_number));
        View contacts = AppStart.await(root, OrderConfirmationEditContactsPageFragment.class);
        assertEquals("+79130001122", ((EditText) contacts.findViewById(R.id.id__order_confirmation_edit_contacts_page_fragment__phone__e_t)).getText().toString());
        AppStart.tap(contacts.findViewById(R.id.id_header_btn));
        waitFor(() -> !contacts.isShown() && confirmation(root.getWindow().getDecorView()) != null, "the confirmation again");
        AppStart.tap(confirmation(root.getWindow().getDecorView()).findViewById(R.id.id__image_loader__image));
        waitFor(() -> AppStart.findText(root.getWindow().getDecorView(), "Настроить") != null, "the photo hint");
        AppStart.tap(AppStart.findText(root.getWindow().getDecorView(), "Настроить"));
        View setting = AppStart.await(root, OtherPageDownloadPhotoFragment.class);
        AppStart.tap(setting.findViewById(R.id.id__other_page_fragment_download_photo__button_always));
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnPause(root);
        assertEquals(1, root.getSharedPreferences("APP_PREFERENCES", 0).getInt("SETTINGS_PHOTO_LOAD", 0));
        // resumed as Android resumes an app, its pages with it (the Shop page's search listens again on resume)
        org.robolectric.util.reflector.Reflector.reflector(org.robolectric.shadows.ActivityReflector.class, root).performResume(false, "resume");
        AppStart.tap(setting.findViewById(R.id.id_back_button));
        confirmTheOrder();

        // the order is made: the server's active orders hold it, the basket is empty, and the cabinet lists it
        waitFor(() -> activeOrders().contains("НС-24105"), "the order on the server");
        org.json.JSONObject order = Clients.call("GET", "orders/get/24105", Clients.credentials(), null).getJSONObject("Order");
        assertEquals(2 * 2350 + 300, order.getDouble("sumPrice"), 0.01);
        assertEquals("56", order.getJSONObject("shipment").getJSONObject("Shipment").getString("building"));
        assertEquals(0, Clients.call("GET", "shopCart", Clients.credentials(), null).getJSONObject("ShopCart").getJSONArray("items").length());

        // the new order's payment page shows in the basket tab; its close goes back to the basket
        waitFor(() -> AppStart.shown(root.findViewById(R.id.id_basket_container).findViewById(R.id.close)), "the payment page");
        AppStart.tap(root.findViewById(R.id.id_basket_container).findViewById(R.id.close));
        AppStart.tap(AppStart.openCabinet(root, R.id.toOrders).findViewById(R.id.toOrders));
        waitFor(() -> {
            RecyclerView orders = root.findViewById(R.id.id__cabinet_page_fragment__orders__recyclerview);
            return orders != null && orders.getAdapter() != null && orders.getAdapter().getItemCount() >= 5;
        }, "the cabinet's orders");
        AppStart.scrollToText(root.findViewById(R.id.id__cabinet_page_fragment__orders__recyclerview), "НС-24105");

        // again, for pick-up: the Shop tab shows the pads' card still, its tab once more takes the person to its start
        AppStart.tab(root, 0);
        // the pick-up points on the map page, the one on Krasny prospekt, its "continue"
        basketToShippingMethods(1);
        // first «Почтой»'s «Самовывоз» (the post's simple parcel): its address page, whose back control returns
        AppStart.tap(methodGroup(root.getWindow().getDecorView(), true, true));
        View post = AppStart.await(root, ShippingMethodPostPageFragment.class);
        AppStart.tap(post.findViewById(R.id.id__header_with_map_button__back_button));
        waitFor(() -> !post.isShown() && methodGroup(root.getWindow().getDecorView(), true) != null, "the shipping methods again");
        AppStart.tap(methodGroup(root.getWindow().getDecorView(), true));
        waitFor(() -> pickUpPoint(root.getWindow().getDecorView(), 5001) != null, "the pick-up points on the map page");
        AppStart.tap(pickUpPoint(root.getWindow().getDecorView(), 5001));
        waitFor(() -> root.findViewById(R.id.id__bottom_sheet_info_bottom_button) != null
                && root.findViewById(R.id.id__bottom_sheet_info_bottom_button).isShown(), "the point's sheet");
        AppStart.tap(root.findViewById(R.id.id__bottom_sheet_info_bottom_button));
        confirmTheOrder();
        waitFor(() -> activeOrders().contains("НС-24106"), "the pick-up order on the server");
        org.json.JSONObject pickUp = Clients.call("GET", "orders/get/24106", Clients.credentials(), null).getJSONObject("Order");
        assertEquals(2 * 2350, pickUp.getDouble("sumPrice"), 0.01);
        org.json.JSONObject shipment = pickUp.getJSONObject("shipment").getJSONObject("Shipment");
        assertEquals("Самовывоз AUTO3N", shipment.getString("deliveryMethod"));
        assertEquals("25", shipment.getString("building"));

        // a battery, which only the shop's own pick-up takes: «Самовывоз» opens the office's point on the map page
        waitFor(() -> AppStart.shown(root.findViewById(R.id.id_basket_container).findViewById(R.id.close)), "the payment page");
        AppStart.tap(root.findViewById(R.id.id_basket_container).findViewById(R.id.close));
        AppStart.tab(root, 0);
        toBasket("560408054", "VARTA", "8\u00a0900 ₽");
        basketToShippingMethods(2);
        AppStart.tap(methodGroup(root.getWindow().getDecorView(), true));
        waitFor(() -> pickUpPoint(root.getWindow().getDecorView(), 5001) != null, "the office's point on the map page");
    }

    /** The shown row of the map page's pick-up list for the delivery point {@code id}. */
    private static View pickUpPoint(View view, int id) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view.getId() == R.id.id__shipping_method_self__item_v2
                && view.getTag(R.id.tag_delivery_point) instanceof dratalia.ru.auto3n.modules.app.models.data.pojo.DeliveryPointInfo
                && ((dratalia.ru.auto3n.modules.app.models.data.pojo.DeliveryPointInfo) view.getTag(R.id.tag_delivery_point)).getId() == id) return view;
        if (view instanceof ViewGroup) {
            for (int k = 0; k < ((ViewGroup) view).getChildCount(); k++) {
                View found = pickUpPoint(((ViewGroup) view).getChildAt(k), id);
                if (found != null) return found;
            }
        }
        return null;
    }

    private EditText flatField() {
        return courierPage().findViewById(R.id.id__view__shipping_method_courier_page_fragment__house_and_flat__flat_edit_text);
    }

    /** The keyboard's Enter on the field. */
    private static void enter(EditText field) {
        field.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_ENTER));
        AppStart.idle(100);
    }

    private EditText houseField() {
        return courierPage().findViewById(R.id.id__view__shipping_method_courier_page_fragment__house_and_flat__house_edit_text);
    }

    private String houseError() {
        com.google.android.material.textfield.TextInputLayout house = courierPage().findViewById(R.id.id__view__shipping_method_courier_page_fragment__house_and_flat__house_input_layout);
        return house == null || house.getError() == null ? null : house.getError().toString();
    }

    private static String activeOrders() {
        return server("orders/active");
    }

    /** What the server answers to GET {@code path}. */
    private static String server(String path) {
        try {
            return Clients.call("GET", path, Clients.credentials(), null).toString();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** The shown view whose tag is {@code tag}. */
    private static View tagged(View view, String tag) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view.getTag() != null && tag.equals(String.valueOf(view.getTag()))) return view;
        if (view instanceof ViewGroup) {
            for (int k = 0; k < ((ViewGroup) view).getChildCount(); k++) {
                View found = tagged(((ViewGroup) view).getChildAt(k), tag);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The order confirmation's list. */
    private static RecyclerView confirmation(View view) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() instanceof dratalia.ru.auto3n.modules.app.models.adapters.OrderConfirmationAdapter) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int k = 0; k < ((ViewGroup) view).getChildCount(); k++) {
                RecyclerView found = confirmation(((ViewGroup) view).getChildAt(k));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The courier's address page (its button's id is used by other pages too). */
    private View courierPage() {
        return (View) root.findViewById(R.id.id__shipping_method_courier_page_fragment__recycler_view).getParent();
    }

    /** The shipping-method group that goes to the pick-up map ({@code self}) or to the courier's pages. */
    private static View methodGroup(View view, boolean self) {
        return methodGroup(view, self, false);
    }

    /** The shipping-method group for pick-up ({@code self}) or courier, of the post's ({@code post}) or of the others. */
    private static View methodGroup(View view, boolean self, boolean post) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view.getTag() instanceof ItemSMInfo[] && Boolean.valueOf(self).equals(view.getTag(R.id.tag_is_self))
                && post == (view.getId() == R.id.idSmPostGroupItemView)) return view;
        if (view instanceof ViewGroup) {
            for (int k = 0; k < ((ViewGroup) view).getChildCount(); k++) {
                View found = methodGroup(((ViewGroup) view).getChildAt(k), self, post);
                if (found != null) return found;
            }
        }
        return null;
    }

    private void waitFor(BooleanSupplier condition, String what) {
        try {
            AppStart.waitUntil(condition, what);
        } catch (AssertionError e) {
            dump(root.getWindow().getDecorView(), "");
            throw e;
        }
    }

    private static void dump(View v, String indent) {
        if (v.getVisibility() != View.VISIBLE) return;
        String id = "";
        try {
            id = v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) : "";
        } catch (RuntimeException ignored) {
            // no name
        }
        System.out.println("DUMP " + indent + v.getClass().getSimpleName() + " " + id + (v instanceof TextView ? " '" + ((TextView) v).getText() + "'" : "")
                + (v.getTag() != null ? " tag=" + v.getTag() : "") + " " + v.getWidth() + "x" + v.getHeight()
                + (v instanceof RecyclerView && ((RecyclerView) v).getAdapter() != null ? " items=" + ((RecyclerView) v).getAdapter().getItemCount() : ""));
        if (v instanceof ViewGroup) for (int k = 0; k < ((ViewGroup) v).getChildCount(); k++) dump(((ViewGroup) v).getChildAt(k), indent + " ");
    }
}
