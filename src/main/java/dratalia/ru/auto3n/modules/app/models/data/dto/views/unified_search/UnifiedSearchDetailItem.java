/*
 * Represents a part entry in the unified search list or, with type UST_DETAIL_HEADER_ITEM, the
 * header above the part results. A part entry carries an OEMItem with highlight and price lists. A
 * header carries the result total and the subhead or no-results text built from the query and a
 * VIN item. newItem is the factory for headers: it sets the type and total first and only then
 * builds the subhead, because buildSubhead picks its text by the total.
 */
package dratalia.ru.auto3n.modules.app.models.data.dto.views.unified_search;

import android.content.Context;

import java.io.Serializable;
import java.util.ArrayList;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.models.data.dto.OEMItem;
import dratalia.ru.auto3n.modules.app.utils.TextUtils;

public class UnifiedSearchDetailItem implements UnifiedSearchItem {
    private USType mType = USType.UST_DETAIL_ITEM;
    private OEMItem mDetail;
    /**
     * Both lists start empty, but constructors and setters may replace them with null;
     * addHighlight and addPrice recreate them in that case.
     */
    private ArrayList<Highlight> mHighlights = new ArrayList<>();
    private ArrayList<Price> mPrices = new ArrayList<>();
    private int total = 0;
    private String subheadText;
    private String noResultsText;
    private boolean isLoading = false;

    public UnifiedSearchDetailItem() {
    }

    /**
     * Used for non-default types; the other constructors keep UST_DETAIL_ITEM.
     */
    public UnifiedSearchDetailItem(UnifiedSearchItem.USType type, OEMItem detail) {
        this.mType = type;
        this.mDetail = detail;
    }

    public UnifiedSearchDetailItem(OEMItem detail, ArrayList<Highlight> highlights) {
        this.mDetail = detail;
        this.mHighlights = highlights;
    }

    public UnifiedSearchDetailItem(OEMItem detail, ArrayList<Highlight> highlights, ArrayList<Price> prices) {
        this.mDetail = detail;
        this.mHighlights = highlights;
        this.mPrices = prices;
    }

    /**
     * Returns null when the VIN item exists but is not indexed, or when isVinOnly holds. Otherwise
     * it returns a new header item with the total and subhead filled in.
     */
    public static UnifiedSearchDetailItem newItem(final int total, Context context, final String value,
                                                  UnifiedSearchVinItem item) {
        if (item != null && !item.isIndexed()) {
            return null;
        }

        if (!isVinOnly(value, item)) {
            UnifiedSearchDetailItem headerItem = new UnifiedSearchDetailItem();
            headerItem.setType(UnifiedSearchItem.USType.UST_DETAIL_HEADER_ITEM);
            headerItem.setTotal(total);
            headerItem.buildSubhead(item, value, context);

            return headerItem;
        }

        return null;

    }

    /**
     * True for a null query, or when the query and the VIN match after trimming; the comparison is
     * case-sensitive. Example: VIN "ABC123" and query " ABC123 " give true, so no header is made.
     */
    private static boolean isVinOnly(String value, UnifiedSearchVinItem item) {
        return value == null || (item != null && item.getVin().trim().equals(value.trim()));
    }

    public OEMItem getDetail() {
        return mDetail;
    }

    public ArrayList<Highlight> getHighlights() {
        return mHighlights;
    }

    public ArrayList<Price> getPrices() {
        return mPrices;
    }

    public int getTotal() {
        return total;
    }

    public boolean isLoading() {
        return isLoading;
    }

    public void setDetail(OEMItem detail) {
        this.mDetail = detail;
    }

    public void setHighlights(ArrayList<Highlight> highlights) {
        this.mHighlights = highlights;
    }

    public void setPrices(ArrayList<Price> prices) {
        this.mPrices = prices;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setLoading(boolean loading) {
        isLoading = loading;
    }

    /**
     * Строит подзаголовок из запроса без VIN и полного названия автомобиля.
     */
    public void buildSubhead(UnifiedSearchVinItem detailItem, String query, Context context) {
        // Does nothing unless the query, the VIN item, the context and its cars container are all
        // present, so a header built otherwise has neither text set.
        if (query != null && detailItem != null && context != null && detailItem.getCarsContainer() != null) {
            // Lowercases the query and removes each match of the lowercased VIN, which replaceAll
            // uses as a regular expression. Example: VIN "ABC123" and query "Brake pads ABC123"
            // leave "brake pads ", which is trimmed to "brake pads" before capitalizeFirstLetter
            // runs.
            String temp = query.toLowerCase().replaceAll(detailItem.getVin().toLowerCase(), "");
            String keywords = TextUtils.capitalizeFirstLetter(temp.trim());

            if (keywords != null) {
                // Any non-zero total fills subheadText and zero fills noResultsText; each call
                // sets only one of the two.
                if (total != 0) {
                    subheadText = context.getString(R.string.string__view_unified_search_header_item_block__subhead,
                            keywords, detailItem.getCarsContainer().getFullName());
                } else {
                    this.noResultsText = context.getString(
                            R.string.string__view_unified_search_header_item_block__subhead_no_results,
                            keywords, detailItem.getCarsContainer().getFullName());
                }
            }
        }
    }

    public String getSubheadText() {
        return subheadText;
    }

    public String getHeaderText() {
        // Example: total 5 gives "5 " followed by getResultsText(5), while zero or a negative
        // total gives null.
        return total > 0 ? total + " " + TextUtils.getResultsText(total) : null;
    }

    public String getNoResultsText() {
        return noResultsText;
    }

    public void addHighlight(Highlight h) {
        if (mHighlights == null) {
            mHighlights = new ArrayList<>();
        }

        mHighlights.add(h);
    }

    public void addPrice(Price p) {
        if (mPrices == null) {
            mPrices = new ArrayList<>();
        }

        mPrices.add(p);
    }

    @Override
    public USType getUSType() {
        return mType;
    }

    public void setType(USType type) {
        this.mType = type;
    }

    /**
     * Highlighted name part.
     */
    public static class Highlight implements Serializable {
        private String mHighlightedText; /* text with highlighted query substring inside */
        private String mPlainText; /* plain text */

        public Highlight(String highlightedText, String plainText) {
            this.mHighlightedText = highlightedText;
            this.mPlainText = plainText;
        }

        public String getHighlightedText() {
            return mHighlightedText;
        }

        public String getPlainText() {
            return mPlainText;
        }

        public void setHighlightedText(String mHighlightedText) {
            this.mHighlightedText = mHighlightedText;
        }

        public void setPlainText(String mPlainText) {
            this.mPlainText = mPlainText;
        }

    }

    /**
     * Price block.
     */
    public static class Price implements Serializable {
    }

}
