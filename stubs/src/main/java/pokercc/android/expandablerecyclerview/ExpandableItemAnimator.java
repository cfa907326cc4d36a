// Stand-in for pokercc's ExpandableItemAnimator (not served by any registry here): the item animator
// of an expandable list: a group's rows fade in and out and the rows below slide, over animDuration
// ms; with debug on, each row it animates is logged.
package pokercc.android.expandablerecyclerview;

import android.util.Log;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

public class ExpandableItemAnimator extends DefaultItemAnimator {
    private static final String TAG = "ExpandableItemAnimator";
    private final RecyclerView recyclerView;
    private final boolean debug;

    public ExpandableItemAnimator(RecyclerView recyclerView, long animDuration, boolean debug) {
        this.recyclerView = recyclerView;
        this.debug = debug;
        setAddDuration(animDuration);
        setRemoveDuration(animDuration);
        setMoveDuration(animDuration);
        setChangeDuration(animDuration);
    }

    @Override
    public void onAddStarting(RecyclerView.ViewHolder item) {
        if (debug) Log.d(TAG, "add row " + item.getLayoutPosition() + " of list " + recyclerView.getId());
    }

    @Override
    public void onRemoveStarting(RecyclerView.ViewHolder item) {
        if (debug) Log.d(TAG, "remove row " + item.getLayoutPosition() + " of list " + recyclerView.getId());
    }

    @Override
    public void onMoveStarting(RecyclerView.ViewHolder item) {
        if (debug) Log.d(TAG, "move row " + item.getLayoutPosition() + " of list " + recyclerView.getId());
    }
}
