/*
 * Serves as the base for Moxy presenters, giving each one four shared buses that outside code
 * injects through the bind methods. The buses are lateinit, so a subclass reading one before its
 * bind call gets UninitializedPropertyAccessException, and a later bind replaces the earlier
 * instance.
 */
package dratalia.ru.auto3n.modules.screens.presentation.base.presenter

import dratalia.ru.auto3n.modules.screens.presentation.base.bus.catalogs.CatalogsBus
import dratalia.ru.auto3n.modules.screens.presentation.base.bus.user.UserBus
import dratalia.ru.auto3n.modules.screens.presentation.pages.basket.bus.BasketBus
import dratalia.ru.auto3n.modules.screens.presentation.pages.filters.bus.FiltersBus

import moxy.MvpPresenter
import moxy.MvpView

abstract class BasePresenter<ViewType : MvpView> : MvpPresenter<ViewType>() {

    fun bindUserBus(userBus: UserBus) {
        this.userBus = userBus
    }

    fun bindBasketBus(basketBus: BasketBus) {
        this.basketBus = basketBus
    }

    fun bindFiltersBus(filtersBus: FiltersBus) {
        this.filtersBus = filtersBus
    }

    fun bindCatalogsBus(catalogsBus: CatalogsBus) {
        this.catalogsBus = catalogsBus
    }

    /**
     * These lateinit properties are only set through the bind methods above, and each is readable
     * by subclasses only.
     */
    protected lateinit var userBus: UserBus
    protected lateinit var basketBus: BasketBus
    protected lateinit var filtersBus: FiltersBus
    protected lateinit var catalogsBus: CatalogsBus

    // Getter calls as the subclasses write them; same values as the properties.
    @JvmName("userBusOf")
    protected fun getUserBus(): UserBus = userBus

    /**
     * The JVM name is changed because the property filtersBus already produces a JVM getter called
     * getFiltersBus, and the two would clash.
     */
    @JvmName("filtersBusOf")
    protected fun getFiltersBus(): FiltersBus = filtersBus
}
