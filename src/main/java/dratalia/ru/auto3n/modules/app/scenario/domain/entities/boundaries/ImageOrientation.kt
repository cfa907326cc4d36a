/*
 * Orientation of an image, with NONE as a third case beside the two shapes.
 */
package dratalia.ru.auto3n.modules.app.scenario.domain.entities.boundaries

enum class ImageOrientation {
    PORTRAIT,
    LANDSCAPE,
    NONE,
}
