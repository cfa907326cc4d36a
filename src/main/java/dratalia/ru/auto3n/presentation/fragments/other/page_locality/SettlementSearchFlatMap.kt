/*
 * Runs one settlement search for a text by marking the view model's search field as loading and
 * then relaying every response from the repository's getSettlements flow, suspending until that
 * flow completes.
 */
package dratalia.ru.auto3n.presentation.fragments.other.page_locality

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

import dratalia.ru.auto3n.data.repository.addresses.AddressesRepository
import dratalia.ru.auto3n.modules.web_service.model.dto.address.response.settlement.SettlementsListResponseDTO

internal class SettlementSearchFlatMap(
	private val viewModel: OtherPageLocalityViewModel
) {
	suspend operator fun invoke(
		collector: FlowCollector<SettlementsListResponseDTO>,
		text: String
	) {
		// The flag is set before the request starts, and nothing here sets it back to false.
		viewModel.handleSearchFieldIsLoading(true)
		// The second parameter keeps its default value
		collector.emitAll(
			(viewModel.repository as AddressesRepository)
				.getSettlements(text, limit = Int.MAX_VALUE)
		)
	}
}
