/*
 * Tests DeepLinksUtils.INSTANCE.check, which maps a link carried by a VIEW intent to a pair: which
 * page to open and that page's argument. It runs under Robolectric so that Intent and Uri have
 * working bodies on the JVM. Known shop links give their page with an order id or category type as
 * the argument. A link it does not know, or a null intent, gives NONE. A known path without its
 * parameter throws.
 */
package dratalia.ru.auto3n.modules.screens.presentation.utils.deepLinks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import dratalia.ru.auto3n.modules.screens.presentation.utils.deepLinks.DeepLinksUtils.DeepLinkCategoryType;
import dratalia.ru.auto3n.modules.screens.presentation.utils.deepLinks.DeepLinksUtils.DeepLinkVariant;
import kotlin.Pair;

/** Which page a link of the shop's site opens. */
@RunWith(RobolectricTestRunner.class)
public class DeepLinksUtilsTest {

    /**
     * Wraps the link in an ACTION_VIEW intent, the form check takes.
     */
    private static Pair<DeepLinkVariant, Object> check(String link) {
        return DeepLinksUtils.INSTANCE.check(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
    }

    @Test
    public void mapsShopLinksToTheirPages() {
        assertEquals(DeepLinkVariant.MAIN, check("https://partsshop.example/").getFirst());
        assertEquals(DeepLinkVariant.BASKET, check("https://partsshop.example/component/auto/cart/show").getFirst());
        Pair<DeepLinkVariant, Object> order = check("https://partsshop.example/component/auto/order/view?order_external_id=A-17");
        assertEquals(DeepLinkVariant.ORDER, order.getFirst());
        // The second element is the raw order_external_id value from the query.
        assertEquals("A-17", order.getSecond());
        Pair<DeepLinkVariant, Object> category = check("https://partsshop.example/katalog/diski-2467");
        assertEquals(DeepLinkVariant.CATEGORIES, category.getFirst());
        // For categories the second element is a DeepLinkCategoryType constant, not the path
        // segment.
        assertEquals(DeepLinkCategoryType.CATEGORY_DISKS, category.getSecond());
    }

    @Test
    public void ignoresLinksItDoesNotKnow() {
        assertEquals(DeepLinkVariant.NONE, check("https://other.example/component/auto/user/profile").getFirst());
        // A null intent yields NONE rather than throwing.
        assertEquals(DeepLinkVariant.NONE, DeepLinksUtils.INSTANCE.check(null).getFirst());
    }

    @Test
    public void aKnownPathWithoutItsParameterIsRefused() {
        // Any Throwable passes, so these fix that the check fails, not which exception it fails
        // with.
        assertThrows(Throwable.class, () -> check("https://partsshop.example/component/auto/order/view"));
        assertThrows(Throwable.class, () -> check("https://partsshop.example/index.php?task=shop.view&shop_profile_id=5"));
    }
}
