/*
 * Pulls the IdentityItemDTO list out of a CatalogsMapDTO by reading its map property, so later
 * steps can map each item.
 */
package dratalia.ru.auto3n.modules.screens.data.repository

import dratalia.ru.auto3n.modules.web_service.model.dto.gcs.CatalogsMapDTO
import dratalia.ru.auto3n.modules.web_service.model.dto.gcs.catalogs.IdentityItemDTO

internal object CatalogsMapItemsExtractor : (CatalogsMapDTO) -> List<IdentityItemDTO> {
    override fun invoke(catalogsMap: CatalogsMapDTO): List<IdentityItemDTO> = catalogsMap.map
}
