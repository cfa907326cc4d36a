/*
 * Shows warehouse information rows of two kinds: plain text, and main text with an optional
 * subhead, an optional icon and a per-item click listener. Each item's type gives its view type
 * int, and onCreateViewHolder maps that int back to pick the layout. The constructor keeps a
 * reference to the caller's list, so clear empties that same list, and it does not notify the
 * RecyclerView.
 */
package dratalia.ru.auto3n.modules.app.models.adapters;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.map_warehouse_info.WITextItem;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.map_warehouse_info.WITextWithSubheadItem;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.map_warehouse_info.WarehouseInfoItem;

/**
 * Список элементов на карте
 * «Текст|Текст с подзаголовком»
 */
public class MapWarehouseInfoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private ArrayList<WarehouseInfoItem> dataSet;

    public MapWarehouseInfoAdapter(ArrayList<WarehouseInfoItem> dataSet) {
        this.dataSet = dataSet;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        switch (WarehouseInfoItem.WarehouseInfoItemType.byInt(viewType)) {
            case TEXT: {
                return new TextVH(LayoutInflater.from(context)
                        .inflate(R.layout.view__warehouse_info__item_text_only, parent, false));
            }
            case TEXT_WITH_SUBHEAD: {
                return new TextWithSubheadVH(LayoutInflater.from(context)
                        .inflate(R.layout.view__warehouse_info__item_with_subhead, parent, false));
            }
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        WarehouseInfoItem item = dataSet.get(position);
        switch (item.getWarehouseInfoItemType()) {
            case TEXT: {
                WITextItem textItem = (WITextItem) item;
                ((TextVH) holder).textView.setText(textItem.getText());
                break;
            }
            case TEXT_WITH_SUBHEAD: {
                WITextWithSubheadItem textWithSubheadItem = (WITextWithSubheadItem) item;
                TextWithSubheadVH h = (TextWithSubheadVH) holder;
                String text = textWithSubheadItem.getText();
                // TextUtils.isEmpty treats null and "" alike, so either hides the view.
                // Html.fromHtml renders the tags in the text before display.
                h.text.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
                h.text.setText(Html.fromHtml(text));
                String subHead = textWithSubheadItem.getSubhead();
                h.subhead.setVisibility(TextUtils.isEmpty(subHead) ? View.GONE : View.VISIBLE);
                h.subhead.setText(subHead);
                int imageDrawableRes = textWithSubheadItem.getImageDrawableRes();
                // -1 marks an item with no icon; any other value is used as a drawable resource
                // id.
                if (imageDrawableRes != -1) {
                    h.icon.setVisibility(View.VISIBLE);
                    h.icon.setImageResource(imageDrawableRes);
                } else {
                    h.icon.setVisibility(View.GONE);
                }
                // The tag holds the raw text string, not the rendered HTML, so the item's click
                // listener can read it through getTag.
                h.itemView.setTag(text);
                h.itemView.setOnClickListener(textWithSubheadItem.getOnItemClickListener());
                break;
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives an empty list rather than an exception.
        return dataSet != null ? dataSet.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        return dataSet != null ? dataSet.get(position).getWarehouseInfoItemType().toInt() : super.getItemViewType(position);
    }

    /**
     * Empties the shared list in place and does not notify the RecyclerView, so the caller has to
     * trigger a refresh.
     */
    public void clear() {
        if (dataSet != null) {
            dataSet.clear();
        }
    }

    /**
     * {@link WITextItem}
     */
    private class TextVH extends RecyclerView.ViewHolder {

        TextView textView;

        TextVH(View view) {
            super(view);
            textView = view.findViewById(R.id.id__warehouse_info__item_only_text);
        }
    }

    /**
     * {@link WITextWithSubheadItem}
     */
    private class TextWithSubheadVH extends RecyclerView.ViewHolder {

        TextView subhead;
        TextView text;
        ImageView icon;

        TextWithSubheadVH(View view) {
            super(view);
            subhead = view.findViewById(R.id.id__warehouse_info__item_with_subhead__subhead);
            text = view.findViewById(R.id.id__warehouse_info__item_with_subhead__main_text);
            icon = view.findViewById(R.id.id__icon);
        }
    }
}
