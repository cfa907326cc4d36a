/*
 * Drives swipe gestures on basket rows: getMovementFlags decides which rows may move and in which
 * directions, onChildDraw paints a coloured strip, icon and label behind the row while it moves,
 * and onSwiped passes the finished swipe to the adapter interface. Only NewBasketProductViewHolder
 * rows whose product is synchronized can be swiped, and reordering by drag is never allowed. The
 * paints, icon bitmap and scrollingBorder are instance fields overwritten during each swipe frame,
 * so their values only hold for the frame that set them.
 */
package dratalia.ru.auto3n.modules.app.controllers.helpers;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.VectorDrawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.models.adapters.basket.BasketPageAdapter;
import dratalia.ru.auto3n.modules.app.models.adapters.basket.NewBasketProductViewHolder;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.basket_page.BasketItem;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.basket_page.BasketItemProduct;
import dratalia.ru.auto3n.modules.app.utils.ImageUtils;
import dratalia.ru.auto3n.modules.app.utils.StateUtil;

/**
 * Callback to draw some info on dismiss of a row from BasketPageAdapter's items' RecyclerView and
 * call respective methods of the adapter
 */
public class ItemTouchHelperCallbackBasket extends ItemTouchHelper.Callback {

    /**
     * Fills the background strip and draws the icon bitmap; its colour is set again on every
     * frame.
     */
    private Paint paint;
    private TextPaint textPaint;
    // icon we draw on dismiss
    private Bitmap icon;
    // Border we reach to draw nothing more
    private int scrollingBorder;
    // The size of text we draw on dismiss
    private int textSize;
    /**
     * Receives the swipe outcome and supplies the list type that selects directions and labels.
     */
    private ItemTouchHelperAdapterBasket mAdapter;

    public ItemTouchHelperCallbackBasket(ItemTouchHelperAdapterBasket adapter) {
        this.paint = new Paint();
        this.textPaint = new TextPaint();
        this.mAdapter = adapter;
        prepareForDrawing();
    }

    /**
     * We need to prepare data, based on screen parameters to draw it then
     */
    private void prepareForDrawing() {
        // Start value only: onChildDraw replaces it on each swipe frame with the length of the
        // revealed area. On a 1080-px screen this gives 412.
        this.scrollingBorder = (int) (StateUtil.screenWidth * 0.382);
        // Label size in pixels from 20 dp; density 2 gives 40 px.
        this.textSize = (int) (StateUtil.density * 20);
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        // Restores full opacity, since onChildDraw fades the row as it moves, then maps START to a
        // dismiss and any other direction to a replace.
        if (viewHolder instanceof NewBasketProductViewHolder) {
            float alpha = 1.0f;
            viewHolder.itemView.setAlpha(alpha);
            if (direction == ItemTouchHelper.START) {
                mAdapter.onItemDismiss(viewHolder.getAdapterPosition());
            } else {
                mAdapter.onItemReplace(viewHolder.getAdapterPosition());
            }
        }
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Drag flags are ACTION_STATE_IDLE, which is zero, so rows never drag. Basket lists allow
        // START and END swipes, history lists only START, so a history row does not reach
        // onItemReplace through a swipe.
        if (viewHolder instanceof NewBasketProductViewHolder && isItemSynchronized(recyclerView, viewHolder)) {
            return makeMovementFlags(ItemTouchHelper.ACTION_STATE_IDLE,
                    mAdapter.getType() == ItemTouchHelperAdapterBasket.FragmentTypes.BASKET ? ItemTouchHelper.START | ItemTouchHelper.END : ItemTouchHelper.START);
        } else {
            // Other holders and unsynchronized products get no swipe directions.
            return makeMovementFlags(ItemTouchHelper.ACTION_STATE_IDLE, 0);
        }
    }

    /**
     * Returns false only for a holder without an adapter position or a product item that is not
     * synchronized; any other adapter or item type counts as synchronized.
     */
    private boolean isItemSynchronized(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter instanceof BasketPageAdapter) {
            BasketPageAdapter newBasketPageAdapter = (BasketPageAdapter) adapter;
            int position = viewHolder.getAdapterPosition();
            // Holder already removed or not yet laid out; treating it as unsynchronized blocks the
            // swipe.
            if (position == RecyclerView.NO_POSITION) {
                return false;
            }
            BasketItem basketItem = newBasketPageAdapter.getDataSet().get(position);
            if (basketItem instanceof BasketItemProduct) {
                return ((BasketItemProduct) basketItem).isSynchronized();
            }
        }
        return true;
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
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        // Swipe frames are drawn and translated entirely here; drag and idle frames go to the
        // default implementation.
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            View itemView = viewHolder.itemView;
            int height = itemView.getHeight();
            float binaryAlpha;
            Resources resources = recyclerView.getResources();
            // 16 dp in pixels, used as padding around icon and label; density 2 gives 32.
            Float pixelsOffsetBetweenIcons = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, resources.getDisplayMetrics());

            int color;

            textPaint.setColor(recyclerView.getContext().getResources().getColor(R.color.color__text_color_2));
            textPaint.setTextSize(textSize);
            textPaint.setStyle(Paint.Style.STROKE);

            // Positive dX means the row slides right, uncovering the replace action on the left.
            if (dX > 0) {
                String hintText = resources.getString(R.string.string__basket_page__ItemTouchHelperCallback__replace);
                // Half the measured width is both the label's wrap width and the base of the strip
                // length, so the label wraps onto more than one line.
                Float hintTextWidth = textPaint.measureText(hintText) / 2;
                // Length of the whole icon
                int iconAppearanceLength = hintTextWidth.intValue() + 2 * pixelsOffsetBetweenIcons.intValue();
                // Overwrites the field with this frame's reveal length, which the text offset
                // below subtracts. Example: label 200 px, gap 32 gives 100 + 64 = 164.
                scrollingBorder = iconAppearanceLength;
                float xForIcon;
                float xForText;
                // Until the row has moved that far, icon and label stay pinned at the reveal
                // length and the strip uncovers them; past it they travel with the row edge.
                if (dX >= iconAppearanceLength) {
                    // Icon is completely visible
                    color = recyclerView.getContext().getResources().getColor(R.color.color__background_1);
                    xForIcon = dX;
                    xForText = dX;
                } else {
                    // Icon is partially visible
                    color = recyclerView.getContext().getResources().getColor(R.color.color__background_15);
                    xForIcon = iconAppearanceLength;
                    xForText = iconAppearanceLength;
                }
                paint.setColor(color);
                // Strip runs from the row's left edge to dX, growing as the row slides right.
                c.drawRect(itemView.getLeft(), itemView.getTop(),
                        dX, itemView.getBottom(), paint);

                Drawable replaceIcon = recyclerView.getContext().getResources().getDrawable(R.drawable.drawable__icon__change);
                // The drawable is fetched and rasterized on every frame; the cast requires the
                // resource to be a VectorDrawable.
                icon = ImageUtils.getBitmap((VectorDrawable) replaceIcon);
                // Icon sits 3.5 icon widths left of the anchor and 0.28 of the row height below
                // its top.
                float x = xForIcon - (float) (3.5 * icon.getWidth());
                float y = (float) (itemView.getTop() + 0.28 * height);
                c.drawBitmap(icon, x, y, paint);

                StaticLayout staticLayout = new StaticLayout(hintText,
                        textPaint,
                        hintTextWidth.intValue(),
                        Layout.Alignment.ALIGN_NORMAL,
                        1.0f,
                        0.0f,
                        false);
                c.save();
                // Label starts 1.5 icon heights below the icon's top.
                float textTop = y + (float) (1.5 * icon.getHeight());
                // While pinned this reduces to one gap; once moving, with the 164-px example at dX
                // 300, it is 300 - 164 + 32 = 168.
                c.translate(xForText - scrollingBorder + pixelsOffsetBetweenIcons, textTop);
                staticLayout.draw(c);
                // save and restore keep the translation from affecting later drawing on the shared
                // canvas.
                c.restore();

            } else {
                // Left swipe: this string is only measured to size the strip; the drawn label is
                // chosen further down.
                String hintText = mAdapter.getType() == ItemTouchHelperAdapterBasket.FragmentTypes.BASKET ?
                        resources.getString(R.string.string__basket_page__ItemTouchHelperCallback__from_basket) :
                        resources.getString(R.string.string__basket_page__ItemTouchHelperCallback__from_history);
                Float hintTextWidth = textPaint.measureText(hintText);
                // Length of the whole icon
                int iconAppearanceLength = hintTextWidth.intValue() + 2 * pixelsOffsetBetweenIcons.intValue();
                scrollingBorder = iconAppearanceLength;
                // Integer division happens before the float conversion: a length of 214 gives
                // -107, the icon centre's offset from the right edge while pinned.
                float xForText = -scrollingBorder / 2;
                float xForIcon;
                // Example with 150-px text and 32-px gap: length 214; until dX reaches -214 icon
                // and label stay pinned, beyond that they follow dX.
                if (dX <= -iconAppearanceLength) {
                    // Icon is completely visible
                    color = recyclerView.getContext().getResources().getColor(R.color.color__background_16);
                    // Moves the icon centre with the row: dX -300 gives -300 + 107 = -193.
                    xForText = dX - xForText;
                    xForIcon = dX;

                } else {
                    // Icon is partially visible
                    color = recyclerView.getContext().getResources().getColor(R.color.color__background_15);
                    xForIcon = -iconAppearanceLength;
                }
                paint.setColor(color);
                //Рисуем квадрат для иконки удаления
                c.drawRect(itemView.getRight() + dX, itemView.getTop(),
                        itemView.getRight(), itemView.getBottom(), paint);

                Drawable deleteIcon = recyclerView.getContext().getResources().getDrawable(R.drawable.drawable__icon__delete);
                icon = ImageUtils.getBitmap((VectorDrawable) deleteIcon);
                // Centres the icon on right + xForText, halving the icon width with integer
                // division.
                float x = itemView.getRight() + xForText - icon.getWidth() / 2;
                float y = (float) (itemView.getTop() + 0.26 * height);
                c.drawBitmap(icon, x, y, paint);

                // The drawn label depends on the list type: delete for the basket, erase for
                // history.
                int stringToShow = mAdapter.getType() == ItemTouchHelperAdapterBasket.FragmentTypes.BASKET ?
                        R.string.string__basket_page__ItemTouchHelperCallback__delete :
                        R.string.string__basket_page__ItemTouchHelperCallback__erase;
                // Centred within the measured hint width, so the label box and the strip share one
                // width.
                StaticLayout staticLayout = new StaticLayout(resources.getString(stringToShow),
                        textPaint,
                        hintTextWidth.intValue(),
                        Layout.Alignment.ALIGN_CENTER,
                        1.0f,
                        0.0f,
                        false);
                c.save();
                float textTop = y + (float) (1.5 * icon.getHeight());
                // Label box starts one gap right of the anchor at right + xForIcon.
                c.translate(itemView.getRight() + xForIcon + pixelsOffsetBetweenIcons, textTop);
                staticLayout.draw(c);
                c.restore();
            }
            // Fades linearly with distance: half the row width gives alpha 0.5, the full width
            // gives 0.
            binaryAlpha = 1.0f - Math.abs(dX) / viewHolder.itemView.getWidth();
            viewHolder.itemView.setAlpha(binaryAlpha);
            // Translation is applied here because the default drawing is skipped for swipes.
            viewHolder.itemView.setTranslationX(dX);
        } else {
            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        }
    }

}
