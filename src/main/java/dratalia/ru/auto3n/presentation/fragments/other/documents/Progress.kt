/*
 * Loading state, set at init and at the start of every loadData call.
 */
package dratalia.ru.auto3n.presentation.fragments.other.documents

internal object Progress : DocumentsState()
