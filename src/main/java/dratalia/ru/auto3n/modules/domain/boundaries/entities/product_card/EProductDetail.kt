/*
 * Detail record with a string detail id, a brand with its id and alias names, an OEM, and an
 * integer score.
 */
package dratalia.ru.auto3n.modules.domain.boundaries.entities.product_card

interface EProductDetail{
    val detailId: String
    val brandId: Long
    val brand: String
    val name: String
    val brandAlias: List<String>
    val score: Int
    val oem: String
}
