/*
 * Prints every HTTP log line it receives to standard output.
 */
package dratalia.ru.auto3n.modules.web.api.extensions

import okhttp3.logging.HttpLoggingInterceptor

class Logger : HttpLoggingInterceptor.Logger {
    override fun log(message: String) {
        println(message)
    }
}
