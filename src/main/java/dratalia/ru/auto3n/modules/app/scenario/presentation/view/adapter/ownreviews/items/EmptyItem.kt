/*
 * Row marker that always reports the EMPTY type.
 */
package dratalia.ru.auto3n.modules.app.scenario.presentation.view.adapter.ownreviews.items

class EmptyItem : AORItem {

    override fun type(): AORItem.Type {
        return AORItem.Type.EMPTY
    }
}
