/*
 * Backs a city-picker screen. It builds the list the adapter shows (search field, selected city, a
 * geolocation item, then known cities under letter headers), runs typed and GPS lookups through
 * AddressesRepositoryImpl, and sends one-off UI commands through a buffered channel. Typed text
 * goes through queryFlow, is debounced, and replaces everything after the geolocation item with
 * results; a blank query restores cachedInitialList. A GPS fix starts a dot animation and a
 * neighbor-settlement request, and a single match is applied to tempUser. Saving a city runs
 * changeAddress and then saveNewAddressAndFetchOffices, which copies tempUser's settlement onto
 * the focused user and, outside the evaluation type, fetches and saves a suggested office before
 * sending Exit.
 */
package dratalia.ru.auto3n.presentation.fragments.other.page_locality

import android.location.Location
import android.text.Editable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import dratalia.ru.auto3n.Auto3NApplication
import dratalia.ru.auto3n.R
import dratalia.ru.auto3n.data.repository.addresses.AddressesRepositoryImpl
import dratalia.ru.auto3n.modules.app.controllers.managers.UsersManager
import dratalia.ru.auto3n.modules.app.controllers.pages.BasketPageFragment
import dratalia.ru.auto3n.modules.app.enums.NetError
import dratalia.ru.auto3n.modules.app.models.data.pojo.ServiceOffice
import dratalia.ru.auto3n.modules.app.models.data.pojo.address_components.Settlement
import dratalia.ru.auto3n.modules.app.models.data.pojo.initial_data_sets.RegistrationInitialDataSet
import dratalia.ru.auto3n.modules.app.mvp.bus.office.EventOfficeChanged
import dratalia.ru.auto3n.modules.app.mvp.bus.office.OfficeSubject
import dratalia.ru.auto3n.modules.app.mvp.bus.settlement.EventChanged
import dratalia.ru.auto3n.modules.app.mvp.bus.settlement.SettlementSubject
import dratalia.ru.auto3n.modules.app.mvp.data.merger.AgencyAndPointToOfficeMerger
import dratalia.ru.auto3n.modules.app.mvp.domain.ucase.office.SaveOfficeCase
import dratalia.ru.auto3n.modules.app.mvp.domain.ucase.office.req.RequestOffice
import dratalia.ru.auto3n.modules.app.utils.StateUtil
import dratalia.ru.auto3n.modules.web_service.model.dto.address.response.settlement.SettlementItemDTO
import dratalia.ru.auto3n.modules.web_service.model.dto.address.response.settlement.SettlementsListResponseDTO
import dratalia.ru.auto3n.modules.web_service.model.dto.client_profile.edit_address.request.EditClientAddressRequestDTO
import dratalia.ru.auto3n.presentation.fragments.other.page_locality.adapters.OtherPageLocalityAdapter
import dratalia.ru.auto3n.presentation.fragments.other.page_locality.models.ItemLocation
import dratalia.ru.auto3n.presentation.fragments.other.page_locality.models.ItemLocationCity
import dratalia.ru.auto3n.presentation.fragments.other.page_locality.models.ItemLocationDefine
import dratalia.ru.auto3n.presentation.fragments.other.page_locality.models.ItemLocationLetter
import dratalia.ru.auto3n.presentation.fragments.other.page_locality.models.ItemLocationSearchField
import dratalia.ru.auto3n.presentation.fragments.other.page_locality.models.ItemLocationSpace
import dratalia.ru.auto3n.presentation.mapper.locality.ServiceOfficeMapper
import dratalia.ru.auto3n.presentation.mapper.locality.SettlementMapper

/**
 * Also acts as the adapter's click listener, so list clicks arrive here directly. The UI state
 * shared by every path is the single _locationsList value, which each helper copies, edits by item
 * type and posts back.
 */
@OptIn(ExperimentalCoroutinesApi::class, FlowPreview::class)
class OtherPageLocalityViewModel(savedStateHandle: SavedStateHandle) : ViewModel(),
    OtherPageLocalityAdapter.ItemClickListener {

    /**
     * When the saved state has no FRAGMENT_TYPE argument, Integer.MAX_VALUE is passed to
     * FragmentTypes.byInt. The result decides whether changeAddress skips the server call, which
     * settlement setInitialList shows, and whether the office step runs.
     */
    private val fragmentType: FragmentTypes =
        FragmentTypes.byInt(
            savedStateHandle.get<Int>("FRAGMENT_TYPE")
                ?: Integer.MAX_VALUE
        )

    internal val repository =
        AddressesRepositoryImpl()

    internal val settlementMapper =
        SettlementMapper()

    private val serviceOfficeMapper =
        ServiceOfficeMapper()

    private val dispatcherIo = Dispatchers.IO

    /**
     * Holds the result of clone() on the focused user, taken on first access. City choices are
     * written here first, and only saveNewAddressAndFetchOffices copies its settlement back to the
     * focused user.
     */
    private val tempUser by lazy { UsersManager.getInstance().focusedUser.clone() }

    /**
     * Together with longitude, this is set only in setNearAddressBySettlement from the suggested
     * office's delivery point, falling back to 0.0. That method then reads both values back to
     * decide on a geo search.
     */
    private var latitude: Double? = null

    private var longitude: Double? = null

    /**
     * False only while a GPS lookup animates, from startProgressAnimation until a timeout, a click
     * or a single geo match. The animation loop and sendHttpRequest both read it, so setting it to
     * true stops them.
     */
    private var isCityDefined: Boolean = true

    /**
     * Snapshot of the last full list built by updateSelectedSettlement, which resetToBaseState
     * shows again when the query is cleared.
     */
    private val cachedInitialList: MutableList<ItemLocation> = mutableListOf()

    /**
     * Job of the dot-animation loop. handleSearchedLocation cancels it when geo results arrive,
     * and its completion handler then resets the geolocation item.
     */
    private var searchTimer: Job? = null

    /**
     * Set once the user's settlement has been saved. When an office response arrives later,
     * setNearAddressBySettlement saves that office instead of adopting the office's settlement.
     */
    private var isSettlementUpdated = false

    private var isSuggestedOfficeUpdated = false

    /**
     * The known settlements from loadInitialList, kept so that updateSelectedSettlement can
     * rebuild the grouped list whenever the selected city changes.
     */
    private var settlements = emptyList<Settlement>()

    private val _locationsList = MutableLiveData<List<ItemLocation>>()

    /**
     * City items flagged ignore stay in _locationsList but never reach the adapter. Index lookups
     * in the helpers therefore work on the unfiltered list.
     */
    val locationList: LiveData<List<ItemLocation>> = _locationsList.map { value ->
        value.filterNot {
            it is ItemLocationCity && it.ignore
        }
    }

    private val _progressBarVisible = MutableLiveData<Boolean>()
    val progressBarVisible: LiveData<Boolean> get() = _progressBarVisible

    /**
     * The channel is buffered, so trySend keeps events sent while the collector is not waiting in
     * receive, up to the buffer capacity.
     */
    private val actionSender = Channel<Event>(Channel.BUFFERED)
    /**
     * receiveAsFlow consumes each event once, so an event reaches only one collector and is not
     * replayed on resubscription.
     */
    val actionReceiver = actionSender.receiveAsFlow()

    /**
     * Holds the search text. A StateFlow drops an assignment equal to its current value, which is
     * why repeatRequest passes through an empty string first.
     */
    private val queryFlow: MutableStateFlow<String> =
        MutableStateFlow("")

    init {
        // Starts the known-settlements request before the search pipeline is built. The pipeline's
        // first debounced value is the initial empty string, so resetToBaseState also runs about
        // 1000 ms after creation.
        loadInitialList()
        // The search runs 1000 ms after typing stops, and flatMapLatest cancels the request for an
        // older query. A failed request is caught inside flatMapLatest, so later queries still
        // reach the search.
        queryFlow
            .debounce(STRING_SEARCH_DEBOUNCE_TIME)
            .onEach {
                // A cleared or whitespace-only query shows the cached base list again and is then
                // filtered out, so no request is sent for it.
                if (it.isBlank()) resetToBaseState()
            }
            .filter { it.isNotBlank() }
            .flatMapLatest { query ->
                repository.getSettlements(query, 0, Int.MAX_VALUE).onStart {
                    // Shows the spinner inside the search-field item for each new query's request.
                    handleSearchFieldIsLoading(true)
                }.catch {
                    // Hides the spinner and reports the failure. The inner flow then just ends, so
                    // the outer collection keeps running.
                    handleSearchFieldIsLoading(false)
                    actionSender.trySend(
                        Event.SearchError(
                            "Ошибка поиска"
                        )
                    )
                }
            }
            .onEach { settlementsDTO ->
                setSettlementsByUserQuery(settlementsDTO)
                // The spinner is hidden only after the results have replaced the list items.
                handleSearchFieldIsLoading(false)
            }
            .catch {
                // Reached only by exceptions thrown outside the inner request flow, such as in
                // setSettlementsByUserQuery. After this the collection has finished.
                actionSender.trySend(
                    Event.SearchError(
                        "Ошибка поиска"
                    )
                )
            }.launchIn(
                viewModelScope
            )
    }

    //region SEARCH QUERIES
    fun loadInitialList(): Job =
        repository.getKnownSettlements()
            .onStart {
                _progressBarVisible.postValue(true)
                actionSender.trySend(
                    Event.ErrorState(
                        false
                    )
                )
            }.map { response ->
                response.all.map { settlementMapper.map(it) }
            }.onEach(::setInitialList)
            .onCompletion {
                // onCompletion sits above catch, so the progress bar is hidden on success and on
                // failure alike.
                _progressBarVisible.postValue(false)
            }.catch {
                // A failure sends a search error toast and also switches the page into its error
                // state.
                actionSender.trySend(Event.SearchError("Ошибка поиска"))
                actionSender.trySend(Event.ErrorState(true))
            }.launchIn(
                viewModelScope
            )

    /**
     * A one-off search that does not use the debounce or the cancellation of queryFlow. Its
     * spinner is switched off in onCompletion, whether or not the request succeeds.
     */
    fun getSettlements(query: String) =
        repository.getSettlements(query, 0, Int.MAX_VALUE)
            .onStart {
                handleSearchFieldIsLoading(true)
            }.onEach {
                setSettlementsByUserQuery(it)
            }.onCompletion {
                handleSearchFieldIsLoading(false)
            }.catch {
                actionSender.trySend(Event.SearchError("Ошибка поиска"))
            }.launchIn(viewModelScope)

    /**
     * Смена адреса (региона) до этапа обновления адреса офиса(точки)
     */
    fun changeAddress(settlement: Settlement) {
        // For the INITIAL type no server update is made, and the settlement last written to
        // tempUser, by updateUserBySettlement, is saved directly.
        if (fragmentType == FragmentTypes.INITIAL) {
            saveNewAddressAndFetchOffices(settlement.id.toLong())
            return
        }
        repository.changeAddress(
            EditClientAddressRequestDTO(
                settlement = settlement.id.toString()
            )
        ).onStart {
            _progressBarVisible.postValue(true)
            // tempUser gets the new settlement before the request runs, so it keeps that value
            // even if the request fails.
            tempUser.settlement = settlement
        }.onEach {
            // Runs only after the server accepts the change, then moves on to the local save and
            // the office lookup.
            saveNewAddressAndFetchOffices(settlement.id.toLong())
        }.onCompletion {
            _progressBarVisible.postValue(false)
        }.catch {
            // NetError.byString maps the exception message to an error kind, and invalidSearch
            // turns that kind into a toast.
            invalidSearch(NetError.byString(it.message))
        }.launchIn(
            viewModelScope
        )
    }

    /**
     * Сброс к исходному состоянию
     */
    private fun resetToBaseState() {
        // Assigned with setValue, so this must run on the main thread. The pipeline runs in
        // viewModelScope on the main dispatcher.
        _locationsList.value = cachedInitialList
    }
    //endregion SEARCH QUERIES

    //region DEFINE GPS REGION

    /**
     * Метод вызывается после получения геопозиции; null означает, что геопозицию получить не удалось
     */
    fun updateLocationByFused(location: Location?) {
        // A missing fix ends any pending lookup state and only shows the location toast.
        if (location == null) {
            isCityDefined = true
            actionSender.trySend(Event.ShowLocationToast)
            return
        }
        // This order matters. startProgressAnimation sets isCityDefined to false, and
        // sendHttpRequest sends nothing while it is true.
        startProgressAnimation()
        sendHttpRequest(location.latitude, location.longitude)
        // Advances the dots once at once, without waiting for the loop's first 500 ms delay.
        changeDotsProgressDefineAnimation()
    }

    /**
     * Handles a failure to get a location the same way as a null fix. The throwable is not
     * inspected.
     */
    fun invalidLocationByFused(throwable: Throwable) {
        isCityDefined = true
        actionSender.trySend(Event.ShowLocationToast)
    }

    /**
     * Runs the current query through the pipeline again by clearing it first, because an equal
     * value would not be emitted.
     */
    fun repeatRequest() {
        val value = queryFlow.value
        queryFlow.value = ""
        queryFlow.value = value
    }

    fun onQueryChanged(query: Editable?) {
        // Null and blank input both become an empty string, which the pipeline treats as a reset.
        queryFlow.value = if (!query.isNullOrBlank()) query.toString() else ""
    }

    /**
     *  Обновляет специальный элемент, показывающий анимацию загрузки, если предыдущая анимация завершена.
     */
    private fun startProgressAnimation() {
        // Launched in a new Main scope, not viewModelScope. Fifteen steps of 500 ms give about 7.5
        // s, and on step 14 the lookup counts as timed out and the toast is sent. When
        // isCityDefined turns true, the remaining steps hit continue before delay, so the loop
        // ends at once. stopProgressDefineAnimation runs after the loop and again through
        // invokeOnCompletion, which also covers cancellation by handleSearchedLocation.
        isCityDefined = false
        searchTimer = CoroutineScope(Dispatchers.Main).launch {
            for (i in 0..14) {
                if (isCityDefined) continue
                delay(500L)
                changeDotsProgressDefineAnimation()
                if (i == 14) {
                    isCityDefined = true
                    actionSender.trySend(Event.ShowLocationToast)
                }
            }
            stopProgressDefineAnimation()
        }.apply { invokeOnCompletion { stopProgressDefineAnimation() } }
    }

    /**
     * Устанавливает финальное состояние элемента, завершая таким образом анимацию загрузки.
     * Останавливает анимацию элемента ItemLocationDefine в списке.
     */
    private fun stopProgressDefineAnimation() {
        // Finds the geolocation item by type and puts back a stopped item with zero dots. If the
        // list has no such item, indexOfFirst returns -1 and nothing changes.
        val currentList = _locationsList.value.orEmpty().toMutableList()
        val itemIndex = currentList.indexOfFirst { it is ItemLocationDefine }
        if (itemIndex !in currentList.indices) return
        currentList[itemIndex] = ItemLocationDefine(false, 0)
        _locationsList.postValue(currentList)
    }

    /**
     * Изменяет количество точек в отображаемом индикаторе прогресса.
     */
    private fun changeDotsProgressDefineAnimation() {
        val currentList = _locationsList.value.orEmpty().toMutableList()
        val itemIndex = currentList.indexOfFirst { it is ItemLocationDefine }
        if (itemIndex !in currentList.indices) return
        val currentItem = currentList[itemIndex] as ItemLocationDefine
        // The dot count cycles through 0, 1, 2, 3 and back to 0. For example, 2 becomes 3, and 3
        // becomes 0.
        val newDotsCount = if (currentItem.dotsCount < 3) currentItem.dotsCount + 1 else 0
        currentList[itemIndex] =
            currentItem.copy(isInProgress = true, dotsCount = newDotsCount)
        _locationsList.postValue(currentList)
    }
    //endregion DEFINE GPS REGION

    //region EVENTS
    override fun onDefineLocationClick() {
        actionSender.trySend(Event.RequestUserLocation)
    }

    /**
     * Клик по элементу с выбором города
     */
    override fun onCityClick(data: Settlement) {
        // Setting the flag stops any running GPS animation. The city is staged on tempUser, the
        // list is rebuilt with it at the top, and the UI is told the chosen location.
        isCityDefined = true
        updateUserBySettlement(data)
        updateSelectedSettlement(data)
        actionSender.trySend(Event.SetLocation(data))
    }

    /**
     * Обработка клика по кнопке "Показать все"
     */
    override fun onShowAllClick() {
        actionSender.trySend(Event.ShowAllButtonClick)
    }
    //endregion EVENTS

    //region PRIVATE METHODS
    /**
     *  Если координаты заданы и город ещё не определён, запускает поиск города по этим координатам.
     */
    private fun sendHttpRequest(latitude: Double?, longitude: Double?) {
        // A coordinate of 0.0 counts as missing. The request also needs isCityDefined to be false,
        // which only startProgressAnimation sets.
        if (
            latitude != null && latitude != 0.0 &&
            longitude != null && longitude != 0.0 &&
            !isCityDefined
        ) {
            searchCityByUserLocation(latitude, longitude)
        }
    }

    /**
     * Обновляет специальный элемент, показывающий выбранный в данный момент город, и обновляет список городов.
     */
    private fun updateSelectedSettlement(data: Settlement?) {
        // Builds the list in a fixed order: search field, the selected city if any, the
        // geolocation item, then letter headers with their cities. refreshAutocompleteList relies
        // on the geolocation item sitting right before the replaceable part.
        val list = mutableListOf<ItemLocation>()
        list.add(0, ItemLocationSearchField())

        data?.let {
            // An id of zero or less is replaced by Settlement.getDefault() in the list, and that
            // default is also cached for the shipping-methods page.
            if (it.id <= 0) {
                StateUtil.cachedForShippingMethodsSettlement = Settlement.getDefault()
                list.add(ItemLocationCity(Settlement.getDefault()))
            } else {
                list.add(ItemLocationCity(it))
            }
        }

        list.add(ItemLocationDefine())

        // groupBy keeps the order in which first letters appear. For names Abakan, Anapa, Barnaul
        // the list gets header A with two cities, then header B with Barnaul.
        this.settlements.groupBy { it.name.first() }.forEach { (letter, locations) ->
            val letterText = letter.toString()
            list.add(ItemLocationLetter(letterText))
            // The selected city is left out of its letter group because it is already shown at the
            // top. The check uses data's own id, even when the default was shown in its place.
            list.addAll(locations.filterNot { data != null && it.id == data.id }
                .map { ItemLocationCity(it) })
        }

        // The cache is refreshed on every rebuild, so a cleared query restores the latest
        // selection.
        cachedInitialList.clear()
        cachedInitialList.addAll(list)
        _locationsList.postValue(list)
    }

    internal fun setInitialList(settlements: List<Settlement>) {
        this.settlements = settlements
        val list = mutableListOf<ItemLocation>()
        list.add(0, ItemLocationSearchField())
        // For SHIPPING_METHODS, the settlement cached in StateUtil is shown first, with the
        // focused user's settlement as a fallback. Every other type uses the focused user's
        // settlement.
        val defaultForShipping =
            if (fragmentType == FragmentTypes.SHIPPING_METHODS) {
                StateUtil.cachedForShippingMethodsSettlement
                    ?: UsersManager.getInstance().focusedUser.settlement
            } else {
                UsersManager.getInstance().focusedUser.settlement
            }
        updateSelectedSettlement(defaultForShipping)
    }

    /**
     * @param latitude широта
     * @param longitude долгота
     */
    private fun searchCityByUserLocation(latitude: Double, longitude: Double) {
        // Its results go to handleSearchedLocation, which also cancels the animation timer.
        // Failures become toasts through invalidSearch.
        repository.getNeighborSettlementsByGeo(latitude, longitude)
            .onEach {
                handleSearchedLocation(it.data)
            }.catch {
                invalidSearch(NetError.byString(it.message))
            }.launchIn(viewModelScope)
    }

    /**
     * Смена адреса
     * (с последующим ПОЛНЫМ сбросом к состоянию адреса ПОЛЬЗОВАТЕЛЯ по умолчанию
     * и ПОЛНЫМ сбросом адреса ПУНКТА САМОВЫВОЗА)
     */
    private fun saveNewAddressAndFetchOffices(id: Long) {
        // Tells the UI to clear page states, then marks the basket page for reload.
        actionSender.trySend(Event.ClearPagesStates)
        BasketPageFragment.setRequiredReload(true)
        val newSettlement = UsersManager.getInstance().focusedUser.settlement
        // When the focused user already has a settlement that differs from the staged one, street,
        // house and apartment are cleared on both the focused user and the buffered user data, so
        // the old street does not carry over to the new city.
        if (newSettlement != null && newSettlement != tempUser.settlement) {
            UsersManager.getInstance().focusedUser.run {
                street = null
                house = null
                apartment = null
            }
            StateUtil.bufferUserData?.run {
                street = null
                house = null
                apartment = null
            }
        }
        // Only here does the staged settlement reach the focused user and the buffered data.
        UsersManager.getInstance().focusedUser.settlement = tempUser.settlement
        StateUtil.bufferUserData?.settlement = tempUser.settlement
        BasketPageFragment.setRequiredReload(true)
        // With this set, the next office response is saved and ends the page, instead of being
        // used to pick a city.
        isSettlementUpdated = true
        // todo Этот блок if нужен для EvaluationFragment
        if (fragmentType == FragmentTypes.FROM_EVALUATION) {
            actionSender.trySend(Event.CityChanged)
            // This type notifies the office bus and stops before any office request.
            OfficeSubject.bus.onNext(EventOfficeChanged)
            return
        }
        getSuggestedServiceOffice(id)
    }

    private fun invalidSearch(errorState: NetError) {
        // Only ADDRESS_NOT_FOUND gets its own message. Every other NetError shows the generic
        // error toast.
        when (errorState) {
            NetError.ADDRESS_NOT_FOUND -> {
                actionSender.trySend(
                    Event.ShowInvaledToast(R.string.string__error_toasts__locality_address_not_found)
                )
            }

            else -> {
                actionSender.trySend(Event.ShowErrorToast)
            }
        }
    }

    private fun getSuggestedServiceOffice(id: Long) {
        // Requests offices for the given settlement id, with the first two arguments null. The
        // response is mapped to a ServiceOffice and then handled by setNearAddressBySettlement.
        repository.getAvailableListOffices(null, null, id)
            .onStart {
                _progressBarVisible.postValue(true)
            }
            .map { serviceOfficeMapper.map(it) }
            .onEach {
                setNearAddressBySettlement(it)
            }.onCompletion {
                _progressBarVisible.postValue(false)
            }.catch {
                invalidSearch(NetError.byString(it.message))
            }
            .launchIn(
                viewModelScope
            )
    }

    private fun setSettlementsByUserQuery(settlements: SettlementsListResponseDTO) {
        // Reads the query current at the time the results arrive. generatePrediction uses it to
        // fill predictionL on each result item.
        val value = queryFlow.value

        val settlementsList =
            settlements.data.map {
                val settlement = settlementMapper.map(it)
                ItemLocationCity(settlement).apply {
                    predictionL = settlement.generatePrediction(value)
                }
            }
        // A spacer item leads the results.
        val newList = listOf(ItemLocationSpace()) + settlementsList

        refreshAutocompleteList(newList)
    }

    /**
     * С учетом наличия специального элемента, показывающего анимацию загрузки, обновляет
     * основной список с городами.
     * @param itemsList Список
     */
    private fun refreshAutocompleteList(itemsList: List<ItemLocation>) {
        // Keeps everything up to and including the geolocation item and replaces the rest. For
        // example, [search, city, define, A, Anapa] becomes [search, city, define, space,
        // results…]. Without a geolocation item the index is -1, take(0) is empty, and only the
        // new items remain.
        val currentList = _locationsList.value.orEmpty().toMutableList()

        // Находим индекс элемента "ItemLocationDefine"
        val itemIndex = currentList.indexOfFirst { it is ItemLocationDefine }

        // Обновляем список, используя индекс
        val newList =
            listOf<List<ItemLocation>>(
                currentList.take(itemIndex + 1),
                itemsList
            ).flatten()
        // Set with setValue, so it must run on the main thread.
        _locationsList.value = newList

        actionSender.trySend(Event.RefreshAutoCompleteList)
    }

    /**
     * Если полученный адрес относится к нескольким городам - генерирует событие для отображения диалогового
     * окна выбора пользователем адреса. Если найден только 1 адрес - инициирует его немедленную установку.
     * @param data Список городов (адресов).
     */
    private fun handleSearchedLocation(data: List<SettlementItemDTO>) {
        // Cancelling the timer runs its completion handler, which resets the geolocation item.
        searchTimer?.cancel()

        // Several matches go to a dialog, and exactly one is applied at once. An empty list sends
        // no event, and isCityDefined stays as it was.
        if (data.size > 1) {
            actionSender.trySend(
                Event.ShowSettlementsAlert(
                    data.map {
                        settlementMapper.map(it)
                    }
                )
            )
        } else if (data.size == 1) {
            isCityDefined = true
            val settlement = settlementMapper.map(data[0])
            updateUserBySettlement(settlement)
            actionSender.trySend(Event.SetLocation(settlement))
        }
    }

    /**
     * @param data Ближайший к пользователю Адрес.
     */
    private fun setNearAddressBySettlement(data: ServiceOffice) {
        // Every response stores the office in RegistrationInitialDataSet and on the focused user,
        // and keeps its delivery-point coordinates, with 0.0 when there is no delivery point.
        isSuggestedOfficeUpdated = true
        this.latitude = data.deliveryPoint?.latitude ?: 0.0
        this.longitude = data.deliveryPoint?.longitude ?: 0.0
        RegistrationInitialDataSet.getInstance().serviceOffice = data
        UsersManager.getInstance().focusedUser.suggestedServiceOffice = data
        if (isSettlementUpdated) {
            // Once the settlement has been saved, the office is saved too. The point id becomes 0
            // when the office has no delivery point.
            saveNearOffice(
                data.officeId,
                data.deliveryPoint?.id?.toLong() ?: 0L
            )
        } else {
            // If no settlement has been saved yet, the office's own settlement becomes the chosen
            // city.
            if (data.settlement != null) {
                isCityDefined = true
                updateUserBySettlement(data.settlement!!)
                actionSender.trySend(Event.SetLocation(data.settlement!!))
            } else {
                // If the office has no settlement, the coordinates stored just above are used for
                // a geo search, unless either one is 0.0.
                val latitudeLocal = latitude
                val longitudeLocal = longitude

                if (
                    latitudeLocal != null && longitudeLocal != null &&
                    latitudeLocal != 0.0 && longitudeLocal != 0.0
                ) {
                    searchCityByUserLocation(latitudeLocal, longitudeLocal)
                } else {
                    // With no usable coordinates, an UNDEFINED error is reported, which
                    // invalidSearch shows as the generic error toast.
                    invalidSearch(NetError.UNDEFINED)
                }
            }
        }
    }
    //endregion

    //region TODO REFACTOR
    private fun saveNearOffice(officeId: Long, pointId: Long) {
        // An RxJava use case that runs on the io scheduler and reports on the main thread.
        val soc = SaveOfficeCase(
            Schedulers.io(),
            AndroidSchedulers.mainThread(),
            AgencyAndPointToOfficeMerger(),
            Auto3NApplication.webRepo,
            Auto3NApplication.fileRepo
        )
        // Reads the settlement that saveNewAddressAndFetchOffices has just copied from tempUser.
        val settlementId = UsersManager.getInstance().focusedUser.settlement.id
        soc.set(RequestOffice(officeId, pointId, settlementId.toLong()))
        // Both callbacks do the same thing: they notify the settlement bus, close the page and set
        // the refresh flag. So the page exits whatever the save result is.
        soc.execute({
            SettlementSubject.bus.onNext(EventChanged)
            actionSender.trySend(Event.Exit)
            StateUtil.specialScenarioWithRefresh = true
        }, {
            SettlementSubject.bus.onNext(EventChanged)
            actionSender.trySend(Event.Exit)
            StateUtil.specialScenarioWithRefresh = true
        })
    }
    //endregion TODO REFACTOR

    internal fun handleSearchFieldIsLoading(value: Boolean) {
        // Swaps the search-field item for a copy with the new loading flag. If the item is
        // missing, nothing changes. postValue lets this run from any thread.
        val currentList = _locationsList.value.orEmpty().toMutableList()
        val itemIndex = currentList.indexOfFirst { it is ItemLocationSearchField }

        if (itemIndex !in currentList.indices) return

        (currentList[itemIndex] as ItemLocationSearchField).run {
            currentList[itemIndex] = copy(isLoading = value)
            _locationsList.postValue(currentList)
        }
    }

    companion object {
        /**
         * The time the query must stay unchanged before a search request starts.
         */
        private const val STRING_SEARCH_DEBOUNCE_TIME = 1000L//milliseconds
    }

    private fun updateUserBySettlement(data: Settlement) {
        // Stages the city on tempUser and clears its new region, area, street and house fields.
        // The focused user is not touched here.
        tempUser.setmNewRegion(null)
        tempUser.setmNewArea(null)
        tempUser.settlement = data
        tempUser.setmNewStreet(null)
        tempUser.setmNewHouse(null)
    }
}
