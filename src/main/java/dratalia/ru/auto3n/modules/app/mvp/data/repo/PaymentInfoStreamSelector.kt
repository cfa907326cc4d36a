/*
 * Hands back the response body's byte stream; the caller must close it to release the response.
 */
package dratalia.ru.auto3n.modules.app.mvp.data.repo

import java.io.InputStream
import kotlin.jvm.functions.Function1
import okhttp3.ResponseBody

internal object PaymentInfoStreamSelector : Function1<ResponseBody, InputStream> {
    override fun invoke(it: ResponseBody) = it.byteStream()
}
