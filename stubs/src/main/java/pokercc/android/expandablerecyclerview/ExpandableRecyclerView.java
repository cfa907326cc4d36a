// Stand-in for pokercc's ExpandableRecyclerView (not served by any registry here): a RecyclerView for
// an ExpandableAdapter; it lays its groups and children out in a vertical list unless the layout
// gives it another layout manager.
package pokercc.android.expandablerecyclerview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class ExpandableRecyclerView extends RecyclerView {
    public ExpandableRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (getLayoutManager() == null) setLayoutManager(new LinearLayoutManager(context));
    }
}
