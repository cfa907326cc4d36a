/*
 * Declares a contact contract: an id, a string value, primary and verified flags, emptiness checks
 * and a formatted form of the value.
 */
package dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.shop

interface EContact{
    val id: Long
    val value: String
    val isPrimary: Boolean
    val isVerified: Boolean

    val isEmpty: Boolean
    val isNotEmpty: Boolean

    fun formattedValue(): String
}
