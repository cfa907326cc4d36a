/*
 * Displays bookmark rows, a mix of car-info rows and bookmark rows, from a list the caller
 * supplies. Each item's enum type is turned into an int view type and back to choose the layout
 * and holder, and the same enum decides the cast when binding. Click listeners are stored through
 * setters and handed to holders only when those holders are created, so they need to be set before
 * the list first lays out.
 */
package dratalia.ru.auto3n.modules.app.models.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.controllers.pages.viewholders.SimpleTextItemViewHolder;
import dratalia.ru.auto3n.modules.app.controllers.pages.viewholders.bookmarks.BookmarkCarInfoViewHolder;
import dratalia.ru.auto3n.modules.app.controllers.pages.viewholders.bookmarks.BookmarkViewHolder;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.bookmarks.BookmarkCarInfoItem;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.bookmarks.BookmarkContentItem;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.bookmarks.BookmarkItem;

public class BookmarksPageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Holds the caller's list by reference, and getDataSet returns that same list, so changes made
     * from outside need matching notify calls on this adapter.
     */
    private ArrayList<BookmarkItem> mDataSet;

    private View.OnClickListener onToCarBtnClickListener;
    private View.OnClickListener onShowAllBtnClickListener;

    private View.OnClickListener onBookmarkItemClickListener;
    private View.OnLongClickListener onBookmarkItemLongClickListener;

    public BookmarksPageAdapter(ArrayList<BookmarkItem> mDataSet) {
        this.mDataSet = mDataSet;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater layoutInflater = LayoutInflater.from(context);

        // byInt has to undo the toInt mapping used in getItemViewType, or rows get the wrong
        // holder. Unknown types fall back to a plain text holder that onBindViewHolder does not
        // bind.
        switch (BookmarkItem.BookmarkItemType.byInt(viewType)) {
            case CAR_INFO:
                // The listener fields are read at creation time, so setters called after holders
                // exist do not reach those holders.
                return new BookmarkCarInfoViewHolder(layoutInflater.inflate(R.layout.view__bookmark__car_info, parent, false), onToCarBtnClickListener, onShowAllBtnClickListener);
            case BOOKMARK:
                return new BookmarkViewHolder(layoutInflater.inflate(R.layout.view__bookmark, parent, false), onBookmarkItemClickListener, onBookmarkItemLongClickListener);
            default:
                return SimpleTextItemViewHolder.newInstance(parent);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BookmarkItem item = this.mDataSet.get(position);

        switch (item.getBookmarkItemType()) {
            case CAR_INFO:
                ((BookmarkCarInfoViewHolder) holder).bind((BookmarkCarInfoItem) item);
                break;

            case BOOKMARK:
                ((BookmarkViewHolder) holder).bind((BookmarkContentItem) item, this);
                break;
        }
    }

    @Override
    public int getItemCount() {
        return this.mDataSet != null ? this.mDataSet.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        if (this.mDataSet != null) {
            return this.mDataSet.get(position).getBookmarkItemType().toInt();
        }

        // This is reached only when there is no list, and then getItemCount is 0 anyway; the base
        // adapter returns 0 here.
        return super.getItemViewType(position);
    }

    public ArrayList<BookmarkItem> getDataSet() {
        return this.mDataSet;
    }

    public void setOnToCarBtnClickListener(View.OnClickListener onToCarBtnClickListener) {
        this.onToCarBtnClickListener = onToCarBtnClickListener;
    }

    public void setOnShowAllBtnClickListener(View.OnClickListener onShowAllBtnClickListener) {
        this.onShowAllBtnClickListener = onShowAllBtnClickListener;
    }

    public void setOnBookmarkItemClickListener(View.OnClickListener onBookmarkItemClickListener) {
        this.onBookmarkItemClickListener = onBookmarkItemClickListener;
    }

    public void setOnBookmarkItemLongClickListener(View.OnLongClickListener onBookmarkItemLongClickListener) {
        this.onBookmarkItemLongClickListener = onBookmarkItemLongClickListener;
    }
}
