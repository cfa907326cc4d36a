/*
 * A text row in the fine-history list, tagged as either paid or paid elsewhere.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.view.fines.history.adapter.item

class ItemText(val type: Type) : Item() {

    override fun what(): What = What.TEXT

    enum class Type { PAID, PAID_EXTERNAL }
}
