/*
 * Adapts a flow of office items into a flow of ServiceOffice. Each collect starts a new upstream
 * collection and converts items one by one through SuggestedServiceOfficeMapCollector with the
 * given mapper, so emissions keep the upstream order and count.
 */
package dratalia.ru.auto3n.presentation.fragments.other.page_locality

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

import dratalia.ru.auto3n.modules.app.models.data.pojo.ServiceOffice
import dratalia.ru.auto3n.modules.web_service.model.dto.offices.list.response.OfficeItemInfoResponseDTO
import dratalia.ru.auto3n.presentation.mapper.locality.ServiceOfficeMapper

internal class SuggestedServiceOfficeMapFlow(
	private val flow: Flow<OfficeItemInfoResponseDTO>,
	private val mapper: ServiceOfficeMapper
) : Flow<ServiceOffice> {
	override suspend fun collect(collector: FlowCollector<ServiceOffice>) {
		flow.collect(
			SuggestedServiceOfficeMapCollector(collector, mapper)
		)
	}
}
