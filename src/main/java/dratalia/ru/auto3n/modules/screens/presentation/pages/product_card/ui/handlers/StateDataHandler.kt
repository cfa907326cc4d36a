/*
 * Defines the base for product-card state handlers, which render a ProductCardView from a
 * ProductCardDataSet and its prices. The companion factory picks a concrete handler by the runtime
 * type of the init data and hands it the refresh callback. The handler keeps one shared value,
 * agentId, as the cart owner. bindAgentId must be called with a positive value before any prepare
 * hook reaches the base implementation, because each base hook validates agentId first and throws
 * otherwise.
 */
package dratalia.ru.auto3n.modules.screens.presentation.pages.product_card.ui.handlers

import dratalia.ru.auto3n.modules.domain.boundaries.entities.shop_cart.EPriceItem
import dratalia.ru.auto3n.modules.domain.ucase.product_card.dtos.ProductInfoData
import dratalia.ru.auto3n.modules.screens.presentation.pages.product_card.ui.ProductCardView
import dratalia.ru.auto3n.modules.screens.presentation.pages.product_card.ui.dto.ChangerCardDataSet
import dratalia.ru.auto3n.modules.screens.presentation.pages.product_card.ui.dto.InitDataByBrand
import dratalia.ru.auto3n.modules.screens.presentation.pages.product_card.ui.dto.InitDataById
import dratalia.ru.auto3n.modules.screens.presentation.pages.product_card.ui.dto.InitDataByProduct
import dratalia.ru.auto3n.modules.screens.presentation.pages.product_card.ui.dto.PricingCardDataSet
import dratalia.ru.auto3n.modules.screens.presentation.pages.product_card.ui.dto.ProductCardDataSet
import dratalia.ru.auto3n.modules.screens.presentation.pages.product_card.ui.dto.ProductCardInitData
import dratalia.ru.auto3n.modules.screens.presentation.pages.product_card.ui.dto.PseudoCardDataSet
import dratalia.ru.auto3n.modules.screens.presentation.pages.product_card.ui.dto.RealCardDataSet

/**
 * Предоставляет контекст для выполнения логики визуального состояния карточки
 * */
abstract class StateDataHandler {
    /**
     * Владелец корзины
     * Задаётся через вызов метода [bindAgentId]
     * */
    protected var agentId: Long = 0

    /**
     * Выполняет проверку корректности инициализации [agentId]
     * */
    private fun checkAgentId(where: String) {
        // Zero is the default field value, so a handler that was never bound fails here, and
        // negative IDs fail as well; for example, bindAgentId(0) followed by prepareReal still
        // throws.
        if (agentId <= 0) {
            // The where argument names the calling hook, so the message shows which prepare method
            // ran before an owner was bound.
            throw RuntimeException("Необходимо инициализировать agentId в ${StateDataHandler::class.simpleName}. Вызов совершен в $where.")
        }
    }

    /**
     * Визуальное состояние для [RealCardDataSet.Type]
     * */
    protected open fun prepareReal(viewState: ProductCardView, state: RealCardDataSet.Type) {
        // Overrides get this check only if they call the base implementation; otherwise an unbound
        // agentId goes unnoticed.
        checkAgentId("prepareReal")
    }

    /**
     * Визуальное состояние для [PseudoCardDataSet.Type]
     * */
    protected open fun preparePseudo(viewState: ProductCardView, state: PseudoCardDataSet.Type) {
        checkAgentId("preparePseudo")
    }

    /**
     * Визуальное состояние для [ChangerCardDataSet.Type]
     * */
    protected open fun prepareChanger(viewState: ProductCardView, state: ChangerCardDataSet.Type) {
        checkAgentId("prepareChanger")
    }

    /**
     * Визуальное состояние для редактирования цен [PricingCardDataSet.Type]
     * */
    protected open fun preparePricing(viewState: ProductCardView, state: PricingCardDataSet.Type) {
        checkAgentId("preparePricing")
    }

    /**
     * Привязывает владельца корзины
     * */
    fun bindAgentId(agentId: Long) {
        // No validation is done here: zero or negative values are stored and are rejected only
        // later, when a prepare hook runs checkAgentId.
        this.agentId = agentId
    }

    /**
     * Визуализирует вёрстку карточки товара в зависимости от данных [dataSet]
     * */
    abstract fun step(viewState: ProductCardView, dataSet: ProductCardDataSet)

    /**
     * Визуализирует цены
     * */
    abstract fun visualizePrices(viewState: ProductCardView, dataSet: ProductCardDataSet, priceItem: EPriceItem)

    companion object {
        /**
         * Создаёт [StateDataHandler] соответствующий типу сценария
         * */
        fun init(data: ProductCardInitData, refresh: (ProductInfoData) -> Unit): StateDataHandler {
            // This when is an expression with no else branch, so it compiles only while these
            // three branches cover every ProductCardInitData subtype; adding a subtype requires a
            // new branch here.
            return when (data) {
                is InitDataById -> {
                    StateDataByIdHandler(data, refresh)
                }
                is InitDataByBrand -> {
                    StateDataByBrandHandler(data, refresh)
                }
                is InitDataByProduct -> {
                    StateDataByProductHandler(data, refresh)
                }
            }
        }
    }
}
