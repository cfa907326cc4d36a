/*
 * A fines event that carries a document name and value, and either may be omitted.
 */
package dratalia.ru.auto3n.modules.app.mvp.bus.fines

data class EventDocumentsRefresh(val docName: String = "", val docValue: String = "") : Event()
