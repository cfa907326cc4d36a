/*
 * Drives a screen for writing a new shop review or editing an existing one. The view pushes the
 * shop data, rating, text fields and photo paths into the presenter's fields. clickedSend then
 * packs them into a RequestShopReview and runs either the create or the update use case, depending
 * on the mode set by asCreate or asEdit. Both use-case callbacks hide progress, then either close
 * the screen or show an error. Photos attached on this screen go into mediaIds, while photos the
 * review already had are kept in mediasInfo.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.presenter.shop.reviews

import java.net.HttpURLConnection
import java.net.SocketTimeoutException

import dratalia.ru.auto3n.modules.app.mvp.domain.ucase.shop.CreateShopReviewCase
import dratalia.ru.auto3n.modules.app.mvp.domain.ucase.shop.UpdateShopReviewCase
import dratalia.ru.auto3n.modules.app.mvp.domain.ucase.shop.req.RequestShopReview
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.shop.reviews.create.ShopMyReviewView
import dratalia.ru.auto3n.modules.app.net.providers.NetDummy
import dratalia.ru.auto3n.modules.app.scenario.presentation.bridge.story.StoryBridge
import dratalia.ru.auto3n.modules.app.scenario.presentation.bridge.story.events.SEReviewUpdated
import dratalia.ru.auto3n.modules.app.utils.HtmlUtil

import moxy.InjectViewState
import moxy.MvpPresenter

import retrofit2.HttpException

@InjectViewState
class ShopMyReviewPresenter(
    private val errorNet: String,
    private val errorEmpty: String,
    private val errorPhotoCaching: String,
    private val ucCreateReview: CreateShopReviewCase,
    private val ucUpdateReview: UpdateShopReviewCase
) : MvpPresenter<ShopMyReviewView>() {

    /**
     * The default mode, so clickedSend creates a new review unless asEdit was called first.
     */
    private var state = State.AS_CREATION

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        viewState.initDataAsEdit()
    }

    /**
     * Runs on every attach, not only the first, so views and listeners are set up again and the
     * subtitle and action state are rebuilt from the cached fields.
     */
    override fun attachView(view: ShopMyReviewView?) {
        super.attachView(view)

        viewState.initializeViews()
        viewState.initializeListeners()

        if (shopName.isEmpty()) viewState.hideSubtitle() else viewState.showSubtitle(shopName)
        // Sending is enabled only once the rating is at least 1, and cacheRating keeps this check
        // in step as the rating changes.
        if (rating > 0) viewState.enableAction() else viewState.disableAction()
    }

    fun asCreate() {
        state = State.AS_CREATION
    }

    fun asEdit() {
        state = State.AS_EDIT
    }

    private var shopId = 0
    fun cachedShopId(shopId: Int) {
        this.shopId = shopId
    }

    private var shopName = ""
    fun cachedShopName(shopName: String) {
        this.shopName = shopName
    }

    private var mediasInfo = arrayListOf<String>()
    /**
     * Appends rather than replaces, so a second call adds the same entries again.
     */
    fun cacheMediasInfo(medias: List<String>) {
        mediasInfo.addAll(medias)
        viewState.showPhotos(medias)
    }

    private var mediaPath = ""
    /**
     * A null value means the photo could not be cached; the error is shown and the previous
     * mediaPath is kept.
     */
    fun cachePhoto(value: String?) {
        if (value == null) viewState.showError(errorPhotoCaching) else mediaPath = value
    }

    fun clearPhoto() {
        mediaPath = ""
    }

    private var reviewId = 0
    fun cacheReviewId(reviewId: Int) {
        this.reviewId = reviewId
    }

    private var rating = 0
    fun cacheRating(value: Int) {
        rating = value
        if (rating > 0) viewState.enableAction() else viewState.disableAction()
    }

    private var advantages = ""
    fun changedAdvantages(value: String) {
        advantages = value
        if (advantages.isNotEmpty()) viewState.hideErrorEmpty()
    }

    private var shortcomings = ""
    fun changedShortcomings(value: String) {
        shortcomings = value
        if (shortcomings.isNotEmpty()) viewState.hideErrorEmpty()
    }

    private var text = ""
    fun changedText(value: String) {
        text = value
        if (text.isNotEmpty()) viewState.hideErrorEmpty()
    }

    fun clickedBack() {
        viewState.hideKeyboard()
        viewState.doBack()
    }

    private fun createReview() {
        ucCreateReview.dispose()
        ucCreateReview.refresh()
        // The three text fields pass through HtmlUtil.tags, and mediaIds carries the photos
        // attached on this screen.
        ucCreateReview.set(
            RequestShopReview(
                shopId,
                shopName,
                HtmlUtil.tags(text),
                HtmlUtil.tags(advantages),
                HtmlUtil.tags(shortcomings),
                mediaIds,
                rating
            )
        )
        ucCreateReview.execute(
            { _ ->
                viewState.hideKeyboard()
                viewState.hideProgress()
                viewState.doBack()
            },
            { it ->
                viewState.hideProgress()
                // A timeout and an HTTP 409 get their own messages, and a 409 reports that the
                // allowed number of reviews is exceeded; any other failure shows errorNet.
                if (it is SocketTimeoutException) {
                    viewState.showError("Время ожидания отправки на сервер истекло")
                } else if (it is HttpException) {
                    when (it.code()) {
                        HttpURLConnection.HTTP_CONFLICT -> viewState.showError("Превышено допустимое количество отзывов")
                        else -> viewState.showError(errorNet)
                    }
                } else {
                    viewState.showError(errorNet)
                }
            })
    }

    private fun editReview(reviewId: Int) {
        ucUpdateReview.dispose()
        ucUpdateReview.refresh()
        // For an edit, reviewId takes the place of shopId and the shop name is sent empty; the
        // extra last argument is built from mediasInfo, the photos the review already had.
        ucUpdateReview.set(
            RequestShopReview(
                reviewId,
                "",
                HtmlUtil.tags(text),
                HtmlUtil.tags(advantages),
                HtmlUtil.tags(shortcomings),
                mediaIds,
                rating,
                NetDummy.onlyIds(mediasInfo)
            )
        )
        ucUpdateReview.execute(
            { response ->
                viewState.hideKeyboard()
                // Sends the review id from the response through StoryBridge as SEReviewUpdated
                // before the screen closes.
                StoryBridge.send(SEReviewUpdated(response.review.id))
                viewState.hideProgress()
                viewState.doBack()
            },
            { _ ->
                viewState.hideProgress()
                viewState.showError(errorNet)
            })
    }

    fun clickedSend() {
        // A review with all fields empty is sent with a non-breaking space as its text
        if (advantages.isEmpty() && shortcomings.isEmpty() && text.isEmpty()) text = "&nbsp;"

        if (advantages.isEmpty() && shortcomings.isEmpty() && text.isEmpty()) {
            viewState.showErrorEmpty(errorEmpty)
        } else {
            viewState.showProgress()
            viewState.hideKeyboard()

            // Progress was shown just above, and both callbacks of the chosen use case hide it
            // again.
            when (state) {
                State.AS_CREATION -> createReview()
                State.AS_EDIT -> editReview(reviewId)
            }
        }
    }

    fun clickedAttach() {
        viewState.doAttach()
    }

    private var mediaIds = arrayListOf<String>()
    /**
     * With the default empty argument, the path cached by cachePhoto is used; for example,
     * cachePhoto("a.jpg") followed by addPhotoPath() adds and shows "a.jpg". In both cases
     * mediaPath is cleared afterwards.
     */
    fun addPhotoPath(path: String = "") {
        // A path already in mediaIds is ignored, and mediaPath is then left as it was.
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

    private fun hasPhoto(value: String): Boolean {
        mediaIds.forEach {
            if (it == value) return true
        }
        return false
    }

    /**
     * Removes the photo from both lists, so it is dropped whether it was newly attached or already
     * on the review; each list loses only its first matching entry.
     */
    fun clickedDetach(value: String) {
        mediaIds.remove(value)
        mediasInfo.remove(value)
        viewState.doDetach(value)
    }

    fun clickedRules() {
        viewState.showRules()
    }

    enum class State {
        AS_EDIT, AS_CREATION
    }
}
