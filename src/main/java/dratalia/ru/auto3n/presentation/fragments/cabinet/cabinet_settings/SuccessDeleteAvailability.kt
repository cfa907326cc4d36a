/*
 * Successful availability outcome carrying the mapped domain entity, so observers can read the
 * server's answer.
 */
package dratalia.ru.auto3n.presentation.fragments.cabinet.cabinet_settings

import dratalia.ru.auto3n.domain.entity.cabinet.SelfDeletePrincipalAvailability

class SuccessDeleteAvailability(
    val availability: SelfDeletePrincipalAvailability
) : DeleteAvailabilityState()
