/*
 * Carries one contact entry through Jackson in a wrapper keyed "ContactRecord", with two nested
 * enums that map the raw strings to constants.
 */
package dratalia.ru.auto3n.modules.web.model.dto.shop

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(include = JsonTypeInfo.As.WRAPPER_OBJECT, use = JsonTypeInfo.Id.NAME)
@JsonTypeName("ContactRecord")
data class ContactRecordDTO(
	val type: String? = "",
	val id: Long? = 0,
	val name: String? = "",
	val value: String? = "",
	val primary: Boolean? = false,
	val verified: Boolean? = false,
) {
	enum class Name(val value: String) {
		NONE("none"), EMAIL("email"), PHONE("phone"), WHATS_APP("WhatsApp");

		companion object {

			/**
			 * Filled once by the init block below from each constant's value, so lookups are by
			 * value and not by constant name.
			 */
			private val map: MutableMap<String, Name> = HashMap()

			init {
				for (name in Name.values()) {
					map[name.value] = name
				}
			}

			/**
			 * Matching is exact and case-sensitive: "WhatsApp" gives WHATS_APP, but "whatsapp"
			 * finds no key and falls back to NONE.
			 */
			fun fromString(type: String): Name {
				return map[type] ?: NONE
			}
		}
	}

	enum class Type(val value: String) {
		/**
		 * Type has no WhatsApp constant, so Type.fromString("WhatsApp") returns NONE.
		 */
		NONE("none"), EMAIL("email"), PHONE("phone");

		companion object {

			private val map: MutableMap<String, Type> = HashMap()

			init {
				for (type in Type.values()) {
					map[type.value] = type
				}
			}

			fun fromString(type: String): Type {
				return map[type] ?: NONE
			}

		}
	}

}
