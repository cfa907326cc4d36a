/*
 * Identity function that returns the given List of CatalogGroupDTO unchanged, as the same list
 * reference.
 */
package dratalia.ru.auto3n.modules.screens.data.repository

import dratalia.ru.auto3n.modules.web_service.model.dto.gcs.catalogs.CatalogGroupDTO

private val WebRepositoryImplGetCatalogTopLevel1 = { it: List<CatalogGroupDTO> -> it }
