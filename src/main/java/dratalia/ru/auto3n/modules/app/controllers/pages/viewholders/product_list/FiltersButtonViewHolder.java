/*
 * Binds the filters row of a product list. With no applied filters it shows only a title;
 * otherwise it shows a cancel button and the applied-filters text. That text is rewritten by
 * TextUtils after layout and cached in two fields, so rebinding with the same filters string sets
 * it directly. The first layout also uses the line count to decide whether a more/hide button is
 * needed and stores that on the item, which the button handler reads back through its tag.
 */
package dratalia.ru.auto3n.modules.app.controllers.pages.viewholders.product_list;

import android.animation.ObjectAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.controllers.interfaces.ExpandableTextItem;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.product_list.ItemPLFiltersButton;
import dratalia.ru.auto3n.modules.app.utils.TextUtils;
import dratalia.ru.auto3n.modules.app.utils.UIModificationUtil;

public class FiltersButtonViewHolder extends RecyclerView.ViewHolder {

    /**
     * These are the limits the more/hide button switches between; even when expanded, text past 70
     * lines stays cut.
     */
    private static final int MAX_LINES_COLLAPSED = 3;
    private static final int MAX_LINES_EXPANDED = 70;

    private TextView title;
    private TextView appliedFilters;
    private View cancelButton;
    private ViewGroup filteredState;
    private Button moreButton;
    /**
     * These cache the layout-time rewrite and the raw filters string it came from; only the
     * rewrite is cleared when the filters become empty, which is enough to defeat the reuse check.
     */
    private String editedAttributesString;
    private String editedFiltersString;

    /**
     * Inflates without attaching to parent; the first listener handles taps on the whole row, the
     * second the cancel button.
     */
    public static FiltersButtonViewHolder newInstance(@NonNull ViewGroup parent, View.OnClickListener onClickListener, View.OnClickListener removeFiltersListener) {
        return new FiltersButtonViewHolder(
                LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.view__product_list_page_fragment__filters_button, parent, false),
                onClickListener,
                removeFiltersListener
        );
    }

    private FiltersButtonViewHolder(@NonNull View itemView, View.OnClickListener onClickListener, View.OnClickListener removeFiltersListener) {

        super(itemView);

        filteredState = itemView.findViewById(R.id.id_item_product_list_filters_button__filtered_state_layout);
        title = itemView.findViewById(R.id.id_item_product_list_filters_button__title);
        appliedFilters = itemView.findViewById(R.id.id_item_product_list_filters_button_applied_filters);
        cancelButton = itemView.findViewById(R.id.id_item_product_list_filters_button_cancel_button);
        moreButton = itemView.findViewById(R.id.id_item_product_list_filters_button_more_button);

        itemView.setOnClickListener(onClickListener);
        cancelButton.setOnClickListener(removeFiltersListener);
        moreButton.setOnClickListener(this::onMoreButtonClick);
    }

    public void bind(ItemPLFiltersButton item){

        // The tags let the shared click listeners tell which item was tapped.
        itemView.setTag(item);
        cancelButton.setTag(item);

        final String filtersString = item.getAppliedFilters();
        // An empty filters string means the unfiltered state: title shown, cancel and filtered
        // block hidden. Using INVISIBLE rather than GONE keeps the title and cancel slots in the
        // layout.
        boolean hasEditedAttributes = !TextUtils.isEmpty(filtersString);
        cancelButton.setVisibility(hasEditedAttributes ? View.VISIBLE : View.INVISIBLE);
        title.setVisibility(hasEditedAttributes ? View.INVISIBLE : View.VISIBLE);
        filteredState.setVisibility(hasEditedAttributes ? View.VISIBLE : View.GONE);
        moreButton.setVisibility(item.hasShowMore() ? View.VISIBLE : View.GONE);
        setMoreButtonState(item);

        if(!TextUtils.isEmpty(filtersString)) {
            // The edited string is reused while the filters it was built from stay the same, so
            // later binds skip the layout pass.
            if(editedAttributesString != null && filtersString.equals(editedFiltersString))
                appliedFilters.setText(editedAttributesString);
            else {
                // The rewrite is given the view itself and runs on the next global layout, after
                // the view has been measured.
                appliedFilters.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener(){
                    @Override
                    public void onGlobalLayout() {
                        editedAttributesString = TextUtils.getEditedAttributesString(appliedFilters, filtersString, 0);
                        editedFiltersString = filtersString;
                        appliedFilters.setText(editedAttributesString);

                        // After the first adjustment, the stored open state picks the limit. The
                        // first time, the line count decides: at 6 or more lines the text
                        // collapses to 3 and the button is shown; for example, 8 lines gives
                        // hasShowMore true and open false. Fewer lines leave the item open with no
                        // button.
                        if(item.isAdjusted()) {
                            appliedFilters.setMaxLines(item.isOpen() ? MAX_LINES_EXPANDED : MAX_LINES_COLLAPSED);
                        } else {
                            item.setAdjusted(true);
                            boolean hasShowMore = appliedFilters.getLineCount() >= 6;
                            item.setOpen(!hasShowMore);
                            item.setHasShowMore(hasShowMore);
                            if(hasShowMore) {
                                moreButton.setVisibility(View.VISIBLE);
                                UIModificationUtil.addTouchDelegate(moreButton);
                                appliedFilters.setMaxLines(MAX_LINES_COLLAPSED);
                            }
                        }
                        appliedFilters.getViewTreeObserver() // For avoiding recursive calls
                                .removeOnGlobalLayoutListener(this);
                    }
                });
            }
            // The tag lets onMoreButtonClick read the item back.
            moreButton.setTag(item);
        } else {
            editedAttributesString = null;
        }
    }

    /**
     * Toggles the tagged item: an open item animates to 3 lines and a closed one to 70, over 300
     * ms through the maxLines property. The label then follows the new state, and items without
     * show-more are ignored.
     */
    private void onMoreButtonClick(View view) {
        if(view.getTag() instanceof ExpandableTextItem) {
            ExpandableTextItem expandableTextItem = (ExpandableTextItem) view.getTag();
            if (expandableTextItem.hasShowMore()) {
                int newMaxLines = expandableTextItem.isOpen() ? MAX_LINES_COLLAPSED : MAX_LINES_EXPANDED;
                expandableTextItem.setOpen(!expandableTextItem.isOpen());
                ObjectAnimator
                        .ofInt(appliedFilters, "maxLines", newMaxLines)
                        .setDuration(300)
                        .start();
                setMoreButtonState(expandableTextItem);
            }
        }
    }

    /**
     * The label reads hide while the item is open and more while it is closed.
     */
    private void setMoreButtonState(ExpandableTextItem expandableTextItem) {
        moreButton.setText(expandableTextItem.isOpen() ? R.string.string__hide_button : R.string.string__more_button);
    }
}
