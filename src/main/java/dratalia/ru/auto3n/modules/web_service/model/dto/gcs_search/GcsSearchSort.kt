package dratalia.ru.auto3n.modules.web_service.model.dto.gcs_search

import com.fasterxml.jackson.annotation.JsonIgnore

/**
 * The direction defaults to "DESC" unless one is given.
 */
data class GcsSearchSort(
    val field: String = "",
    val direction: String = "DESC",
) {
    // Label string and analytics label of the sort option; never sent to the server
    @JsonIgnore
    var textRes: Int = 0
    @JsonIgnore
    var analyticsLabel: String = ""
}
