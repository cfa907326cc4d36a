/*
 * Wraps a FineDTO as an EFine for display. Its getters replace missing DTO fields with an empty
 * string, 0.0 or Date(0). Its has* checks test for those same defaults, and its formatted* methods
 * build display strings, some wrapped in HTML font tags. The only mutable state is the selection
 * flag, the bound payment id with its PaymentItem, and the bound document name. bindOnlyPaymentId
 * may run before bindSuccessfullyPaymentInfo, and isNeedToReReq reports the state between those
 * two calls.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.model.fines

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.fines.EFine
import dratalia.ru.auto3n.modules.app.mvp.presentation.utils.mask.MaskTextFormatter
import dratalia.ru.auto3n.modules.app.net.providers.NetDummy
import dratalia.ru.auto3n.modules.app.scenario.domain.entities.boundaries.MediaImageEntity
import dratalia.ru.auto3n.modules.app.scenario.domain.entities.implementations.MediaImageImpl
import dratalia.ru.auto3n.modules.web.model.dto.fines.FineDTO

class Fine constructor(
    private val dto: FineDTO
):EFine {

    /**
     * True only when neither the document number nor the bill number holds any text.
     */
    override fun isEmpty() = (dto.docNumber.isNullOrEmpty() || docNumber.isEmpty()) &&
                             (dto.billNumber.isNullOrEmpty() || receiptNumber.isEmpty())

    override fun isNotEmpty() = (!dto.docNumber.isNullOrEmpty() && docNumber.isNotEmpty()) ||
                                (!dto.billNumber.isNullOrEmpty() && receiptNumber.isNotEmpty())

    /**
     * True after bindOnlyPaymentId stored an id but before bindSuccessfullyPaymentInfo supplied
     * the PaymentItem.
     */
    override fun isNeedToReReq() = bindPaymentId > 0 && paymentItem == null


    override val isDiscountActive get() = dto.discountActive ?: false


    /**
     * Example: amount 1000, amountToPay 400, unpaid, no active discount gives true. If a discount
     * is active, the same gap counts as the discount rather than a part payment, so the result is
     * false.
     */
    override val isPartialPayment get() = amount != amountToPay &&
            amount != 0.0 &&
            amountToPay != 0.0 &&
            status != EFine.PayStatus.PAID_EXTERNAL &&
            !isDiscountActive


    override fun hasPhotos(): EFine.PhotosState {
        val hasPhotos = dto.penaltyPhotos != null && dto.penaltyPhotos!!.isNotEmpty()
        // A null or empty photo list reports DEACTIVATED, never a separate "no photos" state.
        return if (hasPhotos) EFine.PhotosState.HAS else EFine.PhotosState.DEACTIVATED
    }

    /**
     * Привязывает к штрафу только id платежа, без информации об оплате
     *
     * @param id - id платежа
     */
    override fun bindOnlyPaymentId(id : Long) {
        bindPaymentId = id
    }


    override fun bindSuccessfullyPaymentInfo(id: Long, paymentItem: PaymentItem) {
        bindPaymentId = id
        this.paymentItem = paymentItem
    }

    override fun setBindDocumentName(name: String) {
        bindName = name
    }

    override fun hasOffenseDate(): Boolean {
        // Date(0) is the fallback offenseDate uses for a missing DTO date, so it means "no date".
        return offenseDate != Date(0)
    }


    override fun hasDetails(): Boolean {
        return dto.details != null && dto.details!!.isNotEmpty()
    }


    override fun hasInn(): Boolean {
        return inn.isNotEmpty()
    }


    override fun hasKoap(): Boolean {
        return koap.isNotEmpty()
    }


    override fun hasOktmo(): Boolean {
        return oktmo.isNotEmpty()
    }


    override fun hasDocuments(): Boolean {
        return dto.hasPdf ?: false
    }


    override fun hasDiscount(): Boolean {
        // Compares the raw nullable DTO amounts, so one null and one set amount also count as
        // different.
        return dto.amount != dto.amountToPay && isDiscountActive
    }

    override fun hasSubdivision(): Boolean {
        return subdivision.isNotEmpty()
    }


    override fun hasOffensePlace(): Boolean {
        return offensePlace.isNotEmpty()
    }


    override fun hasReceiptDate(): Boolean {
        return receiptDate != Date(0L)
    }


    override fun hasStatus(): Boolean {
        return dto.payStatus != null && dto.payStatus!!.isNotEmpty()
    }


    override fun hasDocNumber(): Boolean {
        return dto.docNumber != null && docNumber.isNotEmpty()
    }


    override fun hasOffenseName(): Boolean {
        // && binds tighter than ||, so having details alone is enough, which matches the fallback
        // in offenceName.
        return dto.offenseName != null &&
                offenceName.isNotEmpty() ||
                hasDetails()
    }


    override fun hasReceiptNumber(): Boolean {
        return dto.billNumber != null && receiptNumber.isNotEmpty()
    }


    override fun hasPaymentDocuments(): Boolean {
        // bindPaymentId starts at -1, so only an id bound through one of the bind methods passes.
        return bindPaymentId > 0
    }


    override fun hasKoapDescription(): Boolean {
        return koapDescription.isNotEmpty()
    }


    override fun hasPayments(): Boolean {
        return paymentItem != null
    }


    override fun hasDiscountMessage(): Boolean {
        return status == EFine.PayStatus.UNPAID && hasDiscount()
    }


    override fun isExtinguish(): Boolean {
        // Requires both the DTO flag and a remaining amount of exactly zero.
        return (dto.extinguish ?: false) && amountToPay == 0.0
    }

    override fun isGoodPayStatus() = status == EFine.PayStatus.PAID ||
            status == EFine.PayStatus.PAID_EXTERNAL


    override fun isPendingPayment(): Boolean {
        return dto.pendingPayment ?: false
    }


    override val details get() = dto.details ?: ""

    override val koap get() = dto.legalAct ?: ""

    override val amount get() = dto.amount ?: 0.0

    override val inn get() = dto.recipientInn ?: ""

    override val oktmo get() = dto.recipientKpp ?: ""

    override val docName get() = bindName

    override val docNumber get() = dto.docNumber ?: ""

    override val offenceName
        get() = if(dto.offenseName.isNullOrEmpty()) details else dto.offenseName ?: ""

    override val receiptNumber get() = dto.billNumber ?: ""

    override val subdivision get() = dto.recipientName ?: ""

    override val offensePlace get() = dto.offensePlace ?: ""

    override val priceToPay get() = dto.amountToPay ?: 0.0

    override val amountToPay get() = dto.amountToPay ?: 0.0

    override val receiptDate get() = dto.billDate ?: Date(0)

    override val offenseDate get() = dto.offenseDate ?: Date(0)

    override val discountDate get() = dto.discountDate ?: Date(0)

    override val status get() = EFine.PayStatus.fromString(dto.payStatus)

    override val koapDescription get() = dto.offenseName ?: ""

    override val penaltyType get() = EFine.PenaltyType.fromString(dto.penaltyType)

    override val billDate: Date get() = dto.billDate ?: Date(0)

    override val photos: List<MediaImageEntity> get() {
        // Each stored string is passed through NetDummy.getImageUrl, while photosAsUrls returns
        // the strings unchanged.
        if(dto.penaltyPhotos == null) return emptyList()
        val photos = mutableListOf<MediaImageEntity>()

        dto.penaltyPhotos?.forEach { photos.add(MediaImageImpl(NetDummy.getImageUrl(it))) }

        return photos
    }

    override val photosAsUrls: List<String> get() {
        return dto.penaltyPhotos ?: emptyList()
    }

    override fun formattedKoap() = koap


    override fun formattedDocName() = docName.ifEmpty { docNumber }


    override fun formattedOffensePlace() = offensePlace


    override fun formattedStatus() : String {
        // Branch order matters: isPartialPayment needs a non-zero amountToPay and isExtinguish
        // needs a zero one, so at most one of the two applies. An unpaid fine then gets red text
        // and paid statuses get green. Any other status gets the NONE text without a font tag.
        val result = when {
            isPartialPayment ->  {
                "<font color=\"#d23232\">Оплачен частично</font>"
            }
            isExtinguish() -> {
                "<font color=\"#77af00\">Погашен</font>"
            }
            amount != 0.0 && amount - amountToPay != 0.0 && !isDiscountActive && status == EFine.PayStatus.UNPAID  -> {
                "<font color=\"#d23232\">${status.text()}</font>"
            }
            status == EFine.PayStatus.UNPAID -> {
                "<font color=\"#d23232\">${status.text()}</font>"
            }
            status == EFine.PayStatus.PAID ||
            status == EFine.PayStatus.PAID_EXTERNAL -> {
                "<font color=\"#77af00\">${status.text()}</font>"
            }
            else -> {
                EFine.PayStatus.NONE.text()
            }
        }

        return result
    }


    override fun formattedDiscountMessage() : String {
        val date = formattedDiscountDate()
        // Without a DTO size the text shows 50. toInt truncates, so 25.9 shows as 25.
        val size = dto.discountSize?.toInt()?.toString() ?: "50"
        return "<font color=\"#77af00\">До $date — скидка $size%</font>"
    }


    override fun formattedAmountToPay() : String {
        val hasDiscount = hasDiscount()

        val amount = dto.amountToPay ?: 0.0

        val result = when {
            !hasDiscount -> {
                // Whole amounts print without decimals: 1500.0 prints as 1,500 and 1500.5 as
                // 1,500.50 in a locale that uses comma grouping. The discount case only adds the
                // green font tag.
                if (amount % 1 != 0.0) {
                    String.format("%,.2f", amount) + " ₽"
                } else {
                    String.format("%,d", amount.toInt()) + " ₽"
                }
            }
            else -> {
                if (amount % 1 != 0.0) {
                    "<font color=\"#77af00\">${String.format("%,.2f", amount)} ₽</font>"
                } else {
                    "<font color=\"#77af00\">${String.format("%,d", amount.toInt())} ₽</font>"
                }
            }
        }

        return result
    }


    override fun formattedReceiptNumber() = receiptNumber


    override fun formattedKoapDescription() = koapDescription


    override fun formattedAmount() : String {
        val amount = dto.amount ?: 0.0

        val result = if (amount % 1 != 0.0) {
            String.format("%,.2f", amount) + " ₽"
        } else {
            String.format("%,d", amount.toInt()) + " ₽"
        }

        return result
    }


    override fun formattedDocNumber() : String {
        // If the mask formatter throws, the unmasked docNumber is returned.
        var result = docNumber;

        try {
            result = MaskTextFormatter("## ## ######").format(docNumber)
        } catch (t : Throwable) {
            t.printStackTrace()
        }

        return result
    }


    override fun formattedReceiptDate() : String {
        // Uses the device default locale, so month names and digits in formattedOffenseDate follow
        // it too.
        return SimpleDateFormat("dd.MM.yyyy", Locale.getDefault()).format(receiptDate)
    }


    override fun formattedOffenseDate() : String {
        return SimpleDateFormat("dd MMMM yyyy, HH:mm", Locale.getDefault()).format(offenseDate)
    }


    override fun formattedDiscountDate() : String {
        return SimpleDateFormat("dd.MM.yyyy", Locale.getDefault()).format(discountDate)
    }


    override val paymentId get() = bindPaymentId

    override val paymentTransactionId: String get() {
        // Returns an empty string until bindSuccessfullyPaymentInfo has stored a PaymentItem.
        paymentItem?.let {
            return paymentItem!!.getTransactionId()
        }
        return ""
    }

    override var isSelected
        get() = selected
        set(selected) {
            this.selected = selected
        }


    override fun formattedSubdivisionPhone() : String {
        return ""
    }


    override val subdivisionPhone: String get() {
        return ""
    }


    override fun hasSubdivisionPhone() = false

    // отмечен ли штраф

    private var selected = false

    // данные об оплате, привязанные к штрафу

    private var paymentItem : PaymentItem? = null

    /**
     * -1 means no payment is bound; hasPaymentDocuments and isNeedToReReq test for a value above
     * 0.
     */
    private var bindPaymentId = -1L

    /**
     * Initialized from formattedDocNumber, which reads only dto. formattedDocName still falls back
     * to docNumber if a later setBindDocumentName stores an empty name.
     */
    private var bindName = formattedDocNumber()

}
