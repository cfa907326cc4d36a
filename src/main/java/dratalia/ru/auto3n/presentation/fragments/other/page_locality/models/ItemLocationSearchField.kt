/*
 * Models the search field row, holding a loading flag and the typed text.
 */
package dratalia.ru.auto3n.presentation.fragments.other.page_locality.models

import dratalia.ru.auto3n.presentation.fragments.other.page_locality.models.ItemLocation.ItemLocationType

data class ItemLocationSearchField constructor(
    val isLoading: Boolean = false,
    val searchText: String = ""
) : ItemLocation {
    override val itemLocationType: ItemLocationType
        get() = ItemLocationType.SEARCH

    /**
     * Every instance shares this fixed id, while content such as "true abc" changes with either
     * field.
     */
    override val id = Byte.MAX_VALUE
    override val content = "$isLoading $searchText"
}
