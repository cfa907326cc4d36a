/*
 * Toolbar item data: a title, a subtitle and an optional marker, with checks that tell whether
 * each part has content. Its id stays at the zero default, since none is passed to the base.
 */
package dratalia.ru.auto3n.modules.screens.presentation.adapters.base.items

data class MarkedToolbarItem(
        val title: String,
        val subTitle: String,
        val markerSettings: MarkerSettings = MarkerSettings()
) : BaseItem() {

    fun isMarked(): Boolean {
        return markerSettings.marked
    }

    fun hasTitle(): Boolean {
        return title.isNotEmpty()
    }

    fun hasSubTitle(): Boolean {
        return subTitle.isNotEmpty()
    }

    fun hasMarkerSettings(): Boolean {
        return markerSettings.isNotEmpty()
    }

    data class MarkerSettings(
            val iconUri: String = "",
            val markerText: String = "",
            var marked: Boolean = false,
            val markerColor: Int = Int.MIN_VALUE
    ) {
        fun isNotEmpty(): Boolean {
            return !isEmpty()
        }

        fun isEmpty(): Boolean {
            // markerColor defaults to Int.MIN_VALUE, which counts as unset.
            return iconUri.isEmpty() && markerColor == Int.MIN_VALUE && markerText.isEmpty() && !marked
        }
    }
}
