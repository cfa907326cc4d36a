/*
 * Base for filter attributes: carries id, name, a visibility flag changed only through
 * markAsHidden and markAsVisible, a display style and free-form data, and leaves locking, merging
 * and cloning to subclasses.
 */
package dratalia.ru.auto3n.modules.screens.data.models.filters.attributes

import java.io.Serializable

import dratalia.ru.auto3n.modules.domain.boundaries.entities.filters.EFilterAttribute

abstract class FilterAttribute(override val id: Long, open val name: String) : EFilterAttribute, Serializable {
    final override var isVisible = true
        private set

    var style = Style.NONE

    /**
     * Defaults to an empty string so readers never get null and the attribute stays serializable.
     */
    var data: Any = ""

    abstract fun isLocked(): Boolean

    /**
     * Both shown subclasses return a new instance from merge and clone, and copy this style onto
     * it.
     */
    abstract fun merge(attribute: FilterAttribute): FilterAttribute
    abstract fun clone(): FilterAttribute

    override fun markAsHidden() {
        isVisible = false
    }

    override fun markAsVisible() {
        isVisible = true
    }

    enum class Style : Serializable {
        NONE,
        AS_MAIN,
        AS_GROUP,
        AS_VARIETY,
        AS_PROMOTION,
        AS_RECOMMENDED,
        AS_CHANGE_VARIANTS,
        AS_CHARACTERISTICS,
        AS_PHOTO_ONLY,
    }
}
