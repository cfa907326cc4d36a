/*
 * Provides the abstract draw step that binds an item to a card, plus click handling that forwards
 * to onSingleClick only when the previous click is more than CLICK_INTERVAL milliseconds old.
 */
package dratalia.ru.auto3n.modules.screens.presentation.adapters.base.holders

import android.os.SystemClock
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import dratalia.ru.auto3n.modules.screens.presentation.adapters.base.items.BaseItem

/** Базовый холдер
 *  Имеет переопределяемый метод обработки нажатия на него,
 *  заполняющий метод [draw],
 *  а так же дефолтный, [onSingleClick]
 */
abstract class BaseHolder(itemView: View): RecyclerView.ViewHolder(itemView), View.OnClickListener {
    companion object {
        private const val CLICK_INTERVAL = 500
    }

    private var lastClickedTime: Long = 0

    abstract fun draw(item: BaseItem)

    override fun onClick(v: View) {
        val clickedTime = SystemClock.uptimeMillis()
        val delta = clickedTime - lastClickedTime
        // This is updated even for dropped clicks, so with taps at 1000, 1300 and 1900 ms only the
        // first and third pass.
        lastClickedTime = clickedTime

        if (delta <= CLICK_INTERVAL) return

        onSingleClick(v)
    }

    protected open fun onSingleClick(v: View) {
        TODO("NOT IMPLEMENTED HERE")
    }
}
