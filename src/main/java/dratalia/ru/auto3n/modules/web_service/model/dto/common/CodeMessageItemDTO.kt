/*
 * Code and message item with an arbitrary payload in object, null by default.
 */
package dratalia.ru.auto3n.modules.web_service.model.dto.common

data class CodeMessageItemDTO(
    val code: Int = 0,
    val message: String = "",
    val errorCode: String = "",
    val `object`: Any? = null
)
