/*
 * Hands back the same IdentityItemDTO list typed as Iterable, with no copying, filtering or
 * reordering.
 */
package dratalia.ru.auto3n.modules.screens.data.repository

import dratalia.ru.auto3n.modules.web_service.model.dto.gcs.catalogs.IdentityItemDTO

internal object CatalogsMapAsIterable : (List<IdentityItemDTO>) -> Iterable<IdentityItemDTO> {
    override fun invoke(identityItems: List<IdentityItemDTO>): Iterable<IdentityItemDTO> =
        identityItems
}
