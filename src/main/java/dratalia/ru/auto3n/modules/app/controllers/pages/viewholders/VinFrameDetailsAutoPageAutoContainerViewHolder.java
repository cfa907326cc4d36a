/*
 * Shows the list of cars recognised for a VIN or frame number and routes a tap according to the
 * page's FragmentTypes mode. createViewHolder builds the layout manager and then the adapter,
 * which reports item clicks to onClick. A car with zero or one modification is opened, indexed or
 * tied to the garage profile depending on the mode, and a car with more goes to modification
 * choice. Navigation uses Messages on the root Handler, while the tag_is_something_clicked tag on
 * the root view blocks repeat taps until it is cleared.
 */
package dratalia.ru.auto3n.modules.app.controllers.pages.viewholders;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.controllers.handlers.Observer;
import dratalia.ru.auto3n.modules.app.controllers.pages.VinFrameModificationsPageFragment;
import dratalia.ru.auto3n.modules.app.enums.FragmentTransactionFlags;
import dratalia.ru.auto3n.modules.app.enums.PageStates;
import dratalia.ru.auto3n.modules.app.models.adapters.VinFrameDetailsAutoPageAutoContainerAdapter;
import dratalia.ru.auto3n.modules.app.models.adapters.decorators.OffsetsDecoration;
import dratalia.ru.auto3n.modules.app.models.data.dto.VehicleProfile;
import dratalia.ru.auto3n.modules.app.models.data.pojo.CarsContainer;
import dratalia.ru.auto3n.modules.app.models.data.pojo.initial_data_sets.VinFrameDetailsInitialDataSet;
import dratalia.ru.auto3n.modules.app.models.data.pojo.initial_data_sets.VinFrameModificationsInitialDataSet;
import dratalia.ru.auto3n.modules.app.net.providers.HttpUserProvider;
import dratalia.ru.auto3n.modules.app.utils.GarageUtil;
import dratalia.ru.auto3n.modules.app.utils.UIModificationUtil;
import dratalia.ru.auto3n.modules.app.utils.VinFrameUtil;
import dratalia.ru.auto3n.modules.app.views.LRVContainerNBHidden;
import dratalia.ru.auto3n.presentation.utils.SnackBar;

//todo разобраться, что, куда и как модифицировать.
public class VinFrameDetailsAutoPageAutoContainerViewHolder implements A3NViewHolder, View.OnClickListener {
    /*View*/
    private LRVContainerNBHidden mContainer;
    private VinFrameDetailsAutoPageAutoContainerAdapter mContainerAdapter;
    private ProgressBar mProgressBar;
    /*Объекты*/
    private ArrayList<CarsContainer> mCars;
    private Context mContext;
    private Message mMessage;
    private Handler mRootHandler;
    private HttpUserProvider mHttpUserProvider;
    private View itemView;
    private VinFrameModificationsPageFragment.FragmentTypes mType = VinFrameModificationsPageFragment.FragmentTypes.UNDEFINED;
    private RecyclerView.LayoutManager mLayoutManager;
    private boolean isLayoutManagerLoaded = false;
    private boolean isListLoaded = false;
    private Observer mObserver;
    /**
     * Profile id given at construction and passed to VinFrameUtil.tieVinFrame when binding.
     */
    private int mVehicleProfileId;

    /**
     * создание viewHolder-a
     */
    public VinFrameDetailsAutoPageAutoContainerViewHolder(View rootView, VinFrameModificationsPageFragment.FragmentTypes typesFragment, Observer observer, int vehicleProfileId) {
        this.mContainer = rootView.findViewById(R.id.id__vin_frame_details_auto_page__container);
        this.mProgressBar = rootView.findViewById(R.id.id__progress_bar__gravity_center);
        this.mContext = rootView.getContext();
        // The root view is kept because its tag_is_something_clicked tag serves as the shared tap
        // guard.
        this.itemView = rootView;
        this.mType = typesFragment;
        this.mObserver = observer;
        mVehicleProfileId = vehicleProfileId;
    }

    /**
     * LayoutManager определяет, каким образом будут отображаться элементы списка.
     */
    private boolean initLayoutManager() {
        if (this.mLayoutManager == null && !this.isLayoutManagerLoaded)
            this.mLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        else
            return this.isLayoutManagerLoaded;
        return true;
    }

    /**
     * Инициализация основных компонентов списка.
     */
    private boolean initList(ArrayList<CarsContainer> cars) {
        // Builds the list only when no adapter exists, the container is attached, the list is not
        // marked loaded and the layout manager is ready. Otherwise it returns the current
        // isListLoaded value unchanged.
        if (this.mContainerAdapter == null && this.mContainer != null && !this.isListLoaded && this.isLayoutManagerLoaded) {
            /*Инициализируем список, для этого необходимо создать объект адаптера, который представляет собой генератор содержимого для списка.*/
            this.mContainerAdapter = new VinFrameDetailsAutoPageAutoContainerAdapter(cars);
            this.mCars = cars;
            /*Устанавливаем обработчик нажатия элемента.*/
            this.mContainerAdapter.setOnAutoItemClickListener(this);
            /*Устанавливает созданный лейаут и адаптер в список, чтобы от отобразить.*/
            this.mContainer.setLayoutManager(mLayoutManager);
            this.mContainer.setAdapter(mContainerAdapter);
            OffsetsDecoration offsetsDecoration = new OffsetsDecoration();
            // getDimension returns pixels as a float, which is truncated to int for the top
            // offset.
            offsetsDecoration.setTopOffset((int) mContext.getResources().getDimension(R.dimen.dimen__margin_24dp));
            this.mContainer.addItemDecoration(offsetsDecoration);
        } else
            return this.isListLoaded;
        return true;
    }

    /**
     * инициализация основных компонентов основных компонентов списка.
     */
    public boolean createViewHolder(ArrayList<CarsContainer> items) {
        this.isLayoutManagerLoaded = initLayoutManager();
        // initList depends on the flag set on the line above, so the order matters, and its result
        // becomes the return value.
        this.isListLoaded = initList(items);

        return this.isListLoaded;
    }

    @Override
    public void destroy() {
        // The adapter, container and root handler are used without null checks, so
        // createViewHolder and setRootHandler must both have run.
        this.mContainerAdapter.clear();
        this.mContainerAdapter = null;
        this.mCars = null;
        this.mMessage = null;
        this.mContainer.setAdapter(null);
        this.mContainer = null;
        this.mRootHandler.removeCallbacksAndMessages(null);
        this.mRootHandler = null;
    }

    @Override
    public void onClick(View view) {
        // Only taps on the simple text item view are handled, and its tag must be the
        // CarsContainer the adapter bound to it.
        if (view.getId() == R.id.id__view__simple_text_item)
            toFirstStepHandler((CarsContainer) view.getTag());
    }


    /**
     * Лсинер для нажатия объекта CarsContainer: если у машины не больше одной модификации,
     * выполняет действие по типу страницы, иначе переходит к выбору модификации.
     */
    private void toFirstStepHandler(CarsContainer item) {
        // The guard tag must already hold a Boolean on the root view, because a null tag cannot be
        // unboxed. When it is true the tap is ignored; otherwise it is set to true before any
        // action is taken.
        if ((boolean) itemView.getTag(R.id.tag_is_something_clicked))
            return;
        else
            itemView.setTag(R.id.tag_is_something_clicked, true);

        // For example, a car with 2 modifications goes to toChooseModification in every mode,
        // while one with 0 or 1 is handled by the mode switch below.
        switch (item.getCarModifications().size()) {
            case 0:
            case 1:
                switch (mType) {
                    case DETAILS_SEARCH:
                        toVinFrameCatalogsPage(item);
                        break;
                    case DETAILS_SEARCH_INDEXING:
                        indexVin(item);
                        break;
                    case VIN_FRAME_BINDING_AND_SEARCH:
                    case VIN_FRAME_BINDING:
                        // Only a true result sends the car on to doIfCarInGarage.
                        Boolean isTied = VinFrameUtil.tieVinFrame(item, mVehicleProfileId, mHttpUserProvider, mObserver);
                        if (isTied)
                            doIfCarInGarage(item);
                        break;
                    // Any other mode does nothing and leaves the guard tag set.
                    default:
                        break;
                }
                break;
            default:
                toChooseModification(item);
                break;
        }
    }

    private void doIfCarInGarage(CarsContainer item) {
        // VIN_FRAME_BINDING_AND_SEARCH continues to the catalogs page with catalog id -1.
        // VIN_FRAME_BINDING instead clears the tap guard and shows a toast without navigating.
        switch (mType) {
            case DETAILS_SEARCH:
                break;
            case VIN_FRAME_BINDING_AND_SEARCH:
                toVinFrameCatalogsPage(item, -1);
                break;
            case VIN_FRAME_BINDING:
                itemView.setTag(R.id.tag_is_something_clicked, false);
                UIModificationUtil.showConfirmationToast(mContext.getString(R.string.string__error_toasts__vehicle_already_in_garage_2), mContext);

                break;
            default:
                break;
        }
    }

    private void indexVin(CarsContainer item) {
        // Marking the page as loading also sets the tap guard before the car is handed to
        // VinFrameUtil.indexVehicle.
        setLoading(true);
        VinFrameUtil.indexVehicle(item, mObserver, mHttpUserProvider);
    }

    /**
     * Ties the tap guard to the progress state: showing progress blocks taps, and
     * setLoading(false) releases the guard again.
     */
    public void setLoading(boolean isLoading) {
        if (itemView != null)
            itemView.setTag(R.id.tag_is_something_clicked, isLoading);
        if (mProgressBar != null)
            mProgressBar.setVisibility(isLoading ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Переход в каталоги текущей машины.
     */
    public void toVinFrameCatalogsPage(CarsContainer item, int catalogId) {
        // The catalog id travels with the car in VinFrameDetailsInitialDataSet; the one-argument
        // overload passes -1.
        mMessage = new Message();
        mMessage.what = PageStates.PS_PAGE_VIN_FRAME_DETAILS;
        mMessage.obj = new VinFrameDetailsInitialDataSet(catalogId, item);
        mRootHandler.sendMessage(mMessage);

    }

    public void toVinFrameCatalogsPage(CarsContainer item) {

        toVinFrameCatalogsPage(item, -1);
    }

    /**
     * Переход на страницу выбора модификации, если данный VIN распознан по нескольким моделям, модификациям и т.д.
     */
    private void toChooseModification(CarsContainer v) {
        // Passes the current mode along with the car to the modification page.
        mMessage = new Message();
        mMessage.what = PageStates.PS_PAGE_VIN_FRAME_MODIFICATIONS;
        mMessage.obj = new VinFrameModificationsInitialDataSet(mType, v);
        mRootHandler.sendMessage(mMessage);


    }


    public void toVehicleProfile(VehicleProfile vehicleProfile) {

        // A profile that has a VIN gets the VIN success text; otherwise it gets the frame text.
        showMessageSuccess(vehicleProfile.getVin() != null);

        // The edited profile is published through GarageUtil's static field before the change
        // notification, tagged with this fragment name, is sent on the root handler.
        GarageUtil.editedVehicleProfile = vehicleProfile;

        GarageUtil.sendNotificationChange(mRootHandler, vehicleProfile.getId(), "VinFrameModificationsPageFragment");

        // Finally pops back with GET_TWO_PAGES_BACK as the message payload.
        mMessage = new Message();
        mMessage.what = PageStates.PS_POP_BACK_STACK;
        mMessage.obj = FragmentTransactionFlags.GET_TWO_PAGES_BACK;
        mRootHandler.sendMessage(mMessage);
    }

    private void showMessageSuccess(boolean isVin) {
        String message = isVin ? mContext.getString(R.string.s_garage_search_improvement_page_fragment__snack_bar_success_vin) : mContext.getString(R.string.s_garage_search_improvement_page_fragment__snack_bar_success_frame);


        // The snackbar is anchored to the progress bar view, uses an empty action label and a long
        // duration, and has a callback that does nothing.
        SnackBar.INSTANCE.show(mProgressBar, message, "", 56, true, SnackBar.Duration.LONG, () -> null);
    }


    public void setNavigationBar(View bottomBar) {
        this.mContainer.setBottomBar(bottomBar);
    }

    public VinFrameModificationsPageFragment.FragmentTypes getType() {
        return mType;
    }

    /**
     * The first non-null handler is kept and later calls are ignored; returns this so calls can be
     * chained.
     */
    public VinFrameDetailsAutoPageAutoContainerViewHolder setRootHandler(Handler rootHandler) {
        if (this.mRootHandler == null)
            this.mRootHandler = rootHandler;
        return this;
    }

    /**
     * toFirstStepHandler reads mType at click time, so a change here affects the next tap.
     */
    public void setType(VinFrameModificationsPageFragment.FragmentTypes type) {
        this.mType = type;
    }

}
