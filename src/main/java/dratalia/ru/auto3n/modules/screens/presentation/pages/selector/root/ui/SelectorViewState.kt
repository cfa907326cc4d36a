/*
 * Records each SelectorView call as a command object and forwards it to every attached view, so a
 * presenter can talk to the screen even while none is attached. Each override builds its command
 * and hands it to viewCommands.beforeApply, so the command's strategy can store or replace it. It
 * returns early when no view is attached; otherwise it calls the same method on each view and then
 * afterApply, so one-shot commands can leave the queue. The inner command classes hold the
 * arguments and repeat the call through apply when Moxy restores a reattached view. The strategy
 * each command passes to ViewCommand matches the annotation, or the interface default, of the
 * method it stands for.
 */
package dratalia.ru.auto3n.modules.screens.presentation.pages.selector.root.ui

import dratalia.ru.auto3n.modules.domain.boundaries.entities.Entity
import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.EGroup
import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.vehicle.EVehicleProfile
import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.vehicle.VehicleType
import dratalia.ru.auto3n.modules.screens.data.models.garage.VehicleModificationGroup
import dratalia.ru.auto3n.modules.screens.presentation.pages.selector.as_catalog.ui.dto.VehicleData
import dratalia.ru.auto3n.modules.screens.presentation.pages.selector.root.ui.dto.ChainType
import dratalia.ru.auto3n.modules.screens.presentation.pages.selector.root.ui.dto.SelectorDataSet
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.SkipStrategy

/**
 * Extends MvpViewState, which supplies the views set, the viewCommands queue and hasNotView;
 * implements SelectorView, so a presenter can use it in place of the screen.
 */
class `SelectorView$$State` : MvpViewState<SelectorView>(), SelectorView {
    /**
     * The visible default comes from the interface declaration, since an override cannot redeclare
     * it.
     */
    override fun initToolbar(title: String, subTitle: String, visible: Boolean) {
        val command = InitToolbarCommand(title, subTitle, visible)
        // Called before the attach check so the strategy can queue the command even with no view.
        // Under AddToEndSingleStrategy an earlier toolbar command is removed first, so only the
        // newest titles are replayed.
        this.viewCommands.beforeApply(command)
        // With no view attached the command lives only in the queue and afterApply is skipped; it
        // is applied when a view attaches.
        if (this.hasNotView()) {
            return
        }
        // Each attached view gets the call directly with the original arguments, not through the
        // command's apply.
        for (view in views) {
            view.initToolbar(title, subTitle, visible)
        }
        // Runs only after every view has handled the call; for one-shot strategies this is the
        // step that removes the command from the queue.
        this.viewCommands.afterApply(command)
    }

    override fun initContainer(
        title: String,
        subTitle: String,
        searchHint: String,
        contentTitle: String,
        contentSubTitle: String,
        variants: List<Pair<Long, Entity>>,
        withImages: Boolean,
        inGarage: Boolean
    ) {
        // The command keeps a reference to the variants list, so a replay shows whatever that list
        // holds at replay time.
        val command = InitContainerCommand(
            title,
            subTitle,
            searchHint,
            contentTitle,
            contentSubTitle,
            variants,
            withImages,
            inGarage
        )
        this.viewCommands.beforeApply(command)
        if (this.hasNotView()) {
            return
        }
        for (view in views) {
            view.initContainer(
                title,
                subTitle,
                searchHint,
                contentTitle,
                contentSubTitle,
                variants,
                withImages,
                inGarage
            )
        }
        this.viewCommands.afterApply(command)    }

    override fun initContainer(title: String, subTitle: String) {
        // The short overload has its own command class, so a replay calls the two-argument method
        // and not the full one.
        val command = InitContainer1Command(title, subTitle)
        this.viewCommands.beforeApply(command)
        if (this.hasNotView()) {
            return
        }
        for (view in views) {
            view.initContainer(title, subTitle)
        }
        this.viewCommands.afterApply(command)    }

    override fun updateAt(position: Int) {
        // Example: updateAt(3) then updateAt(5) with no view attached leaves a single
        // UpdateAtCommand for 5, so a reattached view refreshes only row 5.
        val command = UpdateAtCommand(position)
        this.viewCommands.beforeApply(command)
        if (this.hasNotView()) {
            return
        }
        for (view in views) {
            view.updateAt(position)
        }
        this.viewCommands.afterApply(command)
    }

    override fun updateAt(position: Int, data: Any) {
        // Payload updates use UpdateAt1Command, a separate class from the plain row update.
        val command = UpdateAt1Command(position, data)
        this.viewCommands.beforeApply(command)
        if (this.hasNotView()) {
            return
        }
        for (view in views) {
            view.updateAt(position, data)
        }
        this.viewCommands.afterApply(command)
    }

    override fun showProgress() {
        // Example: showProgress, hideProgress, showProgress leaves the queue as hide then show,
        // because the newest show replaces the first one; replay therefore ends with progress
        // visible.
        val command = ShowProgressCommand()
        this.viewCommands.beforeApply(command)
        if (this.hasNotView()) {
            return
        }
        for (view in views) {
            view.showProgress()
        }
        this.viewCommands.afterApply(command)
    }

    override fun hideProgress() {
        val command = HideProgressCommand()
        this.viewCommands.beforeApply(command)
        if (this.hasNotView()) {
            return
        }
        for (view in views) {
            view.hideProgress()
        }
        this.viewCommands.afterApply(command)
    }

    override fun search(query: String) {
        // Only the latest query is kept for replay; an earlier SearchCommand is replaced.
        val command = SearchCommand(query)
        this.viewCommands.beforeApply(command)
        if (this.hasNotView()) {
            return
        }
        for (view in views) {
            view.search(query)
        }
        this.viewCommands.afterApply(command)
    }

    override fun clearSearch() {
        // clearSearch is a separate command from search, so both may sit in the queue, and replay
        // runs them in the order they were last called.
        val command = ClearSearchCommand()
        this.viewCommands.beforeApply(command)
        if (this.hasNotView()) {
            return
        }
        for (view in views) {
            view.clearSearch()
        }
        this.viewCommands.afterApply(command)
    }

    override fun clearSearchIfNeededBeforeNext() {
        val command = ClearSearchIfNeededBeforeNextCommand()
        this.viewCommands.beforeApply(command)
        if (this.hasNotView()) {
            return
        }
        for (view in views) {
            view.clearSearchIfNeededBeforeNext()
        }
        this.viewCommands.afterApply(command)
    }

    override fun goToNext(dataSet: SelectorDataSet, data: Any) {
        // With no view attached this navigation waits in the queue. When a view attaches it is
        // applied once and removed, so later reattachments do not repeat the move.
        val command = GoToNextCommand(dataSet, data)
        this.viewCommands.beforeApply(command)
        if (this.hasNotView()) {
            return
        }
        for (view in views) {
            view.goToNext(dataSet, data)
        }
        // Removes this one-shot command once every attached view has navigated.
        this.viewCommands.afterApply(command)
    }

    override fun showDialog(title: String, positive: String, negative: String) {
        // A dialog takes the same one-shot path, so it is shown once rather than on every
        // reattach.
        val command = ShowDialogCommand(title, positive, negative)
        this.viewCommands.beforeApply(command)
        if (this.hasNotView()) {
            return
        }
        for (view in views) {
            view.showDialog(title, positive, negative)
        }
        this.viewCommands.afterApply(command)
    }

    override fun goToNextSpecial(dataSet: SelectorDataSet, data: Any) {
        // Same one-shot flow as goToNext, recorded under its own command class and tag.
        val command = GoToNextSpecialCommand(dataSet, data)
        this.viewCommands.beforeApply(command)
        if (this.hasNotView()) {
            return
        }
        for (view in views) {
            view.goToNextSpecial(dataSet, data)
        }
        this.viewCommands.afterApply(command)
    }

    override fun goToNextRoot(dataSet: SelectorDataSet, data: Any) {
        // Same one-shot flow again, using GoToNextRootCommand.
        val command = GoToNextRootCommand(dataSet, data)
        this.viewCommands.beforeApply(command)
        if (this.hasNotView()) {
            return
        }
        for (view in views) {
            view.goToNextRoot(dataSet, data)
        }
        this.viewCommands.afterApply(command)
    }

    override fun hideSheet(data: Any) {
        // Queued with AddToEndSingleStrategy, unlike showSheet. A hide request is therefore
        // replayed after a reattach, while an already applied show request is not.
        val command = HideSheetCommand(data)
        this.viewCommands.beforeApply(command)
        if (this.hasNotView()) {
            return
        }
        for (view in views) {
            view.hideSheet(data)
        }
        this.viewCommands.afterApply(command)
    }

    override fun goToBinder(
        title: String,
        subTitle: String,
        vehicle: VehicleData,
        vehicles: List<EVehicleProfile>
    ) {
        // Opens the binder once with the chosen vehicle and the list of profiles to bind it to.
        val command = GoToBinderCommand(title, subTitle, vehicle, vehicles)
        this.viewCommands.beforeApply(command)
        if (this.hasNotView()) {
            return
        }
        for (view in views) {
            view.goToBinder(title, subTitle, vehicle, vehicles)
        }
        this.viewCommands.afterApply(command)
    }

    override fun goToBack() {
        // Takes no arguments; once applied it is removed, so a reattached view is not sent back
        // again.
        val command = GoToBackCommand()
        this.viewCommands.beforeApply(command)
        if (this.hasNotView()) {
            return
        }
        for (view in views) {
            view.goToBack()
        }
        this.viewCommands.afterApply(command)
    }

    override fun goToMaintenance(
        availability: Boolean,
        subTitle: String,
        modificationId: Int,
        vehicelData: VehicleData,
        chainType: ChainType,
        vehicleType: VehicleType,
        group: EGroup
    ) {
        // The seven arguments reach each view and GoToMaintenanceCommand unchanged and in the same
        // order.
        val command = GoToMaintenanceCommand(availability, subTitle, modificationId, vehicelData, chainType, vehicleType, group)
        this.viewCommands.beforeApply(command)
        if (this.hasNotView()) {
            return
        }
        for (view in views) {
            view.goToMaintenance(availability, subTitle, modificationId, vehicelData, chainType, vehicleType, group)
        }
        this.viewCommands.afterApply(command)
    }

    override fun goToConcrete(
        subTitle: String,
        group: EGroup,
        value: VehicleData,
        chainType: ChainType,
        vehicleType: VehicleType
    ) {
        // The five-argument overload uses GoToConcreteCommand, and the six-argument one with
        // goToSubGroup uses GoToConcrete1Command. Both run once.
        val command = GoToConcreteCommand(subTitle, group, value, chainType, vehicleType)
        this.viewCommands.beforeApply(command)
        if (this.hasNotView()) {
            return
        }
        for (view in views) {
            view.goToConcrete(subTitle, group, value, chainType, vehicleType)
        }
        this.viewCommands.afterApply(command)
    }

    override fun goToConcrete(
        subTitle: String,
        group: EGroup,
        value: VehicleData,
        chainType: ChainType,
        vehicleType: VehicleType,
        goToSubGroup: EGroup
    ) {
        // goToSubGroup is stored alongside the five shared arguments and passed last.
        val command = GoToConcrete1Command(subTitle, group, value, chainType, vehicleType, goToSubGroup)
        this.viewCommands.beforeApply(command)
        if (this.hasNotView()) {
            return
        }
        for (view in views) {
            view.goToConcrete(subTitle, group, value, chainType, vehicleType, goToSubGroup)
        }
        this.viewCommands.afterApply(command)
    }

    override fun showSheet(data: Any, title: String) {
        // data is typed Any and reaches the view unchanged; the view decides how to read it.
        val command = ShowSheetCommand(data, title)
        this.viewCommands.beforeApply(command)
        if (this.hasNotView()) {
            return
        }
        for (view in views) {
            view.showSheet(data, title)
        }
        this.viewCommands.afterApply(command)
    }

    override fun showSnackBar(message: String, action: String, authorized: Boolean) {
        // SkipStrategy stores nothing, so with no view attached the message is lost and is never
        // replayed.
        val command = ShowSnackBarCommand(message, action, authorized)
        this.viewCommands.beforeApply(command)
        if (this.hasNotView()) {
            return
        }
        for (view in views) {
            view.showSnackBar(message, action, authorized)
        }
        this.viewCommands.afterApply(command)
    }

    override fun disableAddToGarage() {
        // disableAddToGarage and enableAddToGarage are distinct commands, so both may be queued;
        // the one called last sits at the end and decides the final state on replay.
        val command = DisableAddToGarageCommand()
        this.viewCommands.beforeApply(command)
        if (this.hasNotView()) {
            return
        }
        for (view in views) {
            view.disableAddToGarage()
        }
        this.viewCommands.afterApply(command)
    }

    override fun enableAddToGarage() {
        val command = EnableAddToGarageCommand()
        this.viewCommands.beforeApply(command)
        if (this.hasNotView()) {
            return
        }
        for (view in views) {
            view.enableAddToGarage()
        }
        this.viewCommands.afterApply(command)
    }

    override fun hideChangeVehicle() {
        // Kept for replay, so a reattached view hides the change-vehicle control again.
        val command = HideChangeVehicleCommand()
        this.viewCommands.beforeApply(command)
        if (this.hasNotView()) {
            return
        }
        for (view in views) {
            view.hideChangeVehicle()
        }
        this.viewCommands.afterApply(command)
    }

    override fun goToOriginalCatalogsByCode(
        data: List<VehicleModificationGroup>,
        code: String,
        profileId: Long
    ) {
        // Passes the modification groups, code and profile id to each view once.
        val command = GoToOriginalCatalogsByCodeCommand(data, code, profileId)
        this.viewCommands.beforeApply(command)
        if (this.hasNotView()) {
            return
        }
        for (view in views) {
            view.goToOriginalCatalogsByCode(data, code, profileId)
        }
        this.viewCommands.afterApply(command)
    }

    override fun goToOriginalCatalogsDetails(vp: EVehicleProfile, dataSet: SelectorDataSet) {
        // The profile and data set are delivered once to open catalog details.
        val command = GoToOriginalCatalogsDetailsCommand(vp, dataSet)
        this.viewCommands.beforeApply(command)
        if (this.hasNotView()) {
            return
        }
        for (view in views) {
            view.goToOriginalCatalogsDetails(vp, dataSet)
        }
        this.viewCommands.afterApply(command)
    }

    override fun goToOriginalCatalogs() {
        // No arguments; a one-shot command like the other catalog moves.
        val command = GoToOriginalCatalogsCommand()
        this.viewCommands.beforeApply(command)
        if (this.hasNotView()) {
            return
        }
        for (view in views) {
            view.goToOriginalCatalogs()
        }
        this.viewCommands.afterApply(command)
    }

    /**
     * Each inner command stores the arguments of one call and gives ViewCommand a tag and a
     * strategy class. Its apply repeats the call on whatever view is being restored.
     */
    inner class InitToolbarCommand(
        val title: String,
        val subTitle: String,
        val visible: Boolean
    ) :
        ViewCommand<SelectorView>("initToolbar", AddToEndSingleStrategy::class.java) {
        /**
         * apply reuses the stored arguments, not fresh values from the presenter.
         */
        override fun apply(view: SelectorView) {
            view.initToolbar(title, subTitle, visible)
        }
    }

    /**
     * Shares the initContainer tag with InitContainer1Command; the strategy decides whether one
     * replaces the other.
     */
    inner class InitContainerCommand(
        val title: String,
        val subTitle: String,
        val searchHint: String,
        val contentTitle: String,
        val contentSubTitle: String,
        val variants: List<Pair<Long, Entity>>,
        val withImages: Boolean,
        val inGarage: Boolean
    ) :
        ViewCommand<SelectorView>("initContainer", AddToEndSingleStrategy::class.java) {
        override fun apply(view: SelectorView) {
            view.initContainer(
                title,
                subTitle,
                searchHint,
                contentTitle,
                contentSubTitle,
                variants,
                withImages,
                inGarage
            )
        }
    }

    /**
     * Holds only the two titles of the short initContainer overload.
     */
    inner class InitContainer1Command(
        val title: String,
        val subTitle: String
    ) :
        ViewCommand<SelectorView>("initContainer", AddToEndSingleStrategy::class.java) {
        override fun apply(view: SelectorView) {
            view.initContainer(title, subTitle)
        }
    }

    /**
     * Shares the updateAt tag with UpdateAt1Command, which also carries a payload.
     */
    inner class UpdateAtCommand(
        val position: Int
    ) :
        ViewCommand<SelectorView>("updateAt", AddToEndSingleStrategy::class.java) {
        override fun apply(view: SelectorView) {
            view.updateAt(position)
        }
    }

    inner class UpdateAt1Command(
        val position: Int,
        val data: Any
    ) :
        ViewCommand<SelectorView>("updateAt", AddToEndSingleStrategy::class.java) {
        override fun apply(view: SelectorView) {
            view.updateAt(position, data)
        }
    }

    /**
     * Commands without arguments carry only a tag and a strategy; a new instance is made on every
     * call.
     */
    inner class ShowProgressCommand :
        ViewCommand<SelectorView>("showProgress", AddToEndSingleStrategy::class.java) {
        override fun apply(view: SelectorView) {
            view.showProgress()
        }
    }

    /**
     * Kept apart from ShowProgressCommand, so both can sit in the queue in call order.
     */
    inner class HideProgressCommand :
        ViewCommand<SelectorView>("hideProgress", AddToEndSingleStrategy::class.java) {
        override fun apply(view: SelectorView) {
            view.hideProgress()
        }
    }

    /**
     * Stores the query string exactly as passed.
     */
    inner class SearchCommand(
        val query: String
    ) :
        ViewCommand<SelectorView>("search", AddToEndSingleStrategy::class.java) {
        override fun apply(view: SelectorView) {
            view.search(query)
        }
    }

    inner class ClearSearchCommand :
        ViewCommand<SelectorView>("clearSearch", AddToEndSingleStrategy::class.java) {
        override fun apply(view: SelectorView) {
            view.clearSearch()
        }
    }

    /**
     * Replayed like the other search commands under AddToEndSingleStrategy.
     */
    inner class ClearSearchIfNeededBeforeNextCommand :
        ViewCommand<SelectorView>("clearSearchIfNeededBeforeNext", AddToEndSingleStrategy::class.java) {
        override fun apply(view: SelectorView) {
            view.clearSearchIfNeededBeforeNext()
        }
    }

    /**
     * Uses OneExecutionStateStrategy, matching the annotation on the interface method.
     */
    inner class GoToNextCommand(
        val dataSet: SelectorDataSet,
        val data: Any
    ) :
        ViewCommand<SelectorView>("goToNext", OneExecutionStateStrategy::class.java) {
        override fun apply(view: SelectorView) {
            view.goToNext(dataSet, data)
        }
    }

    /**
     * Holds the dialog title and both button labels.
     */
    inner class ShowDialogCommand(
        val title: String,
        val positive: String,
        val negative: String
    ) :
        ViewCommand<SelectorView>("showDialog", OneExecutionStateStrategy::class.java) {
        override fun apply(view: SelectorView) {
            view.showDialog(title, positive, negative)
        }
    }

    /**
     * One-shot, like the other navigation commands.
     */
    inner class GoToNextSpecialCommand(
        val dataSet: SelectorDataSet,
        val data: Any
    ) :
        ViewCommand<SelectorView>("goToNextSpecial", OneExecutionStateStrategy::class.java) {
        override fun apply(view: SelectorView) {
            view.goToNextSpecial(dataSet, data)
        }
    }

    /**
     * One-shot; holds the data set and data for the root move.
     */
    inner class GoToNextRootCommand(
        val dataSet: SelectorDataSet,
        val data: Any
    ) :
        ViewCommand<SelectorView>("goToNextRoot", OneExecutionStateStrategy::class.java) {
        override fun apply(view: SelectorView) {
            view.goToNextRoot(dataSet, data)
        }
    }

    /**
     * Uses AddToEndSingleStrategy because the interface method carries no annotation and takes the
     * interface default.
     */
    inner class HideSheetCommand(
        val data: Any
    ) :
        ViewCommand<SelectorView>("hideSheet", AddToEndSingleStrategy::class.java) {
        override fun apply(view: SelectorView) {
            view.hideSheet(data)
        }
    }

    /**
     * One-shot; keeps a reference to the vehicles list.
     */
    inner class GoToBinderCommand(
        val title: String,
        val subTitle: String,
        val vehicle: VehicleData,
        val vehicles: List<EVehicleProfile>
    ) :
        ViewCommand<SelectorView>("goToBinder", OneExecutionStateStrategy::class.java) {
        override fun apply(view: SelectorView) {
            view.goToBinder(title, subTitle, vehicle, vehicles)
        }
    }

    /**
     * One-shot back navigation with no stored state.
     */
    inner class GoToBackCommand :
        ViewCommand<SelectorView>("goToBack", OneExecutionStateStrategy::class.java) {
        override fun apply(view: SelectorView) {
            view.goToBack()
        }
    }

    /**
     * Stores all seven maintenance arguments for a single delivery.
     */
    inner class GoToMaintenanceCommand(
        val availability: Boolean,
        val subTitle: String,
        val modificationId: Int,
        val vehicelData: VehicleData,
        val chainType: ChainType,
        val vehicleType: VehicleType,
        val group: EGroup
    ) :
        ViewCommand<SelectorView>("goToMaintenance", OneExecutionStateStrategy::class.java) {
        override fun apply(view: SelectorView) {
            view.goToMaintenance(availability, subTitle, modificationId, vehicelData, chainType, vehicleType, group)
        }
    }

    /**
     * Five-argument concrete move, one-shot.
     */
    inner class GoToConcreteCommand(
        val subTitle: String,
        val group: EGroup,
        val value: VehicleData,
        val chainType: ChainType,
        val vehicleType: VehicleType
    ) :
        ViewCommand<SelectorView>("goToConcrete", OneExecutionStateStrategy::class.java) {
        override fun apply(view: SelectorView) {
            view.goToConcrete(subTitle, group, value, chainType, vehicleType)
        }
    }

    /**
     * Six-argument concrete move with goToSubGroup, sharing the goToConcrete tag.
     */
    inner class GoToConcrete1Command(
        val subTitle: String,
        val group: EGroup,
        val value: VehicleData,
        val chainType: ChainType,
        val vehicleType: VehicleType,
        val goToSubGroup: EGroup
    ) :
        ViewCommand<SelectorView>("goToConcrete", OneExecutionStateStrategy::class.java) {
        override fun apply(view: SelectorView) {
            view.goToConcrete(subTitle, group, value, chainType, vehicleType, goToSubGroup)
        }
    }

    /**
     * OneExecutionStateStrategy here, while HideSheetCommand is kept for replay.
     */
    inner class ShowSheetCommand(
        val data: Any,
        val title: String
    ) :
        ViewCommand<SelectorView>("showSheet", OneExecutionStateStrategy::class.java) {
        override fun apply(view: SelectorView) {
            view.showSheet(data, title)
        }
    }

    /**
     * The only command built with SkipStrategy, so instances never stay in the queue.
     */
    inner class ShowSnackBarCommand(
        val message: String,
        val action: String,
        val authorized: Boolean
    ) :
        ViewCommand<SelectorView>("showSnackBar", SkipStrategy::class.java) {
        override fun apply(view: SelectorView) {
            view.showSnackBar(message, action, authorized)
        }
    }

    /**
     * Kept for replay; pairs with EnableAddToGarageCommand.
     */
    inner class DisableAddToGarageCommand :
        ViewCommand<SelectorView>("disableAddToGarage", AddToEndSingleStrategy::class.java) {
        override fun apply(view: SelectorView) {
            view.disableAddToGarage()
        }
    }

    /**
     * Kept for replay; the newer of the enable and disable commands ends up last in the queue.
     */
    inner class EnableAddToGarageCommand :
        ViewCommand<SelectorView>("enableAddToGarage", AddToEndSingleStrategy::class.java) {
        override fun apply(view: SelectorView) {
            view.enableAddToGarage()
        }
    }

    /**
     * Kept for replay under the interface default strategy.
     */
    inner class HideChangeVehicleCommand :
        ViewCommand<SelectorView>("hideChangeVehicle", AddToEndSingleStrategy::class.java) {
        override fun apply(view: SelectorView) {
            view.hideChangeVehicle()
        }
    }

    /**
     * One-shot; holds the groups list, code and profile id.
     */
    inner class GoToOriginalCatalogsByCodeCommand(
        val data: List<VehicleModificationGroup>,
        val code: String,
        val profileId: Long
    ) :
        ViewCommand<SelectorView>("goToOriginalCatalogsByCode", OneExecutionStateStrategy::class.java) {
        override fun apply(view: SelectorView) {
            view.goToOriginalCatalogsByCode(data, code, profileId)
        }
    }

    /**
     * One-shot; holds the profile and data set for catalog details.
     */
    inner class GoToOriginalCatalogsDetailsCommand(
        val vp: EVehicleProfile,
        val dataSet: SelectorDataSet
    ) :
        ViewCommand<SelectorView>("goToOriginalCatalogsDetails", OneExecutionStateStrategy::class.java) {
        override fun apply(view: SelectorView) {
            view.goToOriginalCatalogsDetails(vp, dataSet)
        }
    }

    /**
     * One-shot with no stored arguments.
     */
    inner class GoToOriginalCatalogsCommand :
        ViewCommand<SelectorView>("goToOriginalCatalogs", OneExecutionStateStrategy::class.java) {
        override fun apply(view: SelectorView) {
            view.goToOriginalCatalogs()
        }
    }
}
