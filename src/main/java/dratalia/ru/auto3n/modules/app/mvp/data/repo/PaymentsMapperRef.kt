/*
 * Wraps target.mapToPayments as a Function1, so a BillPaymentsDTO can be mapped to a list of
 * presentation Payment models in one step.
 */
package dratalia.ru.auto3n.modules.app.mvp.data.repo

import kotlin.jvm.functions.Function1
import dratalia.ru.auto3n.modules.app.mvp.presentation.model.fines.Payment
import dratalia.ru.auto3n.modules.web.model.dto.fines.BillPaymentsDTO

internal class PaymentsMapperRef(val target: WebRepositoryImpl) : Function1<BillPaymentsDTO, List<Payment>> {
    override fun invoke(dto: BillPaymentsDTO) = target.mapToPayments(dto)
}
