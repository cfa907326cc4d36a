/*
 * Maps a fines response to a list of domain fines by handing its data field to the repository's
 * mapToFines.
 */
package dratalia.ru.auto3n.modules.app.mvp.data.repo

import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.fines.EFine
import dratalia.ru.auto3n.modules.web.model.dto.fines.FinesDTO

class FinesListMapper(
    private val repo: WebRepositoryImpl
) : (FinesDTO) -> List<EFine> {
    override fun invoke(dto: FinesDTO): List<EFine> =
        repo.mapToFines(dto.data)
}
