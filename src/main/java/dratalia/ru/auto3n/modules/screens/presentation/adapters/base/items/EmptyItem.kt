/*
 * Singleton item holding only the inherited default zero id.
 */
package dratalia.ru.auto3n.modules.screens.presentation.adapters.base.items

object EmptyItem : BaseItem() {
}
