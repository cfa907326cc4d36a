package dratalia.ru.auto3n.modules.app.mvp.presentation.presenter.marketing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import dratalia.ru.auto3n.Auto3NApplication;
import dratalia.ru.auto3n.modules.app.controllers.managers.UsersManager;
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.marketing.EMarketingActionDetail;
import dratalia.ru.auto3n.modules.app.net.providers.HttpAuthorizationProvider;
import dratalia.ru.auto3n.modules.app.net.tasks.PartSearchTest;
import dratalia.ru.auto3n.modules.domain.boundaries.entities.product_card.EProduct;
import dratalia.ru.auto3n.modules.domain.boundaries.repositories.sub_repos.GCSRepository;
import dratalia.ru.auto3n.modules.screens.data.models.filters.attributes.FilterAttributeAsGroup;
import dratalia.ru.auto3n.modules.screens.presentation.MagicPresenterProvider;
import dratalia.ru.auto3n.modules.web_service.model.dto.gcs_search.GcsSearchAvailability;
import kotlin.Triple;

/**
 * The promotions' rules below the pages (the path itself: view/marketing/PromotionsPagesTest): which goods and offices a
 * promotion holds, and an ended one, through the app's repositories against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class PromotionsTest {

    private GCSRepository gcs;

    @Before
    public void registeredDeviceWithOffice() throws Exception {
        new PartSearchTest().registeredDeviceWithOffice();
        // as RootActivityHandler.refreshCredentialsAndBuses does before opening the promotion's page
        MagicPresenterProvider.Companion.refreshUserBus(UsersManager.getInstance().getUserDataBus());
        MagicPresenterProvider.Companion.refreshDeviceToken(HttpAuthorizationProvider.mDeviceToken);
        MagicPresenterProvider.Companion.refreshWebRepository();
        gcs = (GCSRepository) MagicPresenterProvider.Companion.getWeb();
    }

    private static List<Integer> actionIds(int agentId) {
        List<Integer> ids = new ArrayList<>();
        for (EMarketingActionDetail a : Auto3NApplication.webRepo.getMarketingActionsByAgent(agentId).blockingFirst()) {
            ids.add(a.getId());
        }
        Collections.sort(ids);
        return ids;
    }

    private Triple<Long, List<EProduct>, ?> products(long actionId) {
        return gcs.getProducts(0, 20, 101, true, List.of("ATTRIBUTE", "MANUFACTURER", "HAS_IMAGE"), List.of(),
                new GcsSearchAvailability(101, true), List.of(), null, List.of(), false, false, "",
                Set.of(), actionId, List.of()).blockingGet();
    }

    @Test
    public void aPromotionHoldsOnlyItsBrandsAndOffices() {
        // BOSCH pads only: one category, so the page loads that category's filters at once
        FilterAttributeAsGroup single = (FilterAttributeAsGroup) gcs.getProductTypes(101, 1).blockingGet().iterator().next();
        assertEquals(1, single.getVariants().size());
        List<EProduct> bosch = products(1).getSecond();
        assertEquals(2, bosch.size());
        for (EProduct p : bosch) assertEquals("BOSCH", p.getBrand());
        // an office outside the BOSCH and MICHELIN promotions sees only the one for all offices
        assertEquals(List.of(3), actionIds(105));
        // the older endpoint lists the types of all the promotion's goods, in stock here or not
        assertEquals(9, Auto3NApplication.webRepo.getMarketingAttributes(3).blockingFirst().size());
    }

    @Test
    public void anEndedPromotionHasNoGoods() {
        // the summer sale ended: no categories, so the page shows NO_MARKETING_PRODUCTS
        assertTrue(gcs.getProductTypes(101, 4).blockingGet().isEmpty());
        assertTrue(products(4).getSecond().isEmpty());
        assertTrue(!actionIds(101).contains(4));
    }
}
