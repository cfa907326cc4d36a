/*
 * Three timeout values, each 50_000, for the whole call, for connecting and for reading.
 */
package dratalia.ru.auto3n.modules.web_service.api.configs

object TimingConfigs {
    const val CALL_TIMEOUT: Long = 50_000
    const val CONNECTION_TIMEOUT: Long = 50_000
    const val READ_TIMEOUT: Long = 50_000
}
