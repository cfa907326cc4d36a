/*
 * Holds one contact entry for Jackson JSON binding, with non-null fields whose defaults are empty
 * strings, zero and false.
 */
package dratalia.ru.auto3n.modules.web_service.model.dto.shop.profile

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName

/**
 * Jackson wraps the object as {"ContactRecord": {...}} and ignores extra keys.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(include = JsonTypeInfo.As.WRAPPER_OBJECT, use = JsonTypeInfo.Id.NAME)
@JsonTypeName("ContactRecord")
data class ContactRecord(
  val name: String = "",
  val verified: Boolean = false,
  val id: Int = 0,
  val type: String = "",
  val value: String = "",
  val primary: Boolean = false
)
