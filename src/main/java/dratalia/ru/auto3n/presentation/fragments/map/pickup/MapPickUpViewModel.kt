/*
 * Drives a pickup-point map screen. On creation it asks the map network manager for transportation
 * points, keeps only those whose id matches the focused user's service-office delivery point, and
 * turns them into map markers and bottom-sheet content. Screen state reaches the fragment through
 * LiveData fields, while one-shot commands (zoom, move, call, collapse, continue) go through a
 * channel exposed as a Flow. The fragment reports map, GPS and sheet actions back through the
 * public methods and the two sheet listener interfaces, and these switch which bottom sheet is
 * shown.
 */
package dratalia.ru.auto3n.presentation.fragments.map.pickup

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannedString
import android.text.style.TypefaceSpan
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.yandex.mapkit.geometry.Point
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import dratalia.ru.auto3n.Auto3NApplication
import dratalia.ru.auto3n.R
import dratalia.ru.auto3n.modules.app.controllers.managers.MapNetworkManager
import dratalia.ru.auto3n.modules.app.controllers.managers.UsersManager
import dratalia.ru.auto3n.modules.app.models.data.dto.views.shipping_methods.ItemSMDeliveryPointInfo
import dratalia.ru.auto3n.modules.app.models.data.pojo.Delivery
import dratalia.ru.auto3n.modules.app.models.data.pojo.DeliveryPointInfo
import dratalia.ru.auto3n.modules.app.models.data.pojo.initial_data_sets.MapInitialDataSet
import dratalia.ru.auto3n.modules.app.models.data.pojo.shipping_methods.TransportCompany
import dratalia.ru.auto3n.modules.app.models.mappers.FromShippingMethodsToTransportCompanies
import dratalia.ru.auto3n.modules.app.models.mappers.FromTransportCompanyToItemSMInfoMapper
import dratalia.ru.auto3n.modules.app.models.mappers.ToDeliveryPointInfoMapper
import dratalia.ru.auto3n.modules.app.utils.ParserUtil
import dratalia.ru.auto3n.modules.app.utils.ShippingMethodsUtils
import dratalia.ru.auto3n.presentation.fragments.map.pickup.bottomSheet.SheetPickUpInfoHolder
import dratalia.ru.auto3n.presentation.fragments.map.pickup.bottomSheet.SheetPickUpListHolder
import dratalia.ru.auto3n.presentation.fragments.map.pickup.models.MapUiPickUpEvent
import dratalia.ru.auto3n.presentation.fragments.map.pickup.models.PickPointInfo
import dratalia.ru.auto3n.presentation.fragments.map.pickup.models.PickUpInfo
import dratalia.ru.auto3n.presentation.fragments.map.pickup.models.PickUpInfoField
import java.util.Locale

class MapPickUpViewModel(savedStateHandle: SavedStateHandle) : ViewModel(),
    SheetPickUpInfoHolder.SheepPickUpInfoClickListener,
    SheetPickUpListHolder.SheetPickUpListListener {
    /**
     * Read from the saved state under "DATASET". When it is absent the value is -1, which is still
     * passed to getShippingMethods.
     */
    private val dataSetKey: Int = savedStateHandle.get<Int>("DATASET") ?: -1

    private val networkManager: MapNetworkManager = MapNetworkManager(null, null, null)
    private val mapper: FromTransportCompanyToItemSMInfoMapper = FromTransportCompanyToItemSMInfoMapper()

    /**
     * The application context, used for every string resource below, so the view model never holds
     * a screen's context.
     */
    private val context: Context = Auto3NApplication.getContext()

    private val _mapIsReady = MutableLiveData(false)
    val mapIsReady: LiveData<Boolean> = _mapIsReady

    private val _pickUps = MutableLiveData<Set<PickPointInfo>>()
    val pickUps: LiveData<Set<PickPointInfo>> = _pickUps

    private val _pickUpsSheetListVisible = MutableLiveData<Boolean>()
    val pickUpsSheetListVisible: LiveData<Boolean> = _pickUpsSheetListVisible

    private val _pickUpDetailInfo: MutableLiveData<PickUpInfo> = MutableLiveData()
    /**
     * The lambda runs only while something observes this LiveData, once for each new detail value.
     * Each run collapses the detail sheet, hides the list sheet and shows the detail sheet. It
     * refers to a field declared further down, which works because it runs only after
     * construction.
     */
    val pickUpDetailInfo: LiveData<PickUpInfo> = _pickUpDetailInfo.map { input ->
        sendEvent(MapUiPickUpEvent.CollapsePickUpDetail)
        _pickUpsSheetListVisible.value = false
        _pickUpDetailInfoSheetVisible.value = true
        return@map input
    }

    private val _pickUpDetailInfoSheetVisible: MutableLiveData<Boolean> = MutableLiveData()
    val pickUpDetailInfoSheetVisible: LiveData<Boolean> = _pickUpDetailInfoSheetVisible

    private val _isBlackToolbar = MutableLiveData(true)
    val isBlackToolbar: LiveData<Boolean> = _isBlackToolbar

    private val _doActionData = MutableLiveData<String>()
    val doActionData: LiveData<String> = _doActionData

    private val _pointsReady: MutableLiveData<Boolean> = MutableLiveData(false)
    val pointsReady: LiveData<Boolean> = _pointsReady

    private val _isLoading: MutableLiveData<Boolean> = MutableLiveData()
    val isLoading: LiveData<Boolean> = _isLoading

    private val _sheetPickUpList: MutableLiveData<List<PickUpInfo>> = MutableLiveData()
    val sheetPickUpList: LiveData<List<PickUpInfo>> = _sheetPickUpList

    /**
     * A rendezvous channel: each send suspends in its own coroutine until the fragment collects
     * it. receiveAsFlow hands each event to only one collector, so no event is seen twice.
     */
    private val _uiEvents = Channel<MapUiPickUpEvent>()
    val uiEvents: Flow<MapUiPickUpEvent> = _uiEvents.receiveAsFlow()

    init {
        // The callback gets a map from point type to points. For each transport company, the key
        // equal to that company's id selects its points. The break statements leave only the inner
        // key loop, so later companies are still checked and can overwrite what earlier ones
        // published.
        networkManager.startTaskGetTransportationPoints { pointsAll ->
            val shippingMethods = MapInitialDataSet.getInstance()
                .getShippingMethods(dataSetKey)

            val mapper = FromShippingMethodsToTransportCompanies()
            val transportCompanies = mapper.map(shippingMethods)
            val deliveryPointId = UsersManager
                .getInstance()
                .focusedUser
                .serviceOffice
                .deliveryPoint.id

            for (company in transportCompanies) {
                for (type in pointsAll?.keys ?: emptySet()) {
                    // The company id is widened to Long so it can be compared with the map keys.
                    if (type == company.transportCompanyId.toLong()) {
                        val points = pointsAll?.get(type) ?: emptyList()

                        // Only points whose id equals the user's delivery point id survive.
                        // Usually this gives zero or one item, and more only if the list repeats
                        // that id.
                        val itemSMSelfDelivery = points.filterNotNull()
                            .filter { elem -> elem.id == deliveryPointId.toLong() }
                            .map { point -> ToDeliveryPointInfoMapper().map(point) }
                            .map { deliveryPointInfo -> ItemSMDeliveryPointInfo(deliveryPointInfo) }
                        // A company without the point keeps what an earlier company already published.
                        if (itemSMSelfDelivery.isEmpty() && !_pickUps.value.isNullOrEmpty()) break


                        // Published as a set of marker data. An empty result still replaces the
                        // value when nothing was published before.
                        _pickUps.value = itemSMSelfDelivery
                            .map { item ->
                                PickPointInfo(
                                    item.deliveryPoint.id,
                                    item.deliveryPoint.latitude,
                                    item.deliveryPoint.longitude,
                                    item.isOwn
                                )
                            }.toSet()
                        // More than one item opens the list sheet, exactly one opens the detail
                        // sheet, and zero leaves both hidden.
                        _pickUpsSheetListVisible.value = itemSMSelfDelivery.size > 1
                        _pickUpDetailInfoSheetVisible.value = itemSMSelfDelivery.size == 1

                        // Each detail needs a Delivery for the point's method name. The `!!`
                        // throws right here when getDelivery finds none, and this happens outside
                        // the try in getDeliveryString.
                        val details: List<PickUpInfo> = itemSMSelfDelivery.map { item ->
                            val delivery = company.getDelivery(item.deliveryPoint.deliveryMethodName)

                            return@map PickUpInfo(
                                item.deliveryPoint.id,
                                getSMTypeString(item.deliveryPoint, company) ?: "",
                                item.isOwn,
                                item.deliveryPoint,
                                getDeliveryString(delivery!!) ?: "",
                                getPriceString(item.price),
                                company,
                                listOf(
                                    PickUpInfoField.SimpleText(
                                        getDeliverySpannable(delivery)
                                    ),
                                    PickUpInfoField.HintWithText(
                                        "Адрес",
                                        SpannedString.valueOf(item.deliveryPoint.buildAddress())
                                    ),
                                    PickUpInfoField.PhoneButton(
                                        "",
                                        item.deliveryPoint.phone
                                    ),
                                    PickUpInfoField.HintWithText(
                                        "Время работы",
                                        SpannedString.valueOf(item.deliveryPoint.workingHours)
                                    )
                                )
                            )
                        }

                        // A single detail goes straight to the detail LiveData, whose mapping then
                        // switches the sheets as well.
                        if (details.size == 1)
                            _pickUpDetailInfo.value = details.first()
                        else
                            _sheetPickUpList.value = details
                        // The list always receives the details, even when there is one, so
                        // onCloseBsInfoClick and onListItemClick can count them and look them up
                        // by id.
                        _sheetPickUpList.value = details
                        break
                    }
                }
            }
        }
    }

    /**
     * The location service is usable, so the fragment is told to start searching.
     */
    fun gpsReady() {
        sendEvent(MapUiPickUpEvent.StartSearchLocation)
    }

    /**
     * No location is available, so the fragment is asked to request it.
     */
    fun gpsFailed() {
        sendEvent(MapUiPickUpEvent.RequestLocation)
    }

    fun onBackClick() {
        sendEvent(MapUiPickUpEvent.GoToBack(false))
    }

    fun onZoomInClick() {
        sendEvent(MapUiPickUpEvent.ZoomIn)
    }

    fun onZoomOutClick() {
        sendEvent(MapUiPickUpEvent.ZoomOut)
    }

    fun onClusterClick(point: Point) {
        sendEvent(MapUiPickUpEvent.ClusterZoom(point))
    }

    fun clickedToMyLocation() {
        sendEvent(MapUiPickUpEvent.CheckLocationEnable)
    }

    /**
     * A zero in either coordinate counts as no fix. For example, (0.0, 37.6) is ignored and the
     * search keeps running.
     */
    fun loadedLocation(latitude: Double, longitude: Double) {
        if (latitude != 0.0 && longitude != 0.0) {
            sendEvent(MapUiPickUpEvent.MoveToLocation(latitude, longitude))
            sendEvent(MapUiPickUpEvent.StopSearchLocation)
        }
    }

    /**
     * The map reports that it has finished loading, and prepareArea then sets mapIsReady.
     */
    fun mapLoaded() {
        prepareArea()
    }

    private fun prepareArea() {
        _mapIsReady.value = true
    }

    override fun onPhoneClick(phone: String) {
        sendEvent(MapUiPickUpEvent.Call(phone))
    }

    override fun onCloseBsInfoClick() {
        // With several points the detail sheet closes back to the list. With one or none, only the
        // collapse event is sent and the visibility flags stay as they are.
        if ((_sheetPickUpList.value ?: emptyList()).size > 1) {
            sendEvent(MapUiPickUpEvent.CollapsePickUpDetail)
            _pickUpDetailInfoSheetVisible.value = false
            _pickUpsSheetListVisible.value = true
        } else {
            sendEvent(MapUiPickUpEvent.CollapsePickUpDetail)
        }
    }

    override fun onSheetPickUpListenerItemClick(id: Int) {
        onListItemClick(id)
    }

    override fun onSheetPickUpListSateChanged(newState: Int) {
        // The toolbar is black in every state except when the list sheet is fully expanded.
        _isBlackToolbar.value = newState != BottomSheetBehavior.STATE_EXPANDED
    }

    fun onOwnOfficeClick() {

    }

    /**
     * Each call launches a separate coroutine in viewModelScope, so the caller never blocks. Any
     * sends still suspended are cancelled when the view model is cleared.
     */
    private fun sendEvent(event: MapUiPickUpEvent) {
        viewModelScope.launch { _uiEvents.send(event) }
    }

    /**
     * The list collapses before the lookup, so an unknown id still collapses it but leaves the
     * current detail unchanged.
     */
    fun onListItemClick(id: Int) {
        sendEvent(MapUiPickUpEvent.CollapsePickUpList)
        val item = (_sheetPickUpList.value ?: emptyList())
            .firstOrNull { item -> item.id == id } ?: return
        _pickUpDetailInfo.value = item
    }

    /**
     * Works only when a point is selected and otherwise returns without sending anything. The
     * selected company and point are mapped into the item sent on with ContinueOrdered.
     */
    fun onContinueClick() {
        val info: PickUpInfo = _pickUpDetailInfo.value ?: return
        sendEvent(
            MapUiPickUpEvent.ContinueOrdered(
                mapper.map(info.transportCompany, info.deliveryPointInfo)
            )
        )
    }

    /**
     * Once set to true, this flag stays true, because nothing here resets it.
     */
    fun pointsIsReady() {
        _pointsReady.value = true
    }
    /**
     * The ShippingMethodsUtils.isAuto3N check wins first. After that comes the point's delivery
     * method name, then the company name. The result is null only when the method name and the
     * company (or its name) are both null.
     */
    private fun getSMTypeString(
        deliveryPoint: DeliveryPointInfo,
        transportCompany: TransportCompany?
    ): String? {
        if (ShippingMethodsUtils.isAuto3N(deliveryPoint.transportCompanyId)) {
            return context.getString(R.string.string__Auto3N)
        }

        return if (deliveryPoint.deliveryMethodName != null)
            deliveryPoint.deliveryMethodName
        else transportCompany?.transportCompanyName
    }

    /**
     * A negative day count gives a fixed message. Zero and one map to the today and tomorrow
     * strings, and any other count formats delivery.date. On a NullPointerException it returns
     * null, and the caller turns that into an empty string.
     */
    private fun getDeliveryString(delivery: Delivery): String? {
        try {
            val days = delivery.days
            if (days < 0) return "Срок поставки уточняйте у менеджера"
            return when (days) {
                0 -> context.getString(R.string.string__view__product_list_page_fragment__product_item__delivery_today_v2)

                1 -> context.getString(R.string.string__view__product_list_page_fragment__product_item__delivery_tomorrow_v2)

                else -> context.getString(
                    R.string.string__evaluation_adapter__delivery_format_string,
                    delivery.date
                )
            }
        } catch (nullPointerException: NullPointerException) {
            Log.e("MapDeliveryPointsListAdapter", "getPriceString", nullPointerException)
            return null
        }
    }

    /**
     * Works like getDeliveryString, except that today and tomorrow are lowercased and placed into
     * a sentence template. Every other count, negative ones included, takes the date branch.
     */
    private fun getDeliverySpannable(delivery: Delivery): Spannable {
        var text: String
        var deliveryTime = ""
        val days = delivery.days
        when (days) {
            0 -> {
                deliveryTime = context.getString(R.string.string__view__product_list_page_fragment__product_item__delivery_today_v2).lowercase(Locale.getDefault())
                text = context.getString(
                    R.string.string__map_fullscreen_page_fragment__sm_self_delivery_point_info_bs_delivery_time,
                    deliveryTime
                )
            }
            1 -> {
                deliveryTime = context.getString(R.string.string__view__product_list_page_fragment__product_item__delivery_tomorrow_v2).lowercase(Locale.getDefault())
                text = context.getString(
                    R.string.string__map_fullscreen_page_fragment__sm_self_delivery_point_info_bs_delivery_time,
                    deliveryTime
                )
            }
            else -> {
                // The year is shown only when the date falls outside the current year. For
                // example, a date in the same year renders as "dd MMMM".
                val format = if (delivery.isSameYear) "dd MMMM" else "dd MMMM yyyy"
                deliveryTime = ParserUtil.parseDate(delivery.rDate, format)
                text =
                    context.getString(
                        R.string.string__map_fullscreen_page_fragment__sm_self_delivery_point_info_bs_delivery_date,
                        deliveryTime
                    )
            }
        }

        val spannable: Spannable = SpannableString(text)
        val spanTypefaceForValueText =
            TypefaceSpan("sans-serif-medium")
        // The template must contain deliveryTime word for word. Otherwise indexOf returns -1 and
        // setSpan rejects the negative start.
        val index = text.indexOf(deliveryTime)
        // Makes only the time or date part medium weight. For example, if the time starts at index
        // 15 and is 5 characters long, the span covers 15 to 20.
        spannable.setSpan(spanTypefaceForValueText, index, index + deliveryTime.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return spannable
    }

    /**
     * A price of 0 shows the free string, and any other value fills the "from" template. For
     * example, 350 is passed to it as the format argument.
     */
    private fun getPriceString(price: Int): String {
        try {
            return if (price == 0) context.getString(R.string.string__shipping_method_page_fragment__price_free) else context.getString(
                R.string.string__price_from,
                price
            )
        } catch (nullPointerException: NullPointerException) {
            Log.e("MapDeliveryPointsListAdapter", "getPriceString", nullPointerException)
            return "ошибка"
        }
    }
}
