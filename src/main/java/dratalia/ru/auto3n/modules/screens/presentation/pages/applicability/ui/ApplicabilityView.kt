/*
 * The contract the applicability screen's presenter uses to drive its view: filling brand, model
 * and modification lists, pinning or clearing a chosen brand or model, toggling loading, reporting
 * a missing scheme and opening a scheme. Moxy records each call so it can be replayed to a view
 * that attaches later.
 */
package dratalia.ru.auto3n.modules.screens.presentation.pages.applicability.ui

import dratalia.ru.auto3n.modules.domain.boundaries.entities.catalogs.EApplicableVehicle
import dratalia.ru.auto3n.modules.screens.data.models.catalog.VehicleUnitCategory
import dratalia.ru.auto3n.modules.screens.presentation.adapters.selector.items.AttributesContentItem
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

/**
 * Under this default strategy, a repeated call replaces its earlier queued entry, so a reattached
 * view gets only the latest call of each method.
 */
@StateStrategyType(AddToEndSingleStrategy::class)
interface ApplicabilityView : MvpView {
    fun initElements()
    fun setProductName(productName: String)
    fun showBrands(brands: List<String>)
    fun showModels(models: List<String>)
    fun showModificationsByOriginals(modifications: List<EApplicableVehicle>)
    fun showModificationsByCatalogs(modifications: List<AttributesContentItem>)
    fun pinBrand(pinnedBrand: String)
    fun pinModel(pinnedModel: String)
    fun dropBrand()
    fun dropModel()
    fun setLoading(loading: Boolean)
    /**
     * One-shot calls leave the queue once delivered, so a recreated view neither shows this error
     * again nor navigates again.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showErrorNoSchemeSnackBar()
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun goToScheme(vehicleId: String, brand: String, oem: String, catalogId: String, data: VehicleUnitCategory)
}
