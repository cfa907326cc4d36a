/*
 * Single shared office bus; a PublishSubject keeps no history, so late subscribers miss earlier
 * EventOffice emissions.
 */
package dratalia.ru.auto3n.modules.app.mvp.bus.office

import io.reactivex.subjects.PublishSubject

object OfficeSubject {

    val bus: PublishSubject<EventOffice> = PublishSubject.create()
}
