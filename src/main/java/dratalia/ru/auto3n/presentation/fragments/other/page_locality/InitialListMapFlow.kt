/*
 * Wraps a flow of settlement responses so that collecting it yields Settlement lists. Each collect
 * call starts one upstream collection and routes every response through a fresh
 * InitialListMapCollector bound to the given collector.
 */
package dratalia.ru.auto3n.presentation.fragments.other.page_locality

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

import dratalia.ru.auto3n.modules.app.models.data.pojo.address_components.Settlement
import dratalia.ru.auto3n.modules.web_service.model.dto.address.response.settlement.KnownSettlementsResponseDTO

internal class InitialListMapFlow(
	private val flow: Flow<KnownSettlementsResponseDTO>,
	private val viewModel: OtherPageLocalityViewModel
) : Flow<List<Settlement>> {
	override suspend fun collect(collector: FlowCollector<List<Settlement>>) {
		flow.collect(
			InitialListMapCollector(collector, viewModel)
		)
	}
}
