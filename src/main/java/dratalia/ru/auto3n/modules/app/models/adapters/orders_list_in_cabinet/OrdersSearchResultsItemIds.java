/*
 * Names the two row kinds of the order search results list as int constants; IntDef lets lint
 * check uses, and SOURCE retention keeps nothing at runtime.
 */
package dratalia.ru.auto3n.modules.app.models.adapters.orders_list_in_cabinet;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({OrdersSearchResultsItemIds.ORDER_HEADER,
        OrdersSearchResultsItemIds.ORDER_PRODUCT_ITEM
})
@Retention(RetentionPolicy.SOURCE)
public @interface OrdersSearchResultsItemIds {
    int ORDER_HEADER = 1;
    int ORDER_PRODUCT_ITEM = 2;
}
