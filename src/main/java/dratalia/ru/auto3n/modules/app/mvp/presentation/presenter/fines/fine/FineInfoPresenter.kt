/*
 * Drives the screen for one fine. Once the first view attaches, it reads the fine and its mode
 * from the form and fills the title, photo, amount and status, legal article, place and details
 * blocks by pushing show and hide commands to the view state. After that, click handlers change
 * the screen: they open or close a map of the offense place through a cancellable web lookup,
 * search for photos through a use case, and open the payment and gallery screens. The last
 * looked-up coordinates and any found photos are kept in fields so later map and gallery taps can
 * use them.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.presenter.fines.fine

import io.reactivex.disposables.Disposable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.fines.EFine
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.repo.WebRepository
import dratalia.ru.auto3n.modules.app.mvp.domain.ucase.fines.PenaltyPhotosCase
import dratalia.ru.auto3n.modules.app.mvp.domain.ucase.fines.req.PenaltyPhotosInitData
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.fines.FineInfoDataset
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.fines.FinesForm
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.fines.FinesPaymentDocumentsDataset
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.fines.FinesPaymentInfoDataset
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.fines.fine.FineInfoView
import dratalia.ru.auto3n.modules.app.utils.extensions.asSpaced

import moxy.InjectViewState
import moxy.MvpPresenter

/**
 * Every method casts form.dataset to FineInfoDataset, so the form must carry that dataset type or
 * the first access throws ClassCastException.
 */
@InjectViewState
class FineInfoPresenter(private val form: FinesForm,
                        private var isFromIntent: Boolean,
                        private val web: WebRepository,
                        private val ucPhotos: PenaltyPhotosCase) : MvpPresenter<FineInfoView>() {

    /**
     * Holds the pending address lookup. It is disposed before a new lookup, when the map is closed
     * and in onDestroy.
     */
    private var disposableMap: Disposable? = null
    private var isMapReady = false
    /**
     * The pair (0.0, 0.0) stands for "no location". It is the starting value and is also stored
     * when a lookup returns zeros, and both the result handler and clickedOnMap check for it.
     */
    private var cachedLocation: Pair<Double, Double> = Pair(0.0, 0.0)
    /**
     * Filled only by a searchPhotos call that finds photos. clickedPhoto falls back to it when the
     * fine has no photo URLs of its own.
     */
    private var cachedPhotos: List<String> = listOf()


    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // Chooses the screen mode. For FINE_INFO the flag is true only when the fine is UNPAID,
        // for history it reports whether payment documents exist, and every other state gets the
        // anonymous layout.
        when (form.state) {
            FinesForm.FinesState.FINE_INFO -> viewState.viewAsAuthorized((form.dataset as FineInfoDataset).fine.status == EFine.PayStatus.UNPAID)
            FinesForm.FinesState.FINE_INFO_HISTORY -> {
                viewState.viewAsAuthorizedDocuments((form.dataset as FineInfoDataset).fine.hasPaymentDocuments())
            }
            else ->  viewState.viewAsAnonymous()
        }

        if (isFromIntent) {
            viewState.removeMargin()
        }

        // The blocks are filled in this order. initInfoBlock may set the amount twice, and the
        // later call wins.
        initTitle((form.dataset as FineInfoDataset).fine, (form.dataset as FineInfoDataset).type)
        initPhotoBlock()
        initInfoBlock((form.dataset as FineInfoDataset).fine)
        initKoapBlock((form.dataset as FineInfoDataset).fine)
        initAddressBlock((form.dataset as FineInfoDataset).fine)
        initDetailsBlock((form.dataset as FineInfoDataset).fine)
    }

    override fun onDestroy() {
        // Disposing here keeps a late lookup result from reaching the view after the presenter is
        // gone.
        disposableMap?.let { if (!it.isDisposed) { it.dispose() } }
        super.onDestroy()
    }

    fun mapReady() {
        isMapReady = true
    }

    fun clickedToMap(opened: Boolean) {
        when {
            opened -> {
                viewState.showMapProgress()
                // The previous lookup is cancelled first, so an older response cannot overwrite
                // cachedLocation after a newer request.
                disposableMap?.let { if (!it.isDisposed) { it.dispose() } }
                disposableMap = web.loadDaDataAddressBy((form.dataset as FineInfoDataset).fine.formattedOffensePlace())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            cachedLocation = it

                            // Coordinates of (0.0, 0.0) count as "address not found" and show an
                            // error instead of a map at that point.
                            if (cachedLocation.first == 0.0 && cachedLocation.second == 0.0) {
                                viewState.showMapError()
                            } else {
                                viewState.showMap(cachedLocation.first, cachedLocation.second)
                            }
                            viewState.hideMapProgress()
                        }, {
                            // A failed request shows the same error as an empty result.
                            viewState.hideMapProgress()
                            viewState.showMapError()
                        })
            }
            else -> {
                // Closing cancels any pending lookup so a late result cannot reopen the map.
                // cachedLocation is kept as it was.
                disposableMap?.let { if (!it.isDisposed) { it.dispose() } }
                viewState.hideMap()
            }
        }
    }

    fun clickedOnMap() {
        // This does nothing until a lookup has returned non-zero coordinates.
        if (cachedLocation.first == 0.0 && cachedLocation.second == 0.0) {
            return
        }

        viewState.goToBigMap(cachedLocation, (form.dataset as FineInfoDataset).fine.formattedOffensePlace())
    }

    fun clickedToBack() {
        viewState.goToBack()
    }

    fun clickedToPayByFine() {
        viewState.goToPayByFine(FinesForm(FinesForm.FinesState.PAYMENT_INFO, dataset = FinesPaymentInfoDataset(listOf((form.dataset as FineInfoDataset).fine))))
    }

    /**
     * opened means the description is currently expanded, so this click collapses it, and the
     * other way round.
     */
    fun clickedKoapExtended(opened: Boolean) {
        when {
            opened ->   {
                viewState.hideKoapDescription()
                viewState.showKoapButtonAsClosed()
            }
            else -> {
                viewState.showKoapDescription()
                viewState.showKoapButtonAsOpened()
            }
        }
    }

    fun clickedToPaymentDocuments() {
        viewState.goToPaymentDocuments(FinesForm(FinesForm.FinesState.PAYMENT_DOCUMENTS, dataset = FinesPaymentDocumentsDataset((form.dataset as FineInfoDataset).fine)))
    }

    fun clickedPhoto(url: String) {
        // The fine's own URLs take priority. If it has none and no search has found photos, the
        // gallery gets an empty list.
        val photos = when {
            (form.dataset as FineInfoDataset).fine.photosAsUrls.isNotEmpty() -> (form.dataset as FineInfoDataset).fine.photosAsUrls
            else -> cachedPhotos
        }

        viewState.showGallery(url, photos)
    }

    fun clickedSearchPhotos() {
        val fine = (form.dataset as FineInfoDataset).fine

        // A fine with photos shows them directly. A DEACTIVATED state starts a search by receipt
        // number, and any other state hides the block.
        when (fine.hasPhotos()) {
            EFine.PhotosState.HAS -> viewState.showPhotos(fine.photosAsUrls)
            EFine.PhotosState.DEACTIVATED -> searchPhotos(fine.receiptNumber)
            else ->  viewState.hidePhotos()
        }
    }

    private fun searchPhotos(billNumber: String) {
        viewState.showPhotosProgress()

        // The use case is disposed, refreshed and given the new bill number, in that order, before
        // execute. Both callbacks hide the progress first.
        ucPhotos.dispose()
        ucPhotos.refresh()
        ucPhotos.set(PenaltyPhotosInitData(billNumber))

        ucPhotos.execute({
            viewState.hidePhotosProgress()

            when {
                // An empty result is shown as "no photos" and leaves cachedPhotos unchanged.
                it.photos.isNotEmpty() -> {
                    cachedPhotos = it.photos
                    viewState.showPhotos(it.photos)
                }
                else -> viewState.showNoPhotos()
            }
        }, {
            // An error is only printed, and the user sees the same "no photos" state as for an
            // empty result.
            viewState.hidePhotosProgress()
            it.printStackTrace()

            viewState.showNoPhotos()
        })
    }

    private fun initTitle(fine: EFine, type: EFine.Type) {
        // Any type other than STS or RECEIPT gets an empty title.
        val title = when (type) {
            EFine.Type.STS -> fine.formattedDocName()
            EFine.Type.RECEIPT -> fine.formattedReceiptNumber()
            else -> ""
        }

        viewState.initTitle(title)
    }

    private fun showPriceAsDiscount(fine: EFine) {
        viewState.showDiscount(fine.formattedAmount(), fine.hasDiscountMessage(), fine.formattedDiscountMessage())
        viewState.initAmount(fine.formattedAmountToPay()) // with discount
    }

    private fun showPriceAsNoDiscount(fine: EFine) {
        viewState.hideDiscount()
        viewState.initAmount(fine.formattedAmountToPay())
    }

    private fun showPriceAsPaid(fine: EFine) {
        // When amountToPay is 0.0 the full amount is shown. For example, amountToPay 0.0 and
        // amount 500.0 display 500.
        val amountToPay = if (fine.amountToPay != 0.0) fine.amountToPay else fine.amount
        viewState.hideDiscount()
        viewState.initAmount("${amountToPay.asSpaced()} ₽")
    }

    private fun showPriceAsPartialPaid(fine: EFine) {
        viewState.showDiscount(fine.formattedAmount(), fine.hasDiscountMessage(), fine.formattedDiscountMessage())
        // Unlike showPriceAsPaid, there is no fallback to amount here, so a zero amountToPay is
        // shown as is.
        viewState.initAmountAsPartial("${fine.amountToPay.asSpaced()} ₽")
    }

    private fun initInfoBlock(fine: EFine) {
        // In history mode the amount is set here first. The status branch below may set it again:
        // a paid fine sets the same value, and an unpaid one overwrites it with
        // formattedAmountToPay.
        when (form.state) {
            FinesForm.FinesState.FINE_INFO_HISTORY -> {
                val amountToPay = if (fine.amountToPay != 0.0) fine.amountToPay else fine.amount
                viewState.hideDiscount()
                viewState.initAmount("${amountToPay.asSpaced()} ₽")
            }
            else -> {}
        }

        when {
            // Partial payment is checked first, so it wins over extinguished and paid and is
            // handled even when hasStatus is false. Any other status is shown as bad, with or
            // without a discount.
            fine.hasStatus() || fine.isPartialPayment -> when {
                fine.isPartialPayment -> {
                    viewState.showStatusAsBad(fine.formattedStatus())
                    showPriceAsPartialPaid(fine)
                }
                fine.isExtinguish() -> {
                    viewState.showStatusAsBlocked(fine.formattedStatus())
                    showPriceAsPaid(fine)
                }
                fine.status == EFine.PayStatus.PAID ||
                        fine.status == EFine.PayStatus.PAID_EXTERNAL -> {
                    viewState.showStatusAsGood(fine.formattedStatus())
                    showPriceAsPaid(fine)
                }
                else -> {
                    viewState.showStatusAsBad(fine.formattedStatus())

                    when {
                        fine.hasDiscount() -> showPriceAsDiscount(fine)
                        else -> showPriceAsNoDiscount(fine)
                    }
                }
            }
            else -> viewState.hideStatus()
        }

        when {
            fine.hasOffenseName() -> viewState.showFineDescription(fine.offenceName)
            else -> viewState.hideFineDescription()
        }
    }

    private fun initKoapBlock(fine: EFine) {
        // The description always starts collapsed. The expand button is shown closed only when
        // there is a description to expand.
        viewState.hideKoapDescription()

        when {
            fine.hasKoap() -> {
                viewState.showDividerUnderPlaceBlock()
                viewState.showKoap(fine.formattedKoap())

                when {
                    fine.hasKoapDescription() -> {
                        viewState.initKoapDescription(fine.formattedKoapDescription())
                        viewState.showKoapButtonAsClosed()
                    }
                }
            }
            else -> {
                viewState.hideKoap()
                viewState.hideKoapButton()
            }
        }

        when {
            !fine.hasKoap() &&
            !fine.hasKoapDescription() -> viewState.hideKoap()
        }
    }

    private fun initPhotoBlock() {
        // The base photo block is always shown, but photos appear only if the fine already has
        // URLs. Otherwise they wait for clickedSearchPhotos.
        viewState.showBasePhotos()

        val photos = (form.dataset as FineInfoDataset).fine.photosAsUrls

        when {
            photos.isNotEmpty() -> viewState.showPhotos(photos)
        }
    }

    private fun initAddressBlock(fine: EFine) {
        viewState.initOffenseDate(fine.hasOffenseDate(), fine.formattedOffenseDate())

        when {
            fine.hasOffensePlace() -> viewState.showOffensePlace(fine.formattedOffensePlace())
            else -> viewState.hideOffensePlace()
        }
    }

    private fun initDetailsBlock(fine: EFine) {
        // Each detail row is shown or hidden on its own, based only on whether the fine has that
        // field.
        when {
            fine.hasReceiptNumber() -> viewState.showReceiptBlock(fine.formattedReceiptNumber())
            else -> viewState.hideReceiptBlock()
        }

        when {
            fine.hasReceiptDate() -> viewState.showReceiptDateBlock(fine.formattedReceiptDate())
            else -> viewState.hideReceiptDateBlock()
        }

        when {
            fine.hasInn() -> viewState.showInnBlock(fine.inn)
            else -> viewState.hideInnBlock()
        }

        when {
            fine.hasOktmo() -> viewState.showOktmoBlock(fine.oktmo)
            else -> viewState.hideOktmoBlock()
        }

        when {
            fine.hasSubdivision() -> viewState.showSubdivisionBlock(fine.subdivision)
            else -> viewState.hideSubdivisionBlock()
        }

        when {
            fine.hasSubdivisionPhone() -> viewState.showSubdivisionPhoneBlock(fine.formattedSubdivisionPhone())
            else -> viewState.hideSubdivisionPhoneBlock()
        }
    }
}
