/*
 * Models a show-all button row that carries its click listener and an optional query.
 */
package dratalia.ru.auto3n.presentation.fragments.other.page_locality.models

import android.view.View
import kotlin.random.Random
import dratalia.ru.auto3n.presentation.fragments.other.page_locality.models.ItemLocation.ItemLocationType

data class ItemLocationShowAllButton constructor(var onClickListener: View.OnClickListener) :
    ItemLocation {
    var query: String? = null

    override val itemLocationType: ItemLocationType
        get() = ItemLocationType.SHOW_ALL

    /**
     * Each instance draws a random id when built, and content is read from query at that same
     * moment.
     */
    override val id = Random.nextInt()
    override val content = query ?: ""
}
