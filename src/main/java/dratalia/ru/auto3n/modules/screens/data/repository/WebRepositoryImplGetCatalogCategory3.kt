package dratalia.ru.auto3n.modules.screens.data.repository

import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.catalogs.ECatalogGroup

// Pass-through with a debugging hook for one specific group
private val WebRepositoryImplGetCatalogCategory3 = { it: ECatalogGroup ->
	if (it.id == 2464) println()
	it
}
