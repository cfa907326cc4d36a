/*
 * Single shared row of the SELECT_OFFICE kind, carrying no data.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.view.feedback.adapter.item

object ItemSelectOffice : Item() {
    override val type: Type get() = Type.SELECT_OFFICE
}
