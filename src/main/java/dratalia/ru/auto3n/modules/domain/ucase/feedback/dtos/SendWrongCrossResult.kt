/*
 * Holds the ESuccessError outcome returned after sending wrong-cross feedback.
 */
package dratalia.ru.auto3n.modules.domain.ucase.feedback.dtos

import dratalia.ru.auto3n.modules.domain.boundaries.entities.success_error.ESuccessError

data class SendWrongCrossResult(val successError: ESuccessError)
