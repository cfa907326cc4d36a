/*
 * An info event with no data, declared as a singleton so subscribers can match it by identity.
 */
package dratalia.ru.auto3n.modules.app.mvp.bus.info

object EventOKVinInfo : Event()
