/*
 * Performs the same conversion as PaymentInfoMapper: the whole payment response DTO goes to the
 * repository's mapToFinesPaymentInfo, yielding FinesPaymentInfo.
 */
package dratalia.ru.auto3n.modules.app.mvp.data.repo

import dratalia.ru.auto3n.modules.app.mvp.presentation.model.fines.FinesPaymentInfo
import dratalia.ru.auto3n.modules.web.model.dto.fines.PaymentResponseDTO

class PreparePaymentInfoMapper(
    private val repo: WebRepositoryImpl
) : (PaymentResponseDTO) -> FinesPaymentInfo {
    override fun invoke(dto: PaymentResponseDTO): FinesPaymentInfo = repo.mapToFinesPaymentInfo(dto)
}
