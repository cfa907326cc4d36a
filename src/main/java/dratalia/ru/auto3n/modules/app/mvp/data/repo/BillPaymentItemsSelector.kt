/*
 * A stateless singleton function that returns the billPaymentItems list of a PersonBillPaymentDTO,
 * for use where a Function1 is expected.
 */
package dratalia.ru.auto3n.modules.app.mvp.data.repo

import kotlin.jvm.functions.Function1
import dratalia.ru.auto3n.modules.web.model.dto.fines.BillPaymentItemDTO
import dratalia.ru.auto3n.modules.web.model.dto.fines.PersonBillPaymentDTO

internal object BillPaymentItemsSelector : Function1<PersonBillPaymentDTO, List<BillPaymentItemDTO>> {
    override fun invoke(it: PersonBillPaymentDTO) = it.billPaymentItems
}
