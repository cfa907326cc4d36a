/*
 * Contract for a document tied to fines, identified by a typed value, with an enum that maps plain
 * strings to document types.
 */
package dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.fines

import java.util.Date

interface EDocument {
    val id: Long
    val type: Type
    val value: String
    val name: String
    val createdAt: Date
    val isSubscribed: Boolean
    fun formattedName(): String

    enum class Type(val value: String) {
        NONE("none"),
        STS("sts"),
        UIN("uin");

        companion object {
            /**
             * Filled once in init with each constant's value as its key.
             */
            val map: MutableMap<String, Type> = HashMap()

            init {
                values().forEach {
                    map[it.value] = it
                }
            }

            /**
             * Unknown strings fall back to NONE instead of throwing. The lookup is case-sensitive
             * and the keys are lowercase, so "STS" also yields NONE.
             */
            fun fromString(type: String): Type {
                return map[type] ?: NONE
            }
        }
    }
}
