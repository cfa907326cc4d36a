/*
 * Adds screen-view tracking to AnalyticsManager as extension functions. The file is compiled under
 * the JVM class name JVMAnalyticsManager, so Java callers write
 * JVMAnalyticsManager.screenInFocus(manager, cls). A fragment class is looked up in a fixed table
 * of human-readable screen names, and only a hit is forwarded through trackScreenName to every
 * module. Classes missing from the table are silently ignored. No state is kept: the table is
 * rebuilt on every lookup.
 */
@file:JvmName("JVMAnalyticsManager")

package dratalia.ru.auto3n.modules.app.utils.a3nanalytics

import dratalia.ru.auto3n.modules.app.controllers.pages.AuthorizationMainPageFragment
import dratalia.ru.auto3n.modules.app.controllers.pages.BasketHistoryPageFragment
import dratalia.ru.auto3n.modules.app.controllers.pages.BasketPageFragment
import dratalia.ru.auto3n.modules.app.controllers.pages.CabinetOrderCardPageFragment
import dratalia.ru.auto3n.modules.app.controllers.pages.CabinetOrdersPageFragment
import dratalia.ru.auto3n.modules.app.controllers.pages.CabinetPageUnauthorizedFragment
import dratalia.ru.auto3n.modules.app.controllers.pages.CabinetUserSettingsEditablePageFragment
import dratalia.ru.auto3n.modules.app.controllers.pages.CabinetUserSettingsNoEditablePageFragment
import dratalia.ru.auto3n.modules.app.controllers.pages.DetailsSchemeFragment
import dratalia.ru.auto3n.modules.app.controllers.pages.EvaluationPageFragment
import dratalia.ru.auto3n.modules.app.controllers.pages.OrderConfirmationPageFragment
import dratalia.ru.auto3n.modules.app.controllers.pages.OtherPageFragment
import dratalia.ru.auto3n.modules.app.controllers.pages.OtherVariantsAutoPageFragment
import dratalia.ru.auto3n.modules.app.controllers.pages.OtherVariantsModelChassisPageFragment
import dratalia.ru.auto3n.modules.app.controllers.pages.ParametersSearchPageFragment
import dratalia.ru.auto3n.modules.app.controllers.pages.PaymentListVariantsFragment
import dratalia.ru.auto3n.modules.app.controllers.pages.ProductListPageFragment
import dratalia.ru.auto3n.modules.app.controllers.pages.ShippingMethodPageFragment
import dratalia.ru.auto3n.modules.app.controllers.pages.ShopPageFragment
import dratalia.ru.auto3n.modules.app.controllers.pages.VendorPageFragment
import dratalia.ru.auto3n.modules.app.controllers.pages.VinFrameDetailsPageFragment
import dratalia.ru.auto3n.modules.app.controllers.pages.VinFrameSearchAutoPageFragment
import dratalia.ru.auto3n.modules.app.controllers.pages.VinFrameVehicleUnitsListPageFragment
import dratalia.ru.auto3n.modules.app.controllers.pages.payment_page.PaymentFragment
import dratalia.ru.auto3n.modules.app.controllers.pages.product_card_page.ProductCardBottomSheetFragment
import dratalia.ru.auto3n.modules.app.controllers.pages.product_card_page.ProductCardPageFragment

/**
 * Call this with the fragment's runtime class when it gains focus. The class itself, not an
 * instance, is the lookup key.
 */
fun AnalyticsManager.screenInFocus(cls: Class<*>) {
	// The lookup matches the exact Class object, so a subclass of a listed fragment finds no name.
	val sceenNameOrNull = this.screenNameForFragmentClass(cls)
	
	// A null name means no module receives anything; adding a new screen therefore requires an
	// entry in sceenNamesMap.
	sceenNameOrNull?.let {
		this.trackScreenName(it)
	}
}

/**
 * Maps each tracked fragment class to the display name sent to the analytics modules. Each key
 * appears once, so no entry overwrites another.
 */
private fun AnalyticsManager.sceenNamesMap(): Map<Class<*>, String> {
	var map = mutableMapOf<Class<*>, String>()
	
	map[ShopPageFragment::class.java] = "Главный экран"
	map[VinFrameDetailsPageFragment::class.java] = "Оригинальные каталоги"
	map[VinFrameVehicleUnitsListPageFragment::class.java] = "Список узлов"
	map[DetailsSchemeFragment::class.java] = "Схема узла"
	map[EvaluationPageFragment::class.java] = "Проценка"
	map[ProductListPageFragment::class.java] = "Список товаров"
	map[ProductCardPageFragment::class.java] = "Карточка товара"
	// Shares its name with the full product card page, so reports cannot tell the bottom sheet
	// from the page.
	map[ProductCardBottomSheetFragment::class.java] = "Карточка товара"
	map[BasketPageFragment::class.java] = "Корзина"
	map[BasketHistoryPageFragment::class.java] = "История корзины"
	map[ShippingMethodPageFragment::class.java] = "Выбор метода доставки"
	map[OrderConfirmationPageFragment::class.java] = "Подтверждение заказа"
	map[PaymentListVariantsFragment::class.java] = "Выбор способа оплаты"
	map[PaymentFragment::class.java] = "Оплата"
	map[OtherPageFragment::class.java] =  "Разное"
	map[CabinetUserSettingsNoEditablePageFragment::class.java] = "Информация о пользователе"
	map[CabinetUserSettingsEditablePageFragment::class.java] = "Редактирование информации о пользователе"
	map[CabinetOrdersPageFragment::class.java] = "Список заказов"
	map[CabinetOrderCardPageFragment::class.java] = "Информация о заказе"
	map[VendorPageFragment::class.java] = "Универсальный поиск"
	map[OtherVariantsAutoPageFragment::class.java] = "Выбор марки автомобиля"
	map[VinFrameSearchAutoPageFragment::class.java] = "Поиск по VIN/Frame"
	map[OtherVariantsModelChassisPageFragment::class.java] = "Поиск другим способом"
	map[ParametersSearchPageFragment::class.java] = "Поиск по параметрам"
	map[AuthorizationMainPageFragment::class.java] = "Регистрация-авторизация"
	map[CabinetPageUnauthorizedFragment::class.java] = "Вход в личный кабинет"
	
	return map
}

/**
 * Builds a fresh map on every call and returns null for any class that is not a key.
 */
private fun AnalyticsManager.screenNameForFragmentClass(cls: Class<*>): String? {
	return this.sceenNamesMap()[cls]
}
