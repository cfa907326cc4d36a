/*
 * Does the same body-to-stream step as for payment info; closing the stream is left to whoever
 * reads it.
 */
package dratalia.ru.auto3n.modules.app.mvp.data.repo

import java.io.InputStream
import kotlin.jvm.functions.Function1
import okhttp3.ResponseBody

internal object PaymentOrderStreamSelector : Function1<ResponseBody, InputStream> {
    override fun invoke(it: ResponseBody) = it.byteStream()
}
