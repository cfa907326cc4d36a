/*
 * Abstract base of every event above, with a nested Type enum.
 */
package dratalia.ru.auto3n.modules.app.scenario.presentation.bridge.ownstory.events

abstract class OwnStoryEvent {
    enum class Type {
        /**
         * UNKNOWN is declared first, so its ordinal is 0.
         */
        UNKNOWN,
        PRODUCT_REVIEW,
        SHOP_REVIEW,
        ARTICLE_REVIEW,
        PRODUCT_COMMENTS,
        SHOP_COMMENTS,
        ARTICLE_COMMENTS
    }
}
