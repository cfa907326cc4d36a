/*
 * Drives the price evaluation screen for one selected item. It loads scenario definitions from the
 * offers policy, fetches prices for each scenario and publishes filtered, sorted groups through
 * LiveData. Two lists hold the state: scenarioPrices keeps every loaded scenario with its full
 * prices, and priceItems keeps only the visible items per scenario, rebuilt from scenarioPrices
 * whenever a filter or the sort changes. Scenarios that do not apply automatically start as empty
 * placeholders and are loaded later, at the end of loadData while nothing has been found or one
 * per searchMore call. Cart actions update each item's cart state through CartManager callbacks,
 * and basket and office bus subscriptions resync cart flags and reload prices until onCleared
 * disposes them.
 */
package dratalia.ru.auto3n.presentation.fragments.shop.evaluation

import android.os.Message
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import dratalia.ru.auto3n.data.mappers.BookmarksMapper
import dratalia.ru.auto3n.data.mappers.EvaluationMapper
import dratalia.ru.auto3n.data.network.RetrofitError
import dratalia.ru.auto3n.data.network.bookmarks.BookmarksApiService
import dratalia.ru.auto3n.data.network.delivery.DeliveryApiService
import dratalia.ru.auto3n.data.network.evaluation.EvaluationApiService
import dratalia.ru.auto3n.data.network.evaluation.OffersPolicyDTO
import dratalia.ru.auto3n.data.network.office.OfficeApiService
import dratalia.ru.auto3n.data.utils.evaluation.EvaluationFilters
import dratalia.ru.auto3n.domain.entity.evaluation.CartState
import dratalia.ru.auto3n.domain.entity.evaluation.DetailPrice
import dratalia.ru.auto3n.domain.entity.evaluation.FilterBrand
import dratalia.ru.auto3n.domain.entity.evaluation.FilterWarehouse
import dratalia.ru.auto3n.domain.entity.evaluation.PriceItem
import dratalia.ru.auto3n.domain.entity.evaluation.ScenarioPrices
import dratalia.ru.auto3n.domain.entity.evaluation.SearchParametersSet
import dratalia.ru.auto3n.modules.app.controllers.managers.UsersManager
import dratalia.ru.auto3n.modules.app.controllers.handlers.RootActivityHandler
import dratalia.ru.auto3n.modules.app.enums.PageStates
import dratalia.ru.auto3n.modules.app.models.data.pojo.VehicleBookmark
import dratalia.ru.auto3n.modules.app.models.data.pojo.initial_data_sets.EvaluationDataSet
import dratalia.ru.auto3n.modules.app.mvp.bus.office.OfficeSubject
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.products.ProductInfoDataset
import dratalia.ru.auto3n.modules.app.to_delete.Mappers
import dratalia.ru.auto3n.modules.app.utils.BookmarksUtil
import dratalia.ru.auto3n.modules.app.utils.StateUtil
import dratalia.ru.auto3n.modules.app.utils.a3nanalytics.AnalyticsManager
import dratalia.ru.auto3n.modules.domain.managers.CartManager
import dratalia.ru.auto3n.modules.screens.presentation.pages.basket.bus.BasketEvent

/**
 * Every request takes the brand, model code and context of dataset.selectedItem, so replacing
 * selectedItem in replaceInCart changes what later bookmark and cart calls send.
 */
class EvaluationViewModel(
    val dataset: EvaluationDataSet
): ViewModel() {

    /**
     * Every scenario in policy position order, paired with its full mapped prices. A manual
     * scenario first sits here with an empty ScenarioPrices and isLoaded false; it is replaced at
     * the same index once loaded, or removed if it returns no items.
     */
    private val scenarioPrices: MutableList<Pair<SearchParametersSet, ScenarioPrices>> = mutableListOf()
    /**
     * Visible items per scenario after filtering and sorting. Scenarios whose filtered list is
     * empty are left out, so an index here need not match the same index in scenarioPrices.
     */
    private val priceItems: MutableList<Pair<SearchParametersSet, List<PriceItem>>> = mutableListOf()

    /**
     * Each view model builds its own API service instances; all their calls below run inside
     * viewModelScope coroutines.
     */
    private val evaluationApiService: EvaluationApiService = EvaluationApiService.create()
    private val deliveryApiService: DeliveryApiService = DeliveryApiService.create()
    private val officeApiService: OfficeApiService = OfficeApiService.create()
    private val bookmarksApiService: BookmarksApiService = BookmarksApiService.create()

    /**
     * One shared filter instance that the setters mutate and that is published as-is through
     * filterData and SuccessDataState, so observers hold the same object the view model keeps
     * changing.
     */
    val filters: EvaluationFilters = EvaluationFilters()

    /**
     * Serialises the per-scenario work in loadData with setSort, so a sort change waits until the
     * scenario being processed has been added to both lists.
     */
    private val mutex = Mutex()

    /**
     * Kept so that a new loadData can cancel the running load before it clears the shared lists.
     */
    private var loadJob: Job? = null

    private val _data: MutableLiveData<DataState> = MutableLiveData()
    val data: LiveData<DataState> = _data

    private val _additionalData: MutableLiveData<AdditionalData> = MutableLiveData()
    val additionalData: LiveData<AdditionalData> = _additionalData

    private val _filterData: MutableLiveData<EvaluationFilters> = MutableLiveData()
    val filterData: LiveData<EvaluationFilters> = _filterData

    private val _sortState: MutableLiveData<SortState> = MutableLiveData()
    val sortState: LiveData<SortState> = _sortState

    private val _deliveryState: MutableLiveData<DeliveryState> = MutableLiveData()
    val deliveryState: LiveData<DeliveryState> = _deliveryState

    private val _addToCartState: MutableLiveData<AddToCartState> = MutableLiveData()
    val addToCartState: LiveData<AddToCartState> = _addToCartState

    private val _searchMoreState: MutableLiveData<SearchMoreState> = MutableLiveData()
    val searchMoreState: LiveData<SearchMoreState> = _searchMoreState

    private val _bookmarkState: MutableLiveData<BookmarkState> = MutableLiveData()
    val bookmarkState: LiveData<BookmarkState> = _bookmarkState

    /**
     * Both subscriptions are created in init and disposed only in onCleared.
     */
    private val basketDisposable: Disposable
    private val officeDisposable: Disposable

    init {
        // When the basket bus emits, every loaded price item is checked against the cart and only
        // items whose inCart flag flipped are collected; for example, with ten items loaded and
        // one removed from the basket, a list of one item is posted.
        basketDisposable = StateUtil.basketPreparedContent.basketBus.subject
            .subscribeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    val itemList = scenarioPrices.flatMap { it.second.prices }.flatMap { it.prices }
                    val changedItemList: MutableList<PriceItem> = mutableListOf()
                    itemList.forEach { priceItem ->
                        val cartOfferId: String = priceItem.detailOffer?.offerId ?: ""
                        val cartPriceListId: Long = priceItem.detailOffer?.priceListId ?: 0
                        val checkInCart = CartManager.checkInCartWithOfferId(cartOfferId, cartPriceListId)
                        // Only a real change is recorded, so emissions that leave the cart
                        // unchanged post nothing.
                        if (priceItem.inCart != checkInCart) {
                            priceItem.inCart = checkInCart
                            changedItemList.add(priceItem)
                        }
                    }
                    // Posting only the changed items lets the screen update those rows rather than
                    // the whole list.
                    if (changedItemList.isNotEmpty()) _addToCartState.postValue(AddToCartChangePriceItems(changedItemList))
                },
                {
                    it.printStackTrace()
                }
            )

        // On an office change the cart is pointed at the focused user's office id and refreshed
        // before loadData reloads every scenario.
        officeDisposable = OfficeSubject.bus.subscribeOn(AndroidSchedulers.mainThread()).subscribe(
            {
                CartManager.setAgentId(UsersManager.getInstance().focusedUser.serviceOffice.officeId)
                CartManager.updateCart()
                loadData()
            },
            { it.printStackTrace() }
        )
    }

    /**
     * Creates a bookmark for the selected item's brand and model code and stores the returned id
     * on the dataset. Observers see Request then Created; any failure caught by the exception
     * handler posts ErrorBookmarkState instead.
     */
    fun createBookmark() {
        viewModelScope.launch(RetrofitError.getExceptionHandler {
            _bookmarkState.postValue(ErrorBookmarkState)
        }) {
            _bookmarkState.postValue(RequestBookmarkState)

            val requestDTO = BookmarksMapper.getVehicleBookmarkCreateRequestDTO(dataset.selectedItem.product.brand, dataset.selectedItem.modelCode, dataset.selectedItem.contextInfo)
            val responseDTO = bookmarksApiService.createBookmark(requestDTO)
            // The bookmark title is the brand and model code joined by one space, and the context
            // info is copied so the bookmark can reopen the same item.
            dataset.vehicleBookmark = VehicleBookmark(dataset.selectedItem.product.brand + " " + dataset.selectedItem.modelCode).apply { id = responseDTO.id; itemContextInfo = dataset.selectedItem.contextInfo }

            _bookmarkState.postValue(CreatedBookmarkState)

            // The shared bookmark list is refreshed only after the new state is posted, so the
            // screen updates first.
            BookmarksUtil.update()

            AnalyticsManager.defaultManager.trackUIEvent("bookmark_product_evaluation_add", "button_press")
        }
    }

    /**
     * Removes the dataset's bookmark on the server, then clears it locally. When the dataset has
     * no bookmark, the coroutine ends right after posting RequestBookmarkState.
     */
    fun deleteBookmark() {
        viewModelScope.launch(RetrofitError.getExceptionHandler {
            _bookmarkState.postValue(ErrorBookmarkState)
        }) {
            _bookmarkState.postValue(RequestBookmarkState)

            dataset.vehicleBookmark?.let {
                bookmarksApiService.deleteBookmark(it.id)
                // Cleared only after the server call returns; if the call throws, the bookmark
                // stays on the dataset and ErrorBookmarkState is posted.
                dataset.vehicleBookmark = null
            } ?: return@launch

            _bookmarkState.postValue(DeletedBookmarkState)

            BookmarksUtil.update()

            AnalyticsManager.defaultManager.trackUIEvent("bookmark_product_evaluation_remove", "button_press")
        }
    }

    fun setDefaultBookmarkState() {
        _bookmarkState.postValue(DefaultBookmarkState)
    }

    /**
     * Uses value rather than postValue, so it must be called on the main thread and takes effect
     * at once.
     */
    fun resetAddToCartState() {
        _addToCartState.value = AddToCartInitial
    }

    /**
     * Reloads everything. It fetches the offers policy, processes its details in position order,
     * fetches prices for each automatic scenario and publishes after each one that has items.
     * After that it loads manual scenarios only while no prices exist yet, then publishes the
     * additional flags. Any failure caught by the handler posts ErrorDataState.
     */
    fun loadData() {
        // Cancelling first prevents an older load from adding scenarios into lists the new load
        // has just cleared.
        loadJob?.cancel()
        loadJob = viewModelScope.launch(RetrofitError.getExceptionHandler {
            _data.postValue(ErrorDataState)
        }) {
            _data.postValue(RequestDataState)

            // Both lists are emptied up front, so observers see RequestDataState before any new
            // groups arrive.
            scenarioPrices.clear()
            priceItems.clear()

            // Получение параметров предложения
            val offersPolicyDTO: OffersPolicyDTO = evaluationApiService.getOffersPolicy()

            // Обработка параметров предложения
            offersPolicyDTO.detail.sortedBy { it.position }.forEach { detailDTO ->
                mutex.withLock {
                    // Each detail is mapped and added inside the lock, so setSort cannot rebuild
                    // priceItems while a scenario is half added.
                    val searchParametersSet: SearchParametersSet = EvaluationMapper.mapDtoToSearchParametersSet(detailDTO)
                    // A manual scenario is stored with empty prices and isLoaded false; it is
                    // fetched later by the auto-run pass below or by searchMore.
                    if (!searchParametersSet.applyAutomatically) {
                        // Работаем с авторунной
                        scenarioPrices.add(Pair(searchParametersSet, ScenarioPrices()))
                        return@withLock
                    }

                    // Работаем с обычной
                    val response = if (UsersManager.isAuthorized())
                        // Authorized users call the plain endpoint; guests also pass the selected
                        // agent id, or 0 when none is selected.
                        evaluationApiService.getPricesByScenario(dataset.selectedItem.product.brand, dataset.selectedItem.modelCode, searchParametersSet.id)
                    else
                        evaluationApiService.getPricesByScenarioNoAuth(dataset.selectedItem.product.brand, dataset.selectedItem.modelCode, searchParametersSet.id, UsersManager.getInstance().selectedAgentId ?: 0L)
                    // Set before mapping, so a scenario counts as loaded even when its response
                    // turns out empty.
                    searchParametersSet.isLoaded = true

                    // This local pair shadows the scenarioPrices field, which is why the field is
                    // reached through this@EvaluationViewModel below.
                    val scenarioPrices: Pair<SearchParametersSet, ScenarioPrices> = Pair(searchParametersSet, EvaluationMapper.mapDtoToScenarioPrices(response))

                    val allPriceItems: List<PriceItem> = scenarioPrices.second.prices.flatMap { it.prices }
                    // A scenario that returns no items is never added, so it cannot appear in
                    // scenarioPrices or in the filter options.
                    if (allPriceItems.isNotEmpty()) {
                        // Passing true lets the first load show collapsed groups of five when no
                        // filter and the default sort are active.
                        val filteredPriceItems = sortPriceItems(scenarioPrices, allPriceItems, true)
                        this@EvaluationViewModel.scenarioPrices.add(scenarioPrices)
                        if (filteredPriceItems.isNotEmpty()) {
                            this@EvaluationViewModel.priceItems.add(Pair(searchParametersSet, filteredPriceItems))
                        }
                        // Filter options are recomputed after each scenario so the brand,
                        // warehouse and price ranges grow as results arrive.
                        updateFilters()
                        // Assigned with value because viewModelScope runs on the main dispatcher;
                        // each automatic scenario publishes its own update.
                        _data.value = SuccessDataState(priceItems, filters, true)
                    }
                }
            }

            // Ищем авторунную
            val autoStartScenarioList = scenarioPrices.filter { !it.first.applyAutomatically && !it.first.isLoaded }
            // The list is a snapshot taken before the loop, so the replacements and removals below
            // do not change which scenarios are visited. The emptiness check runs before each one,
            // so after the first manual scenario that yields items, the rest are left for
            // searchMore.
            autoStartScenarioList.forEach { scenario ->
                if (scenarioPrices.flatMap { it.second.prices }.flatMap { it.prices }.isNotEmpty()) return@forEach // Если уже есть позиции, не запускаем авторун

                // Авторанн
                val response = if (UsersManager.isAuthorized())
                    evaluationApiService.getPricesByScenario(dataset.selectedItem.product.brand, dataset.selectedItem.modelCode, scenario.first.id)
                else
                    evaluationApiService.getPricesByScenarioNoAuth(dataset.selectedItem.product.brand, dataset.selectedItem.modelCode, scenario.first.id, UsersManager.getInstance().selectedAgentId ?: 0L)
                // Finds the placeholder's current position by equality; -1 skips the scenario
                // without marking it loaded.
                val index = this@EvaluationViewModel.scenarioPrices.indexOf(scenario)
                if (index == -1) return@forEach
                scenario.first.isLoaded = true

                val scenarioPrices: Pair<SearchParametersSet, ScenarioPrices> = Pair(scenario.first, EvaluationMapper.mapDtoToScenarioPrices(response))

                val allPriceItems: List<PriceItem> = scenarioPrices.second.prices.flatMap { it.prices }
                if (allPriceItems.isNotEmpty()) {
                    val filteredPriceItems = sortPriceItems(scenarioPrices, allPriceItems, true)
                    // Replaced at the same index so the group keeps its position from the policy
                    // order.
                    this@EvaluationViewModel.scenarioPrices[index] = scenarioPrices
                    if (filteredPriceItems.isNotEmpty()) {
                        this@EvaluationViewModel.priceItems.add(Pair(scenario.first, filteredPriceItems))
                    }
                    updateFilters()
                    _data.value = SuccessDataState(priceItems, filters, true)
                } else {
                    // An empty manual scenario is removed, so neither searchMore nor the last
                    // AdditionalData flag counts it again.
                    this@EvaluationViewModel.scenarioPrices.removeAt(index)
                }
                // Posted once for every manual scenario actually requested in this pass.
                _searchMoreState.postValue(SuccessSearchMoreState)
            }

            // Runs last so the flags describe the final state of both lists.
            setAdditionalData()
        }
    }

    /**
     * Loads the next manual scenario, meaning the first one not yet loaded, and publishes it. With
     * none left, it only reports success and refreshes the flags so the last AdditionalData flag
     * becomes false. Failures post ErrorSearchMoreState.
     */
    fun searchMore() {
        viewModelScope.launch(RetrofitError.getExceptionHandler {
            _searchMoreState.postValue(ErrorSearchMoreState)
        }) {
            _searchMoreState.postValue(RequestSearchMoreState)

            // Picks scenarios in policy order, so repeated calls load them one by one from the
            // top.
            val scenario = scenarioPrices.firstOrNull { !it.first.applyAutomatically && !it.first.isLoaded }
            if (scenario == null) {
                _searchMoreState.postValue(SuccessSearchMoreState)
                setAdditionalData()
                return@launch
            }

            val response = if (UsersManager.isAuthorized())
                evaluationApiService.getPricesByScenario(dataset.selectedItem.product.brand, dataset.selectedItem.modelCode, scenario.first.id)
            else
                evaluationApiService.getPricesByScenarioNoAuth(dataset.selectedItem.product.brand, dataset.selectedItem.modelCode, scenario.first.id, UsersManager.getInstance().selectedAgentId ?: 0L)
            // The list may have changed while the request was running, so the position is looked
            // up again after the response.
            val index = this@EvaluationViewModel.scenarioPrices.indexOf(scenario)
            if (index == -1) {
                _searchMoreState.postValue(SuccessSearchMoreState)
                setAdditionalData()
                return@launch
            }
            // Marked loaded only after the position check, so a scenario that vanished during the
            // request is not flagged.
            scenario.first.isLoaded = true

            val scenarioPrices: Pair<SearchParametersSet, ScenarioPrices> = Pair(scenario.first, EvaluationMapper.mapDtoToScenarioPrices(response))

            val allPriceItems: List<PriceItem> = scenarioPrices.second.prices.flatMap { it.prices }
            if (allPriceItems.isNotEmpty()) {
                val filteredPriceItems = sortPriceItems(scenarioPrices, allPriceItems, true)
                // The loaded result replaces the placeholder at the same index, keeping its group
                // position.
                this@EvaluationViewModel.scenarioPrices[index] = scenarioPrices
                if (filteredPriceItems.isNotEmpty()) {
                    this@EvaluationViewModel.priceItems.add(Pair(scenario.first, filteredPriceItems))
                }
                updateFilters()
                _data.value = SuccessDataState(priceItems, filters, true)
            } else {
                // Removing an empty scenario means the next searchMore call moves on to the
                // following one.
                this@EvaluationViewModel.scenarioPrices.removeAt(index)
            }

            _searchMoreState.postValue(SuccessSearchMoreState)

            setAdditionalData()
        }
    }

    /**
     * The sort is applied under the mutex, so it waits for the scenario loadData is currently
     * adding, then rebuilds the lists and closes the sort picker.
     */
    fun setSort(sort: EvaluationFilters.Sort) {
        viewModelScope.launch {
            mutex.withLock {
                filters.sort = sort
                sortAndFilterPriceItems()
                hideSort()
            }
        }
    }

    /**
     * Both sort states carry the shared filters so the picker can show the current sort.
     */
    fun getSort() {
        _sortState.postValue(ShowSort(filters))
    }

    fun hideSort() {
        _sortState.postValue(HideSort(filters))
    }

    /**
     * Reports whether pickup is selected and whether the courier list contains a courier with id
     * 15. Failures post ErrorDelivery.
     */
    fun getDelivery() {
        viewModelScope.launch(RetrofitError.getExceptionHandler {
            _deliveryState.postValue(ErrorDelivery)
        }) {
            _deliveryState.postValue(RequestDelivery)

            // Pickup counts as selected when the office has no delivery point. Guests read it from
            // the focused user's office; authorized users fetch the selected office from the
            // server.
            val isSelectedPickup = if (!UsersManager.isAuthorized()) {
                UsersManager.getInstance().focusedUser.serviceOffice.deliveryPoint == null
            } else {
                val serviceOffice = officeApiService.getSelectedServiceOffice()
                serviceOffice.deliveryPoint == null
            }

            // Guests query shipping methods by their selected agent id; authorized users use the
            // endpoint that needs no id.
            val couriers = if (!UsersManager.isAuthorized()) {
                deliveryApiService.getAvailableShippingMethods(UsersManager.getInstance().selectedAgentId)
            } else {
                deliveryApiService.getAvailableShippingMethodsAuthorized()
            }.courier
            val isAvailableTodayCourier = couriers.any { it.id == 15L }

            _deliveryState.postValue(ShowDelivery(isSelectedPickup, isAvailableTodayCourier))
        }
    }

    fun hideDelivery() {
        _deliveryState.postValue(HideDelivery)
    }

    /**
     * Expands a collapsed group. The group's SearchParametersSet at groupPosition in priceItems is
     * used to find the full scenario, and every item past the first five of the template holding
     * the clicked item is inserted right after it. For example, a template of eight items shown as
     * five with moreBrandCount 3 gets items six to eight inserted after the fifth.
     */
    fun onClickMoreBrand(priceItem: PriceItem, groupPosition: Int) {
        // Cleared before posting, so the expand marker is gone in the new state.
        priceItem.moreBrandCount = 0
        scenarioPrices.firstOrNull { it.first == priceItems[groupPosition].first }?.second?.prices?.forEach { itemTemplate ->
            if (itemTemplate.prices.contains(priceItem)) {
                val morePriceItems: List<PriceItem> = itemTemplate.prices.drop(5)
                // Rebuilt as a new list with the same SearchParametersSet and stored back at the
                // same group position.
                priceItems[groupPosition] = Pair(priceItems[groupPosition].first, priceItems[groupPosition].second.toMutableList().apply { this.addAll(this.indexOf(priceItem) + 1, morePriceItems) })

                _data.postValue(SuccessDataState(priceItems, filters, false))
            }
        }
    }

    /**
     * Converts the item to its catalog form and sends a message to the root activity handler to
     * open the used item info page with that item and its delivery.
     */
    fun onClickUsed(priceItem: PriceItem) {
        val item = Mappers.mapPriceItemToOEMItem(priceItem)

        RootActivityHandler.getInstance(null).sendMessage(Message().apply {
            what = PageStates.PS_USED_INFO_PAGE_FRAGMENT
            obj = ProductInfoDataset(
                item,
                item.product.delivery,
                null,
                false
            )
        })
    }

    /**
     * Swaps the selected product in the cart for the given item. The old entry is removed first,
     * and the new one is added only in the delete's success callback, so a failed delete leaves
     * the cart as it was and marks the new item with an error.
     */
    fun replaceInCart(priceItem: PriceItem) {
        priceItem.cartState = CartState.REQUEST
        _addToCartState.postValue(AddToCartRequest(priceItem))

        val offerId: String = priceItem.detailOffer?.offerId ?: ""
        val priceListId: Long = priceItem.detailOffer?.priceListId ?: 0
        // The new quantity is what is already in the cart plus the minimum order; for example, 2
        // in the cart with a minimum of 1 gives 3.
        val count = CartManager.getCount(offerId, priceListId) + priceItem.minOrderAmount

        // Used items cannot go above the available amount; in the example, 3 against 2 available
        // posts AddToCartMaxCount and stops before any cart call.
        if (priceItem.used && count > priceItem.availableAmount.toInt()) {
            priceItem.cartState = CartState.ERROR
            _addToCartState.postValue(AddToCartMaxCount(priceItem))
            return
        }

        // Если предложение уже было в списке, берём его, иначе создаём новое
        val oldPriceItem = scenarioPrices.flatMap { it.second.prices }.flatMap { it.prices }
            .firstOrNull {
                // Looks for a loaded item matching the selected product's offer id and price list
                // id. When none matches, one is mapped from the selected item so there is still
                // something to delete.
                it.detailOffer?.offerId == dataset.selectedItem.product.catalogItem.offerId
                        && it.detailOffer?.priceListId == dataset.selectedItem.product.catalogItem.priceListId.toLong()
            }
            ?: Mappers.mapOEMItemToPriceItem(dataset.selectedItem)

        // Сперва удаляем из корзины, потом добавляем
        CartManager.deletePriceItemFromCart(
            Mappers.mapPriceItemToOldPriceItem(oldPriceItem),
            {
                // Set in the delete callback, so the old row is cleared even if the following add
                // fails.
                oldPriceItem.inCart = false
                AnalyticsManager.defaultManager.trackRemoveFromCart(Mappers.mapPriceItemToOEMItem(oldPriceItem).product, oldPriceItem.price, count)
                AnalyticsManager.defaultManager.trackUIEvent("remove_from_cart", "table_cell_swipe")
                CartManager.addPriceItemToCart(
                    Mappers.mapPriceItemToOldPriceItem(priceItem),
                    Mappers.mapContextInfoFromOEMItem(dataset.selectedItem),
                    UsersManager.getInstance().selectedAgentId ?: 0L,
                    count,
                    {
                        // The basket event also reaches this view model's own basket subscription,
                        // which resyncs the inCart flags of every loaded item.
                        StateUtil.basketPreparedContent.basketBus.sendEvent(
                            BasketEvent(it).apply { this.from = "" }
                        )
                        priceItem.inCart = true
                        priceItem.cartState = CartState.IN_CART
                        // The replacement becomes the selected item, so later replacements and
                        // bookmarks refer to it.
                        dataset.selectedItem = Mappers.mapPriceItemToOEMItem(priceItem)
                        // Both items are posted so the screen can update the removed row and the
                        // added row together.
                        _addToCartState.postValue(ReplaceInCartSuccess(listOf(oldPriceItem, priceItem)))
                        AnalyticsManager.defaultManager.trackAddToCart(Mappers.mapPriceItemToOEMItem(priceItem).product, priceItem.price, count)
                        AnalyticsManager.defaultManager.trackUIEvent("add_to_cart", "table_cell_swipe")
                    },
                    {
                        // An add failure leaves the old item removed and marks only the new item
                        // with an error.
                        it?.printStackTrace()
                        priceItem.cartState = CartState.ERROR
                        _addToCartState.postValue(AddToCartError(priceItem))
                    }
                )
            },
            {
                it?.printStackTrace()
                priceItem.cartState = CartState.ERROR
                _addToCartState.postValue(AddToCartError(priceItem))
            }
        )
    }

    /**
     * Adds the item with the same quantity rule as replaceInCart. Observers see Request, then
     * Success or Error, from CartManager callbacks.
     */
    fun addToCart(priceItem: PriceItem) {
        priceItem.cartState = CartState.REQUEST
        _addToCartState.postValue(AddToCartRequest(priceItem))

        val offerId: String = priceItem.detailOffer?.offerId ?: ""
        val priceListId: Long = priceItem.detailOffer?.priceListId ?: 0
        val count = CartManager.getCount(offerId, priceListId) + priceItem.minOrderAmount

        // Used items above the available amount are rejected before any cart call.
        if (priceItem.used && count > priceItem.availableAmount.toInt()) {
            priceItem.cartState = CartState.ERROR
            _addToCartState.postValue(AddToCartMaxCount(priceItem))
            return
        }

        // For new items, going above the available amount only posts AddToCartMaxCount as a
        // notice; the add still goes ahead.
        if (count > priceItem.availableAmount.toInt())
            _addToCartState.postValue(AddToCartMaxCount(priceItem))

        CartManager.addPriceItemToCart(
            Mappers.mapPriceItemToOldPriceItem(priceItem),
            Mappers.mapContextInfoFromOEMItem(dataset.selectedItem),
            UsersManager.getInstance().selectedAgentId ?: 0L,
            count,
            {
                StateUtil.basketPreparedContent.basketBus.sendEvent(
                    BasketEvent(it).apply { this.from = "" }
                )
                // Flags are set before the success state is posted, so observers read the updated
                // item.
                priceItem.inCart = true
                priceItem.cartState = CartState.IN_CART
                _addToCartState.postValue(AddToCartSuccess(priceItem))
                AnalyticsManager.defaultManager.trackAddToCart(Mappers.mapPriceItemToOEMItem(priceItem).product, priceItem.price, count)
                AnalyticsManager.defaultManager.trackUIEvent("add_to_cart", "table_cell_swipe")
            },
            {
                it?.printStackTrace()
                priceItem.cartState = CartState.ERROR
                _addToCartState.postValue(AddToCartError(priceItem))
            }
        )
    }

    /**
     * Each filter setter below stores its value on the shared filters and calls
     * sortAndFilterPriceItems, which rebuilds priceItems from scenarioPrices.
     */
    fun setFilterMarketingAction(isChecked: Boolean) {
        filters.marketingAction = isChecked
        sortAndFilterPriceItems()
    }

    /**
     * The whole selection is replaced, so the caller passes the full brand list including
     * unselected entries.
     */
    fun setFilterBrands(tempBrands: List<FilterBrand>) {
        filters.brands.clear()
        filters.brands.addAll(tempBrands)
        sortAndFilterPriceItems()
    }

    /**
     * deliveryDays is read by filterPriceItem only when delivery is DAY; other modes keep the
     * default 0.
     */
    fun setFilterDelivery(delivery: EvaluationFilters.Delivery, deliveryDays: Int = 0) {
        filters.delivery = delivery
        filters.deliveryDays = deliveryDays
        sortAndFilterPriceItems()
    }

    /**
     * Like the brand setter, the warehouse list is replaced in full with the caller's list.
     */
    fun setFilterWarehouses(tempWarehouses: List<FilterWarehouse>) {
        filters.warehouses.clear()
        filters.warehouses.addAll(tempWarehouses)
        sortAndFilterPriceItems()
    }

    fun setFilterState(state: EvaluationFilters.State) {
        filters.state = state
        sortAndFilterPriceItems()
    }

    fun setFilterRating(rating: EvaluationFilters.Rating) {
        filters.rating = rating
        sortAndFilterPriceItems()
    }

    /**
     * priceWasChanged enables the price range check in filterPriceItem and makes updateFilters
     * only clamp the chosen bounds instead of resetting them.
     */
    fun setFilterPrice(priceWasChanged: Boolean, priceMinSelected: Long, priceMaxSelected: Long) {
        filters.priceWasChanged = priceWasChanged
        filters.priceMinSelected = priceMinSelected
        filters.priceMaxSelected = priceMaxSelected
        sortAndFilterPriceItems()
    }

    /**
     * After reset the rebuild still runs with isFirstLoad false, so groups show all items instead
     * of collapsed groups of five.
     */
    fun resetFilters() {
        filters.reset()
        sortAndFilterPriceItems()
    }

    /**
     * True only when the item, compared by equality, belongs to the scenario named NAME_REQUESTED;
     * false when that scenario was never loaded.
     */
    fun priceItemIsRequested(priceItem: PriceItem): Boolean {
        return scenarioPrices.firstOrNull { it.first.name == NAME_REQUESTED }?.second?.prices?.flatMap { it.prices }?.contains(priceItem) ?: false
    }

    /**
     * True when the item belongs to either analogue scenario, matched by scenario name.
     */
    fun priceItemIsAnalog(priceItem: PriceItem): Boolean {
        return scenarioPrices.filter { it.first.name == NAME_ANALOGUES_FROM_THE_MANUFACTURER || it.first.name == NAME_RECOMMENDED_ANALOGUES }.flatMap { it.second.prices }.flatMap { it.prices }.contains(priceItem)
    }

    /**
     * Publishes five flags in order: whether the user is authorized, whether no prices were loaded
     * at all, whether the requested-article scenario is missing, whether filters are applied yet
     * match nothing, and whether any manual scenario is still unloaded.
     */
    private fun setAdditionalData() {
        _additionalData.postValue(
            AdditionalData(
                UsersManager.isAuthorized(),
                scenarioPrices.flatMap { it.second.prices }.flatMap { it.prices }.isEmpty(),
                scenarioPrices.none { it.first.name == NAME_REQUESTED },
                filters.isApplied() && filters.count == 0,
                scenarioPrices.any { !it.first.applyAutomatically && !it.first.isLoaded }
            )
        )
    }

    /**
     * Recomputes filter options from every loaded item. New brands are added unselected and sorted
     * by name, warehouses are added once by id, and price and delivery bounds are taken from the
     * data, while earlier brand and warehouse selections are kept.
     */
    private fun updateFilters() {
        scenarioPrices.flatMap { it.second.prices }.flatMap { it.prices }.apply {
            val setBrand = this.map { it.detailOffer?.detail?.brand }.toSet()
            setBrand.forEach pre@ { brand ->
                if (brand == null) return@pre
                // An existing brand keeps its isSelected flag, so a selection survives new
                // results.
                if (this@EvaluationViewModel.filters.brands.any { it.name == brand }) return@pre
                this@EvaluationViewModel.filters.brands.add(FilterBrand(brand, false))
            }
            if (this@EvaluationViewModel.filters.brands.size > 1) {
                this@EvaluationViewModel.filters.brands.sortBy { it.name }
            }
            scenarioPrices.flatMap { it.second.warehouses }.toSet().forEach { warehouse ->
                if (!this@EvaluationViewModel.filters.warehouses.any { it.id == warehouse.id }) this@EvaluationViewModel.filters.warehouses.add(warehouse)
            }
            // Prices are truncated to Long; with no items both bounds fall back to 0.
            this@EvaluationViewModel.filters.priceMin = minOfOrNull { it.price }?.toLong() ?: 0
            this@EvaluationViewModel.filters.priceMax = maxOfOrNull { it.price }?.toLong() ?: 0
            // Equal bounds would give an empty range, so min is moved one below max; for example,
            // all items at 1200 gives 1199 to 1200, and no items gives -1 to 0.
            if (this@EvaluationViewModel.filters.priceMin == this@EvaluationViewModel.filters.priceMax) this@EvaluationViewModel.filters.priceMin = this@EvaluationViewModel.filters.priceMax - 1

            // Selected bounds follow the full range until the user changes the price; after that
            // they are only clamped, so a chosen minimum of 500 with a new range of 800 to 3000
            // becomes 800.
            if (!this@EvaluationViewModel.filters.priceWasChanged || this@EvaluationViewModel.filters.priceMinSelected < this@EvaluationViewModel.filters.priceMin) this@EvaluationViewModel.filters.priceMinSelected = this@EvaluationViewModel.filters.priceMin
            if (!this@EvaluationViewModel.filters.priceWasChanged || this@EvaluationViewModel.filters.priceMaxSelected > this@EvaluationViewModel.filters.priceMax) this@EvaluationViewModel.filters.priceMaxSelected = this@EvaluationViewModel.filters.priceMax

            // The maximum includes same-day items, the minimum skips them, and same-day
            // availability is a separate flag; days 0, 2 and 5 give min 2, max 5 and
            // deliveryCanToday true.
            this@EvaluationViewModel.filters.deliveryDaysMax = maxOfOrNull { it.deliveryDays } ?: 0
            this@EvaluationViewModel.filters.deliveryDaysMin = filter { it.deliveryDays > 0 }.minOfOrNull { it.deliveryDays } ?: 0
            this@EvaluationViewModel.filters.deliveryCanToday = any { it.deliveryDays == 0 }
            // With filters applied, count is the number of visible items; otherwise it is the
            // total of all loaded items.
            this@EvaluationViewModel.filters.count = if (this@EvaluationViewModel.filters.isApplied()) this@EvaluationViewModel.priceItems.flatMap { it.second }.size else size
            _filterData.postValue(this@EvaluationViewModel.filters)
        }
    }

    /**
     * Rebuilds priceItems by running every scenario through sortPriceItems without the first-load
     * collapse. The count, filter data and a SuccessDataState are published after each scenario,
     * so the last update carries the full list, and no SuccessDataState is published when no
     * scenario is loaded. Because data is assigned with value, this must run on the main thread.
     */
    private fun sortAndFilterPriceItems() {
        priceItems.clear()
        scenarioPrices.forEach { scenarioPrices ->
            val filteredPriceItems = sortPriceItems(scenarioPrices, scenarioPrices.second.prices.flatMap { it.prices }, false)
            if (filteredPriceItems.isNotEmpty()) {
                this@EvaluationViewModel.priceItems.add(Pair(scenarioPrices.first, filteredPriceItems))
            }

            filters.count = if (filters.isApplied()) priceItems.flatMap { it.second }.size else this@EvaluationViewModel.scenarioPrices.flatMap { it.second.prices }.flatMap { it.prices }.size
            _filterData.postValue(filters)

            _data.value = SuccessDataState(priceItems, filters, false)
            setAdditionalData()
        }
    }

    /**
     * Chooses between the collapsed first-load view and the full view. Collapsing happens only on
     * first load with no filter and the default sort; otherwise every item goes through
     * filterPriceItems and is ordered by filters.sort. A scenario with no templates yields an
     * empty list.
     */
    private fun sortPriceItems(
        scenarioPrices: Pair<SearchParametersSet, ScenarioPrices>,
        allPriceItems: List<PriceItem>,
        isFirstLoad: Boolean
    ): List<PriceItem> {
        val priceItems = mutableListOf<PriceItem>()
        if (scenarioPrices.second.prices.isNotEmpty()) {
            if (isFirstLoad && !filters.isApplied() && filters.sort == EvaluationFilters.Sort.DEFAULT) {
                // Берём только первые 5 позиций и ставим количество следующих, если их больше 5
                priceItems.addAll(getMoreBrandList(scenarioPrices.second.prices))
            } else {
                // Берём все доступные позиции и сортируем
                val itemsCopy = filterPriceItems(allPriceItems)
                // These are the same item objects held in scenarioPrices, so clearing
                // moreBrandCount removes collapse markers that an earlier first-load view set.
                itemsCopy.filter { it.moreBrandCount > 0 }.forEach { it.moreBrandCount = 0}
                when (filters.sort) {
                    // DEFAULT keeps the order returned by the server.
                    EvaluationFilters.Sort.DEFAULT -> { priceItems.addAll(itemsCopy) }
                    EvaluationFilters.Sort.PRICE_UP -> { priceItems.addAll(itemsCopy.sortedBy { it.price }) }
                    EvaluationFilters.Sort.PRICE_DOWN -> { priceItems.addAll(itemsCopy.sortedByDescending { it.price }) }
                    EvaluationFilters.Sort.DELIVERY_TIME -> { priceItems.addAll(itemsCopy.sortedBy { it.deliveryDays }) }
                    // Items with the most stock come first.
                    EvaluationFilters.Sort.AVAILABILITY -> { priceItems.addAll(itemsCopy.sortedByDescending { it.availableAmount }) }
                }
            }
        }
        return priceItems
    }

    /**
     * When no filter is applied the input list is returned as is.
     */
    private fun filterPriceItems(allPriceItems: List<PriceItem>): List<PriceItem> {
        return if (filters.isApplied()) {
            allPriceItems.filter { priceItem ->
                filterPriceItem(priceItem)
            }
        } else {
            allPriceItems
        }
    }

    /**
     * Every active criterion must pass, and the first one that fails returns false; criteria that
     * are not active are skipped.
     */
    private fun filterPriceItem(priceItem: PriceItem): Boolean {
        if (filters.marketingAction) {
            // Проверяем, применён ли фильтр по акции и есть ли она у позиции
            // Пропускаем только те элементы, которые имеют акцию
            val marketingDiscountPercent = priceItem.marketingActionInfo?.marketingDiscountPercent
            // A missing or non-positive discount fails the promotion filter.
            if (marketingDiscountPercent == null || !(marketingDiscountPercent > 0)) {
                return false
            }
        }

        // The brand check runs only when at least one brand is selected, and the item's brand must
        // equal a selected brand name.
        if (filters.brands.any { it.isSelected }) {
            // Проверяем, применён ли фильтр по брендам и есть ли бренд позиции
            // Пропускаем только те элементы, которые имеют выбранный бренд в фильтре
            val brand = priceItem.detailOffer?.detail?.brand
            if (!filters.brands.any { it.isSelected && it.name == brand }) {
                return false
            }
        }

        // An item passes when any of its warehouse ids matches a selected warehouse.
        if (filters.warehouses.any { it.isSelected }) {
            // Проверяем, выбран ли хоть какой-нибудь склад
            // Пропускаем только те позиции, котрые лежат на выбранных складах
            if (!filters.warehouses.any { it.isSelected && priceItem.warehouseIds.contains(it.id) }) {
                return false
            }
        }

        // TODAY keeps only items with zero delivery days; DAY keeps items up to the chosen days,
        // so 3 keeps items with 0 to 3 days.
        if (filters.delivery == EvaluationFilters.Delivery.TODAY) {
            // Чекаем, можно ли доставить сегодня
            // Пропускаем только те, которые можно доставить сегодня
            if (priceItem.deliveryDays != 0) {
                return false
            }
        }
        else if (filters.delivery == EvaluationFilters.Delivery.DAY) {
            // Чекаем, можно ли доставить в выбранном кол-ве дней
            // Пропускаем только те, которые можно доставить в эти дни
            if (priceItem.deliveryDays > filters.deliveryDays) {
                return false
            }
        }

        // NEW and USED are mutually exclusive; any other state lets both kinds through.
        if (filters.state == EvaluationFilters.State.NEW) {
            // Проверяем, применён ли фильтр по состоянию и новая ли позиция
            // Пропускаем только те позиции, которые новые
            if (priceItem.used) {
                return false
            }
        }

        if (filters.state == EvaluationFilters.State.USED) {
            // Проверяем, применён ли фильтр по состоянию и б/у ли позиция
            // Пропускаем только те позиции, которые б/у
            if (!priceItem.used) {
                return false
            }
        }

        // R_100 needs an exact 100.0; the lower levels are inclusive thresholds, so 90.0 passes
        // R_90.
        if (filters.rating == EvaluationFilters.Rating.R_100) {
            // Чекаем, есть ли у позиции рейтинг 100
            // Пропускаем только те, у которых рейтинг 100
            if (priceItem.supplierReliability != 100.0) {
                return false
            }
        }
        else if (filters.rating == EvaluationFilters.Rating.R_90) {
            // Чекаем, больше ли рейтинг 90
            // Пропускаем только те, у которых рейтинг больше или равен 90
            if (priceItem.supplierReliability < 90.0) {
                return false
            }
        }
        else if (filters.rating == EvaluationFilters.Rating.R_80) {
            // Чекаем, больше ли рейтинг 80
            // Пропускаем только те, у которых рейтинг больше или равен 80
            if (priceItem.supplierReliability < 80.0) {
                return false
            }
        }
        else if (filters.rating == EvaluationFilters.Rating.R_70) {
            // Чекаем, больше ли рейтинг 70
            // Пропускаем только те, у которых рейтинг больше или равен 70
            if (priceItem.supplierReliability < 70.0) {
                return false
            }
        }

        // An inverted range, with the chosen minimum above the maximum, rejects every item;
        // otherwise both bounds are inclusive.
        if (filters.priceWasChanged) {
            // Чекаем, корректны ли границы цен
            if (filters.priceMinSelected > filters.priceMaxSelected)
            { return false}

            // Фильтруем позиции по фильтру для цены
            // Пропускаем только те, которые попадают в диапазон выбранных значений
            if ((priceItem.price) < filters.priceMinSelected
                || priceItem.price > filters.priceMaxSelected)
            { return false }
        }

        return true
    }

    /**
     * Keeps at most five items per template, and the fifth stores how many were hidden; eight
     * items give five shown, with moreBrandCount 3 on the fifth. take returns a new list holding
     * the same item objects, so the count is set on the shared item that onClickMoreBrand later
     * finds.
     */
    private fun getMoreBrandList(listDetailPrice: List<DetailPrice>): List<PriceItem> {
        val priceItems = mutableListOf<PriceItem>()
        listDetailPrice.forEach { itemTemplate ->
            if (itemTemplate.prices.size > 5) {
                priceItems.addAll(itemTemplate.prices.take(5).apply { this.last().moreBrandCount = itemTemplate.prices.size - 5 })
            } else {
                priceItems.addAll(itemTemplate.prices)
            }
        }
        return priceItems
    }

    /**
     * Disposing stops the basket and office buses from touching the view model after it is
     * cleared.
     */
    override fun onCleared() {
        basketDisposable.dispose()
        officeDisposable.dispose()
        super.onCleared()
    }

    companion object {
        /**
         * Matched against SearchParametersSet.name to find the requested-article and analogue
         * scenarios.
         */
        private const val NAME_REQUESTED = "Запрошенный артикул"
        private const val NAME_ANALOGUES_FROM_THE_MANUFACTURER = "Аналоги от производителя"
        private const val NAME_RECOMMENDED_ANALOGUES = "Рекомендуемые аналоги"
    }
}
