/*
 * Declares the contract for a fine: its document, offense, issuing subdivision, receipt, payment
 * details, amounts, discount and photos. Most of these fields come with has* predicates and
 * formatted* accessors. PayStatus and PenaltyType parse strings through a map built once per enum
 * and fall back to NONE for null or unknown input. PhotosState and Type have no parsing.
 */
package dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.fines

import java.util.Date

import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.Entity
import dratalia.ru.auto3n.modules.app.mvp.presentation.model.fines.PaymentItem
import dratalia.ru.auto3n.modules.app.scenario.domain.entities.boundaries.MediaImageEntity

interface EFine: Entity {
    val status: PayStatus
    val docNumber: String
    val docName: String
    val details: String
    val offenseDate: Date
    val subdivision: String
    val subdivisionPhone: String
    val penaltyType: PenaltyType
    val receiptNumber: String
    val receiptDate: Date
    val offensePlace: String
    val koap: String
    val oktmo: String
    val inn: String
    val paymentId: Long
    val paymentTransactionId: String
    val billDate: Date
    val offenceName: String
    val koapDescription: String
    val amountToPay: Double
    val priceToPay: Double
    val amount: Double
    val discountDate: Date
    val isPartialPayment: Boolean

    /**
     * The only var in this contract, so selection can change on an existing instance.
     */
    var isSelected: Boolean
    val isDiscountActive: Boolean

    val photos: List<MediaImageEntity>

    /**
     * Many fields pair a has* predicate with a formatted* accessor that returns display text.
     */
    fun hasDocNumber(): Boolean
    fun hasDocuments(): Boolean
    fun hasDetails(): Boolean
    fun hasStatus(): Boolean
    fun formattedStatus(): String
    fun hasOffenseDate(): Boolean
    fun formattedOffenseDate(): String
    fun hasSubdivision(): Boolean
    fun hasSubdivisionPhone(): Boolean
    fun formattedDocNumber(): String
    fun formattedDocName(): String
    fun formattedSubdivisionPhone(): String
    fun hasReceiptNumber(): Boolean
    fun formattedReceiptNumber(): String
    fun hasReceiptDate(): Boolean
    fun formattedReceiptDate(): String
    fun hasOffensePlace(): Boolean
    fun formattedOffensePlace(): String
    fun hasKoap(): Boolean
    fun formattedKoap(): String
    fun hasOktmo(): Boolean
    fun hasInn(): Boolean
    fun hasPayments(): Boolean
    fun isExtinguish(): Boolean
    fun bindOnlyPaymentId(paymentId: Long)
    /**
     * Unlike bindOnlyPaymentId, this also receives a PaymentItem along with the id.
     */
    fun bindSuccessfullyPaymentInfo(paymentId: Long, paymentItem: PaymentItem)
    fun hasOffenseName(): Boolean
    fun hasKoapDescription(): Boolean
    fun formattedKoapDescription(): String
    fun formattedAmountToPay(): String
    fun formattedAmount(): String
    fun hasDiscount(): Boolean
    fun hasDiscountMessage(): Boolean
    fun formattedDiscountMessage(): String
    /**
     * The only formatted accessor here declared nullable, so callers must handle null.
     */
    fun formattedDiscountDate(): String?
    fun isGoodPayStatus(): Boolean
    fun isNeedToReReq(): Boolean

    fun hasPaymentDocuments(): Boolean

    /**
     * Returns one of the three PhotosState values rather than a Boolean, which keeps an empty
     * state apart from a deactivated one.
     */
    fun hasPhotos(): PhotosState
    fun setBindDocumentName(name: String)
    fun isPendingPayment(): Boolean
    val photosAsUrls: List<String>

    enum class PhotosState {
        HAS,
        EMPTY,
        DEACTIVATED
    }

    enum class PayStatus(val value: String) {
        NONE(""),
        PAID("PAID"),
        UNPAID("UNPAID"),
        PAID_EXTERNAL("PAID_EXTERNAL");

        /**
         * fromString(value) looks up this constant's own value, which maps back to this same
         * constant. For example, UNPAID yields its label. NONE has no branch and takes the else
         * label.
         */
        fun text(): String {
            return when (fromString(value)) {
                PAID -> "Оплачен"
                UNPAID -> "Не оплачен"
                PAID_EXTERNAL -> "Оплачен в другом месте"
                else -> "Не известно"
            }
        }

        companion object {
            val map: MutableMap<String, PayStatus> = HashMap()

            init {
                values().forEach {
                    map[it.value] = it
                }
            }

            /**
             * Null or unmatched input finds no entry and yields NONE. The lookup is
             * case-sensitive, so "paid" also gives NONE.
             */
            fun fromString(type: String?): PayStatus {
                return map[type] ?: NONE
            }
        }
    }

    enum class Type {
        STS,
        RECEIPT,
        NONE
    }

    enum class PenaltyType(val value: String) {
        NONE(""),
        GIBDD("GIBDD"),
        LAWORDER("LAWORDER");

        companion object {
            val map: MutableMap<String, PenaltyType> = HashMap()

            init {
                values().forEach {
                    map[it.value] = it
                }
            }

            /**
             * Same lookup as PayStatus.fromString: null, unmatched or lowercase input gives NONE.
             */
            fun fromString(type: String?): PenaltyType {
                return map[type] ?: NONE
            }
        }
    }
}
