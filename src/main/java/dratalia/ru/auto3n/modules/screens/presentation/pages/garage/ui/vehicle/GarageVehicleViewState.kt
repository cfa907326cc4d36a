/*
 * Queues and forwards every call of the vehicle screen contract to any number of attached views.
 * Each method takes the same three steps. It builds a command holding the arguments and hands it
 * to viewCommands.beforeApply, so the strategy can queue it. Then, only if a view is attached, it
 * calls the same method on each view and passes the command to afterApply. The inner command
 * classes carry the arguments and a tag. Their apply re-invokes the view method when the queue is
 * replayed to a newly attached view, and the strategy each command names decides whether it
 * outlives that replay.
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
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

// Forwards calls to attached views and keeps commands for views attached later
class `GarageVehicleView$$State` : MvpViewState<GarageVehicleView>(), GarageVehicleView {
  
  override fun setLoading(loading: Boolean) {
    // The command is built even with no view attached, because the queue must hold the value for a
    // view that attaches later.
    val command = SetLoadingCommand(loading)
    // beforeApply runs before the view check. With AddToEndSingleStrategy it removes any earlier
    // setLoading command and appends this one. So setLoading(true) then setLoading(false) with no
    // view leaves a single command carrying false.
    viewCommands.beforeApply(command)
    
    // With no view the method stops here and afterApply is skipped. The queued command is what the
    // next attached view receives.
    if (hasNotView()) return
    
    // Attached views get the call directly in the order calls arrive; the queue is not read on
    // this path.
    for (view in views) { view.setLoading(loading) }
    
    // For AddToEndSingleStrategy afterApply leaves the queue as it is. The command stays, so a
    // re-attached view is restored to the last loading state.
    viewCommands.afterApply(command)
  }
  
  /**
   * This follows the setLoading pattern, and its own tag keeps the catalog flag apart from the
   * general and notes flags.
   */
  override fun setCatalogsLoading(loading: Boolean) {
    val command = SetCatalogsLoadingCommand(loading)
    viewCommands.beforeApply(command)
    
    if (hasNotView()) return
  
    for (view in views) { view.setCatalogsLoading(loading) }
  
    viewCommands.afterApply(command)
  }
  
  override fun setNotesLoading(loading: Boolean) {
    val command = SetNotesLoadingCommand(loading)
    viewCommands.beforeApply(command)
    
    if (hasNotView()) return
  
    for (view in views) { view.setNotesLoading(loading) }
  
    viewCommands.afterApply(command)
  }
  
  /**
   * Queue position follows the latest call. initViews then setName("X") replays in that order, but
   * a second initViews moves it behind setName.
   */
  override fun initViews() {
    val command = InitViewsCommand()
    viewCommands.beforeApply(command)
    
    if (hasNotView()) return
    
    for (view in views) { view.initViews() }
    
    viewCommands.afterApply(command)
  }
  
  /**
   * The command stores the images list it is given, so replay hands a new view that same list
   * reference.
   */
  override fun initGallery(images: List<String>) {
    val command = InitGalleryCommand(images)
    viewCommands.beforeApply(command)
    
    if (hasNotView()) return
    
    for (view in views) { view.initGallery(images) }
  
    viewCommands.afterApply(command)
  }
  
  /**
   * initGallery and showEmptyGallery use different tags. After both are called, both stay queued
   * and a new view replays them in the order they were last called.
   */
  override fun showEmptyGallery() {
    val command = ShowEmptyGalleryCommand()
    viewCommands.beforeApply(command)
    
    if (hasNotView()) return
    
    for (view in views) { view.showEmptyGallery() }
    
    viewCommands.afterApply(command)
  }
  
  override fun setName(name: String) {
    val command = SetNameCommand(name)
    viewCommands.beforeApply(command)
    
    if (hasNotView()) return
  
    for (view in views) { view.setName(name) }
    
    viewCommands.afterApply(command)
  }
  
  override fun setModel(model: String) {
    val command = SetModelCommand(model)
    viewCommands.beforeApply(command)
    
    if (hasNotView()) return
    
    for (view in views) { view.setModel(model) }
    
    viewCommands.afterApply(command)
  }
  
  override fun setIdentificationNumber(iNumber: String) {
    val command = SetIdentificationNumberCommand(iNumber)
    viewCommands.beforeApply(command)
    
    if (hasNotView()) return
  
    for (view in views) { view.setIdentificationNumber(iNumber) }
    
    viewCommands.afterApply(command)
  }
  
  /**
   * Only the count is kept here; the notes themselves are passed later through goToNotes.
   */
  override fun setNotes(notesCount: Int) {
    val command = SetNotesCommand(notesCount)
    viewCommands.beforeApply(command)
    
    if (hasNotView()) return
  
    for (view in views) { view.setNotes(notesCount) }
    
    viewCommands.afterApply(command)
  }
  
  override fun setCategory(category: String) {
    val command = SetCategoryCommand(category)
    viewCommands.beforeApply(command)
    
    if (hasNotView()) return
    
    for (view in views) { view.setCategory(category) }
    
    viewCommands.afterApply(command)
  }
  
  /**
   * This uses OneExecutionStateStrategy: beforeApply appends the command and afterApply removes it
   * once the attached views have run it.
   */
  override fun onCarDeletedFromGarage() {
    val command = OnCarDeletedFromGarageCommand()
    viewCommands.beforeApply(command)
    
    // Without a view the command stays queued. The next attach applies it once and the strategy
    // then drops it, so later attaches do not see it again.
    if (hasNotView()) return
  
    for (view in views) { view.onCarDeletedFromGarage() }
    
    viewCommands.afterApply(command)
  }
  
  /**
   * As with other setters, only the last list per tag is replayed, so an empty list passed later
   * replaces an earlier non-empty one.
   */
  override fun setCatalogsCategories(categories: List<EGroup>) {
    val command = SetCatalogsCategoriesCommand(categories)
    viewCommands.beforeApply(command)
    
    if (hasNotView()) return
  
    for (view in views) { view.setCatalogsCategories(categories) }
    
    viewCommands.afterApply(command)
  }
  
  override fun setOriginalCatalogsCategories(originals: List<EOriginalBrand>) {
    val command = SetOriginalCatalogsCategoriesCommand(originals)
    viewCommands.beforeApply(command)
    
    if (hasNotView()) return
  
    for (view in views) { view.setOriginalCatalogsCategories(originals) }
    
    viewCommands.afterApply(command)
  }
  
  /**
   * This is a one-shot navigation. The id and the notes list are captured in the command when it
   * is built, so a delivery delayed until attach uses the values from call time.
   */
  override fun goToNotes(id: Long, notes: List<EVehicleNote>) {
    val command = GoToNotesCommand(id, notes)
    viewCommands.beforeApply(command)
    
    if (hasNotView()) return
    
    for (view in views) { view.goToNotes(id, notes) }
    
    viewCommands.afterApply(command)
  }
  
  override fun goToCategories(vehicleId: Long, vehicleCategoryId: Long) {
    val command = GoToCategoriesCommand(vehicleId, vehicleCategoryId)
    viewCommands.beforeApply(command)
    
    if (hasNotView()) return
    
    for (view in views) { view.goToCategories(vehicleId, vehicleCategoryId) }
    
    viewCommands.afterApply(command)
  }
  
  override fun goToOriginalCatalogs(id: Long, name: String, brands: EVehicleBindableBrands) {
    val command = GoToOriginalCatalogsCommand(id, name, brands)
    viewCommands.beforeApply(command)
    
    if (hasNotView()) return
    
    for (view in views) { view.goToOriginalCatalogs(id, name, brands) }
    
    viewCommands.afterApply(command)
  }
  
  /**
   * data, code and profileId are forwarded untouched; an empty data list is passed on as it is.
   */
  override fun goToOriginalCatalogsByCode(data: List<VehicleModificationGroup>, code: String, profileId: Long) {
    val command = GoToOriginalCatalogsByCodeCommand(data, code, profileId)
    viewCommands.beforeApply(command)
    
    if (hasNotView()) return
    
    for (view in views) { view.goToOriginalCatalogsByCode(data, code, profileId) }
    
    viewCommands.afterApply(command)
  }
  
  override fun goToCatalogGroup(dataSet: NavigatorByCatalogsHelper.NavigatorByCatalogsSourceData) {
    val command = GoToCatalogGroupCommand(dataSet)
    viewCommands.beforeApply(command)
    
    if (hasNotView()) return
    
    for (view in views) { view.goToCatalogGroup(dataSet) }
    
    viewCommands.afterApply(command)
  }
  
  /**
   * parentGroup may be null and is passed through unchanged to the views and to the queued
   * command.
   */
  override fun goToMaintenanceCatalog(vehicleType: VehicleType, vehicleData: VehicleData, subTitle: String, parentGroup: EGroup?) {
    val command = GoToMaintenanceCatalogCommand(vehicleType, vehicleData, subTitle, parentGroup)
    viewCommands.beforeApply(command)
    
    if (hasNotView()) return
    
    for (view in views) { view.goToMaintenanceCatalog(vehicleType, vehicleData, subTitle, parentGroup) }
    
    viewCommands.afterApply(command)
  }
  
  override fun goToBrandCatalogs(dataSet: SelectorBrandDataSet) {
    val command = GoToBrandCatalogsCommand(dataSet)
    viewCommands.beforeApply(command)
    
    if (hasNotView()) return
  
    for (view in views) { view.goToBrandCatalogs(dataSet) }
    
    viewCommands.afterApply(command)
  }
  
  override fun goToModelCatalogs(dataSet: SelectorModelDataSet) {
    val command = GoToModelCatalogsCommand(dataSet)
    viewCommands.beforeApply(command)
    
    if (hasNotView()) return
    
    for (view in views) { view.goToModelCatalogs(dataSet) }
    
    viewCommands.afterApply(command)
  }
  
  /**
   * position is forwarded as given, with no check against the size of images.
   */
  override fun showFullScreenGalleryPage(position: Int, images: List<String>, id: Long){
    val command = ShowFullScreenGalleryPageCommand(position, images, id)
    viewCommands.beforeApply(command)
    
    if (hasNotView()) return
  
    for (view in views) { view.showFullScreenGalleryPage(position, images, id) }
    
    viewCommands.afterApply(command)
  }
  
  override fun goToVehicleInformation(vehicleProfile: EVehicleProfile) {
    val command = GoToVehicleInformationCommand(vehicleProfile)
    viewCommands.beforeApply(command)
    
    if (hasNotView()) return
  
    for (view in views) { view.goToVehicleInformation(vehicleProfile) }
    
    viewCommands.afterApply(command)
  }
  
  override fun openImageCropper(id: Long, images: List<String>) {
    val command = OpenImageCropperCommand(id, images)
    viewCommands.beforeApply(command)
    
    if (hasNotView()) return
    
    for (view in views) { view.openImageCropper(id, images) }
    
    viewCommands.afterApply(command)
  }
  
  /**
   * This has no arguments and is one-shot: it reaches the views once, or the first view to attach
   * if none is attached now.
   */
  override fun showSomeToast() {
    val command = ShowSomeToastCommand()
    viewCommands.beforeApply(command)
    
    if (hasNotView()) return
    
    for (view in views) { view.showSomeToast() }
    
    viewCommands.afterApply(command)
  }
  
  /**
   * The first argument is the tag that strategies compare, equal to the method name. Tags must
   * stay distinct per method for the one-slot-per-method rule to hold.
   */
  inner class SetLoadingCommand(val loading: Boolean) : ViewCommand<GarageVehicleView>("setLoading", AddToEndSingleStrategy::class.java) {
    /**
     * Replay calls apply on a newly attached view with the arguments captured at construction, not
     * with current presenter data.
     */
    override fun apply(view: GarageVehicleView) {
      view.setLoading(loading)
    }
  }
  
  inner class SetCatalogsLoadingCommand(val loading: Boolean) : ViewCommand<GarageVehicleView>("setCatalogsLoading", AddToEndSingleStrategy::class.java) {
    override fun apply(view: GarageVehicleView) {
      view.setCatalogsLoading(loading)
    }
  }
  
  inner class SetNotesLoadingCommand(val loading: Boolean) : ViewCommand<GarageVehicleView>("setNotesLoading", AddToEndSingleStrategy::class.java) {
    override fun apply(view: GarageVehicleView) {
      view.setNotesLoading(loading)
    }
  }
  
  /**
   * This holds no arguments, so every queued instance replays the same call.
   */
  inner class InitViewsCommand : ViewCommand<GarageVehicleView>("initViews", AddToEndSingleStrategy::class.java) {
    override fun apply(view: GarageVehicleView) { view.initViews() }
  }
  
  inner class InitGalleryCommand(val images: List<String>) : ViewCommand<GarageVehicleView>("initGallery", AddToEndSingleStrategy::class.java) {
    override fun apply(view: GarageVehicleView) {
      view.initGallery(images)
    }
  }
  
  inner class ShowEmptyGalleryCommand : ViewCommand<GarageVehicleView>("showEmptyGallery", AddToEndSingleStrategy::class.java) {
    override fun apply(view: GarageVehicleView) {
      view.showEmptyGallery()
    }
  }
  
  inner class SetNameCommand(val name: String) : ViewCommand<GarageVehicleView>("setName", AddToEndSingleStrategy::class.java) {
    override fun apply(view: GarageVehicleView) { view.setName(name) }
  }
  
  inner class SetModelCommand(val model: String) : ViewCommand<GarageVehicleView>("setModel", AddToEndSingleStrategy::class.java) {
    override fun apply(view: GarageVehicleView) { view.setModel(model) }
  }
  
  inner class SetIdentificationNumberCommand(val iNumber: String) : ViewCommand<GarageVehicleView>("setIdentificationNumber", AddToEndSingleStrategy::class.java) {
    override fun apply(view: GarageVehicleView) { view.setIdentificationNumber(iNumber) }
  }
  
  inner class SetNotesCommand(val notesCount: Int) : ViewCommand<GarageVehicleView>("setNotes", AddToEndSingleStrategy::class.java) {
    override fun apply(view: GarageVehicleView) { view.setNotes(notesCount) }
  }
  
  inner class SetCategoryCommand(val category: String) : ViewCommand<GarageVehicleView>("setCategory", AddToEndSingleStrategy::class.java) {
    override fun apply(view: GarageVehicleView) { view.setCategory(category) }
  }
  
  /**
   * The strategy named here must match the one the interface declares for the method, since it is
   * what beforeApply and afterApply act on.
   */
  inner class OnCarDeletedFromGarageCommand : ViewCommand<GarageVehicleView>("onCarDeletedFromGarage", OneExecutionStateStrategy::class.java) {
    override fun apply(view: GarageVehicleView) { view.onCarDeletedFromGarage() }
  }
  
  /**
   * This keeps AddToEndSingleStrategy, so the newest categories list is restored on each attach.
   */
  inner class SetCatalogsCategoriesCommand(val categories: List<EGroup>) : ViewCommand<GarageVehicleView>("setCatalogsCategories", AddToEndSingleStrategy::class.java) {
    override fun apply(view: GarageVehicleView) { view.setCatalogsCategories(categories) }
  }
  
  inner class SetOriginalCatalogsCategoriesCommand(val originals: List<EOriginalBrand>) : ViewCommand<GarageVehicleView>("setOriginalCatalogsCategories", AddToEndSingleStrategy::class.java) {
    override fun apply(view: GarageVehicleView) { view.setOriginalCatalogsCategories(originals) }
  }
  
  /**
   * Every command class from here to the end of the class names OneExecutionStateStrategy,
   * matching the interface annotations.
   */
  inner class GoToNotesCommand(val id: Long, val notes: List<EVehicleNote>) : ViewCommand<GarageVehicleView>("goToNotes", OneExecutionStateStrategy::class.java) {
    override fun apply(view: GarageVehicleView) { view.goToNotes(id, notes) }
  }
  
  inner class GoToCategoriesCommand(val vehicleId: Long, val vehicleCategoryId: Long) : ViewCommand<GarageVehicleView>("goToCategories", OneExecutionStateStrategy::class.java) {
    override fun apply(view: GarageVehicleView) { view.goToCategories(vehicleId, vehicleCategoryId) }
  }
  
  inner class GoToOriginalCatalogsCommand(val id: Long, val name: String, val brands: EVehicleBindableBrands) : ViewCommand<GarageVehicleView>("goToOriginalCatalogs", OneExecutionStateStrategy::class.java) {
    override fun apply(view: GarageVehicleView) { view.goToOriginalCatalogs(id, name, brands) }
  }
  
  inner class GoToOriginalCatalogsByCodeCommand(val data: List<VehicleModificationGroup>, val code: String, val profileId: Long) : ViewCommand<GarageVehicleView>("goToOriginalCatalogsByCode", OneExecutionStateStrategy::class.java) {
    override fun apply(view: GarageVehicleView) { view.goToOriginalCatalogsByCode(data, code, profileId) }
  }
  
  inner class GoToCatalogGroupCommand(val dataSet: NavigatorByCatalogsHelper.NavigatorByCatalogsSourceData) : ViewCommand<GarageVehicleView>("goToCatalogGroup", OneExecutionStateStrategy::class.java) {
    override fun apply(view: GarageVehicleView) { view.goToCatalogGroup(dataSet) }
  }
  
  /**
   * parentGroup is the only nullable field among the commands and is stored as given.
   */
  inner class GoToMaintenanceCatalogCommand(val vehicleType: VehicleType, val vehicleData: VehicleData, val subTitle: String, val parentGroup: EGroup?) : ViewCommand<GarageVehicleView>("goToMaintenanceCatalog", OneExecutionStateStrategy::class.java) {
    override fun apply(view: GarageVehicleView) { view.goToMaintenanceCatalog(vehicleType, vehicleData, subTitle, parentGroup) }
  }
  
  inner class GoToBrandCatalogsCommand(val dataSet: SelectorBrandDataSet) : ViewCommand<GarageVehicleView>("goToBrandCatalogs", OneExecutionStateStrategy::class.java) {
    override fun apply(view: GarageVehicleView) { view.goToBrandCatalogs(dataSet) }
  }
  
  inner class GoToModelCatalogsCommand(val dataSet: SelectorModelDataSet) : ViewCommand<GarageVehicleView>("goToModelCatalogs", OneExecutionStateStrategy::class.java) {
    override fun apply(view: GarageVehicleView) { view.goToModelCatalogs(dataSet) }
  }
  
  /**
   * This captures position, images and id together, so a delayed delivery opens the page chosen at
   * call time.
   */
  inner class ShowFullScreenGalleryPageCommand(val position: Int, val images: List<String>, val id: Long) : ViewCommand<GarageVehicleView>("showFullScreenGalleryPage", OneExecutionStateStrategy::class.java) {
    override fun apply(view: GarageVehicleView) { view.showFullScreenGalleryPage(position, images, id) }
  }
  
  inner class GoToVehicleInformationCommand(val vehicleProfile: EVehicleProfile) : ViewCommand<GarageVehicleView>("goToVehicleInformation", OneExecutionStateStrategy::class.java) {
    override fun apply(view: GarageVehicleView) { view.goToVehicleInformation(vehicleProfile) }
  }
  
  inner class OpenImageCropperCommand(val id: Long, val images: List<String>) : ViewCommand<GarageVehicleView>("openImageCropper", OneExecutionStateStrategy::class.java) {
    override fun apply(view: GarageVehicleView) { view.openImageCropper(id, images) }
  }
  
  /**
   * This holds no arguments; being one-shot, it is removed after its first application.
   */
  inner class ShowSomeToastCommand : ViewCommand<GarageVehicleView>("showSomeToast", OneExecutionStateStrategy::class.java) {
    override fun apply(view: GarageVehicleView) { view.showSomeToast() }
  }
}
