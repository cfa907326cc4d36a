/*
 * An item with no data whose only role is to report the EMPTY type.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.view.vin.vinchat.adapter.item

class ItemVinEmpty() : Item() {

    // region PROPS

    override val type: Type
        get() = Type.EMPTY

    // endregion
}
