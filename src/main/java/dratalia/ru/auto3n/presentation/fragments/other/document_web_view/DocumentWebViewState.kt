/*
 * Screen states that the document view model emits and its fragment renders.
 */
package dratalia.ru.auto3n.presentation.fragments.other.document_web_view

sealed class DocumentWebViewState
