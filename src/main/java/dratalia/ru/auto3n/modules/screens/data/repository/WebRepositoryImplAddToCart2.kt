/*
 * Error callback that prints the given throwable's stack trace to standard error and returns Unit.
 */
package dratalia.ru.auto3n.modules.screens.data.repository

private val WebRepositoryImplAddToCart2 = { error: Throwable ->
    error.printStackTrace()
}
