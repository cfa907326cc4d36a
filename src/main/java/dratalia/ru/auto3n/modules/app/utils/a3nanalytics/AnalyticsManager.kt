/*
 * Fans each analytics call out to a list of modules, in the order they were inserted, and
 * implements the same module interface itself. The shared defaultManager gets its modules (Google,
 * then Yandex) when the companion object is initialized. After that no other code can change the
 * list. Action and Label hold the string constants that callers pass as trackUIEvent actions and
 * labels and as registration methods.
 */
package dratalia.ru.auto3n.modules.app.utils.a3nanalytics

import android.app.Application
import android.content.Context
import dratalia.ru.auto3n.modules.app.models.data.dto.OEMItem
import dratalia.ru.auto3n.modules.app.models.data.pojo.OrderDataSet
import dratalia.ru.auto3n.modules.app.models.data.pojo.Product
import dratalia.ru.auto3n.modules.app.utils.a3nanalytics.modules.AnalyticsModuleGoogle
import dratalia.ru.auto3n.modules.app.utils.a3nanalytics.modules.AnalyticsModuleInterface
import dratalia.ru.auto3n.modules.app.utils.a3nanalytics.modules.AnalyticsModuleYandex

class AnalyticsManager: AnalyticsModuleInterface {
	
	/**
	 * An AnalyticsManager created directly has an empty module list, because insertModule is
	 * private, so every call on it does nothing.
	 */
	companion object {
		@JvmField
		val defaultManager = defaultManager()
		
		private fun defaultManager(): AnalyticsManager {
			val manager = AnalyticsManager()
			manager.insertModule(AnalyticsModuleGoogle())
			manager.insertModule(AnalyticsModuleYandex())
			
			return manager
		}
	}
	
	class Action {
		companion object {
			@JvmField
			val BUTTON_PRESS = "button_press"
			@JvmField
			val TABLE_CELL_SWIPE = "table_cell_swipe"
		}
	}
	
	class Label {
		companion object {
			@JvmField
			val ADD_TO_CART = "add_to_cart"
			@JvmField
			val REGISTRATION_METHOD_PHONE = "phone"
			@JvmField
			val REGISTRATION_METHOD_EMAIL = "email"
		}
	}
	
	/**
	 * Only the companion's factory adds entries. The order of the list decides the order in which
	 * modules receive each event.
	 */
	private var modules: ArrayList<AnalyticsModuleInterface> = arrayListOf<AnalyticsModuleInterface>()
	
	private fun insertModule(module: AnalyticsModuleInterface) {
		this.modules.add(module)
	}
	
	override fun configure(app: Application, context: Context) {
		// Reading once at the next line runs the loop. The delegate is local, so each call to
		// configure creates a new one and configures every module again.
		val once by lazy {
			for (ami in this.modules) {
				ami.configure(app, context)
			}
		}
		once
	}
	
	override fun resumeSession() {
		for (ami in this.modules) {
			ami.resumeSession()
		}
	}
	
	override fun pauseSession() {
		for (ami in this.modules) {
			ami.pauseSession()
		}
	}
	
	override fun trackScreenName(screenName: String) {
		for (ami in this.modules) {
			ami.trackScreenName(screenName)
		}
	}
	
	override fun trackUIEvent(action: String, label: String) {
		for (ami in this.modules) {
			ami.trackUIEvent(action, label)
		}
	}
	
	/**
	 * Null price or quantity is passed through unchanged; each module decides how to handle it.
	 */
	override fun trackAddToCart(product: Product, price: Double?, quantity: Int?) {
		for (ami in this.modules) {
			ami.trackAddToCart(product, price, quantity)
		}
	}
	
	override fun trackRemoveFromCart(product: Product, price: Double?, quantity: Int?) {
		for (ami in this.modules) {
			ami.trackRemoveFromCart(product, price, quantity)
		}
	}
	
	override fun trackBeginCheckout(orderItems: List<OEMItem>) {
		for (ami in this.modules) {
			ami.trackBeginCheckout(orderItems)
		}
	}
	
	override fun trackPurchase(order: OrderDataSet, orderItems: List<OEMItem>) {
		for (ami in this.modules) {
			ami.trackPurchase(order, orderItems)
		}
	}
	
	override fun trackDetailHit(product: Product) {
		for (ami in this.modules) {
			ami.trackDetailHit(product)
		}
	}
	
	override fun trackEvaluationCallRequest(item: OEMItem) {
		for (ami in this.modules) {
			ami.trackEvaluationCallRequest(item)
		}
	}
	
	override fun trackRegistration(method: String) {
		for (ami in this.modules) {
			ami.trackRegistration(method)
		}
	}
	
	override fun trackLogin(method: String) {
		for (ami in this.modules) {
			ami.trackLogin(method)
		}
	}
}
