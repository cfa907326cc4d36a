/*
 * Drives a RecyclerView for the VIN/frame vehicle search page, mixing a search field, custom input
 * fields, buttons, subheads, history rows and garage blocks in one list. Each item's
 * VinFrameSearchAutoItemType is turned into an int view type, decoded in onCreateViewHolder to
 * pick a layout, and switched on again in onBindViewHolder to cast item and holder together.
 * refreshHistory and clearHistory edit the shared list in place and send fine-grained notify
 * calls. Several methods depend on state captured by framework callbacks: recyclerView from
 * onAttachedToRecyclerView and context from onCreateViewHolder.
 */
package dratalia.ru.auto3n.modules.app.models.adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.PorterDuff;
import android.text.Html;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.controllers.behaviors.DigitsAndLettersRegexInputFilter;
import dratalia.ru.auto3n.modules.app.controllers.listeners.LTextWatcher;
import dratalia.ru.auto3n.modules.app.controllers.listeners.OnFocusChangeListenerDisableScroll;
import dratalia.ru.auto3n.modules.app.controllers.pages.viewholders.EmptyRecyclerViewViewHolder;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.ButtonItem;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.garage_page.GarageItemBlock;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.other_variants_model_chassis.ItemOVInputFields;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.vin_frame_search_auto_page.VFSAButtonItem;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.vin_frame_search_auto_page.VFSAButtonWithDescriptionItem;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.vin_frame_search_auto_page.VFSAHistoryItem;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.vin_frame_search_auto_page.VFSASearchItem;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.vin_frame_search_auto_page.VFSASubheadItem;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.vin_frame_search_auto_page.VFSASubheadWithButtonItem;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.vin_frame_search_auto_page.VinFrameSearchAutoItem;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.vin_frame_search_auto_page.VinFrameSearchAutoItem.VinFrameSearchAutoItemType;
import dratalia.ru.auto3n.modules.app.models.data.pojo.CarInfo;
import dratalia.ru.auto3n.modules.app.utils.GarageUtil;
import dratalia.ru.auto3n.modules.app.utils.UIModificationUtil;

public class VinFrameSearchAutoPageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The constructor stores the caller's list itself, so refreshHistory and clearHistory change
     * the caller's list too. getItemCount and getItemViewType accept null here, but the history
     * methods assume a non-null list.
     */
    private ArrayList<VinFrameSearchAutoItem> mDataSet;
    /**
     * Set on every onCreateViewHolder call and read by refreshHistory to build the history header
     * text, so it stays null until at least one holder has been created.
     */
    private Context context;

    /**
     * The editor-action, text-watcher and focus listeners are attached only to the search field's
     * EditText, once, when its holder is created.
     */
    private TextView.OnEditorActionListener editorActionListener;
    private LTextWatcher textWatcher;
    private OnFocusChangeListenerDisableScroll onFocusChangeListener;
    /**
     * One listener is shared by history rows, brief history rows, garage blocks and the subhead
     * button, so for history rows the tag on the clicked view is what tells them apart.
     */
    private View.OnClickListener onItemClickListener;

    /**
     * Captured when the adapter is attached; getVFSearchEditText returns null until then.
     */
    private RecyclerView recyclerView;

    /**
     * The listeners are stored as given and are not checked for null, so a null textWatcher fails
     * only when the first search-field holder is created.
     */
    public VinFrameSearchAutoPageAdapter(ArrayList<VinFrameSearchAutoItem> data,
                                         LTextWatcher textWatcher,
                                         OnFocusChangeListenerDisableScroll onFocusChangeListener,
                                         TextView.OnEditorActionListener editorActionListener,
                                         View.OnClickListener onItemClickListener) {
        this.mDataSet = data;
        this.textWatcher = textWatcher;
        this.onFocusChangeListener = onFocusChangeListener;
        this.editorActionListener = editorActionListener;
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    /**
     * Listeners that never change per item are attached here rather than in bind. HISTORY_ITEM and
     * any view type the switch does not list fall through to the history row layout.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        context = viewGroup.getContext();
        switch (VinFrameSearchAutoItemType.byInt(viewType)) {
            case SEARCH_FIELD:
                SearchFieldVH searchFieldVH = new SearchFieldVH(LayoutInflater.from(context).inflate(R.layout.view__vin_frame_search_auto__search_field, viewGroup, false));
                // Hands the newly inflated field to the shared watcher; a later search-field
                // holder would replace it, because there is only one watcher.
                textWatcher.setEditText(searchFieldVH.editText);
                searchFieldVH.editText.setOnFocusChangeListener(onFocusChangeListener);
                searchFieldVH.editText.setOnEditorActionListener(editorActionListener);
                return searchFieldVH;

            case TOP_COMMENT:
                return new TopCommentVH(LayoutInflater.from(context)
                        .inflate(R.layout.view__vin_frame_page_fragment__subhead, viewGroup, false));

            case BUTTON_INFO:
                return new InfoButtonVH(LayoutInflater.from(context)
                        .inflate(R.layout.view__vin_frame_search_auto__info_button, viewGroup, false));

            case BUTTON_WITH_DESCRIPTION:
                return new ButtonWithDescriptionVH(LayoutInflater
                        .from(context)
                        .inflate(R.layout.view__vin_frame_search_auto__button_with_description, viewGroup, false));

            case GARAGE_ITEM_BLOCK:
                return new GarageAdapter.BlockItemVH(LayoutInflater.from(context)
                        .inflate(R.layout.view__cabinet_page_fragment__user_vehicle_card_card_item, viewGroup, false));

            case SUBHEAD_WITH_BUTTON:
                return new SubheadWithButtonVH(LayoutInflater.from(context)
                        .inflate(R.layout.view__vin_frame_search_auto__subhead, viewGroup, false));

            case BRIEF_HISTORY_ITEM:
                return new BriefHistoryItemVH(LayoutInflater.from(context)
                        .inflate(R.layout.view__vin_frame_page_fragment__search__history_item, viewGroup, false));

            case BUTTON_FEEDBACK:
                // A generic holder is enough because the only per-item binding is the row click
                // listener set in onBindViewHolder.
                return new EmptyRecyclerViewViewHolder(LayoutInflater.from(context)
                        .inflate(R.layout.view__vin_frame_search_auto__feedback, viewGroup, false));

            case BUTTON_ALL_VEHICLES:
                return new ButtonAllVehiclesVH(LayoutInflater
                        .from(context)
                        .inflate(R.layout.view__vin_frame_search_auto__all_vehicles_button, viewGroup, false));

            case CUSTOM_SEARCH_FIELD:
                return new CustomSearchFieldViewHolder(LayoutInflater.from(context)
                        .inflate(R.layout.view__other_variants_input_field_item, viewGroup, false));

            case CUSTOM_SEARCH_FIELD_DOUBLE:
                return new CustomSearchFieldDoubleViewHolder(LayoutInflater.from(context)
                        .inflate(R.layout.view__other_variants_double_input_field_item, viewGroup, false));

            case HISTORY_ITEM:
            default:
                return new HistoryItemVH(LayoutInflater.from(context)
                        .inflate(R.layout.view__vin_frame_page_fragment__history_item, viewGroup, false));
        }
    }

    @Override
    //данные поиска по vin(frame)
    public void onBindViewHolder(RecyclerView.ViewHolder vh, int position) {
        VinFrameSearchAutoItem vinFrameSearchAutoItem = mDataSet.get(position);

        Context context = vh.itemView.getContext();

        switch (vinFrameSearchAutoItem.getVinFrameSearchAutoItemType()) {
            case SEARCH_FIELD:
                VFSASearchItem vinSearchItem = (VFSASearchItem) vinFrameSearchAutoItem;
                SearchFieldVH searchFieldVH = (SearchFieldVH) vh;
                // The shared watcher is removed before the text and cursor are set in code, so
                // those changes are not reported as typing, and so a rebind does not register it
                // twice; it is added back only after the selection is set.
                searchFieldVH.editText.removeTextChangedListener(textWatcher);
                String error = vinSearchItem.getError();
                // тут обрабатываем возникшие ошибки
                searchFieldVH.errorTV.setVisibility(error != null ? View.VISIBLE : View.GONE);
                //если ошибка произошла, выставляем её текст
                if (error != null) {
                    searchFieldVH.errorTV.setText(error);
                }

                String searchQuery = vinSearchItem.getText();
                // A null query leaves whatever text the EditText already holds rather than
                // clearing it.
                if (searchQuery != null) {
                    searchFieldVH.editText.setText(searchQuery);
                }

                searchFieldVH.title.setVisibility(vinSearchItem.hasTitles() ? View.VISIBLE : View.GONE);
                // Both the title and the input hint format the item's code type into string
                // resources, so the same layout serves both VIN and frame searches.
                searchFieldVH.title.setText(context
                        .getString(R.string.string__vin_frame_page_fragment__search__main_content_text_2,
                                vinSearchItem.getCodeType()));
                searchFieldVH.inputLayout.setHint(context
                        .getString(R.string.string__vin_frame_page_fragment__search__input_field_hint,
                                vinSearchItem.getCodeType()));

                //выставляем курсор в нужную позицию
                searchFieldVH.editText.setSelection(vinSearchItem.getSelection());
                // The selection applied just before this must lie between 0 and the current text
                // length, or EditText.setSelection throws IndexOutOfBoundsException.
                searchFieldVH.editText.addTextChangedListener(textWatcher);
                searchFieldVH.editText.setLongClickable(true);
                break;

            case CUSTOM_SEARCH_FIELD:
                // The arrays hold one slot per visible field (one here, two in the double
                // variant). initViews binds nothing unless both lengths match the number of fields
                // in the item's extension.
                TextInputLayout[] inputs = new TextInputLayout[1];
                CustomSearchFieldViewHolder viewHolder = (CustomSearchFieldViewHolder) vh;
                ItemOVInputFields field = ((ItemOVInputFields) vinFrameSearchAutoItem);
                EditText[] editTexts = new EditText[]{viewHolder.editText};
                inputs[0] = viewHolder.inputLayout;
                initViews(editTexts, inputs, field, vh.itemView.getContext(), viewHolder.helpButton);
                // The item is stored as the tag on each EditText, so code that receives only the
                // view can recover its ItemOVInputFields.
                viewHolder.editText.setTag(field);

                break;

            case CUSTOM_SEARCH_FIELD_DOUBLE:
                inputs = new TextInputLayout[2];
                CustomSearchFieldDoubleViewHolder viewHolderDouble = (CustomSearchFieldDoubleViewHolder) vh;
                ItemOVInputFields fieldDouble = ((ItemOVInputFields) vinFrameSearchAutoItem);
                editTexts = new EditText[]{viewHolderDouble.editTextFirst, viewHolderDouble.editTextSecond};
                inputs[0] = viewHolderDouble.inputLayoutFirst;
                inputs[1] = viewHolderDouble.inputLayoutSecond;
                initViews(editTexts, inputs, fieldDouble, vh.itemView.getContext(), viewHolderDouble.helpButton);
                viewHolderDouble.editTextFirst.setTag(fieldDouble);
                viewHolderDouble.editTextSecond.setTag(fieldDouble);

                break;

            case BUTTON_FEEDBACK:
                // The whole row is the click target, taking the listener carried by the item.
                vh.itemView.setOnClickListener((((VFSAButtonItem) vinFrameSearchAutoItem).getOnClickListener()));
                break;

            case TOP_COMMENT:
                VFSASubheadItem partItem = (VFSASubheadItem) vinFrameSearchAutoItem;
                ((TopCommentVH) vh).commentTV.setText(partItem.getCommentText());
                break;

            case BUTTON_INFO:
                InfoButtonVH infoButtonVH = (InfoButtonVH) vh;
                ButtonItem item = (ButtonItem) vinFrameSearchAutoItem;
                infoButtonVH.btn.setOnClickListener(item.getOnClickListener());

                // Sets or resets the bottom margin on every bind, because the holder may be
                // recycled from another position.
                possiblyAddMargin(infoButtonVH.itemView, position, context);

                break;

            case BUTTON_WITH_DESCRIPTION:
                VFSAButtonWithDescriptionItem buttonWithDescriptionItem = (VFSAButtonWithDescriptionItem) vinFrameSearchAutoItem;

                ButtonWithDescriptionVH buttonWithDescriptionVH = (ButtonWithDescriptionVH) vh;

                buttonWithDescriptionVH.mainTV.setText(buttonWithDescriptionItem.getMainText());

                // TextUtils.isEmpty treats both null and "" as empty, so either hides the
                // description line.
                if (TextUtils.isEmpty(buttonWithDescriptionItem.getCommentText())) {
                    buttonWithDescriptionVH.commentTV.setVisibility(View.GONE);
                } else {
                    buttonWithDescriptionVH.commentTV.setVisibility(View.VISIBLE);
                    buttonWithDescriptionVH.commentTV.setText(buttonWithDescriptionItem.getCommentText());
                }

                buttonWithDescriptionVH.itemView.setOnClickListener(buttonWithDescriptionItem.getOnClickListener());

                // The holder's own LayoutParams are changed in place, so both branches must assign
                // topMargin or a recycled holder would keep the old value.
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) buttonWithDescriptionVH.itemView.getLayoutParams();

                // Consecutive description buttons stack with no gap, and the first one after
                // another kind of item gets 24dp. For example, in [SEARCH_FIELD,
                // BUTTON_WITH_DESCRIPTION, BUTTON_WITH_DESCRIPTION], position 1 gets 24dp and
                // position 2 gets 0. Position 0 always gets 0, and the short-circuit keeps
                // position - 1 from reaching -1.
                if (position == 0 || mDataSet.get(position - 1) instanceof VFSAButtonWithDescriptionItem) {
                    layoutParams.topMargin = 0;
                } else {
                    layoutParams.topMargin = (int) context.getResources().getDimension(R.dimen.dimen__margin_24dp);

                }

                break;

            case HISTORY_ITEM:
                VFSAHistoryItem historyItem = (VFSAHistoryItem) vinFrameSearchAutoItem;
                HistoryItemVH historyItemVH = (HistoryItemVH) vh;

                // The VIN/frame text is parsed as HTML, so markup in it styles the text instead of
                // being shown literally.
                historyItemVH.vinOrFrameTV.setText(Html.fromHtml(historyItem.getVinFrameText()));
                historyItemVH.nameTV.setText(historyItem.getName());

                historyItemVH.itemView.setOnClickListener(onItemClickListener);
                // The row's CarInfo is put in its tag, because the shared onItemClickListener
                // receives only the clicked view.
                historyItemVH.itemView.setTag(historyItem.getCarInfo());
                break;

            case GARAGE_ITEM_BLOCK:
                // Garage blocks reuse GarageAdapter's holder and static binding helper, using the
                // standard subhead style and the shared click listener.
                GarageAdapter.doGarageItemBlock(((GarageAdapter.BlockItemVH) vh), (GarageItemBlock)vinFrameSearchAutoItem,
                        onItemClickListener, context, GarageAdapter.Type.STANDARD_SUBHEAD);
                break;

            case SUBHEAD_WITH_BUTTON:
                SubheadWithButtonVH subheadWithButtonVH = (SubheadWithButtonVH) vh;
                VFSASubheadWithButtonItem subheadWithButtonItem = (VFSASubheadWithButtonItem) vinFrameSearchAutoItem;
                subheadWithButtonVH.button.setVisibility(subheadWithButtonItem.hasBtn() ? View.VISIBLE : View.GONE);
                // The shared listener is set even when the button is hidden. A GONE view takes no
                // clicks, so hasBtn alone decides whether it can fire.
                subheadWithButtonVH.button.setOnClickListener(onItemClickListener);
                subheadWithButtonVH.title.setText(subheadWithButtonItem.getText());

                break;

            case BRIEF_HISTORY_ITEM:
                VFSAHistoryItem briefHistoryItem = (VFSAHistoryItem) vinFrameSearchAutoItem;
                BriefHistoryItemVH briefHistoryItemVH = (BriefHistoryItemVH) vh;

                // Unlike the full history row, the brief row shows the VIN/frame as plain text
                // rather than parsed HTML.
                briefHistoryItemVH.mVinFrame.setText(briefHistoryItem.getVinFrame());
                briefHistoryItemVH.mName.setText(briefHistoryItem.getName());
                briefHistoryItemVH.itemView.setOnClickListener(onItemClickListener);
                briefHistoryItemVH.itemView.setTag(briefHistoryItem.getCarInfo());
                break;

            case BUTTON_ALL_VEHICLES:
                // With no vehicle list loaded, the row is left unbound, so its text and click
                // listener stay as they were.
                if (GarageUtil.vehicles == null) {
                    break;
                }
                ButtonAllVehiclesVH buttonAllVehiclesVH = (ButtonAllVehiclesVH) vh;

                vh.itemView.setOnClickListener(((VFSAButtonItem) vinFrameSearchAutoItem).getOnClickListener());
                // The fully qualified name is needed because android.text.TextUtils is already
                // imported under the same simple name; the label is built from the current vehicle
                // count.
                buttonAllVehiclesVH.textView.setText(dratalia.ru.auto3n.modules.app.utils.TextUtils.getVehiclesText(
                        context,
                        GarageUtil.vehicles.size()
                ));

                break;

            default:
                break;
        }
    }

    /**
     * Only the last item in the list gets the 24dp bottom margin, and every other position is
     * reset to 0 for recycled holders. For example, with 5 items, position 4 gets 24dp and
     * positions 0 to 3 get 0.
     */
    private void possiblyAddMargin(View view, int position, Context context) {
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
        if (position == mDataSet.size() - 1) {
            layoutParams.bottomMargin = (int) context.getResources().getDimension(R.dimen.dimen__margin_24dp);
        } else {
            layoutParams.bottomMargin = 0;
        }
    }

    /**
     * Binds one or two EditText/TextInputLayout pairs to the fields in an ItemOVInputFields
     * extension, pairing array index i with extension field i. The hint, hint style and underline
     * tint go on the first pair only, while text, filters and listeners go on every pair.
     */
    private void initViews(EditText[] editTexts, TextInputLayout[] inputs, ItemOVInputFields field, Context context, ImageButton helpButton) {
        // For the double variant this needs 2 EditTexts, 2 layouts and exactly 2 extension fields.
        // A single-field layout given an item with 2 fields gets nothing bound at all, not even
        // its help button.
        if(editTexts.length <= 0 || editTexts.length != inputs.length || inputs.length != field.getExtension().getFields().size()) {
            return;
        }

        boolean hasError = field.getErrorHint() != null;
        String hint;

        // An error hint takes the place of the normal hint, and the normal hint is looked up by
        // the first field's name.
        if(field.getErrorHint() != null) {
            hint = field.getErrorHint();
        } else {
            hint = field.getHint(field.getExtension().getFields().get(0).getName());
        }

        inputs[0].setHint(hint);
        // hasError switches the hint style and the background tint together, so the label and the
        // underline change colour as one.
        inputs[0].setHintTextAppearance(hasError ? R.style.AppTheme_TextErrorAppearance : R.style.TextLabel);
        // SRC_ATOP draws the colour over the existing background shape, tinting the underline
        // without changing its outline.
        editTexts[0].getBackground().setColorFilter(context.getResources()
                .getColor(hasError ? R.color.color__text_color_12 : R.color.color__text_color_9), PorterDuff.Mode.SRC_ATOP);

        helpButton.setOnClickListener(field.getOnHelpButtonClickListener());


        for(int index = 0; index < editTexts.length; index++) {
            EditText editText = editTexts[index];

            // Each field has its own input manager, found by that field's name, which holds both
            // its last input and its text watcher.
            ItemOVInputFields.ExtensionFieldInputManager extensionFieldInputManager = field.getInputManagerByKey(field.getExtension().getFields().get(index).getName());
            // The watcher is detached before the saved input is written back, so restoring text is
            // not treated as new input and a rebind does not stack a second watcher.
            editText.removeTextChangedListener(extensionFieldInputManager.getTextWatcher());

            if(extensionFieldInputManager.getInput() != null) {
                String previousInput = extensionFieldInputManager.getInput();
                editText.setText(previousInput);
                // The cursor goes to the end of the restored text, for example to 5 for a restored
                // "ABC12".
                editText.setSelection(previousInput.length());
            }

            // setFilters replaces the whole filter array, so this digits-and-letters filter is the
            // only one left on the field.
            editText.setFilters(new InputFilter[]{new DigitsAndLettersRegexInputFilter()});
            editTexts[index].setOnKeyListener(field.getOnKeyListener());
            editTexts[index].addTextChangedListener(extensionFieldInputManager.getTextWatcher());
        }
    }

    @Override
    public int getItemCount() {
        // A null list is reported as an empty adapter rather than throwing.
        return mDataSet != null ? mDataSet.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Encodes the item's type with toInt; onCreateViewHolder turns it back with byInt.
        return mDataSet != null ? mDataSet.get(position).getVinFrameSearchAutoItemType().toInt() :
                VinFrameSearchAutoItemType.HISTORY_ITEM.toInt();
    }

    /**
     * Returns null, not an empty string, when the search field is not currently laid out.
     */
    public String getVinFrameText() {
        EditText editText = getVFSearchEditText();
        return editText != null ? editText.getText().toString() : null;
    }

    /**
     * Only adapter position 0 is checked, so this finds the field only when it is the first item
     * and its holder is currently laid out. findViewHolderForAdapterPosition returns null for a
     * position with no bound view.
     */
    public EditText getVFSearchEditText() {
        if(mDataSet == null
                || mDataSet.isEmpty()
                || recyclerView == null) {
            return null;
        }
        RecyclerView.ViewHolder firstVH = recyclerView.findViewHolderForAdapterPosition(0);
        if(firstVH instanceof SearchFieldVH) {
            return ((SearchFieldVH) firstVH).editText;
        }

        return null;
    }

    /**
     * Replaces the history rows that follow an anchor item with the given cars. Walking backward,
     * it removes every VFSAHistoryItem until it reaches a subhead with a button (the history
     * header already exists, so items go right after it) or a garage block or BUTTON_INFO item (a
     * new header plus the items go after it). If no anchor is found, the old rows are removed and
     * nothing is inserted. Building a new header reads the context field, which needs a holder to
     * have been created first.
     */
    public void refreshHistory(ArrayList<CarInfo> carInfos) {
        // A null or empty list removes the history rows and the header instead of leaving an empty
        // section.
        if (carInfos == null || carInfos.isEmpty()) {
            clearHistory();
            return;
        }

        int startIndex = -1;
        boolean alreadyHasHistoryHeader = false;

        // Walking from the end keeps the indices of unvisited items unchanged after each removal,
        // so every notifyItemRemoved reports the correct index.
        for (int i = mDataSet.size() - 1; i >= 0; i--) {
            if (mDataSet.get(i) instanceof VFSAHistoryItem) {
                mDataSet.remove(i);
                notifyItemRemoved(i);
            } else if (mDataSet.get(i) instanceof VFSASubheadWithButtonItem
                    && ((VFSASubheadWithButtonItem) mDataSet.get(i)).hasBtn()) {
                alreadyHasHistoryHeader = true;
                startIndex = i+1;
                break;
            } else if (mDataSet.get(i) instanceof GarageItemBlock ||
                    mDataSet.get(i).getVinFrameSearchAutoItemType() == VinFrameSearchAutoItemType.BUTTON_INFO) {
                startIndex = i + 1;
                break;
            }
        }

        if (startIndex != -1) {
            ArrayList<VinFrameSearchAutoItem> historyItems = new ArrayList<>();
            if (!alreadyHasHistoryHeader) {
                historyItems.add(new VFSASubheadWithButtonItem(context.getString(R.string.string__vin_frame_page_fragment__search__brief_history_header), true));
            }

            // Cars are added in reverse. For example, for [SEARCH, INFO, HEADER, H1, H2] and cars
            // [A, B, C], H2 and H1 are removed, the walk stops at HEADER with startIndex 3, and
            // the list becomes [SEARCH, INFO, HEADER, C, B, A].
            for (int i = carInfos.size() - 1; i >= 0; --i) {
                historyItems.add(new VFSAHistoryItem(carInfos.get(i)));
            }

            mDataSet.addAll(startIndex, historyItems);

            // One range insert covers the optional header and every history row, so its size
            // equals historyItems.size().
            notifyItemRangeInserted(startIndex, historyItems.size());
        }
    }

    /**
     * Removes every history row and every subhead that has a button, wherever it is, walking
     * backward so the removal indices stay valid.
     */
    private void clearHistory() {
        for (int i = mDataSet.size() - 1; i >= 0; i--) {
            if (mDataSet.get(i) instanceof VFSAHistoryItem
                    || (mDataSet.get(i) instanceof VFSASubheadWithButtonItem
                    && ((VFSASubheadWithButtonItem) mDataSet.get(i)).hasBtn())) {
                mDataSet.remove(i);
                notifyItemRemoved(i);
            }
        }
    }

    /**
     * Looks up the first SEARCH_FIELD item in the RecyclerView passed in, not the one stored at
     * attach time. Focus and the keyboard are requested only when that row's holder is currently
     * laid out; otherwise the call does nothing.
     */
    public void setFocusOnInputField(RecyclerView rvVfSearch, Activity activity) {
        if(rvVfSearch == null || mDataSet == null) {
            return;
        }
        int inputIndex = -1;

        for(int index = 0; index < mDataSet.size(); index++) {
            if(mDataSet.get(index).getVinFrameSearchAutoItemType() == VinFrameSearchAutoItemType.SEARCH_FIELD) {
                inputIndex = index;
                break;
            }
        }
        if(inputIndex == -1) {
            return;
        }

        RecyclerView.ViewHolder holder = rvVfSearch.findViewHolderForAdapterPosition(inputIndex);
        if(holder instanceof SearchFieldVH) {
            ((SearchFieldVH) holder).editText.requestFocus();
            UIModificationUtil.showKeyboard(activity);
        }
    }

    //поле поиска по Vin или frame
    private class SearchFieldVH extends RecyclerView.ViewHolder {

        /**
         * Views are looked up once per holder, so bind only updates their content.
         */
        EditText editText;
        TextView title;
        TextInputLayout inputLayout;
        TextView errorTV;

        SearchFieldVH(View itemView) {
            super(itemView);
            editText = itemView.findViewById(R.id.id__vin_frame_page_fragment__vin_frame_page__vin_frame_edit_field);
            errorTV = itemView.findViewById(R.id.id__vin_frame_page_fragment__vin_frame_page__error);
            inputLayout = itemView.findViewById(R.id.id__vin_frame_page_fragment__vin_frame_page__vin_frame_input_layout);
            title = itemView.findViewById(R.id.id__vin_frame_page_fragment__vin_frame_page__vin_frame_title);
        }
    }

    /**
     * Holds the subhead text for TOP_COMMENT items; bind sets only commentTV.
     */
    private class TopCommentVH extends RecyclerView.ViewHolder {

        TextView commentTV;
        View divider;

        TopCommentVH(View itemView) {
            super(itemView);
            commentTV = itemView.findViewById(R.id.id__vin_frame_search_auto__comment);
            divider = itemView.findViewById(R.id.id__vin_frame_page_fragment__vin_frame_page__divider);
        }
    }

    /**
     * btn is the click target for BUTTON_INFO, while margins are applied to the whole row.
     */
    private class InfoButtonVH extends RecyclerView.ViewHolder {

        View btn;

        InfoButtonVH(View itemView) {
            super(itemView);
            btn = itemView.findViewById(R.id.id__vin_frame_page_fragment__vin_frame_page__info_button);
        }
    }

    /**
     * commentTV is hidden whenever the item's description is empty.
     */
    private class ButtonWithDescriptionVH extends RecyclerView.ViewHolder {
        TextView mainTV;
        TextView commentTV;

        ButtonWithDescriptionVH(View view) {
            super(view);
            mainTV = view.findViewById(R.id.id__main_text);
            commentTV = view.findViewById(R.id.id__description_text);
        }
    }

    /**
     * button is shown only when the item's hasBtn is true, which is also how refreshHistory and
     * clearHistory recognise the history header.
     */
    private class SubheadWithButtonVH extends RecyclerView.ViewHolder {
        ImageButton button;
        TextView title;

        SubheadWithButtonVH(View view) {
            super(view);
            title = view.findViewById(R.id.id_title);
            button = view.findViewById(R.id.id_btn);
        }
    }

    /**
     * Holds the compact history row used for BRIEF_HISTORY_ITEM, filled with plain VIN/frame text
     * and a name.
     */
    private class BriefHistoryItemVH extends RecyclerView.ViewHolder {
        TextView mName;
        TextView mVinFrame;

        BriefHistoryItemVH(View view) {
            super(view);
            mName = view.findViewById(R.id.id__view__vin_frame_page_fragment__search__history_item__name);
            mVinFrame = view.findViewById(R.id.id__view__vin_frame_page_fragment__search__history_item__vin_or_frame);
        }
    }

    /**
     * textView shows the vehicle-count label, set only when GarageUtil.vehicles is loaded.
     */
    private class ButtonAllVehiclesVH extends RecyclerView.ViewHolder {
        TextView textView;

        ButtonAllVehiclesVH(View view) {
            super(view);
            textView = view.findViewById(R.id.id__vin_frame_search_auto__all_vehicles_button__text);
        }
    }

    /**
     * Holds the single input pair for CUSTOM_SEARCH_FIELD, which initViews fills from a one-field
     * extension.
     */
    private class CustomSearchFieldViewHolder extends RecyclerView.ViewHolder {

        TextInputEditText editText;
        TextInputLayout inputLayout;
        ImageButton helpButton;

        CustomSearchFieldViewHolder(View itemView) {
            super(itemView);
            editText = itemView.findViewById(R.id.id__other_variants_input_field_item____edit_text);
            inputLayout = itemView.findViewById(R.id.id__other_variants_input_field_item__input_layout);
            helpButton = itemView.findViewById(R.id.id__other_variants_input_field_item__help_button);
        }
    }

    /**
     * Holds two input pairs plus a help button looked up by the same id as in the single-field
     * layout. initViews puts the hint only on the first layout.
     */
    private class CustomSearchFieldDoubleViewHolder extends RecyclerView.ViewHolder {

        TextInputEditText editTextFirst;
        TextInputLayout inputLayoutFirst;

        TextInputEditText editTextSecond;
        TextInputLayout inputLayoutSecond;
        ImageButton helpButton;

        CustomSearchFieldDoubleViewHolder(View itemView) {
            super(itemView);
            editTextFirst = itemView.findViewById(R.id.id__other_variants_double_input_field_item____edit_text_first);
            inputLayoutFirst = itemView.findViewById(R.id.id__other_variants_double_input_field_item__input_layout_first);
            editTextSecond = itemView.findViewById(R.id.id__other_variants_double_input_field_item____edit_text_second);
            inputLayoutSecond = itemView.findViewById(R.id.id__other_variants_double_input_field_item__input_layout_second);
            helpButton = itemView.findViewById(R.id.id__other_variants_input_field_item__help_button);
        }
    }

    /**
     * Also the fallback holder for any view type onCreateViewHolder does not list. Its
     * vinOrFrameTV is filled from HTML-parsed text.
     */
    private class HistoryItemVH extends RecyclerView.ViewHolder {
        TextView nameTV;
        TextView vinOrFrameTV;

        HistoryItemVH(View view) {
            super(view);
            nameTV = view.findViewById(R.id.id__view__vin_frame_page_fragment__history_item__name);
            vinOrFrameTV = view.findViewById(R.id.id__view__vin_frame_page_fragment__history_item__vin_or_frame);
        }
    }
}
