/*
 * Marks a placeholder row of the own-comments list with the EMPTY view type.
 */
package dratalia.ru.auto3n.modules.app.scenario.presentation.view.adapter.owncomments.items

class EmptyItem : AOCItem {

    override fun type(): AOCItem.Type {
        return AOCItem.Type.EMPTY
    }
}
