/*
 * Wraps a WrongCrossFeedbackDTO as the single input value for sending feedback.
 */
package dratalia.ru.auto3n.modules.domain.ucase.feedback.dtos

import dratalia.ru.auto3n.modules.web_service.model.dto.feedback.request.WrongCrossFeedbackDTO

data class SendWrongCrossData(val data: WrongCrossFeedbackDTO)
