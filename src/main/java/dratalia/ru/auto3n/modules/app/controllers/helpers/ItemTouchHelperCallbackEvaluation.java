/*
 * Handles right swipes on evaluation result rows: a swipe sends the row's product to the basket or
 * uses it as a replacement, while onChildDraw shows a coloured strip, icon and hint beneath the
 * moving row. onSwiped validates the row, adjusts the product amount by the callback's search
 * type, sends it to the server when online or stores an offline error, then slides the row off
 * screen; when that animation ends the adapter item moves to an in-progress or result state. The
 * static isReplacementInProgress flag is shared by all instances and, once a replacement swipe is
 * made, stops further swipes from acting and suppresses swipe drawing.
 */
package dratalia.ru.auto3n.modules.app.controllers.helpers;

import android.animation.Animator;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.VectorDrawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.controllers.pages.viewholders.evaluation.EvaluationSimpleInfoVH;
import dratalia.ru.auto3n.modules.app.controllers.callbacks.EvaluationCallback;
import dratalia.ru.auto3n.modules.app.models.adapters.EvaluationAdapter;
import dratalia.ru.auto3n.modules.app.models.data.dto.OEMItem;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.BasketPreparedContent;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.oem_item.OEMItemERV;
import dratalia.ru.auto3n.modules.app.utils.ImageUtils;
import dratalia.ru.auto3n.modules.app.utils.StateNetworkUtil;
import dratalia.ru.auto3n.modules.app.utils.StateUtil;

/**
 * Callback to draw some info on dismiss of a row from EvaluationAdapter's items' RecyclerView and
 * call respective method of the adapter
 */
public class ItemTouchHelperCallbackEvaluation extends ItemTouchHelper.Callback {

    private final static String LOG_TAG = "CallbackEvaluation";
    /**
     * Public and static, so every instance and other classes see one value; in this class it is
     * set by replacement swipes and cleared by each constructor.
     */
    public static boolean isReplacementInProgress;
    private Paint paint;
    private TextPaint textPaint;
    // icon we draw on dismiss
    private Bitmap icon;
    // Border we reach to draw nothing more
    private int scrollingBorder;
    // The size of text we draw on dismiss
    private int textSize;
    /**
     * Supplies the search type, context, selected parent item and the server send.
     */
    private EvaluationCallback callback;
    private EvaluationAdapter mEvaluationAdapter;

    public ItemTouchHelperCallbackEvaluation(EvaluationAdapter adapter, EvaluationCallback callback) {
        this.mEvaluationAdapter = adapter;
        this.callback = callback;
        this.paint = new Paint();
        this.textPaint = new TextPaint();
        prepareForDrawing();
    }

    /**
     * We need to prepare data, based on screen parameters to draw it then
     */
    private void prepareForDrawing() {
        // Colour threshold for the strip, about 38% of screen width, 412 px on a 1080-px screen;
        // this class never reassigns it afterwards.
        this.scrollingBorder = (int) (StateUtil.screenWidth * 0.382);
        // 18 dp in pixels.
        this.textSize = (int) (StateUtil.density * 18);
        // Constructing any instance clears the shared flag for all of them.
        ItemTouchHelperCallbackEvaluation.isReplacementInProgress = false;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        // Be sure not to respond to callbacks, generated after deleting of items
        int position = viewHolder.getAdapterPosition();
        // NO_POSITION is -1, so removed or pending holders are skipped.
        if (position < 0) return;
        if (mEvaluationAdapter == null) return;
        // If there is nor such item at all or it is already in basket, we don't need to delete it
        if (mEvaluationAdapter.getDataset().get(position).getOemItem() == null ||
                mEvaluationAdapter.getDataset().get(position).getOemItem().getProduct().isInBasket())
            return;
        // If item with such position no longer in SIMPLE_DATA state, be sure not to delete it
        if (mEvaluationAdapter.getItemState(position) != OEMItemERV.States.SIMPLE_DATA_STATE) return;

        // Only END is acted on, matching the one direction getMovementFlags permits.
        if (direction == ItemTouchHelper.END) {
            // Be sure not to let scroll GET_REPLACEMENT_TO_BASKET more than one catalog item
            if (isReplacementInProgress) return;
            // Replacement searches claim the flag so no second row is sent while it stays set;
            // other types leave it false.
            switch (callback.getType()) {
                case GET_REPLACEMENT_TO_BASKET:
                case GET_REPLACEMENT_TO_ORDER:
                    isReplacementInProgress = true;
                    break;
                case NEW_SEARCH:
                    isReplacementInProgress = false;
                    break;
                default:
                    isReplacementInProgress = false;
                    break;
            }
            // Lazily creates the shared basket content holder if absent; this method only creates
            // it.
            if (StateUtil.basketPreparedContent == null)
                StateUtil.basketPreparedContent = new BasketPreparedContent();
            OEMItemERV oemItemERV = mEvaluationAdapter.getDataset().get(position);
            // Records the row's current measured height on the data item.
            oemItemERV.setViewHeight(viewHolder.itemView.getMeasuredHeight());

            OEMItem oemItem = oemItemERV.getOemItem();

            // Update amount of items in oemItem
            switch (callback.getType()) {
                case GET_REPLACEMENT_TO_BASKET:
                case GET_REPLACEMENT_TO_ORDER:
                    int parentProductMinAmount = oemItem.getProduct().getMinOrderAmount();
                    int parentProductItems = callback.getSelectedItem().getItems();
                    // Rounds the parent amount up to a multiple of the minimum order: 7 with
                    // minimum 5 leaves remainder 2, giving 7 - 2 + 5 = 10, while 10 stays 10. The
                    // minimum must be nonzero since it is the divisor.
                    int remainder = parentProductItems % parentProductMinAmount;
                    if (remainder != 0) parentProductItems = parentProductItems - remainder +
                            parentProductMinAmount;
                    int itemMaximum = StateUtil.getAdjustedMaxAmount(parentProductMinAmount);
                    // Takes the smaller of the adjusted maximum and the rounded amount.
                    oemItem.setItems(itemMaximum <= parentProductItems ?
                            itemMaximum : parentProductItems);
                    break;
                case NEW_SEARCH:
                    // Add the minimum allowed amount of the product to the items
                    oemItem.setItems(oemItem.getItems() + oemItem.getProduct().getMinOrderAmount());
                    break;
                default:
                    break;
            }
            // Without internet connection, store the error message on the item
            boolean isOnline = StateNetworkUtil.isOnline(callback.getContext());
            // The same flag is handed to the animation listener, which picks the item's next state
            // from it.
            if (isOnline) {
                // Send the product to basket
                callback.sendProductToServerBasket(oemItem);
            } else {
                oemItemERV.setErrorMessage(callback.getContext().getString(R.string.string__error_toasts__no_internet));
            }

            // Slides the row one screen width to the right; the adapter state changes only when
            // this animation ends.
            viewHolder.itemView.animate()
                    .translationX(StateUtil.screenWidth)
                    .setListener(new CustomOnAnimationEndListener(viewHolder, isOnline))
                    .start();
        }
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Only simple-info rows can be swiped, and only toward END; drag is always off since
        // ACTION_STATE_IDLE is zero.
        if (!(viewHolder instanceof EvaluationSimpleInfoVH)) {
            return makeMovementFlags(ItemTouchHelper.ACTION_STATE_IDLE, 0);
        } else {
            return makeMovementFlags(ItemTouchHelper.ACTION_STATE_IDLE, ItemTouchHelper.END);
        }
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        return false;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return true;
    }

    @Override
    public void onChildDraw(Canvas c,
                            RecyclerView recyclerView,
                            RecyclerView.ViewHolder viewHolder,
                            float dX, float dY,
                            int actionState,
                            boolean isCurrentlyActive) {
        // Be sure not to respond to callbacks, generated after deleting of items
        int position = viewHolder.getAdapterPosition();
        if (position < 0) return;
        // If there is nor such item at all or it is already in basket, we don't need to delete it
        if (mEvaluationAdapter.getDataset().get(position).getOemItem() == null ||
                mEvaluationAdapter.getDataset().get(position).getOemItem().getProduct().isInBasket())
            return;
        // Returning early here skips both the custom and default drawing, so while a replacement
        // is pending rows are left undrawn and untranslated by this method.
        if (ItemTouchHelperCallbackEvaluation.isReplacementInProgress) return;
        // Non-swipe states fall through to the default drawing.
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            View itemView = viewHolder.itemView;
            Resources resources = recyclerView.getResources();
            int height = itemView.getHeight();
            // If list item was moved to the right side
            if (dX > 0) {
                int color;

                String hintText;
                Float hintTextWidth;

                Drawable iconImg;
                // The search type picks the label, the width used for layout and the icon; any
                // other type draws nothing and leaves the row untranslated.
                switch (callback.getType()) {
                    case NEW_SEARCH:
                        hintText = resources.getString(R.string.string__evaluation_page__ItemTouchHelperCallbackEvaluation__to_basket);
                        hintTextWidth = textPaint.measureText(hintText);

                        iconImg = recyclerView.getContext().getResources().getDrawable(R.drawable.drawable__icon__basket);
                        break;
                    case GET_REPLACEMENT_TO_BASKET:
                    case GET_REPLACEMENT_TO_ORDER:
                        hintText = resources.getString(R.string.string__evaluation_page__ItemTouchHelperCallbackEvaluation__replace);
                        // Width comes from a separate measuring string, so the replace label wraps
                        // at that width rather than its own.
                        hintTextWidth = textPaint.measureText(resources.getString(R.string.string__evaluation_page__ItemTouchHelperCallbackEvaluation__replace_string_to_measure));

                        iconImg = recyclerView.getContext().getResources().getDrawable(R.drawable.drawable__icon__change);
                        break;
                    default:
                        return;
                }

                // Past the threshold the strip switches colour, for example beyond 412 px on a
                // 1080-px screen.
                if (dX >= scrollingBorder) {
                    // Icon is completely visible
                    color = recyclerView.getContext().getResources().getColor(R.color.color__background_1);
                } else {
                    // Icon is partially visible
                    color = recyclerView.getContext().getResources().getColor(R.color.color__background_13);
                }
                paint.setColor(color);

                //Рисуем квадрат для иконки меню
                c.drawRect(itemView.getLeft(), itemView.getTop(), dX, itemView.getBottom(), paint);

                //Рисуем иконку меню
                Drawable replaceIcon = iconImg;
                // Rasterized on every frame; the drawable must be a VectorDrawable for the cast.
                icon = ImageUtils.getBitmap((VectorDrawable) replaceIcon);
                // The icon's left edge trails the row edge by 1.75 icon widths: a 48-px icon at dX
                // 400 starts at 316.
                float x = dX - (float) (0.75 * icon.getWidth()) - icon.getWidth();
                // Centred vertically in the row, with integer division on both halves.
                float y = (float) (itemView.getTop() + height / 2 - icon.getHeight() / 2);
                c.drawBitmap(icon, x, y, paint);

                // Draw hint text to the left of the icon
                textPaint.setColor(recyclerView.getContext().getResources().getColor(R.color.color__text_color_2));
                textPaint.setTextSize(textSize);
                textPaint.setStyle(Paint.Style.STROKE);
                switch (callback.getType()) {
                    case NEW_SEARCH:
                        // Single line ending 0.4 icon widths left of the icon, baseline 0.4 text
                        // size below the row centre.
                        c.drawText(hintText,
                                x - hintTextWidth - (float) (0.4 * icon.getWidth()),
                                (float) (itemView.getTop() + height / 2 + 0.4 * textSize),
                                textPaint);
                        break;
                    case GET_REPLACEMENT_TO_BASKET:
                    case GET_REPLACEMENT_TO_ORDER:
                        StaticLayout staticLayout = new StaticLayout(hintText,
                                textPaint,
                                hintTextWidth.intValue(),
                                Layout.Alignment.ALIGN_CENTER,
                                1.0f,
                                0.0f,
                                false);
                        c.save();
                        // Centres the wrapped block on the icon's vertical centre.
                        float textTop = y - staticLayout.getHeight() / 2 + icon.getHeight() / 2;
                        // The block ends half an icon width before the icon's left edge.
                        c.translate(x - hintTextWidth - icon.getWidth() / 2, textTop);
                        staticLayout.draw(c);
                        c.restore();
                        break;
                }
                // The row moves only for right swipes; dX of zero or less leaves it in place.
                viewHolder.itemView.setTranslationX(dX);
            }
        } else {
            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        }
    }

    @Override
    public void onChildDrawOver(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        super.onChildDrawOver(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
    }

    /**
     * Inner class so it can reach mEvaluationAdapter; one listener per animated swipe, holding
     * that row's holder and connectivity result.
     */
    private class CustomOnAnimationEndListener implements Animator.AnimatorListener {

        private RecyclerView.ViewHolder viewHolder;
        private boolean isOnline;

        CustomOnAnimationEndListener(RecyclerView.ViewHolder viewHolder, boolean isOnline) {
            this.viewHolder = viewHolder;
            this.isOnline = isOnline;
        }

        @Override
        public void onAnimationStart(Animator animation) {
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            // Position is looked up when the animation ends, not taken from the swipe.
            try {
                // If online, move item in adapter to IN_PROGRESS_STATE, otherwise to RESULT_STATE
                mEvaluationAdapter.setItemState(
                        viewHolder.getAdapterPosition(),
                        isOnline ? OEMItemERV.States.IN_PROGRESS_STATE : OEMItemERV.States.RESULT_STATE);
                mEvaluationAdapter.notifyItemChanged(viewHolder.getAdapterPosition());
                // Clears the off-screen translation so the rebound holder shows in place.
                viewHolder.itemView.setTranslationX(0);
            } catch (IllegalStateException e) {
                e.printStackTrace();
                Log.e(LOG_TAG, "IllegalStateException in CustomOnAnimationEndListener's onAnimationEnd. Message: " + e.getMessage());
                // On failure the item returns to SIMPLE_DATA_STATE, which makes it swipeable
                // again; the shared flag is left as it is.
                mEvaluationAdapter.setItemState(
                        viewHolder.getAdapterPosition(),
                        OEMItemERV.States.SIMPLE_DATA_STATE);
            }
        }

        @Override
        public void onAnimationCancel(Animator animation) {
        }

        @Override
        public void onAnimationRepeat(Animator animation) {
        }
    }
}
