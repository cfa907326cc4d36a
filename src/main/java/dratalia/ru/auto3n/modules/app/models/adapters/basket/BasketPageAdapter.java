/*
 * Feeds the basket and basket-history pages' RecyclerView from a list of BasketItem rows. The rows
 * are an optional service-office block, then an optional header, then product cards. setData
 * rebuilds the rows from products, carries selection and preliminary state over from the previous
 * list, and asks the fragment callback to update its UI. Row types decide which holder is inflated
 * and how it is bound. User actions from the holders and the swipe helper come back through the
 * interface methods, which change quantities, send items to the server basket through the
 * fragment, move dismissed items into the shared history in StateUtil, and open other pages.
 * addToBasket and setNewQuantity act only on an item marked synchronized, and setData sets that
 * flag when it finds the item in the previous list.
 */
package dratalia.ru.auto3n.modules.app.models.adapters.basket;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import dratalia.ru.auto3n.Auto3NApplication;
import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.controllers.helpers.ItemTouchHelperAdapterBasket;
import dratalia.ru.auto3n.modules.app.controllers.interfaces.ImageItem;
import dratalia.ru.auto3n.modules.app.controllers.interfaces.ImageItemAdapter;
import dratalia.ru.auto3n.modules.app.controllers.managers.UsersManager;
import dratalia.ru.auto3n.modules.app.controllers.pages.BasketPageFragment;
import dratalia.ru.auto3n.modules.app.controllers.pages.viewholders.ServiceOfficeSelectionViewHolder;
import dratalia.ru.auto3n.modules.app.controllers.pages.viewholders.SimpleTextItemViewHolder;
import dratalia.ru.auto3n.modules.app.controllers.callbacks.BasketCallback;
import dratalia.ru.auto3n.modules.app.enums.PageContentState;
import dratalia.ru.auto3n.modules.app.models.adapters.basket.diff.BasketDiffUtilCallback;
import dratalia.ru.auto3n.modules.app.models.data.dto.OEMItem;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.basket_page.BasketItem;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.basket_page.BasketItemBonusesSummary;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.basket_page.BasketItemHeader;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.basket_page.BasketItemOfficeSelection;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.basket_page.BasketItemProduct;
import dratalia.ru.auto3n.modules.app.models.data.pojo.Delivery;
import dratalia.ru.auto3n.modules.app.models.data.pojo.Relevance;
import dratalia.ru.auto3n.modules.app.utils.ParserUtil;
import dratalia.ru.auto3n.modules.app.utils.PickupOnlyDialogUtils;
import dratalia.ru.auto3n.modules.app.utils.StateNetworkUtil;
import dratalia.ru.auto3n.modules.app.utils.StateUtil;
import dratalia.ru.auto3n.modules.app.utils.a3nanalytics.AnalyticsManager;
import dratalia.ru.auto3n.modules.app.utils.TextUtils;
import dratalia.ru.auto3n.modules.app.utils.UIModificationUtil;
import dratalia.ru.auto3n.modules.app.views.BonusesTextView;
import dratalia.ru.auto3n.modules.app.views.LRVContainerTwoBottomBars;

public class BasketPageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements
        ItemTouchHelperAdapterBasket, ImageItemAdapter, BasketItemClickListener {
    private static final String LOG_TAG = "BasketPageAdapter";
    private static final long DELAY = 1000;
    private static final int MODIFIER_INCREMENT = -1;
    private static final int MODIFIER_DECREMENT = 1;
    private static final int STOCK_BUTTONS_ANIM_DURATION = 150;
    /**
     * Read once from the callback in the constructor. It decides whether the office block is
     * added, which header layout is inflated, and how dismissal and replacement behave.
     */
    private final FragmentTypes type;
    public boolean isAnimationOn = false;
    public int visiblePositionsOnScreenCount = 0;
    private List<BasketItem> mDataSet;
    private BasketCallback fragment;
    private View.OnClickListener officeSelectionClickListener;
    private View.OnClickListener phoneClickListener;
    private View.OnClickListener onReturnToBasketClickListener;
    private CompoundButton.OnCheckedChangeListener onCheckAllButtonCheckedChangedListener;
    private CompoundButton.OnCheckedChangeListener onCheckedChangedListener;
    private PickupOnlyDialogUtils.PickupOnlyDialogListener pickupOnlyDialogListener;
    /**
     * Null until the first setData. Afterwards it refers to the data list, which switches setData
     * from a plain full refresh to also dispatching a DiffUtil result.
     */
    private List<BasketItem> cachedSynchronizedItemsList = null;
    /**
     * -1 means no row. It is reset by setData and cleared by onItemDismiss when the dismissed row
     * matches.
     */
    private int stockSelectedPosition;
    /**
     * Whole-number bonus total set by setTotalBonuses. The basket header shows it as "+N" only
     * when it is above zero.
     */
    private int totalBonuses;
    private int positionToChange;
    private int stockChangePos;
    private int buttonHeight;
    private boolean isButtonVisible;
    private boolean checkAllChecked;
    private boolean checkAllDisabled;
    private LRVContainerTwoBottomBars recyclerView;
    public boolean isInCheckBoxMode;
    private int positionsAnimated;
    /**
     * Last values passed to updatePreliminary while an office block existed. setData copies them
     * into each newly built office block, so they survive a rebuild of the list.
     */
    private Integer prelimDays;
    private Integer prelimPrice;

    /**
     * type and fragment must be assigned before setData runs, because setData reads both. mDataSet
     * is still null here, so the first setData creates the list and carries no earlier selection
     * state over.
     */
    public BasketPageAdapter(List<BasketItemProduct> mDataSet, BasketCallback fragment, CompoundButton.OnCheckedChangeListener onCheckedChangedListener,
                             PickupOnlyDialogUtils.PickupOnlyDialogListener listener) {
        this.cachedSynchronizedItemsList = null;
        this.isAnimationOn = false;
        this.stockSelectedPosition = -1;
        this.positionToChange = -1;
        this.stockChangePos = -1;
        this.isButtonVisible = false;
        this.checkAllChecked = false;
        this.checkAllDisabled = false;
        this.isInCheckBoxMode = false;
        this.positionsAnimated = 0;
        this.visiblePositionsOnScreenCount = 0;
        this.prelimDays = null;
        this.prelimPrice = null;
        this.type = fragment.getFragmentType();
        this.fragment = fragment;
        this.onCheckedChangedListener = onCheckedChangedListener;
        this.pickupOnlyDialogListener = listener;
        this.setData(mDataSet);
    }

    /**
     * The recycler view is kept only when it is an LRVContainerTwoBottomBars; otherwise the field
     * stays null. setCheckAllButtonChecked checks for that, and the basket branch of onItemDismiss
     * uses the field to show the bottom bar.
     */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        if (recyclerView instanceof LRVContainerTwoBottomBars) {
            this.recyclerView = (LRVContainerTwoBottomBars) recyclerView;
        }
    }

    /**
     * Runs the full setData path with no products. The office block and header can still be added
     * while all product rows go.
     */
    public void clearBasket() {
        this.setData(new ArrayList<>());
    }

    /**
     * Rebuilds the rows as an optional office block, then an optional header, then products.
     * Non-expired products come first and expired ones last, each group keeping its input order.
     */
    public void setData(List<BasketItemProduct> inputList) {
        final ArrayList<BasketItemProduct> freeList = new ArrayList<>();
        final ArrayList<BasketItemProduct> expiredList = new ArrayList<>();

        for (BasketItemProduct item : inputList) {
            if (item.getOemItem().getProduct().isExpired()) {
                expiredList.add(item);
            } else {
                freeList.add(item);
            }
        }

        this.stockSelectedPosition = -1;
        this.positionToChange = -1;
        this.stockChangePos = -1;
        // The old rows are copied before clearing, so per-item state can be carried over below.
        List<BasketItem> oldDataSet = null;
        if (this.mDataSet != null) {
            oldDataSet = new ArrayList<>(this.mDataSet);
            this.mDataSet.clear();
        } else {
            this.mDataSet = new ArrayList<>();
        }


        final UsersManager.User user = UsersManager.getInstance().getFocusedUser();
        // The office selection block is added only on the basket page for a user with no token. It
        // gets the preliminary values last stored by updatePreliminary.
        if (this.type == FragmentTypes.BASKET && user.getUserToken() == null) {
            final BasketItemOfficeSelection basketItemOfficeSelection = new BasketItemOfficeSelection(user.getSuggestedServiceOffice());
            basketItemOfficeSelection.setPreliminary(this.prelimDays, this.prelimPrice);
            this.mDataSet.add(basketItemOfficeSelection);
        }

        // Заголовок показывается, если нет доступа только на чтение (в истории всегда)
        if (!user.isReadOnly() || type == FragmentTypes.HISTORY) {
            this.mDataSet.add(new BasketItemHeader());
        }

        final ArrayList<BasketItemProduct> newList = new ArrayList<>(freeList);
        newList.addAll(expiredList);
        for (BasketItemProduct item : newList) {
            // A product that equals one from the previous list inherits its selection and
            // preliminary value. It is also marked synchronized, which lets addToBasket and
            // setNewQuantity act on it again.
            if (oldDataSet != null && oldDataSet.contains(item)) {
                int index = oldDataSet.indexOf(item);
                if (index > -1 && index < oldDataSet.size()) {
                    item.setSelected(((BasketItemProduct) oldDataSet.get(index)).isSelected());
                    item.setPreliminary(((BasketItemProduct) oldDataSet.get(index)).getPreliminary());
                    item.setSynchronized(true);
                }
            }
            this.mDataSet.add(item);
        }

        // The fragment updates its UI from the new rows before the adapter notifies the recycler
        // view.
        this.fragment.updateUI(this);

        // On the first call there is nothing to diff against, so only a full refresh and a scroll
        // happen. Later calls also compute a DiffUtil result, with move detection, between the
        // cached list and the new rows, and dispatch it after the full refresh and scroll.
        if (this.cachedSynchronizedItemsList != null) {
            final BasketDiffUtilCallback diffUtilCallback = new BasketDiffUtilCallback(this.cachedSynchronizedItemsList, this.mDataSet);
            final DiffUtil.DiffResult result = DiffUtil.calculateDiff(diffUtilCallback, true);
            this.cachedSynchronizedItemsList = this.mDataSet;

            notifyDataSetChanged();
            this.fragment.scrollUIIfNeeded();
            result.dispatchUpdatesTo(this);
        } else {
            this.cachedSynchronizedItemsList = this.mDataSet;

            notifyDataSetChanged();
            this.fragment.scrollUIIfNeeded();
        }
    }

    /**
     * Only the first office selection block is updated and refreshed. The values are stored for
     * later rebuilds only when such a block exists, so with no block (signed-in user or history
     * page) the call changes nothing.
     */
    public void updatePreliminary(Integer prelimDays, Integer prelimPrice) {
        for (int i = 0; i < getDataSet().size(); i++) {
            final BasketItem basketItem = getDataSet().get(i);
            if (basketItem instanceof BasketItemOfficeSelection) {
                ((BasketItemOfficeSelection) basketItem).setPreliminary(prelimDays, prelimPrice);
                this.prelimDays = prelimDays;
                this.prelimPrice = prelimPrice;
                this.notifyItemChanged(i);
                break;
            }
        }
    }

    /**
     * The check-all listener is read on every header bind, but the office and phone listeners are
     * handed to the office holder only when it is created. They must be set before that row is
     * first shown.
     */
    public void setBasketPageListeners(CompoundButton.OnCheckedChangeListener onCheckAllButtonCheckedChangedListener, View.OnClickListener officeSelectionClickListener, View.OnClickListener phoneClickListener) {
        this.onCheckAllButtonCheckedChangedListener = onCheckAllButtonCheckedChangedListener;
        this.officeSelectionClickListener = officeSelectionClickListener;
        this.phoneClickListener = phoneClickListener;
    }

    public void setHistoryPageListeners(View.OnClickListener onReturnToBasketClickListener) {
        this.onReturnToBasketClickListener = onReturnToBasketClickListener;
    }

    /**
     * Removes the header only when it is the very first row. When an office block sits at index 0,
     * the header stays.
     */
    public void setReadOnlyState() {
        if (mDataSet != null && !mDataSet.isEmpty()) {
            BasketItem item = mDataSet.get(0);
            if (item instanceof BasketItemHeader) {
                mDataSet.remove(0);
                this.notifyItemRemoved(0);
            }
        }
    }

    /**
     * The flags are stored for later binds and also pushed straight into the first header's holder
     * if it is laid out, without a change notification. If the header is off screen, the stored
     * flags apply when it is next bound.
     */
    public void setCheckAllButtonChecked(boolean checkAllChecked, boolean isDisabled) {
        this.checkAllChecked = checkAllChecked;
        this.checkAllDisabled = isDisabled;

        if (recyclerView != null && mDataSet != null) {
            for (int i = 0; i < mDataSet.size(); i++) {
                BasketItem basketItem = mDataSet.get(i);
                if (basketItem instanceof BasketItemHeader) {
                    RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(i);
                    if (holder instanceof BasketHeaderViewHolder) {
                        BasketHeaderViewHolder viewHolder = (BasketHeaderViewHolder) holder;
                        viewHolder.bind(checkAllChecked, checkAllDisabled);
                    }
                    return;
                }
            }
        }
    }

    /**
     * Picks one of three plural string resources by the decimal ending of count. An ending in 1
     * but not 11 uses count_1 (21). An ending in 2, 3 or 4 but not 12, 13 or 14 uses count_2 (22,
     * 3). All other counts use count_3 (5, 11, 12). Zero returns a fixed text for basket or
     * history and an empty string for other types.
     */
    public static String getCountMessage(int count, FragmentTypes fragmentType) {
        String message;
        String countStr = String.valueOf(count);
        if (count == 0) {
            switch (fragmentType) {
                case BASKET:
                    message = "в корзине нет товаров";
                    break;
                case HISTORY:
                    message = "в истории нет товаров";
                    break;
                default:
                    message = "";
                    break;
            }
        } else if (countStr.endsWith("1") && !countStr.endsWith("11")) {
            message = Auto3NApplication.getContext().getString(R.string.string__basket_page_fragment_items_count_1, count);
        } else if ((!countStr.endsWith("2") || countStr.endsWith("12")) && (!countStr.endsWith("3") || countStr.endsWith("13")) && (!countStr.endsWith("4") || countStr.endsWith("14"))) {
            message = Auto3NApplication.getContext().getString(R.string.string__basket_page_fragment_items_count_3, count);
        } else {
            message = Auto3NApplication.getContext().getString(R.string.string__basket_page_fragment_items_count_2, count);
        }
        return message;
    }

    /**
     * Uses the hours string when hours are positive, else the minutes string. For example, 0 hours
     * and 30 minutes shows minutes.
     */
    private String getFormattedRelevanceText(Relevance relevance) {
        return relevance.getHours() > 0 ? this.fragment.getString(R.string.string__basket_page_adapter_relevance, relevance.getHours()) : this.fragment.getString(R.string.string__basket_page_adapter_relevance_minutes, relevance.getMinutes());
    }

    /**
     * Inflates a layout by row type. A header row on a fragment type other than basket or history
     * yields a null holder, and unknown types fall back to a simple text row.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int itemType) {
        RecyclerView.ViewHolder holder;
        switch (BasketItem.BasketItemType.byInt(itemType)) {
            case PRODUCT:
                View card = LayoutInflater.from(parent.getContext()).inflate(R.layout.view__basket_page_fragment__card_item_new, parent, false);
                holder = new NewBasketProductViewHolder(card, this);
                return holder;
            case HEADER:
                switch (type) {
                    case BASKET:
                        View header = LayoutInflater.from(parent.getContext()).inflate(R.layout.view__basket_page_fragment__check_all, parent, false);
                        holder = new BasketHeaderViewHolder(header);
                        break;
                    case HISTORY:
                        View historyHeader = LayoutInflater.from(parent.getContext()).inflate(R.layout.view__basket_history_page_fragment__card_header, parent, false);
                        holder = new BasketHistoryHeaderViewHolder(historyHeader);
                        break;
                    default:
                        holder = null;
                        break;
                }
                return holder;
            case OFFICE_SELECTION_BLOCK:
                View header2 = LayoutInflater.from(parent.getContext()).inflate(R.layout.view__header_service_office, parent, false);
                holder = new ServiceOfficeSelectionViewHolder(header2, officeSelectionClickListener, phoneClickListener);
                return holder;
            case BONUSES_SUMMARY:
                View bonusesSummary = LayoutInflater.from(parent.getContext()).inflate(R.layout.view__basket_page_fragment__bonuses_summary, parent, false);
                holder = new BonusesSummaryViewHolder(bonusesSummary);
                return holder;
            default:
                View simpleText = LayoutInflater.from(parent.getContext()).inflate(R.layout.view__simple_text_item, parent, false);
                holder = new SimpleTextItemViewHolder(simpleText);
                return holder;
        }
    }

    /**
     * Binds only product, basket header, office block and bonus summary rows. A history header and
     * simple text rows keep what their layout shows.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BasketItem item = this.mDataSet.get(position);
        NewBasketProductViewHolder saveViewHolder;
        BasketItemProduct basketItemProduct;
        NewBasketProductViewHolder.BasketItemDeliveryMode deliveryMode;

        switch (item.getBasketType()) {
            case PRODUCT:
                saveViewHolder = (NewBasketProductViewHolder) holder;
                basketItemProduct = (BasketItemProduct) item;
                // Any user with a token gets AUTHORIZED. A guest gets IsAUTO3N only when the item
                // has a max delivery and a preliminary value and the office is an Auto3N office.
                // Otherwise a preliminary value of 0 or more gives PRELIMINARY, and a null
                // preliminary gives NONE.
                deliveryMode = UsersManager.getInstance().getFocusedUser().getUserToken() != null ? NewBasketProductViewHolder.BasketItemDeliveryMode.AUTHORIZED : (UsersManager.getInstance().getFocusedUser().getUserToken() == null && basketItemProduct.getMaxDelivery() != null && UsersManager.getInstance().isAuto3NOffice() && basketItemProduct.getPreliminary() != null ? NewBasketProductViewHolder.BasketItemDeliveryMode.IsAUTO3N : (basketItemProduct.getPreliminary() != null && basketItemProduct.getPreliminary() >= 0L ? NewBasketProductViewHolder.BasketItemDeliveryMode.PRELIMINARY : NewBasketProductViewHolder.BasketItemDeliveryMode.NONE));
                saveViewHolder.bind(basketItemProduct, this.onCheckedChangedListener, deliveryMode, this, this.type, this.onReturnToBasketClickListener, position);
                break;
            case HEADER:
                // The header is bound only on the basket page, where it restores the check-all
                // state and the bonus total. The history header has nothing to bind.
                switch (this.fragment.getFragmentType()) {
                    case BASKET:
                        BasketHeaderViewHolder headerViewHolder = (BasketHeaderViewHolder) holder;
                        headerViewHolder.bind(this.checkAllChecked, this.checkAllDisabled);
                        if (totalBonuses > 0) {
                            headerViewHolder.bonusesTitle.setVisibility(View.VISIBLE);
                            headerViewHolder.bonusesTV.setVisibility(View.VISIBLE);
                            headerViewHolder.bonusesTV.setText("+" + totalBonuses);
                        } else {
                            headerViewHolder.bonusesTV.setVisibility(View.INVISIBLE);
                            headerViewHolder.bonusesTitle.setVisibility(View.INVISIBLE);
                        }
                }
                break;
            case OFFICE_SELECTION_BLOCK:
                ServiceOfficeSelectionViewHolder saveViewHolder2 = (ServiceOfficeSelectionViewHolder) holder;
                BasketItemOfficeSelection basketOffice = (BasketItemOfficeSelection) item;
                // Bound with the focused user's office information and a zero date. The
                // preliminary line is cleared with nulls when the block has no preliminary values.
                saveViewHolder2.bind(new Date(0L), UsersManager.getInstance().getFocusedUser().getNewOfficeInformation(), true);

                if (basketOffice.hasPreliminary()) {
                    saveViewHolder2.bindPreliminary(basketOffice.getPreliminaryDays(), basketOffice.getPreliminaryPrice());
                } else {
                    saveViewHolder2.bindPreliminary(null, null);
                }

                break;
            case BONUSES_SUMMARY:
                BonusesSummaryViewHolder holder2 = (BonusesSummaryViewHolder) holder;
                BasketItemBonusesSummary itemSummary = (BasketItemBonusesSummary) item;
                holder2.bonusesTV.setBonusesText(itemSummary.getTotal(), true);
                break;
        }
    }

    /**
     * The total is truncated toward zero, so 12.9 shows as +12. Only a header found before the
     * first product row is refreshed, because the scan stops at the first product.
     */
    public void setTotalBonuses(double total) {
        totalBonuses = (int) total;
        for (int i = 0; i < mDataSet.size(); i++) {
            BasketItem basketItem = mDataSet.get(i);
            if (basketItem instanceof BasketItemHeader) {
                notifyItemChanged(i);
                break;
            } else if (basketItem instanceof BasketItemProduct) {
                break;
            }
        }
    }


    /**
     * Negative days give a fixed text telling the user to check the delivery time with a manager.
     * Day 0 and day 1 use the lower-cased today and tomorrow strings with the time rounded by
     * calcTime. More days use the delivery date string.
     */
    private String getFormattedDeliveryString(Delivery delivery) {
        int daysToDelivery = delivery.getDays();
        String result;
        if (daysToDelivery < 0) {
            result = "Срок поставки уточняйте у менеджера";
        } else {
            String time = this.calcTime(delivery.getRDate());
            switch (daysToDelivery) {
                case 0:
                    result = this.fragment.getContext().getString(R.string.string__view__product_list_page_fragment__product_item__delivery_today, time).toLowerCase();
                    break;
                case 1:
                    result = this.fragment.getContext().getString(R.string.string__view__product_list_page_fragment__product_item__delivery_tomorrow, time).toLowerCase();
                    break;
                default:
                    String date = delivery.getDate();
                    result = this.fragment.getContext().getString(R.string.string__evaluation_adapter__delivery_format_string, date);
            }
        }

        return result;
    }

    /**
     * Rounds the minutes of an "HH:mm" time up to the next multiple of five: 09:03 gives 09:05,
     * 09:00 stays 09:00, and 14:58 reaches 60 minutes and rolls over to 15:00. It relies on the
     * first two characters being the hour and the last two the minutes.
     */
    private String calcTime(long unixTime) {
        final String formatted = ParserUtil.parseDate(unixTime, "HH:mm");
        String[] timeSplit = new String[]{formatted.substring(0, formatted.length() - 2), formatted.substring(formatted.length() - 2)};
        // Integer division does the rounding. For 58, (58 + 4) / 5 = 12, and 12 * 5 = 60. For 3, 7
        // / 5 = 1, which gives 5.
        String minutes = String.valueOf((Integer.parseInt(timeSplit[1]) + 4) / 5 * 5);
        String hours;
        if (minutes.equals("60")) {
            int hour = Integer.parseInt(timeSplit[0].substring(0, 2)) + 1;
            hours = (hour < 10 ? "0" : "") + hour + ":";
            minutes = "00";
        } else {
            hours = timeSplit[0];
        }

        // Single-digit results such as 5 or 0 are padded to two characters.
        if (minutes.length() != 2) {
            minutes = "0" + minutes;
        }

        return hours + minutes;
    }

    /**
     * Same branching as getFormattedDeliveryString. The time text comes from
     * TextUtils.getTimeString, given the delivery and its day count, instead of calcTime.
     */
    private String getFormattedDeliveryString2v(Delivery delivery) {
        int daysToDelivery = delivery.getDays();
        String result;
        if (daysToDelivery < 0) {
            result = "Срок поставки уточняйте у менеджера";
        } else {
            String time = TextUtils.getTimeString(delivery, daysToDelivery);
            switch (daysToDelivery) {
                case 0:
                    result = this.fragment.getContext().getString(R.string.string__view__product_list_page_fragment__product_item__delivery_today, time).toLowerCase();
                    break;
                case 1:
                    result = this.fragment.getContext().getString(R.string.string__view__product_list_page_fragment__product_item__delivery_tomorrow, time).toLowerCase();
                    break;
                default:
                    result = this.fragment.getContext().getString(R.string.string__evaluation_adapter__delivery_format_string, delivery.getDate());
            }
        }

        return result;
    }

    /**
     * Runs the hide animation with a 1 ms duration, so both buttons jump to hidden at once. It
     * then clears the pending position and the counter's selected state.
     */
    private void hideNoAnimation(ImageButton getToBasketButton, ImageButton putToFavoritesButton, TextView counter) {
        AnimatorSet anim = this.getAnimatorSet(getToBasketButton, putToFavoritesButton, true);
        anim.setDuration(1L);
        anim.start();

        this.positionToChange = -1;
        counter.setSelected(false);
    }

    /**
     * Hiding moves the button back to translationY 0 and fades it to alpha 0 with deceleration.
     * Showing moves it by modifier times (buttonHeight plus the card button margin) and fades it
     * in with an overshoot of tension 2. Both run for 150 ms.
     */
    private ObjectAnimator getObjectAnimator(ImageButton button, int modifier, boolean hideOrShow) {
        float endAlpha = hideOrShow ? 0.0F : 1.0F;
        ObjectAnimator anim = ObjectAnimator.ofPropertyValuesHolder(button, PropertyValuesHolder.ofFloat("translationY", (hideOrShow ? 0 : modifier) * (this.buttonHeight + this.fragment.getContext().getResources().getDimension(R.dimen.dimen__basket_page_fragment__card_item__button_margin))), PropertyValuesHolder.ofFloat("alpha", endAlpha));
        anim.setDuration(150L);
        if (hideOrShow) {
            anim.setInterpolator(new DecelerateInterpolator());
        } else {
            anim.setInterpolator(new OvershootInterpolator(2.0F));
        }

        return anim;
    }

    /**
     * The basket button uses modifier -1 (up) and the favorites button +1 (down), and the two play
     * together. isButtonVisible is set when the set is built, not when it finishes.
     */
    private AnimatorSet getAnimatorSet(ImageButton Get2BasketButton, ImageButton putToFavoritesButton, boolean hideOrShow) {
        ObjectAnimator anim1 = this.getObjectAnimator(Get2BasketButton, -1, hideOrShow);
        ObjectAnimator anim2 = this.getObjectAnimator(putToFavoritesButton, 1, hideOrShow);
        AnimatorSet anim = new AnimatorSet();
        anim.play(anim1).with(anim2);
        this.isButtonVisible = !hideOrShow;

        return anim;
    }

    @Override
    public int getItemCount() {
        // Counts every row, including the office block and header, not only products.
        return this.mDataSet.size();
    }

    @Override
    public int getItemViewType(int position) {
        return this.mDataSet.get(position).getBasketType().toInt();
    }

    @Override
    public FragmentTypes getType() {
        return type;
    }

    /**
     * Acts only on a valid product position. Any other position is just refreshed, so a swiped
     * non-product row is redrawn in place.
     */
    @Override
    public void onItemDismiss(int position) {
        Log.i(LOG_TAG, "onItemDismiss, position: " + position);

        if (position >= 0 && position < this.mDataSet.size() && this.mDataSet.get(position) instanceof BasketItemProduct) {
            fragment.setSupportsChangeAnimations(true);

            BasketItemProduct item = (BasketItemProduct) this.mDataSet.get(position);
            OEMItem oemItem = item.getOemItem();
            switch (this.type) {
                case BASKET:
                    // Removal runs in this order: ask the fragment to remove the item on the
                    // server, then copy it to history. Next it is dropped from the shared prepared
                    // basket content and its in-basket flag is cleared. The row is removed last.
                    fragment.removeProductsFromServerBasket(item);
                    this.addToHistory(item);

                    StateUtil.basketPreparedContent.removeItem(oemItem);
                    oemItem.getProduct().setInBasketState(false);
                    this.mDataSet.remove(position);
                    this.notifyDataSetChanged();
                    // Emptiness is judged by the shared prepared content, not by the adapter rows,
                    // which may still hold the header or office block.
                    if (StateUtil.basketPreparedContent.getList().isEmpty()) {
                        this.fragment.setPageState(PageContentState.EMPTY);
                    } else {
                        // When the last row is visible after the removal, the bottom bar is shown
                        // again and its hiding state is reset.
                        if (this.fragment.findLastVisibleItemPosition() >= this.mDataSet.size() - 1) {
                            this.recyclerView.showBottomBar();
                            this.recyclerView.resetHidingState();
                        }
                    }

                    this.fragment.showHistoryButton();
                    break;
                case HISTORY:
                    this.removeFromHistory(item);
                    this.mDataSet.remove(position);
                    this.notifyDataSetChanged();
                    break;
            }
            fragment.updateUI(this);

            // Stops the stock selection from pointing at the removed row. Positions after it are
            // not shifted.
            if (position == stockSelectedPosition) {
                stockSelectedPosition = -1;
            }

        } else {
            this.notifyItemChanged(position);
        }
    }

    @Override
    public void onItemDismiss(int position, String label) {
        AnalyticsManager.defaultManager.trackUIEvent("remove_from_cart", label);
        onItemDismiss(position);
    }

    /**
     * This page has no availability check of its own, so the item goes to the replacement search,
     * as the swipe does.
     */
    @Override
    public void onItemCheckAvailability(int position) {
        onItemReplace(position);
    }

    /**
     * The PRODUCT case falls through to default and returns its OEM item. Any other row returns
     * null.
     */
    private OEMItem getItem(int position) {
        BasketItem basketItem = this.mDataSet.get(position);
        OEMItem item = null;
        switch (basketItem.getBasketType()) {
            case PRODUCT:
                item = ((BasketItemProduct) basketItem).getOemItem();
            default:
                return item;
        }
    }

    /**
     * Only the basket page opens the evaluation page for a replacement. On history the call does
     * nothing.
     */
    @Override
    public void onItemReplace(int position) {
        if (this.type == FragmentTypes.BASKET) {
            fragment.setSupportsChangeAnimations(true);

            OEMItem item = this.getItem(position);
            this.fragment.goToEvaluationPF(item);
        }
    }

    /**
     * When the last history entry goes, the fragment leaves the page and shows the cleared-history
     * toast.
     */
    private void removeFromHistory(BasketItemProduct basketItemProduct) {
        if (StateUtil.basketHistory.contains(basketItemProduct)) {
            StateUtil.basketHistory.remove(basketItemProduct);
        }

        if (StateUtil.basketHistory.isEmpty()) {
            this.fragment.getOnePageBack();
            UIModificationUtil.showConfirmationToast(this.fragment.getContext().getString(R.string.string__basket_history_page_fragment__clear_history_toast_message), this.fragment.getContext());
        }
    }

    /**
     * Each item is added once, judged by equals, with selection and preliminary reset first.
     * History is capped at 100 by removing from the front: at 103 entries the first three are
     * dropped.
     */
    private void addToHistory(BasketItemProduct basketItemProduct) {
        if (!StateUtil.basketHistory.contains(basketItemProduct)) {
            basketItemProduct.setSelected(false);
            basketItemProduct.setPreliminary(null);
            StateUtil.basketHistory.add(basketItemProduct);
        }

        if (StateUtil.basketHistory.size() > 100) {
            int itemsToDelete = StateUtil.basketHistory.size() - 100;

            for (int i = 0; i < itemsToDelete; ++i) {
                StateUtil.basketHistory.remove(0);
            }
        }
    }

    /**
     * Rebinds the first office block, if there is one, so it shows the focused user's current
     * office information.
     */
    public void onOfficeDataUpdated() {
        int position = -1;
        for (int i = 0; i < mDataSet.size(); i++) {
            BasketItem item = mDataSet.get(i);
            if (item instanceof BasketItemOfficeSelection) {
                position = i;
                break;
            }
        }
        if (position != -1) {
            notifyItemChanged(position);
        }
    }

    /**
     * Holder for the basket check-all header, with the bonus title and value that onBindViewHolder
     * shows or hides.
     */
    public class BasketHeaderViewHolder extends RecyclerView.ViewHolder {
        CheckBox checkAllbutton;
        TextView bonusesTV;
        TextView bonusesTitle;

        BasketHeaderViewHolder(View headerView) {
            super(headerView);
            bonusesTitle = headerView.findViewById(R.id.id__basket_page_fragment__check_all__bonuses_title);
            bonusesTV = headerView.findViewById(R.id.id__basket_page_fragment__check_all__bonuses);
            checkAllbutton = headerView.findViewById(R.id.id__basket_page_fragment__check_all__checkbox);
        }

        /**
         * The listener is detached before setChecked, so the programmatic change does not reach
         * the check-all listener, and is then reattached. Disabling only makes the box
         * non-clickable.
         */
        public void bind(Boolean checkAllChecked, Boolean isDisabled) {
            checkAllbutton.setOnCheckedChangeListener(null);
            checkAllbutton.setChecked(checkAllChecked);
            checkAllbutton.setClickable(!isDisabled);
            checkAllbutton.setOnCheckedChangeListener(onCheckAllButtonCheckedChangedListener);
        }
    }

    public class BasketHistoryHeaderViewHolder extends RecyclerView.ViewHolder {
        BasketHistoryHeaderViewHolder(View headerView) {
            super(headerView);
        }
    }

    /**
     * Only a synchronized item is sent. It is marked unsynchronized until setData matches it
     * again, so repeated calls in between send nothing. On the history page the quantity is reset
     * to 1 before sending, and the remembered old quantity goes along with the request.
     */
    public void addToBasket(BasketItemProduct item) {
        if (item.isSynchronized()) {
            if (!StateNetworkUtil.isOnline(this.fragment.getContext())) {
                UIModificationUtil.showConfirmationToast(this.fragment.getContext().getString(R.string.string__error_toasts__no_internet), this.fragment.getContext());
            } else {
                item.setSynchronized(false);
                OEMItem oemItem = item.getOemItem();
                switch (this.fragment.getFragmentType()) {
                    case HISTORY:
                        oemItem.setItems(1);
                }

                this.fragment.sendProductToServerBasket(oemItem, item.getOldQuantity());
            }
        }
    }

    /**
     * Requires the listener passed to the constructor to be a
     * BasketPageFragment.BasketCheckedChangeListener; any other type fails here with a
     * ClassCastException.
     */
    @Override
    public void checkBoxChecked(boolean isChecked, BasketItemProduct item) {
        ((BasketPageFragment.BasketCheckedChangeListener) this.onCheckedChangedListener).onCheckedChanged(item, isChecked);
    }

    /**
     * Acts only on a synchronized product row while online. It applies the new quantity, refreshes
     * the list, then sends the item through addToBasket or rolls the quantity back.
     */
    @Override
    public void setNewQuantity(int newQuantity, int position) {
        if (mDataSet.get(position) instanceof BasketItemProduct) {
            if (!StateNetworkUtil.isOnline(this.fragment.getContext())) {
                UIModificationUtil.showConfirmationToast(this.fragment.getContext().getString(R.string.string__error_toasts__no_internet), this.fragment.getContext());
            } else {
                final BasketItemProduct item = (BasketItemProduct) mDataSet.get(position);
                if (item.isSynchronized()) {
                    fragment.setSupportsChangeAnimations(false);
                    OEMItem oemItem = item.getOemItem();
                    final int oldQuantity = oemItem.getItems();
                    int minOrderQuantity = oemItem.getProduct().getMinOrderAmount();
                    int availableQuantity = oemItem.getProduct().getAvailableAmount();
                    // An available amount of 0 is treated as 1000 for the warning check below.
                    if (availableQuantity == 0) {
                        availableQuantity = 1000;
                    }

                    // The change is applied when it lowers the quantity, or when the current
                    // quantity is below StateUtil.getAdjustedMaxAmount of the minimum order
                    // amount. Otherwise nothing happens.
                    if (newQuantity < oldQuantity || oldQuantity < StateUtil.getAdjustedMaxAmount(minOrderQuantity)) {
                        // -1 means no original quantity is remembered, so only the first unsent
                        // change stores it.
                        if (item.getOldQuantity() == -1) {
                            item.setOldQuantity(oldQuantity);
                        }

                        // Warns only when this change crosses the available amount. With 5
                        // available, going from 5 to 6 warns, but going from 6 to 7 does not.
                        if (newQuantity > availableQuantity && oldQuantity <= availableQuantity) {
                            fragment.showWarning();
                        }

                        oemItem.setItems(newQuantity);
                        this.fragment.updateUI(this);

                        stockChangePos = position;
                        notifyDataSetChanged();


                        // Connectivity is checked again. If it is lost now, the quantity goes back
                        // to the remembered one and the -1 marker is restored.
                        if (StateNetworkUtil.isOnline(this.fragment.getContext())) {
                            addToBasket(item);
                        } else {
                            UIModificationUtil.showConfirmationToast(this.fragment.getContext().getString(R.string.string__error_toasts__no_internet), this.fragment.getContext());
                            item.getOemItem().setItems(item.getOldQuantity());
                            item.setOldQuantity(-1);
                        }

                        // The row refresh is posted to the UI thread through the fragment's
                        // activity.
                        fragment.getActivity().runOnUiThread(() -> notifyItemChanged(position));
                    }
                }
            }
        }
    }

    /**
     * Casts without checking, so it must be called only for product rows. The position is handed
     * on to the product card.
     */
    @Override
    public void onItemClicked(final int position) {
        final BasketItemProduct item = (BasketItemProduct) this.mDataSet.get(position);
        this.fragment.goToProductCard(item.getOemItem(), position);
    }

    /**
     * Clears the shared BasketPageFragment.isGoToBasketItem flag before showing the pickup-only
     * dialog for the given buy button.
     */
    @Override
    public void transportaionDisabledClicked(ImageButton buy) {
        BasketPageFragment.isGoToBasketItem = false;
        PickupOnlyDialogUtils.showTransportationDisabledDialog(this.fragment.getContext(), buy, this.pickupOnlyDialogListener);
    }

    /**
     * Clears the same shared flag before opening the used-item info page for this product.
     */
    @Override
    public void usedInfoBtnClicked(BasketItemProduct item) {
        BasketPageFragment.isGoToBasketItem = false;
        this.fragment.goToUsedInfo(item.getOemItem());
    }

    /**
     * Collects the OEM items of selected, non-expired product rows in list order. Header and
     * office rows are skipped.
     */
    public List<OEMItem> getProductsChosen() {
        List<OEMItem> itemsChosen = new ArrayList<>();
        for (int i = 0; i < this.mDataSet.size(); ++i) {
            if (this.mDataSet.get(i) instanceof BasketItemProduct) {
                BasketItemProduct product = (BasketItemProduct) this.mDataSet.get(i);
                if (product.isSelected() && !product.getOemItem().getProduct().isExpired()) {
                    itemsChosen.add(product.getOemItem());
                }
            }
        }

        return itemsChosen;
    }

    /**
     * Returns the live row list, so changing it directly bypasses the adapter's change
     * notifications.
     */
    public List<BasketItem> getDataSet() {
        return mDataSet;
    }

    /**
     * Counts product rows only; null or empty data gives 0.
     */
    public int getProductsCount() {
        int count = 0;
        if (this.mDataSet != null && !this.mDataSet.isEmpty()) {
            for (BasketItem item : this.mDataSet) {
                if (item.getBasketType().equals(BasketItem.BasketItemType.PRODUCT)) {
                    ++count;
                }
            }
        }

        return count;
    }

    /**
     * Rows that are not ImageItem give null.
     */
    @Override
    public ImageItem getImageItem(int position) {
        BasketItem item = this.mDataSet.get(position);
        return item instanceof ImageItem ? (ImageItem) item : null;
    }

    /**
     * Holder for the bonus summary row. onBindViewHolder writes the total through
     * BonusesTextView.setBonusesText.
     */
    public class BonusesSummaryViewHolder extends RecyclerView.ViewHolder {
        BonusesTextView bonusesTV;

        BonusesSummaryViewHolder(View view) {
            super(view);
            bonusesTV = view.findViewById(R.id.id__basket_page_fragment__bonuses_summary__value);
        }
    }
}
