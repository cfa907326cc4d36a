package dratalia.ru.auto3n.presentation.fragments.other.page_locality

import dratalia.ru.auto3n.modules.app.models.data.pojo.address_components.Settlement

// Suspend adapter over the view model's non-suspending setInitialList
internal suspend fun setInitialList(viewModel: OtherPageLocalityViewModel, list: List<Settlement>) {
	// Nothing here suspends; it returns as soon as setInitialList does.
	viewModel.setInitialList(list)
}
