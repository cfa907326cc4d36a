/*
 * Drives the child bottom sheet of the map screen: it fills one RecyclerView with either a list of
 * offices or a single office's details, sets the toolbar to match, and collapses the sheet. It
 * registers itself for state changes, lets SheetHolder swap the bound sheet, then reports
 * expanded, collapsed and hidden states to its SheetChildHandlers. The same two adapters are
 * reused across calls, and only the one the container holds changes.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.view.gmap.sheet

import android.text.SpannedString
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomsheet.BottomSheetBehavior

import dratalia.ru.auto3n.R
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.office.EOffice
import dratalia.ru.auto3n.modules.app.mvp.presentation.utils.IconUtil
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.gmap.adapter.office.AdapterOffice
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.gmap.adapter.offices.AdapterOffices
import dratalia.ru.auto3n.modules.app.utils.TextUtils

class SheetChildHolder(itemView: View) :

    SheetHolder(itemView) {

    /**
     * Both adapters live as long as the holder, so data and click listeners set on one persist
     * while the other is attached.
     */
    private val adapterOffice = AdapterOffice()
    private val adapterOffices = AdapterOffices()

    /**
     * Null until setSheetHandlers is called, and state changes before that are not reported.
     */
    private var sheetHandlers: SheetChildHandlers? = null

    init {
        // Without this registration neither this onStateChanged nor the parent's bound-sheet swap
        // would run.
        setBottomSheetCallback(this)
    }

    override fun onStateChanged(bottomSheet: View, newState: Int) {

        // The parent hides or collapses the bound sheet first; dragging and settling states reach
        // neither step.
        super.onStateChanged(bottomSheet, newState)
        when(newState) {

            BottomSheetBehavior.STATE_COLLAPSED -> {
                sheetHandlers?.onSheetChildCollapsed()
            }

            BottomSheetBehavior.STATE_HIDDEN -> {
                sheetHandlers?.onSheetChildHid()
            }

            BottomSheetBehavior.STATE_EXPANDED -> {
                sheetHandlers?.onSheetChildExpanded()
            }
        }
    }

    fun visualizeAsOffices(offices: List<EOffice>) {
        visualizeToolbarAsOffices(offices.size)
        itemView.findViewById<RecyclerView>(R.id.container).adapter = adapterOffices
        adapterOffices.updateAs(offices)
        // Each visualize call ends collapsed, which the parent answers by hiding the bound sheet
        // when the state actually changes.
        state = BottomSheetBehavior.STATE_COLLAPSED
    }

    fun visualizeAsOfficesReg(offices: List<EOffice>) {
        visualizeToolbarAsOfficesReg(offices.size)
        itemView.findViewById<RecyclerView>(R.id.container).adapter = adapterOffices
        adapterOffices.updateAs(offices)
        state = BottomSheetBehavior.STATE_COLLAPSED
    }


    fun visualizeAsOffice(office: EOffice, fromReg: Boolean, count: Int) {
        visualizeToolbarAsOffice(office)
        itemView.findViewById<RecyclerView>(R.id.container).adapter = adapterOffice
        adapterOffice.updateAs(office, fromReg, count)
        state = BottomSheetBehavior.STATE_COLLAPSED
    }

    fun visualizeAsAloneOffice(office: EOffice, fromReg: Boolean) {
        // Makes the sheet non-hideable, and nothing in this class turns hiding back on for later
        // calls.
        asNoHiddable()
        visualizeToolbarAsAloneOffice(office)
        itemView.findViewById<RecyclerView>(R.id.container).adapter = adapterOffice
        // Passes a count of 0, unlike visualizeAsOffice, which forwards the caller's count.
        adapterOffice.updateAs(office, fromReg, 0)
        state = BottomSheetBehavior.STATE_COLLAPSED
    }

    /**
     * Only reaches the single-office adapter, so the new values show only while that adapter is in
     * the container.
     */
    fun updatePreliminary(days: Int, price: Int) =
        adapterOffice.refresh(days, price)

    fun refreshAs(office: EOffice, fromReg: Boolean, count: Int) {
        adapterOffice.updateAs(office, fromReg, count)
        // Redraws in place: the adapter is not reattached and the sheet state is left as it is.
        adapterOffice.notifyDataSetChanged()
    }

    /**
     * Set on both adapters so clicks keep working whichever one the container holds.
     */
    fun setOnClickListener(onClickListener: View.OnClickListener) {
        adapterOffice.setOnClickListener(onClickListener)
        adapterOffices.setOnClickListener(onClickListener)
    }

    fun setSheetHandlers(sheetChildHandlers: SheetChildHandlers) {
        this.sheetHandlers = sheetChildHandlers
    }

    private fun visualizeToolbarAsOffices(count: Int) {
        itemView.findViewById<ImageView>(R.id.icon).visibility     =   View.GONE
        itemView.findViewById<TextView>(R.id.subTitle).visibility  =   View.GONE
        itemView.findViewById<TextView>(R.id.title).visibility     =   View.VISIBLE
        // The title is the fixed phrase, the count, the word TextUtils.getOfficeText returns for
        // that count, and a colon.
        itemView.findViewById<TextView>(R.id.title).text           =
                SpannedString( "В этой точке $count ${TextUtils.getOfficeText(count)}:")
    }

    private fun visualizeToolbarAsOfficesReg(count: Int) {
        itemView.findViewById<ImageView>(R.id.icon).visibility     =   View.GONE
        itemView.findViewById<TextView>(R.id.subTitle).visibility  =   View.GONE
        itemView.findViewById<TextView>(R.id.title).visibility     =   View.VISIBLE
        itemView.findViewById<TextView>(R.id.title).text           =
                SpannedString( "Еще $count ${TextUtils.getOfficeText(count)}:")
    }


    private fun visualizeToolbarAsOffice(office: EOffice) {
        itemView.findViewById<ImageView>(R.id.icon).visibility     =   View.VISIBLE
        itemView.findViewById<TextView>(R.id.subTitle).visibility  =   View.GONE
        itemView.findViewById<TextView>(R.id.title).visibility     =   View.VISIBLE
        itemView.findViewById<ImageView>(R.id.icon).setImageResource(IconUtil.from(office.point.transportCompanyId))
        itemView.findViewById<TextView>(R.id.title).text           =
                SpannedString( office.point.transportCompanyNamePrepared)
    }

    private fun visualizeToolbarAsAloneOffice(office: EOffice) {
        itemView.findViewById<ImageView>(R.id.icon).visibility      =   View.VISIBLE
        itemView.findViewById<TextView>(R.id.subTitle).visibility   =   View.GONE
        itemView.findViewById<TextView>(R.id.title).visibility      =   View.VISIBLE
        // Only this toolbar variant touches the close button, so after a lone office it stays gone
        // for later toolbars.
        itemView.findViewById<ImageButton>(R.id.close).visibility   =   View.GONE
        itemView.findViewById<ImageView>(R.id.icon).setImageResource(IconUtil.from(office.point.transportCompanyId))
        itemView.findViewById<TextView>(R.id.title).text           =
                SpannedString( office.point.transportCompanyNamePrepared)
    }


}
