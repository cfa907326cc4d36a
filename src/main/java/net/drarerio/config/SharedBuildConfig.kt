/*
 * Holds app-wide constants in a companion object (server base URLs, the file provider authority
 * and analytics keys), read statically without creating an instance.
 */
package net.drarerio.config

class SharedBuildConfig {

    companion object {

        val DEBUG = false

        const val UI_SERVER = "https://api.example"

        const val GOOGLE_API_DNS = "https://maps.googleapis.com/maps/api/"
        const val AUTHORITY = "dratalia.ru.auto3n.provider.GenericFileProvider"

        const val ANALITICS_TRACKING_ID =
                "YOUR_ANALYTICS_TRACKING_ID"
        const val MEDIA_SERVER = "https://media.example"
        const val APP_METRICA_API_KEY = "YOUR_APP_METRICA_API_KEY"

    }
}
