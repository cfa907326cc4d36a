/*
 * Lets a Material text field hold several focus listeners instead of one: the init block installs
 * one platform listener that passes each focus change to every listener in the set, and the
 * overridden setter adds to that set.
 */
package dratalia.ru.auto3n.presentation.utils.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.google.android.material.textfield.TextInputEditText

/**
 * Поле ввода, поддерживающее несколько слушателей изменения фокуса.
 */
class CustomTextInputEditText @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : TextInputEditText(context, attrs) {
    private val onFocusChangeListeners = mutableSetOf<View.OnFocusChangeListener>()

    init {
        super.setOnFocusChangeListener { v, hasFocus ->
            onFocusChangeListeners.forEach { listener -> listener.onFocusChange(v, hasFocus) }
        }
    }

    fun removeOnFocusChangeListener(listener: View.OnFocusChangeListener){
        onFocusChangeListeners.remove(listener)
    }

    override fun setOnFocusChangeListener(listener: View.OnFocusChangeListener?) {
        // Passing null removes every listener, and a listener added twice is kept once.
        if (listener == null)
            onFocusChangeListeners.clear()
        else
            onFocusChangeListeners.add(listener)
    }

    override fun getOnFocusChangeListener(): View.OnFocusChangeListener? {
        return if (onFocusChangeListeners.isEmpty()) null else super.getOnFocusChangeListener()
    }
}
