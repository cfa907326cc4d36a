/*
 * Shows a product card as one scrolling list of mixed items: title, bonuses, reviews, price,
 * delivery description, attribute rows with a show-more toggle, basket actions and other offers.
 * setProductCard builds the list in a fixed order through setData. Each item's state enum doubles
 * as its view type, which onCreateViewHolder maps to a layout and holder and onBindViewHolder maps
 * back to binding logic. Later calls such as updateData, showDP/hideDP and the review and progress
 * setters change items in place and notify only the positions they touch. Binding and the
 * delivery-text helpers share the Context captured at holder creation, the fragment type and the
 * attribute start index, so setFragmentType has to be called before setProductCard.
 */
package dratalia.ru.auto3n.modules.app.models.adapters.product_card;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.BackgroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.controllers.managers.UsersManager;
import dratalia.ru.auto3n.modules.app.controllers.pages.product_card_page.ProductCardPresenter;
import dratalia.ru.auto3n.modules.app.controllers.pages.viewholders.EmptyRecyclerViewViewHolder;
import dratalia.ru.auto3n.modules.app.controllers.pages.viewholders.product_card.ProductCardBonusesItemVH;
import dratalia.ru.auto3n.modules.app.controllers.pages.viewholders.product_card.ProductCardPriceItemRedirectVH;
import dratalia.ru.auto3n.modules.app.controllers.pages.viewholders.product_card.ProductCardPricePlaceholderItemVH;
import dratalia.ru.auto3n.modules.app.controllers.pages.viewholders.product_card.ProductCardProductDescriptionVH;
import dratalia.ru.auto3n.modules.app.models.adapters.animators.ProductAttributesListAnimator;
import dratalia.ru.auto3n.modules.app.models.data.dto.OEMItem;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.product_card.ItemPCBonuses;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.product_card.ItemPCHeaderChangerDynamicParameter;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.product_card.ItemPCHeaderDescription;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.product_card.ItemPCHeaderDynamicParameter;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.product_card.ItemPCHeaderPreview;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.product_card.ItemPCHeaderPrice;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.product_card.ItemPCHeaderReview;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.product_card.ItemPCHeaderTitle;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.product_card.ItemPCHeaderToBasket;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.product_card.ItemPCInfo;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.product_card.ItemPCOnSchemeButton;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.product_card.ItemPCOtherVariants;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.product_card.ItemPCPricePlaceholder;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.product_card.ItemPCTitle;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.product_card.ItemProductCard;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.product_card.ProductCard;
import dratalia.ru.auto3n.modules.app.models.data.pojo.Delivery;
import dratalia.ru.auto3n.modules.app.models.data.pojo.ServiceOffice;
import dratalia.ru.auto3n.modules.app.models.data.pojo.Warehouse;
import dratalia.ru.auto3n.modules.app.utils.ParserUtil;
import dratalia.ru.auto3n.modules.app.utils.PickupOnlyDialogUtils;
import dratalia.ru.auto3n.modules.app.utils.TextUtils;

/**
 * mDataset is the only source of adapter positions. Each public method that adds, removes or edits
 * an item follows up with the matching notify call so the RecyclerView stays in step. Clicks are
 * passed to listeners supplied by the owning screen.
 */
public class ProductCardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static String LOG_TAG = "ProductCardPageFragment";

    /**
     * Also the fixed offset where showDP starts inserting and hideDP stops removing, and the cap
     * updateData applies when it fills in attributes.
     */
    static final int MAX_ATTRIBUTES_NUMBER = 2;  // сколько отображать атрибутов в изначальном списке

    /**
     * Card most recently passed to setProductCard. getApplicableWarehouses and setStateUnavailable
     * read it, and setStateUnavailable checks it for null so it can be called before any card
     * arrives.
     */
    private ProductCard mProductCard;

    /**
     * Backing list of everything on screen, in display order. setProductCard replaces the whole
     * list, and the other mutators edit it in place.
     */
    List<ItemProductCard> mDataset;

    /**
     * True while the attributes beyond the first MAX_ATTRIBUTES_NUMBER are inserted into mDataset.
     * setProductCard resets it, showDP and hideDP flip it, and the toggle row's label is chosen
     * from it at bind time.
     */
    boolean isAllDPShown = false;

    /**
     * Full attribute list of the current card, including rows not currently in mDataset. showDP
     * copies entries from index MAX_ATTRIBUTES_NUMBER onward into the list, and the toggle row
     * reads its size to decide whether to collapse.
     */
    List<ItemPCHeaderDynamicParameter> attributes;

    // индекс элемента, после которого идут атрибуты
    int mAttributesStartIndex = -1;

    /**
     * Handed to every to-basket holder as the tag of its used-info view, so the shared click
     * listener can read it from the clicked view.
     */
    private OEMItem oemItem;
    private View.OnClickListener onCallToShopClickListener;
    private View.OnClickListener replaceWithAnalogClickListener;
    private View.OnClickListener onAnalogIsInCorrectClickListener;
    private View.OnClickListener onSchemeBtnClickListener;
    private View.OnClickListener onGoToCommentsClickListener;
    private View.OnClickListener onClickListener;
    /**
     * These two are set through setters, not the constructor. Price holders read them when
     * created, so a holder created before a setter runs keeps the earlier value.
     */
    private View.OnClickListener onLoyaltyPolicyClicked;
    private View.OnClickListener onSelfOrderClicked;
    /**
     * Chooses which basket buttons appear and whether other offers and the scheme button are
     * added. The to-basket binding switches on it, and a switch on a null enum throws
     * NullPointerException.
     */
    private ProductCardPresenter.FragmentTypes fragmentType;
    /**
     * Combined with the evaluation fragment type and a signed-in user to decide whether the
     * "analog is incorrect" button shows.
     */
    private boolean isNotOriginalBrand;

    private String officeFullName = null;
    /**
     * Taken from the parent in onCreateViewHolder. Binding and the delivery-text helpers use it
     * for strings, colors and dialogs, so it stays null until the first holder is created.
     */
    private Context context;

    /**
     * Passed on to the pickup-only dialog that the description card opens.
     */
    private PickupOnlyDialogUtils.PickupOnlyDialogListener pickupOnlyDialogListener;

    /**
     * Stores the listeners and the brand flag. The list starts empty, so getItemCount is 0 until
     * setProductCard runs. The comments listener serves both the reviews card title and the basket
     * card's reviews button. onClickListener is shared by the description, price and to-basket
     * holders.
     */
    public ProductCardAdapter(@NonNull View.OnClickListener onCallToShopClickListener,
                              @NonNull View.OnClickListener replaceWithAnalogClickListener,
                              @NonNull View.OnClickListener onAnalogIsInCorrectClickListener,
                              @NonNull View.OnClickListener onSchemeBtnClickListener,
                              @NonNull View.OnClickListener comments,
                              @NonNull View.OnClickListener onClickListener,
                              @NonNull PickupOnlyDialogUtils.PickupOnlyDialogListener pickupOnlyDialogListener,
                              boolean isNotOriginalBrand,
                              OEMItem oemItem) {
        this.mDataset = new ArrayList<>();
        this.onCallToShopClickListener = onCallToShopClickListener;
        this.replaceWithAnalogClickListener = replaceWithAnalogClickListener;
        this.onAnalogIsInCorrectClickListener = onAnalogIsInCorrectClickListener;
        this.onSchemeBtnClickListener = onSchemeBtnClickListener;
        this.pickupOnlyDialogListener = pickupOnlyDialogListener;
        this.isNotOriginalBrand = isNotOriginalBrand;
        this.onGoToCommentsClickListener = comments;
        this.onClickListener = onClickListener;
        this.oemItem = oemItem;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // A single listener object serves both as the item animator's argument and as the scroll
        // callback, so the two work with the same instance.
        ProductCardOnScrollListener listener = new ProductCardOnScrollListener(this);
        recyclerView.setItemAnimator(new ProductAttributesListAnimator(listener));
        recyclerView.addOnScrollListener(listener);
    }

    @Override
    public int getItemViewType(int position) {
        // The state's int form is the view type. onCreateViewHolder turns it back into the enum
        // with States.byInt, so the two conversions must stay inverse.
        return mDataset.get(position).getState().toInt();
    }

    @Override
    public int getItemCount() {
        return mDataset.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Captured on every holder creation so later binds and string formatting have a Context,
        // even though this method needs only the parent.
        context = parent.getContext();
        // Any state without a case here falls to the default plain-text holder. onBindViewHolder
        // has no case for such a state either, so the holder is left unbound.
        switch (ItemProductCard.States.byInt(viewType)) {
            case PRODUCT_DESCRIPTION_CARD_ITEM_STATE:
                return new ProductCardProductDescriptionVH(
                        LayoutInflater.from(parent.getContext()).inflate(
                                R.layout.view__product_card_page_fragment__title_card_item, parent, false));
            case DYNAMIC_PARAMETER_CARD_ITEM_STATE:
                return new ProductCardDynamicParameterVH(
                        LayoutInflater.from(parent.getContext()).inflate(
                                R.layout.view__product_card_page_fragment__dynamic_parameter_card_item, parent, false));
            case CHANGER_STATE_DYNAMIC_PARAMETER_CARD_STATE:
                return new ProductCardStateChangerDynamicParameterVH(
                        LayoutInflater.from(parent.getContext()).inflate(
                                R.layout.view__product_card_page_fragment__dynamic_list_changer_state_card_item, parent, false));
            case DESCRIPTION_CARD_ITEM_STATE:
                return new ProductCardDescriptionVH(
                        LayoutInflater.from(parent.getContext()).inflate(
                                R.layout.view__product_card_page_fragment__description_card_item, parent, false), onClickListener);
            case REVIEWS_CARD_ITEM_STATE:
                return new ProductCardReviewRedirectVH(
                        LayoutInflater.from(parent.getContext()).inflate(
                                R.layout.view__product_card_page_fragment__review_card_item, parent, false), onGoToCommentsClickListener);
            case PRICE_CARD_ITEM_STATE:
                // Created through the holder's factory. The loyalty and self-order listeners are
                // read from the fields at this moment.
                return ProductCardPriceItemRedirectVH.newInstance(
                        parent, onLoyaltyPolicyClicked, onSelfOrderClicked, onClickListener);
            case TO_BASKET_FUNCTIONAL_CARD_ITEM_STATE:
                View inflatedView = LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.view__product_card_page_fragment__other_scenario_card_item,
                        parent,
                        false
                );
                // The reviews listener goes to the reviews button, and onClickListener goes to the
                // used-info view together with oemItem as its tag.
                return new ProductCardToBasketVH(inflatedView, onGoToCommentsClickListener, onClickListener, oemItem);

            // Cheap and fast headers share one layout and holder class. Only the title text
            // differs, and onBindViewHolder sets it per state.
            case HEADER_CARD_CHEAP_ITEM_STATE:
            case HEADER_CARD_FAST_ITEM_STATE:
                return new ProductCardHeadersVH(
                        LayoutInflater.from(parent.getContext()).inflate(
                                R.layout.view__product_card_fragment__headers, parent, false));
            case INFO_CARD_ITEM_STATE:
                return new ProductCardInfoVH(
                        LayoutInflater.from(parent.getContext()).inflate(
                                R.layout.view__product_card_fragment__info_card, parent, false));
            case OTHER_VARIANTS_ITEM_STATE:
                return new ProductCardOtherVariantsVH(
                        LayoutInflater.from(parent.getContext()).inflate(
                                R.layout.view__product_card_fragment__other_variants_card, parent, false));
            case ON_SCHEME_BUTTON:
                return new ProductCardOnSchemeButtonVH(
                        LayoutInflater.from(parent.getContext()).inflate(
                                R.layout.view__product_card_fragment__on_scheme_button, parent, false), onSchemeBtnClickListener);
            case BONUSES_ITEM:
                return ProductCardBonusesItemVH.newInstance(parent);
            // Static layout with no bound data. onBindViewHolder only attaches the item's click
            // listener.
            case OTHER_VARIANTS_WITH_MIN_PRICE:
                return EmptyRecyclerViewViewHolder.fromLayout(parent, R.layout.view__product_card_page_fragment__other_offers_with_price);
            case PRICE_PLACE_HOLDER:
                return ProductCardPricePlaceholderItemVH.newInstance(parent);
            default:
                // Fallback for any unlisted state: a simple text layout inside a holder with no
                // binding.
                return new EmptyRecyclerViewViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view__simple_text_item,
                        parent, false));
        }
    }

    /**
     * Casts the holder and the item by the item's state. Each cast holds because
     * onCreateViewHolder chose the holder from the same state through getItemViewType. Where a
     * branch shows a view only under a condition, the other branch hides it explicitly, because a
     * recycled holder keeps the visibility left by its previous item.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        final ItemProductCard card = mDataset.get(position);
        switch (card.getState()) {
            case PRODUCT_DESCRIPTION_CARD_ITEM_STATE:
                ((ProductCardProductDescriptionVH) holder).bind((ItemPCHeaderTitle) card);
                break;

            case DYNAMIC_PARAMETER_CARD_ITEM_STATE:
                final ProductCardDynamicParameterVH c1 = (ProductCardDynamicParameterVH) holder;
                ItemPCHeaderDynamicParameter itemDP = (ItemPCHeaderDynamicParameter) card;
                // The description goes through TextUtils.tryStringTrailingZerosFloatingValue and
                // is then rendered as HTML below, so markup in it is interpreted, not shown as
                // text.
                String description = TextUtils.tryStringTrailingZerosFloatingValue(itemDP.getDescription());
                // The background span covers the whole title, from 0 to its length, giving the
                // label a colored highlight only behind the text.
                Spannable spannable = new SpannableString(itemDP.getTitle());
                spannable.setSpan(new BackgroundColorSpan(context.getResources().getColor(R.color.color__background_3)), 0,
                        itemDP.getTitle().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                );
                c1.mTitle.setText(spannable);
                c1.mDescription.setText(Html.fromHtml(description));
                break;

            case CHANGER_STATE_DYNAMIC_PARAMETER_CARD_STATE:
                final ProductCardStateChangerDynamicParameterVH c2 = (ProductCardStateChangerDynamicParameterVH) holder;
                ItemPCHeaderChangerDynamicParameter changerDynamicParameter = (ItemPCHeaderChangerDynamicParameter) card;

                // The label follows the flag at bind time. showDP and hideDP flip the flag before
                // notifying this row, so the rebind picks up the new label.
                if (isAllDPShown) {
                    c2.mTitle.setText(context.getString(R.string.string__view__product_list_page_fragment__product_item__hide));
                } else {
                    c2.mTitle.setText(context.getString(R.string.string__view__product_list_page_fragment__product_item__show_more));
                }
                // The flag is read when the click happens, not captured at bind, so a stale bind
                // still toggles in the right direction.
                c2.itemView.setOnClickListener(view -> {
                    if (isAllDPShown()) {
                        hideDP();
                    } else {
                        showDP();
                    }
                });
                // The literal 2 matches MAX_ATTRIBUTES_NUMBER. With 2 or fewer attributes all are
                // already listed, so the toggle row is collapsed to zero height instead of
                // removed, which keeps the index arithmetic in showDP, hideDP and updateData
                // fixed. With 5 attributes it wraps its content.
                if (attributes.size() <= 2) {
                    c2.itemView.getLayoutParams().height = 0;
                } else {
                    c2.itemView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                }
                break;

            case DESCRIPTION_CARD_ITEM_STATE:
                final ProductCardDescriptionVH c4 = (ProductCardDescriptionVH) holder;
                final ItemPCHeaderDescription itemDescription = (ItemPCHeaderDescription) card;

                int availableAmount = itemDescription.getInStock();

                // Stock amount text is built by TextUtils from the integer count and the Context.
                c4.mInStock.setText(TextUtils.getAvailableAmountString(availableAmount, context));

                // A minimum order line appears only when more than one unit is required. A minimum
                // of 0 or 1 hides it.
                if (itemDescription.getMinBuy() > 1) {
                    c4.mMinBuy.setVisibility(View.VISIBLE);
                    c4.mMinBuy.setText(context.getString(
                            R.string.string__product_card_page_fragment__min_order_amount,
                            itemDescription.getMinBuy()));
                } else {
                    c4.mMinBuy.setVisibility(View.GONE);
                }

                // The statistics block needs both a positive percentage and delivery statistic
                // info. For example 87 shows "Статистика поставки 87%" (delivery statistics 87%),
                // while 0 hides the text, button and block together.
                if (itemDescription.getStatistics() > 0 && itemDescription.hasDeliveryStatisticInfo()) {
                    c4.mStatistics.setVisibility(View.VISIBLE);
                    // Inside a shown statistics block, the info button appears only when returns
                    // are not allowed.
                    if (!itemDescription.hasReturnsAllowed()){
                        c4.deliveryStatisticBtn.setVisibility(View.VISIBLE);
                    } else{
                        c4.deliveryStatisticBtn.setVisibility(View.GONE);
                    }
                    c4.deliveryStatisticBlock.setVisibility(View.VISIBLE);
                    c4.mStatistics.setText("Статистика поставки "+itemDescription.getStatistics()+"%");
                } else{
                    c4.mStatistics.setVisibility(View.GONE);
                    c4.deliveryStatisticBtn.setVisibility(View.GONE);
                    c4.deliveryStatisticBlock.setVisibility(View.GONE);
                }

                if (itemDescription.hasAvia()){
                    c4.deliveryDateBtn.setVisibility(View.VISIBLE);
                } else{
                    c4.deliveryDateBtn.setVisibility(View.GONE);
                }

                // Pickup-only items replace the constructor's click listener on this button with
                // one that opens the transport-disabled dialog, anchored to the button.
                if (itemDescription.isPickupOnly()){
                    c4.disableDeliveryBtn.setVisibility(View.VISIBLE);
                    c4.disableDeliveryBtn.setOnClickListener(view ->
                            PickupOnlyDialogUtils.showTransportationDisabledDialog(context, c4.disableDeliveryBtn, pickupOnlyDialogListener)
                    );
                } else{
                    c4.disableDeliveryBtn.setVisibility(View.GONE);
                }

//                DELIVERY DATE
                if (itemDescription.getDeliveryDate().getDate() != null) {
                    String deliveryDateText;
                    if (itemDescription.hasPreliminary())
                        deliveryDateText = getFormattedDeliveryString(itemDescription, itemDescription.getPreliminary());
                    else
                        deliveryDateText = getFormattedDeliveryString(itemDescription);
                    if (deliveryDateText.isEmpty()){
                        c4.mDeliveryDate.setVisibility(View.GONE);
                    } else {
                        c4.mDeliveryDate.setText(deliveryDateText);
                        c4.mDeliveryDate.setVisibility(View.VISIBLE);
                    }
                } else{
                    c4.mDeliveryDate.setVisibility(View.GONE);
                }

                // Warehouse name and map button are hidden on every bind, so
                // getApplicableWarehouses output is never shown by this branch.
                c4.mWarehouseName.setVisibility(View.GONE);
                c4.mOnMapBtn.setVisibility(View.GONE);
                break;
            case REVIEWS_CARD_ITEM_STATE:
                final ProductCardReviewRedirectVH c5 = (ProductCardReviewRedirectVH) holder;
                ItemPCHeaderReview itemReviews = (ItemPCHeaderReview) card;

                // The score comes straight from the item and is updated by reviewAsLook,
                // reviewAsWrite and reviewAsHidden.
                c5.mRating.setRating(itemReviews.getScore());

//                TITLE, ЕСЛИ ОТЗЫВЫ ЗАКРЫТЫ, ТО СКОРРЕКТИРУЕМ СИТУАЦИЮ
                if (itemReviews.isHiddenReview()){
                    c5.title.setVisibility(View.GONE);
                } else{
                    c5.title.setVisibility(View.VISIBLE);
                }
                // Text choice: if a review can be written and 3 exist, it shows "3" plus the word
                // from TextUtils.getReviewsText. If a review can be written and none exist, it
                // shows "Написать отзыв" (write a review). If no review can be written, it shows
                // the count and word even when the count is 0.
                if (itemReviews.canWriteReview()) {
                    if (itemReviews.reviewsCount()>0) {
                        c5.title.setText(itemReviews.reviewsCount() + " " + TextUtils.getReviewsText(itemReviews.reviewsCount()));
                    }
                    else {
                        c5.title.setText("Написать отзыв");
                    }
                }
                else {
                    c5.title.setText(itemReviews.reviewsCount() + " " + TextUtils.getReviewsText(itemReviews.reviewsCount()));
                }

                break;
            case PRICE_CARD_ITEM_STATE:
                ((ProductCardPriceItemRedirectVH) holder).bind((ItemPCHeaderPrice) card);
                break;
            case TO_BASKET_FUNCTIONAL_CARD_ITEM_STATE:
                final ProductCardToBasketVH c7 = (ProductCardToBasketVH) holder;
                final ItemPCHeaderToBasket itemHeaderToBasket = (ItemPCHeaderToBasket) card;


                // Reset first so a recycled holder does not keep the button. Only the evaluation
                // case below can show it again.
                c7.mAnalogIsInCorrectButton.setVisibility(View.GONE);
                // INVISIBLE, not GONE, so the progress bar keeps its space and the card does not
                // shift when loading toggles.
                c7.progressBar.setVisibility(itemHeaderToBasket.isLoading() ? View.VISIBLE : View.INVISIBLE);
                c7.usedInfo.setVisibility(itemHeaderToBasket.isUsed() ? View.VISIBLE : View.GONE);

                // Every listed case hides the replace button. FROM_EVALUATION has no break, so
                // after its analog check it falls through into FROM_CABINET and hides the button
                // as well. Fragment types with no case leave the button as the layout or a
                // previous bind left it.
                switch (fragmentType) {
                    case FROM_EVALUATION:
                        // кнопка "аналог некорректен" — только для авторизованного пользователя и неоригинального бренда
                        UsersManager.User evaluationFocusedUser = UsersManager.getInstance().getFocusedUser();
                        if (evaluationFocusedUser != null && evaluationFocusedUser.getUserToken() != null && isNotOriginalBrand) {
                            c7.mAnalogIsInCorrectButton.setVisibility(View.VISIBLE);
                            c7.mAnalogIsInCorrectButton.setOnClickListener(onAnalogIsInCorrectClickListener);
                        }
                    case FROM_CABINET:
                    case FROM_PRODUCT_LIST:
                        c7.mReplace.setVisibility(View.GONE);
                        break;
                    case GET_REPLACEMENT_TO_BASKET:
                    case GET_REPLACEMENT_TO_ORDER:
                        c7.mReplace.setVisibility(View.GONE);
                        break;
                    case FROM_HISTORY:
                        c7.mReplace.setVisibility(View.GONE);
                        break;
                }
                // Follows the hidden flag that reviewAsHidden sets and reviewAsLook and
                // reviewAsWrite clear.
                if (itemHeaderToBasket.isHiddenReview()) {
                    c7.toComments.setVisibility(View.GONE);
                } else {
                    c7.toComments.setVisibility(View.VISIBLE);
                }
                // The count badge is INVISIBLE, not GONE, when there are no reviews, so the button
                // keeps its layout. Its text is the count as a plain number.
                if (itemHeaderToBasket.reviewsCount()>0) {
                    c7.toComments.findViewById(R.id.id_comments_count).setVisibility(View.VISIBLE);
                    ((TextView) c7.toComments.findViewById(R.id.id_comments_count)).setText(String.valueOf(itemHeaderToBasket.reviewsCount()));
                }
                else {
                    c7.toComments.findViewById(R.id.id_comments_count).setVisibility(View.INVISIBLE);
                }

                // The button reads "Написать отзыв" (write a review) only when writing is allowed
                // and there are no reviews. In every other case it reads "Отзывы" (reviews).
                if (itemHeaderToBasket.canWriteReview() && itemHeaderToBasket.reviewsCount() == 0) {
                    ((TextView) c7.toComments.findViewById(R.id.id_comments_name)).setText("Написать отзыв");
                }
                else {
                    ((TextView)c7.toComments.findViewById(R.id.id_comments_name)).setText ("Отзывы");
                }

                // The item is stored as the tag so the call-to-shop listener can get it from the
                // clicked view.
                c7.mCallToShop.setTag(itemHeaderToBasket);
                c7.mCallToShop.setOnClickListener(onCallToShopClickListener);
                // Call-to-shop appears only when the focused user has a token.
                UsersManager.User focusedUser = UsersManager.getInstance().getFocusedUser();
                if (focusedUser.getUserToken() == null) {
                    c7.mCallToShop.setVisibility(View.GONE);
                } else {
                    c7.mCallToShop.setVisibility(View.VISIBLE);
                }
                // The replace listener is attached even though each listed fragment type hides the
                // button.
                c7.mReplace.setOnClickListener(replaceWithAnalogClickListener);

                break;

            case HEADER_CARD_CHEAP_ITEM_STATE:
                ProductCardHeadersVH c8 = (ProductCardHeadersVH) holder;
                // Cheap and fast headers take their text from string resources, not from the title
                // stored in the ItemPCTitle.
                c8.mTitle.setText(context.getString(R.string.string__product_card_page_fragment__header_cheap));
                break;
            case HEADER_CARD_FAST_ITEM_STATE:
                ProductCardHeadersVH c9 = (ProductCardHeadersVH) holder;
                c9.mTitle.setText(context.getString(R.string.string__product_card_page_fragment__header_fast));
                break;
            case INFO_CARD_ITEM_STATE:
                ProductCardInfoVH c10 = (ProductCardInfoVH) holder;
                // Title is brand plus model code. Price is formatted through a currency string
                // resource. The delivery line is "на склад к" (to the warehouse by) followed by
                // the delivery date.
                c10.mTitle.setText(((ItemPCInfo) card).getOemItem().getProduct().mBrand + " " + ((ItemPCInfo) card).getOemItem().getModelCode());
                c10.mDescription.setText(((ItemPCInfo) card).getOemItem().getProduct().getDescription());
                c10.mPrice.setText(context.getString(R.string.string__price_currency_double, ((ItemPCInfo) card).getOemItem().getProduct().getPrice()));
                c10.mDeliveryDate.setText("на склад к " + ((ItemPCInfo) card).getOemItem().getProduct().getDelivery().getDate());
                // The OEM item is stored as the tag so the item's own click listener can read it
                // from the clicked view.
                c10.itemView.setTag(((ItemPCInfo) card).getOemItem());
                c10.itemView.setOnClickListener(((ItemPCInfo) card).getOnItemClickListener());
                break;
            case OTHER_VARIANTS_ITEM_STATE:
                ProductCardOtherVariantsVH c11 = (ProductCardOtherVariantsVH) holder;
                ItemPCOtherVariants otherVariants = (ItemPCOtherVariants) card;
                // The label and listener are set only for a visible item. A hidden one gets a
                // different background and is made non-clickable just below.
                if (otherVariants.isVisible()) {
                    c11.mDescription.setText(context.getString(R.string.string__product_card_page_fragment__header_show_all_proposals));
                    c11.mCard.setOnClickListener(otherVariants.getOnItemClickListener());
                }

                // Если не видно карточку, то она не кликабельная
                c11.mCard.setBackgroundColor(otherVariants.isVisible() ? context.getResources().getColor(R.color.color__background_3) : context.getResources().getColor(R.color.color__background_24));
                c11.mCard.setClickable(otherVariants.isVisible());

                // The description becomes INVISIBLE and keeps its space, while the extra margin
                // becomes GONE, so a hidden card is shorter by the margin only.
                c11.mDescription.setVisibility(otherVariants.isVisible() ? View.VISIBLE : View.INVISIBLE);
                c11.mBottomProgressBar.setVisibility(otherVariants.isProgressBarVisible() ? View.VISIBLE : View.INVISIBLE);
                c11.mAdditionalMargin.setVisibility(otherVariants.isVisible() ? View.VISIBLE : View.GONE);
                break;
            case BONUSES_ITEM:
                ((ProductCardBonusesItemVH) holder).bind((ItemPCBonuses) card);
                break;
            case OTHER_VARIANTS_WITH_MIN_PRICE:
                // The listener comes from the item, so each card instance decides what a tap on
                // the static layout does.
                holder.itemView.setOnClickListener(card.getOnItemClickListener());
                break;
            case PRICE_PLACE_HOLDER:
                ((ProductCardPricePlaceholderItemVH) holder).bind((ItemPCPricePlaceholder) card);
                break;

        }
    }

    /**
     * Maps the item's warehouse ids to warehouses of the current card and builds one display
     * string. The first found name goes into a string resource, and each later one is appended
     * after "; \n". For ids {3, 7} the result is the resource text with name 3, a line break, then
     * name 7. The order follows HashSet iteration. With null or empty ids both fields are null.
     */
    private ApplicableWarehouses getApplicableWarehouses(ItemPCHeaderDescription itemHeaderDescription) {
        final HashSet<Integer> warehousesIds = itemHeaderDescription.getWarehousesIds();
        String text = null;
        HashSet<Warehouse> warehouses = null;
        if (warehousesIds != null && !warehousesIds.isEmpty()) {
            warehouses = new HashSet<>();
            for (Integer warehousesId : warehousesIds) {
                Warehouse warehouseById = mProductCard.getWarehouseById(warehousesId);
                if (warehouseById != null) {
                    // A warehouse with id -1 still adds its name to the text but is left out of
                    // the returned set.
                    if (warehouseById.getId() != -1) {
                        warehouses.add(warehouseById);
                    }
                    if (text == null) {
                        text = context.getString(R.string.string__product_card_page_fragment__warehouse, warehouseById.getName());
                    } else {
                        text = text.concat("; \n").concat(warehouseById.getName());
                    }
                }
            }
        }
        return new ApplicableWarehouses(text, warehouses);
    }

    /**
     * Pairs the display text with the set of warehouses it was built from. Either field may be
     * null, as getApplicableWarehouses shows.
     */
    private class ApplicableWarehouses {

        final String textToDisplay;
        final HashSet<Warehouse> warehouses;

        ApplicableWarehouses(String textToDisplay, HashSet<Warehouse> warehouses) {
            this.textToDisplay = textToDisplay;
            this.warehouses = warehouses;
        }
    }

    /**
     * Formats date + delta (ms) as "HH:mm" with the minutes rounded up to a multiple of 5. For
     * example 14:03 gives 14:05, 14:55 stays, and 14:57 becomes 15:00. On rollover the next hour
     * is zero-padded and stays on the same day, so 08:57 gives "09:00" and 23:57 gives "24:00".
     */
    private String calcTime(long date, long delta){
        String time =  ParserUtil.parseDate(date + delta, "HH:mm");
        // The minutes are the last two characters of the "HH:mm" string.
        int min = Integer.parseInt(time.substring(time.length() - 2));
        // Integer division rounds up to the next multiple of 5: 01 through 05 give 5, 06 through
        // 10 give 10, and 00 stays 0.
        min = (min + 4) / 5 * 5;
        if (min!=60) {
            time = time.substring(0, time.length() - 2);
        }else {
            // Only when rounding reaches 60 is the hour parsed from the first two characters and
            // bumped. This relies on the HH:mm layout requested above.
            int hour = Integer.parseInt(time.substring(0, 2)) + 1;
            time = (hour < 10 ? "0" : "") + hour + ":";
            min=0;
        }
        String minute = String.valueOf(min);
        // Pads single-digit minutes, so 0 and 5 become "00" and "05".
        if (minute.length()!=2) {
            minute = "0" + minute;
        }
        time = time + minute;

        return time;
    }

    /**
     * Builds the delivery line when the item carries a preliminary offset in milliseconds. The
     * offset is turned into whole days and added to the delivery day count. The result picks a
     * today, tomorrow or dated string resource, depending on whether the user has a token and on
     * the office id. A null offset runs the same logic with no shift.
     */
    private String getFormattedDeliveryString(ItemPCHeaderDescription itemPCHeaderDescription, Long preliminary){
        final Delivery deliveryDate = itemPCHeaderDescription.getDeliveryDate();
        if (preliminary != null) {
            // Dividing by the milliseconds in a day and rounding gives whole days: 129600000 ms is
            // 1.5 days, which rounds to 2.
            Float time = preliminary / 86400000F;
            Integer preliminax = Math.round(time);
            int dDays = deliveryDate.getDays() + preliminax;
            // A negative day count gives the fixed message "Срок поставки уточняйте у менеджера"
            // (check the delivery time with a manager) instead of a date.
            if (dDays < 0){
                return "Срок поставки уточняйте у менеджера";
            } else {
                String time_;
                UsersManager.User user = UsersManager.getInstance().getFocusedUser();
                ServiceOffice focusedUserServiceOffice = UsersManager.getInstance().getFocusedUser().getServiceOffice();

                // Without a service office that has a delivery point, no branch returns here.
                // Control reaches the final return of an empty string, which the description bind
                // takes as the signal to hide the line.
                if (focusedUserServiceOffice != null && focusedUserServiceOffice.getDeliveryPoint() != null) {

                    // A clock time is computed only for same-day or next-day delivery, from the
                    // delivery timestamp plus the offset and rounded by calcTime. For later days
                    // it is null, and the dated strings below do not use it.
                    if (dDays<2){
                        time_ = calcTime(deliveryDate.getRDate(), preliminary);
                    } else{
                        time_ = null;
                    }
                    if (user.getUserToken() == null) {
                        // Offices 10002 and 10004 use the plain string resources, and all others
                        // use the _v2 variants.
                        if (focusedUserServiceOffice.getOfficeId() == 10002 || focusedUserServiceOffice.getOfficeId() == 10004) {
                            // The switch key adds getPreliminaryAsDays to the already shifted day
                            // count. A sum of 0 picks today, 1 picks tomorrow, and anything else
                            // picks the dated text formatted with the preliminary offset.
                            int deliv = (int) (dDays + itemPCHeaderDescription.getPreliminaryAsDays());
                            switch (deliv) {
                                case 0:
                                    return context.getString(R.string.string__product_card_page_fragment__delivery_today, time_);
                                case 1:
                                    return context.getString(R.string.string__product_card_page_fragment__delivery_tomorrow, time_);
                                default:
                                    return context.getString(R.string.string__product_card_page_fragment__delivery, deliveryDate.getMMMMDate(itemPCHeaderDescription.getPreliminary()));
                            }
                        } else {
                            int deliv = (int) (dDays + itemPCHeaderDescription.getPreliminaryAsDays());
                            switch (deliv) {
                                case 0:
                                    return context.getString(R.string.string__product_card_page_fragment__delivery_today_v2, time_);
                                case 1:
                                    return context.getString(R.string.string__product_card_page_fragment__delivery_tomorrow_v2, time_);
                                default:
                                    return context.getString(R.string.string__product_card_page_fragment__delivery_v2, deliveryDate.getMMMMDate(itemPCHeaderDescription.getPreliminary()));
                            }
                        }
                    } else { // user.getUserToken() != null
                        if (focusedUserServiceOffice.getOfficeId() == 10002 || focusedUserServiceOffice.getOfficeId() == 10004) {
                            int deliv = (int) (dDays + itemPCHeaderDescription.getPreliminaryAsDays());
                            switch (deliv) {
                                case 0:
                                    return context.getString(R.string.string__product_card_page_fragment__delivery_today, time_);
                                case 1:
                                    return context.getString(R.string.string__product_card_page_fragment__delivery_tomorrow, time_);
                                default:
                                    return context.getString(R.string.string__product_card_page_fragment__delivery, itemPCHeaderDescription.getDeliveryDate().getMMMMDate(itemPCHeaderDescription.getPreliminary()));
                            }
                        } else {
                            // For a signed-in user outside those two offices the key is dDays
                            // alone, and the dated text uses getMMMMDate() without the offset.
                            switch (dDays) {
                                case 0:
                                    return context.getString(R.string.string__product_card_page_fragment__delivery_today_v2, time_);
                                case 1:
                                    return context.getString(R.string.string__product_card_page_fragment__delivery_tomorrow_v2, time_);
                                default:
                                    return context.getString(R.string.string__product_card_page_fragment__delivery_v2, deliveryDate.getMMMMDate());
                            }
                        }
                    }
                }
            }
        }else{
            // No offset: the day count comes straight from the delivery, and the time uses
            // calcTime with a zero delta.
            int dDays = deliveryDate.getDays();
            if (dDays < 0){
                return "Срок поставки уточняйте у менеджера";
            } else {
                UsersManager.User user = UsersManager.getInstance().getFocusedUser();
                ServiceOffice focusedUserServiceOffice = UsersManager.getInstance().getFocusedUser().getServiceOffice();
                if (focusedUserServiceOffice != null && focusedUserServiceOffice.getDeliveryPoint() != null) {
                    // определяем время если доставка в день заказа или на следующий день
                    String time;
                    if (dDays<2) {
                        time = calcTime(deliveryDate.getRDate(), 0);
                    } else{
                        time = null;
                    }
                    if (user.getUserToken() == null) {
                        if (focusedUserServiceOffice.getOfficeId() == 10002 || focusedUserServiceOffice.getOfficeId() == 10004) {
                            int deliv = (int) (dDays + itemPCHeaderDescription.getPreliminaryAsDays());
                            switch (deliv) {
                                case 0:
                                    return context.getString(R.string.string__product_card_page_fragment__delivery_today, time);
                                case 1:
                                    return context.getString(R.string.string__product_card_page_fragment__delivery_tomorrow, time);
                                default:
                                    return context.getString(R.string.string__product_card_page_fragment__delivery, itemPCHeaderDescription.getDeliveryDate().getMMMMDate(itemPCHeaderDescription.getPreliminary()));
                            }
                        } else {
                            int deliv = (int) (dDays + itemPCHeaderDescription.getPreliminaryAsDays());
                            switch (deliv) {
                                case 0:
                                    return context.getString(R.string.string__product_card_page_fragment__delivery_today_v2, time);
                                case 1:
                                    return context.getString(R.string.string__product_card_page_fragment__delivery_tomorrow_v2, time);
                                default:
                                    return context.getString(R.string.string__product_card_page_fragment__delivery_v2, deliveryDate.getMMMMDate(itemPCHeaderDescription.getPreliminary()));
                            }
                        }
                    } else { // user.getUserToken() != null
                        if (focusedUserServiceOffice.getOfficeId() == 10002 || focusedUserServiceOffice.getOfficeId() == 10004) {
                            int deliv = (int) (dDays + itemPCHeaderDescription.getPreliminaryAsDays());
                            switch (deliv) {
                                case 0:
                                    return context.getString(R.string.string__product_card_page_fragment__delivery_today, time);
                                case 1:
                                    return context.getString(R.string.string__product_card_page_fragment__delivery_tomorrow, time);
                                default:
                                    return context.getString(R.string.string__product_card_page_fragment__delivery, deliveryDate.getMMMMDate(itemPCHeaderDescription.getPreliminary()));
                            }
                        } else {
                            switch (dDays) {
                                case 0:
                                    return context.getString(R.string.string__product_card_page_fragment__delivery_today_v2, time);
                                case 1:
                                    return context.getString(R.string.string__product_card_page_fragment__delivery_tomorrow_v2, time);
                                default:
                                    return context.getString(R.string.string__product_card_page_fragment__delivery_v2, deliveryDate.getMMMMDate());
                            }
                        }
                    }
                }
            }
        }
        // Reached when the focused user's office is missing or has no delivery point.
        return "";
    }

    /**
     * Delivery line for items without a preliminary value. It is the same branching as the
     * null-offset path of the two-argument overload: the message for negative days, an empty
     * string with no delivery point, and the same office-id and token choice of string resources.
     */
    private String getFormattedDeliveryString(ItemPCHeaderDescription itemPCHeaderDescription){
        final Delivery deliveryDate = itemPCHeaderDescription.getDeliveryDate();
        int dDays = deliveryDate.getDays();
        if (dDays < 0){
            return "Срок поставки уточняйте у менеджера";
        } else {
            UsersManager.User user = UsersManager.getInstance().getFocusedUser();
            ServiceOffice focusedUserServiceOffice = UsersManager.getInstance().getFocusedUser().getServiceOffice();
            if (focusedUserServiceOffice != null && focusedUserServiceOffice.getDeliveryPoint() != null) {
                // определяем время если доставка в день заказа или на следующий день
                String time;
                if (dDays<2) {
                    // Same-day and next-day delivery show a time rounded up to five minutes from
                    // the delivery timestamp.
                    time = calcTime(deliveryDate.getRDate(), 0);
                } else{
                    time = null;
                }
                if (user.getUserToken() == null) {
                    if (focusedUserServiceOffice.getOfficeId() == 10002 || focusedUserServiceOffice.getOfficeId() == 10004) {
                        // The switch key is the delivery day count plus getPreliminaryAsDays, so
                        // for a day count of 0 and a preliminary of 1 the tomorrow string is
                        // chosen.
                        int deliv = (int) (dDays + itemPCHeaderDescription.getPreliminaryAsDays());
                        switch (deliv) {
                            case 0:
                                return context.getString(R.string.string__product_card_page_fragment__delivery_today, time);
                            case 1:
                                return context.getString(R.string.string__product_card_page_fragment__delivery_tomorrow, time);
                            default:
                                return context.getString(R.string.string__product_card_page_fragment__delivery, itemPCHeaderDescription.getDeliveryDate().getMMMMDate(itemPCHeaderDescription.getPreliminary()));
                        }
                    } else {
                        int deliv = (int) (dDays + itemPCHeaderDescription.getPreliminaryAsDays());
                        switch (deliv) {
                            case 0:
                                return context.getString(R.string.string__product_card_page_fragment__delivery_today_v2, time);
                            case 1:
                                return context.getString(R.string.string__product_card_page_fragment__delivery_tomorrow_v2, time);
                            default:
                                return context.getString(R.string.string__product_card_page_fragment__delivery_v2, deliveryDate.getMMMMDate(itemPCHeaderDescription.getPreliminary()));
                        }
                    }
                } else { // user.getUserToken() != null
                    if (focusedUserServiceOffice.getOfficeId() == 10002 || focusedUserServiceOffice.getOfficeId() == 10004) {
                        int deliv = (int) (dDays + itemPCHeaderDescription.getPreliminaryAsDays());
                        switch (deliv) {
                            case 0:
                                return context.getString(R.string.string__product_card_page_fragment__delivery_today, time);
                            case 1:
                                return context.getString(R.string.string__product_card_page_fragment__delivery_tomorrow, time);
                            default:
                                return context.getString(R.string.string__product_card_page_fragment__delivery, itemPCHeaderDescription.getDeliveryDate().getMMMMDate(itemPCHeaderDescription.getPreliminary()));
                        }
                    } else {
                        // The signed-in branch for other offices switches on the raw day count
                        // only.
                        switch (dDays) {
                            case 0:
                                return context.getString(R.string.string__product_card_page_fragment__delivery_today_v2, time);
                            case 1:
                                return context.getString(R.string.string__product_card_page_fragment__delivery_tomorrow_v2, time);
                            default:
                                return context.getString(R.string.string__product_card_page_fragment__delivery_v2, deliveryDate.getMMMMDate());
                        }
                    }
                }
            }
        }
        return "";
    }

    /**
     * Builds a delivery sentence from an already computed day count, time and long date, based on
     * the focused user's suggested service office. With no suggested office it returns the literal
     * "DUMMY".
     */
    private String newDeliveryInfo(int deliveryDays, String time, String dateLong) {
        UsersManager.User focusedUser = UsersManager.getInstance().getFocusedUser();
        ServiceOffice focusedSuggestedUserServiceOffice = focusedUser.getSuggestedServiceOffice();
        String text;

        if (focusedSuggestedUserServiceOffice == null)
            return "DUMMY";
        else {
            if (focusedUser.getUserToken() == null) {   // Неавторизованный пользователь
                // For offices 10002 and 10004 the text is built inline in Russian ("expected
                // delivery today/tomorrow after" the time, or the long date). Other offices use
                // the _v2 string resources.
                if (focusedSuggestedUserServiceOffice.getOfficeId() == 10002 || focusedSuggestedUserServiceOffice.getOfficeId() == 10004 ) {
                    switch (deliveryDays) {
                        case 0:
                            text = "Ожидаемый срок доставки сегодня после " + time;
                            break;
                        case 1:
                            text = "Ожидаемый срок доставки завтра после " + time;
                            break;
                        default:
                            text = "Ожидаемый срок доставки" + dateLong;
                            break;
                    }
                }
                else {
                    switch (deliveryDays) {
                        case 0:
                            text = context.getString(R.string.string__product_card_page_fragment__delivery_today_v2, time);
                            break;
                        case 1:
                            text = context.getString(R.string.string__product_card_page_fragment__delivery_tomorrow_v2, time);
                            break;

                        default:
                            text = context.getString(R.string.string__product_card_page_fragment__delivery_v2, dateLong);
                    }
                }
            } else {    // Авторизованный пользователь
                // The signed-in branch makes the same choices as the guest branch above, so the
                // two produce equal text for equal input.
                if (focusedSuggestedUserServiceOffice.getOfficeId() == 10002 || focusedSuggestedUserServiceOffice.getOfficeId() == 10004) {
                    switch (deliveryDays) {
                        case 0:
                            text = "Ожидаемый срок доставки сегодня после " + time;
                            break;
                        case 1:
                            text = "Ожидаемый срок доставки завтра после " + time;
                            break;
                        default:
                            text = "Ожидаемый срок доставки" + dateLong;
                            break;
                    }
                }
                else {
                    switch (deliveryDays) {
                        case 0:
                            text = context.getString(R.string.string__product_card_page_fragment__delivery_today_v2, time);
                            break;
                        case 1:
                            text = context.getString(R.string.string__product_card_page_fragment__delivery_tomorrow_v2, time);
                            break;
                        default:
                            text = context.getString(R.string.string__product_card_page_fragment__delivery_v2, dateLong);
                            break;
                    }
                }
            }
            return text;
        }
    }

    /**
     * Adds items in display order: title, optional bonuses, the scheme button when opened from the
     * basket with a context valid for vehicle-unit loading, optional review header, price block
     * when the price is positive, up to MAX_ATTRIBUTES_NUMBER attributes, the toggle row, the
     * basket actions, then optional other variants. It appends to whatever mDataset holds, so
     * setProductCard clears the list first.
     */
    private void setData(ProductCard productCard) {
        mDataset.add(productCard.getHeaderTitle());
        if (productCard.getBonusesItem() != null) {
            mDataset.add(productCard.getBonusesItem());
        }
        if (productCard.getData() != null
                && productCard.getData().getContextInfo() != null
                && productCard.getData().getContextInfo().isValidForVehicleUnitLoading()
                && fragmentType == ProductCardPresenter.FragmentTypes.FROM_BASKET) {
            mDataset.add(new ItemPCOnSchemeButton());
        }
        if(productCard.getHeaderReview() != null){
            mDataset.add (productCard.getHeaderReview());
        }
        // The price, the other-offers-with-price row and the delivery description are all skipped
        // for a price of 0 or less, so the card then has no description item.
        if (productCard.getHeaderPrice().getPrice() > 0) {
            addPriceItem(productCard);
        }

        attributes = productCard.getHeaderParametersList();
        int limit;
        // The limit is min(size, 2): 5 attributes list 2 at first, and 1 attribute lists 1.
        if (attributes.size() > MAX_ATTRIBUTES_NUMBER) {
            limit = MAX_ATTRIBUTES_NUMBER;
        } else {
            limit = attributes.size();
        }
        // Recorded before any attribute is added. With title, review, price and description
        // present the size is 4, so the index is 3, attributes go to 4 and 5, and the toggle row
        // goes to 6.
        mAttributesStartIndex = mDataset.size() - 1;

        for (int i = 0; i < limit; i++) {
            mDataset.add(attributes.get(i));
        }
        // The toggle row is always added. The changer bind collapses it when there are no more
        // attributes to show.
        mDataset.add(productCard.getHeaderChanger());

        ItemPCHeaderToBasket headerToBasket = productCard.getHeaderToBasket();
        // The used flag is copied from the product only when data and product exist. Otherwise the
        // item keeps its own value.
        if (productCard.getData() != null && productCard.getData().getProduct() != null) {
            headerToBasket.setUsed(productCard.getData().getProduct().isUsed());
        }
        mDataset.add(headerToBasket);


        ItemPCOtherVariants otherVariants = productCard.getOtherVariants();
        if (otherVariants != null) {
            // Other variants start visible for every fragment type except the product list.
            otherVariants.setVisible(fragmentType != ProductCardPresenter.FragmentTypes.FROM_PRODUCT_LIST);
            mDataset.add(otherVariants);
        }
    }

    /**
     * Adds the price, then the other-offers-with-price row only when opened from the product list,
     * then the description. Positions after this depend on that fragment type, which is one reason
     * mAttributesStartIndex is taken from the list size rather than fixed.
     */
    private void addPriceItem(ProductCard productCard) {
        mDataset.add(productCard.getHeaderPrice());
        if (fragmentType == ProductCardPresenter.FragmentTypes.FROM_PRODUCT_LIST) {
            mDataset.add(productCard.getOtherVariantsWithPrice());
        }
        mDataset.add(productCard.getHeaderDescription());
    }

    /**
     * Looks up the price placeholder by equality, stops its loading state and rebinds it. Nothing
     * happens before a card is set or when the placeholder is not in the list.
     */
    public void setStateUnavailable() {
        if (mProductCard != null && mDataset != null) {
            int pricePlaceholderItemIndex = mDataset.indexOf(mProductCard.getPricePlaceholder());
            if (pricePlaceholderItemIndex != -1) {
                ((ItemPCPricePlaceholder) mDataset.get(pricePlaceholderItemIndex)).setLoading(false);
                notifyItemChanged(pricePlaceholderItemIndex);
            }
        }
    }

    /**
     * Rebinds only the first description item so its delivery text is recomputed from the current
     * focused user and office.
     */
    public void updateAsDelivery() {
        for (int i = 0; i < mDataset.size(); i++) {
            final ItemProductCard product = mDataset.get(i);
            if (product instanceof ItemPCHeaderDescription) {
                notifyItemChanged(i);
                break;
            }
        }
    }

    /**
     * Refreshes the description, price and basket items from a newer card in place, then fills in
     * attributes only if fewer than two were known. productCard.getData() and its product must be
     * non-null whenever a description or basket item is in the list, since both are dereferenced.
     */
    public void updateData(@NonNull ProductCard productCard) {
        for (int i = 0; i < mDataset.size(); i++) {
            ItemProductCard itemProductCard = mDataset.get(i);

            switch (itemProductCard.getState()) {
                case DESCRIPTION_CARD_ITEM_STATE:
                    ItemPCHeaderDescription itemHeaderDescription = (ItemPCHeaderDescription) itemProductCard;
                    // The preliminary value and stock are replaced before rebinding, so the
                    // delivery line and stock text are rebuilt from the new data.
                    itemHeaderDescription.setPreliminary(productCard.getPreliminary());
                    itemHeaderDescription.setInStock(productCard.getData().getProduct().getAvailableAmount());
                    notifyItemChanged(i);
                    break;
                case PRICE_CARD_ITEM_STATE:
                    updatePriceItem(i, productCard);
                    break;
                case TO_BASKET_FUNCTIONAL_CARD_ITEM_STATE:
                    ItemPCHeaderToBasket headerToBasket = (ItemPCHeaderToBasket) itemProductCard;
                    headerToBasket.setUsed(productCard.getData().getProduct().isUsed());
                    notifyItemChanged(i);
                    break;
            }
        }
        // не обновляем атрибуты если они уже есть
        if (null != attributes && attributes.size() > 1) return;
        // Counts attributes already placed in the list: 0 when none were known, 1 when the earlier
        // list had exactly one.
        int shown = null == attributes ? 0 : attributes.size();
        // The assignment inside the condition replaces attributes with the new list even when this
        // returns early.
        if ((attributes = productCard.getHeaderParametersList()).size() < 2) return;
        // Here the new list has at least 2 entries, so the limit is always MAX_ATTRIBUTES_NUMBER.
        int limit = attributes.size() > MAX_ATTRIBUTES_NUMBER ? MAX_ATTRIBUTES_NUMBER : attributes.size();
        Log.i(getClass().getSimpleName(), "updateData: limit is " + limit);
        // Starts after the attributes already listed from mAttributesStartIndex + 1, and inserts
        // the rest after them. With one already listed and limit 2, one item goes to start + 2.
        for (int i = shown; i < limit; i++) {
            mDataset.add(mAttributesStartIndex + i + 1, attributes.get(i));
            notifyItemInserted(mAttributesStartIndex + i + 1);
        }
        // Rebinds the toggle row, which now sits at start + limit + 1, so it re-checks the
        // attribute count and expands if more than two exist.
        notifyItemChanged(mAttributesStartIndex + limit + 1);
    }

    /**
     * Expects position 0 to hold a preview item. It sets the main image there and rebinds that
     * row, and a null URI changes nothing.
     */
    public void addImage(Uri imageUri) {
        if (imageUri == null) {
            return;
        }
        ItemPCHeaderPreview headerPreview = (ItemPCHeaderPreview) mDataset.get(0);
        headerPreview.setMainImageUri(imageUri);
        notifyItemChanged(0);
    }

    /**
     * Only the first price item is updated and rebound.
     */
    public void setBonusSystemEnabled(boolean isBonusSystemEnabled) {
        for (int i = 0; i < mDataset.size(); i++) {
            final ItemProductCard item = mDataset.get(i);
            if (item instanceof ItemPCHeaderPrice) {
                ((ItemPCHeaderPrice) item).setBonusSystemEnabled(isBonusSystemEnabled);
                notifyItemChanged(i);
                break;
            }
        }
    }

    /**
     * Inserts four rows just before the last item. With 10 items the last sits at 9. The rows land
     * at 9, 10, 11 and 12, the last item moves to 13, and one range insert at 9 with count 4 is
     * announced.
     */
    private void setCheapAndFastItems(ProductCard productCard) {
        int positionStart = mDataset.size() - 1;
        mDataset.add(mDataset.size() - 1, new ItemPCTitle(
                ItemProductCard.States.HEADER_CARD_CHEAP_ITEM_STATE,
                productCard.getCheapHeaderTitle()
        ));
        mDataset.add(mDataset.size() - 1,
                productCard.getCheapInfo()
        );
        mDataset.add(mDataset.size() - 1, new ItemPCTitle(
                ItemProductCard.States.HEADER_CARD_FAST_ITEM_STATE,
                productCard.getFastHeaderTitle()
        ));
        mDataset.add(mDataset.size() - 1,
                productCard.getFastInfo()
        );
        notifyItemRangeInserted(positionStart, 4);
    }

    /**
     * Expects the last item to be the other-variants row. It copies the variants value and click
     * listener from the card, makes it visible, stops its progress bar and rebinds it.
     */
    private void setOtherVariants(ProductCard productCard) {
        ItemPCOtherVariants item = (ItemPCOtherVariants) mDataset.get(mDataset.size() - 1);
        item.setVariantsValue(productCard.getOtherVariants().getVariantsValue());
        item.setOnItemClickListener(productCard.getOtherVariants().getOnItemClickListener());
        item.setVisible(true);
        item.setProgressBarVisible(false);
        notifyItemChanged(mDataset.size() - 1);
    }

    /**
     * The price item updates itself from the card's data before the row is rebound.
     */
    private void updatePriceItem(int position, ProductCard productCard) {
        ItemPCHeaderPrice item = (ItemPCHeaderPrice) mDataset.get(position);
        item.update(productCard.getData());
        notifyItemChanged(position);
    }

    /**
     * Acts on the first basket item only, and notifies only when the loading flag actually
     * changes, so repeated calls with the same value cause no rebind.
     */
    public void setReplaceProgressVisible(boolean visible) {
        for (int i = 0; i < mDataset.size(); i++) {
            final ItemProductCard item = mDataset.get(i);
            if (item.getState() == ItemProductCard.States.TO_BASKET_FUNCTIONAL_CARD_ITEM_STATE) {
                final ItemPCHeaderToBasket itemHeaderToBasket = (ItemPCHeaderToBasket) mDataset.get(i);
                if (itemHeaderToBasket.isLoading() != visible) {
                    itemHeaderToBasket.setLoading(visible);
                    notifyItemChanged(i);
                }
                break;
            }
        }
    }

    /**
     * Sends one reviews state to both the basket card's reviews button and the review header.
     */
    public void reviewsButtonAs(ReviewsType reviewsType, int count, float score){
        switch (reviewsType){
            case AS_TO_LOOK:
                reviewAsLook(count, score);
                break;
            case AS_HIDDEN:
                reviewAsHidden(score);
                break;
            case AS_TO_WRITE:
                reviewAsWrite(count, score);
                break;
        }
    }

    /**
     * Marks reviews as viewable but not writable. It sets the count on both items and the score on
     * the review header.
     */
    private void reviewAsLook(int count, float score){
        for (int i = 0; i < mDataset.size(); i++) {
            if (mDataset.get(i).getState() == ItemProductCard.States.TO_BASKET_FUNCTIONAL_CARD_ITEM_STATE){
                ItemPCHeaderToBasket toBasket = (ItemPCHeaderToBasket) mDataset.get(i);
                toBasket.setHiddenReview(false);
                toBasket.setCanWrite(false);
                toBasket.setReviewsCount(count);
                notifyItemChanged(i);
            }
            if (mDataset.get(i).getState() == ItemProductCard.States.REVIEWS_CARD_ITEM_STATE){
                ItemPCHeaderReview toReview = (ItemPCHeaderReview) mDataset.get(i);
                toReview.setHiddenReview(false);
                toReview.setCanWrite(false);
                toReview.setReviewsCount(count);
                toReview.setScore(score);
                notifyItemChanged(i);
            }
        }
    }

    /**
     * Same as reviewAsLook, except writing is allowed, so with a count of 0 both items show the
     * write-a-review label.
     */
    private void reviewAsWrite(int count, float score){
        for (int i = 0; i < mDataset.size(); i++) {
            if (mDataset.get(i).getState() == ItemProductCard.States.TO_BASKET_FUNCTIONAL_CARD_ITEM_STATE){
                ItemPCHeaderToBasket toBasket = (ItemPCHeaderToBasket) mDataset.get(i);
                toBasket.setHiddenReview(false);
                toBasket.setCanWrite(true);
                toBasket.setReviewsCount(count);
                notifyItemChanged(i);
            }
            if (mDataset.get(i).getState() == ItemProductCard.States.REVIEWS_CARD_ITEM_STATE){
                ItemPCHeaderReview toReview = (ItemPCHeaderReview) mDataset.get(i);
                toReview.setHiddenReview(false);
                toReview.setCanWrite(true);
                toReview.setReviewsCount(count);
                toReview.setScore(score);
                notifyItemChanged(i);
            }
        }
    }

    /**
     * Hides reviews on both items and updates the header score. The count and write flag are left
     * as they were.
     */
    private void reviewAsHidden(float score){
        for (int i = 0; i < mDataset.size(); i++) {
            if (mDataset.get(i).getState() == ItemProductCard.States.TO_BASKET_FUNCTIONAL_CARD_ITEM_STATE){
                ((ItemPCHeaderToBasket) mDataset.get(i)).setHiddenReview(true);
                notifyItemChanged(i);
            }
            if (mDataset.get(i).getState() == ItemProductCard.States.REVIEWS_CARD_ITEM_STATE){
                ItemPCHeaderReview toReview = (ItemPCHeaderReview) mDataset.get(i);
                toReview.setHiddenReview(true);
                toReview.setScore(score);
                notifyItemChanged(i);
            }
        }
    }

    /**
     * Replaces the list with a fresh one, collapses attributes and rebuilds from the card. setData
     * reads fragmentType, so setFragmentType must be called first for the scheme button, the
     * priced other offers and the other-variants visibility to be right.
     */
    public void setProductCard(ProductCard mProductCard) {
        this.mProductCard = mProductCard;
        mDataset = new ArrayList<>();
        isAllDPShown = false;
        setData(this.mProductCard);
        notifyDataSetChanged();
    }

    /**
     * Only changes what later setData calls and binds see. Items already in the list are not
     * rebuilt.
     */
    public void setFragmentType(ProductCardPresenter.FragmentTypes fragmentType) {
        this.fragmentType = fragmentType;
    }

    /**
     * Returns the live list itself. A caller that changes it must notify the adapter.
     */
    public List<ItemProductCard> getDataset() {
        return mDataset;
    }

    public boolean isAllDPShown() {
        return isAllDPShown;
    }

    /**
     * скрываем все атрибуты, кроме первых двух, кнопка остаётся
     */
    public void hideDP() {
        if (isAllDPShown) {
            // The flag flips before the toggle row is notified, so its rebind shows the expand
            // label.
            isAllDPShown = !isAllDPShown;
            // Before removal the toggle row sits after every attribute, at start + size + 1.
            notifyItemChanged(mAttributesStartIndex + attributes.size() + 1);
            // Removes from the last extra attribute back to start + 3. Going backward keeps the
            // lower indices valid, and the size check skips indices past the end. With start 3 and
            // 5 attributes it removes 8, 7 and 6, and the toggle row moves to 6.
            for (int i = mAttributesStartIndex + attributes.size(); i > mAttributesStartIndex + MAX_ATTRIBUTES_NUMBER; i--) {
                if (i < mDataset.size()) {
                    mDataset.remove(i);
                    notifyItemRemoved(i);
                }
            }
        }
    }

    /**
     * показываем остальные атрибуты
     */
    public void showDP() {
        if (!isAllDPShown) {
            // The flag flips before the toggle row is notified, so its rebind shows the collapse
            // label.
            isAllDPShown = !isAllDPShown;
            notifyItemChanged(mAttributesStartIndex + MAX_ATTRIBUTES_NUMBER + 1);
            // Inserts attributes from index MAX_ATTRIBUTES_NUMBER onward at the toggle row's old
            // position. With start 3 and 5 attributes, entries 2, 3 and 4 go to 6, 7 and 8, and
            // the toggle row moves to 9. With 2 or fewer attributes nothing is inserted, but the
            // flag still flips.
            for (int position = mAttributesStartIndex + MAX_ATTRIBUTES_NUMBER + 1, i = 0; position <= mAttributesStartIndex + attributes.size(); position++, i++) {
                mDataset.add(position, attributes.get(i + MAX_ATTRIBUTES_NUMBER));
                notifyItemInserted(position);
            }
        }
    }

    /**
     * Must be set before price holders are created to reach them.
     */
    public void setOnLoyaltyPolicyClicked(View.OnClickListener onLoyaltyPolicyClicked) {
        this.onLoyaltyPolicyClicked = onLoyaltyPolicyClicked;
    }

    public void setOnSelfOrderClicked(View.OnClickListener onSelfOrderClicked) {
        this.onSelfOrderClicked = onSelfOrderClicked;
    }

    /**
     * Holder for one attribute row: a highlighted title and an HTML-rendered value.
     */
    public static class ProductCardDynamicParameterVH extends RecyclerView.ViewHolder {


        public TextView mTitle;
        public TextView mDescription;

        public ProductCardDynamicParameterVH(View itemView) {
            super(itemView);
            mTitle = (TextView) itemView.findViewById(R.id.id__view__product_card_page_fragment__dynamic_parameter_card_item__parameter_title);
            mDescription = (TextView) itemView.findViewById(R.id.id__view__product_card_page_fragment__dynamic_parameter_card_item__parameter_description);
        }
    }

    /**
     * Holder for the show-more/hide toggle row. Its whole item view takes the click, and only the
     * label is looked up.
     */
    public static class ProductCardStateChangerDynamicParameterVH extends RecyclerView.ViewHolder {


        public TextView mTitle;

        public ProductCardStateChangerDynamicParameterVH(View itemView) {
            super(itemView);
            mTitle = (TextView) itemView.findViewById(R.id.id__view__product_card_page_fragment__dinamic_list_changer_state_card_item);
        }
    }

    /**
     * Basket actions holder. The reviews and used-info listeners are attached once here, while
     * visibility and the call, replace and analog listeners are set on every bind.
     */
    private static class ProductCardToBasketVH extends RecyclerView.ViewHolder {
        ProgressBar progressBar;
        CardView mCallToShop;
        CardView mReplace;
        CardView toComments;
        CardView usedInfo;
        LinearLayout mAnalogIsInCorrectButton;

        ProductCardToBasketVH(View itemView,
                              View.OnClickListener toCommentsListener,
                              View.OnClickListener usedInfoListener,
                              OEMItem oemItem) {
            super(itemView);
            toComments = (CardView) itemView.findViewById(R.id.reviewButton);
            mCallToShop = (CardView) itemView.findViewById(R.id.id__view__product_card_page_fragment__other_card_item__call_to_shop_button);
            mReplace = (CardView) itemView.findViewById(R.id.id__view__product_card_page_fragment__other_card_item__replace_button);
            mAnalogIsInCorrectButton = (LinearLayout) itemView.findViewById(R.id.id_analog_is_incorrect_button);
            progressBar = (ProgressBar) itemView.findViewById(R.id.id_progress);
            usedInfo = (CardView) itemView.findViewById(R.id.id__view__product_card_page_fragment__other_card_item__used_info);

            toComments.setOnClickListener(toCommentsListener);
            // The OEM item given to the adapter becomes the used-info tag, so the shared listener
            // can read it from the clicked view.
            usedInfo.setTag(oemItem);
            usedInfo.setOnClickListener(usedInfoListener);
        }
    }

    /**
     * Review header holder. Only the title text is clickable, and it is wired to the comments
     * listener once at creation.
     */
    public static class ProductCardReviewRedirectVH extends RecyclerView.ViewHolder {

        public RatingBar mRating;

        public TextView title;

        public ProductCardReviewRedirectVH(View itemView, View.OnClickListener listener) {
            super(itemView);
            mRating = (RatingBar) itemView.findViewById(R.id.id__view__product_card_page_fragment__review_card_item__rating);
            title = (TextView) itemView.findViewById(R.id.id_comment_title_btn);
            title.setOnClickListener(listener);
        }
    }

    /**
     * Shared by the cheap and fast headers. Only mTitle is written during binding.
     */
    public static class ProductCardHeadersVH extends RecyclerView.ViewHolder {
        public TextView mTitle;
        private FrameLayout headersCardview;

        public ProductCardHeadersVH(View itemView) {
            super(itemView);
            mTitle = (TextView) itemView.findViewById(R.id.id__view__product_card_page_fragment__headers);
            headersCardview = itemView.findViewById(R.id.id__view__product_card_page_fragment__headers_cardview);
        }
    }

    /**
     * Info card holder with title, description, price and delivery date. The click listener is
     * attached to the whole item view during binding.
     */
    public static class ProductCardInfoVH extends RecyclerView.ViewHolder {

        public TextView mTitle;

        public TextView mDescription;

        public TextView mPrice;

        public TextView mDeliveryDate;
        private CardView mInfoCard;

        public ProductCardInfoVH(View itemView) {
            super(itemView);
            mTitle = (TextView) itemView.findViewById(R.id.id__view__product_card_fragment__info_card__title);
            mDescription = (TextView) itemView.findViewById(R.id.id__view__product_card_fragment__info_card__description);
            mPrice = (TextView) itemView.findViewById(R.id.id__view__product_card_fragment__info_card__bold_price);
            mDeliveryDate = (TextView) itemView.findViewById(R.id.id__view__product_card_fragment__info_card__delivery_date);
            mInfoCard = (CardView) itemView.findViewById(R.id.id__view__product_card_fragment__info_card);
        }
    }

    /**
     * The scheme button gets its listener once here, and the row has no bind step.
     */
    public static class ProductCardOnSchemeButtonVH extends RecyclerView.ViewHolder {
        Button button;

        public ProductCardOnSchemeButtonVH(View itemView, View.OnClickListener listener) {
            super(itemView);
            button = itemView.findViewById(R.id.id__on_scheme_button);
            button.setOnClickListener(listener);
        }
    }

    /**
     * Delivery description holder. The info, statistics and pickup-only buttons all share one
     * listener at creation, and binding may later replace the pickup-only button's listener with
     * the dialog opener.
     */
    public static class ProductCardDescriptionVH extends RecyclerView.ViewHolder {


        TextView mInStock;

        TextView mMinBuy;

        public TextView mStatistics;

        TextView mDeliveryDate;

        TextView mWarehouseName;

        Button mOnMapBtn;

        public ConstraintLayout deliveryDateBlock;

        public LinearLayout deliveryStatisticBlock;

        public ImageButton deliveryDateBtn;

        public ImageButton deliveryStatisticBtn;

        public ImageButton disableDeliveryBtn;

        ProductCardDescriptionVH(View itemView, View.OnClickListener listener) {
            super(itemView);
            mInStock = (TextView) itemView.findViewById(R.id.id__view__product_card_page_fragment__description_card_item__in_stock);
            mMinBuy = (TextView) itemView.findViewById(R.id.id__view__product_card_page_fragment__description_card_item__min_buy);
            mStatistics = (TextView) itemView.findViewById(R.id.deliveryStatisticTxt);
            mDeliveryDate = (TextView) itemView.findViewById(R.id.id__view__product_card_page_fragment__description_card_item__delivery_date);
            mWarehouseName = (TextView) itemView.findViewById(R.id.id__view__product_card_page_fragment__description_card_item__warehouse_availability);
            mOnMapBtn = (Button) itemView.findViewById(R.id.id__view__product_card_page_fragment__description_card_item__on_map_btn);

            deliveryDateBlock = (ConstraintLayout) itemView.findViewById(R.id.deliveryDateBlock);
            deliveryStatisticBlock = (LinearLayout) itemView.findViewById(R.id.deliveryStatisticBlock);

            deliveryDateBtn = itemView.findViewById(R.id.deliveryDateBtn);
            deliveryStatisticBtn = itemView.findViewById(R.id.deliveryStatisticBtn);
            disableDeliveryBtn = itemView.findViewById(R.id.disableDeliveryBtn);

            deliveryDateBtn.setOnClickListener(listener);
            deliveryStatisticBtn.setOnClickListener(listener);
            disableDeliveryBtn.setOnClickListener(listener);
        }
    }

    /**
     * Other-offers card holder: the clickable card, its label, a bottom progress bar and a spacer
     * whose visibility follows the card's visibility.
     */
    public static class ProductCardOtherVariantsVH extends RecyclerView.ViewHolder {
        CardView mCard;
        public TextView mDescription;
        ProgressBar mBottomProgressBar;
        View mAdditionalMargin;


        public ProductCardOtherVariantsVH(View itemView) {
            super(itemView);
            mCard = (CardView) itemView.findViewById(R.id.id__view__product_card_page_fragment__other_variants_card__other_variants_button);
            mDescription = (TextView) itemView.findViewById(R.id.id__view__product_card_page_fragment__other_variants_card__other_variants_description);
            mBottomProgressBar = (ProgressBar) itemView.findViewById(R.id.id__product_card_page_fragment__list__progress_bar);
            mAdditionalMargin = itemView.findViewById(R.id.id__view__product_card_page_fragment__other_variants_card__additional_margin);
        }
    }

    /**
     * Review display modes that reviewsButtonAs passes to the matching reviewAs method.
     */
    public enum ReviewsType{
        AS_TO_WRITE, AS_TO_LOOK, AS_HIDDEN
    }

}
