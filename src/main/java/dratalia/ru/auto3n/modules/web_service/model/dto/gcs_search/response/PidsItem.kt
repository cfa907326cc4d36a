/*
 * Holds one product identifier entry: a code, a value and an alias flag.
 */
package dratalia.ru.auto3n.modules.web_service.model.dto.gcs_search.response

data class PidsItem(
    val code: String?,
    val alias: Boolean?,
    val value: String?
)
