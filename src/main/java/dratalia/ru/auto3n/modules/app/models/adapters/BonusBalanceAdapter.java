/*
 * Shows a bonus balance summary row followed by either history rows or a single error button row
 * in one RecyclerView. The constructor puts the main item first, and setHistory and setError each
 * clear everything after it, then append their rows with one insert notification per row. Each
 * row's getBonusBalanceItemType value picks both the holder in onCreateViewHolder and the cast in
 * onBindViewHolder. isError and hasHistory read that same value off the last row.
 */
package dratalia.ru.auto3n.modules.app.models.adapters;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.controllers.pages.viewholders.SimpleButtonViewHolder;
import dratalia.ru.auto3n.modules.app.controllers.pages.viewholders.SimpleTextItemViewHolder;
import dratalia.ru.auto3n.modules.app.controllers.pages.viewholders.bonuses_balance.BonusBalanceHistoryItemViewHolder;
import dratalia.ru.auto3n.modules.app.controllers.pages.viewholders.bonuses_balance.BonusBalanceMainItemViewHolder;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.ButtonItem;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.bonus_balance_page.BonusBalanceHistoryItem;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.bonus_balance_page.BonusBalanceItem;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.bonus_balance_page.BonusBalanceMainItem;
import dratalia.ru.auto3n.modules.app.models.data.pojo.BonusBalanceInfo;
import dratalia.ru.auto3n.modules.app.models.data.pojo.BonusHistoryEventInfo;

public class BonusBalanceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Index 0 always holds the main item added by the constructor, and clearHistory never removes
     * it, so history rows or the single error row always come after it.
     */
    private ArrayList<BonusBalanceItem> mDataSet;

    private View.OnClickListener onDetailsClickListener;

    public BonusBalanceAdapter(BonusBalanceInfo bonusBalanceInfo, View.OnClickListener onDetailsClickListener) {
        this.onDetailsClickListener = onDetailsClickListener;
        this.mDataSet = new ArrayList<>();
        this.mDataSet.add(new BonusBalanceMainItem(bonusBalanceInfo));
    }

    // Item types: 1 - main balance item, 2 - history item, 3 - error button
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A type not matched here falls back to a plain text holder, which onBindViewHolder leaves
        // unbound because its switch has no case for it.
        switch (viewType) {
            case BonusBalanceItem.MAIN:
                return BonusBalanceMainItemViewHolder.newInstance(parent, onDetailsClickListener);
            case BonusBalanceItem.BONUS_BALANCE_HISTORY:
                return BonusBalanceHistoryItemViewHolder.newInstance(parent);
            case BonusBalanceItem.BONUS_BALANCE_HISTORY_ERROR:
                return SimpleButtonViewHolder.newInstance(parent, R.layout.view__bonus_balance_history_error);
        }

        return SimpleTextItemViewHolder.newInstance(parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BonusBalanceItem item = this.mDataSet.get(position);

        switch (item.getBonusBalanceItemType()) {
            case BonusBalanceItem.MAIN:
                ((BonusBalanceMainItemViewHolder) holder).bind((BonusBalanceMainItem) item);
                break;
            case BonusBalanceItem.BONUS_BALANCE_HISTORY:
                ((BonusBalanceHistoryItemViewHolder) holder).bind((BonusBalanceHistoryItem) item);
                break;
            case BonusBalanceItem.BONUS_BALANCE_HISTORY_ERROR:
                ((SimpleButtonViewHolder) holder).bind(((ButtonItem) item).getOnClickListener());
        }
    }

    @Override
    public int getItemCount() {
        return this.mDataSet != null ? this.mDataSet.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        return this.mDataSet.get(position).getBonusBalanceItemType();
    }

    /**
     * Throws on a null list, since size() is called on it. With an empty list, only the main item
     * remains after clearing.
     */
    public void setHistory(ArrayList<BonusHistoryEventInfo> historyEvents) {
        clearHistory();

        for (int i = 0; i < historyEvents.size(); i++) {
            this.mDataSet.add(new BonusBalanceHistoryItem(historyEvents.get(i)));
            notifyItemInserted(this.mDataSet.size() - 1);
        }
    }

    public void setError(View.OnClickListener onClickListener) {
        clearHistory();

        this.mDataSet.add(new ButtonItem(onClickListener));
        notifyItemInserted(this.mDataSet.size() - 1);
    }

    /**
     * True when the last row has type 3, which is the case right after setError. With history rows
     * or only the main item present, it is false.
     */
    public boolean isError() {
        if (this.mDataSet != null && !this.mDataSet.isEmpty()) {
            return this.mDataSet.get(this.mDataSet.size() - 1).getBonusBalanceItemType() == 3;
        }

        return false;
    }

    /**
     * True only when the last row is a history row, so after setHistory with an empty list it
     * stays false.
     */
    public boolean hasHistory() {
        if (this.mDataSet != null && !this.mDataSet.isEmpty()) {
            return this.mDataSet.get(this.mDataSet.size() - 1).getBonusBalanceItemType() == 2;
        }

        return false;
    }

    // Removes everything except the main balance item at position 0
    private void clearHistory() {
        // Walks from the end down to index 1 so each removal leaves the remaining lower indices
        // unchanged. With four rows it removes 3, 2 and then 1, notifying each removal, and the
        // main item stays.
        for (int i = this.mDataSet.size() - 1; i > 0; i--) {
            this.mDataSet.remove(i);
            notifyItemRemoved(i);
        }
    }
}
