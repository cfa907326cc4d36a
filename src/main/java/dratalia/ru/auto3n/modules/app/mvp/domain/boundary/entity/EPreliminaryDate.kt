/*
 * Read-only contract exposing a Long day count, an Int price, and a second Int day value.
 */
package dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity

interface EPreliminaryDate {
    val days: Long
    val price: Int
    val daysDays: Int
}
