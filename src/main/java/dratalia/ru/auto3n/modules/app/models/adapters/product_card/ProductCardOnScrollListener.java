/*
 * Decides, on each scroll of the product card list, whether the attribute list should use its
 * alternative animation. It measures the height of the shown attributes once, while they are open.
 * Then, on each scroll, it checks whether the last list item ends less than that height below the
 * list's visible bottom, and reports the result through shouldUseAlternativeAnimation.
 */
package dratalia.ru.auto3n.modules.app.models.adapters.product_card;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import dratalia.ru.auto3n.modules.app.controllers.interfaces.ProductAttributesListAnimatorInterface;

class ProductCardOnScrollListener extends RecyclerView.OnScrollListener implements ProductAttributesListAnimatorInterface {
    private boolean shouldUseAlternativeAnimation;
    private boolean shouldUseAlternativeAnimationUpdate;
    private int minOffsetFromBottom;
    private final ProductCardAdapter adapter;

    ProductCardOnScrollListener(@NonNull ProductCardAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // The value reported to the animator is the one computed on the previous scroll event; the
        // value computed below is only published on the next call.
        this.shouldUseAlternativeAnimation = shouldUseAlternativeAnimationUpdate;
        int bottom = recyclerView.getHeight() - recyclerView.getPaddingBottom();
        int lastItemIndex = adapter.mDataset.size() - 1;
        RecyclerView.ViewHolder lastAttrHolder = recyclerView .findViewHolderForAdapterPosition(lastItemIndex);
        if(lastAttrHolder != null) {
            int attrBottom = lastAttrHolder.itemView.getBottom();
            if(shouldInitializeOffset()) {
                // The height runs from the bottom of the second attribute row to the bottom of the
                // last one; with mAttributesStartIndex 3 and 5 attributes these are positions 4
                // and 7. If either holder is not laid out, the offset stays 0 and is measured
                // again on the next scroll.
                int firstVisibleItemIndex = adapter.mAttributesStartIndex + 2 - 1;
                int lastVisibleItemIndex = adapter.mAttributesStartIndex + adapter.attributes.size() - 1;
                RecyclerView.ViewHolder firstVisibleItemVH  = recyclerView .findViewHolderForAdapterPosition(firstVisibleItemIndex);
                RecyclerView.ViewHolder lastVisibleItemVH  = recyclerView .findViewHolderForAdapterPosition(lastVisibleItemIndex);
                if(lastVisibleItemVH != null && firstVisibleItemVH != null) {
                    minOffsetFromBottom = lastVisibleItemVH.itemView.getBottom() - firstVisibleItemVH.itemView.getBottom();
                }
            }
            // True only while all attributes are shown and the last item of the list ends less
            // than minOffsetFromBottom below the visible bottom.
            shouldUseAlternativeAnimationUpdate = isOpen() && attrBottom - bottom < minOffsetFromBottom;
        }
    }

    private boolean shouldInitializeOffset() {
        return minOffsetFromBottom == 0 && isOpen();
    }


    private boolean isOpen() {
        return adapter.isAllDPShown;
    }


    @Override
    public boolean shouldUseAlternativeAnimation(View view) {
        return this.shouldUseAlternativeAnimation;
    }
}
