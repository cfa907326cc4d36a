/*
 * Holds a main text, an optional comment text and a click listener for a button with a description
 * on the VIN/frame search page. Its item type is always BUTTON_WITH_DESCRIPTION, whatever the
 * texts contain.
 */
package dratalia.ru.auto3n.modules.app.models.data.dto.views.vin_frame_search_auto_page;

import android.view.View;

public class VFSAButtonWithDescriptionItem implements VinFrameSearchAutoItem{
    private String mainText;
    private String commentText;
    private View.OnClickListener onClickListener;

    public VFSAButtonWithDescriptionItem(String mainText, String commentText, View.OnClickListener onClickListener) {
        this.mainText = mainText;
        this.commentText = commentText;
        this.onClickListener = onClickListener;
    }

    /**
     * Leaves commentText unset, so getCommentText returns null for items built through this
     * constructor and readers must allow for a missing second line.
     */
    public VFSAButtonWithDescriptionItem(String text, View.OnClickListener onClickListener) {
        this.mainText = text;
        this.onClickListener = onClickListener;
    }

    public String getMainText() {
        return mainText;
    }

    public String getCommentText() {
        return commentText;
    }

    public View.OnClickListener getOnClickListener() {
        return onClickListener;
    }

    @Override
    public VinFrameSearchAutoItemType getVinFrameSearchAutoItemType() {
        return VinFrameSearchAutoItemType.BUTTON_WITH_DESCRIPTION;
    }
}
