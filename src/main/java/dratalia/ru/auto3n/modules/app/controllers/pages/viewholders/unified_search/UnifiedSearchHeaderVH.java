/*
 * Binds the search header row from three strings. A non-null noResults wins: title and subhead are
 * hidden, only the no-results text shows, and the method returns. Otherwise the title always shows
 * and the subhead appears only when non-empty. Every branch sets all three visibilities, so a
 * recycled row keeps no visibility from an earlier bind.
 */
package dratalia.ru.auto3n.modules.app.controllers.pages.viewholders.unified_search;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import dratalia.ru.auto3n.R;

public class UnifiedSearchHeaderVH
        extends RecyclerView.ViewHolder {

    private TextView mSubhead;
    private TextView mTitle;
    private TextView mNoResults;

    public UnifiedSearchHeaderVH(final View itemView) {
        super(itemView);
        mTitle = itemView.findViewById(R.id.id_view_unified_search_header_item_block_total_amount);
        mSubhead = itemView.findViewById(R.id.id_view_unified_search_header_item_block_subhead);
        mNoResults = itemView.findViewById(R.id.id_view_unified_search_header_item_block_no_results);
    }

    public void doHeaderItem(String title, String subhead, String noResults) {

        // Only null counts as absent here; an empty noResults string still takes this branch and
        // shows an empty message.
        if (noResults != null) {
            mSubhead.setVisibility(View.GONE);
            mTitle.setVisibility(View.GONE);
            mNoResults.setVisibility(View.VISIBLE);
            mNoResults.setText(noResults);
            return;
        }

        mTitle.setText(title);
        if (!TextUtils.isEmpty(subhead)) {
            mSubhead.setVisibility(View.VISIBLE);
            mTitle.setVisibility(View.VISIBLE);
            mSubhead.setText(subhead);
            mNoResults.setVisibility(View.GONE);
        } else {
            mTitle.setVisibility(View.VISIBLE);
            mSubhead.setVisibility(View.GONE);
            mNoResults.setVisibility(View.GONE);
        }
    }
}
