package dratalia.ru.auto3n.modules.app.mvp.domain

/**
 * Sealed Throwable base for domain errors; its subclasses must share its package and module.
 */
sealed class Exception : Throwable()
