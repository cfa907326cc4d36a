/*
 * A fines event that carries a document name and value, and both are required.
 */
package dratalia.ru.auto3n.modules.app.mvp.bus.fines

data class EventPaidWithCorrect(val docName: String, val docValue: String) : Event()
