/*
 * Implements MyCommentView as a Moxy view state that sits between the presenter and any attached
 * views. Each override wraps its call and arguments in a ViewCommand and lets viewCommands apply
 * that command's strategy to the saved queue. It then forwards the call to every attached view and
 * finishes with afterApply. Moxy replays this queue when a view attaches or is recreated, so the
 * strategy given to each inner command class decides what survives. These strategies match the
 * annotations on MyCommentView: OneExecutionStateStrategy for doBack and showRules,
 * SingleStateStrategy for the rest.
 */
package dratalia.ru.auto3n.modules.app.scenario.presentation.view.fragments.mycomment

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.SingleStateStrategy

// Moxy resolves the view state class by the name "<View>$$State"
class `MyCommentView$$State` : MvpViewState< MyCommentView >(), MyCommentView {
    /**
     * Every override below follows this pattern: record the command, deliver it only if a view
     * exists, then let the strategy finish.
     */
    override fun showProgress() {
        val command =
            ShowProgressCommand()
        // With SingleStateStrategy this clears every queued command and stores this one, so
        // afterwards the queue holds only ShowProgressCommand.
        viewCommands.beforeApply(command)

        // With no view attached, the call is not lost: the command stays queued and reaches the
        // view on its next attach, and afterApply is skipped.
        if(hasNotView())
            return

        // Several views may be attached to one view state, and each of them receives the call.
        for (view in views){
            view.showProgress()}

        // afterApply lets the strategy adjust the queue after delivery, and SingleStateStrategy
        // leaves the queue unchanged here.
        viewCommands.afterApply(command)

    }

    override fun hideProgress() {
        val command =
            HideProgressCommand()
        viewCommands.beforeApply(command)

        if(hasNotView())
            return

        for (view in views){
            view.hideProgress()}

        viewCommands.afterApply(command)

    }

    /**
     * Each SingleStateStrategy command replaces the whole queue, so calling initializeViews and
     * then initializeListeners leaves only InitializeListenersCommand to replay on reattach.
     */
    override fun initializeViews() {
        val command =
            InitializeViewsCommand()
        viewCommands.beforeApply(command)

        if(hasNotView())
            return

        for (view in views){
            view.initializeViews()}

        viewCommands.afterApply(command)

    }

    override fun initializeListeners() {
        val command =
            InitializeListenersCommand()
        viewCommands.beforeApply(command)

        if(hasNotView())
            return

        for (view in views){
            view.initializeListeners()}

        viewCommands.afterApply(command)

    }

    override fun initDataAsEdit() {
        val command =
            InitDataAsEditCommand()
        viewCommands.beforeApply(command)

        if(hasNotView())
            return

        for (view in views){
            view.initDataAsEdit()}

        viewCommands.afterApply(command)

    }


    /**
     * showSentMessage and showSentMessage2v are separate commands, and only the one called last
     * stays queued.
     */
    override fun showSentMessage() {
        val command =
            ShowSentMessageCommand()
        viewCommands.beforeApply(command)

        if(hasNotView())
            return

        for (view in views){
            view.showSentMessage()}

        viewCommands.afterApply(command)

    }

    override fun showSentMessage2v() {
        val command =
            ShowSentMessage2vCommand()
        viewCommands.beforeApply(command)

        if(hasNotView())
            return

        for (view in views){
            view.showSentMessage2v()}

        viewCommands.afterApply(command)

    }

    /**
     * The message is stored in the command so the same text can be replayed. For example, after
     * showError("x"), a recreated view receives showError("x") and nothing that was queued before
     * it.
     */
    override fun showError(message: String) {
        val command =
            ShowErrorCommand(
                message
            )
        viewCommands.beforeApply(command)

        if(hasNotView())
            return

        for (view in views){
            view.showError(message)}

        viewCommands.afterApply(command)

    }

    override fun showErrorEmpty(message: String) {
        val command =
            ShowErrorEmptyCommand(
                message
            )
        viewCommands.beforeApply(command)

        if(hasNotView())
            return

        for (view in views){
            view.showErrorEmpty(message)}

        viewCommands.afterApply(command)

    }

    /**
     * hideErrorEmpty replaces any queued showErrorEmpty, so a reattached view gets only the hide
     * call and not the earlier message.
     */
    override fun hideErrorEmpty() {
        val command =
            HideErrorEmptyCommand()
        viewCommands.beforeApply(command)

        if(hasNotView())
            return

        for (view in views){
            view.hideErrorEmpty()}

        viewCommands.afterApply(command)

    }

    override fun hideKeyboard() {
        val command =
            HideKeyboardCommand()
        viewCommands.beforeApply(command)

        if(hasNotView())
            return

        for (view in views){
            view.hideKeyboard()}

        viewCommands.afterApply(command)
    }

    /**
     * disableAction and enableAction both use SingleStateStrategy, so the later of the two is the
     * state restored on reattach, as long as no other command was called after it.
     */
    override fun disableAction() {
        val command =
            DisableActionCommand()
        viewCommands.beforeApply(command)

        if(hasNotView())
            return

        for (view in views){
            view.disableAction()
        }
        viewCommands.afterApply(command)
    }

    override fun enableAction() {
        val command =
            EnableActionCommand()
        viewCommands.beforeApply(command)

        if(hasNotView())
            return

        for (view in views){
            view.enableAction()
        }
        viewCommands.afterApply(command)
    }

    /**
     * showName and showNameAsText each carry their own string, and calling either one discards the
     * other's queued value.
     */
    override fun showName(name: String) {
        val command =
            ShowNameCommand(
                name
            )
        viewCommands.beforeApply(command)

        if(hasNotView())
            return

        for (view in views){
            view.showName(name)}

        viewCommands.afterApply(command)

    }

    override fun showNameAsText(text: String) {
        val command =
            ShowNameAsTextCommand(
                text
            )
        viewCommands.beforeApply(command)

        if(hasNotView())
            return

        for (view in views){
            view.showNameAsText(text)}

        viewCommands.afterApply(command)

    }

    override fun showPhoto(path: String) {
        val command =
            ShowPhotoCommand(
                path
            )
        viewCommands.beforeApply(command)

        if(hasNotView())
            return

        for (view in views){
            view.showPhoto(path)}

        viewCommands.afterApply(command)

    }

    /**
     * The command keeps the list reference it was given and passes that same list to each view,
     * both now and on replay.
     */
    override fun showPhotos(urls: List< String >) {
        val command =
            ShowPhotosCommand(
                urls
            )
        viewCommands.beforeApply(command)

        if(hasNotView())
            return

        for (view in views){
            view.showPhotos(urls)}

        viewCommands.afterApply(command)

    }

    /**
     * doBack uses OneExecutionStateStrategy: beforeApply appends the command without clearing the
     * queue. For example, calling showName("A") and then doBack() with no view attached leaves
     * both commands queued, and on attach the view runs showName and then doBack.
     */
    override fun doBack() {
        val command =
            DoBackCommand()
        viewCommands.beforeApply(command)

        if(hasNotView())
            return

        for (view in views){
            view.doBack()}

        // Here afterApply removes DoBackCommand after delivery, so a recreated view does not go
        // back a second time and only ShowNameCommand remains queued.
        viewCommands.afterApply(command)

    }

    /**
     * doAttach is not one-shot: it is replayed on every reattach until another command replaces
     * it.
     */
    override fun doAttach() {
        val command =
            DoAttachCommand()
        viewCommands.beforeApply(command)

        if(hasNotView())
            return

        for (view in views){
            view.doAttach()}

        viewCommands.afterApply(command)
    }

    /**
     * showRules is one-shot like doBack. If no view is attached at the call, the rules appear on
     * the next attach and are then dropped.
     */
    override fun showRules() {
        val command =
            ShowRulesCommand()
        viewCommands.beforeApply(command)

        if(hasNotView())
            return

        for (view in views){
            view.showRules()}

        viewCommands.afterApply(command)
    }

    /**
     * The path is kept in DoDetachCommand and passed unchanged to each view and on replay.
     */
    override fun doDetach(path: String) {
        val command =
            DoDetachCommand(
                path
            )
        viewCommands.beforeApply(command)

        if(hasNotView())
            return

        for (view in views){
            view.doDetach(path)}

        viewCommands.afterApply(command)
    }

    /**
     * Each inner command pairs a tag with a strategy class. The queue uses this class, not the
     * interface annotation, so the two must stay in step.
     */
    inner class ShowProgressCommand : ViewCommand< MyCommentView >("showProgress", SingleStateStrategy::
    class.java){
        /**
         * The queue calls apply when it replays this command to a newly attached view.
         */
        override fun apply(view: MyCommentView) {view.showProgress()}
    }


    inner class HideProgressCommand : ViewCommand< MyCommentView >("hideProgress", SingleStateStrategy::
    class.java){
        override fun apply(view: MyCommentView) {view.hideProgress()}
    }

    inner class InitializeViewsCommand : ViewCommand< MyCommentView >("initializeViews", SingleStateStrategy::
    class.java){
        override fun apply(view: MyCommentView) {view.initializeViews()}
    }

    inner class InitializeListenersCommand : ViewCommand< MyCommentView >("initializeListeners", SingleStateStrategy::
    class.java){
        override fun apply(view: MyCommentView) {view.initializeListeners()}
    }

    inner class InitDataAsEditCommand : ViewCommand< MyCommentView >("initDataAsEdit", SingleStateStrategy::
    class.java){
        override fun apply(view: MyCommentView) {view.initDataAsEdit()}
    }



    inner class ShowSentMessageCommand : ViewCommand< MyCommentView >("showSentMessage", SingleStateStrategy::
    class.java){
        override fun apply(view: MyCommentView) {view.showSentMessage()}
    }

    inner class ShowSentMessage2vCommand : ViewCommand< MyCommentView >("showSentMessage2v", SingleStateStrategy::
    class.java){
        override fun apply(view: MyCommentView) {view.showSentMessage2v()}
    }

    /**
     * Commands with arguments keep them as read-only properties, so replay delivers the value the
     * presenter first sent.
     */
    inner class ShowErrorCommand(val message: String) : ViewCommand< MyCommentView >("showError", SingleStateStrategy::
    class.java){
        override fun apply(view: MyCommentView) {view.showError(message)}
    }

    inner class ShowErrorEmptyCommand(val message: String) : ViewCommand< MyCommentView >("showErrorEmpty", SingleStateStrategy::
    class.java){
        override fun apply(view: MyCommentView) {view.showErrorEmpty(message)}
    }

    inner class HideErrorEmptyCommand : ViewCommand< MyCommentView >("hideErrorEmpty", SingleStateStrategy::
    class.java){
        override fun apply(view: MyCommentView) {view.hideErrorEmpty()}
    }

    inner class HideKeyboardCommand : ViewCommand< MyCommentView >("hideKeyboard", SingleStateStrategy::
    class.java){
        override fun apply(view: MyCommentView) {view.hideKeyboard()}
    }


    inner class DisableActionCommand : ViewCommand< MyCommentView >("disableAction", SingleStateStrategy::
    class.java){
        override fun apply(view: MyCommentView) {view.disableAction()}
    }

    inner class EnableActionCommand : ViewCommand< MyCommentView >("enableAction", SingleStateStrategy::
    class.java){
        override fun apply(view: MyCommentView) {view.enableAction()}
    }

    inner class ShowNameCommand(val name: String) : ViewCommand< MyCommentView >("showName", SingleStateStrategy::
    class.java){
        override fun apply(view: MyCommentView) {view.showName(name)}
    }

    inner class ShowNameAsTextCommand(val text: String) : ViewCommand< MyCommentView >("showNameAsText", SingleStateStrategy::
    class.java){
        override fun apply(view: MyCommentView) {view.showNameAsText(text)}
    }



    inner class ShowPhotoCommand(val path:String) : ViewCommand< MyCommentView >("showPhoto", SingleStateStrategy::
    class.java){
        override fun apply(view: MyCommentView) {view.showPhoto(path)}
    }


    inner class ShowPhotosCommand(val urls: List< String >) : ViewCommand< MyCommentView >("showPhotos", SingleStateStrategy::
    class.java){
        override fun apply(view: MyCommentView) {view.showPhotos(urls)}
    }

    inner class DoBackCommand : ViewCommand< MyCommentView >("doBack", OneExecutionStateStrategy::
    class.java){
        override fun apply(view: MyCommentView) {view.doBack()}
    }

    /**
     * This is SingleStateStrategy, because doAttach has no annotation of its own on the interface.
     */
    inner class DoAttachCommand : ViewCommand< MyCommentView >("doAttach", SingleStateStrategy::
    class.java){
        override fun apply(view: MyCommentView) {view.doAttach()}
    }

    inner class ShowRulesCommand : ViewCommand< MyCommentView >("showRules", OneExecutionStateStrategy::
    class.java){
        override fun apply(view: MyCommentView) {view.showRules()}
    }

    /**
     * DoDetachCommand also clears the queue, so after doDetach(path) only that detach is replayed,
     * not the doAttach that came before it.
     */
    inner class DoDetachCommand(val path:String) : ViewCommand< MyCommentView >("doDetach", SingleStateStrategy::
    class.java){
        override fun apply(view: MyCommentView) {view.doDetach(path)}
    }

}
