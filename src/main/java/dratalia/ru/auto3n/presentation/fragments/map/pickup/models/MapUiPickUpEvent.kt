/*
 * Defines the one-shot commands of the pickup map screen as a closed set. Each variant holds its
 * own arguments, and its handleEvent calls the one matching MapUiPickUpEventHandler method with
 * them. The receiver dispatches with event.handleEvent(handler) rather than a when over the types.
 * Because handleEvent is abstract, every new variant has to implement it.
 */
package dratalia.ru.auto3n.presentation.fragments.map.pickup.models

import com.yandex.mapkit.geometry.Point
import dratalia.ru.auto3n.modules.app.models.data.dto.views.shipping_methods.ItemSMInfo

sealed interface MapUiPickUpEvent {

    /**
     * Each variant calls a different handler method, so an event reaches exactly one handler call.
     */
    fun handleEvent(handler: MapUiPickUpEventHandler)

    /**
     * Commands without arguments are objects, so every RequestLocation is the same instance. The
     * data classes below compare by value; for example, MoveToLocation(55.0, 37.0) equals another
     * MoveToLocation(55.0, 37.0).
     */
    object RequestLocation : MapUiPickUpEvent {
        override fun handleEvent(handler: MapUiPickUpEventHandler) {
            handler.requestLocationPermission()
        }
    }

    object CheckLocationEnable : MapUiPickUpEvent {
        override fun handleEvent(handler: MapUiPickUpEventHandler) {
            handler.checkLocationEnable()
        }
    }

    /**
     * isFromReg is private and passed straight to goToBack; only the handler decides what it
     * changes.
     */
    data class GoToBack (
        private val isFromReg: Boolean
    ) : MapUiPickUpEvent {
        override fun handleEvent(handler: MapUiPickUpEventHandler) {
            handler.goToBack(isFromReg)
        }
    }

    object StartSearchLocation : MapUiPickUpEvent {
        override fun handleEvent(handler: MapUiPickUpEventHandler) {
            handler.startSearchLocation()
        }
    }

    object StopSearchLocation : MapUiPickUpEvent {
        override fun handleEvent(handler: MapUiPickUpEventHandler) {
            handler.stopSearchLocation()
        }
    }

    /**
     * Passed to moveToLocation in lat, lng order; no range check is made here.
     */
    data class MoveToLocation(
        private val lat: Double,
        private val lng: Double
    ) : MapUiPickUpEvent {
        override fun handleEvent(handler: MapUiPickUpEventHandler) {
            handler.moveToLocation(lat, lng)
        }
    }

    /**
     * The number is forwarded unchanged to doCall, with no formatting or validation here.
     */
    data class Call (
        private val number: String
    ) : MapUiPickUpEvent {
        override fun handleEvent(handler: MapUiPickUpEventHandler) {
            handler.doCall(number)
        }
    }

    /**
     * data may be null and is forwarded as it is, so continueOrder must accept null.
     */
    data class ContinueOrdered (
        private val data: ItemSMInfo?
    ) : MapUiPickUpEvent {
        override fun handleEvent(handler: MapUiPickUpEventHandler) {
            handler.continueOrder(data)
        }
    }

    object CollapsePickUpList : MapUiPickUpEvent {
        override fun handleEvent(handler: MapUiPickUpEventHandler) {
            handler.collapsePickUpList()
        }
    }

    object CollapsePickUpDetail : MapUiPickUpEvent {
        override fun handleEvent(handler: MapUiPickUpEventHandler) {
            handler.collapsePickUpDetail()
        }
    }

    /**
     * The Yandex MapKit Point is passed unchanged to zoomCluster.
     */
    data class ClusterZoom(
        private val point: Point
    ) : MapUiPickUpEvent {
        override fun handleEvent(handler: MapUiPickUpEventHandler) {
            handler.zoomCluster(point)
        }
    }

    object ZoomIn : MapUiPickUpEvent {
        override fun handleEvent(handler: MapUiPickUpEventHandler) {
            handler.zoomIn()
        }
    }

    object ZoomOut : MapUiPickUpEvent {
        override fun handleEvent(handler: MapUiPickUpEventHandler) {
            handler.zoomOut()
        }
    }

    /**
     * Has thirteen methods, one for each of the thirteen variants above, and each is called by
     * only that variant's handleEvent.
     */
    interface MapUiPickUpEventHandler {
        fun moveToLocation(lat: Double, lng: Double)
        fun requestLocationPermission()
        fun checkLocationEnable()
        fun startSearchLocation()
        fun stopSearchLocation()
        fun doCall(number: String)
        fun goToBack(isFromReg: Boolean)
        fun continueOrder(data: ItemSMInfo?)
        fun collapsePickUpList()
        fun collapsePickUpDetail()
        fun zoomIn()
        fun zoomOut()
        fun zoomCluster(point: Point)
    }
}
