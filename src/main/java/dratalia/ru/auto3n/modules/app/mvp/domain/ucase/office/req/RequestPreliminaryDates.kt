/*
 * Carries point, transport company and agent ids with a date and coordinates; every field must be
 * given.
 */
package dratalia.ru.auto3n.modules.app.mvp.domain.ucase.office.req

import java.util.Date

data class RequestPreliminaryDates(
        val pointId: Long,
        val transportCompanyId: Long,
        val agentId: Long,
        val date: Date,
        val latitude: Double,
        val longitude: Double)
