/*
 * Load-failure state with no data, for which the fragment shows a retry snackbar.
 */
package dratalia.ru.auto3n.presentation.fragments.other.documents

internal object Error : DocumentsState()
