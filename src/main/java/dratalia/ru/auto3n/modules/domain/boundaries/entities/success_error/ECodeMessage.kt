/*
 * Pairs a numeric code and a message with a string error code.
 */
package dratalia.ru.auto3n.modules.domain.boundaries.entities.success_error

interface ECodeMessage {
    val code: Int
    val message: String

    val errorCode: String
}
