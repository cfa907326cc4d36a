/*
 * Error callback that prints the given throwable's stack trace and returns Unit.
 */
package dratalia.ru.auto3n.modules.screens.data.repository

private val WebRepositoryImplChainProductCard4 = { error: Throwable ->
	error.printStackTrace()
}
