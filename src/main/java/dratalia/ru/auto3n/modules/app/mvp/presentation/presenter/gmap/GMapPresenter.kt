/*
 * Drives a map screen through Moxy's viewState. Map, GPS and click callbacks from the view arrive
 * here and become view commands, while subclasses supply the office-specific parts through the
 * abstract and open hooks. mapReady sets up the map and its listeners, then calls prepareMapArea
 * and prepareContent in that order. myLocation is the shared state: loadedLocation writes it and
 * gpsReady reads it. error turns load failures into messages.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.presenter.gmap

import dratalia.ru.auto3n.modules.app.models.data.pojo.shipping_methods.ShippingMethod
import dratalia.ru.auto3n.modules.app.mvp.bus.office.EventOfficeChanged
import dratalia.ru.auto3n.modules.app.mvp.bus.office.OfficeSubject
import dratalia.ru.auto3n.modules.app.mvp.domain.InvalidDataException
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.map.EMapPoint
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.office.EOffice
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.gmap.GMapView
import moxy.MvpPresenter

abstract class GMapPresenter(
    private val errorCantShowMap        : String,
    private val errorCantLoadPoints     : String,
    private val errorInvalidInnerData   : String,
    protected val errorInvalidFeedbackInformation   : String,
    protected val errorCantOfficeSelection          : String,
    protected val height:   Double,
    protected val density:  Double
):MvpPresenter<GMapView>() {

    /**
     * Holds latitude at index 0 and longitude at index 1. It starts at 0.0, 0.0, and equal values
     * count as no fix yet.
     */
    protected val myLocation = doubleArrayOf(0.0,0.0)

    fun gpsReady(){
        // equal coordinates mean no location has been loaded yet
        if(myLocation[0] != myLocation[1]){viewState.doMoveToLocation(myLocation)}
        else{viewState.startLocation()}
    }
    fun gpsFailed(){
        viewState.stopLocation()
        viewState.doRequestPermission()
    }

    protected abstract fun prepareMapArea()
    open fun mapReady()
    {
        viewState.doInitMap()
        viewState.doInitMapListeners()
        viewState.doInitNavigationListeners()
        prepareMapArea()
        prepareContent()
    }
    fun mapFailed(){
        viewState.doError(errorCantShowMap)
    }
    fun loadedLocation(latitude:Double,longitude:Double){
        // A repeated fix only recentres the map. For example, a second loadedLocation(55.7, 37.6)
        // moves there again without stopping location updates.
        if(latitude == myLocation[0] && longitude == myLocation[1]){
            viewState.doMoveToLocation(myLocation)
            return
        }
        myLocation[0]=latitude
        myLocation[1]=longitude
        // The new value is stored first. A fix whose latitude equals its longitude, or whose
        // latitude is 0.0, returns here, so updates keep running and the map does not move.
        if(latitude==longitude||latitude==0.0){return}
        viewState.stopLocation()
        viewState.doMoveToLocation(myLocation)
    }
    fun clickedToShopPage(office: EOffice){
        viewState.goToShopPage(office)
    }

    fun clickedZoomIn(zoom:Float){
        // Zooming in stops at ZOOM_MAX: a zoom of 15.5 zooms in, while 16.0 does nothing. Zooming
        // out has no limit here.
        if(zoom<ZOOM_MAX){viewState.doZoomIn()}
    }
    fun clickedZoomOut(){
        viewState.doZoomOut()
    }
    fun clickedToMyLocation(){
        viewState.doCheckGPS()
    }
    open fun clickedCluster(zoom:Float,position:DoubleArray,mapPoints: List<EMapPoint>){}
    open fun clickedMarker(markerId:String){}
    open fun clickedSpecial(){}
    fun clickedBack(){
        // The office-changed event goes out on the bus before the view navigates back.
        OfficeSubject.bus.onNext(EventOfficeChanged)
        viewState.goToBack()
    }
    fun clickedActionAsRegistration(){
        viewState.goToRegistrationNext()
    }
    fun clickedPhone(phone:String){
        viewState.doCall(phone)
    }
    fun clickedEmail(email:String){
        viewState.doEmail(email)
    }
    abstract fun canNotUseCoordinates()
    abstract fun canUseCoordinates(gps: Array<Double>)
    abstract fun clickedAction()
    open fun clickedToOwn(){}
    open fun clickedOtherOffices(){}
    open fun clickedAgain(){}
    open fun clickedCloseBSList(){}
    open fun clickedCloseBSChild(){}
    /**
     * By default the chosen shipping methods are ignored and the plain action runs.
     */
    open fun clickedActionContinue(set: Set<ShippingMethod>) = clickedAction()
    open fun clickedFilter(filterId: Long, isChecked:Boolean){}
    open fun clickedListItem(pointId: Long, agencyId: Long){}
    open fun mapContentShown(){
        viewState.doShowMap()
        viewState.doHideProgress()
        viewState.doMyLocationEnabled()
    }

    open fun prepareContent(){
        // Hides the panel that error() shows for failed loads, so a new load starts without it.
        viewState.doHideSomethingWrong()
    }

    protected fun error(error: Throwable){
        viewState.doHideProgress()
        // Invalid inner data only gets its own message. Any other failure also shows the
        // something-wrong panel, which prepareContent hides again.
        if(error is InvalidDataException){
            viewState.doError(errorInvalidInnerData)
        }
        else{viewState.doError(errorCantLoadPoints)
            viewState.doShowSomethingWrong()}
    }
    abstract fun sheetChildHid()
    abstract fun sheetChildCollapsed()
    abstract fun sheetChildExpanded()
    abstract fun sheetListHid()
    abstract fun sheetListCollapsed()
    abstract fun sheetListExpanded()
    abstract fun firstAttached()
    open fun visualiezSheetChildAction() = Unit

    companion object{
        const val RADIUS = 75
        const val ZOOM_MAX = 16f
    }
}
