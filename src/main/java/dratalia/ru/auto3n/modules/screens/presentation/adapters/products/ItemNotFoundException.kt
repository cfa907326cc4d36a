/*
 * Single shared throwable raised when an adapter lookup finds no matching row.
 */
package dratalia.ru.auto3n.modules.screens.presentation.adapters.products

object ItemNotFoundException : Throwable("Не удалось найти заданный итем адаптера.")
