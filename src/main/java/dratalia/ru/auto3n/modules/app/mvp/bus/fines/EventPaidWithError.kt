/*
 * A fines event with no data, so every post shares one singleton instance.
 */
package dratalia.ru.auto3n.modules.app.mvp.bus.fines

object EventPaidWithError : Event()
