/*
 * Common base for the fines screen payloads; each subclass decides for itself whether it holds
 * content to show.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.view.fines

sealed class Dataset {
    abstract fun isEmpty(): Boolean
    abstract fun isNotEmpty(): Boolean
}
