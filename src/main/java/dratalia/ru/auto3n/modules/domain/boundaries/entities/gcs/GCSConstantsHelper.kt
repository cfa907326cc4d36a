/*
 * Returns the first item in the list whose catalogsMapItemType equals the given type, or null when
 * no item matches.
 */
package dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs

object GCSConstantsHelper {

    fun getItemForType(type: CatalogsMapItemType, items: List<EIdentityItem>): EIdentityItem? {

        val selectedItems = items.filter {
            it.catalogsMapItemType == type
        }

        return if (selectedItems.isNotEmpty())
            selectedItems.first()
        else
            null
    }
}
