/*
 * Defines what a presenter can tell the single-vehicle garage screen to do. It can push loading
 * flags, gallery images, text fields, a notes count and catalog lists, and it can ask the screen
 * to navigate or to show one-off UI. Methods without their own annotation use the class-level
 * strategy, so the newest value of each one is replayed to a view that attaches later. Every
 * navigation method, the deletion callback and showSomeToast are marked to run only once. The
 * state class in this package turns each method into a queued command.
 */
package dratalia.ru.auto3n.modules.screens.presentation.pages.garage.ui.vehicle

import dratalia.ru.auto3n.modules.domain.boundaries.entities.garage.EVehicleBindableBrands
import dratalia.ru.auto3n.modules.domain.boundaries.entities.garage.EVehicleNote
import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.EGroup
import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.EOriginalBrand
import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.vehicle.EVehicleProfile
import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.vehicle.VehicleType
import dratalia.ru.auto3n.modules.screens.data.models.garage.VehicleModificationGroup
import dratalia.ru.auto3n.modules.screens.presentation.base.navigation.helpers.NavigatorByCatalogsHelper
import dratalia.ru.auto3n.modules.screens.presentation.pages.selector.as_catalog.ui.dto.VehicleData
import dratalia.ru.auto3n.modules.screens.presentation.pages.selector.as_vehicle.parts.ui.dto.SelectorBrandDataSet
import dratalia.ru.auto3n.modules.screens.presentation.pages.selector.as_vehicle.parts.ui.dto.SelectorModelDataSet
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

/**
 * This is the default for every unannotated method. Each call replaces any queued command with the
 * same method name and stays queued. For example, setName("A") then setName("B") leaves only "B"
 * to replay on attach.
 */
@StateStrategyType(value = AddToEndSingleStrategy::class)
interface GarageVehicleView : MvpView {
  /**
   * The three loading flags have different method names, so each is kept separately and setting
   * one never drops another from the replay queue.
   */
  fun setLoading(loading: Boolean)
  fun setCatalogsLoading(loading: Boolean)
  fun setNotesLoading(loading: Boolean)
  
  fun initViews()
  
  fun initGallery(images: List<String>)
  
  fun showEmptyGallery()
  
  fun setName(name: String)
  
  fun setModel(model: String)
  
  fun setIdentificationNumber(iNumber: String)
  
  fun setNotes(notesCount: Int)
  
  fun setCategory(category: String)
  
  /**
   * A one-shot command with no attached view waits in the queue. It is applied on the next attach
   * and then removed, so a re-created view does not run it twice.
   */
  @StateStrategyType(value = OneExecutionStateStrategy::class) fun onCarDeletedFromGarage()
  
  fun setCatalogsCategories(categories: List<EGroup>)
  
  fun setOriginalCatalogsCategories(originals: List<EOriginalBrand>)

  @StateStrategyType(value = OneExecutionStateStrategy::class) fun goToNotes(id: Long, notes: List<EVehicleNote>)
  @StateStrategyType(value = OneExecutionStateStrategy::class) fun goToCategories(
    vehicleId: Long, vehicleCategoryId: Long)

  @StateStrategyType(value = OneExecutionStateStrategy::class) fun goToOriginalCatalogs(id: Long, name: String, brands: EVehicleBindableBrands)
  @StateStrategyType(value = OneExecutionStateStrategy::class) fun goToOriginalCatalogsByCode(data: List<VehicleModificationGroup>, code: String, profileId: Long)
  @StateStrategyType(value = OneExecutionStateStrategy::class) fun goToCatalogGroup(dataSet: NavigatorByCatalogsHelper.NavigatorByCatalogsSourceData)
  @StateStrategyType(value = OneExecutionStateStrategy::class) fun goToMaintenanceCatalog(
    vehicleType: VehicleType,
    vehicleData: VehicleData,
    subTitle: String,
    parentGroup: EGroup?
  )
  
  @StateStrategyType(value = OneExecutionStateStrategy::class) fun goToBrandCatalogs(dataSet: SelectorBrandDataSet)
  @StateStrategyType(value = OneExecutionStateStrategy::class) fun goToModelCatalogs(dataSet: SelectorModelDataSet)
  @StateStrategyType(value = OneExecutionStateStrategy::class) fun showFullScreenGalleryPage(position: Int, images: List<String>, id: Long)
  @StateStrategyType(value = OneExecutionStateStrategy::class) fun goToVehicleInformation(vehicleProfile: EVehicleProfile)
  @StateStrategyType(value = OneExecutionStateStrategy::class) fun openImageCropper(id: Long, images: List<String>)
  
  @StateStrategyType(value = OneExecutionStateStrategy::class) fun showSomeToast()
}
