/*
 * Shows the details of one vehicle unit as cards: one card per run of scheme buttons, plus one per
 * detail given without a button. The constructor first groups the scheme buttons into items. It
 * then fills each item's name, match flag, filter and OEM text from the unit's grouped details and
 * sorts the items by name. Binding colours each card, chooses the info-area listener by whether a
 * filter is present, and checks toggles against checkedButtonID. Rows are measured against the
 * attached RecyclerView's width, so the adapter must be attached before binding.
 */
package dratalia.ru.auto3n.modules.app.models.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.ColorRes;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.models.data.collections.VehicleUnit;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.details_scheme.DetailsSchemeItem;
import dratalia.ru.auto3n.modules.app.views.LScrollableScheme;

public class DetailsSchemeAdapter extends RecyclerView.Adapter<DetailsSchemeAdapter.DetailsViewHolder> {

    /**
     * -1 means no toggle is checked; an item's toggle is checked when its buttons contain this id.
     */
    private int checkedButtonID = -1;
    public int clickedItemNumber = -1;

    private VehicleUnit mUnit;
    private List<DetailsSchemeItem> mDataSet;
    /**
     * Every toggle bound as visible is appended here, and callers reach the list through
     * getShowOnButtons.
     */
    private List<ToggleButton> showOnButtons;

    private View.OnClickListener onShowOnButtonClickListener;
    private View.OnClickListener onDetailClickListener;
    private View.OnClickListener onWarningButtonClickListener;
    /**
     * Set in onAttachedToRecyclerView; its width is used when rows are measured during binding.
     */
    private RecyclerView mRecyclerView;
    /**
     * Height of the last measured row. It is 0 until the first row with a button is measured;
     * after that, only checked rows replace it.
     */
    private int recyclerViewTargetHeight = 0;

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        mRecyclerView = recyclerView;
    }

    public DetailsSchemeAdapter(List<LScrollableScheme.ScrollableSchemeButton> data, View.OnClickListener onShowOnButtonClickListener,
                                View.OnClickListener onDetailClickListener, View.OnClickListener onWarningButtonClickListener,
                                List<VehicleUnit.VehicleDetail> onlyDetailsList, VehicleUnit unit, Context context) {
        mUnit = unit;

        this.onShowOnButtonClickListener = onShowOnButtonClickListener;
        this.onDetailClickListener = onDetailClickListener;
        this.onWarningButtonClickListener = onWarningButtonClickListener;

        showOnButtons = new ArrayList<>();
        // Order matters: grouping must run first, because sortDataSet fills in the names it then
        // sorts by.
        initializeDataSet(data, onlyDetailsList);
        sortDataSet(context);
    }

    public VehicleUnit getData() {
        return mUnit;
    }

    private void sortDataSet(Context context) {
        // Each item's tag is looked up in the unit's grouped map; an item with no details keeps a
        // null name and gets no match, filter or OEM text set.
        for (DetailsSchemeItem item : mDataSet) {
            String pid = item.getTag();
            ArrayList<VehicleUnit.VehicleDetail> details = mUnit.getGroupedMap().get(pid);

            String detailName = null;
            if (details != null && !details.isEmpty()) {
                VehicleUnit.VehicleDetail firstDetailOnList = details.get(0);
                item.setMatch(firstDetailOnList.isMatch());
                item.setFilter(firstDetailOnList.getFilter());
                // With several details, the distinct names are joined in list order. For example,
                // names Bolt, Nut, Bolt give "Bolt, Nut".
                if (details.size() > 1)  {
                    ArrayList<String> namesList = new ArrayList<>();
                    for (int i = 0; i < details.size(); i++) {
                        String name = details.get(i).getDetail().getName();
                        if (!namesList.contains(name)) {
                            if (detailName != null) {
                                detailName = detailName.concat(", " + name);
                            } else {
                                detailName = name;
                            }
                            namesList.add(name);
                        }
                    }
                } else {
                    detailName = firstDetailOnList.getDetail().getName();
                }
                item.setOemFieldText(getOemFieldText(details, context));
            }
            item.setDetailName(detailName);
        }

        // Null names sort as empty, so unnamed items come first; compareTo is case-sensitive, and
        // the stable sort keeps build order among equal names.
        Collections.sort(mDataSet, new Comparator<DetailsSchemeItem>() {
            @Override
            public int compare(DetailsSchemeItem detail1, DetailsSchemeItem detail2) {
                String name1 = detail1.getDetailName() == null ? "" : detail1.getDetailName();
                String name2 = detail2.getDetailName() == null ? "" : detail2.getDetailName();
                return name1.compareTo(name2);
            }
        });
    }

    /**
     * One detail shows its own OEM. Several show the count followed by the variant word passed
     * through changeEndOfWord with that count; for example, 3 details give "3 " and the word. No
     * details or no context give an empty string.
     */
    private String getOemFieldText(ArrayList<VehicleUnit.VehicleDetail> details, Context context) {
        if (details != null && !details.isEmpty() && context != null) {
            if (details.size() == 1) {
                return details.get(0).getDetail().getOem();
            } else {
                int size = details.size();
                return size + " " + dratalia.ru.auto3n.modules.app.utils.TextUtils.changeEndOfWord(size,
                        context.getString(R.string.string__variant));
            }
        } else {
            return "";
        }
    }

    /**
     * Consecutive buttons join one item while both can draw and share a button number, and
     * previousButton stays the first button of the current run. Example: drawable numbers 5, 5, 7
     * give items {5, 5} and {7}. A non-drawable button always sits alone in its own item.
     */
    private void initializeDataSet(List<LScrollableScheme.ScrollableSchemeButton> buttonsList, List<VehicleUnit.VehicleDetail> list) {
        mDataSet = new ArrayList<>();

        DetailsSchemeItem item = null;
        LScrollableScheme.ScrollableSchemeButton previousButton = null;
        for (int i = 0; i < buttonsList.size(); i++) {
            LScrollableScheme.ScrollableSchemeButton button = buttonsList.get(i);
            if (previousButton != null && button.isCanDraw() && previousButton.isCanDraw() &&
                    button.getButtonNumber().equals(previousButton.getButtonNumber())) {
                item.addButton(button);
            } else {
                if (item != null) {
                    mDataSet.add(item);
                }

                item = new DetailsSchemeItem();
                item.addButton(button);
                previousButton = button;
            }
        }

        // The final run is added only here, after the loop.
        if (item != null) {
            mDataSet.add(item);
        }

        // Details without a scheme button are appended as their own items and are later sorted
        // with the rest.
        if (list == null) return;

        for (VehicleUnit.VehicleDetail vehicleDetail : list) {
            mDataSet.add(new DetailsSchemeItem(vehicleDetail));
        }
    }

    @Override
    public DetailsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View cv = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.view__details_scheme_list_page_fragment__card_item, parent, false);
        return new DetailsViewHolder(cv);
    }

    @Override
    public void onBindViewHolder(DetailsViewHolder holder, int position) {
        DetailsSchemeItem item = mDataSet.get(position);
        String pid = item.getTag();
        // The pid and the holder travel as view tags, so the shared click listeners get them from
        // the clicked view.
        holder.infoLayout.setTag(pid);
        holder.infoLayout.setTag(R.id.tag_view_holder, holder);
        holder.showOnButton.setTag(R.id.tag_view_holder, holder);

        @ColorRes int c;
        if (item.isMatch()) {
            c = R.color.color__background_30;
        } else {
            c = R.color.color__background_3;
        }
        holder.itemView.setBackgroundColor(ContextCompat.getColor(holder.itemView.getContext(), c));

        if (item.getFirstButtonInList() != null) {
            holder.detailNumber.setText(item.getFirstButtonInList().getButtonNumber());
            holder.detailNumber.setVisibility(View.VISIBLE);
        } else {
            holder.detailNumber.setVisibility(View.GONE);
        }

        // A present filter shows the warning icon and sends taps on the info area to the warning
        // listener instead of the detail listener.
        holder.warning.setVisibility(item.getFilter() != null ? View.VISIBLE : View.GONE);
        holder.warning.setTag(pid);
        holder.warning.setOnClickListener(onWarningButtonClickListener);
        holder.infoLayout.setOnClickListener(item.getFilter() != null ?
                onWarningButtonClickListener : onDetailClickListener);

        holder.detailName.setText(item.getDetailName());
        holder.detailName.setVisibility(TextUtils.isEmpty(item.getDetailName())
                ? View.GONE : View.VISIBLE);

        holder.detailOemText.setText(item.getOemFieldText());

        // Only items whose first button can be drawn get a toggle; hidden toggles are unchecked so
        // a reused holder does not carry the state over.
        if (item.getFirstButtonInList() != null && item.getFirstButtonInList().isCanDraw()) {
            holder.showOnButton.setVisibility(View.VISIBLE);
            holder.showOnButton.setChecked(mDataSet.get(position).containsID(checkedButtonID));
            showOnButtons.add(holder.showOnButton);
        } else {
            holder.showOnButton.setVisibility(View.GONE);
            holder.showOnButton.setChecked(false);
        }

        // The row is measured at the list's exact width with unbounded height, which needs
        // mRecyclerView to be set by attachment first.
        if (holder.showOnButton.isChecked() || (recyclerViewTargetHeight == 0 && item.getFirstButtonInList() != null)) {
            final int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(mRecyclerView.getWidth(), View.MeasureSpec.EXACTLY);
            final int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);

            holder.itemView.measure(widthMeasureSpec, heightMeasureSpec);
            recyclerViewTargetHeight = holder.itemView.getMeasuredHeight();
        }
    }

    @Override
    public int getItemCount() {
        return mDataSet.size();
    }

    /**
     * Only stores the id; toggles pick it up the next time they bind.
     */
    public void setCheckedButtonID(int ID) {
        checkedButtonID = ID;
    }

    public int getCheckedButtonID() {
        return checkedButtonID;
    }

    /**
     * An inner class, so the constructor can attach the adapter's show-on listener once per
     * holder.
     */
    public class DetailsViewHolder extends RecyclerView.ViewHolder {

        CardView cardView;
        TextView detailNumber;
        TextView detailName;
        TextView detailOemText;
        ImageButton warning;
        public ToggleButton showOnButton;
        LinearLayout infoLayout;

        DetailsViewHolder(View itemView) {
            super(itemView);
            cardView = itemView.findViewById(R.id.id__details_scheme_favorite_page_fragment__list__card_view);
            detailNumber = itemView.findViewById(R.id.id__details_scheme_favorite_page_fragment__list__button_number);
            detailName = itemView.findViewById(R.id.id__details_scheme_favorite_page_fragment__list__button_text);
            warning = itemView.findViewById(R.id.id__details_scheme_favorite_page_fragment__icon_warning);
            showOnButton = itemView.findViewById(R.id.id__details_scheme_favorite_page_fragment__button_show_on);
            infoLayout = itemView.findViewById(R.id.id__details_scheme_page_fragment__info_layout);
            detailOemText = itemView.findViewById(R.id.id__details_scheme_favorite_page_fragment__list__button_oem);

            showOnButton.setOnClickListener(onShowOnButtonClickListener);
        }
    }

    public List<DetailsSchemeItem> getDataSet() {
        return mDataSet;
    }

    /**
     * Returns the live list, not a copy.
     */
    public List<ToggleButton> getShowOnButtons() {
        return showOnButtons;
    }
}
