/*
 * Single shared domain error instance used to signal invalid data.
 */
package dratalia.ru.auto3n.modules.app.mvp.domain

object InvalidDataException : Exception()
