/*
 * Builds a feedback page as a flat list of typed rows: a feedback card, a header for service
 * offices, then one row per office. The row list lives only in this adapter. The constructor seeds
 * the card and header when the focused user has a token, and setServiceOffices later appends
 * office rows after the header or drops the header when there are none. The header item also
 * carries an error flag that setError and isError write and read. Each row type maps to one layout
 * and view holder through its integer view type.
 */
package dratalia.ru.auto3n.modules.app.models.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.controllers.managers.UsersManager;
import dratalia.ru.auto3n.modules.app.controllers.pages.viewholders.FeedbackCardViewHolder;
import dratalia.ru.auto3n.modules.app.controllers.pages.viewholders.HolderOffice;
import dratalia.ru.auto3n.modules.app.controllers.pages.viewholders.ServiceOfficesHeaderViewHolder;
import dratalia.ru.auto3n.modules.app.controllers.pages.viewholders.SimpleTextItemViewHolder;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.other_page_feedback.ItemOffice;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.other_page_feedback.OtherPageFeedbackItem;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.other_page_feedback.OtherPageFeedbackItemImpl;
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.EAgency;
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.office.EOffice;
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.point.EPoint;
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.enums.CompanyType;

public class OtherPageFeedbackAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Ordered rows shown by the list, where index i is adapter position i, so every change below
     * is paired with the matching notify call.
     */
    private ArrayList<OtherPageFeedbackItem> mDataSet;
    /**
     * One listener shared by the header, feedback card and office rows; telling the clicked view
     * apart is left to the listener.
     */
    private View.OnClickListener onClickListener;

    private Activity activity;

    public OtherPageFeedbackAdapter(View.OnClickListener onClickListener, Activity activity) {
        this.onClickListener = onClickListener;
        this.activity = activity;
        mDataSet = new ArrayList<>();

        // With a token, the card and header exist from the start, so a later setServiceOffices
        // finds the header last and appends offices after it. Without one, the list stays empty
        // until setServiceOffices fills it.
        if (UsersManager.getInstance().getFocusedUser().getUserToken() != null) {
            mDataSet.add(new OtherPageFeedbackItemImpl(OtherPageFeedbackItem.OtherPageFeedbackItemType.FEEDBACK_CARD));
            mDataSet.add(new OtherPageFeedbackItemImpl(OtherPageFeedbackItem.OtherPageFeedbackItemType.SERVICE_OFFICES_HEADER));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        RecyclerView.ViewHolder viewHolder;
        View v;
        // The integer from getItemViewType is mapped back to the row type; a value that matches no
        // case falls to a plain text row.
        switch (OtherPageFeedbackItem.OtherPageFeedbackItemType.byInt(viewType)) {
            case SERVICE_OFFICE:
                v = LayoutInflater.from(context).inflate(R.layout.aa_item_point, parent, false);
                viewHolder = new HolderOffice(v);
                break;
            case SERVICE_OFFICES_HEADER:
                v = LayoutInflater.from(context).inflate(R.layout.view__service_offices_header, parent, false);
                viewHolder = new ServiceOfficesHeaderViewHolder(v, onClickListener);
                break;
            case FEEDBACK_CARD:
                v = LayoutInflater.from(context).inflate(R.layout.shop_page_fragment__content_container__call_card__info, parent, false);
                // The feedback card gets its listener and activity only here, since
                // onBindViewHolder does nothing for this type.
                viewHolder = new FeedbackCardViewHolder(v, onClickListener, activity);
                break;
            default:
                v = LayoutInflater.from(context).inflate(R.layout.view__simple_text_item, parent, false);
                viewHolder = new SimpleTextItemViewHolder(v);
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        OtherPageFeedbackItem item = mDataSet.get(position);
        // Only office rows and the header take per-position data; other types are fully set up
        // when created.
        switch(item.getOtherPageFeedbackItemType()) {
            case SERVICE_OFFICE:
                HolderOffice viewHolderOffice = (HolderOffice) viewHolder;
                viewHolderOffice.bind((ItemOffice) item);
                viewHolderOffice.bindListeners(onClickListener);
                break;
            case SERVICE_OFFICES_HEADER:
                ServiceOfficesHeaderViewHolder holder = ((ServiceOfficesHeaderViewHolder)viewHolder);
                // The header shows the flag stored on its item, which is why setError's
                // notifyItemChanged is enough to redraw it.
                holder.bind(((OtherPageFeedbackItemImpl) item).isError());
                break;
        }
    }

    @Override
    public int getItemCount() {
        return mDataSet.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (mDataSet != null) {
            return mDataSet.get(position).getOtherPageFeedbackItemType().toInt();
        }
        return 0;
    }

    @SuppressWarnings("ConstantConditions")
    public void setError(boolean error) {
        if (mDataSet == null) return;

        // Scans from the end and stops at the first header met, so only the last header's flag
        // changes and only that row is redrawn; with no header nothing happens.
        for (int i = mDataSet.size() - 1; i >= 0; i--) {
            OtherPageFeedbackItem item = mDataSet.get(i);
            if (item.getOtherPageFeedbackItemType() == OtherPageFeedbackItem.OtherPageFeedbackItemType.SERVICE_OFFICES_HEADER) {
                ((OtherPageFeedbackItemImpl) item).setError(error);
                notifyItemChanged(i);
                break;
            }
        }
    }

    @SuppressWarnings("ConstantConditions")
    public boolean isError() {
        if (mDataSet != null) {
            // Reads the flag from the last header row; returns false when the list has no header.
            for (int i = mDataSet.size() - 1; i >= 0; i--) {
                OtherPageFeedbackItem item = mDataSet.get(i);
                if (item.getOtherPageFeedbackItemType() == OtherPageFeedbackItem.OtherPageFeedbackItemType.SERVICE_OFFICES_HEADER) {
                    return ((OtherPageFeedbackItemImpl) item).isError();
                }
            }
        }
        return false;
    }

    public void setServiceOffices(List<EOffice> eOffices) {
        // Empty offices, no token and an empty list add the card and header here. Because the
        // header is then last and the offices are empty, the removal step below takes it out
        // again, leaving only the card.
        if (eOffices.isEmpty() && UsersManager.getInstance().getFocusedUser().getUserToken() == null && mDataSet.isEmpty()) {
            mDataSet.add(new OtherPageFeedbackItemImpl(OtherPageFeedbackItem.OtherPageFeedbackItemType.FEEDBACK_CARD));
            mDataSet.add(new OtherPageFeedbackItemImpl(OtherPageFeedbackItem.OtherPageFeedbackItemType.SERVICE_OFFICES_HEADER));
            notifyItemRangeInserted(0, 2);
        }

        // Offices are appended only when the header is the last row; once office rows follow it, a
        // later call changes nothing.
        if (mDataSet == null || mDataSet.size() <= 0 || mDataSet.get(mDataSet.size() - 1).getOtherPageFeedbackItemType() != OtherPageFeedbackItem.OtherPageFeedbackItemType.SERVICE_OFFICES_HEADER) {
            // An empty list given offices gets a header at position 0 followed by the offices,
            // with no card; for example, three offices land at 1, 2 and 3.
            if (mDataSet != null && mDataSet.size() == 0 && !eOffices.isEmpty()) {
                mDataSet.add(new OtherPageFeedbackItemImpl(OtherPageFeedbackItem.OtherPageFeedbackItemType.SERVICE_OFFICES_HEADER));
                notifyItemInserted(0);

                setError(false);

                int position = mDataSet.size();
                for (EOffice eOffice : eOffices) {
                    add(eOffice);
                    notifyItemInserted(position);
                    position ++;
                }
            }
            return;
        }

        if (eOffices.isEmpty()) {
            // With no offices the trailing header goes; after removal the size equals its old
            // index, which is the position passed to notifyItemRemoved.
            mDataSet.remove(mDataSet.size() - 1);
            notifyItemRemoved(mDataSet.size());
            return;
        }

        setError(false);

        // Each office is added at the current end and announced at that index; after the card and
        // header the first office is at 2, the next at 3.
        int position = mDataSet.size();
        for (EOffice office : eOffices) {
            add(office);
            notifyItemInserted(position);
            position++;
        }
    }

    private void add(EOffice eOffice) {
        // Converts one office into a row from its point and agency, dereferencing both without
        // checks.
        EPoint point = eOffice.getPoint();
        EAgency agency = eOffice.getAgency();

        mDataSet.add(new ItemOffice(
                point.getId(),
                agency.getSuggestedAgentId(),
                point.getTransportCompanyNamePrepared(),
                agency.getCompanyName(),
                (point.getCompanyType() == CompanyType.AUTO3N_COURIER || point.getCompanyType() == CompanyType.AUTO3N_PICK_UP || point.getCompanyType() == CompanyType.AUTO3N_REGION_COURIER_PLUGIN) ?
                        point.getName().trim() : "офис «Интернет-магазин»",
                agency.getPriceMin() != 0 ? agency.getPriceMin() + " &#8381;" : "",
                "",
                point.getAddress(),
                !point.hasCashPayment() && !point.hasCardPayment(),
                point.isOwn() && agency.isOwn()
        ));
    }
}
