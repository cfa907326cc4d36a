/*
 * Decides how a coroutine's network failure is handled. A captcha screen opens when an HTTP error
 * body contains the captcha marker. Any other failure prints its stack trace and calls the
 * caller's error callback.
 */
package dratalia.ru.auto3n.data.network

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import dratalia.ru.auto3n.presentation.fragments.other.captcha.CaptchaFragment
import retrofit2.HttpException
import retrofit2.Response

class RetrofitError {
    companion object {
        private const val CAPTCHA_REQUIRED = "CAPTCHA_REQUIRED"

        /**
         * Only an HttpException whose response has an error body can match. Any other throwable,
         * or a response with no error body, returns false.
         */
        internal fun isNeedCaptcha(t: Throwable): Boolean {
            if (t is HttpException) {
                val response: Response<*>? = t.response()
                response?.errorBody()?.let {
                    // string() reads and consumes the whole error body. The check is a plain
                    // substring match, so the marker counts anywhere in the text.
                    val result = it.string()
                    return result.contains(CAPTCHA_REQUIRED)
                }
            }
            return false
        }

        fun getExceptionHandler(onError: () -> Unit): CoroutineExceptionHandler {
            return object : CoroutineExceptionHandler, AbstractCoroutineContextElement(CoroutineExceptionHandler) {
                /**
                 * This runs for exceptions that reach the handler in its coroutine context. A
                 * captcha failure skips onError, so the caller's error path runs only for other
                 * failures.
                 */
                override fun handleException(context: CoroutineContext, exception: Throwable) {
                    if (isNeedCaptcha(exception)) {
                        CaptchaFragment.start()
                    } else {
                        exception.printStackTrace()
                        onError()
                    }
                }
            }
        }
    }
}
