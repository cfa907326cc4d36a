/*
 * Pairs a detail with a variant name as an EApplicability; every field has a default, so a
 * no-argument call builds a placeholder value.
 */
package dratalia.ru.auto3n.modules.screens.data.models.garage

import dratalia.ru.auto3n.modules.domain.boundaries.entities.garage.EApplicability
import dratalia.ru.auto3n.modules.domain.boundaries.entities.garage.EDetailOld

data class Applicability(
    override val detail: EDetailOld = DetailOld(),
    override val variantName: String = "",
) : EApplicability
