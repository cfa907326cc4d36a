/*
 * Implements GalleryView as a Moxy view state that records each call as a command object and
 * forwards it to the attached views. Every method follows the same order: build the command, hand
 * it to viewCommands.beforeApply, stop if no view is attached, call the same method on each view
 * in views, then pass the command to afterApply. The inner command classes carry the call's
 * arguments, so the queue can replay a held call later through apply. All commands use
 * OneExecutionStateStrategy, so a call made with no view attached is kept and delivered once when
 * a view attaches.
 */
package dratalia.ru.auto3n.modules.screens.presentation.pages.gallery.gallery.ui

import dratalia.ru.auto3n.modules.screens.presentation.pages.gallery.gallery.ui.dto.GalleryDataSet
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.OneExecutionStateStrategy

/**
 * The presenter can call any of these methods at any time, attached or not, because each one is
 * turned into a command before any view is touched.
 */
class `GalleryView$$State` : MvpViewState<GalleryView>(), GalleryView {
    override fun initGallery(images: List<String>, position: Int) {
        val command = InitGalleryCommand(images, position)
        // beforeApply runs before the attachment check, so the command is queued even when no view
        // is there.
        viewCommands.beforeApply(command)

        // With no attached view the call ends here, and the queued command is left for the next
        // attach, which replays it through InitGalleryCommand.apply.
        if (hasNotView()) {
            return
        }

        // Every attached view receives the same list and position, and views can hold more than
        // one view at a time.
        views.forEach {
            it.initGallery(images, position)
        }

        // afterApply comes only after all views have run the call; under this strategy it drops
        // the command, so the next attach does not replay it.
        viewCommands.afterApply(command)
    }

    override fun initThumbnails(images: List<String>) {
        val command = InitThumbnailsCommand(images)
        // Same queue-then-forward order as initGallery; only the method and its single argument
        // differ.
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach {
            it.initThumbnails(images)
        }

        viewCommands.afterApply(command)
    }

    override fun setSaverMode() {
        // Commands without arguments still get a new instance per call, so two calls made while
        // detached are queued as two entries and both replay.
        val command = SetSaverModeCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach {
            it.setSaverMode()
        }

        viewCommands.afterApply(command)
    }

    override fun setSharerMode() {
        val command = SetSharerModeCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach {
            it.setSharerMode()
        }

        viewCommands.afterApply(command)
    }

    override fun setEditorMode(dataSet: GalleryDataSet) {
        // The GalleryDataSet object given here is the one stored in the command and passed to the
        // view on delivery or replay.
        val command = SetEditorModeCommand(dataSet)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach {
            it.setEditorMode(dataSet)
        }

        viewCommands.afterApply(command)
    }

    override fun updateAddBtn(show: Boolean) {
        val command = UpdateAddBtnCommand(show)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach {
            it.updateAddBtn(show)
        }

        viewCommands.afterApply(command)
    }

    override fun updateGallery(images: List<String>, position: Int) {
        // Takes the same arguments as initGallery but queues its own command type; queued commands
        // replay in the order the calls were made.
        val command = UpdateGalleryCommand(images, position)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach {
            it.updateGallery(images, position)
        }

        viewCommands.afterApply(command)
    }

    override fun flipToPage(number: Int, imagesCount: Int) {
        // number and imagesCount are passed through unchanged, and no range check on the page
        // number happens here.
        val command = FlipToPageCommand(number, imagesCount)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach {
            it.flipToPage(number, imagesCount)
        }

        viewCommands.afterApply(command)
    }

    override fun setCounterVisibility(show: Boolean) {
        val command = SetCounterVisibilityCommand(show)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach {
            it.setCounterVisibility(show)
        }

        viewCommands.afterApply(command)
    }

    override fun setCounter(position: Int, imagesCount: Int) {
        val command = SetCounterCommand(position, imagesCount)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach {
            it.setCounter(position, imagesCount)
        }

        viewCommands.afterApply(command)
    }

    override fun hideImageMenu() {
        // The position of these methods in the class has no effect; delivery follows the order in
        // which the presenter makes the calls.
        val command = HideImageMenuCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach {
            it.hideImageMenu()
        }

        viewCommands.afterApply(command)
    }

    override fun shareProduct(productLink: String) {
        // If no view is attached, the link is held in the command and the share happens once a
        // view attaches.
        val command = ShareProductCommand(productLink)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach {
            it.shareProduct(productLink)
        }

        viewCommands.afterApply(command)
    }

    override fun onImageLoaded() {
        val command = OnImageLoadedCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach {
            it.onImageLoaded()
        }

        viewCommands.afterApply(command)
    }

    override fun onGalleryCleared() {
        val command = OnGalleryClearedCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach {
            it.onGalleryCleared()
        }

        viewCommands.afterApply(command)
    }

    override fun openImageCropper(id: Long, images: List<String>) {
        // The id and the images list travel together in one command, so a replay opens the cropper
        // with the arguments from the original call.
        val command = OpenImageCropperCommand(id, images)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach {
            it.openImageCropper(id, images)
        }

        viewCommands.afterApply(command)
    }

    /**
     * Each command class stores its call's arguments for apply. The string passed to ViewCommand
     * is the method name used as the command's tag, and the strategy class sets how the queue
     * treats the command.
     */
    inner class InitGalleryCommand(
        val images: List<String>,
        val position: Int
    ) : ViewCommand<GalleryView>("initGallery", OneExecutionStateStrategy::class.java) {
        /**
         * The queue calls apply when it replays the command on a newly attached view.
         */
        override fun apply(view: GalleryView) {
            view.initGallery(images, position)
        }
    }

    inner class InitThumbnailsCommand(
        val images: List<String>
    ) : ViewCommand<GalleryView>("initThumbnails", OneExecutionStateStrategy::class.java) {
        override fun apply(view: GalleryView) {
            view.initThumbnails(images)
        }
    }

    inner class SetSaverModeCommand : ViewCommand<GalleryView>("setSaverMode", OneExecutionStateStrategy::class.java) {
        override fun apply(view: GalleryView) {
            view.setSaverMode()
        }
    }

    inner class SetSharerModeCommand : ViewCommand<GalleryView>("setSharerMode", OneExecutionStateStrategy::class.java) {
        override fun apply(view: GalleryView) {
            view.setSharerMode()
        }
    }

    inner class SetEditorModeCommand(
        val dataSet: GalleryDataSet
    ) : ViewCommand<GalleryView>("setEditorMode", OneExecutionStateStrategy::class.java) {
        override fun apply(view: GalleryView) {
            view.setEditorMode(dataSet)
        }
    }

    inner class UpdateAddBtnCommand(
        val show: Boolean
    ) : ViewCommand<GalleryView>("updateAddBtn", OneExecutionStateStrategy::class.java) {
        override fun apply(view: GalleryView) {
            view.updateAddBtn(show)
        }
    }

    inner class UpdateGalleryCommand(
        val images: List<String>,
        val position: Int
    ) : ViewCommand<GalleryView>("updateGallery", OneExecutionStateStrategy::class.java) {
        override fun apply(view: GalleryView) {
            view.updateGallery(images, position)
        }
    }

    /**
     * Holds both values, so a replayed flip uses the count from the time of the call and not a
     * later one.
     */
    inner class FlipToPageCommand(
        val number: Int,
        val imagesCount: Int
    ) : ViewCommand<GalleryView>("flipToPage", OneExecutionStateStrategy::class.java) {
        override fun apply(view: GalleryView) {
            view.flipToPage(number, imagesCount)
        }
    }

    inner class SetCounterVisibilityCommand(
        val show: Boolean
    ) : ViewCommand<GalleryView>("setCounterVisibility", OneExecutionStateStrategy::class.java) {
        override fun apply(view: GalleryView) {
            view.setCounterVisibility(show)
        }
    }

    inner class SetCounterCommand(
        val position: Int,
        val imagesCount: Int
    ) : ViewCommand<GalleryView>("setCounter", OneExecutionStateStrategy::class.java) {
        override fun apply(view: GalleryView) {
            view.setCounter(position, imagesCount)
        }
    }

    inner class HideImageMenuCommand : ViewCommand<GalleryView>("hideImageMenu", OneExecutionStateStrategy::class.java) {
        override fun apply(view: GalleryView) {
            view.hideImageMenu()
        }
    }

    inner class ShareProductCommand(
        val productLink: String
    ) : ViewCommand<GalleryView>("shareProduct", OneExecutionStateStrategy::class.java) {
        override fun apply(view: GalleryView) {
            view.shareProduct(productLink)
        }
    }

    inner class OnImageLoadedCommand : ViewCommand<GalleryView>("onImageLoaded", OneExecutionStateStrategy::class.java) {
        override fun apply(view: GalleryView) {
            view.onImageLoaded()
        }
    }

    inner class OnGalleryClearedCommand : ViewCommand<GalleryView>("onGalleryCleared", OneExecutionStateStrategy::class.java) {
        override fun apply(view: GalleryView) {
            view.onGalleryCleared()
        }
    }

    /**
     * The trailing comma after images is allowed by Kotlin and has no effect.
     */
    inner class OpenImageCropperCommand(
        val id: Long,
        val images: List<String>,
    ) : ViewCommand<GalleryView>("openImageCropper", OneExecutionStateStrategy::class.java) {
        /**
         * Replays the cropper call on whichever view the queue passes in.
         */
        override fun apply(view: GalleryView) {
            view.openImageCropper(id, images)
        }
    }
}
