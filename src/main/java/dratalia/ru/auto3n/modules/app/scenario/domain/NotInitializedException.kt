/*
 * Bare Throwable subclass, not Exception, carrying no message or cause.
 */
package dratalia.ru.auto3n.modules.app.scenario.domain

class NotInitializedException : Throwable()
