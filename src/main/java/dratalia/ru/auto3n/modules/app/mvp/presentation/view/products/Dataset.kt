/*
 * Base for screen data: each subclass defines isEmpty, and isNotEmpty is its negation.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.view.products

sealed class Dataset {
    abstract fun isEmpty(): Boolean
    fun isNotEmpty(): Boolean = !isEmpty()
}
