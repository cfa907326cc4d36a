/*
 * An Item of Type TEXT that holds one string and returns it unchanged from getTitle.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.view.vehicle.variants.adapter.item

class ItemAsTitle constructor(private val text: String) : Item() {
    override fun getType(): Type {
        return Type.TEXT
    }

    fun getTitle(): String {
        return text
    }
}
