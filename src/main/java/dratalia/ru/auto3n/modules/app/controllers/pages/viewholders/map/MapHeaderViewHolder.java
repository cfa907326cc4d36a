/*
 * Drives the header bar above the fullscreen map. It fills the title and subtitle for each map
 * scenario, shows a right-hand action button for settlement selection or clearing filters, and
 * switches between a white and a dark colour scheme. The two flags `isCloseBtn` and
 * `isTransparent` together pick one of four icons for the top-left button. `setCloseButtonAsArrow`
 * and `invertColors` both read and write these flags, so they can be called in either order and
 * the icon stays consistent.
 */
package dratalia.ru.auto3n.modules.app.controllers.pages.viewholders.map;

import android.content.Context;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.controllers.pages.MapFullscreenPageFragment;

public class MapHeaderViewHolder {

    /**
     * True until `setCloseButtonAsArrow` runs. It selects the cross icon over the back-arrow icon.
     */
    private boolean isCloseBtn = true;
    /**
     * Mirrors the last `invertColors` argument. True selects the white icon variants; it starts as
     * true, so the first arrow switch uses the white arrow.
     */
    private boolean isTransparent = true;
    private static final int CLOSE_BTN_IMAGE_RES_BLACK = R.drawable.drawable__icon__clear;
    private static final int BACK_BTN_IMAGE_RES_BLACK = R.drawable.drawable__button__back;
    private static final int CLOSE_BTN_IMAGE_RES_WHITE = R.drawable.drawable__icon__clear_white;
    private static final int BACK_BTN_IMAGE_RES_WHITE = R.drawable.drawable__icon__back_arrow;
    private ImageButton closeButton;
    private TextView headerTextView;
    private TextView subheadTextView;
    private TextView settlementSelectionBtn;
    private View itemView;

    /**
     * Only the close button gets the shared listener here. The settlement button gets its own
     * listener later through `setRightButtonState`.
     */
    public MapHeaderViewHolder(View headerView,View.OnClickListener listener) {
        itemView = headerView;
        closeButton = headerView.findViewById(R.id.id__map_fullscreen__close_button);
        headerTextView = headerView.findViewById(R.id.id__map_fullscreen__header_text);
        subheadTextView = headerView.findViewById(R.id.id__map_fullscreen__chosen_address_text);
        settlementSelectionBtn = headerView.findViewById(R.id.id__map_fullscreen__settlement_selection);
        closeButton.setOnClickListener(listener);
    }

    public void setCloseButtonAsArrow(){
        if (closeButton != null) {
            isCloseBtn = false;
            // Keeps the current colour scheme. For example, after `invertColors(false)` this sets
            // the black back icon.
            closeButton.setImageResource(isTransparent ? BACK_BTN_IMAGE_RES_WHITE : BACK_BTN_IMAGE_RES_BLACK);
        }
    }

    /**
     * A null argument hides the matching view with `GONE`, which also removes its space. The null
     * text is still applied, so the view is cleared.
     */
    public void setText(String headerText, String subheadText){
        if (headerTextView != null && subheadTextView != null) {
            headerTextView.setVisibility(headerText != null ? View.VISIBLE : View.GONE);
            headerTextView.setText(headerText);
            subheadTextView.setVisibility(subheadText != null ? View.VISIBLE : View.GONE);
            subheadTextView.setText(subheadText);
        }
    }

    public void setFromRegistrationText(Context context, int registerType){
        // A `registerType` of 2 takes the header from resources, and any other value uses the
        // literal text. The subhead resource is the same in both cases.
        setText(
                registerType == 2 ? context.getString(R.string.string__map_fullscreen_page_fragment__service_offices_from_registration_header) : "Заявка на регистрацию",
                context.getString(R.string.string__map_fullscreen_page_fragment__service_offices_from_registration_subhead));
    }

    /**
     * Maps each scenario to a header, and only `POST` and `SERVICE_OFFICES_FROM_REGISTRATION` also
     * get a subhead. Any scenario not listed falls to the default app-name header. A null scenario
     * throws `NullPointerException` from the switch.
     */
    public void setText(Context context, MapFullscreenPageFragment.Scenarios scenario){
        switch (scenario){
            case SHIPPING_METHODS_SELF:
            case SHIPPING_METHOD_PICKUP_ONLY:
                setText(context.getString(R.string.string__map_fullscreen_page_fragment__sm_self_header),null);
                break;
            case POST:
                setText(context.getString(R.string.string__other_page_fragment_market_connection__text_delivery_points_header),
                        context.getString(R.string.string__shipping_method_page_fragment__subhead_post));
                break;
            case MULTIPLE_SERVICE_OFFICES:
            case SERVICE_OFFICES_INFO:
                setText(context.getString(R.string.string__map_fullscreen_page_fragment__service_offices_header),null);
                break;
            case SERVICE_OFFICES_WITH_SETTLEMENT_SELECTION:
            case SERVICE_OFFICES_WITH_SETTLEMENT_SELECTION_AND_PRICES:
            case SERVICE_OFFICE:
                setText(context.getString(R.string.string__map_fullscreen_page_fragment__service_office_selection_header),null);
                break;
            case SERVICE_OFFICES_FROM_REGISTRATION:
                setText(context.getString(R.string.string__map_fullscreen_page_fragment__service_offices_from_registration_header),
                        context.getString(R.string.string__map_fullscreen_page_fragment__service_offices_from_registration_subhead));
                break;
            case WAREHOUSES:
            case WAREHOUSES_INFO:
                setText(context.getString(R.string.string__map_fullscreen_page_fragment__warehouses_header),null);
                break;
            case FIXED_SINGLE_MARKER:
                setText(context.getString(R.string.string__map_fullscreen_page_fragment__draggable_marker_scenario_header),null);
                break;
            default:
                setText(context.getString(R.string.string__Auto3N),null);
                break;
        }
    }

    @Nullable
    public String getText(){
        // Returns null only when the view is missing. A hidden view still returns its last text,
        // and that text is empty after `setText` was given null.
        return headerTextView != null ? headerTextView.getText().toString() : null;
    }

    public String getSubheadText(){
        return subheadTextView != null ? subheadTextView.getText().toString() : null;
    }

    public void showSettlementSelectionBtn(View.OnClickListener listener){
        setRightButtonState(listener, R.string.string__map_fullscreen_page_fragment__settlement_selection_button);
    }

    /**
     * Shares one view between the settlement-selection and clear-filters modes. Each call replaces
     * the previous listener and label, and the button is never hidden again here.
     */
    private void setRightButtonState(View.OnClickListener listener, int resString){
        if (settlementSelectionBtn != null) {
            settlementSelectionBtn.setVisibility(View.VISIBLE);
            settlementSelectionBtn.setOnClickListener(listener);
            settlementSelectionBtn.setText(resString);
        }
    }

    public void showClearFilterButton(View.OnClickListener listener){
        setRightButtonState(listener,R.string.string__map_fullscreen_page_fragment__clear_filters_button);
    }

    /**
     * Text colour resources are applied only when the view has a context. The icon update below
     * runs regardless.
     */
    public void invertColors(boolean turnWhite) {
        isTransparent = turnWhite;
        Context context = itemView.getContext();
        if (context != null) {
            itemView.setBackgroundColor(ContextCompat.getColor(context, turnWhite ? R.color.color__background_11 : R.color.color__background_3));
            if (headerTextView != null) {
                headerTextView.setTextColor(ContextCompat.getColor(context, turnWhite ? R.color.color__text_color_2 : R.color.color__text_color_7));
            }
            if (subheadTextView != null) {
                subheadTextView.setTextColor(ContextCompat.getColor(context,turnWhite ? R.color.color__text_color_2 : R.color.color__text_color_7));
            }
            if (settlementSelectionBtn != null) {
                settlementSelectionBtn.setTextColor(ContextCompat.getColor(context,turnWhite ? R.color.color__text_color_2 : R.color.color__text_color_9));
            }
        }
        if (closeButton != null) {
            // Picks from the 2×2 table of scheme and icon kind. For example, `turnWhite=false`
            // with `isCloseBtn=true` gives the black clear icon.
            closeButton.setImageResource(turnWhite ? isCloseBtn ? CLOSE_BTN_IMAGE_RES_WHITE : BACK_BTN_IMAGE_RES_WHITE : (isCloseBtn ? CLOSE_BTN_IMAGE_RES_BLACK : BACK_BTN_IMAGE_RES_BLACK));
        }
    }

}
