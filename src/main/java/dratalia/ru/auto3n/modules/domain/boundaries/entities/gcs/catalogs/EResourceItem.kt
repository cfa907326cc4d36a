/*
 * Read-only resource entry with an Int local icon id and four string fields.
 */
package dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.catalogs

interface EResourceItem {

    val localIconID: Int

    val name: String

    val original: String

    val png96: String

    val type: String
}
