/*
 * Backs a screen for writing or editing a comment, keeping the text, parent name and media in
 * fields that the view fills through the cache and as methods. Each attach rebuilds the screen
 * from these fields. clickedSend uses state to pick one of two interactors, which is disposed,
 * refreshed, given a DTO and executed. Success closes the screen and failure shows the network
 * error.
 */
package dratalia.ru.auto3n.modules.app.scenario.presentation.presenter.fragments

import dratalia.ru.auto3n.modules.app.net.providers.NetDummy
import dratalia.ru.auto3n.modules.app.scenario.domain.dtos.CreateCommentDTO
import dratalia.ru.auto3n.modules.app.scenario.domain.dtos.UpdateCommentDTO
import dratalia.ru.auto3n.modules.app.scenario.domain.entities.boundaries.CommentEntity
import dratalia.ru.auto3n.modules.app.scenario.domain.interactors.Interactor
import dratalia.ru.auto3n.modules.app.scenario.presentation.view.fragments.mycomment.MyCommentView
import dratalia.ru.auto3n.modules.app.utils.HtmlUtil
import moxy.InjectViewState
import moxy.MvpPresenter

@InjectViewState
class MyCommentPresenter(
        private val errorNet: String,
        private val errorEmptyComment: String,
        private val errorPhotoCaching: String,
        iCommentCreation: Interactor<out CommentEntity, in CreateCommentDTO>,
        iCommentEdit: Interactor<out CommentEntity, in UpdateCommentDTO>
) : MvpPresenter<MyCommentView>() {

    /**
     * Set only by cacheId, and sent both as the creation DTO's first field and as the comment id
     * when editing.
     */
    private var id: Long = 0
    private var reviewId: Long = 0
    private val iCommentCreation: Interactor<CommentEntity, CreateCommentDTO>
    private val iCommentEdit: Interactor<CommentEntity, UpdateCommentDTO>
    private var parentName: String = ""
    private var text: String = ""
    /**
     * Filled by addPhotoPath and sent as is in both DTOs.
     */
    private var mediaIds: ArrayList<String> = arrayListOf()
    /**
     * Filled by cacheMediasInfo; only the edit DTO sends it, after NetDummy.onlyIds.
     */
    private var mediasInfo: ArrayList<String> = arrayListOf()
    /**
     * Holds the photo from cachePhoto until addPhotoPath is called with no path.
     */
    private var mediaPath: String = ""
    /**
     * Defaults to creation; only asEdit makes clickedSend take the edit request.
     */
    private var state: State = State.AS_CREATION

    enum class State {
        AS_EDIT, AS_CREATION
    }

    //INIT-----------------------------------------------------------------------------------------
    init {
        // The casts turn the out/in projected parameters into invariant types so that set and
        // execute can be called. Being unchecked, they do no runtime check.
        @Suppress("UNCHECKED_CAST")
        this.iCommentCreation = iCommentCreation as Interactor<CommentEntity, CreateCommentDTO>
        @Suppress("UNCHECKED_CAST")
        this.iCommentEdit = iCommentEdit as Interactor<CommentEntity, UpdateCommentDTO>
    }
    //---------------------------------------------------------------------------------------------
    //INITIALIZE-----------------------------------------------------------------------------------
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // Unlike the setup in attachView, this request reaches the view only once per presenter.
        viewState.initDataAsEdit()
    }

    override fun attachView(view: MyCommentView?) {
        super.attachView(view)
        viewState.initializeViews()
        viewState.initializeListeners()
        // On reattach this brings back the typed text; with no text yet, only the parent name is
        // shown.
        if (text.isEmpty()) viewState.showName(parentName) else viewState.showNameAsText(text)
        checkAction()
    }

    private fun checkAction() {
        // With parentName Max, the text " Max, " trims to "Max," and disables the action, while
        // "Max, hi" or an empty text enables it.
        if (text.trim() == "$parentName,") {
            viewState.disableAction()
        } else {
            viewState.enableAction()
        }
    }

    fun asCreate() {
        state = State.AS_CREATION
    }

    fun asEdit() {
        state = State.AS_EDIT
    }
    //---------------------------------------------------------------------------------------------
    //CACHING--------------------------------------------------------------------------------------
    fun cacheMediasInfo(medias: List<String>) {
        // Appends without checking for duplicates.
        mediasInfo.addAll(medias)
        viewState.showPhotos(medias)
    }

    fun cachePhoto(value: String?) {
        // A null keeps any earlier mediaPath and only shows the caching error.
        if (value == null) viewState.showError(errorPhotoCaching) else mediaPath = value
    }

    fun clearPhoto() {
        mediaPath = ""
    }

    fun cacheId(value: Long) {
        id = value
    }

    fun cacheReviewId(value: Long) {
        reviewId = value
    }

    fun cacheParentName(value: String) {
        parentName = value
    }
    //---------------------------------------------------------------------------------------------
    //CHANGE---------------------------------------------------------------------------------------
    fun changedText(value: String) {
        text = value
        // Emptiness is checked without trimming, so text made only of spaces hides the error and
        // is also accepted by clickedSend.
        if (value.isNotEmpty()) viewState.hideErrorEmpty()
        checkAction()
    }
    //---------------------------------------------------------------------------------------------
    //CLICK----------------------------------------------------------------------------------------
    fun clickedBack() {
        viewState.hideKeyboard()
        viewState.doBack()
    }

    private fun editComment(commentId: Long) {
        iCommentEdit.dispose()
        iCommentEdit.refresh()
        // The text goes through HtmlUtil.tags, and the newly attached mediaIds and the reduced
        // mediasInfo are sent as separate lists.
        iCommentEdit.set(UpdateCommentDTO(commentId, HtmlUtil.tags(text), mediaIds, NetDummy.onlyIds(mediasInfo)))
        iCommentEdit.execute({
            viewState.hideProgress()
            viewState.doBack()
        }, {
            viewState.hideProgress()
            viewState.showError(errorNet)
        })
    }

    private fun createComment() {
        iCommentCreation.dispose()
        iCommentCreation.refresh()
        iCommentCreation.set(CreateCommentDTO(id, reviewId, HtmlUtil.tags(text), mediaIds))
        iCommentCreation.execute({
            viewState.hideKeyboard()
            viewState.hideProgress()
            viewState.doBack()
        }, {
            viewState.hideProgress()
            viewState.showError(errorNet)
        })
    }

    fun clickedSend() {
        if (text.isNotEmpty()) {
            viewState.showProgress()
            viewState.hideKeyboard()
            when (state) {
                State.AS_CREATION -> createComment()
                State.AS_EDIT -> editComment(id)
            }
        } else {
            viewState.showErrorEmpty(errorEmptyComment)
        }
    }

    fun clickedAttach() {
        viewState.doAttach()
    }

    fun clickedDetach(value: String) {
        // remove drops only the first match in each list, so a value that was added twice stays
        // once.
        mediaIds.remove(value)
        mediasInfo.remove(value)
        viewState.doDetach(value)
    }

    fun clickedRules() {
        viewState.showRules()
    }
    //---------------------------------------------------------------------------------------------
    //OTHER----------------------------------------------------------------------------------------
    fun addPhotoPath(path: String = "") {
        if (hasPhoto(path)) return
        // An empty path means the photo cached by cachePhoto is used.
        if (path.isEmpty()) {
            mediaIds.add(mediaPath)
            viewState.showPhoto(mediaPath)
        } else {
            mediaIds.add(path)
            viewState.showPhoto(path)
        }
        // This is cleared after both branches, so each cached photo is added at most once per
        // cachePhoto.
        mediaPath = ""
    }

    private fun hasPhoto(path: String): Boolean {
        return mediaIds.any { it == path }
    }
    //---------------------------------------------------------------------------------------------
}
