/*
 * Turns one CarsContainer into a flat RecyclerView list with these rows in order: a car header, up
 * to seven attribute rows with an expand row holding back the rest, a modifications header, a
 * search field, then one row per cloned modification. setData builds mDataSet, and the state of
 * each entry serves as the view type that onCreateViewHolder and onBindViewHolder switch on. The
 * search field's holder gets a FilteringModificationsTextWatcher built on this adapter, which also
 * implements the filtering callbacks buildPredictions, updateItems and getSearchItemPosition.
 * searchFieldTextPos is shared by setData, the expand handler, the keyboard listener and the
 * filter, so it must be recomputed whenever rows before the search field are added or removed.
 */
package dratalia.ru.auto3n.modules.app.models.adapters;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.controllers.listeners.OnKeyboardStateChangedListenerModificationsV2;
import dratalia.ru.auto3n.modules.app.controllers.listeners.OnOpenMoreVFModificationClickListener;
import dratalia.ru.auto3n.modules.app.controllers.listeners.input_filtering.FilterableItem;
import dratalia.ru.auto3n.modules.app.controllers.listeners.input_filtering.FilterableModificationsAdapter;
import dratalia.ru.auto3n.modules.app.controllers.listeners.input_filtering.FilteringModificationsTextWatcher;
import dratalia.ru.auto3n.modules.app.controllers.pages.viewholders.CarAttributeViewHolder;
import dratalia.ru.auto3n.modules.app.controllers.pages.viewholders.CarHeaderViewHolder;
import dratalia.ru.auto3n.modules.app.controllers.pages.viewholders.CarModificationViewHolder;
import dratalia.ru.auto3n.modules.app.controllers.pages.viewholders.EmptyRecyclerViewViewHolder;
import dratalia.ru.auto3n.modules.app.controllers.pages.viewholders.SimpleSearchItemViewHolder;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.LAutocompletePrediction;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.SearchItem;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.vin_frame_modifications.VinFrameModifications;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.vin_frame_modifications.VinFrameModificationsCarAttribute;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.vin_frame_modifications.VinFrameModificationsCarAttributesOpenMore;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.vin_frame_modifications.VinFrameModificationsCarHeader;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.vin_frame_modifications.VinFrameModificationsModificationItem;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.vin_frame_modifications.VinFrameModificationsModificationsHeader;
import dratalia.ru.auto3n.modules.app.models.data.pojo.Attribute;
import dratalia.ru.auto3n.modules.app.models.data.pojo.CarInfo;
import dratalia.ru.auto3n.modules.app.models.data.pojo.CarsContainer;
import dratalia.ru.auto3n.modules.app.utils.VinFrameUtil;
import dratalia.ru.auto3n.modules.app.views.LRVContainerNBHidden;

/**
 * При выборе автомобиля перейти на поле ввода, необходимо знать его позицию
 * <p>
 * VIN_FRAME_CAR_MODIFICATION_SEARCH -- searchFieldTextPos идет после шапки, аттрибутов и заголовка модификаций
 *
 *           -- в случае, когда показали первые MAX_CAR_ATTRIBUTES аттрибутов и остальные еще скрыты,
 *               то после раскрытия указатель смещается дальше. VinFrameModificationsCarAttributesOpenMore -- это элемент c кнопкой "развернуть"
 */

public class VinFrameModificationsPageFragmentContainerAdapter
        extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements FilterableModificationsAdapter<VinFrameModifications> {


    /*
     *  Показываем 7 аттрибутов. если больше - пробрасываем их через "Развернуть"
     * */
    public final static int MAX_CAR_ATTRIBUTES = 7;
    /**
     * Set through setOnModificationItemClickListener and attached to every modification row on
     * bind; it stays null until set.
     */
    private View.OnClickListener mOnModificationItemClickListener;

    // идентификатор позиции, где находится поле ввода. он нужен для того, чтобы при выборе модификации ->
    // перейти на то место, где нужно напечатать номер детали (а не в начало списка)
    private int searchFieldTextPos = 0;

    /**
     * One entry per visible row. Both the view type and the bound content come from the entry at
     * the same index, so every change must be followed by the matching notify call.
     */
    public ArrayList<VinFrameModifications> mDataSet = new ArrayList<>();
    // если список аттрибутов углиннее чем MAX_CAR_ATTRIBUTES, то здесь хранится оставшаяся часть.
    // она нужна для того что бы, если пользователь нажмет "Развернуть" -- добавить эти аттрибуты в список.
    private ArrayList<VinFrameModificationsCarAttribute> carAttributes;


    // будет null, когда список не прикреплен
    private LRVContainerNBHidden recyclerView;
    /**
     * Created only once the adapter is attached to an LRVContainerNBHidden, so it is null during
     * the constructor's setData and may stay null if the list is of another type.
     */
    private OnKeyboardStateChangedListenerModificationsV2 onKeyboardStateChangedListenerModifications;

    // конструктор
    public VinFrameModificationsPageFragmentContainerAdapter(CarsContainer carsContainer) {
        // Builds the row list at construction, before any RecyclerView is attached, so no keyboard
        // listener gets the search position here. onCreateViewHolder supplies that position later.
        setData(carsContainer);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // Any other RecyclerView subclass leaves both recyclerView and the keyboard listener
        // unset. The null checks elsewhere then skip keyboard handling.
        if (recyclerView instanceof LRVContainerNBHidden) {
            this.recyclerView = (LRVContainerNBHidden) recyclerView;
            // The listener is kept across re-attachments, so the position it was given earlier is
            // not lost.
            if (onKeyboardStateChangedListenerModifications == null) {
                onKeyboardStateChangedListenerModifications = new OnKeyboardStateChangedListenerModificationsV2(this.recyclerView);
            }
        }
    }


    @Override
    public int getItemViewType(int position) {
        // The state's int is the view type, and onCreateViewHolder turns it back with
        // States.byInt. The two conversions must agree for every state.
        return mDataSet.get(position).getState().toInt();
    }

    @Override
    public int getItemCount() {
        return mDataSet != null ? mDataSet.size() : 0;
    }


    @Override
    public RecyclerView.ViewHolder
    onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder viewHolder = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Only the six states below get a holder. A view type that maps to any other state leaves
        // viewHolder null.
        VinFrameModifications.States state = VinFrameModifications.States.byInt(viewType);

        switch (state) {
            case VIN_FRAME_CAR_MODIFICATIONS_CAR_HEADER:
                viewHolder = new CarHeaderViewHolder(inflater.inflate(R.layout.view__vin_frame_modifications_page_fragment__car_header_item, parent, false));
                break;
            case VIN_FRAME_CAR_MODIFICATIONS_CAR_ATTRIBUTE:
                viewHolder = new CarAttributeViewHolder(inflater.inflate(R.layout.view__vin_frame_modifications_page_fragment__car_attribute_item, parent, false));
                break;
            case VIN_FRAME_CAR_MODIFICATIONS_CAR_ATTRIBUTES_OPEN_MORE:
                viewHolder = new OpenMoreVH(inflater.inflate(R.layout.view__vin_frame_modifications_page_fragment__car_attribute__open_more_item, parent, false));
                break;
            case VIN_FRAME_CAR_MODIFICATIONS_CAR_MODIFICATION_HEADER:
                // The modifications header is static layout, so a holder without binding is enough
                // and onBindViewHolder has no case for it.
                viewHolder = new EmptyRecyclerViewViewHolder(inflater.inflate(R.layout.view__vin_frame_modifications_page_fragment__car_modifications_header_item, parent, false));
                break;
            case VIN_FRAME_CAR_MODIFICAIONS_CAR_MODIFICATION_ITEM:
                viewHolder = new CarModificationViewHolder(inflater.inflate(R.layout.view__vin_frame_modifications_page_fragment__car_modification_item, parent, false));
                break;
            case VIN_FRAME_CAR_MODIFICATIONS_CAR_MODIFICATION_SEARCH:
                viewHolder = new SimpleSearchItemViewHolder(inflater.inflate(R.layout.view__vin_frame_modifications_page_fragment__search_item, parent, false));
                ((SimpleSearchItemViewHolder) viewHolder).mSearch.addTextChangedListener(new FilteringModificationsTextWatcher<>(this));
                // A new watcher is attached only when a holder is created, not on bind, so each
                // search EditText gets exactly one watcher. The keyboard listener gets the
                // position known at this moment.
                if (onKeyboardStateChangedListenerModifications != null) {
                    onKeyboardStateChangedListenerModifications.bindEditText((SimpleSearchItemViewHolder) viewHolder, searchFieldTextPos);
                }
                break;
        }
        return viewHolder;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The open-more, modifications-header and search rows fall through this switch with no
        // binding. Their content is set up at creation.
        VinFrameModifications vinFrameModifications = mDataSet.get(position);
        switch (vinFrameModifications.getState()) {
            case VIN_FRAME_CAR_MODIFICATIONS_CAR_HEADER:
                CarHeaderViewHolder vhCarHeader = (CarHeaderViewHolder) holder;
                VinFrameModificationsCarHeader carHeader = (VinFrameModificationsCarHeader) vinFrameModifications;
                // setData always passes a null year, so headers it builds show only the full name.
                if (carHeader.getCarYear() != null) {
                    vhCarHeader.mCarTitle.setText(carHeader.getCarBrand() + " " + carHeader.getCarYear());
                } else {
                    vhCarHeader.mCarTitle.setText(carHeader.getCarBrand());
                }
                break;
            case VIN_FRAME_CAR_MODIFICATIONS_CAR_ATTRIBUTE:
                CarAttributeViewHolder vhCarAttribute = (CarAttributeViewHolder) holder;
                VinFrameModificationsCarAttribute carAttribute = (VinFrameModificationsCarAttribute) vinFrameModifications;

                vhCarAttribute.mParameterName.setText(carAttribute.getAttribute().getName());
                vhCarAttribute.mParameterValue.setText(carAttribute.getAttribute().getValue());

                boolean toShowMargin = false;

                // The bottom margin appears only on the attribute directly before the
                // modifications header. With 10 attributes the seventh is followed by the expand
                // row, so it shows no margin until the list is expanded.
                if (mDataSet.size() > position + 1 && mDataSet.get(position + 1) instanceof VinFrameModificationsModificationsHeader) {
                    toShowMargin = true;
                }

                vhCarAttribute.bottomMargin.setVisibility(!toShowMargin ? View.GONE : View.VISIBLE);

                break;
            case VIN_FRAME_CAR_MODIFICAIONS_CAR_MODIFICATION_ITEM:
                doVinFrameModificationItem((CarModificationViewHolder) holder,
                        (VinFrameModificationsModificationItem) vinFrameModifications,
                        recyclerView,
                        this, mOnModificationItemClickListener);
                break;
        }
    }

    /**
     * A public static binder taking the adapter and listener as arguments, so it depends on no
     * instance state of this class.
     */
    public static void doVinFrameModificationItem(
            CarModificationViewHolder vhCarModification,
            VinFrameModificationsModificationItem modificationItem,
            LRVContainerNBHidden recyclerView,
            RecyclerView.Adapter adapter,
            View.OnClickListener onClickListener) {
        // делаем прозрачными те модификации, которые не прошли фильтрацию (поиск)
        vhCarModification.itemView.setVisibility(modificationItem.isVisible() ? View.VISIBLE : View.INVISIBLE);


        // генерация основной инфы по модификации
        VinFrameUtil.generateModificationViewItem(
                modificationItem,
                vhCarModification.mModificationItem,
                vhCarModification.mContainer,
                new OnOpenMoreVFModificationClickListener(
                        recyclerView,
                        adapter,
                        vhCarModification
                )
        );


        // The same listener is shared by all modification rows. It tells them apart by the tag set
        // below.
        vhCarModification.itemView.setOnClickListener(onClickListener);


        // A new single-modification container is built on every bind and stored under
        // R.id.tag_catalog, so a click handler can read the chosen car, its VIN/frame code and
        // exactly one modification from the clicked view.
        CarsContainer cntr = new CarsContainer();
        // имя и vin-код берем из корневой машины
        cntr.setCar(modificationItem.getRootCarInfo());
        // With no root car, the container keeps the modification but no VIN/frame code.
        if (modificationItem.getRootCarInfo() != null) {
            cntr.setVinFrameCode(modificationItem.getRootCarInfo().getVinFrame());
        }
        CarInfo vm = modificationItem.getCarInfo();
        cntr.addModification(vm);
        vhCarModification.itemView.setTag(R.id.tag_catalog, cntr);
    }

    /**
     * The old list is replaced without notifying the RecyclerView. The caller must call a notify
     * method or setData before the list is laid out again.
     */
    public void clear() {
        if (mDataSet != null) {
            mDataSet.clear();
            mDataSet = new ArrayList<>();
        }
    }

    public void setOnModificationItemClickListener(View.OnClickListener onModificationItemClickListener) {
        this.mOnModificationItemClickListener = onModificationItemClickListener;
    }

    public void setData(CarsContainer carsContainer) {
        if (mDataSet != null) {
            mDataSet.clear();
        }
        // A new list is always made, so the adapter never keeps the list it was given before the
        // call.
        mDataSet = new ArrayList<>();

        if (carsContainer.getCar() != null) {

            // виджет с общей инфой про машину
            mDataSet.add(new VinFrameModificationsCarHeader(carsContainer.getFullName(), null));

            // Reset on each call so that an earlier car's hidden attributes are not offered again.
            // The list exists only when there are more than 7 attributes.
            carAttributes = null;
            if (carsContainer.getCar().getAttributes().size() > 7) {
                carAttributes = new ArrayList<>();
            }

            // With 10 attributes, indices 0–6 become rows 1–7 and indices 7–9 go into
            // carAttributes. The expand row then lands at 8, the modifications header at 9 and the
            // search field at 10.
            for (int i = 0; i < carsContainer.getCar().getAttributes().size(); i++) {

                VinFrameModificationsCarAttribute item = new VinFrameModificationsCarAttribute(carsContainer.getCar().getAttributes().get(i));
                // carAttributes is non-null whenever this branch is reached, because the threshold
                // of 7 used above matches MAX_CAR_ATTRIBUTES.
                if (i >= MAX_CAR_ATTRIBUTES) {
                    carAttributes.add(item);
                    continue;
                }

                mDataSet.add(item);
            }

            if (carAttributes != null) {
                mDataSet.add(new VinFrameModificationsCarAttributesOpenMore());
            }


            // виджет с общей инфой про машину - диваайдер
            mDataSet.add(new VinFrameModificationsModificationsHeader());


            // поле ввода
            searchFieldTextPos = mDataSet.size();
            mDataSet.add(new SearchItem());
            if (onKeyboardStateChangedListenerModifications != null) {
                onKeyboardStateChangedListenerModifications.setTargetAdapterPosition(searchFieldTextPos);
            }

            // The car takes the container's VIN/frame code only when it has none of its own.
            // Modification rows later read it back through their root car.
            if (TextUtils.isEmpty(carsContainer.getCar().getVinFrame())) {
                carsContainer.getCar().setVinFrame(carsContainer.getVinFrameCode());
            }
            carsContainer.getCar().setHasModificationList(true);
        }

        // Modifications are added even when there is no car. In that case no search row is added
        // and searchFieldTextPos keeps its previous value.
        for (int i = 0; i < carsContainer.getCarModifications().size(); i++) {
            CarInfo vm = null;
            try {
                // Each row holds a clone, so the item changes that filtering makes do not touch
                // the CarInfo objects in the container. A modification whose clone fails is
                // skipped.
                vm = carsContainer.getCarModifications().get(i).clone();
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
            if (vm == null) {
                continue;
            }
            // Ensures every row has an attribute list, so later attribute loops do not meet a null
            // list.
            if (vm.getAttributes() == null) {
                vm.setAttributes(new ArrayList<>());
            }
            mDataSet.add(new VinFrameModificationsModificationItem(vm, carsContainer.getCar()));
        }

        // The whole list is rebuilt, so a full refresh is used instead of item-level
        // notifications.
        notifyDataSetChanged();
    }

    /**
     * An inner class, so it edits the outer adapter's mDataSet and carAttributes directly.
     */
    private class OpenMoreVH
            extends RecyclerView.ViewHolder
            implements View.OnClickListener {

        Button button;

        OpenMoreVH(View view) {
            super(view);
            this.button = view.findViewById(R.id.id__open_more_item);
            this.button.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // найти свой индекс
            int ourPos = getAdapterPosition();
            // Returns early while the row's position is unknown, so the wrong index is never
            // removed.
            if (ourPos == RecyclerView.NO_POSITION) return;
            // удалить себя
            mDataSet.remove(ourPos);
            // удаление
            notifyItemRemoved(ourPos);
            // добавить все аттрибуты
            mDataSet.addAll(ourPos, carAttributes);
            // добавление
            notifyItemRangeInserted(ourPos, carAttributes.size());

            // переместить указатель -- теперь он будет смещен
            for (int i = 0; i < mDataSet.size(); i++) {
                // The search row sits after all attributes, so its index moves by the number of
                // inserted attributes minus the one removed row. With 10 attributes it moves from
                // 10 to 12.
                if (!(mDataSet.get(i) instanceof SearchItem)) continue;

                searchFieldTextPos = i;

                if (onKeyboardStateChangedListenerModifications != null) {
                    onKeyboardStateChangedListenerModifications
                            .setTargetAdapterPosition(searchFieldTextPos);
                }
                break;
            }


        }
    }

    public OnKeyboardStateChangedListenerModificationsV2 getOnKeyboardStateChangedListenerModifications() {
        return onKeyboardStateChangedListenerModifications;
    }

    // ----------------------------  поисковой слушатель

    @Override
    public void updateItems(ArrayList<FilterableItem> arrayList) {
        // The filtered items are written into the row slots right after the search field, in
        // order. For example, with the search at 10, five modifications at 11–15 and two matches,
        // slots 11 and 12 receive the matches' data. Slots 15 down to 13 are then hidden, and no
        // rows are moved or removed.
        int start = searchFieldTextPos + 1;
        int finish = start + arrayList.size();
        boolean needToHideOtherItems = finish < mDataSet.size();
        for (int i = start; i < finish; i++) {
            // Every element of arrayList must be a VinFrameModificationsModificationItem, or this
            // cast throws.
            VinFrameModificationsModificationItem item = (VinFrameModificationsModificationItem) arrayList.get(i - start);

            // Slots past the end of the list, or rows of another type, are skipped without being
            // updated.
            if (i < mDataSet.size()
                    && mDataSet.get(i) instanceof VinFrameModificationsModificationItem) {
                VinFrameModificationsModificationItem item1 = (VinFrameModificationsModificationItem) mDataSet.get(i);
                // Data is copied field by field into the existing row object, so the row keeps its
                // identity and only notifyItemChanged is needed.
                item1.setOpenMoreInfo(item.isOpenMoreInfo());
                item1.setRootCarInfo(item.getRootCarInfo());
                item1.setCarInfo(item.getCarInfo());
                item1.setPredictionsMap(item.getPredictionsMap());
                item1.setVisible(true);
                notifyItemChanged(i);
            }
        }

        if (needToHideOtherItems) {
            // Runs from the end of the list down to the first slot after the matches, hiding only
            // modification rows.
            for (int i = mDataSet.size() - 1; i >= finish; i--) {
                if (i < mDataSet.size()
                        && mDataSet.get(i) instanceof VinFrameModificationsModificationItem) {
                    VinFrameModificationsModificationItem item1 = (VinFrameModificationsModificationItem) mDataSet.get(i);
                    item1.setVisible(false);
                    notifyItemChanged(i);
                }
            }
        }
    }

    @Override
    public ArrayList<VinFrameModifications> getDataSet() {
        return mDataSet;
    }

    /**
     * Строит подсказки по строке запроса для каждого аттрибута модификации.
     */
    @Override
    public FilterableItem
    buildPredictions(FilterableItem mod, String request) {

        // Rows other than modifications are returned unchanged, with no predictions.
        if (!(mod instanceof VinFrameModificationsModificationItem)) return mod;

        // The item is changed in place: each attribute's value is matched against the request, and
        // the resulting prediction is stored under that attribute's key. The same object is
        // returned.
        for (int i = 0; i < ((VinFrameModificationsModificationItem) mod).getAtributes().size(); i++) {
            Attribute attr = ((VinFrameModificationsModificationItem) mod).getAtributes().get(i);
            LAutocompletePrediction prediction = LAutocompletePrediction.buildPredictionSearchEverywhere(
                    attr.getValue(), request);

            ((VinFrameModificationsModificationItem) mod).addPrediction(attr.getKey(), prediction);
        }
        return mod;
    }

    @Override
    public int getSearchItemPosition() {
        // The search field's current index, which changes after an expand.
        return searchFieldTextPos;
    }
}
