/*
 * Loaded state carrying the document names the fragment submits to its adapter.
 */
package dratalia.ru.auto3n.presentation.fragments.other.documents

internal class Result(val documentNames: List<String>) : DocumentsState()
