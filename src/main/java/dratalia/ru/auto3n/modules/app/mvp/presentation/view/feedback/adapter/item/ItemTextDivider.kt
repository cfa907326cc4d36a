/*
 * Single shared divider row of the TEXT_DIVIDER kind, carrying no data.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.view.feedback.adapter.item

object ItemTextDivider : Item() {
    override val type: Type get() = Type.TEXT_DIVIDER
}
