/*
 * Gives every list item a Type, and Type pairs each kind with an Int code that fromInt maps back.
 */
package dratalia.ru.auto3n.modules.app.scenario.presentation.view.adapter.story.items

interface ASItem {

    fun type(): Type


    enum class Type constructor(val value: Int) {

        EMPTY(0),
        RATING(1),
        PHOTOS(2),
        REVIEW(3),
        COMMENT(4),
        REVIEW_AS_EMPTY(5),
        REVIEW_AS_REMOVED(6),
        COMMENT_AS_REMOVED(7),
        REVIEW_AS_EMPTY_OWN(8),
        REVIEW_ON_MODERATION(9);

        companion object {

            /**
             * Filled once from values(), so each code from 0 to 9 maps to one Type. fromInt
             * returns null for null or for any other number.
             */
            val map: MutableMap<Int, Type> = HashMap()

            init {
                for (type in Type.values()) {
                    map[type.value] = type
                }
            }


            fun fromInt(type: Int?): Type? {
                return map[type]
            }
        }

    }

}
