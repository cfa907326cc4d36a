/*
 * Holds an agency offer: price bounds, names, contacts and a suggested agent, each defaulted so
 * DataAgency() builds an empty instance.
 */
package dratalia.ru.auto3n.modules.app.mvp.data.repo.pojo.office

data class DataAgency(val priceMin: Int = 0,
                      val priceMax: Int = 0,
                      val agencyName: String = "",
                      val agencyAgentId: Long = 0,
                      val companyName: String = "",
                      val contactEmail: String = "",
                      val contactPhone: String = "",
                      val suggestedAgentId: Long = 0,
                      val suggestedAgentName: String = "") {

    /**
     * Only suggestedAgentId decides emptiness: 0 (the default) or below counts as empty, whatever
     * the other fields hold.
     */
    fun isEmpty() = suggestedAgentId <= 0

    fun isNotEmpty() = suggestedAgentId > 0

}
