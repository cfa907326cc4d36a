/*
 * Feeds a RecyclerView with rows built from EOffice entries: office rows, a single no-offices row,
 * a prompt row when no ids are selected, and a trailing plain Item. Callers push data through one
 * of the updateAs overloads or filter. Each of these clears dataset, rebuilds it and notifies the
 * whole list. The offices list is kept so filter can rebuild from it with a new id set. Each row's
 * Item.Type value doubles as the view type, so the holder class and layout are chosen from the
 * same value at create and bind time, and one shared click listener is attached to office and
 * no-offices holders during binding.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.view.gmap.adapter.offices

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import dratalia.ru.auto3n.R
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.EAgency
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.office.EOffice
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.point.EPoint
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.enums.CompanyType
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.gmap.adapter.offices.holder.Holder
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.gmap.adapter.offices.holder.HolderNeedDeliverySelection
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.gmap.adapter.offices.holder.HolderNoOffices
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.gmap.adapter.offices.holder.HolderOffice
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.gmap.adapter.offices.item.Item
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.gmap.adapter.offices.item.ItemNeedDeliverySelection
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.gmap.adapter.offices.item.ItemNoOffices
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.gmap.adapter.offices.item.ItemOffice

class AdapterOffices : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Rows currently shown, in display order; every update clears and refills it before
     * notifyDataSetChanged.
     */
    private val dataset = ArrayList<Item>()
    /**
     * Last office list passed to updateAs; filter rebuilds rows from it, and the no-offices
     * updateAs leaves it untouched.
     */
    private var offices = listOf<EOffice>()

    /**
     * Shared by every bound office and no-offices row; while null, rows are bound without click
     * handlers.
     */
    private var onClickListener: View.OnClickListener? = null

    override fun getItemViewType(position: Int): Int {
        // The type's int value is the view type, turned back into Item.Type by fromInt in
        // onCreateViewHolder.
        return dataset[position].type.value
    }

    override fun getItemCount(): Int {
        return dataset.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, type: Int): RecyclerView.ViewHolder {
        when (Item.Type.fromInt(type)) {
            Item.Type.OFFICE_ITEM -> {
                val v = LayoutInflater.from(parent.context).inflate(R.layout.aa_item_point, parent, false)
                return HolderOffice(v)
            }
            Item.Type.NO_OFFICES_ITEM -> {
                val v = LayoutInflater.from(parent.context).inflate(R.layout.aa_item_office_empty, parent, false)
                return HolderNoOffices(v)
            }
            Item.Type.NEED_DELIVERY_SELECTION -> {
                val v = LayoutInflater.from(parent.context).inflate(R.layout.aa_item_need_delivery_selection_filter, parent, false)
                return HolderNeedDeliverySelection(v)
            }
            else -> {
                val v = LayoutInflater.from(parent.context).inflate(R.layout.aa_empty, parent, false)
                return Holder(v)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = dataset[position]
        // Rows of other types, including the delivery-selection prompt and the trailing plain
        // Item, are not bound.
        when (item.type) {
            // The cast holds because onCreateViewHolder built a HolderOffice for the same type
            // value; bind must run before bindListeners, which tags the view with the item that
            // bind stored.
            Item.Type.OFFICE_ITEM -> {
                (holder as HolderOffice).bind(item)
                if (null != onClickListener) holder.bindListeners(onClickListener!!)
            }
            Item.Type.NO_OFFICES_ITEM -> {
                (holder as HolderNoOffices).bind(item)
                if (null != onClickListener) holder.bindListeners(onClickListener!!)
            }
            else -> {
            }
        }
    }

    /**
     * Replaces every row with one no-offices row; offices is kept, so a later filter call still
     * uses the previous list.
     */
    fun updateAs(city: String, phone: String, isRegistration: Boolean) {
        dataset.clear()
        dataset.add(ItemNoOffices(city, phone, isRegistration))
        notifyDataSetChanged()
    }

    fun updateAs(offices: List<EOffice>, ids: Set<Long>) {
        this.offices = offices
        filter(ids)
    }

    /**
     * Shows every office unfiltered; unlike filter, it adds neither the delivery-selection row nor
     * the trailing plain Item.
     */
    fun updateAs(offices: List<EOffice>) {
        this.offices = offices

        dataset.clear()
        for (office in offices) {
            add(office.agency, office.point, office.agency.isOwn && office.point.isOwn)
        }
        notifyDataSetChanged()
    }

    /**
     * Each office is added at most once because the inner loop breaks on the first matching id.
     * Example: ids {3, 5} and a point with transportCompanyId 5 skip 3, match 5, add the office
     * and stop.
     */
    fun filter(ids: Set<Long>) {
        dataset.clear()
        for (office in offices) {
            val point = office.point
            for (id in ids) {
                // id 666 lets every point through
                if (point.transportCompanyId != id && id != 666L) {
                    continue
                }
                val agency = office.agency
                add(agency, point, point.isOwn && agency.isOwn)
                break
            }
        }
        // With an empty id set the inner loop never runs, so no office rows exist and only this
        // prompt plus the trailing Item are shown.
        if (ids.isEmpty()) {
            dataset.add(ItemNeedDeliverySelection())
        }
        // A plain Item goes last in every filtered list.
        dataset.add(Item())

        notifyDataSetChanged()
    }

    fun setOnClickListener(onClickListener: View.OnClickListener) {
        this.onClickListener = onClickListener
        // Rebinds existing rows so they pick up the new listener; an empty list needs nothing,
        // since the next update binds with it.
        if (dataset.isNotEmpty())
            notifyDataSetChanged()
    }

    // own offices go to the top of the list
    private fun add(agency: EAgency, point: EPoint, isOwn: Boolean) {
        if (point.name.contains("Екатеринбург ПВЗ")) {
            Log.d("d", "s")
        }
        // Own offices are inserted at index 0, so they come before the others and end up in
        // reverse of their order in offices: own A followed by own B shows as B, A.
        if (!isOwn)
            // The point name is used only for the three AUTO3N company types, otherwise the fixed
            // label. A priceMin of 0 gives an empty price string. The boolean before last is true
            // when the point takes neither cash nor card.
            dataset.add(
                ItemOffice(
                    point.id,
                    agency.suggestedAgentId,
                    point.transportCompanyNamePrepared,
                    agency.companyName,
                    if (point.companyType == CompanyType.AUTO3N_COURIER ||
                        point.companyType == CompanyType.AUTO3N_PICK_UP ||
                        point.companyType == CompanyType.AUTO3N_REGION_COURIER_PLUGIN
                    ) point.name else "офис «Интернет-магазин»",
                    if (agency.priceMin != 0) "${agency.priceMin} &#8381;" else "",
                    "",
                    point.address,
                    !point.hasCashPayment() && !point.hasCardPayment(),
                    point.isOwn && agency.isOwn
                )
            )
        else
            dataset.add(
                0,
                ItemOffice(
                    point.id,
                    agency.suggestedAgentId,
                    point.transportCompanyNamePrepared,
                    agency.companyName,
                    if (point.companyType == CompanyType.AUTO3N_COURIER ||
                        point.companyType == CompanyType.AUTO3N_PICK_UP||
                        point.companyType == CompanyType.AUTO3N_REGION_COURIER_PLUGIN
                    ) point.name else "офис «Интернет-магазин»",
                    if (agency.priceMin != 0) "${agency.priceMin} &#8381;" else "",
                    "",
                    point.address,
                    !point.hasCashPayment() && !point.hasCardPayment(),
                    point.isOwn && agency.isOwn
                )
            )
    }
}
