/*
 * Turns one office entry into an ordered list of typed rows and shows them in a RecyclerView, one
 * holder class per row type. updateAs rebuilds the dataset, getItemViewType exposes each row's
 * integer type, and onCreateViewHolder maps that integer back to a holder and layout. refresh
 * later patches delivery figures into the header row only, and setOnClickListener stores one
 * listener that every bind hands to its holder. The dataset and the listener are the state shared
 * by these calls.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.view.gmap.adapter.office

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import dratalia.ru.auto3n.R
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.office.EOffice
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.point.ETransportationPoint
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.enums.CompanyType
import dratalia.ru.auto3n.modules.app.mvp.presentation.model.office.Office
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.gmap.adapter.office.holder.Holder
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.gmap.adapter.office.holder.HolderAddress
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.gmap.adapter.office.holder.HolderEmail
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.gmap.adapter.office.holder.HolderEmpty
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.gmap.adapter.office.holder.HolderOffice
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.gmap.adapter.office.holder.HolderPayVariants
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.gmap.adapter.office.holder.HolderPhone
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.gmap.adapter.office.holder.HolderTimes
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.gmap.adapter.office.holder.HolderToShop
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.gmap.adapter.office.item.Item
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.gmap.adapter.office.item.ItemAddress
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.gmap.adapter.office.item.ItemEmail
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.gmap.adapter.office.item.ItemOffice
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.gmap.adapter.office.item.ItemOffset
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.gmap.adapter.office.item.ItemPayVariants
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.gmap.adapter.office.item.ItemPhone
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.gmap.adapter.office.item.ItemTimes
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.gmap.adapter.office.item.ItemToShop

class AdapterOffice : RecyclerView.Adapter<Holder>() {

    /**
     * Rows in display order; updateAs is the only method that adds or removes rows, and refresh
     * changes the office row in place.
     */
    private val dataset = ArrayList<Item>()
    /**
     * Stays null until setOnClickListener is called and is never cleared afterwards.
     */
    private var onClickListener: View.OnClickListener? = null


    /**
     * The integer returned here is decoded again by Item.Type.fromInt in onCreateViewHolder, so
     * the two must stay consistent for every row type.
     */
    override fun getItemViewType(position: Int): Int {
        return dataset[position].getType().value
    }

    override fun getItemCount(): Int {
        return dataset.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        // Any type without its own branch gets a plain Holder with the aa_empty layout instead of
        // throwing.
        return when (Item.Type.fromInt(viewType)) {
            Item.Type.OFFICE -> HolderOffice(LayoutInflater.from(parent.context)
                                                     .inflate(R.layout.aa_item_office_description, parent, false))
            // Uses the same layout as OFFICE; only the extra true argument passed to HolderOffice
            // differs.
            Item.Type.OFFICE_FROM_REG -> HolderOffice(LayoutInflater.from(parent.context)
                                                           .inflate(R.layout.aa_item_office_description, parent, false), true)
            Item.Type.ADDRESS -> HolderAddress(LayoutInflater.from(parent.context)
                                                       .inflate(R.layout.aa_item_office_address, parent, false))
            Item.Type.PAY_VARIANTS -> HolderPayVariants(LayoutInflater.from(parent.context)
                                                                .inflate(R.layout.aa_item_office_pay_variants, parent, false))
            Item.Type.PHONE -> HolderPhone(LayoutInflater.from(parent.context)
                                                   .inflate(R.layout.aa_item_office_phone, parent, false))
            Item.Type.EMAIL -> HolderEmail(LayoutInflater.from(parent.context)
                                                   .inflate(R.layout.aa_item_office_email, parent, false))
            Item.Type.TIMES -> HolderTimes(LayoutInflater.from(parent.context)
                                                   .inflate(R.layout.aa_item_office_times, parent, false))
            Item.Type.EMPTY -> HolderEmpty(LayoutInflater.from(parent.context)
                                                   .inflate(R.layout.aa_item_office_empty, parent, false))
            Item.Type.TO_SHOP -> HolderToShop(LayoutInflater.from(parent.context)
                                                      .inflate(R.layout.aa_item_office_to_shop_page, parent, false))

            else -> Holder(LayoutInflater.from(parent.context)
                                   .inflate(R.layout.aa_empty, parent, false))
        }
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.bind(dataset[position])

        // Listeners are attached on every bind, and only once a listener exists, so holders bound
        // before setOnClickListener get no listener until they are bound again.
        onClickListener?.let { holder.bindListeners(it) }
    }


    /**
     * Replaces all rows with this office's rows. The header, pay variants and trailing offset rows
     * are always added, so a point with no address, undergrounds, phones, email, work time or
     * matching transport id still gives three rows.
     */
    fun updateAs(office: EOffice, fromReg: Boolean, count: Int) {
        dataset.clear()


        val point = office.point
        val agency = office.agency

        // The point's own name is the title only for the three listed company types; every other
        // type gets the fixed string below.
        val title = if (point.companyType === CompanyType.AUTO3N_COURIER
                        || point.companyType == CompanyType.AUTO3N_PICK_UP
                        || point.companyType == CompanyType.AUTO3N_REGION_COURIER_PLUGIN
        ) {
            point.name
        } else {
            "офис «Интернет-магазин»"
        }
        // The office counts as own only when both the point and the agency are own.
        val isOwn = point.isOwn && agency.isOwn
        // The fifth argument is true only when the point offers neither card nor cash payment.
        dataset.add(
            ItemOffice(
                isOwn,
                agency.companyName,
                title,
                agency.priceMin,
                !point.hasCardPayment() && !point.hasCashPayment(),
                null,
                null,
                fromReg,
                count,
                point.transportCompanyId,
                agency
            )
        )

        // The address row is added when either the address or the underground list has content, so
        // it can appear with an empty address.
        if (point.address.isNotEmpty() || point.undergrounds.isNotEmpty()) {
            dataset.add(ItemAddress(point.address, point.undergrounds))
        }

        dataset.add(ItemPayVariants(point.hasCardPayment(), point.hasCashPayment()))

        // The phone source depends on the same company-type test as the title: the point's phones
        // for those three types, the agency's contact phone otherwise.
        if (point.companyType === CompanyType.AUTO3N_COURIER
            || point.companyType == CompanyType.AUTO3N_PICK_UP
            || point.companyType == CompanyType.AUTO3N_REGION_COURIER_PLUGIN
        ) {
            if (point.phones.isNotEmpty()) {
                dataset.add(ItemPhone(point.phones))
            }
        } else {
            if (agency.contactPhone.isNotEmpty()) {
                dataset.add(ItemPhone(agency.contactPhone))
            }
        }

        if (agency.contactEmail.isNotEmpty()) {
            dataset.add(ItemEmail(agency.contactEmail))
        }

        if (point.workTime.isNotEmpty()) {
            dataset.add(ItemTimes(point.workTime))
        }

        // The to-shop row is added only for transport company id 5, and it casts the point to
        // ETransportationPoint to build the Office model.
        if (point.transportCompanyId == 5L) {
            dataset.add(
                ItemToShop(
                    agency.suggestedAgentId,
                    Office(point as ETransportationPoint, agency)
                )
            )
        }

        // The offset row is always added last, after all optional rows.
        dataset.add(ItemOffset())
    }

    /**
     * Changes only the header row and redraws only that position, leaving the other rows alone.
     */
    fun refresh(
        days: Int,
        price: Int
    ) {
        if (dataset.isEmpty()) {
            return
        }

        // Stops at the first ItemOffice; updateAs adds it first, so the loop normally ends at
        // index 0.
        for (i in dataset.indices) {
            val item = dataset[i]
            if (item is ItemOffice) {
                item.setDeliveryParams(
                    days,
                    price
                )
                notifyItemChanged(i)
                return
            }
        }
    }

    /**
     * Saves the listener and, if rows already exist, rebinds them all so visible holders receive
     * it through onBindViewHolder.
     */
    fun setOnClickListener(
        onClickListener: View.OnClickListener
    ) {
        this.onClickListener = onClickListener

        if (dataset.isNotEmpty()) {
            notifyDataSetChanged()
        }
    }
}
