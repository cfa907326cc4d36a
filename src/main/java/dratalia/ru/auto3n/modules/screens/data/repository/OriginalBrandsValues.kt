/*
 * Keeps only the values of a brand map and drops the String keys, so callers get one item list per
 * key.
 */
package dratalia.ru.auto3n.modules.screens.data.repository

import dratalia.ru.auto3n.modules.web_service.model.dto.gcs.OriginalBrandsItemDTO

private object OriginalBrandsValues : (HashMap<String, List<OriginalBrandsItemDTO>>) -> Iterable<List<OriginalBrandsItemDTO>> {

    override fun invoke(map: HashMap<String, List<OriginalBrandsItemDTO>>): Iterable<List<OriginalBrandsItemDTO>> {
        // The values collection is a view backed by the map, so later changes to the map show
        // through it.
        return map.values
    }
}
