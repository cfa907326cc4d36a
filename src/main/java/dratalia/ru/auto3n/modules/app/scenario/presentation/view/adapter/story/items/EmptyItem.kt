/*
 * An item with no data whose only role is to report Type.EMPTY.
 */
package dratalia.ru.auto3n.modules.app.scenario.presentation.view.adapter.story.items

import dratalia.ru.auto3n.modules.app.scenario.presentation.view.adapter.story.items.ASItem.Type

class EmptyItem : ASItem {

    override fun type(): Type {
        return Type.EMPTY
    }

}
