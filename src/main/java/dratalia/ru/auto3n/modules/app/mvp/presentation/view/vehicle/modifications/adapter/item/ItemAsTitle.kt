/*
 * An item holding fixed title text, reported as the TEXT type.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.view.vehicle.modifications.adapter.item

class ItemAsTitle(private val text: String) : Item() {

    fun getTitle(): String {
        return text
    }

    override val type: Type
        get() = Type.TEXT
}
