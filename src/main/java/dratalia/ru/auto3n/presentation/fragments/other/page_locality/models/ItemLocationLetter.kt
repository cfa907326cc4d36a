/*
 * Models a letter header row whose id and content are both the letter string, so two headers with
 * the same letter compare equal.
 */
package dratalia.ru.auto3n.presentation.fragments.other.page_locality.models

import dratalia.ru.auto3n.presentation.fragments.other.page_locality.models.ItemLocation.ItemLocationType

data class ItemLocationLetter constructor(val letter: String) : ItemLocation {
    override val itemLocationType: ItemLocationType
        get() = ItemLocationType.LETTER

    override val id = letter
    override val content = letter
}
