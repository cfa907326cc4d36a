/*
 * Maps each settlement response from upstream into a Settlement list using the view model's
 * settlementMapper and emits that list downstream.
 */
package dratalia.ru.auto3n.presentation.fragments.other.page_locality

import kotlinx.coroutines.flow.FlowCollector

import dratalia.ru.auto3n.modules.app.models.data.pojo.address_components.Settlement
import dratalia.ru.auto3n.modules.web_service.model.dto.address.response.settlement.KnownSettlementsResponseDTO

internal class InitialListMapCollector<T>(
	private val collector: FlowCollector<List<Settlement>>,
	private val viewModel: OtherPageLocalityViewModel
) : FlowCollector<T> {

	override suspend fun emit(value: T) {
		val list = mutableListOf<Settlement>()
		list.addAll(
			(value as KnownSettlementsResponseDTO).all.map {
				viewModel.settlementMapper.map(it)
			}
		)
		collector.emit(list)
	}
}
