/*
 * A fines event that hands a list of EDocument values to its subscribers.
 */
package dratalia.ru.auto3n.modules.app.mvp.bus.fines

import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.fines.EDocument

data class EventUpdateDocuments(val documents: List<EDocument>) : Event()
