/*
 * Wraps a base success/error DTO in a SuccessError through that class's constructor. Being an
 * object, the same instance serves every call.
 */
package dratalia.ru.auto3n.modules.screens.data.repository

import dratalia.ru.auto3n.modules.screens.data.models.success_error.SuccessError
import dratalia.ru.auto3n.modules.web_service.model.dto.common.BaseSuccessErrorDTO

private object SuccessErrorMapper : (BaseSuccessErrorDTO) -> SuccessError {

    override fun invoke(baseSuccessErrorDTO: BaseSuccessErrorDTO): SuccessError {
        return SuccessError(baseSuccessErrorDTO)
    }
}
