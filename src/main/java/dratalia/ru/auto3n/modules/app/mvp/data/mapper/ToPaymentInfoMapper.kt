/*
 * Builds the payment start request for fines: each fine's receiptNumber becomes a bill number in
 * the same order, and the payer's first, last and middle names are copied unchanged.
 */
package dratalia.ru.auto3n.modules.app.mvp.data.mapper

import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.map.Mapper
import dratalia.ru.auto3n.modules.app.mvp.domain.ucase.fines.req.RequestPayment
import dratalia.ru.auto3n.modules.web.model.dto.fines.PaymentInitDTO

class ToPaymentInfoMapper: Mapper<RequestPayment, PaymentInitDTO> {
    override fun map(from: RequestPayment): PaymentInitDTO = PaymentInitDTO(
        billNumbers = from.fines.map{ f -> f.receiptNumber},
        firstName = from.name,
        lastName = from.lastName,
        middleName = from.middleName
    )
}
