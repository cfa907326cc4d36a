/*
 * Sealed base for typed error payloads such as the brand and indexation-progress errors.
 */
package dratalia.ru.auto3n.modules.screens.data.models.success_error

sealed class ErrorObject
