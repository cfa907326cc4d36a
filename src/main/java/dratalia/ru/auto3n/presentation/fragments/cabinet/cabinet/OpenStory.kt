/*
 * Holds the hasReviews and hasComments flags, and swapping these two positional Booleans would
 * compile unnoticed.
 */
package dratalia.ru.auto3n.presentation.fragments.cabinet.cabinet

class OpenStory(val hasReviews: Boolean, val hasComments: Boolean) : CabinetState()
