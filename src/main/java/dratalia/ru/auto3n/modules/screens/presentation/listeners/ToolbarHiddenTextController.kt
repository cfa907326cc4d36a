package dratalia.ru.auto3n.modules.screens.presentation.listeners

import android.view.View

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import dratalia.ru.auto3n.R

/**
 * Обработчик появления текста в тулбаре,
 * при определенном индексе в RecyclerView.
 */
class ToolbarHiddenTextController(
        private val toolbar: CardView,
        private val toolbarText: View,
        private val settings: Settings = Settings()) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)

        // Поднимаем Toolbar (тень), если RecyclerView был прокручен.
        if (recyclerView.canScrollVertically(-1)) {
            // canScrollVertically(-1) is true whenever the list is not at its top.
            toolbar.cardElevation = toolbar.context.resources.getDimension(R.dimen.dim_margin_4dp)
        } else {
            toolbar.cardElevation = 0f
        }

        // Throws if the list has no layout manager or one of another kind.
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
        val index = layoutManager.findFirstVisibleItemPosition()

        // Only exact matches act. Any other index, including NO_POSITION (-1) for an empty list,
        // leaves visibility unchanged. With defaults, first item at 0 hides the text and at 1
        // shows it.
        when {
            // Скрываем текст в тулбаре, если элемент списка был на позиции, указанной в settings.hiddenIndex.
            index == settings.hiddenIndex && toolbarText.visibility != View.INVISIBLE -> {
                toolbarText.visibility = View.INVISIBLE
            }

            // Показываем текст в тулбаре, если элемент списка был на позиции, указанной в settings.shownIndex.
            index == settings.shownIndex && toolbarText.visibility != View.VISIBLE -> {
                toolbarText.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Настройки для тонкой подстройки работы слушателя.
     */
    data class Settings(
            val shownIndex: Int = 1,
            val hiddenIndex: Int = 0
    )
}
