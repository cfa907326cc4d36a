/*
 * Maps a payment response DTO to the presentation-level FinesPaymentInfo by passing the whole DTO
 * to the repository's mapToFinesPaymentInfo.
 */
package dratalia.ru.auto3n.modules.app.mvp.data.repo

import dratalia.ru.auto3n.modules.app.mvp.presentation.model.fines.FinesPaymentInfo
import dratalia.ru.auto3n.modules.web.model.dto.fines.PaymentResponseDTO

class PaymentInfoMapper(
    private val repo: WebRepositoryImpl
) : (PaymentResponseDTO) -> FinesPaymentInfo {
    override fun invoke(dto: PaymentResponseDTO): FinesPaymentInfo =
        repo.mapToFinesPaymentInfo(dto)
}
