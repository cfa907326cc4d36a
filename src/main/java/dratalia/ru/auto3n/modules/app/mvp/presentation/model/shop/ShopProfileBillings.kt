package dratalia.ru.auto3n.modules.app.mvp.presentation.model.shop

import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.shop.EShopProfileBillings
import dratalia.ru.auto3n.modules.web.model.dto.shop.ShopBillingInfoDTO

/**
 * Every getter maps a null DTO field to an empty string, so each "has" check is a plain non-empty
 * test.
 */
class ShopProfileBillings(
    private val dto: ShopBillingInfoDTO
) : EShopProfileBillings {

    /**
     * Always false, because an instance only exists around a DTO; whether fields are filled is
     * reported by hasCompany and hasBank.
     */
    override fun isEmpty(): Boolean = false
    override fun isNotEmpty(): Boolean = !this.isEmpty()

    /**
     * True if any one of the four company fields is non-empty. A blank string such as " " counts
     * as present, since isNotEmpty does not trim.
     */
    override fun hasCompany(): Boolean = this.hasCompanyName() || this.hasCompanyAddress()
            || this.hasCompanyInn() || this.hasCompanyKpp()

    override fun hasCompanyName(): Boolean = this.getCompanyName().isNotEmpty()
    override fun hasCompanyAddress(): Boolean = this.getCompanyAddress().isNotEmpty()
    override fun hasCompanyInn(): Boolean = this.getCompanyInn().isNotEmpty()
    override fun hasCompanyKpp(): Boolean = this.getCompanyKpp().isNotEmpty()

    /**
     * The same any-field rule applies across the eight bank fields.
     */
    override fun hasBank(): Boolean = this.hasBankName()
            || this.hasBankAddress()
            || this.hasBankInn()
            || this.hasBankKpp()
            || this.hasBankBic()
            || this.hasBankCheckingAccount()
            || this.hasBankCorrespondentAccount()
            || this.hasBankCorrespondentName()

    override fun hasBankName(): Boolean = this.getBankName().isNotEmpty()
    override fun hasBankAddress(): Boolean = this.getBankAddress().isNotEmpty()
    override fun hasBankInn(): Boolean = this.getBankInn().isNotEmpty()
    override fun hasBankKpp(): Boolean = this.getBankKpp().isNotEmpty()
    override fun hasBankBic(): Boolean = this.getBankBic().isNotEmpty()
    override fun hasBankCheckingAccount(): Boolean = this.getBankCheckingAccount().isNotEmpty()
    override fun hasBankCorrespondentAccount(): Boolean = this.getBankCorrespondentAccount().isNotEmpty()
    override fun hasBankCorrespondentName(): Boolean = this.getBankCorrespondentName().isNotEmpty()

    override fun getCompanyName(): String = this.dto.companyName.orEmpty()
    override fun getCompanyAddress(): String = this.dto.companyAddress.orEmpty()
    /**
     * INN reads taxRegistrationNumber and KPP reads companyRegistrationNumber.
     */
    override fun getCompanyInn(): String = this.dto.taxRegistrationNumber.orEmpty()
    override fun getCompanyKpp(): String = this.dto.companyRegistrationNumber.orEmpty()

    override fun getBankName(): String = this.dto.bankName.orEmpty()
    override fun getBankAddress(): String = this.dto.bankAddress.orEmpty()
    override fun getBankInn(): String = this.dto.bankTaxRegistrationNumber.orEmpty()
    override fun getBankKpp(): String = this.dto.bankRegistrationNumber.orEmpty()
    override fun getBankBic(): String = this.dto.bic.orEmpty()
    /**
     * The checking account comes from companyBankAccount.
     */
    override fun getBankCheckingAccount(): String = this.dto.companyBankAccount.orEmpty()
    override fun getBankCorrespondentAccount(): String = this.dto.correspondentBankAccount.orEmpty()
    override fun getBankCorrespondentName(): String = this.dto.correspondentBankAccountName.orEmpty()

}
