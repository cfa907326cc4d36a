package dratalia.ru.auto3n.modules.app.models.data.dto.views.unified_search;

/**
 * Row of type UST_PROGRESS_ITEM with the indexation progress in percent. The no-arg constructor
 * starts at 0.
 */
public class UnifiedSearchProgressItem implements UnifiedSearchItem {
    private int progress;

    public UnifiedSearchProgressItem() {
    }

    public UnifiedSearchProgressItem(int progress) {
        this.progress = progress;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    @Override
    public USType getUSType() {
        return USType.UST_PROGRESS_ITEM;
    }
}
