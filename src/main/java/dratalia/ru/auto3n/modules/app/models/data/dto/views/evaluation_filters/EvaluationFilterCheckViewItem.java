/*
 * Holds one on/off option of an evaluation filter list, an EVType plus a mutable selected flag.
 * getState always returns the check-block state, so a list can choose this row's layout from it.
 */
package dratalia.ru.auto3n.modules.app.models.data.dto.views.evaluation_filters;

import dratalia.ru.auto3n.modules.app.enums.EVType;

public class EvaluationFilterCheckViewItem implements EvaluationFilterViewItem {
    private boolean isSelected;
    private EVType filterType;

    /**
     * Starts unselected. The two-argument constructor lets a caller pass in a previously stored
     * flag instead.
     */
    public EvaluationFilterCheckViewItem(EVType filterType) {
        isSelected = false;
        this.filterType = filterType;
    }

    public EvaluationFilterCheckViewItem(boolean isSelected, EVType filterType) {
        this.isSelected = isSelected;
        this.filterType = filterType;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    @Override
    public State getState() {
        return State.S_CHECK_FILTER_BLOCK;
    }

    public EVType getType() {
        return filterType;
    }
}
