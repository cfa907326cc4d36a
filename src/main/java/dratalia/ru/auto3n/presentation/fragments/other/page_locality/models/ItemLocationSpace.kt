/*
 * Models a blank spacer row with a fixed string id and empty content; as a plain class it compares
 * by identity.
 */
package dratalia.ru.auto3n.presentation.fragments.other.page_locality.models

import dratalia.ru.auto3n.presentation.fragments.other.page_locality.models.ItemLocation.ItemLocationType

class ItemLocationSpace : ItemLocation {
    override val itemLocationType: ItemLocationType
        get() = ItemLocationType.SPACE

    override val id: Any = "ItemLocationSpace"
    override val content: String = ""
}
