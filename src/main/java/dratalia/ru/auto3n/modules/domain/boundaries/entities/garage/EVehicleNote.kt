/*
 * A note with an Int id, a title, text, a list of image strings and a creation Date.
 */
package dratalia.ru.auto3n.modules.domain.boundaries.entities.garage

import java.util.Date

interface EVehicleNote {
    val id: Int
    val title: String
    val note: String
    val images: List<String>
    val createdAt: Date
}
