package dratalia.ru.auto3n.modules.screens.data.repository

import dratalia.ru.auto3n.modules.web_service.model.dto.gcs.catalogs.CatalogGroupDTO

/**
 * Identity on the catalog group list; returns the same list unchanged.
 */
private val WebRepositoryImplGetCatalogCategory1 = { it: List<CatalogGroupDTO> -> it }
