package dratalia.ru.auto3n.modules.screens.data.repository

import dratalia.ru.auto3n.modules.web_service.model.dto.gcs.catalogs.CatalogGroupDTO

// Pass-through with a debugging hook for one specific group
private val WebRepositoryImplGetCatalogTopLevel2 = {
		it: CatalogGroupDTO ->
	if ((it.id ?: 0) == 2465)
		println()
	it
}
