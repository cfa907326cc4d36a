/*
 * Wraps a ShopBillingInfoDTO as an EShopProfileBillings and exposes each company and bank field as
 * a non-null String, turning a null DTO value into an empty string. Every property reads the dto
 * on each access and stores nothing. Each single-field has-check is true when its string is
 * non-empty. hasCompany and hasBank OR those checks together, so a section counts as present as
 * soon as any one of its fields is filled.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.model.shop

import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.shop.EShopProfileBillings
import dratalia.ru.auto3n.modules.web.model.dto.shop.ShopBillingInfoDTO

class ShopProfileBillings(
    private val dto: ShopBillingInfoDTO
) : EShopProfileBillings {

    /**
     * Always returns false, so isNotEmpty is always true for this implementation, even when every
     * field is empty.
     */
    override fun isEmpty(): Boolean = false
    override fun isNotEmpty(): Boolean = !this.isEmpty()

    /**
     * With only companyKpp filled, the first three checks are false and the fourth is true, so
     * hasCompany is true.
     */
    override fun hasCompany(): Boolean = this.hasCompanyName() || this.hasCompanyAddress()
            || this.hasCompanyInn() || this.hasCompanyKpp()

    override fun hasCompanyName(): Boolean = this.companyName.isNotEmpty()
    override fun hasCompanyAddress(): Boolean = this.companyAddress.isNotEmpty()
    override fun hasCompanyInn(): Boolean = this.companyInn.isNotEmpty()
    override fun hasCompanyKpp(): Boolean = this.companyKpp.isNotEmpty()

    /**
     * A blank DTO gives false here, because orEmpty turns each null into an empty string and each
     * check then fails.
     */
    override fun hasBank(): Boolean = this.hasBankName()
            || this.hasBankAddress()
            || this.hasBankInn()
            || this.hasBankKpp()
            || this.hasBankBic()
            || this.hasBankCheckingAccount()
            || this.hasBankCorrespondentAccount()
            || this.hasBankCorrespondentName()

    override fun hasBankName(): Boolean = this.bankName.isNotEmpty()
    override fun hasBankAddress(): Boolean = this.bankAddress.isNotEmpty()
    override fun hasBankInn(): Boolean = this.bankInn.isNotEmpty()
    override fun hasBankKpp(): Boolean = this.bankKpp.isNotEmpty()
    override fun hasBankBic(): Boolean = this.bankBic.isNotEmpty()
    override fun hasBankCheckingAccount(): Boolean = this.bankCheckingAccount.isNotEmpty()
    override fun hasBankCorrespondentAccount(): Boolean = this.bankCorrespondentAccount.isNotEmpty()
    override fun hasBankCorrespondentName(): Boolean = this.bankCorrespondentName.isNotEmpty()

    override val companyName: String get() = this.dto.companyName.orEmpty()
    override val companyAddress: String get() = this.dto.companyAddress.orEmpty()
    /**
     * The INN comes from taxRegistrationNumber, while the KPP below comes from
     * companyRegistrationNumber; the entity names do not match the DTO names one to one.
     */
    override val companyInn: String get() = this.dto.taxRegistrationNumber.orEmpty()
    override val companyKpp: String get() = this.dto.companyRegistrationNumber.orEmpty()

    override val bankName: String get() = this.dto.bankName.orEmpty()
    override val bankAddress: String get() = this.dto.bankAddress.orEmpty()
    override val bankInn: String get() = this.dto.bankTaxRegistrationNumber.orEmpty()
    override val bankKpp: String get() = this.dto.bankRegistrationNumber.orEmpty()
    override val bankBic: String get() = this.dto.bic.orEmpty()
    /**
     * The checking account is read from companyBankAccount, not from any field with bank in its
     * name.
     */
    override val bankCheckingAccount: String get() = this.dto.companyBankAccount.orEmpty()
    override val bankCorrespondentAccount: String get() = this.dto.correspondentBankAccount.orEmpty()
    override val bankCorrespondentName: String get() = this.dto.correspondentBankAccountName.orEmpty()

}
