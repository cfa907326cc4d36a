/*
 * Drives a product list screen in three modes, loading pages through a use case or a web
 * repository and pushing the results to the view. Dependencies arrive through the bind methods.
 * All of them must be set before the first view attach, because that step reads the basket bus
 * and, outside RELATIVE mode, starts a search that reads the user bus and the use case. Loaded
 * products accumulate in products, while itemsList holds the products handed in for RELATIVE mode.
 * A basket subscription lives from the first attach until destroy and feeds the view the OEM codes
 * of the basket items.
 */
package dratalia.ru.auto3n.modules.screens.presentation.pages.products.list

import io.reactivex.disposables.Disposable

import dratalia.ru.auto3n.modules.domain.boundaries.entities.product_card.EProduct
import dratalia.ru.auto3n.modules.domain.ucase.gcs.products.ProductsCase
import dratalia.ru.auto3n.modules.domain.ucase.gcs.products.dtos.ProductsData
import dratalia.ru.auto3n.modules.domain.ucase.gcs.products.dtos.ProductsDataResult
import dratalia.ru.auto3n.modules.screens.data.models.product_card.Product
import dratalia.ru.auto3n.modules.screens.data.repository.WebRepositoryImpl
import dratalia.ru.auto3n.modules.screens.presentation.base.bus.user.UserBus
import dratalia.ru.auto3n.modules.screens.presentation.base.bus.user.UserChangedEvent
import dratalia.ru.auto3n.modules.screens.presentation.pages.basket.bus.BasketBus
import dratalia.ru.auto3n.modules.screens.presentation.pages.basket.bus.BasketEvent
import dratalia.ru.auto3n.modules.screens.presentation.pages.products.list.ui.ProductsListFragment
import dratalia.ru.auto3n.modules.screens.presentation.pages.products.list.ui.ProductsListFragment.PageMode
import dratalia.ru.auto3n.modules.screens.presentation.pages.products.list.ui.ProductsView
import dratalia.ru.auto3n.modules.web_service.model.dto.gcs_search.GcsSearchAvailability
import dratalia.ru.auto3n.modules.web_service.model.dto.gcs_search.GcsSearchSort

import moxy.InjectViewState
import moxy.MvpPresenter

@InjectViewState
class ProductsListPresenter : MvpPresenter<ProductsView>() {
    // dependencies
    private lateinit var userBus: UserBus
    private lateinit var webRepo: WebRepositoryImpl
    private lateinit var ucProducts: ProductsCase
    private lateinit var basketBus: BasketBus
    // data
    private var loadingState: LoadState = LoadState.IDLE
    /**
     * Page index for loadNext. Only handleResult advances it, after a successful load.
     */
    private var page: Int = 0
    private enum class LoadState {LOADING, IDLE}
    private var itemsList = mutableListOf<Product>()
    /**
     * Set while a checkerProducts request is in flight. It blocks only paging calls, never a new
     * search.
     */
    private var isLocked = false
    protected var limit = 10L
    protected var skip = 0L
    /**
     * Total reported by the last result. Zero means unknown, and zero never stops paging.
     */
    protected var total = 0L
    /**
     * Created only by a new search in checkerProducts. handleResult relies on that having
     * happened, and getProductsCount checks for it.
     */
    private lateinit var products: MutableList<EProduct>
    var mode: ProductsListFragment.PageMode = ProductsListFragment.PageMode.TOP_SELLING
    private var basketDisposable: Disposable? = null

    protected fun isProductsInitialized() = this::products.isInitialized

    fun bindProducts(list: Array<Product>) {
        itemsList.addAll(list)
    }

    fun bindRepo(repo: WebRepositoryImpl) {
        webRepo = repo
    }

    fun bindUserBus(userDataBus: UserBus) {
        userBus = userDataBus
    }

    fun bindProductsCase(ucProducts: ProductsCase) {
        this.ucProducts = ucProducts
    }

    fun bindBasketBus(basketBus: BasketBus) {
        this.basketBus = basketBus
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        viewState.initViews(mode)
        when (mode) {
            // In RELATIVE mode with no bound items, nothing is shown or loaded.
            PageMode.RELATIVE -> if (itemsList.size > 0)
                viewState.setProductsList(itemsList)
            else -> checkerProducts(true)
        }
        // Errors from the basket stream are ignored. The subscription is kept so onDestroy can
        // dispose it.
        basketDisposable = basketBus.get().subscribe({ event: BasketEvent? ->
            if (event != null) {
                val positions = mutableListOf<String>()
                event.list.forEach { basketItem ->
                    positions.add(basketItem.detailOffer.detail.oem)
                }
                viewState.setBasketData(positions)
            }
        }, {})
    }

    override fun onDestroy() {
        basketDisposable?.dispose()
        super.onDestroy()
    }

    private fun productsData(): ProductsData {
        return ProductsData(
            skip = skip,
            limit = limit,
            agentId = getAgentId(),
            withPrices = true,
            hasOrder = getHasOrder(mode),
            hasOfferRequest = getHasOfferRequest(mode),
            productTypeIds = listOf(0L),
            sort = getSortForMode(mode),
            availability = getAvaiability(mode),
            filterAttributes = setOf()
        )
    }

    private fun getHasOfferRequest(mode: PageMode) = mode == PageMode.USER_CHOICE
    private fun getHasOrder(mode: PageMode) = mode == PageMode.TOP_SELLING
    private fun getAvaiability(mode: PageMode) = when (mode) {
        PageMode.TOP_SELLING, PageMode.USER_CHOICE -> GcsSearchAvailability(getAgentId(), true)
        PageMode.RELATIVE -> null
    }

    private fun getSortForMode(mode: PageMode): List<GcsSearchSort> {
        return when (mode) {
            PageMode.TOP_SELLING -> listOf(
                GcsSearchSort(
                    field = "ORDER_COUNT",
                    direction = "DESC"
                )
            )
            PageMode.USER_CHOICE -> listOf(
                GcsSearchSort(
                    field = "OFFER_REQUEST_COUNT",
                    direction = "DESC"
                )
            )
            PageMode.RELATIVE -> listOf()
        }

    }

    /**
     * Falls back to 10006 when the bus holds no user event or any link up to agentId is null.
     */
    private fun getAgentId(): Long {
       return (userBus.subject.value as UserChangedEvent?)?.data
           ?.office?.agency?.agentId ?: 10006L
    }

    fun checkerProducts(newSearch: Boolean = true) {
        // A paging call returns early while a request is running or once skip has reached a known
        // total. For example, with total 45, skip 40 still loads, which moves skip to 60, and the
        // next call stops because 45 lies in 1..60.
        if ((isLocked || total in 1..skip) && !newSearch) return
        isLocked = true
        // A new search resets paging to skip 0, limit 20 and a fresh list. Each later call moves
        // skip one page of 20 ahead, giving 0, 20, 40.
        if (newSearch) {
            total = 0
            skip = 0
            limit = 20
            products = mutableListOf()
        } else skip += 20
        // The use case is disposed and refreshed before it receives the query built from the
        // current skip, limit and mode.
        ucProducts.dispose()
        ucProducts.refresh()
        ucProducts.setData(productsData())
        // On success, a new search sends the whole accumulated list to the view, while a later
        // page sends only the items just received. On failure, skip steps back by 20 so the next
        // call asks for the same page again.
        ucProducts.execute(next = {
            it as ProductsDataResult
            total = it.total
            products.addAll(it.products)
            if (newSearch)
                viewState.setProductsList(products)
            else
                viewState.setProductsList(it.products)
            isLocked = false
        }, error = {
            it.printStackTrace()
            isLocked = false
            if (!newSearch) skip -= 20
        })
    }

    fun loadNext() {
        if (loadingState == LoadState.IDLE) {
            loadingState = LoadState.LOADING
            // Without a user event, the state goes back to IDLE and nothing is requested.
            val userEvent = userBus.subject.value as UserChangedEvent?
            if (userEvent == null) loadingState = LoadState.IDLE
            userEvent?.let { event ->
                val agentId = event.data.office?.agency?.agentId ?: 0L
                when(mode){
                    PageMode.TOP_SELLING -> {
                        webRepo.searchTopProducts(agentId.toInt(), page).subscribe({
                            handleResult(it)
                        }, {
                            it.printStackTrace()
                            loadingState = LoadState.IDLE
                        })
                    }
                    PageMode.USER_CHOICE -> {
                        webRepo.searchUserChoice(agentId.toInt(), page).subscribe({
                            handleResult(it)
                        }, {
                            it.printStackTrace()
                            loadingState = LoadState.IDLE
                        })
                    }
                    // RELATIVE mode has no remote paging here, so the guard is released at once.
                    PageMode.RELATIVE -> {
                        loadingState = LoadState.IDLE

                    }
                }
            }
        }
    }

    /**
     * Appends the page to products, so products must already exist from a new search.
     */
    private fun handleResult(list: List<EProduct>) {
        products.addAll(list)
        page++
        loadingState = LoadState.IDLE
        viewState.setProductsList(list)
    }

    fun productClicked(product: EProduct) {
        viewState.goToProductPage(product)
    }

    fun onRelatedProductClick(position: Int) {
        // position indexes itemsList, the products bound for RELATIVE mode.
        viewState.goToRelatedProductPricing(itemsList[position])
    }

    /**
     * Reports zero until a new search has created products.
     */
    fun getProductsCount() = if (isProductsInitialized()) products.size else 0
    fun getTotalProductsCount() = total.toInt()

}
