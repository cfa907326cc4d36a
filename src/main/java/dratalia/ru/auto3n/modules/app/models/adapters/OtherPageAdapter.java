/*
 * Lists the rows of the other-page menu, each with an icon, a title and, for some click events, a
 * comment line taken from current settings. Every row's root view carries the one click listener
 * passed to the constructor. For each row, onBindViewHolder uses the item's click event to decide
 * whether the comment line and the top and bottom spacer views are shown.
 */
package dratalia.ru.auto3n.modules.app.models.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.models.data.pojo.OtherPageItem;
import dratalia.ru.auto3n.modules.app.utils.StateSettings;

public class OtherPageAdapter extends RecyclerView.Adapter<OtherPageAdapter.OtherPageViewHolder> {

    private List<OtherPageItem> items;
    private View.OnClickListener onItemClickListener;


    public OtherPageAdapter(List<OtherPageItem> items, View.OnClickListener onClickListener){
        this.items = items;
        this.onItemClickListener = onClickListener;
    }

    @NonNull
    @Override
    public OtherPageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.view__other_page_fragment_item, parent, false);
        // Attached once per created view, so the same listener serves every row and receives the
        // row's root view, not the item.
        v.setOnClickListener(onItemClickListener);
        return new OtherPageViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull OtherPageViewHolder holder, int position) {
        OtherPageItem item = items.get(position);
        holder.icon.setImageResource(item.getIconID());
        holder.title.setText(item.getTitle());

        // Every case sets the visibility of all three views, because a recycled holder may still
        // show the comment or spacers from the row it showed before.
        switch (item.getClickEvent()){
            case DOWNLOAD_PHOTO:
                // The text reflects photoLoadState at bind time. A later change shows only after
                // this row is bound again.
                holder.comment.setText(StateSettings.photoLoadState.toString());
                holder.bottomMargin.setVisibility(View.GONE);
                holder.topMargin.setVisibility(View.GONE);
                holder.comment.setVisibility(View.VISIBLE);
                break;
            case NOTIFICATIONS:
                // Fixed text, not read from settings like the other comment cases.
                holder.comment.setText("SMS, Email и Push");
                holder.bottomMargin.setVisibility(View.GONE);
                holder.topMargin.setVisibility(View.GONE);
                holder.comment.setVisibility(View.VISIBLE);
                break;
            case LOCALITY:
                // Like the photo case, the settlement text is read only when the row is bound.
                holder.comment.setText(StateSettings.getSettlementString());
                holder.bottomMargin.setVisibility(View.GONE);
                holder.topMargin.setVisibility(View.GONE);
                holder.comment.setVisibility(View.VISIBLE);
                break;
            case ABOUT_APP:
            // Both click events share this branch: spacers are shown and the comment is hidden, so
            // no comment text is set for them.
            case CONNECT_TO_SHOP:
                holder.bottomMargin.setVisibility(View.VISIBLE);
                holder.topMargin.setVisibility(View.VISIBLE);
                holder.comment.setVisibility(View.GONE);
                break;
            default:
                // Any other click event shows neither spacers nor comment. The comment text is
                // left as it was, since it is hidden.
                holder.bottomMargin.setVisibility(View.GONE);
                holder.topMargin.setVisibility(View.GONE);
                holder.comment.setVisibility(View.GONE);
                break;
        }


    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class OtherPageViewHolder extends RecyclerView.ViewHolder{
        ImageView icon;
        TextView title;
        TextView comment;
        LinearLayout textLayout;
        View topMargin;
        View bottomMargin;
        /**
         * The helpers call findViewById on itemView, which super(v) sets, so they must run after
         * that call.
         */
        OtherPageViewHolder(View v){
            super(v);
            icon = imageView(R.id.id__other_page_fragment_item__icon);
            title = textview(R.id.id__other_page_fragment_item__title);
            comment = textview(R.id.id__other_page_fragment_item__comment);
            textLayout = linearLayout(R.id.id__other_page_fragment_item__text_layout);
            topMargin = view(R.id.id__other_page_fragment_item__top_margin);
            bottomMargin = view(R.id.id__other_page_fragment_item__bottom_margin);
        }

        private TextView textview(@IdRes int id){
            return (TextView) itemView.findViewById(id);
        }

        private ImageView imageView(@IdRes int id){
            return (ImageView) itemView.findViewById(id);
        }

        private View view(@IdRes int id){
            return itemView.findViewById(id);
        }

        private LinearLayout linearLayout(int resId) {
            return (LinearLayout) itemView.findViewById(resId);
        }
    }

    /**
     * Returns the list given to the constructor, not a copy.
     */
    public List<OtherPageItem> getItems() {
        return items;
    }
}
