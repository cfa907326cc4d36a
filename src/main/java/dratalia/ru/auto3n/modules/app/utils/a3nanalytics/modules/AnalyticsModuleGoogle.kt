/*
 * Sends app analytics to two Google back ends: screen views, cart, purchase, detail and
 * call-request events go to Firebase Analytics, while UI action events go to a Google Analytics
 * tracker. The Firebase handle is obtained when the object is built, but the tracker exists only
 * after configure, so configure must run before trackUIEvent. All commerce events share
 * createProductBundle, which builds one item bundle. createCartBundle wraps a single item, and
 * createPurchaseBundle wraps every order line and adds the order totals. The session hooks do
 * nothing here.
 */
package dratalia.ru.auto3n.modules.app.utils.a3nanalytics.modules

import android.app.Application
import android.content.Context
import android.os.Bundle

import com.google.android.gms.analytics.GoogleAnalytics
import com.google.android.gms.analytics.HitBuilders
import com.google.android.gms.analytics.Tracker
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase

import dratalia.ru.auto3n.modules.app.models.data.dto.OEMItem
import dratalia.ru.auto3n.modules.app.models.data.pojo.OrderDataSet
import dratalia.ru.auto3n.modules.app.models.data.pojo.Product

class AnalyticsModuleGoogle: AnalyticsModuleInterface {

    private lateinit var gai: GoogleAnalytics
    /**
     * Set in configure; because it is lateinit, reading it before then throws.
     */
    private lateinit var gaiTracker: Tracker
    private val firebase = Firebase.analytics


    /**
     * Holds the single category used for every UI hit sent through the tracker.
     */
    private class Category {
        companion object {
            val UI_ACTION = "ui_action"
        }

    }


    override fun configure(app: Application, context: Context) {
        gai = GoogleAnalytics.getInstance(context)
        gaiTracker = gai.newTracker("UA-XXXXXXXX-X")
        // Turns on advertising-ID collection for hits sent through this tracker.
        gaiTracker.enableAdvertisingIdCollection(true)
    }

    override fun trackScreenName(screenName: String) {
        val bundle = Bundle()
        bundle.putString("screen_name", screenName)
        // The screen name is sent as a parameter of the standard screen-view event rather than set
        // on the tracker.
        firebase.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle)
    }

    override fun trackUIEvent(action: String, label: String) {
        // A new builder is made per call with the fixed UI category; sending it fails if configure
        // has not run.
        val event = HitBuilders.EventBuilder()
            .setCategory(Category.UI_ACTION)
            .setAction(action)
            .setLabel(label)
        gaiTracker.send(event.build())
    }

    override fun trackAddToCart(product: Product, price: Double?, quantity: Int?) {
        val data = createCartBundle(product, price, quantity)
        firebase.logEvent(FirebaseAnalytics.Event.ADD_TO_CART, data)
    }

    override fun trackRemoveFromCart(product: Product, price: Double?, quantity: Int?) {
        val data = createCartBundle(product, price, quantity)
        firebase.logEvent(FirebaseAnalytics.Event.REMOVE_FROM_CART, data)
    }

    override fun trackPurchase(order: OrderDataSet, orderItems: List<OEMItem>) {
        val data = createPurchaseBundle(order, orderItems)
        firebase.logEvent(FirebaseAnalytics.Event.PURCHASE, data)
    }


    override fun trackDetailHit(product: Product) {
        // Passing nulls gives an item with price and currency but no quantity or value.
        val items = arrayOf(createProductBundle(product, null, null))
        val data = Bundle()
        data.putParcelableArrayList(FirebaseAnalytics.Param.ITEMS, arrayListOf(*items))
        firebase.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, data)
    }

    /**
     * A call request from the evaluation screen: the part's brand and OEM number.
     */
    override fun trackEvaluationCallRequest(item: OEMItem) {
        val data = Bundle()
        // item.product is nullable here, so a missing brand or OEM code is sent as an empty
        // string.
        data.putString(FirebaseAnalytics.Param.ITEM_BRAND, item.product?.brand ?: "")
        data.putString("item_oem", item.modelCode ?: "")
        firebase.logEvent("evaluation_call_request", data)
    }

    private fun createProductBundle(product: Product, price: Double?, quantity: Int?): Bundle {
        val item = Bundle()
        item.putString(FirebaseAnalytics.Param.ITEM_ID, product.itemId.toString())
        item.putString(FirebaseAnalytics.Param.ITEM_NAME, product.title ?: "")
        item.putString(FirebaseAnalytics.Param.ITEM_BRAND, product.brand ?: "")
        // PRICE always comes from product.price; the price argument only feeds VALUE below.
        item.putDouble(FirebaseAnalytics.Param.PRICE, product.price)
        // Quantity and value are added only when both are given; price 150.0 and quantity 2 give
        // VALUE 300.0.
        if(price != null && quantity != null) {
            item.putLong(FirebaseAnalytics.Param.QUANTITY, quantity.toLong())
            item.putDouble(FirebaseAnalytics.Param.VALUE, price*quantity)
        }
        item.putString(FirebaseAnalytics.Param.CURRENCY, "RUB")

        return item
    }

    private fun createCartBundle(product: Product, price: Double?, quantity: Int?): Bundle{
        val item = createProductBundle(product, price, quantity)
        val data = Bundle()
        // Cart events always carry an ITEMS list with exactly one element.
        data.putParcelableArrayList(FirebaseAnalytics.Param.ITEMS, arrayListOf(item))
        return data
    }

    private fun createPurchaseBundle(
        order: OrderDataSet,
        orderItems: List<OEMItem>
    ): Bundle {
        val items = arrayListOf<Bundle>()
        for(oi in orderItems) {
            // The product's own price and the entry's items count are passed, so every order line
            // gets a quantity and a value.
            items.add(createProductBundle(oi.product, oi.product.price, oi.items))
        }
        // Total is each entry's product.price times its quantity plus shipping; prices 100.0 and
        // 200.0, one of each, with shipping 50.0 give 350.0.
        var orderTotal = 0.0
        for(oi in orderItems) {
            orderTotal += oi.product.price * oi.items
        }
        orderTotal += order.selectedShippingMethod.totalPrice
        val data = Bundle()
        data.putParcelableArrayList(FirebaseAnalytics.Param.ITEMS, items)
        data.putString(FirebaseAnalytics.Param.TRANSACTION_ID, order.orderId.toString())
        data.putDouble(FirebaseAnalytics.Param.VALUE, orderTotal)
        data.putString(FirebaseAnalytics.Param.CURRENCY, "RUB")
        // Shipping is also reported on its own, even though VALUE already includes it.
        data.putDouble(FirebaseAnalytics.Param.SHIPPING, order.selectedShippingMethod.totalPrice.toDouble())
        return data
    }

    /**
     * Left empty; an override is needed because the interface gives this hook no default body.
     */
    override fun resumeSession(){
    }

    override fun pauseSession() {
    }

}
