/*
 * Defines the hooks that each analytics back end implements. Only configure, resumeSession and
 * pauseSession must be written; every tracking method defaults to doing nothing, so a back end
 * overrides just the events it reports.
 */
package dratalia.ru.auto3n.modules.app.utils.a3nanalytics.modules

import android.app.Application
import android.content.Context

import dratalia.ru.auto3n.modules.app.models.data.dto.OEMItem
import dratalia.ru.auto3n.modules.app.models.data.pojo.OrderDataSet
import dratalia.ru.auto3n.modules.app.models.data.pojo.Product

interface AnalyticsModuleInterface {

    /**
     * The Google module needs this call before it can send UI events.
     */
    fun configure(app: Application, context: Context)

    fun trackScreenName(screenName: String){}

    fun trackUIEvent(action: String, label: String){}

    fun trackLogin(method: String){}

    fun trackRegistration(method: String){}


    /**
     * price and quantity may be null; the Google module then sends no quantity or value.
     */
    fun trackAddToCart(product: Product, price: Double?, quantity: Int?){}

    fun trackRemoveFromCart(product: Product, price: Double?, quantity: Int?){}

    fun trackPurchase(order: OrderDataSet, orderItems: List<OEMItem>){}

    fun trackBeginCheckout(orderItems: List<OEMItem>){}


    fun trackDetailHit(product: Product){}

    fun trackEvaluationCallRequest(item: OEMItem){}

    fun resumeSession()

    fun pauseSession()
}
