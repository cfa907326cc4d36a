/*
 * Loaded state that carries the document HTML rendered by the web view.
 */
package dratalia.ru.auto3n.presentation.fragments.other.document_web_view

class Result(val text: String) : DocumentWebViewState()
