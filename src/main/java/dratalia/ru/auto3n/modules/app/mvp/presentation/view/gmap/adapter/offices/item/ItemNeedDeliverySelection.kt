/*
 * Data-free list item that reports the NEED_DELIVERY_SELECTION type.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.view.gmap.adapter.offices.item

class ItemNeedDeliverySelection : Item() {
    override val type: Type
        get() = Type.NEED_DELIVERY_SELECTION
}
