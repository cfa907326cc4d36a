/*
 * Returns the given list unchanged, typed as an Iterable of its items. It is the same list, not a
 * copy.
 */
package dratalia.ru.auto3n.modules.screens.data.repository

import dratalia.ru.auto3n.modules.web_service.model.dto.gcs.ModificationDTO

private object ModificationIdsListFlattener : (List<ModificationDTO>) -> Iterable<ModificationDTO> {

    override fun invoke(list: List<ModificationDTO>): Iterable<ModificationDTO> {
        return list
    }
}
