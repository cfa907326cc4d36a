/*
 * Sits between presenter and dialog under Moxy. Each view method wraps its arguments in a command,
 * records it in viewCommands, applies it to every attached view, and then lets viewCommands finish
 * the strategy. The recorded commands are what Moxy replays to a view that attaches later, so the
 * strategy named in each command decides what survives. Under SingleStateStrategy, recording a
 * command clears everything queued before it. OneExecutionStateStrategy commands are queued and
 * dropped again once applied.
 */
package dratalia.ru.auto3n.modules.app.scenario.presentation.view.dialogs.gallery

import dratalia.ru.auto3n.modules.app.views.buttons.g.ImageInfo
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.SingleStateStrategy

/**
 * Gallery view state
 */
class `GalleryView$$State` : MvpViewState<GalleryView>(), GalleryView {

    override fun initializeViews() {
        val command = InitializeViewsCommand()
        // beforeApply runs even when no view is attached, which is how the call is remembered for
        // a later attach.
        viewCommands.beforeApply(command)

        // With no attached view the method stops after recording, so afterApply is skipped and the
        // command stays queued.
        if (hasNotView()) {
            return
        }

        // Every attached view receives the call, not only the first.
        views.forEach {
            it.initializeViews()
        }

        viewCommands.afterApply(command)
    }

    /**
     * viewCommands uses the name and strategy class passed here to handle the command, and apply
     * is what a replay to a newly attached view runs.
     */
    inner class InitializeViewsCommand : ViewCommand<GalleryView>(
        "initializeViews",
        SingleStateStrategy::class.java
    ) {

        override fun apply(view: GalleryView) {
            view.initializeViews()
        }
    }

    /**
     * If this is the last recorded call, a view that attaches later gets its listeners set but not
     * initializeViews, because recording this cleared that command.
     */
    override fun initializeListeners() {
        val command = InitializeListenersCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach {
            it.initializeListeners()
        }

        viewCommands.afterApply(command)
    }

    inner class InitializeListenersCommand : ViewCommand<GalleryView>(
        "initializeListeners",
        SingleStateStrategy::class.java
    ) {

        override fun apply(view: GalleryView) {
            view.initializeListeners()
        }
    }

    override fun updateCounter(current: Int, size: Int) {
        val command = UpdateCounterCommand(current, size)
        // Under the single-state strategy this replaces whatever was queued. For example,
        // updateCounter(2, 5) recorded while detached, followed by disablePrevious, leaves only
        // disablePrevious to replay.
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach {
            it.updateCounter(current, size)
        }

        viewCommands.afterApply(command)
    }

    /**
     * current and size are kept on the command so that a replay passes the same numbers.
     */
    inner class UpdateCounterCommand(
        val current: Int,
        val size: Int
    ) : ViewCommand<GalleryView>(
        "updateCounter",
        SingleStateStrategy::class.java
    ) {

        override fun apply(view: GalleryView) {
            view.updateCounter(current, size)
        }
    }

    override fun updateGallery(images: List<ImageInfo>, main: ImageInfo) {
        val command = UpdateGalleryCommand(images, main)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach {
            it.updateGallery(images, main)
        }

        viewCommands.afterApply(command)
    }

    /**
     * Holds the images and the main item so that a replay of updateGallery can pass them again.
     */
    inner class UpdateGalleryCommand(
        val images: List<ImageInfo>,
        val main: ImageInfo
    ) : ViewCommand<GalleryView>(
        "updateGallery",
        SingleStateStrategy::class.java
    ) {

        override fun apply(view: GalleryView) {
            view.updateGallery(images, main)
        }
    }

    override fun enableFollowing() {
        val command = EnableFollowingCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach {
            it.enableFollowing()
        }

        viewCommands.afterApply(command)
    }

    inner class EnableFollowingCommand : ViewCommand<GalleryView>(
        "enableFollowing",
        SingleStateStrategy::class.java
    ) {

        override fun apply(view: GalleryView) {
            view.enableFollowing()
        }
    }

    /**
     * Disabling and enabling the following button are separate commands, so under the single-state
     * strategy each one clears the other from the queue.
     */
    override fun disableFollowing() {
        val command = DisableFollowingCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach {
            it.disableFollowing()
        }

        viewCommands.afterApply(command)
    }

    inner class DisableFollowingCommand : ViewCommand<GalleryView>(
        "disableFollowing",
        SingleStateStrategy::class.java
    ) {

        override fun apply(view: GalleryView) {
            view.disableFollowing()
        }
    }

    override fun enablePrevious() {
        val command = EnablePreviousCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach {
            it.enablePrevious()
        }

        viewCommands.afterApply(command)
    }

    inner class EnablePreviousCommand : ViewCommand<GalleryView>(
        "enablePrevious",
        SingleStateStrategy::class.java
    ) {

        override fun apply(view: GalleryView) {
            view.enablePrevious()
        }
    }

    override fun disablePrevious() {
        val command = DisablePreviousCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach {
            it.disablePrevious()
        }

        viewCommands.afterApply(command)
    }

    inner class DisablePreviousCommand : ViewCommand<GalleryView>(
        "disablePrevious",
        SingleStateStrategy::class.java
    ) {

        override fun apply(view: GalleryView) {
            view.disablePrevious()
        }
    }

    override fun doCancel() {
        val command = DoCancelCommand()
        // doCancel is added at the end without clearing other commands. afterApply removes it once
        // it has run, so the dismiss happens once, and a call made while detached waits for the
        // next attach.
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach {
            it.doCancel()
        }

        viewCommands.afterApply(command)
    }

    inner class DoCancelCommand : ViewCommand<GalleryView>(
        "doCancel",
        OneExecutionStateStrategy::class.java
    ) {

        override fun apply(view: GalleryView) {
            view.doCancel()
        }
    }

    override fun doGoReview(path: String) {
        val command = DoGoReviewCommand(path)
        // Like doCancel, this is queued once. A later single-state call such as updateCounter
        // clears it from the queue if it has not been delivered yet.
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach {
            it.doGoReview(path)
        }

        viewCommands.afterApply(command)
    }

    inner class DoGoReviewCommand(
        val path: String
    ) : ViewCommand<GalleryView>(
        "doGoReview",
        OneExecutionStateStrategy::class.java
    ) {

        override fun apply(view: GalleryView) {
            view.doGoReview(path)
        }
    }

    override fun doFollowing() {
        val command = DoFollowingCommand()
        // doFollowing uses the single-state strategy, so a replay pages the gallery forward once,
        // and only when it was the last call recorded.
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach {
            it.doFollowing()
        }

        viewCommands.afterApply(command)
    }

    inner class DoFollowingCommand : ViewCommand<GalleryView>(
        "doFollowing",
        SingleStateStrategy::class.java
    ) {

        override fun apply(view: GalleryView) {
            view.doFollowing()
        }
    }

    override fun doPrevious() {
        val command = DoPreviousCommand()
        // As with doFollowing, any later recorded single-state call replaces this one in the
        // queue.
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach {
            it.doPrevious()
        }

        viewCommands.afterApply(command)
    }

    inner class DoPreviousCommand : ViewCommand<GalleryView>(
        "doPrevious",
        SingleStateStrategy::class.java
    ) {

        /**
         * A replay runs the gallery's previous step on the newly attached view.
         */
        override fun apply(view: GalleryView) {
            view.doPrevious()
        }
    }
}
