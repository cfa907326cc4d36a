/*
 * Feeds the order-confirmation list in a RecyclerView, where each ItemOrderConfirmation entry
 * carries a type that picks both its row view holder and its data class. getItemViewType encodes
 * that type as an int, onCreateViewHolder decodes it to build the matching holder with the
 * listeners it needs, and onBindViewHolder casts the entry to that type's class and binds it. The
 * adapter also serves as the TextWatcher for the comment row, keeping the latest comment text for
 * getComment. It also serves as the ImageItemAdapter given to its image download listener.
 */
package dratalia.ru.auto3n.modules.app.models.adapters;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.controllers.interfaces.ImageItem;
import dratalia.ru.auto3n.modules.app.controllers.interfaces.ImageItemAdapter;
import dratalia.ru.auto3n.modules.app.controllers.listeners.ImageDownloadClickListener;
import dratalia.ru.auto3n.modules.app.controllers.listeners.ImageDownloadWarningManager;
import dratalia.ru.auto3n.modules.app.controllers.listeners.LTextWatcher;
import dratalia.ru.auto3n.modules.app.controllers.pages.viewholders.SimpleTextItemViewHolder;
import dratalia.ru.auto3n.modules.app.controllers.pages.viewholders.order_confirmation.BasketItemViewHolder;
import dratalia.ru.auto3n.modules.app.controllers.pages.viewholders.order_confirmation.BonusesUnavailableViewHolder;
import dratalia.ru.auto3n.modules.app.controllers.pages.viewholders.order_confirmation.BonusesViewHolder;
import dratalia.ru.auto3n.modules.app.controllers.pages.viewholders.order_confirmation.CommentViewHolder;
import dratalia.ru.auto3n.modules.app.controllers.pages.viewholders.order_confirmation.OrderSummaryViewHolder;
import dratalia.ru.auto3n.modules.app.controllers.pages.viewholders.order_confirmation.SubheadViewHolder;
import dratalia.ru.auto3n.modules.app.controllers.pages.viewholders.order_confirmation.UserInfoViewHolder;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.order_confirmation.ItemOCBasketItem;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.order_confirmation.ItemOCBonusesInfo;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.order_confirmation.ItemOCOrderSummary;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.order_confirmation.ItemOCUserInfo;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.order_confirmation.ItemOrderConfirmation;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.shipping_methods.ItemSMInfo;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.shipping_methods.ItemSMSubhead;

public class OrderConfirmationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements ImageItemAdapter, TextWatcher {


    private static String LOG_TAG= "OrderC";
    private ImageDownloadClickListener imageDownloadClickListener;


    /**
     * These three bonus listeners reach view holders only when the holders are created, so their
     * setters must be called before the bonus rows are first built. Holders created earlier keep
     * the values they received.
     */
    private LTextWatcher bonusesInputFieldTextWatcher;
    private CompoundButton.OnCheckedChangeListener onBonusesCheckedChangeListener;
    private View.OnClickListener showLoyaltyPolicyDocClickListener;

    private View.OnClickListener deleteClickListener;
    private View.OnClickListener backToBasketClickListener;
    private View.OnClickListener shippingMethodClickListener;
    private View.OnClickListener replaceWithAnalogClickListener;
    private View.OnClickListener usedInfoOnClickListener;

    /**
     * Held by reference, not copied: changes the caller makes to this list show up in the rows
     * after the matching RecyclerView notify call.
     */
    private ArrayList<ItemOrderConfirmation> mDataset;

    /**
     * Latest text of the comment field, filled in by afterTextChanged. It stays null until the
     * field is first edited.
     */
    private String comment;

    public OrderConfirmationAdapter(ArrayList<ItemOrderConfirmation> dataset,
                                    View.OnClickListener shippingMethodClickListener,
                                    View.OnClickListener backToBasketClickListener,
                                    View.OnClickListener deleteClickListener,
                                    View.OnClickListener replaceWithAnalogClickListener,
                                    ImageDownloadWarningManager imageDownloadWarningManager,
                                    View.OnClickListener usedInfoOnClickListener
                                    ) {
        mDataset = dataset;
        this.shippingMethodClickListener = shippingMethodClickListener;
        this.backToBasketClickListener = backToBasketClickListener;
        this.deleteClickListener = deleteClickListener;
        this.replaceWithAnalogClickListener = replaceWithAnalogClickListener;
        // Receives this adapter, which implements ImageItemAdapter through getImageItem.
        imageDownloadClickListener = new ImageDownloadClickListener(this, imageDownloadWarningManager);
        this.usedInfoOnClickListener  =usedInfoOnClickListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is the value getItemViewType produced with toInt, so byInt must map it back to
        // the same type.
        ItemOrderConfirmation.ItemOrderConfirmationType vt =
                ItemOrderConfirmation.ItemOrderConfirmationType.byInt(viewType);
        switch (vt){
            case USER_INFO:
                return UserInfoViewHolder.newInstance(parent);
            case SUBHEAD:
                return SubheadViewHolder.newInstance(parent);
            case SHIPPING_METHOD:
                // Shipping method rows reuse the view holder class from
                // ShippingMethodCourierSelectionPageAdapter, inflated with the selected-item
                // layout.
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.view__sm_shipping_method_selected_item, parent, false);
                return new ShippingMethodCourierSelectionPageAdapter.ShippingMethodVH(v);
            case BASKET_ITEM:
                return BasketItemViewHolder.newInstance(parent, deleteClickListener, usedInfoOnClickListener);
            case COMMENT:
                // Passing this adapter as the TextWatcher routes the comment field's edits into
                // afterTextChanged.
                return CommentViewHolder.newInstance(parent, this);
            case ORDER_SUMMARY:
                return OrderSummaryViewHolder.newInstance(parent);
            case BONUSES_INFO:
                return BonusesViewHolder.newInstance(parent, bonusesInputFieldTextWatcher, onBonusesCheckedChangeListener);
            case BONUSES_UNAVAILABLE:
                return BonusesUnavailableViewHolder.newInstance(parent, showLoyaltyPolicyDocClickListener);
        }
        // Reached for any decoded type that no case above handles, giving a plain text row.
        return SimpleTextItemViewHolder.newInstance(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ItemOrderConfirmation item = mDataset.get(position);
        // Each cast below relies on entries of a given type being instances of the matching class;
        // for example, a SUBHEAD entry must be an ItemSMSubhead. A mismatch throws
        // ClassCastException.
        switch (item.getItemOrderConfirmationType()){
            case USER_INFO:
                ((UserInfoViewHolder) holder).bind((ItemOCUserInfo) item);
                break;
            case SUBHEAD:
                ((SubheadViewHolder) holder).bind(((ItemSMSubhead)item).getTitle());
                break;
            case SHIPPING_METHOD:
                ((ShippingMethodCourierSelectionPageAdapter.ShippingMethodVH) holder).bind((ItemSMInfo) item, shippingMethodClickListener);
                break;
            case BASKET_ITEM:
                ((BasketItemViewHolder) holder).bind((ItemOCBasketItem) item, imageDownloadClickListener, backToBasketClickListener, replaceWithAnalogClickListener);
                break;
            case ORDER_SUMMARY:
                ((OrderSummaryViewHolder) holder).bind((ItemOCOrderSummary) item);
                break;
            case BONUSES_INFO:
                ((BonusesViewHolder) holder).bind((ItemOCBonusesInfo) item);
                break;
            // COMMENT and BONUSES_UNAVAILABLE rows end up here and get no per-position data. They
            // work only with what they received in onCreateViewHolder.
            default:
                break;
        }
    }

    @Override
    public int getItemCount() {
        return mDataset.size();
    }

    @Override
    public int getItemViewType(int position){
        ItemOrderConfirmation.ItemOrderConfirmationType type = mDataset.get(position).getItemOrderConfirmationType();
        return type.toInt();
    }

    public String getComment() {
        return comment;
    }

    public void setBonusesInputFieldTextWatcher(LTextWatcher bonusesInputFieldTextWatcher) {
        this.bonusesInputFieldTextWatcher = bonusesInputFieldTextWatcher;
    }

    public void setOnBonusesCheckedChangeListener(CompoundButton.OnCheckedChangeListener onBonusesCheckedChangeListener) {
        this.onBonusesCheckedChangeListener = onBonusesCheckedChangeListener;
    }

    public void setShowLoyaltyPolicyDocClickListener(View.OnClickListener showLoyaltyPolicyDocClickListener) {
        this.showLoyaltyPolicyDocClickListener = showLoyaltyPolicyDocClickListener;
    }

    @Override
    public ImageItem getImageItem(int pos) {
        ItemOrderConfirmation item = mDataset.get(pos);
        if(item instanceof ImageItem){
            return (ImageItem) item;
        }
        return null;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs after each edit, so comment holds the field's full current text rather than only
        // the change.
        comment = s.toString();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }



}
