/*
 * Mutable warehouse info row carrying a title text, a subhead, an optional image resource and an
 * optional click listener, and reporting the TEXT_WITH_SUBHEAD type. The three constructors differ
 * only in which optional values they set, and every field also has a setter, so a row can be
 * changed after it is built.
 */
package dratalia.ru.auto3n.modules.app.models.data.dto.views.map_warehouse_info;

import android.view.View;

public class WITextWithSubheadItem implements WarehouseInfoItem {

    /**
     * Sentinel held in imageDrawableRes when no image is given; the first two constructors leave
     * it there, so getImageDrawableRes returns -1 for rows built without an image.
     */
    public static final int DEFAULT_VALUE = -1;

    private String text;
    private String subhead;
    private int imageDrawableRes = DEFAULT_VALUE;

    /**
     * Stays null with the two-argument constructor until setOnItemClickListener is called.
     */
    private View.OnClickListener onItemClickListener;


    public WITextWithSubheadItem(String title, String subhead) {
        this.text = title;
        this.subhead = subhead;
    }

    public WITextWithSubheadItem(String title, String subhead, View.OnClickListener onItemClickListener) {
        this.text = title;
        this.subhead = subhead;
        this.onItemClickListener = onItemClickListener;
    }

    public WITextWithSubheadItem(String title, String subhead, int imageDrawableRes, View.OnClickListener onItemClickListener) {
        this.text = title;
        this.subhead = subhead;
        this.imageDrawableRes = imageDrawableRes;
        this.onItemClickListener = onItemClickListener;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getSubhead() {
        return subhead;
    }

    public void setSubhead(String subhead) {
        this.subhead = subhead;
    }

    public int getImageDrawableRes() {
        return imageDrawableRes;
    }

    public void setImageDrawableRes(int imageDrawableRes) {
        this.imageDrawableRes = imageDrawableRes;
    }

    public View.OnClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(View.OnClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public WarehouseInfoItemType getWarehouseInfoItemType() {
        return WarehouseInfoItemType.TEXT_WITH_SUBHEAD;
    }
}
