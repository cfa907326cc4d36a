/*
 * Adapts BaseSuccessErrorDTO to ESuccessError, and every read of error or success wraps the
 * matching DTO field in a new CodeMessage.
 */
package dratalia.ru.auto3n.modules.screens.data.models.success_error

import dratalia.ru.auto3n.modules.domain.boundaries.entities.success_error.ESuccessError
import dratalia.ru.auto3n.modules.web_service.model.dto.common.BaseSuccessErrorDTO

data class SuccessError(val raw: BaseSuccessErrorDTO) : ESuccessError {
    override val error: CodeMessage get() = CodeMessage(raw.error)
    override val success: CodeMessage get() = CodeMessage(raw.success)
}
