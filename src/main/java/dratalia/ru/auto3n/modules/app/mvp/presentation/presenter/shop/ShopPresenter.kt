/*
 * Drives a shop page screen. The constructor reads the shop id, office and lookup mode from the
 * form's dataset and state. ready() loads the shop profile, then fetches the shop's reviews to
 * flag the user's own, and only then stores the profile and renders each block through the Moxy
 * view state. Rendering also refreshes a signed-in user's selected office before deciding how the
 * "shop as office" control looks, and loads bonuses to toggle that block. Stream subscriptions are
 * kept in fields, the previous one is disposed before restarting, and those fields and the use
 * cases are disposed in onDestroy.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.presenter.shop

import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import dratalia.ru.auto3n.R
import dratalia.ru.auto3n.modules.app.controllers.managers.UsersManager
import dratalia.ru.auto3n.modules.app.controllers.pages.BasketPageFragment
import dratalia.ru.auto3n.modules.app.mvp.bus.office.EventOfficeChanged
import dratalia.ru.auto3n.modules.app.mvp.bus.office.OfficeSubject
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.office.EOffice
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.shop.EShopProfile
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.repo.WebRepository
import dratalia.ru.auto3n.modules.app.mvp.domain.ucase.office.GetOfficeByIdCase
import dratalia.ru.auto3n.modules.app.mvp.domain.ucase.office.OfficeSelectionCase
import dratalia.ru.auto3n.modules.app.mvp.domain.ucase.office.req.RequestOffice
import dratalia.ru.auto3n.modules.app.mvp.domain.ucase.office.req.RequestOfficeSelection
import dratalia.ru.auto3n.modules.app.mvp.presentation.model.office.Office
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.shop.ShopDataset
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.shop.ShopForm
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.shop.ShopStoryAsCommentFocusedDataset
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.shop.ShopStoryAsReviewFocusedDataset
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.shop.main.ShopView
import dratalia.ru.auto3n.modules.app.scenario.domain.interactors.cases.GetSelectedOfficeCase
import dratalia.ru.auto3n.modules.web.api.DocumentsService
import moxy.InjectViewState
import moxy.MvpPresenter
import retrofit2.HttpException

/**
 * The main and async schedulers serve only the web repository chains. clickedPhoto and the lazily
 * built GetSelectedOfficeCase use Schedulers.io() and the Android main thread directly.
 */
@InjectViewState
class ShopPresenter(
        form: ShopForm,
        private val main: Scheduler,
        private val async: Scheduler,
        private val web: WebRepository,
        private val ucGetOffice: GetOfficeByIdCase,
        private val ucOfficeSelection: OfficeSelectionCase
) : MvpPresenter<ShopView>() {

    /**
     * Chooses the profile lookup in prepare: BY_ID passes false and BY_AGENCY passes true as the
     * second argument of getShopProfile, while NONE makes prepare throw.
     */
    enum class Type {
        NONE, BY_ID, BY_AGENCY
    }

    companion object {
        /**
         * Exposed as a plain static field; clickedOfficeSelect compares it with scenarioType to
         * decide whether the view should drop its main screen.
         */
        @JvmField
        val LOCKER_ID = R.id.id_other_container
    }

    /**
     * Stays -1 until cacheType is called, and is read only after an office selection attempt.
     */
    internal var scenarioType : Int = -1

    /**
     * Set once in init from whichever dataset type the form carries.
     */
    private val id : Long
    /**
     * Only a ShopDataset supplies an office; otherwise a new Office() is used, and check() hides
     * the shop-as control whenever the office reports isEmpty().
     */
    private val office : EOffice
    private val type : Type

    /**
     * Together with goToCreateReview, limits the automatic jump to reviews to the first profile
     * delivered.
     */
    private var firstRun : Boolean
    private var goToCreateReview : Boolean

    /**
     * Each holds the live subscription of one chain, so restarting that chain can cancel the
     * earlier one first.
     */
    private var dispBonuses : Disposable? = null
    private var dispOwn : Disposable? = null
    private var dispPhoto : Disposable? = null
    private var dispShopProfile : Disposable? = null

    /**
     * Built on the first render for a signed-in user and reused afterwards.
     */
    private var officeCase : GetSelectedOfficeCase? = null

    /**
     * Assigned only in correct(); readers other than clickedPhoto assume a profile has loaded,
     * otherwise Kotlin throws UninitializedPropertyAccessException.
     */
    private lateinit var profile : EShopProfile

    init {
        scenarioType = -1

        val data = form.dataset
        // A ShopDataset gives its id directly; a review- or comment-focused dataset converts its
        // shopId, so a shopId of 42 gives 42L. Any other dataset gives 0.
        id = if (data is ShopDataset)
            data.id
        else if (data is ShopStoryAsReviewFocusedDataset)
            data.shopId.toLong()
        else if (data is ShopStoryAsCommentFocusedDataset)
            data.shopId.toLong()
        else
            0

        office = if (data is ShopDataset)
            data.office
        else
            Office()

        // Any form state other than the two SHOP_MAIN ones yields NONE, which makes ready() throw.
        type = if (form.state == ShopForm.ShopState.SHOP_MAIN_AS_ID) Type.BY_ID
            else if (form.state == ShopForm.ShopState.SHOP_MAIN_AS_AGENCY) Type.BY_AGENCY
            else Type.NONE

        firstRun = true
        // Only a ShopDataset can request the jump to review writing.
        goToCreateReview = if (data is ShopDataset) data.goToCreateReview else false
    }

    fun cacheType(type: Int) {
        scenarioType = type
    }

    /**
     * A second call disposes the earlier profile load inside prepare before starting again.
     */
    fun ready() {
        prepare(id, type)
    }

    fun clickedToMap(asOpened: Boolean) {
        if (asOpened) viewState.showMap() else viewState.hideMap()
    }

    fun clickedToBack() {
        viewState.goToBack()
    }

    /**
     * Disposing and refreshing both use cases first means a repeated tap restarts the chain
     * instead of running two in parallel.
     */
    fun clickedOfficeSelect() {
        ucOfficeSelection.dispose()
        ucOfficeSelection.refresh()

        viewState.showProgress()
        ucOfficeSelection.set(RequestOfficeSelection(office))
        ucOfficeSelection.execute({
            ucGetOffice.dispose()
            ucGetOffice.refresh()
            // The lookup is built from the office's suggested agent, its point id and the focused
            // user's settlement id.
            ucGetOffice.set(
                    RequestOffice(
                            office.agency.suggestedAgentId,
                            office.point.id,
                            UsersManager.getInstance().focusedUser.settlement.id.toLong()
                    )
            )
            ucGetOffice.execute({
                // On success the user's office is replaced, the basket page is flagged to reload,
                // and subscribers to OfficeSubject are told the office changed.
                UsersManager.getInstance().focusedUser.setNewOfficeInformation(it)
                BasketPageFragment.setRequiredReload(true)
                OfficeSubject.bus.onNext(EventOfficeChanged)

                // dropMain runs after both success and failure of the lookup, but not when the
                // selection step itself fails.
                if (scenarioType == ShopPresenter.LOCKER_ID) {
                    viewState.dropMain()
                }
                viewState.visualizeShopAsSelected()
                viewState.hideProgress()
            }, {
                it.printStackTrace()
                viewState.hideProgress()
                if (scenarioType == ShopPresenter.LOCKER_ID) {
                    viewState.dropMain()
                }
            })
        }, {
            it.printStackTrace()
            viewState.hideProgress()
        })
    }

    fun clickedToShopReviews() {
        // Without a user token, writing a review requires sign-in first.
        if (UsersManager.getInstance().focusedUser.userToken != null) {
            viewState.goToReviewsAsWriter(profile)
        } else {
            viewState.goToAuthorization()
        }
    }

    /**
     * Returns silently until a profile is loaded. If the url is among profile.photos, the gallery
     * gets the url and the full list; otherwise it gets an empty string and an empty list, and
     * showGallery is still called.
     */
    fun clickedPhoto(url: String) {
        if (!this::profile.isInitialized) return
        dispPhoto?.let {
            if (!it.isDisposed) it.dispose()
        }
        // Cancels an unfinished earlier lookup so only the latest tap reaches the view.
        dispPhoto =
                Single.just(url).map<Pair<String, List<String>>> {
                    for (urlPhoto in profile.photos) {
                        if (urlPhoto == it) return@map Pair(it, profile.photos)
                    }
                    return@map Pair("", ArrayList<String>())
                }
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            viewState.showGallery(it.first, it.second)
                        }, {
                            viewState.errorGallery()
                        })
    }

    fun clickedToAbout() {
        viewState.goToAbout(profile.photos, profile.formattedAboutShop())
    }

    fun clickedToReviews() {
        viewState.goToReviews(profile)
    }

    fun clickedToBillings() {
        viewState.goToBillings(profile)
    }

    fun clickedToBonusProgram() {
        viewState.goToBonusProgram(profile)
    }

    fun clickedWhatsApp() {
        viewState.openWhatsApp(profile.whatsApp.value)
    }

    fun clickedCallPhone(phone: String) {
        viewState.openCall(phone)
    }

    /**
     * Releases every subscription and use case before Moxy tears the presenter down.
     */
    override fun onDestroy() {
        dispBonuses?.dispose()
        dispOwn?.dispose()
        dispPhoto?.dispose()
        dispShopProfile?.dispose()
        officeCase?.dispose()
        ucOfficeSelection.dispose()
        ucGetOffice.dispose()
        super.onDestroy()
    }

    ///////////////////////////////////////////////////////
    /////// WORK
    ///////////////////////////////////////////////////////

    private fun checkError(err : Throwable) {
        // Only HTTP 404 shows the no-page state; other failures just end the progress indicator in
        // prepare.
        if (err is HttpException) if (err.code() == 404) viewState.showNoPage()
    }

    /**
     * Flags the profile as own if any returned review has isOwn set. correct() runs on error too,
     * so the page still renders when the reviews request fails.
     */
    private fun checkOwnReviews(profile: EShopProfile) {
        dispOwn?.let {
            if (!it.isDisposed) it.dispose()
        }
        dispOwn = web.getShopReviews(profile.id.toInt())
                .subscribeOn(async)
                .observeOn(main)
                .subscribeBy(
                        onNext = {
                            for (review in it) {
                                if (review.isOwn) profile.setOwn(true)
                            }
                            correct(profile)
                        },
                        onError = {
                            correct(profile)
                        }
                )
    }

    /**
     * Stores and renders the profile, and runs once per reviews emission. firstRun becomes false
     * only when the redirect actually happens, so it fires at most once per presenter.
     */
    internal fun correct(profile: EShopProfile) {
        this.profile = profile
        visualize(profile)
        if (goToCreateReview && firstRun) {
            clickedToShopReviews()
            firstRun = false
        }
        viewState.hideProgress()
    }

    ///////////////////////////////////////////////////////
    /////// VISUALIZE
    ///////////////////////////////////////////////////////


    private fun prepare(id : Long, type : Type) {
        dispShopProfile?.let {
            if (!it.isDisposed) it.dispose()
        }
        viewState.showProgress()
        // NONE throws inside prepare before anything is subscribed, so ready() passes the error to
        // its caller instead of reaching onError.
        dispShopProfile = when (type) {
            Type.BY_ID -> web.getShopProfile(id, false)
            Type.BY_AGENCY -> web.getShopProfile(id, true)
            Type.NONE -> throw Throwable("Неверный тип страницы.")
        }.subscribeOn(async)
         .observeOn(main)
         .subscribeBy(
                     onNext = {
                         checkOwnReviews(it)
                     },
                     onError = {
                         it.printStackTrace()
                         checkError(it)
                         viewState.hideProgress()
                     }
             )
    }

    /**
     * An empty profile skips every block and shows the no-page state.
     */
    private fun visualize(profile: EShopProfile) {
        if (profile.isNotEmpty()) {
            visualizeBlockTop(profile)
            visualizeMainInformation(profile)
            visualizePaymentVariants(profile)
            visualizeDeliveryVariants(profile)
            visualizeShares(profile)
            visualizePhotos(profile)
            visualizeActions(profile)
            viewState.showPage()
        } else {
            viewState.showNoPage()
        }
    }

    /**
     * The shop-as control depends on the user's selected office, so a signed-in user's selected
     * office is refreshed first. check() runs after that call succeeds or fails; an anonymous user
     * goes straight to check().
     */
    private fun visualizeBlockTop(profile: EShopProfile) {
        viewState.visualizeShopName(profile.formattedShopName())
        viewState.visualizeCompanyName(profile.formattedCompanyName())
        if (profile.hasReviews()) {
            viewState.visualizeReviewsAsHas(profile.formattedReviewsCount(), profile.rating, profile.maxStars)
        } else {
            viewState.visualizeReviewsAsEmpty(profile.maxStars)
        }
        if (UsersManager.getInstance().focusedUser.userToken == null) {
            check()
        } else {
            if (officeCase == null)
                officeCase = GetSelectedOfficeCase(
                        Schedulers.io(),
                        AndroidSchedulers.mainThread(),
                        DocumentsService.Factory.create()
                )
            officeCase?.let {
                it.dispose()
                it.refresh()
                it.execute({
                    UsersManager.getInstance().focusedUser.selectedServiceOffice = it
                    check()
                }, {
                    check()
                })
            }
        }
    }

    /**
     * Empty office hides the control. If profile.isSelectedOffice is set, it is shown as selected.
     * Otherwise an anonymous user sees it as unselected and a signed-in user has it hidden.
     */
    private fun check() {
        if (office.isEmpty()) {
            viewState.hideShopAs()
        } else {
            if (profile.isSelectedOffice) {
                viewState.visualizeShopAsSelected()
            } else {
                if (UsersManager.getInstance().focusedUser.userToken == null) {
                    viewState.visualizeShopAsUnSelected()
                } else {
                    viewState.hideShopAs()
                }
            }
        }
    }

    private fun visualizeMainInformation(profile: EShopProfile) {
        // Address
        if (profile.hasAddress()) {
            viewState.visualizeAddress(profile.formattedAddress(), profile.latitude, profile.longitude)
        } else {
            viewState.hideAddressBlock()
        }
        // Phones
        if (profile.hasPhone()) {
            // Counts the phone groups shown: primary plus additional gives 2 and a multiple title.
            // One group, or none even though hasPhone() is true, gives the single title.
            var counter = 0
            if (profile.hasPrimaryPhones()) {
                viewState.visualizePrimaryPhones(profile.primaryPhones)
                counter++
            }
            if (profile.hasAdditionalPhones()) {
                viewState.visualizeOtherPhones(profile.additionalPhones)
                counter++
            }
            if (counter <= 1) {
                viewState.showPhonesTitleAsSingle()
            } else {
                viewState.showPhonesTitleAsMultiple()
            }
        } else {
            viewState.hidePhoneBlock()
        }
        // WhatsApp
        if (profile.hasWhatsApp()) {
            viewState.visualizeWhatsApp(profile.formattedWhatsApp())
        } else {
            viewState.hideWhatsAppBlock()
        }
        // Email
        if (profile.hasEmail()) {
            viewState.visualizeEmail(profile.formattedEmail())
        } else {
            viewState.hideEmailBlock()
        }
        // WorkTime
        if (profile.hasWorkTime()) {
            viewState.visualizeWorkTime(profile.formattedWorkTime())
        } else {
            viewState.hideWorkTimeBlock()
        }
    }

    private fun visualizePaymentVariants(profile: EShopProfile) {
        // With no payment variants only prepay is shown; the payments block itself is always made
        // visible.
        if (!profile.hasPaymentVariants()) {
            viewState.hidePaymentByCard()
            viewState.hidePaymentByCash()
            viewState.visualizePaymentByPrePay()
        } else {
            viewState.hidePaymentByPrePay()

            if (profile.hasPaymentByCard()) viewState.visualizePaymentByCard() else viewState.hidePaymentByCard()
            if (profile.hasPaymentByCash()) viewState.visualizePaymentByCash() else viewState.hidePaymentByCash()
        }
        viewState.showPaymentsBlock()
    }

    private fun visualizeDeliveryVariants(profile: EShopProfile) {
        // The delivery block is shown only after each delivery option has been set.
        if (!profile.hasDeliveries()) {
            viewState.hideDeliveryBlock()
        } else {
            if (profile.hasDeliveryCourier()) viewState.visualizeDeliveryCourier() else viewState.hideDeliveryCourier()
            if (profile.hasDeliveryPickups()) viewState.visualizeDeliveryPickups(profile.formattedDeliveryPickups()) else viewState.hideDeliveryPickups()
            if (profile.hasDeliveryAuto3N()) viewState.visualizeDeliveryAuto3N() else viewState.hideDeliveryAuto3N()
            viewState.showDeliveryBlock()
        }
    }

    private fun visualizeShares(profile: EShopProfile) {
    }

    private fun visualizePhotos(profile: EShopProfile) {
        if (!profile.hasShopPhotos()) {
            viewState.hidePhotosBlock()
        } else {
            viewState.visualizePhotos(profile.photos)
        }
    }

    private fun visualizeActions(profile: EShopProfile) {
        // about
        if (profile.hasShopPhotos() || profile.hasAboutShop()) {
            viewState.showAbout()
        } else {
            viewState.hideAbout()
        }
        // reviews
        if (profile.hasReviews()) {
            viewState.showReviews()
        } else viewState.hideReviews()

        // bonuses
        dispBonuses?.let {
            if (!it.isDisposed) it.dispose()
        }
        // Only whether the bonuses request emits matters, not what it returns: any emission shows
        // the block and an error hides it.
        dispBonuses = web.getShopBonuses(profile.agentId)
                .subscribeOn(async)
                .observeOn(main)
                .subscribeBy(
                        onNext = {
                            viewState.showBonuses()
                        },
                        onError = {
                            it.printStackTrace()
                            viewState.hideBonuses()
                        }
                )
    }
}
