/*
 * Base view holder for the balance list. Every hook is an empty open method, so each row type
 * overrides only the binding and listener hooks it uses, and the others do nothing.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.view.balance.main.adapter.holder

import android.text.TextWatcher
import android.view.View
import android.widget.CompoundButton
import android.widget.RadioGroup

import androidx.recyclerview.widget.RecyclerView

import dratalia.ru.auto3n.modules.app.mvp.presentation.view.balance.main.adapter.item.Item

internal open class Holder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    /**
     * Does nothing here. Subclasses return early when the item is not their own type.
     */
    open fun bind(data: Item) {
    }

    open fun bindListeners() {
    }

    open fun bindTextWatcher(watcher: TextWatcher) {
    }

    open fun bindRadioListeners(onRadioChangeListener: RadioGroup.OnCheckedChangeListener) {
    }

    open fun bindCheckListeners(onCheckedChangeListener: CompoundButton.OnCheckedChangeListener) {
    }

    open fun bindClickListeners(onClickListener: View.OnClickListener) {
    }

    open fun unbindListeners() {
    }
}
