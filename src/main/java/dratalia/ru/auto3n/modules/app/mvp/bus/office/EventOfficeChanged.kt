/*
 * Office event with no payload; every emission is the same single object instance.
 */
package dratalia.ru.auto3n.modules.app.mvp.bus.office

object EventOfficeChanged : EventOffice()
