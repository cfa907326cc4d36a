package dratalia.ru.auto3n.modules.app.scenario.presentation.view.adapter.story.items

/**
 * Carries no data, and its type is always EMPTY.
 */
class EmptyItem : ASItem {

    override fun type(): Type {
        return Type.EMPTY
    }

}
