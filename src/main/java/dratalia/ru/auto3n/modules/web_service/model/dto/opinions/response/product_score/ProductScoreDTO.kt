/*
 * Holds a product's score with its oem and brand, each nullable.
 */
package dratalia.ru.auto3n.modules.web_service.model.dto.opinions.response.product_score

data class ProductScoreDTO(
    val score: Double? = 0.0,
    val oem: String? = "",
    val brand: String? = ""
)
