/*
 * Holds one cargo delivery point: location, contacts, payment options, settlement and transport
 * company. Every field has a default, so DataPoint() builds an empty point, and DataOffice uses
 * DataPoint() as its default point.
 */
package dratalia.ru.auto3n.modules.app.mvp.data.repo.pojo.office

/**
 * Класс точки доставки груза
 */
data class DataPoint(val id: Long = 0,
                     val name: String = "",
                     val priceMin: Int = 0,
                     val phones: String = "",
                     val address: String = "",
                     val workTime: String = "",
                     val latitude: Double = 0.0,
                     val longitude: Double = 0.0,
                     val companyType: Long = 0,
                     val settlementId: Long = 0,
                     val cardPayment: Boolean = false,
                     val cashPayment: Boolean = false,
                     val undergrounds: String = "",
                     val settlementName: String = "",
                     val settlementType: String = "",
                     val transportCompanyId: Long = 0,
                     val transportCompanyName: String = "",
                     val transportCompanyType: String = "") {

/**
 * Emptiness rests on id alone: id 0 (the default) or any negative id is empty, while id 5 with a
 * blank name is not.
 */
fun isEmpty() = id <= 0

/**
 * Always the negation of isEmpty; DataOffice.isNotEmpty relies on it to test its point.
 */
fun isNotEmpty() = id > 0
}
