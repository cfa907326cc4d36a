/*
 * Returns the given GroupDTO list itself, widened to Iterable, with no copying or filtering.
 */
package dratalia.ru.auto3n.modules.screens.data.repository

import dratalia.ru.auto3n.modules.web_service.model.dto.gcs.catalogs.GroupDTO

internal object CatalogsAsIterable : (List<GroupDTO>) -> Iterable<GroupDTO> {
    override fun invoke(catalogs: List<GroupDTO>): Iterable<GroupDTO> = catalogs
}
