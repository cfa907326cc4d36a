/*
 * Collects the chosen parameter strings for one filter type and renders them as a short summary
 * line. The list is created on the first add, replaced as a whole by set, and trimmed by remove;
 * getState always reports the selected-filter block.
 */
package dratalia.ru.auto3n.modules.app.models.data.dto.views.evaluation_filters;

import java.util.ArrayList;

import dratalia.ru.auto3n.modules.app.enums.EVType;

public class EvaluationFilterSelectedViewItem implements EvaluationFilterViewItem {

    private EVType filterType;
    private String mTitle;
    private ArrayList<String> mParameters;


    public EvaluationFilterSelectedViewItem(EVType filterType) {
        this.filterType = filterType;
    }

    public EVType getType() {
        return filterType;
    }

    /**
     * Joins values with ", " until the text built so far is longer than 30 chars, then appends " и
     * еще " and the number of values not shown, and stops. For example, three 20-char values give
     * a, then ", b" (42 chars), then " и еще 1". It returns null if nothing was ever added or set,
     * and "" for an empty list.
     */
    public String getParameters() {
        if (mParameters == null) return null;
        StringBuilder toRet = new StringBuilder();
        for (int i = 0; i < mParameters.size(); i++) {
            if (i == 0) toRet.append(mParameters.get(i));
            else if (toRet.length()>30) {
                toRet.append(" и еще " + (mParameters.size() - i));
                break;
            } else {
                toRet.append(", " + mParameters.get(i));
            }
        }
        return toRet.toString();
    }

    public void remove(String param) {
        // ArrayList.remove(Object) drops only the first equal entry, so a duplicated value needs
        // one call per copy.
        if (mParameters != null) mParameters.remove(param);
    }

    public void add(String param) {
        if (mParameters == null) mParameters = new ArrayList<>();
        mParameters.add(param);
    }

    /**
     * Stores the caller's list itself with no copy, so later add or remove calls change that same
     * list. Passing null returns the item to the never-set state.
     */
    public void set(ArrayList<String> params) {
        mParameters = params;
    }


    @Override
    public State getState() {
        return State.S_SELECTED_FILTER_BLOCK;
    }
}
