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
    // Field and direction in one string, as in the tags of the sort dialog's options ("DEF" alone)
    @get:JsonIgnore
    val fullDataString: String get() = if (direction.isEmpty()) this.field else "${this.field}_$direction"
}
