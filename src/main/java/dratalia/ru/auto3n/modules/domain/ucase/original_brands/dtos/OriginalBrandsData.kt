package dratalia.ru.auto3n.modules.domain.ucase.original_brands.dtos

/**
 * Request input for the original brand list: the name the brands are looked up by.
 */
data class OriginalBrandsData(val name: String)
