/*
 * Wraps a BaseSuccessErrorDTO response in a SuccessError model by passing it to the SuccessError
 * constructor.
 */
package dratalia.ru.auto3n.modules.screens.data.repository

import dratalia.ru.auto3n.modules.screens.data.models.success_error.SuccessError
import dratalia.ru.auto3n.modules.web_service.model.dto.common.BaseSuccessErrorDTO

private val WebRepositoryImplAddToCart3 = { it: BaseSuccessErrorDTO -> SuccessError(it) }
