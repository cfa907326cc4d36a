/*
 * Settlement event with no payload; every emission reuses one object instance.
 */
package dratalia.ru.auto3n.modules.app.mvp.bus.settlement

object EventChanged : Event()
