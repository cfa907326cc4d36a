/*
 * Animates list items being added to or removed from a RecyclerView, and asks the adapter about
 * each removed view whether to use the alternative removal. Additions run for 100 ms. Removals run
 * for 300 ms by default, or for 85 ms on the alternative path, which also slides the view back to
 * translationY 0. Each animation uses the inherited interpolator and start delay, and registers
 * the inherited listener for its holder.
 */
package dratalia.ru.auto3n.modules.app.models.adapters.animators;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import dratalia.ru.auto3n.modules.app.controllers.interfaces.ProductAttributesListAnimatorInterface;

public class ProductAttributesListAnimator extends BaseAnimatorWithNoMoveDelay {

    private static final int ADD_DURATION = 100;
    private static final int REMOVE_DURATION = 300;

    /**
     * Consulted on every removal to pick the path, so it must be non-null once removals start.
     */
    private ProductAttributesListAnimatorInterface adapter;

    public ProductAttributesListAnimator(ProductAttributesListAnimatorInterface adapter) {
        this.adapter = adapter;
    }

    @Override
    protected void animateRemoveImpl(RecyclerView.ViewHolder holder) {
        if (adapter.shouldUseAlternativeAnimation(holder.itemView)) {
            animationRemoveAlternative(holder);
        } else {
            animationRemoveDefault(holder);
        }
    }

    @Override
    protected void animateAddImpl(RecyclerView.ViewHolder holder) {
        ViewCompat.animate(holder.itemView)
                .setDuration(ADD_DURATION)
                .setInterpolator(mInterpolator)
                .setListener(new DefaultAddVpaListener(holder))
                .setStartDelay(getAddDelay(holder))
                .start();
    }

    private void animationRemoveDefault(RecyclerView.ViewHolder holder) {
        ViewCompat.animate(holder.itemView)
                .setDuration(REMOVE_DURATION)
                .setInterpolator(mInterpolator)
                .setListener(new DefaultRemoveVpaListener(holder))
                .setStartDelay(getRemoveDelay(holder))
                .start();
    }

    private void animationRemoveAlternative(RecyclerView.ViewHolder holder) {
        // translationY(0) returns the view to its resting vertical position, in 85 ms rather than
        // the 300 ms of the default removal.
        ViewCompat.animate(holder.itemView)
                .translationY(0)
                .setDuration(85)
                .setInterpolator(mInterpolator)
                .setListener(new DefaultRemoveVpaListener(holder))
                .setStartDelay(getRemoveDelay(holder))
                .start();
    }
}
