package dratalia.ru.auto3n.modules.screens.data.repository

import dratalia.ru.auto3n.modules.web_service.model.dto.products.product_card.ProductDTO

// First product of the list, or an empty product when the list is empty
private val WebRepositoryImplChainProductCard2 = { it: List<ProductDTO> ->
	if (it.lastIndex >= 0) it[0] else ProductDTO()
}
