/*
 * Filters emitted values, passing on only search text that is worth querying.
 */
package dratalia.ru.auto3n.presentation.fragments.other.page_locality

import kotlinx.coroutines.flow.FlowCollector

internal class SearchTextFilterCollector<T>(
	private val collector: FlowCollector<T>
) : FlowCollector<T> {
	override suspend fun emit(value: T) {
		value.apply {
			// For example, "a" and "   " are dropped while "ab" passes, and a non-String value
			// throws ClassCastException.
			if (!(this as String).isBlank() && this.length > 1) {
				collector.emit(value)
			}
		}
	}
}
