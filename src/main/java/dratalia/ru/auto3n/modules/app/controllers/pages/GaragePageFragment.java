/*
 * Shows the user's garage as a list of vehicles, with separate loading, empty, list and error
 * states. The vehicle list is fetched through HttpUserProvider, and the result comes back through
 * the Observer update method. It is grouped by GarageUtil.doCategorized and bound to a
 * GarageAdapter inside the RecyclerView container. Each state is switched by toggling view
 * visibility, and each state attaches its own keyboard listener to the workaround. Navigation is
 * done by sending Message objects to RootActivityHandler. When started with a true FROM_STATE
 * argument, the page works as a picker: it hides the add button and hands the chosen vehicle back
 * through A3NCallback.
 */
package dratalia.ru.auto3n.modules.app.controllers.pages;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Map;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.controllers.behaviors.LinearLayoutManagerWithOnOverScrollCallback;
import dratalia.ru.auto3n.modules.app.controllers.handlers.Observer;
import dratalia.ru.auto3n.modules.app.controllers.handlers.RootActivityHandler;
import dratalia.ru.auto3n.modules.app.controllers.interfaces.A3NNotification;
import dratalia.ru.auto3n.modules.app.controllers.interfaces.FragmentWithGarageInfo;
import dratalia.ru.auto3n.modules.app.controllers.listeners.A3NCallback;
import dratalia.ru.auto3n.modules.app.controllers.listeners.OnFocusChangeListenerDisableScroll;
import dratalia.ru.auto3n.modules.app.controllers.listeners.OnKeyboardStateChangedListenerNBStateManager;
import dratalia.ru.auto3n.modules.app.controllers.listeners.OnKeyboardStateChangedListenerRVOffsetsManager;
import dratalia.ru.auto3n.modules.app.controllers.listeners.OnScrollListenerHideKeyboard;
import dratalia.ru.auto3n.modules.app.controllers.pages.viewholders.SimpleSearchItemViewHolder;
import dratalia.ru.auto3n.modules.app.enums.PageStates;
import dratalia.ru.auto3n.modules.app.models.adapters.GarageAdapter;
import dratalia.ru.auto3n.modules.app.models.data.dto.VehicleProfile;
import dratalia.ru.auto3n.modules.app.models.data.pojo.FirebaseNotificationVehicleProfile;
import dratalia.ru.auto3n.modules.app.models.data.pojo.initial_data_sets.GarageSearchImprovementInitialDataSet;
import dratalia.ru.auto3n.modules.app.models.data.pojo.initial_data_sets.VinFrameSearchAutoInitialDataSet;
import dratalia.ru.auto3n.modules.app.net.providers.HttpUserProvider;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTaskUser;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTaskUserBindableBrands;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTaskUserGetVehicleList;
import dratalia.ru.auto3n.modules.app.utils.GarageUtil;
import dratalia.ru.auto3n.modules.app.utils.TextUtils;
import dratalia.ru.auto3n.modules.app.utils.UIModificationUtil;
import dratalia.ru.auto3n.modules.app.views.LNestedScrollViewNBHidden;
import dratalia.ru.auto3n.modules.app.views.LRVContainerTwoBottomBars;

/** The type Garage page fragment. */
public class GaragePageFragment extends
    RootFragment
    implements
    Observer,
    FragmentWithGarageInfo,
    LinearLayoutManagerWithOnOverScrollCallback
        .OnVerticalOverScrollCallback
{

	//region static constants
    /** The constant TRANSACTION_TAG. */
    public static final String TRANSACTION_TAG = "GaragePageFragment";
	//endregion

	//region static fields
    /** The constant isGoToGarageItem. */
    public static boolean isGoToGarageItem = false;
	//endregion

	//region fields
    private FirebaseNotificationVehicleProfile notification;
    /**
     * RecyclerView container that carries the bottom bar; it is made visible only in the list
     * state and by setLoading(false).
     */
    private LRVContainerTwoBottomBars mContainer;
    /**
     * Rebuilt on each initDataset call that has data, and stays null while the list has never been
     * bound; the DELETE branch of handleNotification relies on that null.
     */
    private GarageAdapter mContainerAdapter;
    private LNestedScrollViewNBHidden emptyPage;

    /**
     * Vehicles grouped by an Integer key from GarageUtil.doCategorized; null means nothing has
     * been loaded or set yet. It outlives the view, so a later onCreateView rebinds it instead of
     * reloading.
     */
    private Map < Integer, ArrayList < VehicleProfile > >
        mCategorizedVehicleList;
    /**
     * Built in the constructor so one listener instance already exists before the view is
     * inflated; the buttons, the error pages and the adapter items all share it.
     */
    private OnClickListenerImpl mOnClickListenerImpl;
    /**
     * Created only once in initDataset; the null check keeps the scroll listener from being added
     * to mContainer a second time.
     */
    private LinearLayoutManagerWithOnOverScrollCallback manager;
    private RecyclerView.OnScrollListener onScrollListener;
    /**
     * Listener used in the list state; setStateVehicleList and addWorkaround attach it to the
     * workaround.
     */
    private OnKeyboardStateChangedListenerRVOffsetsManager
        onKeyboardStateChangedListenerNormalState;
    /**
     * Listener used in the empty state; it manages the navigation bar over emptyPage.
     */
    private OnKeyboardStateChangedListenerNBStateManager
        onKeyboardStateChangedListenerEmptyState;
    /**
     * Receives the picked vehicle in picker mode; if it is null the choice is not reported, but
     * the page still closes.
     */
    private A3NCallback mA3NCallback;
    private RootActivityHandler mRootHandler;
    private HttpUserProvider mHttpUserProvider;
    private OnFocusChangeListenerDisableScroll onFocusChangeListener;
    /**
     * Overwritten with a fresh Message by every navigation helper before it is sent.
     */
    private Message mMessage;
    private ImageView addButton;

    private ProgressBar mProgressBar; //индикатор загрузки
    /**
     * Cached root view; once it is set, onCreateView returns it unchanged and skips every setup
     * step.
     */
    private View mCanvas;
    /**
     * Picker mode, read from the FROM_STATE argument in onCreateView.
     */
    private boolean isFromVinRequest = false;
    //endregion

	//region constructors
    /**
     * Instantiates a new Garage page fragment.
     */
    public GaragePageFragment()
    {
        mOnClickListenerImpl = new OnClickListenerImpl();
        setHasWorkaround(true);
        // With pan mode the window pans rather than resizes when the keyboard opens, so the
        // per-state keyboard listeners handle the list offsets.
        setSoftInputMode(WindowManager.LayoutParams
            .SOFT_INPUT_ADJUST_PAN);
    }
//endregion

	//region interfaces
    /**
     * Update.
     *
     * @param updatableObj the updatable obj
     * @param data         the data
     */
    @Override
    public void update (Object updatableObj, Object data)
    {

        // Only HttpTaskUser results are handled; any other observable is ignored.
        if (updatableObj instanceof HttpTaskUser)
        {

            HttpTaskUser task = (HttpTaskUser) updatableObj;

            switch (task.getType())
            {

                case USER_VEHICLE_LIST:

                    // Any code other than 200 (for example 404 or 500) goes to the error page and
                    // skips categorizing, so mCategorizedVehicleList keeps its earlier value.
                    if (task.getResponseCode() != 200)
                    {
                        showErrorPage();
                        break;
                    }

                    setLoading(false);

                    // The categorized map is stored even when the fragment is detached, so a later
                    // onCreateView can bind it without reloading.
                    mCategorizedVehicleList =
                        GarageUtil.doCategorized((HttpTaskUserGetVehicleList)
                            task);

                    //добавляем список авто в адаптер
                    if (isAdded())
                    {
                        // The result can arrive after the fragment was removed; binding views then
                        // would touch a page that is not attached.
                        initDataset();
                    }
                    break;
            }
        }
    }
//endregion

	//region override methods
    /**
     * On resume.
     */
    @Override
    public void onResume ()
    {
        super.onResume();

        //обрабатываем уведомление, отложенное пока фрагмент не был добавлен
        if (notification != null)
        {
            // Replays a notification that updateVehicleList stored while the fragment was not
            // added.
            this.handleNotification(notification);
        }


        // Brings the bottom bar back after resume, but only for the page the user actually sees.
        if (mContainer != null && isVisibleToUser())
        {
            mContainer.showBottomBar();
        }
    }

    /**
     * On pause.
     */
    @Override
    public void onPause ()
    {
        super.onPause();
        // Hides the keyboard on pause so it does not stay open over the next page.
        UIModificationUtil.hideKeyboard(getActivity());
    }

    /**
     * On create.
     *
     * @param savedInstanceState the saved instance state
     */
    @Override
    public void onCreate (Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Navigation handler for this fragment's manager; every go/back helper sends through it
        // and skips sending when it is null.
        mRootHandler =
            RootActivityHandler.getInstance(getFragmentManager());
    }

    /**
     * On create view view.
     *
     * @param inflater           the inflater
     * @param container          the container
     * @param savedInstanceState the saved instance state
     *
     * @return the view
     */
    @Override
    public View onCreateView (LayoutInflater inflater, ViewGroup container, Bundle
        savedInstanceState)
    {

        // проверка на повторное созданеи фрагмента
        if (mCanvas != null)
        {
            // A recreated view reuses the cached canvas and skips loading, so the earlier state
            // and listeners remain in place.
            return mCanvas;
        }

        // Must run before the setBottomBar calls below, which use mNavigationBar.
        initNavigationBar(container);

        mCanvas =
            inflater.inflate(R.layout.garage_page_fragment, container, false);

        // Error pages are added into the canvas and share the click listener, which drives their
        // retry buttons.
        initErrorPages((ViewGroup)mCanvas, false, mOnClickListenerImpl);

        //кнопка возврата в предыдущий фрагмент
        ImageButton back_btn = mCanvas.findViewById(R.id.id_back_btn);
        //список авто
        mContainer =
            mCanvas.findViewById(R.id.id_container);

        //анимация загрузки списка авто
        mProgressBar =
            mCanvas.findViewById(R.id.id__progress_bar__gravity_center);

        //надпись об отсутсвивии авто в базе.
        emptyPage =
            mCanvas.findViewById(R.id.id__scroll_view_garage_empty_page);

        addButton = mCanvas.findViewById(R.id.garage_add);

        //view, которые нужно скрыться в случае перехода  нев error state
        setViewsToHideOnError(mContainer, mProgressBar, emptyPage, addButton);


        back_btn.setOnClickListener(mOnClickListenerImpl);
        addButton.setOnClickListener(mOnClickListenerImpl);

        emptyPage.setBottomBar(mNavigationBar);

        // The empty-state listener controls emptyPage, and the list-state listener adjusts
        // RecyclerView offsets; both decorations are switched off for the open and closed
        // keyboard.
        onKeyboardStateChangedListenerEmptyState =
            new OnKeyboardStateChangedListenerNBStateManager(emptyPage);
        onKeyboardStateChangedListenerNormalState =
            new OnKeyboardStateChangedListenerRVOffsetsManager(mContainer)
                .setOnItemTouchListener();
        onKeyboardStateChangedListenerNormalState
            .setClosedKeyboardDecorated(false);
        onKeyboardStateChangedListenerNormalState
            .setOpenKeyboardDecorated(false);


        // Any arguments bundle switches the back icon to the clear icon; FROM_STATE defaults to
        // false when it is missing.
        if (getArguments() != null)
        {
            isFromVinRequest = getArguments().getBoolean("FROM_STATE",false);
            back_btn.setImageResource(R.drawable.drawable__button__clear);
        }

        if (isFromVinRequest)
        {
            addButton.setVisibility(View.GONE);
            // In picker mode the soft input mode set in the constructor is kept when the page is
            // left.
            shouldReturnToDefaultSoftInput = false;
        }

        /** Первый запуск, загружаем список с сервера */
	if (mCategorizedVehicleList == null)
	{
	    // On the first show the list is fetched; if setVehicleList or an earlier load already
	    // filled the map, it is bound directly.
	    loadVehicleList();
	}
	else
	{ //список существует, переход из другого фрагмента
	    initDataset();
	}

	return mCanvas;
    }

    @Override
    public void onBottomOverScroll ()
    {
        // Scrolling past the bottom of the list closes the keyboard.
        UIModificationUtil.hideKeyboard(getActivity());
    }
//endregion

	//region helpers
    /**
     * Init dataset.
     */
    public void initDataset ()
    {

        // A null or empty map selects the empty state and returns before the manager is set up, so
        // manager can still be null afterwards.
        if (mCategorizedVehicleList == null ||
            mCategorizedVehicleList.isEmpty())
        {
            setStateEmpty();
            return;
        }

        setStateVehicleList();

        // инициализация лейаут менеджера
        if (manager == null)
        {
            manager =
                new LinearLayoutManagerWithOnOverScrollCallback(getContext());
            manager.setOverscrollCallback(this);

            // One focus listener is shared by the scroll listener and the adapter; the scroll
            // listener hides the keyboard through it.
            onFocusChangeListener =
                new OnFocusChangeListenerDisableScroll(manager);

            onScrollListener =
                new OnScrollListenerHideKeyboard(onFocusChangeListener);
            mContainer.addOnScrollListener(onScrollListener);

            mContainer.setLayoutManager(manager);
        }

        // создаем адаптер и передаем ему слушатель как для вью через тэг
        mContainerAdapter = new GarageAdapter(mCategorizedVehicleList,
            onFocusChangeListener);

        mContainerAdapter.setOnUserVehicleItemClickListener(mOnClickListenerImpl);

        mContainer.setAdapter(mContainerAdapter);
        mContainer.setBottomBar(mNavigationBar);
    }
//endregion

	//region inner tasks
    private void loadVehicleList ()
    {
        startTask(getTaskGetVehicleList());
    }

    private void startTask (HttpTaskUser... tasks)
    {
        // Switches to the loading state first; the provider's result returns later through update,
        // because each task is built with this fragment as observer.
        setLoading(true);
        // A new provider is made per start; the field keeps only the latest one.
        mHttpUserProvider = new HttpUserProvider();
        mHttpUserProvider
            .start(tasks);
    }

    private HttpTaskUserGetVehicleList getTaskGetVehicleList ()
    {
        return
            new HttpTaskUserGetVehicleList(this);
    }

    private void setLoading (boolean flag)
    {

        // Guards calls made before onCreateView has found the views.
        if (mProgressBar == null || mContainer ==
            null)
        {
            return;
        }

        if (flag)
        {
            setStateLoading();
        }
        else
        {
            // Only the progress bar and the list are toggled here; initDataset, which runs right
            // after in update, sets the final visibility of emptyPage and addButton.
            mProgressBar.setVisibility(View.INVISIBLE);
            mContainer.setVisibility(View.VISIBLE);
        }
    }
//endregion

	//region setters
    private void setStateEmpty ()
    {

        // Each state setter does nothing while the fragment is not added, because the views may be
        // gone.
        if (!isAdded())
            return;

        hideErrorPages();

        mContainer.setVisibility(View.INVISIBLE);
        mProgressBar.setVisibility(View.INVISIBLE);
        emptyPage.setVisibility(View.VISIBLE);

        if (!isFromVinRequest)
        {
            addButton.setVisibility(View.VISIBLE);
        }

        // Clears any hidden state left on emptyPage from earlier scrolling before it is shown.
        emptyPage.resetHidingState();

        // workaround can still be null here; addWorkaround then picks the listener once it exists.
        if (workaround != null)
        {
            workaround.setOnKeyboardStateChangedListener(
                onKeyboardStateChangedListenerEmptyState);
        }

    }

    private void setStateLoading ()
    {

        if (!isAdded())
            return;

        hideErrorPages();

        mContainer.setVisibility(View.INVISIBLE);
        mProgressBar.setVisibility(View.VISIBLE);
        emptyPage.setVisibility(View.INVISIBLE);
        if (!isFromVinRequest)
        {
            addButton.setVisibility(View.INVISIBLE);
        }
    }

    private void setStateVehicleList ()
    {

        if (!isAdded())
            return;

        hideErrorPages();

        mContainer.setVisibility(View.VISIBLE);
        mProgressBar.setVisibility(View.INVISIBLE);
        emptyPage.setVisibility(View.INVISIBLE);
        if (!isFromVinRequest)
        {
            addButton.setVisibility(View.VISIBLE);
        }
        if (workaround != null)
        {
            workaround.setOnKeyboardStateChangedListener(
                onKeyboardStateChangedListenerNormalState);
        }

    }
//endregion

	//region handle notifications
    private void handleNotification (FirebaseNotificationVehicleProfile notification)
    {

        // A null notification is ignored and the pending one is left untouched.
        if (notification == null)
            return;

        switch (notification.getAction()){

            /**
             * Удаляем запись о машине из списка,
             * если список в состоянии, похожем на 'empty',
             * обновляем элемент 'просто search' (search для Frame_Vin)
             */
            case DELETE:

                //если пуст список автомоболей (то есть переменная тут null)
                if(mContainerAdapter != null) {
                    // Runs only when an adapter exists; with no adapter, the page is empty or not
                    // yet loaded and the delete is ignored.
                    mContainerAdapter
                        .removeItem(notification.getId());

                    /** Записьнулевая, была единственной */
                    if (mContainerAdapter.getOriginalDataSetSize() == 1) {
                            setStateEmpty();
                    }
                    else if (mContainerAdapter.getItemCount() == 1) {
                        RecyclerView.ViewHolder holder = mContainer.findViewHolderForAdapterPosition(0);
                        if (holder instanceof SimpleSearchItemViewHolder) {
                            ((SimpleSearchItemViewHolder) holder).mSearch.setText("");
                        }
                    }

                }

                break;
            // Any action other than DELETE reloads the whole list from the server.
            default:
                //начать загрузку списка
                loadVehicleList();
                break;
        }

        // Cleared so onResume does not handle the same notification again.
        this.notification = null;
    }
//endregion

	//region public methods
    @Override
    public void onRefresh() {
        super.onRefresh();
    }

    /**
     * Update vehicle list.
     *
     * @param vehicleProfile the vehicle profile
     */
    @Override
    public void updateVehicleList
    (FirebaseNotificationVehicleProfile vehicleProfile)
    {
        // When the fragment is not added, only the latest notification is kept; an earlier pending
        // one is overwritten.
        if (isAdded())
        {
            handleNotification(vehicleProfile);
        }
        else
        {
            notification = vehicleProfile;
        }
    }

    /**
     * Sets vehicle list.
     *
     * @param vehicleList the vehicle list
     */
    public void setVehicleList
    (Map < Integer, ArrayList < VehicleProfile > > vehicleList)
    {
        // Lets a caller supply the list before the view is created, so onCreateView binds it
        // instead of loading; the map reference is stored as given.
        this.mCategorizedVehicleList = vehicleList;
    }

    /**
     * Sets a3 n callback.
     *
     * @param mA3NCallback the m a 3 n callback
     */
    public void setA3NCallback (A3NCallback mA3NCallback)
    {
        this.mA3NCallback = mA3NCallback;
    }

    /**
     * Top overscroll needs no action.
     */
    @Override
    public void onTopOverScroll() {

    }

    //endregion

	//region protected methods

    /**
     * Add workaround.
     *
     * @throws NullPointerException the null pointer exception
     */
    @Override
    protected void addWorkaround () throws NullPointerException
    {
        // The parent creates workaround first; the listener is then chosen by whether emptyPage is
        // currently shown.
        super.addWorkaround();

        workaround.setOnKeyboardStateChangedListener
            (
                emptyPage.isShown() ?
        onKeyboardStateChangedListenerEmptyState :
                onKeyboardStateChangedListenerNormalState
            );
    }

    //endregion

    //region Nested classes

    /**
     * The type On view click listener page.
     */
    public class OnClickListenerImpl
        implements View.OnClickListener
    {
        /**
         * Set for the length of one onClick call and cleared at its end, so it only rejects a
         * click that arrives while another is still being handled.
         */
        private boolean isClicked;

        /**
         * On click.
         *
         * @param v the v
         */
        @Override
        public void onClick (final View v)
        {

            if (isClicked)
                return;
            isClicked = true;

            switch (v.getId())
            {
                case R.id.id_item:
                case R.id.garageListItem_root: {
                    // Restores the bottom bar before leaving the list page.
                    if ( mContainer != null && isVisibleToUser())
                    {
                        mContainer.showBottomBar();
                    }

                    // The item's VehicleProfile is read from the clicked view's tag.
                    VehicleProfile vehicle = (VehicleProfile)v.getTag();

                    if (!isFromVinRequest)
                    {
                        goToVehicleInfo(vehicle);
                    } else
                    {
                    // In picker mode, a vehicle with neither a VIN nor a frame number goes to
                    // search improvement. Otherwise it is handed to the callback and the garage
                    // closes.
                    if (TextUtils.isEmpty(vehicle.getVin()) && TextUtils
                        .isEmpty(vehicle.getFrameNo())) {
			/* у авто нет ни VIN, ни номера кузова */
                        goToSearchImprovement(vehicle, null);
                    } else {
			/* возвращаем выбранное авто и закрываем гараж */
                        if (mA3NCallback != null) {
                            mA3NCallback.a3nCallback(A3NNotification.A3NN_CHOOSE_CAR, vehicle);
                        }

                        back();
                        // This break leaves the switch, so the reset of isClicked after the switch
                        // still runs.
                        break;
                    }
                    }

                    break;}

                case R.id.garage_add:
                    goToVinFrameSearch();
                    break;

                // Retry buttons on the no-internet and error pages switch back to loading and
                // fetch the list again.
                case R.id.id__no_internet_page__button:
                case R.id.id__something_wrong_page__button:
                    setStateLoading();
                    loadVehicleList();
                    break;

                case R.id.id_back_btn:

                    back();
                    break;

            }

            isClicked = false;
        }

	//region own methods ("go ..." etc)
        private void goToSearchImprovement (VehicleProfile vehicle,
                                            HttpTaskUserBindableBrands pickBrandsTask)
        {
            mMessage = new Message();
            // The target page gets the vehicle and the picker flag through its initial data set.
            mMessage.what = PageStates.PS_GARAGE_SEARCH_IMPROVEMENT;
            mMessage.obj =
                new GarageSearchImprovementInitialDataSet
                    (vehicle, null, isFromVinRequest);

            if (mRootHandler != null)
            {
                mRootHandler.sendMessage(mMessage);
            }
        }

        private void back ()
        {
            mMessage = new Message();
            // Asks the root handler to pop the back stack, which closes this page.
            mMessage.what = PageStates.PS_POP_BACK_STACK;

            if (mRootHandler != null) {
                mRootHandler.sendMessage(mMessage);
            }
        }

        private void goToVehicleInfo (VehicleProfile vehicle)
        {
            mMessage = new Message();
            mMessage.what = PageStates.PS_GARAGE_VEHICLE_PROFILE_INFO;
            mMessage.obj = vehicle;

            if (mRootHandler != null)
            {
                mRootHandler.sendMessage(mMessage);
            }
        }

        private void goToVinFrameSearch ()
        {
            mMessage = new Message();
            mMessage.what = PageStates.PS_PAGE_FIND_VIN_FRAME_AUTO_SEARCH;
            // Opens the VIN/frame search page in add-to-garage mode.
            mMessage.obj =
                new VinFrameSearchAutoInitialDataSet
                    (VinFrameSearchAutoPageFragment.FragmentType.ADD_TO_GARAGE);


            if (mRootHandler != null)
            {
                mRootHandler.sendMessage(mMessage);
            }
        }
	//endregion

    }
    //endregion
}//class GaragePageFragment
