/*
 * Failed-load state; the fragment answers it with a refresh snackbar.
 */
package dratalia.ru.auto3n.presentation.fragments.other.document_web_view

object Error : DocumentWebViewState()
