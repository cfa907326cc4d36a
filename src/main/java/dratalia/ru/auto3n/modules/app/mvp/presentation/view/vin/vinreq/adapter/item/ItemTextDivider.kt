/*
 * Marks a divider row by reporting TEXT_DIVIDER as its item type.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.view.vin.vinreq.adapter.item

class ItemTextDivider : Item() {

	override val type: Type get() = Type.TEXT_DIVIDER

}
