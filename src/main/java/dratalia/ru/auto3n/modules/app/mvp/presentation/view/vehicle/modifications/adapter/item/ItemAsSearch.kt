/*
 * A dataless item whose only role is to report the SEARCH type.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.view.vehicle.modifications.adapter.item

class ItemAsSearch : Item() {
    override val type: Type
        get() = Type.SEARCH
}
