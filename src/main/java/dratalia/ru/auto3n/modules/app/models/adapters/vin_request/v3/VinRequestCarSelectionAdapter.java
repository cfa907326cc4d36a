/*
 * Backs the car-selection list of a VIN request screen. The list always starts with the VIN/frame
 * input field and a photos row. Depending on state it may also hold a car found by VIN/frame, an
 * unknown-car warning with a description field, and a garage block made of a title, a search field
 * and vehicles. Callers switch states through methods that insert or remove rows at fixed indexes
 * and notify the RecyclerView. Garage rows live in garageItems, in items and in the filter
 * watcher's original data set, so a selection change is copied into each list so that one vehicle
 * stays selected.
 */
package dratalia.ru.auto3n.modules.app.models.adapters.vin_request.v3;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.HashMap;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.controllers.listeners.LTextWatcher;
import dratalia.ru.auto3n.modules.app.controllers.listeners.input_filtering.FilterableAdapter;
import dratalia.ru.auto3n.modules.app.controllers.listeners.input_filtering.FilterableItem;
import dratalia.ru.auto3n.modules.app.controllers.listeners.input_filtering.FilteringGarageTextWatcher;
import dratalia.ru.auto3n.modules.app.controllers.pages.viewholders.BaseViewHolder;
import dratalia.ru.auto3n.modules.app.controllers.pages.viewholders.EmptyRecyclerViewViewHolder;
import dratalia.ru.auto3n.modules.app.controllers.pages.viewholders.SimpleSearchItemViewHolder;
import dratalia.ru.auto3n.modules.app.controllers.pages.viewholders.SimpleTextItemViewHolder;
import dratalia.ru.auto3n.modules.app.models.adapters.BaseAdapter;
import dratalia.ru.auto3n.modules.app.models.adapters.GarageAdapter;
import dratalia.ru.auto3n.modules.app.models.adapters.vin_request.v3.view_holders.VinRequestCarDescriptionViewHolder;
import dratalia.ru.auto3n.modules.app.models.adapters.vin_request.v3.view_holders.VinRequestGarageCategoryViewHolder;
import dratalia.ru.auto3n.modules.app.models.adapters.vin_request.v3.view_holders.VinRequestGarageVehicleViewHolder;
import dratalia.ru.auto3n.modules.app.models.adapters.vin_request.v3.view_holders.VinRequestPhotosViewHolder;
import dratalia.ru.auto3n.modules.app.models.adapters.vin_request.v3.view_holders.VinRequestSelectedCarViewHolder;
import dratalia.ru.auto3n.modules.app.models.adapters.vin_request.v3.view_holders.VinRequestVinFrameInputFieldViewHolder;
import dratalia.ru.auto3n.modules.app.models.data.dto.VehicleProfile;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.BaseViewHolderItem;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.SearchItem;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.TextItem;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.garage_page.GarageItemBlock;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.garage_page.GarageItemTitleBlock;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.vin_request_v3.car_selection.PhotosItem;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.vin_request_v3.car_selection.SelectedByVinFrameCarItem;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.vin_request_v3.car_selection.VinFrameInputFieldItem;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.vin_request_v3.car_selection.VinRequestCarSelectionItemIds;
import dratalia.ru.auto3n.modules.app.models.data.pojo.CarInfo;
import dratalia.ru.auto3n.modules.app.utils.TextUtils;

/**
 * Also acts as the FilterableAdapter for its own garage search watcher, which calls back into
 * buildPredictions and getSearchItemPosition.
 */
public class VinRequestCarSelectionAdapter extends BaseAdapter<BaseViewHolder> implements FilterableAdapter<BaseViewHolderItem> {

    private static final String TAG = VinRequestCarSelectionAdapter.class.getSimpleName();

    /**
     * Index 0 stays the input field: no code here inserts before it, and removeItemsOfType skips
     * index 0, so setInfoBtnShown can read it directly.
     */
    public static final int VIN_FRAME_INPUT_FIELD_POSITION = 0;
    /**
     * The found car and the photos row share index 1. Inserting the car there pushes photos to
     * index 2, which is how isInDefaultState and shouldAddGarageItems tell the states apart.
     */
    public static final int SELECTED_CAR_POSITION = 1;
    /**
     * Where the photos row sits when nothing is inserted before it. addWarning also uses this slot
     * for the warning.
     */
    private static final int PHOTO_ATTACHMENT_POSITION = 1;

    /**
     * The same display type is passed to the vehicle holders and to prediction building, so
     * filtered rows match the unfiltered ones.
     */
    private static final GarageAdapter.Type type = GarageAdapter.Type.STANDARD_SUBHEAD;
    /**
     * Attached to every search-field holder. Its original data set, once it exists, is the
     * unfiltered garage list that selection changes must also update.
     */
    private FilteringGarageTextWatcher filteringGarageTextWatcher = new FilteringGarageTextWatcher(this);
    /**
     * Garage rows are kept apart from items so they can be appended later by addGarageItems and
     * searched for a selection even while they are not shown.
     */
    private ArrayList<BaseViewHolderItem> garageItems;
    private Context context;

    // по ссылке проверяется, добавлен ли он в items
    private TextItem carDescriptionItem;

    /**
     * Car stored by setSelectedCarWithout without showing it. It is inserted only when
     * setSelectedModification runs and no car row is present.
     */
    private SelectedByVinFrameCarItem cachedCarItem = null;
    /**
     * Compared by reference in setStateUnknownVinFrame, together with carDescriptionItem.
     */
    private TextItem warningItem;

    private View.OnClickListener onItemClickListener;
    private View.OnLongClickListener onLongClickListene;
    private LTextWatcher vinFrameTextWatcher;
    private LTextWatcher carDescriptionTextWatcher;
    private final VinFrameInputFieldItem inputFieldItem;
    private final PhotosItem photosItem;
    /**
     * Cached guess at the search row's index, checked and corrected in getSearchItemPosition.
     */
    private int searchPosition;

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Captured here for buildPredictions; it stays null until the first holder is created.
        context = parent.getContext();
        switch (viewType) {
            case VinRequestCarSelectionItemIds.VIN_FRAME_INPUT_FIELD: // поле ввода VIN/Frame
                // Watchers and listeners are handed to holders only at creation, so their setters
                // must run before the list creates holders. Holders built earlier keep the old
                // values.
                return VinRequestVinFrameInputFieldViewHolder.newInstance(parent, vinFrameTextWatcher, onItemClickListener, onLongClickListene);
            case VinRequestCarSelectionItemIds.WARNING_VIN_FRAME_UNKNOWN: // уведомление "машина не найдена"
                return EmptyRecyclerViewViewHolder.fromLayout(parent, R.layout.view_vin_request_v3_warning_unknown_car)
                        .setOnClickListener(onItemClickListener);
            case VinRequestCarSelectionItemIds.CAR_DESCRIPTION_INPUT_FIELD: // описание автомобиля
                return VinRequestCarDescriptionViewHolder.newInstance(parent, carDescriptionTextWatcher);
            case VinRequestCarSelectionItemIds.PHOTO_ATTACHMENT: // фотографии
                return VinRequestPhotosViewHolder.newInstance(parent, onItemClickListener);
            case VinRequestCarSelectionItemIds.GARAGE_TITLE: // заголовок гаража
                return EmptyRecyclerViewViewHolder.fromLayout(parent, R.layout.view_vin_request_v3_garage_title);
            case VinRequestCarSelectionItemIds.SELECTED_CAR: // выбранный автомобиль
                return VinRequestSelectedCarViewHolder.newInstance(parent, onItemClickListener);
            case BaseViewHolderItem.Type.SEARCH: // поиск по гаражу
                return SimpleSearchItemViewHolder.newInstance(parent, R.layout.view_vin_request_v3_garage_search)
                        .addTextChangedListener(filteringGarageTextWatcher);
            case BaseViewHolderItem.Type.GARAGE_VEHICLE: // автомобиль гаража
                return VinRequestGarageVehicleViewHolder.newInstance(parent, onItemClickListener, type);
            case BaseViewHolderItem.Type.GARAGE_CATEGORY: // категория гаража
                return VinRequestGarageCategoryViewHolder.newInstance(parent);
            default:
                return SimpleTextItemViewHolder.newInstance(parent);
        }
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        if (items.get(position).getItemType() == BaseViewHolderItem.Type.SEARCH) {
            EditText mSearch = ((SimpleSearchItemViewHolder)holder).mSearch;
            // While the search text is non-empty, the rebound search field asks for focus again,
            // so a rebind during filtering does not drop focus.
            if (!TextUtils.isEmpty(mSearch.getText().toString()))
                mSearch.requestFocus();
        }
    }

    /**
     * Rows start as [input field, photos]. The garage block is appended only when carProfiles is
     * non-empty.
     */
    public VinRequestCarSelectionAdapter(HashMap<Integer, ArrayList<VehicleProfile>> carProfiles) {
        items = new ArrayList<>();

        this.inputFieldItem = new VinFrameInputFieldItem();
        this.photosItem = new PhotosItem();

        items.add(inputFieldItem);
        items.add(photosItem);
        setGarageItems(carProfiles, true);
    }

    public void setVinFrameTextWatcher(LTextWatcher vinFrameTextWatcher) {
        this.vinFrameTextWatcher = vinFrameTextWatcher;
    }

    public void setCarDescriptionTextWatcher(LTextWatcher carDescriptionTextWatcher) {
        this.carDescriptionTextWatcher = carDescriptionTextWatcher;
    }

    public void setOnItemClickListener(View.OnClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnLongClickListene(View.OnLongClickListener onLongClickListene) {
        this.onLongClickListene = onLongClickListene;
    }

    public VinFrameInputFieldItem getInputFieldItem() {
        return inputFieldItem;
    }

    public PhotosItem getPhotosItem () {
        return photosItem;
    }

    /**
     * A null or empty map leaves garageItems, the filter cache and searchPosition untouched. With
     * shouldAddToItems false, the rows are only stored until addGarageItems appends them.
     */
    public void setGarageItems(HashMap<Integer, ArrayList<VehicleProfile>> carProfiles, boolean shouldAddToItems) {
        if (carProfiles == null || carProfiles.isEmpty())
            return;
        filteringGarageTextWatcher.clearCache();
        // The title is inserted at the head of garageItems, so it lands at index items.size() and
        // the search row is expected right after it. With the two starting rows the title lands at
        // 2 and searchPosition becomes 3.
        searchPosition = items.size() + 1;
        this.garageItems = new ArrayList<BaseViewHolderItem>(GarageAdapter.getItems(carProfiles));
        garageItems.add(0, new TextItem(VinRequestCarSelectionItemIds.GARAGE_TITLE)); //блок "Мой гараж"
        if (shouldAddToItems)
            items.addAll(garageItems);
    }

    /**
     * Scans garageItems rather than items and returns the first selected vehicle block, or null
     * when there is none or no garage yet.
     */
    public GarageItemBlock getSelectedGarageItem () {
        if (garageItems != null)
            for (int i = 0; i < garageItems.size(); i++) {
                if (garageItems.get(i) instanceof GarageItemBlock && ((GarageItemBlock) garageItems.get(i)).isSelected())
                    return (GarageItemBlock) garageItems.get(i);
            }
        return null;
    }

    /** вызывается в случае, когда требуется сбросить выбранное значение */
    public void unselectGarageItems () {
        GarageItemBlock selectedItem = getSelectedGarageItem();
        if (selectedItem == null)
            return;
        selectedItem.setSelected(false);
        unselectGarageItemInOriginalDataSet();
    }

    /**
     * Returns false only when the watcher has no original data set yet. Otherwise it clears the
     * first selected block found there and the matching row in items, and returns true even if
     * nothing was selected.
     */
    private boolean unselectGarageItemInOriginalDataSet() {
        ArrayList<FilterableItem> dataSet = filteringGarageTextWatcher.getOriginalDataSet();
        if (dataSet == null)
            return false;
        for (FilterableItem item : dataSet) {
            if (item instanceof GarageItemBlock && ((GarageItemBlock)item).isSelected()) {
                GarageItemBlock garageItem = (GarageItemBlock)item;
                garageItem.setSelected(false);
                // indexOf gives -1 when the block is not among the visible rows, for example when
                // a filter hides it.
                int position = indexOf(garageItem);
                Log.i(TAG, "unselectSelectedGarageItem: originalPosition = " + position);
                if (position != -1) {
                    ((GarageItemBlock)items.get(position)).setSelected(false);
                    notifyItemChanged(position);
                }
                break;
            }
        }
        return true;
    }

    /**
     * снимает галку с гаражного item'а, который был выбран последним
     * */
    private void unselectSelectedGarageItem() {
        // The fallback scan of items runs only when the filter has no original data set yet.
        if (unselectGarageItemInOriginalDataSet())
            return;
        // исходного списка фильтра еще нет - ищем выбранный item в items
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i) instanceof GarageItemBlock && ((GarageItemBlock)items.get(i)).isSelected()) {
                ((GarageItemBlock)items.get(i)).setSelected(false);
                notifyItemChanged(i);
                break;
            }
        }
    }

    /**
     * Clears the previous selection first, then marks garageItem in items and in the filter's
     * original data set, so only one vehicle stays selected whether or not a filter is active.
     */
    public void setSelectedCar(GarageItemBlock garageItem) {
        if (garageItem == null)
            return;
        unselectSelectedGarageItem();
        garageItem.setSelected(true);
        int position = indexOf(garageItem);
        Log.i(TAG, "setSelectedCar: isSelected = true, position = " + position);
        if (position != -1) {
            ((GarageItemBlock)items.get(position)).setSelected(true);
            notifyItemChanged(position);
        }
        ArrayList<FilterableItem> dataSet = filteringGarageTextWatcher.getOriginalDataSet();
        if (dataSet != null) {
            // Found by equals, so the original data set may hold a different object equal to
            // garageItem.
            int index = dataSet.indexOf(garageItem);
            if (index != -1)
                ((GarageItemBlock)dataSet.get(index)).setSelected(true);
        }
    }

    /**
     * If a car row already sits at index 1, it is replaced and only changed is notified. Otherwise
     * the car is inserted at 1, pushing the other rows down, and the input field's info button is
     * hidden.
     */
    public void setSelectedCar(SelectedByVinFrameCarItem selectedCar) {
        if (items == null)
            return;
        if (items.size() > SELECTED_CAR_POSITION && items.get(SELECTED_CAR_POSITION).getItemType() == VinRequestCarSelectionItemIds.SELECTED_CAR) {
            items.remove(SELECTED_CAR_POSITION);
            items.add(SELECTED_CAR_POSITION, selectedCar);
            notifyItemChanged(SELECTED_CAR_POSITION);
        } else {
            setInfoBtnShown(false);
            items.add(SELECTED_CAR_POSITION, selectedCar);
            notifyItemInserted(SELECTED_CAR_POSITION);
        }
    }

    public void setSelectedCarWithout(SelectedByVinFrameCarItem selectedCar) {
        cachedCarItem = selectedCar;
    }

    /**
     * Reverses the insert branch of setSelectedCar: the info button is shown again and index 1 is
     * removed.
     */
    public void removeSelectedCar () {
        if (hasSelectedCar()) {
            setInfoBtnShown(true);
            items.remove(SELECTED_CAR_POSITION);
            notifyItemRemoved(SELECTED_CAR_POSITION);
        }
    }

    /**
     * Assumes items is non-empty. The constructor puts the input field at 0, and it only notifies
     * when the flag actually changes, which avoids needless rebinds.
     */
    public void setInfoBtnShown(boolean shown) {
        if (items != null && items.get(VIN_FRAME_INPUT_FIELD_POSITION).getItemType() == VinRequestCarSelectionItemIds.VIN_FRAME_INPUT_FIELD) {
            VinFrameInputFieldItem vinFrameInputField = (VinFrameInputFieldItem) items.get(VIN_FRAME_INPUT_FIELD_POSITION);
            if (vinFrameInputField.isInfoBtnShown() != shown) {
                vinFrameInputField.setInfoBtnShown(shown);
                notifyItemChanged(VIN_FRAME_INPUT_FIELD_POSITION);
            }
        }
    }

    /**
     * @return true if "load images" item is followed by "garage title" item, or if there are too few items to check
     */
    public boolean isInDefaultState() {
        // Starts true, so a list too short to check counts as default. For [input, photos], get(2)
        // throws and true is returned; [input, photos, title, …] gives true; [input, car, photos,
        // title] gives false.
        boolean isInDefaultState = true;
        try {
            isInDefaultState = items.get(PHOTO_ATTACHMENT_POSITION).getItemType() == VinRequestCarSelectionItemIds.PHOTO_ATTACHMENT && items.get(PHOTO_ATTACHMENT_POSITION + 1).getItemType() == VinRequestCarSelectionItemIds.GARAGE_TITLE;
        } catch (Exception e) { // элементов гаража еще нет - состояние тоже исходное
        }
        return isInDefaultState;
    }

    /** true if "load images" item exist */
    public boolean shouldAddGarageItems() {
        // False once a car row or warning has been inserted at index 1 ahead of the photos row.
        return items != null && items.size() > PHOTO_ATTACHMENT_POSITION && items.get(PHOTO_ATTACHMENT_POSITION).getItemType() == VinRequestCarSelectionItemIds.PHOTO_ATTACHMENT;
    }

    private boolean hasSelectedCar() {
        return items != null && items.size() > SELECTED_CAR_POSITION && items.get(SELECTED_CAR_POSITION).getItemType() == VinRequestCarSelectionItemIds.SELECTED_CAR;
    }

    /** устанавливает выбранную модификацию для выбранного автомобиля */
    public void setSelectedModification(CarInfo carInfo) {
        // Without a car row, the cached car is inserted first via setSelectedCar, then given the
        // modification. With neither a row nor a cache, carInfo is ignored.
        if (hasSelectedCar()) {
            ((SelectedByVinFrameCarItem) items.get(SELECTED_CAR_POSITION)).setModification(carInfo);
            notifyItemChanged(SELECTED_CAR_POSITION);
        } else if (cachedCarItem != null) {
            setSelectedCar(cachedCarItem);
            ((SelectedByVinFrameCarItem) items.get(SELECTED_CAR_POSITION)).setModification(carInfo);
            notifyItemChanged(SELECTED_CAR_POSITION);
        }
    }

    /**
     * состояние "Не распознано":
     * добавляет уведомление "машина не найдена" и описание
     * */
    public void setStateUnknownVinFrame() {
        // Drops any found car first, so the warning and description sit directly under the input
        // field.
        removeSelectedCar();
        // Checked by reference against the last created rows. If only one of the two is present,
        // nothing is inserted.
        if (items != null && !items.contains(warningItem) && !items.contains(carDescriptionItem)) {
            warningItem = new TextItem(VinRequestCarSelectionItemIds.WARNING_VIN_FRAME_UNKNOWN);
            carDescriptionItem = new TextItem(VinRequestCarSelectionItemIds.CAR_DESCRIPTION_INPUT_FIELD);
            // Both rows are inserted at index 1. The description goes in first and the warning
            // then pushes it down, giving [input, warning, description, …].
            items.add(VIN_FRAME_INPUT_FIELD_POSITION + 1, carDescriptionItem);
            items.add(VIN_FRAME_INPUT_FIELD_POSITION + 1, warningItem);
            notifyItemRangeInserted(VIN_FRAME_INPUT_FIELD_POSITION + 1, 2);
        }
    }

    public void removeWarning() {
        // Removes every warning row except one at index 0; the description row stays.
        removeItemsOfType(VinRequestCarSelectionItemIds.WARNING_VIN_FRAME_UNKNOWN);
    }

    public void addWarning() {
        // Skipped when index 1 already holds a warning. When the list has exactly one row, the
        // warning is appended at the end.
        if (canAddWarning(PHOTO_ATTACHMENT_POSITION)) {
            warningItem = new TextItem(VinRequestCarSelectionItemIds.WARNING_VIN_FRAME_UNKNOWN);
            items.add(PHOTO_ATTACHMENT_POSITION, warningItem);
            notifyItemInserted(PHOTO_ATTACHMENT_POSITION);
        }
    }

    /**
     * Appends the stored garage rows without any notify call.
     */
    public void addGarageItems() {
        if (items != null && garageItems != null)
            items.addAll(garageItems);
    }

    public void add(VehicleProfile vehicle) {
        GarageItemBlock garageItem = new GarageItemBlock(vehicle);
        // The new vehicle is shown right away only when the list currently ends with a vehicle
        // row, meaning a garage block is on screen.
        if (items != null && !items.isEmpty() && items.get(items.size() - 1).getItemType() == BaseViewHolderItem.Type.GARAGE_VEHICLE) {
            items.add(garageItem);
            notifyItemInserted(items.size() - 1);
        }
        // Kept in the filter's unfiltered list too, so later filtering includes the new vehicle.
        if (filteringGarageTextWatcher.getOriginalDataSet() != null)
            filteringGarageTextWatcher.getOriginalDataSet().add(garageItem);
        // First vehicle on this screen: a whole block of title, search row and vehicle is built.
        // It is shown only when the list is in its default state, otherwise it waits for
        // addGarageItems.
        if (garageItems == null) {
            garageItems = new ArrayList<BaseViewHolderItem>();
            garageItems.add(new TextItem(VinRequestCarSelectionItemIds.GARAGE_TITLE));//блок "Мой гараж"
            garageItems.add(new SearchItem());//блок поиск
            garageItems.add(garageItem);//добавляем блоку автомобилей
            // если это 1-й автомобиль в гараже на этом экране
            if (items != null && isInDefaultState()) {
                int sizeBefore = items.size();
                items.addAll(garageItems); // то добавляем в список все 3 объекта
                notifyItemRangeInserted(sizeBefore, garageItems.size());
            }
        }
        else {
            garageItems.add(garageItem);//добавляем блоку автомобилей
        }
    }

    public void removeItemsOfType(int... types) {
        // Null or empty input leaves the list unchanged.
        if (items == null || items.isEmpty() || types == null || types.length <= 0)
            return;
        // не удаляем первый элемент, так как это поле ввода
        for (int i = items.size() - 1; i > 0; i--) {
            if (contains(items.get(i).getItemType(), types)) {
                items.remove(i);
                notifyItemRemoved(i);
            }
        }
    }

    /**
     * Returns the first row of the given view type, or null.
     */
    public BaseViewHolderItem getItemByType(int type) {
        if (items != null)
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i).getItemType() == type)
                    return items.get(i);
            }
        return null;
    }

    /**
     * Allows the insert when position equals the size, which is an append, or when the row already
     * at position is not a warning.
     */
    private boolean canAddWarning(int position) {
        return items != null && (items.size() == position || (items.size() > position && items.get(position).getItemType() != VinRequestCarSelectionItemIds.WARNING_VIN_FRAME_UNKNOWN));
    }

    /**
     * Linear scan of the varargs types for itemType.
     */
    private boolean contains(int itemType, int ... types) {
        for (int i : types) {
            if (i == itemType)
                return true;
        }
        return false;
    }

    @Override
    public FilterableItem buildPredictions(FilterableItem originalItem, String searchText) {
        if (originalItem instanceof GarageItemBlock)
            ((GarageItemBlock)originalItem).buildPredictions(searchText, context, type);
        else if (originalItem instanceof GarageItemTitleBlock)
            ((GarageItemTitleBlock)originalItem).buildPredictions(searchText);
        return originalItem;
    }

    @Override
    public int getSearchItemPosition() {
        // Uses the cached index when that row is still a search row, else scans and caches the
        // first one found.
        if (items != null) {
            if (items.size() > searchPosition && items.get(searchPosition).getItemType() == BaseViewHolderItem.Type.SEARCH)
                return searchPosition;
            for (int i = 0; i < items.size(); i++)
                if (items.get(i).getItemType() == BaseViewHolderItem.Type.SEARCH)
                    return searchPosition = i;
        }
        // With no search row, or items null, 0 is returned, which is the input field's index
        // rather than a search row.
        return 0;
    }
}
