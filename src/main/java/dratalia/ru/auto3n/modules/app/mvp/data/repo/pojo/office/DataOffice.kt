/*
 * Pairs a delivery point with an agency; the office is empty only when both parts are empty.
 */
package dratalia.ru.auto3n.modules.app.mvp.data.repo.pojo.office

data class DataOffice(val point: DataPoint = DataPoint(),
                      val agency: DataAgency = DataAgency()) {

    fun isEmpty() = point.isEmpty() && agency.isEmpty()

    fun isNotEmpty() = point.isNotEmpty() || agency.isNotEmpty()
}
