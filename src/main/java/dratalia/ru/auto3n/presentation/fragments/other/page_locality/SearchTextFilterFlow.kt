/*
 * Wraps a string flow so that collectors receive only the texts SearchTextFilterCollector lets
 * through, unchanged and in order.
 */
package dratalia.ru.auto3n.presentation.fragments.other.page_locality

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class SearchTextFilterFlow(
    private val flow: Flow<String>
) : Flow<String> {
	override suspend fun collect(collector: FlowCollector<String>) {
		flow.collect(SearchTextFilterCollector(collector))
	}
}
