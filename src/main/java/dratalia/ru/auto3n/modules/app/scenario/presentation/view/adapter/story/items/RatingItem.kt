/*
 * Holds a rating, a count and a card name for a RATING row. Rating and count stay mutable.
 */
package dratalia.ru.auto3n.modules.app.scenario.presentation.view.adapter.story.items

import dratalia.ru.auto3n.modules.app.scenario.presentation.view.adapter.story.items.ASItem.Type

class RatingItem(

        var rating: Float,
        var count: Int,
        val cardName: String

) : ASItem {

    override fun type(): Type {
        return Type.RATING
    }

}
