/*
 * Pairs a ShopState with an optional Dataset payload, and maps raw integers back to states.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.view.shop

class ShopForm(val state: ShopState, val dataset: Dataset? = null) {

  enum class ShopState(val value: Int) {
    NONE(0),
    SHOP_MAIN_AS_ID(1),
    SHOP_MAIN_AS_AGENCY(2),
    SHOP_ABOUT(3),
    SHOP_BONUSES(4),
    SHOP_BILLINGS(5),
    SHOP_STORY(6),
    SHOP_STORY_AS_WRITER(7),
    SHOP_STORY_CREATE_REVIEW(8),
    SHOP_STORY_CREATE_COMMENT(9),
    SHOP_STORY_UPDATE_REVIEW(10),
    SHOP_STORY_AS_OWN(11),
    SHOP_STORY_AS_REVIEW_FOCUSED(12),
    SHOP_STORY_AS_COMMENT_FOCUSED(13);

    companion object {
      /**
       * Filled once from values(), keyed by each state's value.
       */
      private val map: MutableMap<Int, ShopState> = mutableMapOf()

      init {
        values().forEach { type ->
          map[type.value] = type
        }
      }

      /**
       * Unknown codes fall back to NONE, so fromInt(5) gives SHOP_BILLINGS and fromInt(99) gives
       * NONE.
       */
      fun fromInt(type: Int): ShopState = map[type] ?: NONE
    }
  }
}
