/*
 * Drives a product card's bottom bar, which shows either one action button (add to basket,
 * replace, or view prices) or, once the item is in the basket, a minus/plus quantity editor around
 * an editable counter. The constructors look up the views, attach the caller's listeners and end
 * with setState. setState runs updateUI, which picks the button text and checks the shared basket
 * snapshot in StateUtil.basketPreparedContent to decide whether the editor replaces the button.
 * setQty, getAdjustedAmount and getCounterText keep the counter at or above the minimum order
 * amount, on its multiples and under a cap, and setQty writes the result back into the card's
 * OEMItem. On tablets the coordinator's snackbar behavior is detached and kept so that
 * setSnackbarBehavior can restore it.
 */
package dratalia.ru.auto3n.modules.app.controllers.pages.viewholders.product_card;

import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.textfield.TextInputEditText;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.controllers.behaviors.SnackbarDependentBehavior;
import dratalia.ru.auto3n.modules.app.controllers.pages.product_card_page.IProductCardPage;
import dratalia.ru.auto3n.modules.app.controllers.pages.product_card_page.ProductCardPresenter;
import dratalia.ru.auto3n.modules.app.models.data.dto.OEMItem;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.basket_page.BasketItemProduct;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.product_card.ProductCard;
import dratalia.ru.auto3n.modules.app.models.data.pojo.CatalogItem;
import dratalia.ru.auto3n.modules.app.utils.StateUtil;

public class ProductCardBottomButtonViewHolder {
    private View toEval;
    public final View itemView;
    public Button mAddToBasketBtn;
    private Context context;
    /**
     * Text shown on the action button while its text is visible; updateUI swaps it for history and
     * replacement screens before the text is applied.
     */
    private int mAddToBasketBtnStringRes = R.string.string__product_card_page_fragment__add_to_basket;
    /**
     * Created on the constructing thread's Looper; setLoading posts its progress changes through
     * it so that only the latest request runs.
     */
    private Handler handler = new Handler();
    public ViewGroup mQuantityEditingLayout;
    public ViewGroup mRemoveButton;
    public ViewGroup mAddButton;
    public ViewGroup mFakeRemoveButton;
    public ViewGroup mFakeAddButton;
    private TextInputEditText mCounter;
    private ProductCard mProductCard;
    private final ProductCardPresenter.FragmentTypes fragmentType;
    private ProgressBar mProgressBar;
    private ProgressBar mProgressBarLight;

    private View.OnFocusChangeListener onFocusChangeListener;
    private SnackbarDependentBehavior behavior;

    private IProductCardPage.From from = IProductCardPage.From.NONE; //по умолчанию не из баскета оценки
    private View.OnClickListener replaceWithAnalogClickListener = null;
    /**
     * Set after the first widening in updateAddButton so that repeated calls do not keep adding
     * width.
     */
    private boolean mButtonsWidened = false;


    public ProductCardBottomButtonViewHolder(View itemView,
                                             ProductCardPresenter.FragmentTypes fragmentType,
                                             ProductCard mProductCard,
                                             View.OnTouchListener longClickTouchListener,
                                             View.OnClickListener clickListenerForAddToBasket,
                                             View.OnKeyListener onKeyListener,
                                             View.OnTouchListener touchListener,
                                             View.OnFocusChangeListener onFocusChangeListener,
                                             View.OnClickListener replaceWithAnalogTouch,
                                             IProductCardPage.From from) {

        context = itemView.getContext();
        this.itemView = itemView;
        this.mProductCard = mProductCard;
        this.fragmentType = fragmentType;
        this.onFocusChangeListener = onFocusChangeListener;

        mAddToBasketBtn = itemView.findViewById(R.id.id__product_card_add_to_basket_button);
        mQuantityEditingLayout = itemView.findViewById(R.id.id__product_card__bottom_button_editing_layout);
        mRemoveButton = itemView.findViewById(R.id.id__product_card__bottom_button__minus_button);
        mAddButton = itemView.findViewById(R.id.id__product_card__bottom_button__plus_button);
        mFakeRemoveButton = itemView.findViewById(R.id.id__product_card__bottom_button__minus_button_fake_button);
        mFakeAddButton = itemView.findViewById(R.id.id__product_card__bottom_button__plus_button_fake_button);


        mCounter = itemView.findViewById(R.id.id__product_card__bottom_button__edit_text_counter);
        mProgressBar = itemView.findViewById(R.id.id__product_card__bottom_button__progress_bar);
        mProgressBarLight = itemView.findViewById(R.id.id_bottom_progress);
        mRemoveButton.setOnTouchListener(longClickTouchListener);
        mAddButton.setOnTouchListener(longClickTouchListener);

        replaceWithAnalogClickListener = replaceWithAnalogTouch;
        this.from = from;

        // When opened as a replacement from the basket evaluation, the action button replaces the
        // item instead of adding it.
        if (from == IProductCardPage.From.REPLACEMENT_FROM_BASKET_EVALUATION)
            mAddToBasketBtn.setOnClickListener(replaceWithAnalogClickListener);
        else mAddToBasketBtn.setOnClickListener(clickListenerForAddToBasket);

        mCounter.setOnTouchListener(touchListener);
        mCounter.setOnKeyListener(onKeyListener);
        mCounter.setOnFocusChangeListener(onFocusChangeListener);
        // Runs last because updateUI reads the views, fragmentType and mProductCard assigned
        // above.
        setState();
    }

    public ProductCardBottomButtonViewHolder(View itemView,
                                             ProductCardPresenter.FragmentTypes fragmentType,
                                             ProductCard mProductCard,
                                             View.OnTouchListener longClickTouchListener,
                                             View.OnClickListener clickListenerForAddToBasket,
                                             View.OnKeyListener onKeyListener,
                                             View.OnTouchListener touchListener,
                                             View.OnFocusChangeListener onFocusChangeListener,
                                             View.OnClickListener toEvalTouchListener,
                                             View toEval,
                                             View.OnClickListener replaceWithAnalogTouch,
                                             IProductCardPage.From from) {

        // All view lookup and listener wiring happens in the delegated constructor; this overload
        // only adds the optional evaluation view.
        this(itemView, fragmentType, mProductCard, longClickTouchListener, clickListenerForAddToBasket,
                onKeyListener, touchListener, onFocusChangeListener, replaceWithAnalogTouch, from);

        replaceWithAnalogClickListener = replaceWithAnalogTouch;
        this.from = from;

        this.toEval = toEval;
        // toEval may be null, in which case no evaluation click handler is attached.
        if (toEval != null)
            this.toEval.setOnClickListener(toEvalTouchListener);

        OEMItem bufOEMItem = mProductCard.getData();
        if (!isValidProduct()) {
            if (!(bufOEMItem == null) && bufOEMItem.getProduct() != null) {
                bufOEMItem.getProduct().getPrice();
            }
        }
    }

    /**
     * Rewires the action button after the card data changes and also replaces any click listener
     * set in the constructor.
     */
    public void updateAddButton(View.OnClickListener listener, View.OnClickListener toEvalListener) {
        OEMItem oemItem = mProductCard.getData();
        BasketItemProduct basketItemProduct = null;
        // A null basket snapshot is treated as the item not being in the basket.
        if (StateUtil.basketPreparedContent != null) {
            basketItemProduct = StateUtil.basketPreparedContent.findCartItemForPriceItem(oemItem);
        }
//если товара нет и мы не знаем цены
        if (!isValidProduct() && oemItem != null
                && (oemItem.getProduct() == null || oemItem.getProduct().getPrice() <= 0)) {
            itemView.setVisibility(View.VISIBLE);
            mAddToBasketBtn.setText("Смотреть цены");
            mAddToBasketBtn.setOnClickListener(toEvalListener);
        } else {//обычный товар
            // Regular items hide the evaluation view, but leave its space in the layout.
            if (toEval != null)
                toEval.setVisibility(View.INVISIBLE);
            mAddToBasketBtn.setText("Добавить в корзину");
            mAddToBasketBtn.setOnClickListener(listener);
        }

        if (basketItemProduct == null && !mButtonsWidened) {
            // Items not yet in the basket get plus and minus widened once by 35 dp, but never narrower
            // than the fake buttons. At density 2, a width of 40 becomes 110 unless the fake
            // button is wider.
            int minWidthAddButton = Math.max(mAddButton.getLayoutParams().width + (int) (StateUtil.density * 35.0), mFakeAddButton.getLayoutParams().width);
            int minWidthRemoveButton = Math.max(mRemoveButton.getLayoutParams().width + (int) (StateUtil.density * 35.0), mFakeRemoveButton.getLayoutParams().width);
            mAddButton.getLayoutParams().width = minWidthAddButton;
            mRemoveButton.getLayoutParams().width = minWidthRemoveButton;
            mButtonsWidened = true;
        }
    }

    public void setLoading(boolean state) {

        // Drops any pending post first, so rapid true/false calls leave only the last state
        // queued.
        handler.removeCallbacksAndMessages(null);
        handler.post(() -> {
            if (state) {
                // isShown also requires visible ancestors; when the button is hidden, the editor
                // is assumed active and the other progress bar is used.
                if (mAddToBasketBtn.isShown()) {
                    mProgressBarLight.setVisibility(View.VISIBLE);
                    // The button text is cleared so the light spinner draws over an empty button.
                    setAddToBasketBtnTextVisible(false);
                } else {
                    mProgressBar.setVisibility(View.VISIBLE);
                }
            } else {
                // Both bars are hidden because the caller does not say which one was shown.
                mProgressBar.setVisibility(View.INVISIBLE);
                mProgressBarLight.setVisibility(View.INVISIBLE);
            }
        });
    }

    public void setProductCard(ProductCard mProductCard) {
        this.mProductCard = mProductCard;
    }

    public View getView() {
        return itemView;
    }

    public void setAddToBasketBtnTextVisible(boolean state) {
        // A replacement opened from the basket evaluation always shows its own fixed label,
        // whatever the string resource holds.
        if (state) {
            if (from == IProductCardPage.From.REPLACEMENT_FROM_BASKET_EVALUATION)
                mAddToBasketBtn.setText("Заменить на этот товар");
            else mAddToBasketBtn.setText(mAddToBasketBtnStringRes);
        } else mAddToBasketBtn.setText("");
    }

    public void updateUI() {

        // Only two fragment types change the button; all others keep the default add-to-basket
        // text and listener.
        switch (fragmentType) {
            case FROM_HISTORY:
                mAddToBasketBtnStringRes = R.string.string__product_card_page_fragment__return_to_basket;
                break;
            case GET_REPLACEMENT_TO_BASKET:
                mAddToBasketBtnStringRes = R.string.s_to_basket_replace;
                // On the replacement screen the button replaces the item, overriding the add
                // listener set in the constructor.
                mAddToBasketBtn.setOnClickListener(replaceWithAnalogClickListener);
                break;
        }
        //В зависимости от состояния ui тут ставим состояние для кнопки по умолчанию меняем контент на кнопке
        setAddToBasketBtnTextVisible(true);

        OEMItem oemItem = mProductCard.getData();
        BasketItemProduct basketItemProduct = null;

        if (StateUtil.basketPreparedContent != null) {
            basketItemProduct = StateUtil.basketPreparedContent.findCartItemForPriceItem(oemItem);
        }

        // The button stays as it is unless the item is in the basket with a positive price.
        // History screens always keep the button.
        if (basketItemProduct == null || oemItem.getProduct().getPrice() <= 0 || fragmentType == ProductCardPresenter.FragmentTypes.FROM_HISTORY) {
            return;
        }

        // INVISIBLE keeps the button's space, so the editor can take its place without shifting
        // the layout.
        mAddToBasketBtn.setVisibility(View.INVISIBLE);
        mQuantityEditingLayout.setVisibility(View.VISIBLE);
        mCounter.setText(context.getString(R.string.string__pcs, basketItemProduct.getOemItem().getItems()));
        // The hidden cursor marks the counter as not being edited; setCounterState relies on it.
        mCounter.setCursorVisible(false);
        int minAmount = oemItem.getProduct().getMinOrderAmount();
        // At or above the cap that StateUtil derives from the minimum order amount, plus is greyed
        // out and disabled. Below the cap it stays active.
        mAddButton.setBackgroundColor(context.getResources().getColor(basketItemProduct.getOemItem().getItems() >= StateUtil.getAdjustedMaxAmount(minAmount) ? R.color.color__button_icon_6 : R.color.c_back_09));
        mAddButton.setEnabled(basketItemProduct.getOemItem().getItems() >= StateUtil.getAdjustedMaxAmount(minAmount) ? false : true);

        //если товар б/у и уже в корзине
        if ((oemItem.getProduct().isUsed()) && basketItemProduct != null) {
            setAddButtonEnabled(false);
        }
    }

    private void setState() {
        updateUI();

        // Tablets drop the snackbar-dependent behavior so the bar does not move with snackbars.
        if (StateUtil.isTablet) {
            removeSnackbarBehavior();
        }

        itemView.setVisibility(View.VISIBLE);
    }

    /**
     * True only while the quantity editor is actually on screen, which includes its ancestors
     * being visible.
     */
    public boolean isInBasketState() {
        return mQuantityEditingLayout != null && mQuantityEditingLayout.isShown();
    }

    /**
     * Parses the counter text after removing the "шт" suffix and spaces, so "12 шт" gives 12.
     * Unparsable text falls back to 1. The result is raised to the minimum order amount, so a
     * minimum of 5 turns 1 into 5.
     */
    public int getCounterText() {
        Integer counterAmount;
        String counterText = mCounter.getText().toString()
                .replaceAll("шт", "")
                .replaceAll(" ", "");
        try {
            counterAmount = Integer.valueOf(counterText);
        } catch (NumberFormatException e) {
            Log.e(getClass().getSimpleName(), "failed to parse string " + counterText + " to Integer");
            counterAmount = 1;
        }

        int minAmount = mProductCard.getData().getProduct().getMinOrderAmount();
        return counterAmount >= minAmount ? counterAmount : minAmount;
    }

    /**
     * Switches the counter to its unfocused pcs display with the focus listener detached during
     * the change, then reattaches the listener given to the constructor.
     */
    public void clearFocusWithNoAction() {
        mCounter.setOnFocusChangeListener(null);
        setCounterState(false);
        mCounter.setOnFocusChangeListener(onFocusChangeListener);
    }

    public ProductCard getProductCard() {
        return mProductCard;
    }

    /**
     * Enabled state and colour change together: icon_4 when enabled, icon_6 when disabled. Missing
     * views or context make this a no-op.
     */
    public void setAddButtonEnabled(boolean enabled) {
        if (mAddButton == null || context == null) {
            return;
        }
        mAddButton.setBackgroundColor(context.getResources().getColor(enabled ? R.color.color__button_icon_4 : R.color.color__button_icon_6));
        mAddButton.setEnabled(enabled);
    }

    /**
     * Normalises a requested quantity, stores it in the card's OEMItem and shows it in the
     * counter. Negative values and a missing card, counter or context are ignored.
     */
    public void setQty(int qty) {
        Log.i("ProductCardPageFragment", "setQty: " + qty);
        if (this.mProductCard == null || mCounter == null || context == null || qty < 0) {
            return;
        }

        int minAmount = mProductCard.getData().getProduct().getMinOrderAmount();
        // Used items are capped only by available stock. Reaching it disables plus, and no minimum
        // or multiple rounding applies.
        if (mProductCard.getData().getProduct().isUsed()) {
            if (qty >= mProductCard.getData().getProduct().getAvailableAmount()) {
                qty = mProductCard.getData().getProduct().getAvailableAmount();
                setAddButtonEnabled(false);
            }
        } else {
            // For new items, plus is re-enabled below the cap. At or above the cap plus is
            // disabled and qty is clamped to the cap.
            if (qty < StateUtil.getAdjustedMaxAmount(minAmount)) {
                if (!mAddButton.isEnabled()) {
                    setAddButtonEnabled(true);
                }
            } else {
                setAddButtonEnabled(false);
                qty = qty > StateUtil.getAdjustedMaxAmount(minAmount) ? StateUtil.getAdjustedMaxAmount(minAmount) : qty;
            }
            // Rounds down to a multiple of the minimum. With a minimum of 4, 10 becomes 8, 3
            // becomes 4 and 0 stays 0.
            qty = getAdjustedAmount(qty, minAmount);
        }

        mProductCard.getData().setItems(qty);

        String text = context.getString(R.string.string__pcs, qty);
        mCounter.setText(text);
    }

    //value - введенное в строке количество, minAmount - минимально возможное количество
    //метод проверки введеной вручную закупки
    public int getAdjustedAmount(int value, int minAmount) {

        //Если кол-во <=0, то возвращаем 0
        if (value <= 0)
            return 0;
        //если введеная вручную закупка ниже минимальной, то покажем минимальную
        if (value < minAmount)
            return minAmount;
            //в любом другом случае количество должно быть кратно минимальной закупке
        else
            return value / minAmount * minAmount;
    }

    /**
     * In focus, the counter shows a bare number for editing; out of focus, it shows the pcs
     * string. Cursor visibility follows focus and marks which mode is active.
     */
    public void setCounterState(boolean isInFocus) {

        int itemsCount = mProductCard.getData().getItems();

        if (isInFocus) {
            // The bare number is written only on entering edit mode, so repeated focused calls do
            // not overwrite digits being typed.
            if (!mCounter.isCursorVisible()) {
                mCounter.setText(String.valueOf(itemsCount));
            }
        } else {
            mCounter.setText(context.getString(R.string.string__pcs, itemsCount));
        }

        mCounter.setCursorVisible(isInFocus);
    }

    /**
     * Requires itemView to sit directly in a CoordinatorLayout, otherwise the cast throws. The
     * removed behavior is kept in a field for setSnackbarBehavior.
     */
    public void removeSnackbarBehavior() {
        CoordinatorLayout.LayoutParams coordinatorLayoutParams = ((CoordinatorLayout.LayoutParams) itemView.getLayoutParams());
        CoordinatorLayout.Behavior behavior = coordinatorLayoutParams.getBehavior();
        if (behavior instanceof SnackbarDependentBehavior) {
            this.behavior = (SnackbarDependentBehavior) behavior;
            coordinatorLayoutParams.setBehavior(null);
        }
    }

    /**
     * Restores the stored behavior only on phones, only if no behavior is set now and only if one
     * was removed earlier.
     */
    public void setSnackbarBehavior() {
        if (!StateUtil.isTablet) {
            CoordinatorLayout.LayoutParams coordinatorLayoutParams = ((CoordinatorLayout.LayoutParams) itemView.getLayoutParams());
            if (coordinatorLayoutParams.getBehavior() == null) {
                if (behavior != null) {
                    coordinatorLayoutParams.setBehavior(behavior);
                }
            }
        }
    }

    /**
     * Valid means the catalog item has an offer id and a price list id, and the OEMItem has a
     * model code and a brand. Any exception while reading them, such as a missing product, yields
     * false.
     */
    public boolean isValidProduct() {
        boolean isValid = false;
        try {
            OEMItem oemItem = mProductCard.getData();
            CatalogItem catalogItem = oemItem.getProduct().getCatalogItem();
            isValid = ((catalogItem.mOfferId != null) && (catalogItem.mPriceListId != null) && (oemItem.getModelCode() != null) && (oemItem.getProduct().getBrand() != null));
        } catch (Exception e) {
        }
        return isValid;
    }

    public void clearFocus() {
        if (mCounter != null) {
            mCounter.clearFocus();
        }
    }

    public void setCursorVisible(boolean isInFocus) {
        if (mCounter != null)
            mCounter.setCursorVisible(isInFocus);
    }

    public boolean hasFocus() {
        return mCounter != null && mCounter.hasFocus();
    }

    public boolean isCursorVisible() {
        return mCounter != null && mCounter.isCursorVisible();
    }

    /**
     * HIDE_NOT_ALWAYS leaves the keyboard open if the user opened it explicitly. A missing counter
     * or input service makes this a no-op.
     */
    public void hideKeyboard() {
        if (mCounter != null) {
            InputMethodManager imm =
                    (InputMethodManager) mCounter
                            .getContext()
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(mCounter.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }
}
