package dratalia.ru.auto3n.modules.screens.presentation.pages.products;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.controllers.handlers.RootActivityHandler;
import dratalia.ru.auto3n.modules.app.controllers.managers.UsersManager;
import dratalia.ru.auto3n.modules.app.models.data.pojo.ServiceOffice;
import dratalia.ru.auto3n.modules.app.net.providers.HttpAuthorizationProvider;
import dratalia.ru.auto3n.modules.domain.boundaries.entities.filters.EFilterAttribute;
import dratalia.ru.auto3n.modules.screens.data.models.filters.FiltersType;
import dratalia.ru.auto3n.modules.screens.data.models.filters.attributes.FilterAttributeAsMultiple;
import dratalia.ru.auto3n.modules.screens.presentation.MagicPresenterProvider;
import dratalia.ru.auto3n.modules.screens.presentation.base.bus.BusFactory;
import dratalia.ru.auto3n.modules.screens.presentation.pages.filters.bus.EventFiltersApply;
import dratalia.ru.auto3n.modules.screens.presentation.pages.filters.bus.FiltersBus;
import dratalia.ru.auto3n.modules.screens.presentation.pages.products.variative.ui.ProductsFragment;
import dratalia.ru.auto3n.modules.screens.presentation.pages.products.variative.ui.dto.SimpleProductsDataSet;
import kotlin.Pair;

/**
 * J5: a category of goods (disc brake pads) opens as a product list from the server stand-in's
 * catalogue, and a filter chosen on the filters page narrows what the server returns.
 */
@RunWith(RobolectricTestRunner.class)
public class GoodsCatalogueTest {

    private static final String API = "https://api.parts-shop.example/ui-server/v2/service/";
    private static final long BRAKE_PADS = 116L;

    private SimpleProductsDataSet dataSet;
    private ProductsFragment fragment;

    @Before
    public void registerDeviceAndOpenTheList() throws Exception {
        // As ShopPageFragment.handleCatalogWithEvent builds it for the "Тормозные колодки дисковые" tile.
        dataSet = new SimpleProductsDataSet(Collections.emptyList(), BRAKE_PADS, 0L, "Тормозные колодки дисковые", 32L);
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        AppCompatActivity activity = controller.get();
        activity.setTheme(R.style.AppTheme);
        controller.setup();
        signInDevice(activity);
        FrameLayout container = new FrameLayout(activity);
        container.setId(View.generateViewId());
        activity.setContentView(container);
        fragment = ProductsFragment.instance(dataSet);
        activity.getSupportFragmentManager().beginTransaction().add(container.getId(), fragment).commitNow();
        waitFor(() -> fragment.getPresenter().getTotalProductsCount() > 0);
    }

    @Test
    public void aCategoryListsItsGoodsAndAManufacturerFilterNarrowsThem() {
        assertEquals(3, fragment.getPresenter().getTotalProductsCount());

        apply(filters("BREMBO", -1L));

        waitFor(() -> fragment.getPresenter().getTotalProductsCount() == 1);
        assertEquals(1, fragment.getPresenter().getProductsCount());
    }

    @Test
    public void filtersThatLeaveNoProductShowTheNoFilteredPositionsScreen() {
        // BREMBO makes only front pads in the seed; asking for rear ones leaves nothing.
        apply(filters("BREMBO", 5012L));

        View noPositions = fragment.requireView().findViewById(R.id.filteredPositionsErrorTitle);
        waitFor(() -> fragment.getPresenter().getTotalProductsCount() == 0 && noPositions.isShown());
        assertEquals(0, fragment.getPresenter().getProductsCount());
    }

    /**
     * The filter set the filters page hands back: the attributes the server offers for the list,
     * with a manufacturer (and, when given, an attribute value) activated.
     */
    private Set<EFilterAttribute> filters(String manufacturer, long attributeValue) {
        Pair<Long, Set<EFilterAttribute>> offered = MagicPresenterProvider.Companion.getWeb().getFiltersAttributes(
                0L, true, List.of("MANUFACTURER", "HAS_IMAGE", "AVAILABILITY", "MARKETING_ACTION", "ATTRIBUTE"),
                List.of(BRAKE_PADS), null, 0L, null, null, null, null).blockingGet();
        Set<EFilterAttribute> chosen = new HashSet<>(offered.getSecond());
        boolean found = false;
        for (EFilterAttribute a : chosen) {
            if (!(a instanceof FilterAttributeAsMultiple)) continue;
            FilterAttributeAsMultiple m = (FilterAttributeAsMultiple) a;
            for (var v : new ArrayList<>(m.getVariants())) {
                if (a.getId() == -4L && v.getValue().equals(manufacturer)) found |= m.activate(v.getId());
                if (v.getId() == attributeValue) m.activate(v.getId());
            }
        }
        assertTrue("the server offers " + manufacturer + " as a filter", found);
        return chosen;
    }

    private void apply(Set<EFilterAttribute> attributes) {
        FiltersBus bus = (FiltersBus) BusFactory.INSTANCE.sender("FiltersBus", dataSet.toString());
        bus.sendEvent(new EventFiltersApply(attributes, FiltersType.ATTRIBUTES, bus.getTag()));
    }

    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The device token as the first start leaves it, handed to the screens' repository as RootActivityHandler does. */
    public static void signInDevice(AppCompatActivity activity) throws Exception {
        HttpAuthorizationProvider.mDeviceToken = registerDevice();
        // The home office the first start's city choice suggests (office 101 of the seed).
        UsersManager.getInstance().getFocusedUser().setSuggestedServiceOffice(
                new ServiceOffice(true, false, "Новосибирск, Красный проспект", 101L, null));
        RootActivityHandler.newInstance(activity.getSupportFragmentManager()).refreshCredentialsAndBuses();
    }

    /** Registers a device with the server stand-in as the app's first start does, and returns its token. */
    public static String registerDevice() throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(API + "registration/startDeviceRegistration").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = c.getOutputStream()) {
            out.write("{\"DeviceInfo\":{\"deviceId\":\"robolectric-goods\"}}".getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            Matcher m = Pattern.compile("\"token\"\\s*:\\s*\"([^\"]+)\"").matcher(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            assertTrue(m.find());
            return m.group(1);
        }
    }
}
