package dratalia.ru.auto3n.modules.app.models.data.dto.views.vin_frame_search_auto_page;

/**
 * Comment shown at the top of the page. Always reports TOP_COMMENT.
 */
public class VFSASubheadItem implements VinFrameSearchAutoItem {

    private final String commentText;

    public VFSASubheadItem(String commentText) {
        this.commentText = commentText;
    }

    public String getCommentText() {
        return commentText;
    }

    @Override
    public VinFrameSearchAutoItemType getVinFrameSearchAutoItemType() {
        return VinFrameSearchAutoItemType.TOP_COMMENT;
    }
}
