/*
 * Maps each office item from upstream through the given ServiceOfficeMapper and emits one
 * ServiceOffice per item, in order.
 */
package dratalia.ru.auto3n.presentation.fragments.other.page_locality

import kotlinx.coroutines.flow.FlowCollector

import dratalia.ru.auto3n.modules.app.models.data.pojo.ServiceOffice
import dratalia.ru.auto3n.modules.web_service.model.dto.offices.list.response.OfficeItemInfoResponseDTO
import dratalia.ru.auto3n.presentation.mapper.locality.ServiceOfficeMapper

internal class SuggestedServiceOfficeMapCollector<T>(
	private val collector: FlowCollector<ServiceOffice>,
	private val mapper: ServiceOfficeMapper
) : FlowCollector<T> {

	override suspend fun emit(value: T) {
		// A value that is not an OfficeItemInfoResponseDTO throws ClassCastException.
		collector.emit(
			mapper.map(value as OfficeItemInfoResponseDTO)
		)
	}
}
