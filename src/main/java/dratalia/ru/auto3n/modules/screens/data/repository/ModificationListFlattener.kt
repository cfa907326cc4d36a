/*
 * Passes a modification list through as an Iterable of its elements. The very same list instance
 * comes back.
 */
package dratalia.ru.auto3n.modules.screens.data.repository

import dratalia.ru.auto3n.modules.web_service.model.dto.gcs.ModificationDTO

private object ModificationListFlattener : (List<ModificationDTO>) -> Iterable<ModificationDTO> {

    override fun invoke(list: List<ModificationDTO>): Iterable<ModificationDTO> {
        return list
    }
}
