/*
 * Holds isDebugMode as a compile-time constant set to false.
 */
package dratalia.ru.auto3n.modules.app.utils

object DebugConstants {

    const val isDebugMode = false
}
