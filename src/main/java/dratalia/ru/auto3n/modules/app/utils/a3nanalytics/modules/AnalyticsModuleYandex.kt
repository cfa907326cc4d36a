/*
 * Sends shop and user-activity analytics to Yandex AppMetrica through a reporter obtained once in
 * configure. Each track call builds either a string-keyed parameter map or an AppMetrica
 * e-commerce object and hands it to that reporter. Cart and purchase calls report twice, first as
 * an e-commerce event and then as a plain named event. The reporter is null until configure runs,
 * so any earlier call is dropped without error. Event names and parameter keys come from the
 * private constant holders at the end of the class, and every currency field is RUB.
 */
package dratalia.ru.auto3n.modules.app.utils.a3nanalytics.modules

import android.app.Application
import android.content.Context

import com.yandex.metrica.IReporter
import com.yandex.metrica.YandexMetrica
import com.yandex.metrica.YandexMetricaConfig
import com.yandex.metrica.ecommerce.ECommerceAmount
import com.yandex.metrica.ecommerce.ECommerceCartItem
import com.yandex.metrica.ecommerce.ECommerceEvent
import com.yandex.metrica.ecommerce.ECommerceOrder
import com.yandex.metrica.ecommerce.ECommercePrice
import com.yandex.metrica.ecommerce.ECommerceProduct

import dratalia.ru.auto3n.modules.app.models.data.dto.OEMItem
import dratalia.ru.auto3n.modules.app.models.data.pojo.OrderDataSet
import dratalia.ru.auto3n.modules.app.models.data.pojo.Product

import net.drarerio.config.SharedBuildConfig

class AnalyticsModuleYandex : AnalyticsModuleInterface {

    /**
     * Set only in configure, and every report goes through ?. or ?.let, so all tracking is a no-op
     * until then.
     */
    private var ymreporter: IReporter? = null

    /**
     * Activates the SDK globally, registers activity auto-tracking on the Application, and then
     * takes a reporter for the same key.
     */
    override fun configure(app: Application, context: Context) {
        val apiKey = "YOUR_APPMETRICA_API_KEY"
        var configBuilder = YandexMetricaConfig.newConfigBuilder(apiKey)
        // Debug builds add SDK logging, while release builds keep the default builder.
        if (SharedBuildConfig.DEBUG) {
            configBuilder = configBuilder.withLogs()
        }
        YandexMetrica.activate(context, configBuilder.build())
        YandexMetrica.enableActivityAutoTracking(app)
        ymreporter = YandexMetrica.getReporter(context, apiKey)
    }

    /**
     * Forwards to the reporter's session and does nothing before configure; pauseSession works the
     * same way.
     */
    override fun resumeSession() {
        ymreporter?.resumeSession()
    }

    override fun pauseSession() {
        ymreporter?.pauseSession()
    }

    override fun trackScreenName(screenName: String) {}

    /**
     * The action goes under the content-type key and the label under the content key. For example,
     * action "click" with label "buy" reports ym_ui_action with ym_content_type=click and
     * ym_content=buy.
     */
    override fun trackUIEvent(action: String, label: String) {
        val params = hashMapOf<String, Any>()
        params[EventParam.CONTENT] = label
        params[EventParam.CONTENT_TYPE] = action
        ymreporter?.let {
            it.reportEvent(Event.UI_ACTION, params)
        }
    }

    /**
     * Reports the line as an AppMetrica cart addition, and a null price or quantity becomes 0.0 in
     * createECommerceCartItem.
     */
    private fun eCommerceTrackAddToCart(product: Product, price: Double?, quantity: Int?) {
        val item = createECommerceCartItem(product, price, quantity)
        ymreporter?.let {
            it.reportECommerce(ECommerceEvent.addCartItemEvent(item))
        }
    }

    /**
     * Because createProductParameters gets null price and quantity here, the named event carries
     * only the id, title and brand.
     */
    private fun eventTrackAddToCart(product: Product, price: Double?, quantity: Int?) {
        val params = createProductParameters(product, null, null)
        ymreporter?.let {
            it.reportEvent(Event.ADD_TO_CART, params)
        }
    }

    /**
     * The e-commerce report goes out first, then the named event, and both read the same
     * arguments.
     */
    override fun trackAddToCart(product: Product, price: Double?, quantity: Int?) {
        eCommerceTrackAddToCart(product, price, quantity)
        eventTrackAddToCart(product, price, quantity)
    }

    /**
     * Builds the same cart item as an addition, but reports it as a removal.
     */
    private fun eCommerceTrackRemoveFromCart(product: Product, price: Double?, quantity: Int?) {
        val item = createECommerceCartItem(product, price, quantity)
        ymreporter?.let {
            it.reportECommerce(ECommerceEvent.removeCartItemEvent(item))
        }
    }

    private fun eventTrackRemoveFromCart(product: Product, price: Double?, quantity: Int?) {
        val params = createProductParameters(product, null, null)
        ymreporter?.let {
            it.reportEvent(Event.REMOVE_FROM_CART, params)
        }
    }

    override fun trackRemoveFromCart(product: Product, price: Double?, quantity: Int?) {
        eCommerceTrackRemoveFromCart(product, price, quantity)
        eventTrackRemoveFromCart(product, price, quantity)
    }

    override fun trackBeginCheckout(orderItems: List<OEMItem>) {}

    /**
     * Each order line becomes one cart item priced at its product's own price, with the line's
     * item count as quantity. A line priced 100.0 with 2 items becomes price 100.0 and quantity
     * 2.0.
     */
    private fun eCommerceTrackPurchase(order: OrderDataSet, orderItems: List<OEMItem>) {
        val cartItems = ArrayList<ECommerceCartItem>(orderItems.size)
        orderItems.forEach {
            val item = it.product
            cartItems.add(createECommerceCartItem(item, it.product.price, it.items))
        }
        // The order id is sent as a string, so it matches the ORDER_ID value of the named purchase
        // event.
        val eCommerceOrder = ECommerceOrder(order.orderId.toString(), cartItems)
        ymreporter?.let {
            it.reportECommerce(ECommerceEvent.purchaseEvent(eCommerceOrder))
        }
    }

    private fun eventTrackPurchase(order: OrderDataSet, orderItems: List<OEMItem>) {

        // Each line adds its product price times its item count. Single-unit lines at 100.0 and 250.5
        // give revenue 350.5; with shipping 300.0 the price is 650.5.
        var revenue = 0.0
        orderItems.map {
            revenue += it.product.price * it.items
        }
        // Total price includes shipping, revenue covers the items only
        val totalPrice = order.selectedShippingMethod.totalPrice + revenue

        val params = hashMapOf<String, Any>()
        params[EventParam.ORDER_ID] = order.orderId.toString()
        params[EventParam.CURRENCY] = "RUB"
        params[EventParam.REVENUE] = revenue
        params[EventParam.PRICE] = totalPrice
        // Shipping is also sent on its own, so REVENUE plus SHIPPING equals PRICE.
        params[EventParam.SHIPPING] = order.selectedShippingMethod.totalPrice
        // Counts order lines, not units. Two lines with 3 and 1 items give 2.
        params[EventParam.QUANTITY] = orderItems.size
        ymreporter?.let {
            it.reportEvent(Event.PURCHASE, params)
        }
    }

    override fun trackPurchase(order: OrderDataSet, orderItems: List<OEMItem>) {
        eCommerceTrackPurchase(order, orderItems)
        eventTrackPurchase(order, orderItems)
    }

    /**
     * Copies the product map into a mutable map and tags it product_view, so a detail view is
     * reported as select-content.
     */
    override fun trackDetailHit(product: Product) {
        val params = createProductParameters(product, null, null).toMutableMap()
        params[EventParam.CONTENT_TYPE] = ContentType.PRODUCT_VIEW
        ymreporter?.let {
            it.reportEvent(Event.SELECT_CONTENT, params)
        }
    }

    /**
     * A missing brand or model code is sent as an empty string, because the map's values are
     * non-null Any.
     */
    override fun trackEvaluationCallRequest(item: OEMItem) {
        val params = hashMapOf<String, Any>()
        params[EventParam.CONTENT_BRAND] = item.product?.brand ?: ""
        params[EventParam.CONTENT_OEM] = item.modelCode ?: ""
        ymreporter?.let {
            it.reportEvent(Event.EVALUATION_CALL_REQUEST, params)
        }
    }

    override fun trackRegistration(method: String) {
        val params = hashMapOf<String, Any>()
        params[EventParam.REGISTRATION_METHOD] = method
        ymreporter?.let {
            it.reportEvent(Event.REGISTRATION, params)
        }
    }

    /**
     * Login reuses the registration-method key for its method.
     */
    override fun trackLogin(method: String) {
        val params = hashMapOf<String, Any>()
        params[EventParam.REGISTRATION_METHOD] = method
        ymreporter?.let {
            it.reportEvent(Event.LOGIN, params)
        }
    }

    /**
     * Writes the item id as a string, with an empty string in place of a null title or brand. The
     * price, quantity and currency keys are added only when both price and quantity are non-null.
     */
    private fun createProductParameters(product: Product, price: Double?, quantity: Int?): Map<String, Any> {
        val params = hashMapOf<String, Any>()
        //Single value parameters
        params[EventParam.CONTENT_ID] = product.itemId.toString()
        params[EventParam.CONTENT_NAME] = product.title ?: ""
        params[EventParam.CONTENT_BRAND] = product.brand ?: ""
        if (price != null && quantity != null) {
            params[EventParam.PRICE] = product.price
            params[EventParam.QUANTITY] = quantity
            params[EventParam.CURRENCY] = "RUB"
        }
        return params
    }

    /**
     * The unit price and the actual price share one RUB amount. Price 199.0 with quantity 3 gives
     * amount 199.0 RUB and quantity 3.0, and nulls give 0.0.
     */
    private fun createECommerceCartItem(product: Product, price: Double?, quantity: Int?): ECommerceCartItem {
        val value = ECommercePrice(ECommerceAmount(price ?: 0.0, "RUB"))
        val item = ECommerceProduct(product.itemId.toString())
        item.actualPrice = value
        item.name = product.title ?: ""
        return ECommerceCartItem(item, value, quantity?.toDouble() ?: 0.0)
    }

    /**
     * Names of the plain events reported through reportEvent.
     */
    private class Event {
        companion object {
            const val ADD_TO_CART = "ym_add_to_cart"
            const val REMOVE_FROM_CART = "ym_remove_from_cart"
            const val PURCHASE = "ym_purchase"
            const val UI_ACTION = "ym_ui_action"
            const val SELECT_CONTENT = "ym_select_content"
            const val REGISTRATION = "ym_registration"
            const val LOGIN = "ym_login"
            const val EVALUATION_CALL_REQUEST = "ym_evaluation_call_request"
        }
    }

    /**
     * Parameter keys shared by the event maps above.
     */
    private class EventParam {
        companion object {
            const val CONTENT = "ym_content"
            const val CONTENT_TYPE = "ym_content_type"
            const val CONTENT_ID = "ym_content_id"
            const val CONTENT_NAME = "ym_content_name"
            const val CONTENT_BRAND = "ym_content_brand"
            const val CONTENT_OEM = "ym_content_oem"

            const val CURRENCY = "ym_currency"
            const val PRICE = "ym_price"
            const val QUANTITY = "ym_quantity"
            const val ORDER_ID = "ym_order_id"
            const val REVENUE = "ym_revenue"
            const val SHIPPING = "ym_shipping"
            const val REGISTRATION_METHOD = "ym_registration_method"
        }
    }

    /**
     * Values written under the CONTENT_TYPE key.
     */
    private class ContentType {
        companion object {
            const val PRODUCT_VIEW = "product_view"
        }
    }

}
