/*
 * Defines the events a map screen can raise, each of which calls back into a handler. A receiver
 * calls handleEvent with its MapUiEventHandler instead of branching on the event type. Every
 * payload field is private, so the handler is the only place that reads it.
 */
package dratalia.ru.auto3n.presentation.fragments.map.models

import com.yandex.mapkit.geometry.BoundingBox
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.office.EOffice

/**
 * Being sealed, every event type must sit in this package and module, so the set of events is
 * closed. Each new event also needs a matching handler method.
 */
sealed interface MapUiEvent {
    fun handleEvent(handler:MapUiEventHandler)

    /**
     * Implementors must supply every method except goToShopPage.
     */
    interface MapUiEventHandler {
        fun zoomIn()
        fun zoomOut()
        fun doCall(number:String)
        fun requestLocationPermission()
        fun startSearchLocation()
        fun stopSearchLocation()
        fun moveToLocation(lat:Double, lng:Double)
        fun doCollapseBSChild()
        fun doCollapseBSList()
        fun checkLocationEnable()
        fun zoomCluster(boundingBox: BoundingBox)
        fun goToBack(isFromReg:Boolean)
        // Has an empty default body, so a handler that does not override it does nothing for
        // GoToRegistration.
        fun goToShopPage(office: EOffice, isFromReg:Boolean){}
    }

    data object ZoomIn : MapUiEvent {
        override fun handleEvent(handler: MapUiEventHandler) {
            handler.zoomIn()
        }
    }

    data object ZoomOut : MapUiEvent {
        override fun handleEvent(handler: MapUiEventHandler) {
            handler.zoomOut()
        }
    }

    /**
     * The number is private, yet it still takes part in the generated equals and toString.
     */
    data class Call(private val number:String):MapUiEvent{
        override fun handleEvent(handler: MapUiEventHandler) {
            handler.doCall(number)
        }
    }

    data object StartSearchLocation: MapUiEvent {
        override fun handleEvent(handler: MapUiEventHandler) {
            handler.startSearchLocation()
        }
    }

    data object CheckLocationEnable:MapUiEvent{
        override fun handleEvent(handler: MapUiEventHandler) {
            handler.checkLocationEnable()
        }
    }

    data object RequestLocation: MapUiEvent {
        override fun handleEvent(handler: MapUiEventHandler) {
            handler.requestLocationPermission()
        }
    }

    data object StopSearchLocation: MapUiEvent {
        override fun handleEvent(handler: MapUiEventHandler) {
            handler.stopSearchLocation()
        }
    }

    /**
     * Passes lat first and lng second, matching moveToLocation's parameter order.
     */
    data class MoveToLocation(private val lat:Double, private val lng:Double) : MapUiEvent {
        override fun handleEvent(handler: MapUiEventHandler) {
            handler.moveToLocation(lat, lng)
        }
    }

    data object HideBsChild:MapUiEvent{
        override fun handleEvent(handler: MapUiEventHandler) {
            handler.doCollapseBSChild()
        }
    }

    data object HideBsList:MapUiEvent{
        override fun handleEvent(handler: MapUiEventHandler) {
            handler.doCollapseBSList()
        }
    }

    /**
     * Forwards the stored bounding box as is to zoomCluster.
     */
    data class ClusterZoom(
        private val boundingBox:BoundingBox
    ): MapUiEvent{
        override fun handleEvent(handler: MapUiEventHandler) {
            handler.zoomCluster(boundingBox)
        }
    }

    /**
     * Passes isFromReg through to the handler unchanged.
     */
    data class GoToBack(private val isFromReg:Boolean): MapUiEvent{
        override fun handleEvent(handler: MapUiEventHandler) {
            handler.goToBack(isFromReg)
        }
    }

    /**
     * Dispatches to goToShopPage with the office and the flag, not to a method named for
     * registration.
     */
    data class GoToRegistration(private val eOffice: EOffice, private val isFromReg:Boolean): MapUiEvent{
        override fun handleEvent(handler: MapUiEventHandler) {
            handler.goToShopPage(eOffice, isFromReg)
        }
    }

}
