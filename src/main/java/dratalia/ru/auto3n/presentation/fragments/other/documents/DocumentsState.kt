/*
 * Base of the closed set of states the documents screen renders.
 */
package dratalia.ru.auto3n.presentation.fragments.other.documents

internal sealed class DocumentsState
