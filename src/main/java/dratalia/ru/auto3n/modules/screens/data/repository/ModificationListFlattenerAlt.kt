/*
 * Hands back its input list as an Iterable. Nothing is copied, filtered or reordered.
 */
package dratalia.ru.auto3n.modules.screens.data.repository

import dratalia.ru.auto3n.modules.web_service.model.dto.gcs.ModificationDTO

private object ModificationListFlattenerAlt : (List<ModificationDTO>) -> Iterable<ModificationDTO> {

    override fun invoke(list: List<ModificationDTO>): Iterable<ModificationDTO> {
        return list
    }
}
