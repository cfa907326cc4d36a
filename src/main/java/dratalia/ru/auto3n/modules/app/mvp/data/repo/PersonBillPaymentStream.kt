/*
 * Pairs the transaction id of the captured PersonBillPaymentDTO with a response body's byte
 * stream.
 */
package dratalia.ru.auto3n.modules.app.mvp.data.repo

import java.io.InputStream
import kotlin.Pair
import kotlin.jvm.functions.Function1
import dratalia.ru.auto3n.modules.web.model.dto.fines.PersonBillPaymentDTO
import okhttp3.ResponseBody

internal class PersonBillPaymentStream(private val dto: PersonBillPaymentDTO) : Function1<ResponseBody, Pair<String, InputStream>> {
    /**
     * A null transactionId throws at invoke time, not at construction.
     */
    override fun invoke(it: ResponseBody) = dto.transactionId!! to it.byteStream()
}
