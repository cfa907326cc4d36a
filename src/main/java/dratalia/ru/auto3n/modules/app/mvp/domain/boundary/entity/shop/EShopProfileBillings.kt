/*
 * Declares an Entity holding company and bank requisite strings, each with its own has-check, plus
 * two group checks, hasCompany and hasBank, that have no matching property.
 */
package dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.shop

import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.Entity

interface EShopProfileBillings: Entity {
    val companyInn: String
    val companyKpp: String
    val companyName: String
    val companyAddress: String

    val bankName: String
    val bankInn: String
    val bankKpp: String
    val bankBic: String
    val bankAddress: String
    val bankCorrespondentName: String
    val bankCorrespondentAccount: String
    val bankCheckingAccount: String

    /**
     * Group check over the four company fields above; the interface leaves open which of them it
     * requires.
     */
    fun hasCompany(): Boolean
    fun hasCompanyInn(): Boolean
    fun hasCompanyKpp(): Boolean
    fun hasCompanyName(): Boolean
    fun hasCompanyAddress(): Boolean

    fun hasBank(): Boolean
    fun hasBankName(): Boolean
    fun hasBankInn(): Boolean
    fun hasBankKpp(): Boolean
    fun hasBankBic(): Boolean
    fun hasBankAddress(): Boolean
    fun hasBankCorrespondentName(): Boolean
    fun hasBankCorrespondentAccount(): Boolean
    fun hasBankCheckingAccount(): Boolean
}
