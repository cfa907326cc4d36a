/*
 * Holds both a success and an error code-message, and neither may be null.
 */
package dratalia.ru.auto3n.modules.domain.boundaries.entities.success_error

interface ESuccessError {
    val success: ECodeMessage
    val error: ECodeMessage
}
