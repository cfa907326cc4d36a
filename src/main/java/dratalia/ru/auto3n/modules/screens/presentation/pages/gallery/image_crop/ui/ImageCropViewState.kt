/*
 * Sits between the presenter and any attached ImageCropView. Each method wraps its call in a
 * command, records it in the command queue and forwards it to every attached view, then reports it
 * applied. When no view is attached the command waits in the queue and is replayed through its
 * apply method once a view attaches. Each command class keeps its call's arguments, so a replay
 * uses the values of the last call.
 */
package dratalia.ru.auto3n.modules.screens.presentation.pages.gallery.image_crop.ui

import android.net.Uri

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy

class `ImageCropView$$State`: MvpViewState<ImageCropView>(), ImageCropView {

    override fun initElements() {
        val command: ViewCommand<ImageCropView> = InitElementsCommand()
        // Recording happens before the view check so the command is kept even with no view; under
        // AddToEndSingleStrategy an earlier command of the same type is dropped and this one goes
        // to the end.
        viewCommands.beforeApply(command)
        // With no view the method stops here, leaving the command queued and skipping afterApply.
        if (hasNotView()) return
        // Every attached view gets the call, not just the first.
        for (view in views) {
            view.initElements()
        }
        viewCommands.afterApply(command)
    }

    /**
     * apply is what the queue calls to replay this command on a view that attaches later.
     */
    inner class InitElementsCommand : ViewCommand<ImageCropView>("initElements", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ImageCropView) {
            view.initElements()
        }
    }
    override fun checkPermissions() {
        // Like the other methods, this call is recorded first, so a page attaching later still
        // gets checkPermissions.
        val command: ViewCommand<ImageCropView> = CheckPermissionsCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.checkPermissions()
        }
        viewCommands.afterApply(command)
    }

    inner class CheckPermissionsCommand : ViewCommand<ImageCropView>("checkPermissions", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ImageCropView) {
            view.checkPermissions()
        }
    }
    override fun setLoading(loading: Boolean) {
        // The flag is kept in the command; e.g. setLoading(true) followed by setLoading(false)
        // leaves only the false one queued, so a reattached view shows no spinner.
        val command: ViewCommand<ImageCropView> = SetLoadingCommand(loading)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.setLoading(loading)
        }
        viewCommands.afterApply(command)
    }

    inner class SetLoadingCommand(
        val loading: Boolean
    ) : ViewCommand<ImageCropView>("setLoading", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ImageCropView) {
            view.setLoading(loading)
        }
    }
    override fun onSuccess() {
        // Recorded with the same strategy, so only one onSuccess command is ever queued at a time.
        val command: ViewCommand<ImageCropView> = OnSuccessCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.onSuccess()
        }
        viewCommands.afterApply(command)
    }

    inner class OnSuccessCommand : ViewCommand<ImageCropView>("onSuccess", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ImageCropView) {
            view.onSuccess()
        }
    }
    override fun onFailed() {
        // Recorded with the same strategy, so only one onFailed command is ever queued at a time.
        val command: ViewCommand<ImageCropView> = OnFailedCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.onFailed()
        }
        viewCommands.afterApply(command)
    }

    inner class OnFailedCommand : ViewCommand<ImageCropView>("onFailed", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ImageCropView) {
            view.onFailed()
        }
    }
    override fun pickImage(uri: Uri) {
        // The Uri is stored in the command, so a late view replays pickImage with the last Uri
        // given.
        val command: ViewCommand<ImageCropView> = PickImageCommand(uri)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.pickImage(uri)
        }
        viewCommands.afterApply(command)
    }

    inner class PickImageCommand(
        val uri: Uri
    ) : ViewCommand<ImageCropView>("pickImage", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ImageCropView) {
            view.pickImage(uri)
        }
    }
    override fun setImage(rawUriString: String) {
        // Only the latest string survives in the queue, e.g. two calls with different images leave
        // just the second for replay.
        val command: ViewCommand<ImageCropView> = SetImageCommand(rawUriString)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.setImage(rawUriString)
        }
        viewCommands.afterApply(command)
    }

    inner class SetImageCommand(
        val rawUriString: String
    ) : ViewCommand<ImageCropView>("setImage", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ImageCropView) {
            view.setImage(rawUriString)
        }
    }

    override fun onErrorCreatingTempFile() {
        // Queued and delivered the same way as the other commands, even though the page's handler
        // does nothing.
        val command: ViewCommand<ImageCropView> = OnErrorCreatingTempFileCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.onErrorCreatingTempFile()
        }
        viewCommands.afterApply(command)
    }

    inner class OnErrorCreatingTempFileCommand : ViewCommand<ImageCropView>("onErrorCreatingTempFile", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ImageCropView) {
            view.onErrorCreatingTempFile()
        }
    }
}
