/*
 * Returns a drawable resource id for a numeric delivery type, with a fallback icon for unknown
 * types.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.utils

import dratalia.ru.auto3n.R

object IconUtil {

    // Maps a delivery type id to its icon.
    fun from(type: Long): Int {
        // Ids 4, 5 and 8 share one icon. Every unlisted value, including 3, 7, 10, 0 or any
        // negative id, gets the unknown-delivery icon.
        return when (type) {
            1L -> R.drawable.drawable__icon__sm_post
            2L -> R.drawable.ic_pickpoint
            4L, 5L, 8L -> R.drawable.ic_a3n
            9L -> R.drawable.ic_cdek
            11L -> R.drawable.ic_shiptor
            12L -> R.drawable.ic_boxberry
            13L -> R.drawable.ic_luch
            6L -> R.drawable.ic_iml
            14L -> R.drawable.ic_yandex_go

            else -> R.drawable.drawable__icon__unknown_delivery
        }
    }

}
