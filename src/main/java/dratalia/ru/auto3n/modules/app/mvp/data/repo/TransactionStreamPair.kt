/*
 * Tags a response body's byte stream with the transaction id fixed at construction, giving callers
 * an id-to-stream Pair.
 */
package dratalia.ru.auto3n.modules.app.mvp.data.repo

import java.io.InputStream
import kotlin.Pair
import kotlin.jvm.functions.Function1
import okhttp3.ResponseBody

internal class TransactionStreamPair(private val transactionId: String) : Function1<ResponseBody, Pair<String, InputStream>> {
    override fun invoke(it: ResponseBody) = transactionId to it.byteStream()
}
