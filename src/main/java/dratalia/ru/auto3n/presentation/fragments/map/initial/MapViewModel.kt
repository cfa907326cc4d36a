/*
 * Drives a map screen for choosing an office: it loads offices, map points and coordinates through
 * RequestPointsCase and exposes them, plus sheet, toolbar and selection state, as LiveData for the
 * fragment. One-time commands such as camera moves, calls and navigation go through a Channel
 * exposed as a Flow instead. Marker and list clicks look the office up in the cached load result
 * and publish a previous/current MapOffice pair so the view can restyle both markers. mapLoaded
 * must succeed first, because every handler that reads cacheOffices returns early while it is
 * null. The fragment must register markers through addMapObject before onListItemClick can match
 * them.
 */
package dratalia.ru.auto3n.presentation.fragments.map.initial

import android.util.Log
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.yandex.mapkit.geometry.BoundingBox
import com.yandex.mapkit.map.MapObject
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import dratalia.ru.auto3n.Auto3NApplication
import dratalia.ru.auto3n.R
import dratalia.ru.auto3n.domain.entity.map.MapOffice
import dratalia.ru.auto3n.modules.app.controllers.managers.UsersManager
import dratalia.ru.auto3n.modules.app.controllers.pages.BasketPageFragment
import dratalia.ru.auto3n.modules.app.mvp.bus.office.EventOfficeChanged
import dratalia.ru.auto3n.modules.app.mvp.bus.office.OfficeSubject
import dratalia.ru.auto3n.modules.app.mvp.data.mapper.ToMapPointFromOfficeMapper
import dratalia.ru.auto3n.modules.app.mvp.data.mapper.ToOfficesFromTransportationPointMapper
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.ESettlement
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.map.EMapPoint
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.office.EOffice
import dratalia.ru.auto3n.modules.app.mvp.domain.ucase.office.GetOfficeByIdCase
import dratalia.ru.auto3n.modules.app.mvp.domain.ucase.office.RequestPointsCase
import dratalia.ru.auto3n.modules.app.mvp.domain.ucase.office.req.RequestOffice
import dratalia.ru.auto3n.modules.app.mvp.domain.ucase.office.req.RequestPointsAsPricing
import dratalia.ru.auto3n.modules.app.mvp.presentation.model.location.EmptyLocation
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.gmap.GMapDataset
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.gmap.GMapPointRegistrationDataset
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.gmap.adapter.offices.item.ItemOffice
import dratalia.ru.auto3n.presentation.fragments.map.models.MapUiEvent

/**
 * Takes a SavedStateHandle, so it has to be created through a factory that supplies one.
 */
class MapViewModel(
    savedStateHandle: SavedStateHandle
) : ViewModel() {

    /**
     * Read from the saved state under the key "DATASET"; when it is absent, both flags below are
     * false.
     */
    private val dataSet: GMapDataset? = savedStateHandle["DATASET"]
    /**
     * Both flags are read only from a GMapPointRegistrationDataset; any other dataset type gives
     * false.
     */
    private val isLegalEntity = if (dataSet is GMapPointRegistrationDataset) dataSet.isLegalEntity else false
    private val isFromReg = if (dataSet is GMapPointRegistrationDataset) dataSet.isFromRegistration else false

    /**
     * The callbacks passed to execute assign LiveData.value, which is allowed only on the main
     * thread, so they rely on the scheduler passed as main.
     */
    private val ucReqPoints = RequestPointsCase(
            back = Schedulers.io(),
            main = AndroidSchedulers.mainThread(),
            mapperToMapPoint = ToMapPointFromOfficeMapper(),
            mapperToOffices = ToOfficesFromTransportationPointMapper(),
            web = Auto3NApplication.webRepo,
            file = Auto3NApplication.fileRepo
    )
    private val changeOfficeUseCase = GetOfficeByIdCase(
            back = Schedulers.io(),
            main = AndroidSchedulers.mainThread(),
            web = Auto3NApplication.webRepo,
            file = Auto3NApplication.fileRepo
    )

    /**
     * Stays false until the first successful load in mapLoaded; a failed load leaves it false.
     */
    private val _mapIsReady = MutableLiveData(false)
    val mapIsReady: LiveData<Boolean> = _mapIsReady

    private val _cacheOffices = MutableLiveData<CacheOffices>()

    val cacheOffices: LiveData<CacheOffices> = _cacheOffices

    private val _sheetChildAsAloneOffice = MutableLiveData<EOffice>()
    val sheetChildAsAloneOffice: LiveData<EOffice> = _sheetChildAsAloneOffice

    private val _sheetChildAsOffice = MutableLiveData<EOffice>()
    val sheetChildAsOffice: LiveData<EOffice> = _sheetChildAsOffice

    private val _sheetListAsOffices = MutableLiveData<List<EOffice>>()
    val sheetListAsOffices: LiveData<List<EOffice>> = _sheetListAsOffices

    // toolbar data these include Title resource and ImageView resource for Back Button
    private val _toolbarData = MutableLiveData(ToolbarData())
    val toolbarData: LiveData<ToolbarData> = _toolbarData

    private val _continueButtonVisible = MutableLiveData<Boolean>()
    val continueButtonVisible: LiveData<Boolean> = _continueButtonVisible


    private val _doActionData = MutableLiveData<String>()
    val doActionData: LiveData<String> = _doActionData

    /**
     * Becomes true only when the fragment calls pointsIsReady.
     */
    private val _pointsReady = MutableLiveData(false)
    val pointsReady: LiveData<Boolean> = _pointsReady

    private val _selectedOffice = MutableLiveData<EOffice>()
    val selectedOffice: LiveData<EOffice> = _selectedOffice

    /**
     * First is the previously selected marker and second the newly selected one; either can be
     * null, for example after sheetChildHid the second is null.
     */
    private val _updateMapObject = MutableLiveData<Pair<MapOffice?, MapOffice?>>()
    val updateMapObject: LiveData<Pair<MapOffice?, MapOffice?>> = _updateMapObject


    private val _isLoading = MutableLiveData<Boolean>()
    val isLoading: LiveData<Boolean> = _isLoading

    /**
     * A default Channel has no buffer, so send suspends until a collector takes the event, and
     * receiveAsFlow hands each event to one collector only, unlike LiveData, which replays its
     * last value.
     */
    private val _uiEvents = Channel<MapUiEvent>()
    val uiEvents: Flow<MapUiEvent> = _uiEvents.receiveAsFlow()


    // map objects grouped by mapPoint
    private var mapObjects = mutableMapOf<EMapPoint, MapObject>()

    //selected MapOffice
    private var selectedMapOffice: MapOffice? = null

    //До выпадения bs_child
    private var previousMapOffice: MapOffice? = null


    fun gpsReady() {
        sendEvent(MapUiEvent.StartSearchLocation)
    }

    fun gpsFailed() {
        sendEvent(MapUiEvent.RequestLocation)
    }

    fun onZoomInClick() {
        sendEvent(MapUiEvent.ZoomIn)
    }

    fun onZoomOutClick() {
        sendEvent(MapUiEvent.ZoomOut)
    }

    fun onClusterClick(boundingBox: BoundingBox) {
        sendEvent(MapUiEvent.ClusterZoom(boundingBox))
    }


    // зажал кнопку, запрашиваю разрешение или включаем функцию
    fun clickedToMyLocation() {
        sendEvent(MapUiEvent.CheckLocationEnable)
    }

    // перемещение к полученной локации, если координаты ненулевые
    fun loadedLocation(latitude: Double, longitude: Double){
        // Zero in either coordinate counts as no fix, so a real point such as (55.7, 0.0) is
        // skipped as well.
        if (latitude != 0.0 && longitude != 0.0) {
            sendEvent(MapUiEvent.MoveToLocation(latitude, longitude))
            // Searching stops only after a move has been sent, so a zero fix keeps the search
            // running.
            sendEvent(MapUiEvent.StopSearchLocation)
        }
    }


    // загрузка карты
    // получаем списки offices, mapPoints, coordinates
    fun mapLoaded() {
        ucReqPoints.set(RequestPointsAsPricing(EmptyLocation(), "", ""))
        // execute takes a success and an error callback; on error the result is only logged.
        ucReqPoints.execute({ res ->
            _mapIsReady.value = true
            // Clearing the registered markers before the new cache is published keeps
            // onListItemClick from matching markers of an earlier load; the fragment registers
            // them again through addMapObject.
            mapObjects.clear()
            _cacheOffices.value = CacheOffices(
                res.office, res.offices, res.mapPoints,
                res.coordinates, res.settlement
            )
        }, { Log.e("MapViewModel", it.toString()) })
    }

    /**
     * Legal entities get the legal registration title, everyone else the default toolbar, the same
     * as in sheetListHid.
     */
    fun sheetListCollapsed() {
        if (!isLegalEntity) _toolbarData.value = ToolbarData()
        else _toolbarData.value = ToolbarData(titleRes = R.string.s_title_registration_legal)
    }


    // bs_child скрыт: снимаю выделение маркера
    fun sheetChildHid() {
        // The current selection moves to previous and current becomes null, so the view can remove
        // the highlight from the old marker.
        previousMapOffice = selectedMapOffice
        selectedMapOffice = null
        _updateMapObject.value = Pair(previousMapOffice, selectedMapOffice)
        _continueButtonVisible.value = true
    }

    fun sheetChildCollapsed() {
        if (_cacheOffices.value == null) return
        // With no office selected yet, the cached own office is used instead.
        val office = _selectedOffice.value ?: _cacheOffices.value!!.own
        // Only an office whose point and agency are both own hides the action text and shows
        // Continue; any other office shows the select-this-office label and hides Continue.
        when { office.point.isOwn && office.agency.isOwn ->{
                _doActionData.value = ""
                _continueButtonVisible.value = true
            }
            else -> {
                _doActionData.value = "Выбрать этот офис"
                _continueButtonVisible.value = false
            }
        }
    }

    fun sheetListHid() {
        if (!isLegalEntity) _toolbarData.value = ToolbarData()
        else _toolbarData.value = ToolbarData(titleRes = R.string.s_title_registration_legal)
    }

    fun sheetListExpanded() {
        // скрываю первый блок toolbar, иконка — закрытие
        _toolbarData.value = ToolbarData(false, R.drawable.close)
    }

    // клик по маркеру офиса
    fun onOfficeClick(mapObject: MapObject) {
        // Markers without userData are ignored.
        if (mapObject.userData == null) {
            return
        }
        if (_cacheOffices.value == null) return
        // userData is compared with point.id, so markers must carry their point id; if several
        // offices share that point, the first in the list wins.
        val clickedOffice = _cacheOffices.value!!.offices.find { it.point.id == mapObject.userData }
        if (clickedOffice != null) {
            previousMapOffice = selectedMapOffice
            selectedMapOffice = MapOffice(clickedOffice, mapObject)
            _updateMapObject.value = Pair(previousMapOffice, selectedMapOffice)
            _selectedOffice.value = clickedOffice!!
            visualizeSheetChild(clickedOffice)
        }
    }

    fun pointsIsReady() {
        _pointsReady.value = true
        // The bottom sheet is chosen only after the fragment reports its points are ready.
        showBottomSheet()
    }

    fun onOwnOfficeClick() {
        if (_cacheOffices.value != null) {
            // Only the selected office changes; marker highlighting is left as it was.
            _selectedOffice.value = _cacheOffices.value!!.own
        }
    }

    fun onGoToShopPageClick(office: EOffice){
        sendEvent(MapUiEvent.GoToRegistration(office, isFromReg))
    }

    fun onPhoneClick(number: String){
        sendEvent(MapUiEvent.Call(number))
    }

    fun onBackClick(){
        sendEvent(MapUiEvent.GoToBack(isFromReg))
    }

    fun clickedCloseBSList(){
        sendEvent(MapUiEvent.HideBsList)
    }

    fun clickedCloseBSChild(){
        sendEvent(MapUiEvent.HideBsChild)
    }

    fun onListItemClick(data: ItemOffice){
        if (_cacheOffices.value == null) return
        // An office matches only when both agencyId and pointId agree with the list item.
        val clickedOffice = _cacheOffices.value!!.offices.find { it.agency.suggestedAgentId == data.agencyId && it.point.id == data.pointId }
        if (clickedOffice != null) {
            // If no registered marker has this point id, the marker selection stays unchanged, but
            // the child sheet is still shown below.
            val mapPoint = mapObjects.keys.find { it.pointId == data.pointId }
            if (mapPoint != null) {
                previousMapOffice = selectedMapOffice
                // The key comes from mapObjects.keys, so the lookup finds the marker registered
                // for it.
                selectedMapOffice = MapOffice(clickedOffice, mapObjects[mapPoint])
                _updateMapObject.value = Pair(previousMapOffice, selectedMapOffice)
            }
            _selectedOffice.value = clickedOffice!!
            visualizeSheetChild(clickedOffice)
        }
    }

    fun onContinueClick() {
        updateUserOffice()
    }

    private fun updateUserOffice(){
        if (_cacheOffices.value == null) return
        // The request is built from the cached own office and the settlement id of UsersManager's
        // focused user.
        val newOffice = _cacheOffices.value!!.own
        // Only the error callback below resets this flag.
        _isLoading.value = true
        changeOfficeUseCase.set(RequestOffice(
            agencyId =  newOffice.agency.suggestedAgentId,
            pointId = newOffice.point.id,
            settlementId = UsersManager.getInstance().focusedUser.settlement.id.toLong()
        ))
        // On success the focused user's office information is replaced, the basket page is flagged
        // for reload, and EventOfficeChanged is sent on OfficeSubject.bus.
        changeOfficeUseCase.execute(
            {
                UsersManager.getInstance().focusedUser.setNewOfficeInformation(it)
                BasketPageFragment.setRequiredReload(true)
                OfficeSubject.bus.onNext(EventOfficeChanged)
            },
            { _isLoading.value = false }
        )
    }

    private fun showBottomSheet() {
        if (_cacheOffices.value == null) return
        val offices = _cacheOffices.value!!.offices
        // Exactly one office opens the single-office child sheet, two or more (say three) fill the
        // list sheet, and an empty list shows nothing.
        when {
            offices.size == 1 -> _sheetChildAsAloneOffice.value = offices.first()
            offices.isNotEmpty() -> _sheetListAsOffices.value = offices
            else ->{}
        }
    }

    private fun visualizeSheetChild(office: EOffice){
        _sheetChildAsOffice.value = office
    }

    /**
     * A point that is added again replaces its earlier marker, because the map is keyed by
     * EMapPoint.
     */
    fun addMapObject(point: EMapPoint, mapObject: MapObject){
        mapObjects[point] = mapObject
    }


    /**
     * The default values give the collapsed toolbar: first block visible, back arrow, registration
     * subtitle.
     */
    data class ToolbarData(
        val isFirstBlockVisible: Boolean = true,
        @DrawableRes val imageRes: Int = R.drawable.drawable__icon__back_arrow,
        @StringRes val titleRes: Int = R.string.s_subtitle_registration
    )

    /**
     * Holds the result of one load; own is the fallback selection in sheetChildCollapsed and the
     * office sent by onContinueClick.
     */
    data class CacheOffices(
        val own: EOffice,
        val offices: List<EOffice>,
        val mapPoints: Set<EMapPoint>,
        val coordinates: Set<DoubleArray>,
        val settlement: ESettlement
    )

    /**
     * Each event is sent from its own coroutine in viewModelScope, so waiting sends are cancelled
     * when the ViewModel is cleared; waiting senders are served in order, so MoveToLocation
     * arrives before StopSearchLocation.
     */
    private fun sendEvent(event: MapUiEvent){
        viewModelScope.launch {
            _uiEvents.send(event)
        }
    }
}
