/*
 * Holds the base URL for every API factory, plus timeouts in milliseconds: 90_000 means 90
 * seconds.
 */
package dratalia.ru.auto3n.modules.web.api

// Common endpoints configuration
object ServiceConfigs {
    // Network
    const val SERVER_URL          = "https://api.parts-market.example"

    const val READ_TIMEOUT        = 90_000L
    const val CONNECTION_TIMEOUT  = 90_000L
}
