/*
 * Reads and writes boolean flags in one private SharedPreferences file named by PREFS; callers
 * pass keys such as EVALUATION_ONBOARDING.
 */
package dratalia.ru.auto3n.presentation.utils

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit

class Preferences(context: Context) {
    companion object {
        private const val PREFS = "PREFS"
    const val EVALUATION_ONBOARDING = "EVALUATION_ONBOARDING"
    }

    /**
     * Opened lazily on the first read or write, so creating Preferences does not touch storage.
     */
    private val prefs: SharedPreferences by lazy {
        context.getSharedPreferences(
            PREFS, Context.MODE_PRIVATE
        )
    }

    fun getBoolean(key: String, defaultValue: Boolean = false): Boolean {
        return prefs.getBoolean(key, defaultValue)
    }

    fun putBoolean(key: String, value: Boolean) {
        // The core-ktx edit block applies changes asynchronously by default.
        prefs.edit {
            putBoolean(key, value)
        }
    }

    fun remove(key: String) {
        prefs.edit {
            remove(key)
        }
    }

}
