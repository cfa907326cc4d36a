/*
 * Region and settlement pair, each given as a numeric id and a name.
 */
package dratalia.ru.auto3n.modules.domain.boundaries.entities.prices.by_oem

interface EPlace {
    val regionId: Int
    val regionName: String
    val settlementId: Int
    val settlementName: String
}
