/*
 * Identity function that returns the same List of BrandDTO it receives.
 */
package dratalia.ru.auto3n.modules.screens.data.repository

import dratalia.ru.auto3n.modules.web_service.model.dto.gcs.BrandDTO

private val WebRepositoryImplGetBrands1 = { it: List<BrandDTO> -> it }
