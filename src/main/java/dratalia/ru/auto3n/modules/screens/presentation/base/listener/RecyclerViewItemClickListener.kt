/*
 * Callback given the position of a clicked list item.
 */
package dratalia.ru.auto3n.modules.screens.presentation.base.listener

interface RecyclerViewItemClickListener {
    fun onItemClick(position: Int)
}
