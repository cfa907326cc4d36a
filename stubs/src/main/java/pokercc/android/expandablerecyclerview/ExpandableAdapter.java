// Stand-in for pokercc's ExpandableAdapter (not served by any registry here): flattens groups and the
// children of expanded groups into adapter positions; a tap on a group row expands or collapses it,
// and the group's holder is told of the change (with the list's item-animation duration).
package pokercc.android.expandablerecyclerview;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class ExpandableAdapter<VH extends ExpandableAdapter.ViewHolder>
        extends RecyclerView.Adapter<VH> {

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    /** A row's group, and its child index in that group (null for the group row itself). */
    public static final class ItemPosition {
        private final int groupPosition;
        private final Integer childPosition;

        ItemPosition(int groupPosition, Integer childPosition) {
            this.groupPosition = groupPosition;
            this.childPosition = childPosition;
        }

        public int getGroupPosition() {
            return groupPosition;
        }

        @Nullable
        public Integer getChildPosition() {
            return childPosition;
        }
    }

    private static final int TYPE_GROUP = 1;
    private static final int TYPE_CHILD = 2;

    /** Payload of the group row rebind that an expand or collapse causes. */
    private static final class ExpandChange {
        final long animDuration;

        ExpandChange(long animDuration) {
            this.animDuration = animDuration;
        }
    }

    private final Set<Integer> expandedGroups = new HashSet<>();
    private final List<RecyclerView> recyclerViews = new ArrayList<>();

    protected ExpandableAdapter() {
        registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                // Groups that no longer exist are no longer expanded.
                int groups = getGroupCount();
                expandedGroups.removeIf(group -> group >= groups);
            }
        });
    }

    public abstract int getGroupCount();

    public abstract int getChildCount(int groupPosition);

    protected abstract VH onCreateGroupViewHolder(@NonNull ViewGroup parent, int viewType);

    protected abstract VH onCreateChildViewHolder(@NonNull ViewGroup parent, int viewType);

    protected abstract void onBindGroupViewHolder(@NonNull VH holder, int groupPosition, boolean expand,
                                                  @NonNull List<Object> payloads);

    protected abstract void onBindChildViewHolder(@NonNull VH holder, int groupPosition, int childPosition,
                                                  @NonNull List<Object> payloads);

    protected abstract void onGroupViewHolderExpandChange(@NonNull VH holder, int groupPosition,
                                                          long animDuration, boolean expand);

    public void expandGroup(int groupPosition, boolean anim) {
        setExpanded(groupPosition, true, anim);
    }

    public void notifyChildChange(int groupPosition, int childPosition) {
        if (expandedGroups.contains(groupPosition)) {
            notifyItemChanged(groupAdapterPosition(groupPosition) + 1 + childPosition);
        }
    }

    public ItemPosition getItemLayoutPosition(RecyclerView.ViewHolder holder) {
        return locate(holder.getLayoutPosition());
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (int group = 0; group < getGroupCount(); group++) count += 1 + shownChildren(group);
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        return locate(position).childPosition == null ? TYPE_GROUP : TYPE_CHILD;
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType != TYPE_GROUP) return onCreateChildViewHolder(parent, viewType);
        VH holder = onCreateGroupViewHolder(parent, viewType);
        holder.itemView.setOnClickListener(v -> {
            int position = holder.getBindingAdapterPosition();
            if (position == RecyclerView.NO_POSITION) return;
            int group = locate(position).groupPosition;
            setExpanded(group, !expandedGroups.contains(group), true);
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        onBindViewHolder(holder, position, Collections.emptyList());
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position, @NonNull List<Object> payloads) {
        ItemPosition item = locate(position);
        if (item.childPosition != null) {
            onBindChildViewHolder(holder, item.groupPosition, item.childPosition, payloads);
            return;
        }
        boolean expand = expandedGroups.contains(item.groupPosition);
        for (Object payload : payloads) {
            if (payload instanceof ExpandChange) {
                onGroupViewHolderExpandChange(holder, item.groupPosition,
                        ((ExpandChange) payload).animDuration, expand);
            }
        }
        onBindGroupViewHolder(holder, item.groupPosition, expand, payloads);
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        recyclerViews.add(recyclerView);
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        recyclerViews.remove(recyclerView);
        super.onDetachedFromRecyclerView(recyclerView);
    }

    private void setExpanded(int group, boolean expand, boolean anim) {
        if (group < 0 || group >= getGroupCount() || expandedGroups.contains(group) == expand) return;
        int position = groupAdapterPosition(group);
        if (expand) expandedGroups.add(group);
        else expandedGroups.remove(group);
        long duration = 0;
        if (anim && !recyclerViews.isEmpty() && recyclerViews.get(0).getItemAnimator() != null) {
            duration = recyclerViews.get(0).getItemAnimator().getAddDuration();
        }
        notifyItemChanged(position, new ExpandChange(duration));
        int children = getChildCount(group);
        if (children == 0) return;
        if (expand) notifyItemRangeInserted(position + 1, children);
        else notifyItemRangeRemoved(position + 1, children);
    }

    private int shownChildren(int group) {
        return expandedGroups.contains(group) ? getChildCount(group) : 0;
    }

    private int groupAdapterPosition(int group) {
        int position = 0;
        for (int g = 0; g < group; g++) position += 1 + shownChildren(g);
        return position;
    }

    private ItemPosition locate(int position) {
        if (position < 0) return new ItemPosition(RecyclerView.NO_POSITION, null);
        int rest = position;
        for (int group = 0; group < getGroupCount(); group++) {
            if (rest == 0) return new ItemPosition(group, null);
            rest--;
            int children = shownChildren(group);
            if (rest < children) return new ItemPosition(group, rest);
            rest -= children;
        }
        return new ItemPosition(RecyclerView.NO_POSITION, null);
    }
}
