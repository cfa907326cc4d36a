/*
 * Sends each line from the OkHttp logging interceptor to standard output.
 */
package dratalia.ru.auto3n.modules.web_service.api.service

import okhttp3.logging.HttpLoggingInterceptor

class Logger : HttpLoggingInterceptor.Logger {
    override fun log(message: String) {
        println(message)
    }
}
