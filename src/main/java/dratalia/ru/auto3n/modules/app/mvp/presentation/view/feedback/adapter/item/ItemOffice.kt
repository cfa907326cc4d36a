/*
 * Row for one office that derives a shop title, a company line and an address as Spanned text from
 * the office's point and agency. Three company types count as the own shop, and all others as a
 * transport company's pickup point.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.view.feedback.adapter.item

import android.text.Spanned
import android.text.SpannedString
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.office.EOffice
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.enums.CompanyType

data class ItemOffice(
    private val office: EOffice,
    private val canShowOthers: Boolean = true
) : Item() {
    override val type: Type get() = Type.OFFICE
    fun can() = canShowOthers
    /**
     * True only when both the point and the agency are marked own.
     */
    fun isOwn() = office.point.isOwn && office.agency.isOwn

    fun getShop(): Spanned {

        val text = when (office.point.companyType) {
            CompanyType.AUTO3N_COURIER, CompanyType.AUTO3N_PICK_UP, CompanyType.AUTO3N_REGION_COURIER_PLUGIN -> "Магазин PARTSTORE"
            else -> "Пункт выдачи ${office.point.transportCompanyName}"
        }

        return SpannedString(text)
    }

    fun getCompany(): Spanned {
        // Own-shop types show the point name, and others a fixed online-shop label, placed after
        // the agency name and a line break.
        val text = when (office.point.companyType) {
            CompanyType.AUTO3N_COURIER, CompanyType.AUTO3N_PICK_UP, CompanyType.AUTO3N_REGION_COURIER_PLUGIN -> office.point.name
            else -> "офис «Интернет-магазин»"
        }

        return SpannedString("${office.agency.companyName},\n$text")
    }

    fun getAddress(): Spanned = SpannedString(office.point.address)
}
