/*
 * Collects a review form and submits it either as a new review or as an edit of an existing one.
 * The host caches ids, oem, brand, product name and existing media, and the view reports the
 * rating, texts and photos. clickedSend builds a CreateReviewDTO or an UpdateReviewDTO from those
 * fields, chosen by the state set through asCreate or asEdit, and runs the matching interactor. On
 * success a ReviewsRefreshEvent goes out on ReviewsBus, an edit also publishes SEReviewUpdated on
 * StoryBridge, and the screen closes. Photos pass from a pending mediaPath, set by cachePhoto,
 * into mediaIds through addPhotoPath.
 */
package dratalia.ru.auto3n.modules.app.scenario.presentation.presenter.fragments

import java.net.SocketTimeoutException
import dratalia.ru.auto3n.modules.app.net.providers.NetDummy
import dratalia.ru.auto3n.modules.app.scenario.domain.dtos.CreateReviewDTO
import dratalia.ru.auto3n.modules.app.scenario.domain.dtos.UpdateReviewDTO
import dratalia.ru.auto3n.modules.app.scenario.domain.entities.boundaries.ReviewEntity
import dratalia.ru.auto3n.modules.app.scenario.domain.interactors.Interactor
import dratalia.ru.auto3n.modules.app.scenario.presentation.bridge.story.StoryBridge
import dratalia.ru.auto3n.modules.app.scenario.presentation.bridge.story.events.SEReviewUpdated
import dratalia.ru.auto3n.modules.app.scenario.presentation.view.fragments.myreview.MyReviewView
import dratalia.ru.auto3n.modules.app.utils.HtmlUtil
import dratalia.ru.auto3n.modules.screens.presentation.base.bus.BusFactory
import dratalia.ru.auto3n.modules.screens.presentation.pages.reviews.bus.ReviewsBus
import dratalia.ru.auto3n.modules.screens.presentation.pages.reviews.bus.ReviewsRefreshEvent
import moxy.InjectViewState
import moxy.MvpPresenter
import retrofit2.HttpException

@InjectViewState
class MyReviewPresenter
constructor(
    private val errorNet: String,
    private val errorEmpty: String,
    private val errorPhotoCaching: String,
    iReviewCreation: Interactor<out ReviewEntity, in CreateReviewDTO>,
    iReviewEdit: Interactor<out ReviewEntity, in UpdateReviewDTO>
) : MvpPresenter<MyReviewView>() {

    private var detailId = 0L
    private var productId = 0L

    // Both interactors have their projections cast away so that set and execute can take the
    // concrete DTO and entity types.
    private val iReviewCreation: Interactor<ReviewEntity, CreateReviewDTO> = iReviewCreation as Interactor<ReviewEntity, CreateReviewDTO>
    private val iReviewEdit: Interactor<ReviewEntity, UpdateReviewDTO> = iReviewEdit as Interactor<ReviewEntity, UpdateReviewDTO>

    private var rating = 0
    private var oem = ""
    private var brand = ""
    private var productName = ""
    private var reviewId = 0L

    private var advantages = ""
    private var shortcomings = ""
    private var text = ""
    // mediaIds holds photos added in this session, while mediasInfo holds entries passed in
    // through cacheMediasInfo, which only the edit request sends.
    private val mediaIds = arrayListOf<String>()
    private val mediasInfo = arrayListOf<String>()
    // Pending photo from cachePhoto, consumed and cleared by addPhotoPath.
    private var mediaPath = ""

    // The bus is looked up by the ReviewsBus class name, and the cast expects BusFactory to return
    // that type for this key.
    private val reviewsBus: ReviewsBus =
        BusFactory.sender(ReviewsBus::class.simpleName!!) as ReviewsBus

    enum class State {
        AS_EDIT, AS_CREATION
    }

    // Defaults to creation. For an update, asEdit and cacheReviewId must both be called before
    // clickedSend.
    private var state = State.AS_CREATION

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // Runs once per presenter, while attachView below repeats its setup for every attached
        // view.
        viewState.initDataAsEdit()
    }

    private fun sendReviewsRefreshEvent() {
        // Carries oem, brand, detailId and productId, so the refresh targets the same product the
        // review was written for.
        reviewsBus.sendEvent(ReviewsRefreshEvent(oem, brand, detailId, productId))
    }

    override fun attachView(view: MyReviewView) {
        super.attachView(view)
        viewState.initializeViews()
        viewState.initializeListeners()
        // Re-applied on each attach so that a recreated view shows the subtitle and button state
        // that match the cached productName and rating.
        if(productName.isEmpty()) viewState.hideSubtitle() else viewState.showSubtitle(productName)
        if(rating > 0) viewState.enableAction() else viewState.disableAction()
    }

    fun asCreate() {
        state = State.AS_CREATION
    }

    fun asEdit() {
        state = State.AS_EDIT
    }

    // addAll keeps earlier entries, so repeated calls accumulate, and duplicates are kept.
    fun cacheMediasInfo(medias: List<String>) {
        this.mediasInfo.addAll(medias)
        this.viewState.showPhotos(medias)
    }

    fun cachePhoto(value: String?) {
        // On null the error is shown and any earlier pending mediaPath is left as it was.
        if(value == null) viewState.showError(errorPhotoCaching)
        else mediaPath = value
    }

    fun clearPhoto() {
        mediaPath = ""
    }

    fun cacheProductId(value: Long) {
        productId = value
    }

    fun cacheDetailId(value: Long) {
        detailId = value
    }

    fun cacheOem(value: String) {
        oem = value
    }

    fun cacheBrand(value: String) {
        brand = value
    }

    fun cacheProductName(value: String) {
        productName = value
    }

    fun cacheReviewId(reviewId: Long) {
        this.reviewId = reviewId
    }

    fun cacheRating(value: Int) {
        rating = value
        // Sending is allowed only with a rating above zero: for example, 0 disables the action and
        // 3 enables it.
        if (value > 0) viewState.enableAction() else viewState.disableAction()
    }

    fun changedAdvantages(value: String) {
        advantages = value
        if (value.isNotEmpty()) viewState.hideErrorEmpty()
    }

    fun changedShortcomings(value: String) {
        shortcomings = value
        if (value.isNotEmpty()) viewState.hideErrorEmpty()
    }

    fun changedText(value: String) {
        text = value
        if (value.isNotEmpty()) viewState.hideErrorEmpty()
    }

    fun clickedBack() {
        viewState.hideKeyboard()
        viewState.doBack()
    }

    private fun editReview(reviewId: Long) {
        iReviewEdit.dispose()
        iReviewEdit.refresh()
        // Texts are passed through HtmlUtil.tags. Unlike creation, the update also carries ids
        // extracted from mediasInfo by NetDummy.onlyIds alongside the new mediaIds.
        iReviewEdit.set(
                UpdateReviewDTO(
                        reviewId,
                        HtmlUtil.tags(advantages),
                        HtmlUtil.tags(shortcomings),
                        HtmlUtil.tags(text),
                        rating,
                        mediaIds,
                        NetDummy.onlyIds(mediasInfo)
                )
        )
        iReviewEdit.execute(
                {
                    // The refresh event is sent before navigating back, here and in createReview
                    // alike.
                    sendReviewsRefreshEvent()
                    viewState.hideKeyboard()
                    StoryBridge.send(SEReviewUpdated(it.id))
                    viewState.hideProgress()
                    viewState.doBack()
                },
                {
                    // The keyboard was already hidden in clickedSend, so only the progress and the
                    // error are handled here.
                    viewState.hideProgress()
                    viewState.showError(errorNet)
                }
        )
    }

    private fun createReview() {
        iReviewCreation.dispose()
        iReviewCreation.refresh()
        iReviewCreation.set(
                CreateReviewDTO(
                        rating,
                        oem,
                        productName,
                        HtmlUtil.tags(text),
                        brand,
                        HtmlUtil.tags(advantages),
                        HtmlUtil.tags(shortcomings),
                        mediaIds,
                        productId,
                        detailId
                )
        )
        iReviewCreation.execute(
                {
                    sendReviewsRefreshEvent()
                    viewState.hideKeyboard()
                    viewState.hideProgress()
                    viewState.doBack()
                },
                { error ->
                    viewState.hideProgress()
                    // Errors are mapped in order: a socket timeout and an HTTP 409 each get a
                    // fixed message, and every other failure, including other HTTP codes, falls
                    // back to errorNet.
                    if (error is SocketTimeoutException) {
                        viewState.showError("Время ожидания отправки на сервер истекло")
                    } else if (error is HttpException) {
                        if (error.code() == 409) {
                            viewState.showError("Превышено допустимое количество отзывов")
                        } else {
                            viewState.showError(errorNet)
                        }
                    } else {
                        viewState.showError(errorNet)
                    }
                }
        )
    }

    fun clickedSend() {
        if (advantages.isEmpty() && shortcomings.isEmpty() && text.isEmpty()) {
            //an empty review is sent as a non-breaking space
            text = "&nbsp;"
        }

        if (advantages.isEmpty() && shortcomings.isEmpty() && text.isEmpty()) {
            viewState.showErrorEmpty(errorEmpty)
        } else {
            // Progress is shown and the keyboard hidden before dispatching, which is why the
            // interactor callbacks only need to hide progress.
            viewState.showProgress()
            viewState.hideKeyboard()
            // Which interactor runs depends only on the state set by asCreate or asEdit.
            when (state) {
                State.AS_EDIT -> editReview(reviewId)
                State.AS_CREATION -> createReview()
            }
        }
    }

    fun clickedAttach() {
        viewState.doAttach()
    }

    fun clickedDetach(value: String) {
        // ArrayList.remove drops only the first matching entry from each list, so the value leaves
        // whichever list holds it.
        mediaIds.remove(value)
        mediasInfo.remove(value)
        viewState.doDetach(value)
    }

    fun clickedRules() {
        viewState.showRules()
    }

    // With no argument the pending mediaPath is added, and with a path that path is added.
    // mediaPath is cleared afterwards only when hasPhoto finds no equal entry, because the early
    // return skips the clearing.
    fun addPhotoPath(path: String = "") {
        if (hasPhoto(path)) return
        if (path.isEmpty()) {
            mediaIds.add(mediaPath)
            viewState.showPhoto(mediaPath)
        } else {
            mediaIds.add(path)
            viewState.showPhoto(path)
        }
        mediaPath = ""
    }

    private fun hasPhoto(path: String): Boolean {
        // Linear scan with ==, which compares string contents in Kotlin.
        for (photo in mediaIds) {
            if (photo == path) return true
        }
        return false
    }
}
