/*
 * Loading state and the initial state, shown with the progress indicator.
 */
package dratalia.ru.auto3n.presentation.fragments.other.document_web_view

object Progress : DocumentWebViewState()
