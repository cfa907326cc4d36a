/*
 * Declares an interface that has no members.
 */
package dratalia.ru.auto3n.modules.screens.presentation.utils

interface FilterUtils {
}
