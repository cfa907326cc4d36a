/*
 * Drives a VIN/frame search screen built as a RecyclerView whose rows all live in one list,
 * mDataSet. The builder-style display/init/add methods append rows in call order, and setAdapter
 * then binds an adapter over that same list. Typing in the search row validates the code, toggles
 * the continue button and splices matching history entries in as autocomplete rows. A search
 * starts an HTTP task by code length, first fetching bindable brands when a vehicle profile id is
 * set. Navigation goes out as Message codes to the root handler, and a Boolean tag on the canvas
 * acts as a shared click latch.
 */
package dratalia.ru.auto3n.modules.app.controllers.pages.viewholders;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.controllers.behaviors.LLLManagerSmoothScrolling;
import dratalia.ru.auto3n.modules.app.controllers.behaviors.LinearLayoutManagerWithOnOverScrollCallback;
import dratalia.ru.auto3n.modules.app.controllers.handlers.Observer;
import dratalia.ru.auto3n.modules.app.controllers.interfaces.HttpTaskHandler;
import dratalia.ru.auto3n.modules.app.controllers.listeners.LTextWatcher;
import dratalia.ru.auto3n.modules.app.controllers.listeners.OnFeedbackClickListener;
import dratalia.ru.auto3n.modules.app.controllers.listeners.OnFocusChangeListenerDisableScroll;
import dratalia.ru.auto3n.modules.app.controllers.listeners.OnHttpTaskCompletedListener;
import dratalia.ru.auto3n.modules.app.controllers.listeners.OnKeyboardStateChangedListenerRVOffsetsManager;
import dratalia.ru.auto3n.modules.app.controllers.listeners.OnScrollListenerHideKeyboard;
import dratalia.ru.auto3n.modules.app.controllers.managers.UsersManager;
import dratalia.ru.auto3n.modules.app.controllers.pages.RootFragment;
import dratalia.ru.auto3n.modules.app.controllers.pages.VinFrameModificationsPageFragment;
import dratalia.ru.auto3n.modules.app.controllers.pages.VinFrameSearchAutoPageFragment;
import dratalia.ru.auto3n.modules.app.controllers.callbacks.ErrorCallback;
import dratalia.ru.auto3n.modules.app.controllers.callbacks.VinFrameInputCallback;
import dratalia.ru.auto3n.modules.app.enums.NetError;
import dratalia.ru.auto3n.modules.app.enums.PageStates;
import dratalia.ru.auto3n.modules.app.enums.SearchTypes;
import dratalia.ru.auto3n.modules.app.models.adapters.VinFrameSearchAutoPageAdapter;
import dratalia.ru.auto3n.modules.app.models.data.collections.CarCatalog;
import dratalia.ru.auto3n.modules.app.models.data.dto.VehicleProfile;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.LAutocompletePrediction;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.garage_page.GarageItemBlock;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.other_variants_model_chassis.ItemOVInputFields;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.vin_frame_search_auto_page.VFSAButtonItem;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.vin_frame_search_auto_page.VFSAButtonWithDescriptionItem;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.vin_frame_search_auto_page.VFSAHistoryItem;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.vin_frame_search_auto_page.VFSASearchItem;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.vin_frame_search_auto_page.VFSASubheadItem;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.vin_frame_search_auto_page.VFSASubheadWithButtonItem;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.vin_frame_search_auto_page.VinFrameSearchAutoItem;
import dratalia.ru.auto3n.modules.app.models.data.pojo.CarInfo;
import dratalia.ru.auto3n.modules.app.net.providers.HttpNetworkProvider;
import dratalia.ru.auto3n.modules.app.net.providers.HttpUserProvider;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTask;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTaskModificationsByFrame;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTaskModificationsByVin;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTaskUser;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTaskUserBindableBrands;
import dratalia.ru.auto3n.modules.app.utils.DialogBuilderUtil;
import dratalia.ru.auto3n.modules.app.utils.GarageUtil;
import dratalia.ru.auto3n.modules.app.utils.HistoryUtil;
import dratalia.ru.auto3n.modules.app.utils.StateNetworkUtil;
import dratalia.ru.auto3n.modules.app.utils.StateUtil;
import dratalia.ru.auto3n.modules.app.utils.UIModificationUtil;
import dratalia.ru.auto3n.modules.app.utils.VinFrameUtil;

public class VinFrameSearchAutoPageContainerViewHolder implements View.OnClickListener,
        HttpTaskHandler,
        ErrorCallback, VinFrameInputCallback, TextView.OnEditorActionListener, LinearLayoutManagerWithOnOverScrollCallback.OnVerticalOverScrollCallback
{

    /**
     * Number of garage vehicles shown before the "all vehicles" button is added; the rest are
     * shown only after that button is tapped.
     */
    private static final int MAX_VEHICLES_COUNT = 5;
    /**
     * List index where autocomplete prediction rows start, directly after the first two rows of
     * mDataSet.
     */
    private static final int PREDICTION_POS = 2;
    private static final String TAG = VinFrameSearchAutoPageContainerViewHolder.class.getSimpleName();

    private View mCanvas;
    private ProgressBar mProgress;
    private RecyclerView recyclerView;
    /**
     * True between setLoading(true) and setLoading(false) or stopNet; checkIfClickable uses it to
     * ignore the editor action while a request runs.
     */
    private boolean isTaskInProgress;
    private Context mContext;
    private Handler mRootHandler;
    private Observer mFragmentObserver;
    private Activity activity;

    /**
     * The history entry last tapped, kept so other code can read it through getBufferedHistoryItem
     * until clearBufferedData resets it.
     */
    private CarInfo bufferedHistoryItem;
    /**
     * The garage vehicle last tapped; while it is non-null, setError shows errors as a toast
     * instead of on the search field.
     */
    private VehicleProfile clickedVehicle;

    private HttpNetworkProvider mNetworkProvider;
    private HttpTaskModificationsByVin mVinTask;
    private HttpTaskUserBindableBrands mBindableBrandsTask;
    private HttpTaskModificationsByFrame mFrameTask;
    private ButtonWithProgressViewHolder mContinueButton;

    private ArrayList<VinFrameSearchAutoItem> mDataSet;
    /**
     * Passed to the bindable-brands task when a search has to wait for it. On success it calls
     * search() again, which re-reads the search field text; on failure it reports an undefined
     * network error.
     */
    private OnHttpTaskCompletedListener onTaskBindableBrandsCompletedListener = new OnHttpTaskCompletedListener() {
        @Override
        public void onHttpTaskCompletedSuccessfully() {
            search();
        }
        @Override
        public void onHttpTaskFailed() {
            showError(NetError.UNDEFINED, null);
        }
    };

    private View.OnClickListener otherVariantsClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if(!isSomethingClicked()){
                toOtherVariantsPage();
            }
        }
    };
    private View.OnClickListener vinRequestClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if(!isSomethingClicked()){
                toVinRequestPage();
            }
        }
    };
    private View.OnClickListener maintenanceCatalogsClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if(!isSomethingClicked()){
                toMaintenanceCatalogs();
            }
        }
    };
    /**
     * Positive button of the clear-history dialog. If the clicked view is tagged with the dialog,
     * that dialog is closed. Stored history is then cleared, and both the full and cached
     * in-memory lists are dropped so no further predictions are built from them.
     */
    private View.OnClickListener clearHistoryClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Object item = view.getTag();
            if(item instanceof AlertDialog){
                ((AlertDialog) item).dismiss();
            }
            HistoryUtil.clearVinFrameHistory(mContext);
            history = null;
            cashedHistory = null;
            refreshHistory(null);
        }
    };
    /**
     * Created with the looper of the thread that builds this holder; notifyItemChanged posts
     * through it.
     */
    private Handler uiHandler = new Handler();
    private VinFrameSearchAutoPageFragment.FragmentType type = VinFrameSearchAutoPageFragment.FragmentType.DEFAULT;
    private VinFrameSearchAutoPageAdapter adapter;
    private VFSASearchItem searchItem;
    private VFSASubheadItem topComment;
    private VFSAButtonItem feedbackItem;
    private VFSAButtonItem buttonInfoItem;
    private VFSAButtonItem allVehiclesBtnItem;
    private OnFeedbackClickListener onFeedbackClickListener;
    private VFSAButtonWithDescriptionItem toVinRequestButton;
    private VFSAButtonWithDescriptionItem searchInCatalogsItem;
    private VFSAButtonWithDescriptionItem buttonOtherVariantsItem;
    private VFSAButtonWithDescriptionItem parametersSearchBtn;
    private OnScrollListenerHideKeyboard onScrollListener;
    private LinearLayoutManagerWithOnOverScrollCallback manager;
    private OnFocusChangeListenerDisableScroll onFocusChangeListener;
    private OnKeyboardStateChangedListenerRVOffsetsManager onKeyboardStateChangedListener;
    private HttpUserProvider mUProvider;
    /**
     * -1 means no vehicle profile. Any other value makes searches fetch bindable brands first and
     * selects the binding variant of the modifications page.
     */
    private int mVehicleProfileId = -1;
    private SearchTypes searchType = SearchTypes.VIN_FRAME;
    /**
     * Full history used as the source for autocomplete. It is set by initHistoryBlock and nulled
     * when history is cleared, which turns predictions off.
     */
    private ArrayList<CarInfo> history;
    /**
     * The subset of history that matched the last prediction pass. While the text only grows, the
     * next pass searches just this subset.
     */
    private ArrayList<CarInfo> cashedHistory;
    private boolean shouldRequestFocusOnVin;

    /**
     * Finds the progress bar, list and bottom button in the given canvas. The continue button
     * starts disabled and is enabled only once CustomTextWatcher finds the text valid for the
     * current search type.
     */
    public VinFrameSearchAutoPageContainerViewHolder(View canvas, Observer fragmentObserver, RootFragment fragment) {
        this.mCanvas = canvas;
        mProgress = canvas.findViewById(R.id.id__progress_bar__gravity_center);
        recyclerView = canvas.findViewById(R.id.id_recycler_view);
        mContinueButton = new ButtonWithProgressViewHolder((ViewGroup) canvas.findViewById(R.id.id__bottom_button_with_progress));
        mContinueButton.setEnabled(false).setText(R.string.string__continue__button);
        mContext = canvas.getContext();
        mFragmentObserver = fragmentObserver;
        activity = fragment.getActivity();

        mDataSet = new ArrayList<>();
        // Builds the keyboard and feedback listeners and wires the continue button to onClick.
        // This has to happen before setAdapter, which reads onKeyboardStateChangedListener.
        setListeners(activity);
        initErrorStates(fragment);
    }

    private void setListeners(Activity activity) {
        // A NullPointerException while building these listeners is printed and swallowed. Any
        // listener not reached before it stays null.
        try{
            onKeyboardStateChangedListener = new OnKeyboardStateChangedListenerImpl(recyclerView)
                    .setClosedKeyboardDecorated(false)
                    .setOpenKeyboardDecorated(false)
                    .setContinueButtonCallback(mContinueButton);
            onFeedbackClickListener = new OnFeedbackClickListener(mContext, activity);
            mContinueButton.setOnClickListener(this);
        }catch (NullPointerException ex){
            ex.printStackTrace();
        }

    }

    @Override
    public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {

        if(textView.getText() != null && StateUtil.isSearchEnabled(textView.getText().toString().trim(), searchType)){
            if(checkIfClickable()){
                return true;
            }
            search();
        }else{
            UIModificationUtil.showErrorToast(textView.getContext(), searchType, textView.getText().toString());
        }
        return true;
    }

    /**
     * Works like isSomethingClicked but also reports true while a network task is in progress. It
     * sets the latch only when neither holds, and it does nothing when the canvas tag isn't a
     * Boolean.
     */
    private boolean checkIfClickable(){
        if(mCanvas != null) {
            Object object = mCanvas.getTag(R.id.tag_is_something_clicked);
            if (object instanceof Boolean) {
                if ((boolean) object || isTaskInProgress) {
                    return true;
                } else {
                    mCanvas.setTag(R.id.tag_is_something_clicked, true);
                }
            }
        }
        return false;
    }

    /**
     * Releases the click latch so the next tap or editor action is handled again.
     */
    public void restoreClickEvents() {
        if(mCanvas != null) {
            mCanvas.setTag(R.id.tag_is_something_clicked, false);
        }
    }


    /**
     * Text watcher handed to the adapter for the search row. After each edit it upper-cases the
     * text, mirrors text and cursor into searchItem, clears any shown error, refreshes predictions
     * and re-checks whether search is allowed.
     */
    public class CustomTextWatcher extends LTextWatcher {

        /**
         * Holds the sequence passed to beforeTextChanged; its length is compared with the edited
         * text in afterTextChanged.
         */
        CharSequence prev;

        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            this.prev = charSequence;
        }

        @Override
        public void afterTextChanged(Editable editable) {
            super.afterTextChanged(editable);
            dratalia.ru.auto3n.modules.app.utils.TextUtils.toUpperCase(editable);
            if(searchItem != null){
                // editText comes from LTextWatcher; the cursor end is stored so the row can
                // restore the selection when it is rebound.
                searchItem.setSelection(editText.getSelectionEnd());
                searchItem.setText(editable.toString());
            }
            setError(null);
            // The second argument is true when prev is shorter than the edited text, which lets
            // getPredictions narrow within the last matches instead of rescanning the full
            // history.
            getPredictions(editable.toString(), prev.length() < editable.length());
            // The continue button follows the same validity rule as onEditorAction, using
            // searchType set by initSearch.
            mContinueButton.setEnabled(StateUtil.isSearchEnabled(editable.toString(), searchType));
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        }
    }

    /**
     * Builds prediction rows for non-blank text when history is loaded; otherwise it removes all
     * prediction rows. Only VIN and FRAME entries are matched, and an entry counts when
     * buildPrediction returns non-null. For example, with 10 history entries, typing one character
     * might match 3, and those 3 become cashedHistory. A second typed character then scans only
     * those 3, while deleting a character rescans all 10 from a clone of history.
     */
    private void getPredictions(String enteredText, boolean shouldClearCashedHistory) {
        // Keyboard offset decoration is removed before the row count changes.
        removeDecoration();
        if(enteredText != null && !TextUtils.isEmpty(enteredText.trim()) && history != null){
            ArrayList<VFSAHistoryItem> autocompleteList = new ArrayList<>();
            // The cache is reused only when it is non-empty and the text grew; otherwise a shallow
            // clone of history is scanned.
            ArrayList<CarInfo> copy = (cashedHistory != null && !cashedHistory.isEmpty() && shouldClearCashedHistory) ?
                    cashedHistory :  (ArrayList<CarInfo>)history.clone();
            cashedHistory = new ArrayList<>();
            for (int i = copy.size() - 1; i >= 0; i--) {
                CarInfo carInfo = copy.get(i);
                switch (carInfo.getCarCodeType()) {
                    case VIN:case FRAME:
                        LAutocompletePrediction prediction = LAutocompletePrediction.buildPrediction(carInfo.getCarCode().getCarCode(), enteredText);
                        if (prediction != null) {
                            autocompleteList.add(new VFSAHistoryItem(carInfo, prediction, this));
                            cashedHistory.add(carInfo);
                        }
                        break;
                    default:
                        break;
                }
            }
            refreshAutocompleteList(autocompleteList);
        }else{
            removeAllPredictions(PREDICTION_POS);
        }
    }

    public void removeDecoration() {
        if (onKeyboardStateChangedListener != null) {
            onKeyboardStateChangedListener.removeDecoration();
        }
    }

    /**
     * Merges new predictions into the rows starting at PREDICTION_POS, reusing existing prediction
     * rows in place. If there are no rows after index 1, or index 2 isn't a prediction, all are
     * inserted at once. Otherwise the loop walks to the larger of the current list end and 2 plus
     * the new count. Example: rows [a, b, H, H, H, X] with 2 predictions give an end of 6. Indexes
     * 2 and 3 are updated in place. At index 4 the list is used up, so every history row from
     * index 4 on is removed and X stays.
     */
    private void refreshAutocompleteList(ArrayList<VFSAHistoryItem> autocompleteList) {

        if(autocompleteList != null && !autocompleteList.isEmpty()){

            // Reading index PREDICTION_POS requires at least three rows unless the list has
            // exactly two.
            if(mDataSet.size() == 2 || !(mDataSet.get(PREDICTION_POS) instanceof VFSAHistoryItem)){
                //if currently no predictions -> insert all
                mDataSet.addAll(PREDICTION_POS, autocompleteList);
                adapter.notifyItemRangeInserted(PREDICTION_POS, autocompleteList.size());
                return;
            }
            // sz is the end index of the walk, large enough to cover both the existing rows and
            // all new predictions.
            int sz = (mDataSet.size() - PREDICTION_POS) > autocompleteList.size()
                    ? mDataSet.size() : (PREDICTION_POS + autocompleteList.size());
            for(int i = PREDICTION_POS; i < sz; i++){
                VinFrameSearchAutoItem vfsaItem = null;
                if(i < mDataSet.size()){
                    vfsaItem = mDataSet.get(i);
                }
                int listItemIndex = i - PREDICTION_POS;
                if(listItemIndex < autocompleteList.size()){
                    //if item in range
                    VFSAHistoryItem historyPrediction = autocompleteList.get(listItemIndex);
                    // A prediction row here is refreshed in place, so RecyclerView keeps its view
                    // and only rebinds it.
                    if(vfsaItem instanceof VFSAHistoryItem && historyPrediction != null){
                        //if behind is the same type prediction
                        VFSAHistoryItem predictionToRefresh = (VFSAHistoryItem)vfsaItem;
                        predictionToRefresh.setCarInfo(historyPrediction.getCarInfo());
                        predictionToRefresh.setPrediction(historyPrediction.getPrediction());
                        adapter.notifyItemChanged(i);
                    }else{
                        //if different type, insert VFSAHistoryItem
                        mDataSet.add(i, historyPrediction);
                        adapter.notifyItemInserted(i);
                    }
                }else{
                    // Past the last new prediction, the first leftover prediction row triggers
                    // removal of the remaining ones, and the walk stops.
                    if(vfsaItem instanceof VFSAHistoryItem){
                        removeAllPredictions(i);
                        break;
                    }
                }

            }
        }else{
            removeAllPredictions(PREDICTION_POS);
        }
    }

    /**
     * Walks backwards from the end down to position so that removing a row doesn't shift indexes
     * still to be visited. Only rows whose type is HISTORY_ITEM are removed, each with its own
     * notification. Nothing happens without an adapter or when position is past the end.
     */
    private void removeAllPredictions(int position) {
        if(mDataSet != null && adapter != null && position < mDataSet.size()){
            for (int i = mDataSet.size() - 1; i >= position; i--) {
                switch (mDataSet.get(i).getVinFrameSearchAutoItemType()) {
                    case HISTORY_ITEM:
                        mDataSet.remove(i);
                        adapter.notifyItemRemoved(i);
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Searches with the trimmed text of the search row. It does nothing while that row has been
     * swapped out of mDataSet for input fields (see setSearchFieldState).
     */
    private void search(){
        if(searchItem != null && searchItem.getText() != null && mDataSet.contains(searchItem)){
            search(searchItem.getText().trim());
        }
    }

    /**
     * Empty codes are ignored. With a profile id but no bindable-brands task yet, the brands are
     * fetched first and the search is retried through onTaskBindableBrandsCompletedListener. That
     * retry goes on to VIN or frame only once mBindableBrandsTask has been set through
     * setBindableBrandsTask. Otherwise a 17-character code starts a VIN search and any other
     * length, say 12, starts a frame search.
     */
    private void search(String code){
        if(!TextUtils.isEmpty(code)){
            if (mBindableBrandsTask == null && mVehicleProfileId != -1) {
                getBindableBrands(onTaskBindableBrandsCompletedListener);
            } else {
                if (code.length() == 17) {
                    searchByVin(code);
                } else {
                    searchByFrame(code);
                }
            }
        }
    }

    /**
     * Results go to mFragmentObserver, passed into the task; the reference is kept so stopNet can
     * clear it.
     */
    private void searchByVin(String vinOrFrame) {
        mVinTask = new HttpTaskModificationsByVin(vinOrFrame, mFragmentObserver);
        startTask(mVinTask);
    }

    public void searchByFrame(String frame) {
        mFrameTask = new HttpTaskModificationsByFrame(frame, mFragmentObserver);
        startTask(mFrameTask);
    }

    public void clear() {
        if(mDataSet != null){
            mDataSet.clear();
        }
    }

    @Override
    public void startTask(HttpTaskUser... task) {
        if (task != null && task.length > 0) {
            mUProvider = new HttpUserProvider();
            mUProvider.start(task);
        }
    }

    @Override
    public void startTask(HttpTask... task) {
        if(task != null && task.length > 0){
            mNetworkProvider = new HttpNetworkProvider();
            mNetworkProvider.start(task);
            setLoading(true);
        }
    }

    @Override
    public Observer getObserver() {
        return mFragmentObserver;
    }

    /**
     * Starts the brands task on the user provider; a null listener means nothing runs when it
     * finishes.
     */
    private void getBindableBrands(OnHttpTaskCompletedListener onTaskBindableBrandsCompletedListener) {
        startTask(getTaskBindableBrands(onTaskBindableBrandsCompletedListener));
    }

    private HttpTaskUserBindableBrands getTaskBindableBrands(OnHttpTaskCompletedListener onTaskBindableBrandsCompletedListener) {
        HttpTaskUserBindableBrands brandsTask = new HttpTaskUserBindableBrands(mVehicleProfileId, mFragmentObserver);
        brandsTask.setOnHttpTaskCompletedListener(onTaskBindableBrandsCompletedListener);
        return brandsTask;
    }


    public View getCanvas() {
        return mCanvas;
    }

    /**
     * Keeps only the first non-null handler; later calls are ignored once one is set.
     */
    public VinFrameSearchAutoPageContainerViewHolder setRootHandler(Handler rootHandler){
        if(mRootHandler == null){
            this.mRootHandler = rootHandler;
        }
        return this;
    }

    /**
     * A set profile id means the modifications page must also bind the result to that vehicle.
     */
    public VinFrameModificationsPageFragment.FragmentTypes getModificationsFragmentType(){
        return mVehicleProfileId != -1 ?
                VinFrameModificationsPageFragment.FragmentTypes.VIN_FRAME_BINDING_AND_SEARCH :
                VinFrameModificationsPageFragment.FragmentTypes.DETAILS_SEARCH;
    }

    /**
     * Resets loading first, then stops both providers and clears the VIN task. It is called by
     * showError, so any error ends the in-flight request state.
     */
    public void stopNet() {
        isTaskInProgress = false;
        setLoading(false);
        if(mNetworkProvider != null){
            mNetworkProvider.stop();
            mNetworkProvider = null;
        }
        if(mVinTask != null){
            mVinTask.clear();
            mVinTask = null;
        }
        if(mUProvider != null){
            mUProvider.stop();
            mUProvider = null;
        }
    }

    @Override
    public void setLoading(boolean value) {
        if (mProgress != null && mContinueButton != null) {
            isTaskInProgress = value;
            if (value) {
                // onKeyboardStateChangedListener must be set here; setListeners creates it in the
                // constructor.
                if (onKeyboardStateChangedListener.isKeyboardShown()) {
                    mContinueButton.setLoading(true);
                } else {
                    mProgress.setVisibility(View.VISIBLE);
                }
            } else {
                mProgress.setVisibility(View.INVISIBLE);
                mContinueButton.setLoading(false);
            }
        }
    }

    public ButtonWithProgressViewHolder getContinueButton() {
        return mContinueButton;
    }

    /**
     * Setting a real profile id prefetches bindable brands with no completion listener, so a later
     * search can skip the wait if the task is stored through setBindableBrandsTask.
     */
    public VinFrameSearchAutoPageContainerViewHolder setVehicleProfileId(int vehicleProfileId) {
        this.mVehicleProfileId = vehicleProfileId;
        if(mBindableBrandsTask == null && mVehicleProfileId != -1){
            getBindableBrands(null);
        }
        return this;
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id__bottom_button_with_progress_button: {
                if (isSomethingClicked()) return;
                Object object = view.getTag();
                // setSearchFieldState tags the button with the input-fields item when that mode is
                // active, so the tag decides which search runs.
                if(object instanceof ItemOVInputFields){
                    ItemOVInputFields ovInputFields = (ItemOVInputFields)object;
                    ovInputFields.getCustomSearchManager().search(ovInputFields);
                }else{
                    search();
                }
                break;
            }
            case R.id.id_btn:
                showDialogClearVinFrameHistory();
                break;
            case R.id.id__vin_frame_page_fragment__vin_frame_page__info_button:{
                if(!isSomethingClicked()){
                    toInfoPage();
                }
                break;
            }
            case R.id.id__vin_frame_search_auto__all_vehicles_button:{
                if (isSomethingClicked()) return;
                showAllVehicles();
                // Expanding the garage list doesn't leave the page, so the latch is released right
                // away.
                restoreClickEvents();
                break;
            }
            default:{
                Object item = view.getTag();
                if (isSomethingClicked()) return;
                if (item instanceof CarInfo) {
                    onHistoryItemClicked((CarInfo)item);
                } else if (item instanceof VehicleProfile){
                    onGarageItemClicked((VehicleProfile) item);
                }
            }
        }
    }

    private void showDialogClearVinFrameHistory() {
        DialogBuilderUtil.getBuilder(activity, mContext)
                .setTitle(R.string.string__dialog__action_dialog__clear_history__title)
                .setPositiveButton(R.string.string__clear, clearHistoryClickListener)
                .setNegativeButton()
        .show();
    }

    /**
     * MODEL, CHASSIS and CUSTOM entries are handed to VinFrameUtil together with the observer; any
     * other code type is searched as a VIN or frame code.
     */
    private void onHistoryItemClicked(CarInfo carInfo){
        bufferedHistoryItem = carInfo;
        switch (bufferedHistoryItem.getCarCode().getCarCodeType()) {
            case MODEL:
            case CHASSIS:
            case CUSTOM:
                VinFrameUtil.searchFromHistory(carInfo, mFragmentObserver);
                break;
            default:
                search(bufferedHistoryItem.getCarCode().getCarCode());
                break;
        }
    }

    /**
     * A VIN is preferred over a frame number. A vehicle with neither goes to the binding page
     * instead, and since no search starts, the latch is released here.
     */
    private void onGarageItemClicked(VehicleProfile vehicleProfile){
        clickedVehicle = vehicleProfile;
        if (clickedVehicle.getVin() != null) {
            search(clickedVehicle.getVin());
        } else if (clickedVehicle.getFrameNo() != null) {
            search(clickedVehicle.getFrameNo());
        } else {
            toVinFrameBinding(clickedVehicle);
            restoreClickEvents();
        }
    }

    /**
     * Replaces the all-vehicles button with the vehicles not shown yet. initGarageBlock shows the
     * last MAX_VEHICLES_COUNT entries, newest index first. Here indexes from size-1-5 down to 0
     * are inserted where the button was. Example: with 8 vehicles, indexes 7 to 3 are already
     * shown and 2, 1, 0 are added. This reads GarageUtil.vehicles, so it continues the block only
     * when that is the list given to initGarageBlock.
     */
    private void  showAllVehicles(){
        if(GarageUtil.vehicles != null && GarageUtil.vehicles.size() > MAX_VEHICLES_COUNT){
            int indexOfAllVehiclesButton = mDataSet.indexOf(allVehiclesBtnItem);
            if(indexOfAllVehiclesButton != -1){
                removeDecoration();
                mDataSet.remove(indexOfAllVehiclesButton);
                adapter.notifyItemRemoved(indexOfAllVehiclesButton);

                ArrayList<VinFrameSearchAutoItem> extra = new ArrayList<>();
                for(int i = GarageUtil.vehicles.size() - 1 - MAX_VEHICLES_COUNT; i >= 0; i--){
                    extra.add(new GarageItemBlock(GarageUtil.vehicles.get(i)));
                }
                mDataSet.addAll(indexOfAllVehiclesButton, extra);
                adapter.notifyItemRangeInserted(indexOfAllVehiclesButton, extra.size());
            }
        }
    }

    /**
     * Does nothing before setAdapter; the adapter rebuilds its history rows from the list, and
     * null is passed after clearing.
     */
    public void refreshHistory(ArrayList<CarInfo> updatedHistory){
        if(adapter != null){
            adapter.refreshHistory(updatedHistory);
            removeDecoration();
        }
    }

    /**
     * The vehicle rides in msg.obj so the root handler can open binding for it; without a root
     * handler the message is dropped.
     */
    private void toVinFrameBinding(VehicleProfile vehicleProfile) {
        Message msg = new Message();
        msg.what = PageStates.PS_PAGE_VIN_FRAME_BINDING;
        msg.obj = vehicleProfile;
        if (mRootHandler != null) {
            mRootHandler.sendMessage(msg);
        }
    }

    private void toMaintenanceCatalogs() {
        Message msg = new Message();
        msg.what = PageStates.PS_MAINTENANCE_CATALOGS;
        if (mRootHandler != null) {
            mRootHandler.sendMessage(msg);
        }
    }

    /**
     * Hides the keyboard before leaving. The holder itself is sent in msg.obj to the info page.
     */
    private void toInfoPage() {
        if(adapter != null){
            UIModificationUtil.hideKeyboard(adapter.getVFSearchEditText());
        }
        Message msg = new Message();
        msg.what = PageStates.PS_PAGE_VIN_FRAME_AUTO_INFO;
        msg.obj = this;
        mRootHandler.sendMessage(msg);

    }

    /**Switches to other variants page*/
    private void toOtherVariantsPage() {
        if(adapter != null){
            UIModificationUtil.hideKeyboard(adapter.getVFSearchEditText());
        }
        Message msg = new Message();
        msg.what = PageStates.PS_PAGE_OTHER_VARIANTS_AUTO_SELECTION_PAGE;
        mRootHandler.sendMessage(msg);
    }
    private void toVinRequestPage(){
        if(adapter != null){
            UIModificationUtil.hideKeyboard(adapter.getVFSearchEditText());
        }
        Message msg = new Message();
        msg.what = PageStates.PS_VIN_REQUEST;
        if (mRootHandler != null) {
            mRootHandler.sendMessage(msg);
        }
    }
    /**
     * One-shot click latch kept in a canvas tag. If the tag is true, the click is swallowed; if
     * false, it is set to true and the click proceeds until restoreClickEvents. If the tag was
     * never set to a Boolean, every click proceeds and nothing is latched.
     */
    private boolean isSomethingClicked() {
        if (mCanvas != null) {
            Object object = mCanvas.getTag(R.id.tag_is_something_clicked);
            if (object instanceof Boolean) {
                if ((boolean) object) {
                    return true;
                } else {
                    mCanvas.setTag(R.id.tag_is_something_clicked, true);
                }
            }
        }
        return false;
    }

    /**
     * Restores the views that RootFragment hides on error (see initErrorStates) and turns loading
     * off.
     */
    public void setNormalState() {
        mContinueButton.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.VISIBLE);
        setLoading(false);

    }

    public int getVehicleProfileId() {
        return mVehicleProfileId;
    }

    @Override
    public void setError(String error) {
        if(clickedVehicle != null){
            UIModificationUtil.showConfirmationToast(error, mContext);
            return;
        }
        if(searchItem != null && (error != null || searchItem.getError() != null)){
            searchItem.setError(error);
            notifyItemChanged(searchItem);
        }
    }

    /**
     * The adapter notification is posted so it runs after the current callback. setError can be
     * reached from the text watcher while the list is binding or laying out.
     */
    private void notifyItemChanged(VinFrameSearchAutoItem item){
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                if(adapter != null && mDataSet != null){
                    int index = mDataSet.indexOf(item);
                    if(index != -1){
                        adapter.notifyItemChanged(index);
                    }
                }
            }
        });
    }

    /**
     * Stops networking first so loading ends. A brands mismatch is shown on the search field only
     * when exactly two messages fill the format; otherwise that case shows nothing. Any other
     * error shows a server-error toast when online and a no-internet toast when offline.
     */
    public void showError(NetError error, String[] messages) {
        stopNet();
        switch(error){
            case BRANDS_CORRESPONDENCE_VIOLATION:
                if(messages != null && messages.length == 2) {
                    setError(mContext.getString(R.string.string__vin_frame__binding_error, messages[0],
                            messages[1]));
                }
                break;
            default:
                if (StateNetworkUtil.isOnline(mContext)) {
                    UIModificationUtil.showConfirmationToast(mContext.getString(R.string.string__error_toasts__server_error), mContext);
                } else {
                    UIModificationUtil.showConfirmationToast(mContext.getString(R.string.string__error_toasts__no_internet),
                            mContext);
                }
        }
    }

    public VinFrameSearchAutoPageContainerViewHolder setBindableBrandsTask(HttpTaskUserBindableBrands bindableBrandsTask) {
        this.mBindableBrandsTask = bindableBrandsTask;
        return this;
    }

    public VinFrameSearchAutoPageContainerViewHolder setType(VinFrameSearchAutoPageFragment.FragmentType type) {
        this.type = type;
        return this;
    }

    /**
     * Returns null until the stored brands task has results.
     */
    public ArrayList<CarCatalog> getCompatibleCatalogs() {
        if(mBindableBrandsTask != null && mBindableBrandsTask.getBindableBrands() != null){
            return mBindableBrandsTask.getBindableBrands().getCatalogs();
        }
        return null;
    }

    /**
     * Like the other display/init/add builders, this appends to mDataSet without notifying any
     * adapter. Rows appear in call order once setAdapter binds the list. Outside ADD_TO_GARAGE it
     * removes the previously created catalogs row, if any.
     */
    public VinFrameSearchAutoPageContainerViewHolder displaySearchInCatalogsBtn() {
        if(mDataSet == null){
            return this;
        }

        if(type == VinFrameSearchAutoPageFragment.FragmentType.ADD_TO_GARAGE){
            searchInCatalogsItem = new VFSAButtonWithDescriptionItem(
                    mContext.getString(R.string.string__vin_frame_page_fragment__search__m_catalogs__main_text),
                    mContext.getString(R.string.string__vin_frame_page_fragment__search__m_catalogs__comment_text),
                    maintenanceCatalogsClickListener);
            mDataSet.add(searchInCatalogsItem);

        }else{
            mDataSet.remove(searchInCatalogsItem);
        }
        return this;
    }

    /**
     * Adds the other-variants row only for OTHER_VARIANTS_AVAILABLE; for other types it removes
     * any row created earlier.
     */
    public VinFrameSearchAutoPageContainerViewHolder displayOtherVariants() {
        if(mDataSet == null){
            return this;
        }
        if(type == VinFrameSearchAutoPageFragment.FragmentType.OTHER_VARIANTS_AVAILABLE){
            buttonOtherVariantsItem = new VFSAButtonWithDescriptionItem(
                    mContext.getString(R.string.string__vin_frame_page_fragment__search__other_variants__main_text),
                    mContext.getString(R.string.string__vin_frame_page_fragment__search__other_variants__comment_text),
                    otherVariantsClickListener);
            mDataSet.add(buttonOtherVariantsItem);
        }else{
            mDataSet.remove(buttonOtherVariantsItem);
        }
        return this;
    }

    /**
     * For VF_SEARCH_ONLY the text names the search type; every other type gets the standard text.
     */
    public VinFrameSearchAutoPageContainerViewHolder displayTopComment(boolean shouldBeShowed, SearchTypes searchType) {
        if(shouldBeShowed){
            String topCommentText = (type == VinFrameSearchAutoPageFragment.FragmentType.VF_SEARCH_ONLY) ?
                    mContext.getString(R.string.string__vin_frame_page_fragment__vin_frame_page__vf_search_only,
                            searchType.toString())
                    : mContext.getString(R.string.string__vin_frame_page_fragment__vin_frame_page__standard_text);
            topComment = new VFSASubheadItem(topCommentText);
            mDataSet.add(topComment);
        }
        return this;
    }

    /**
     * Stores searchType, which the watcher, editor action and error toast all use for validation,
     * and adds the search row prefilled with defaultText.
     */
    public VinFrameSearchAutoPageContainerViewHolder initSearch(SearchTypes searchType, boolean isEnableBtn, String defaultText) {
        this.searchType = searchType;
        if(mDataSet != null && mContext != null){
            String hint = searchType.toString();
            searchItem = new VFSASearchItem(hint, isEnableBtn);
            searchItem.setText(defaultText);
            mDataSet.add(searchItem);
        }
        return this;
    }

    /**
     * Only OTHER_VARIANTS_AVAILABLE shows the garage block: a header, then at most
     * MAX_VEHICLES_COUNT vehicles taken from the end of the list backwards, then the all-vehicles
     * button if more remain.
     */
    public VinFrameSearchAutoPageContainerViewHolder initGarageBlock(ArrayList<VehicleProfile> vehicles) {
        if(vehicles != null && !vehicles.isEmpty() && mDataSet != null){
            if(type == VinFrameSearchAutoPageFragment.FragmentType.OTHER_VARIANTS_AVAILABLE){
                VFSASubheadWithButtonItem vfsaSubheadWithButtonItem = new VFSASubheadWithButtonItem(
                        mContext.getString(R.string.s_garage_header_cabinet_block_title), false);
                mDataSet.add(vfsaSubheadWithButtonItem);
                int counter = 0;
                for(int i = vehicles.size() - 1; i >=0; i--, counter++){
                    if(counter == MAX_VEHICLES_COUNT){
                        break;
                    }
                    mDataSet.add(new GarageItemBlock(vehicles.get(i)));
                }
                if(vehicles.size() > MAX_VEHICLES_COUNT){
                    allVehiclesBtnItem = new VFSAButtonItem(this, VinFrameSearchAutoItem.VinFrameSearchAutoItemType.BUTTON_ALL_VEHICLES);
                    mDataSet.add(allVehiclesBtnItem);
                }
            }
        }
        return this;
    }

    /**
     * history is stored for autocomplete for every type, but the short history block with its
     * clear button header is added only for OTHER_VARIANTS_AVAILABLE, in reverse list order.
     */
    public VinFrameSearchAutoPageContainerViewHolder initHistoryBlock(ArrayList<CarInfo> history) {
        this.history = history;
        if(type == VinFrameSearchAutoPageFragment.FragmentType.OTHER_VARIANTS_AVAILABLE){
            ArrayList<CarInfo> cashedSearchHistory = HistoryUtil.getShortVinFrameHistory(history);
            if(cashedSearchHistory != null && !cashedSearchHistory.isEmpty()){
                VFSASubheadWithButtonItem vfsaSubheadWithButtonItem = new VFSASubheadWithButtonItem(
                        mContext.getString(R.string.string__vin_frame_page_fragment__search__brief_history_header), true);
                mDataSet.add(vfsaSubheadWithButtonItem);
                for(int i = cashedSearchHistory.size() - 1; i >= 0; i--){
                    VFSAHistoryItem historyItem = new VFSAHistoryItem(cashedSearchHistory.get(i));
                    mDataSet.add(historyItem);
                }
            }
        }
        return this;
    }

    public VinFrameSearchAutoPageContainerViewHolder addInfoButton() {
        if(mDataSet != null){
            buttonInfoItem = new VFSAButtonItem(this, VinFrameSearchAutoItem.VinFrameSearchAutoItemType.BUTTON_INFO);
            mDataSet.add(buttonInfoItem);
        }
        return this;
    }

    public VinFrameSearchAutoPageContainerViewHolder addFeedbackButton() {
        if(mDataSet != null){
            feedbackItem = new VFSAButtonItem(onFeedbackClickListener, VinFrameSearchAutoItem.VinFrameSearchAutoItemType.BUTTON_FEEDBACK);
            mDataSet.add(feedbackItem);
        }
        return this;
    }

    public VinFrameSearchAutoPageContainerViewHolder displayParametersSearchButton(View.OnClickListener onClickListener) {
        if(mDataSet != null && onClickListener != null){
            parametersSearchBtn = new VFSAButtonWithDescriptionItem(
                    mContext.getString(R.string.string__vin_frame_page_fragment__search__params_search__main_text),
                    mContext.getString(R.string.string__vin_frame_page_fragment__search__params_search__comment_text),
                    onClickListener);
            mDataSet.add(parametersSearchBtn);
        }
        return this;
    }
    /**
     * Added only when the focused user has a token.
     */
    public VinFrameSearchAutoPageContainerViewHolder displayToVinRequestButton(){
        if(mDataSet != null) {
            if (UsersManager.getInstance().getFocusedUser().getUserToken() != null) {
                toVinRequestButton = new VFSAButtonWithDescriptionItem
                        (mContext.getString(R.string.string__vin_frame_page_fragment__search__vin_request__main_text),
                                mContext.getString(R.string.string__vin_frame_page_fragment__search__vin_request__comment_text),
                                vinRequestClickListener);
                mDataSet.add(toVinRequestButton);
            }
        }
        return this;
    }

    /**
     * Lets RootFragment hide the button, list and progress bar on errors and show the progress bar
     * on retry.
     */
    private void initErrorStates(RootFragment fragment) {
        if(fragment != null){
            fragment.setViewsToHideOnError(mContinueButton.getItemView(), recyclerView, mProgress);
            fragment.setViewsToShowOnRetry(mProgress);
        }
    }

    /**
     * Creates the layout manager and scroll, focus and touch listeners only when one is missing.
     * The order matters, because the focus listener needs the manager and the scroll listener
     * needs the focus listener. A new adapter over mDataSet is built on every call, so rows added
     * by the builders since the last call show up.
     */
    public void setAdapter(){
        if(recyclerView != null){
            if(manager == null || onScrollListener == null || onFocusChangeListener == null){
                manager = new LinearLayoutManagerWithOnOverScrollCallback(mContext);
                manager.setOverscrollCallback(this);
                onFocusChangeListener = new OnFocusChangeListenerDisableScroll(manager);
                onScrollListener = new OnScrollListenerHideKeyboard(onFocusChangeListener);
                recyclerView.addOnScrollListener(onScrollListener);
                recyclerView.setLayoutManager(manager);
                recyclerView.addOnItemTouchListener(onKeyboardStateChangedListener.getOnItemTouchListener());
            }
            adapter = new VinFrameSearchAutoPageAdapter(mDataSet,
                    new CustomTextWatcher(),
                    onFocusChangeListener,
                    this,
                    this);
            recyclerView.setAdapter(adapter);
        }
    }
    public OnKeyboardStateChangedListenerRVOffsetsManager getOnKeyboardStateChangedListener() {
        return onKeyboardStateChangedListener;
    }

    public CarInfo getBufferedHistoryItem() {
        return bufferedHistoryItem;
    }

    public VehicleProfile getClickedVehicle() {
        return clickedVehicle;
    }

    public void clearBufferedData() {
        bufferedHistoryItem = null;
        clickedVehicle = null;
    }

    /**
     * The continue button's tag records the active mode for onClick. Entering input-field mode
     * puts the input item at row 0 and drops the info button. Leaving it puts searchItem back at 0
     * and the info button at 1. Row 0 is swapped one-for-one, so a change notification is enough
     * there. Both branches assume initSearch and addInfoButton ran.
     */
    public void setSearchFieldState(ItemOVInputFields inputItem) {
        if(mContinueButton != null && mContinueButton.getButton() != null){
            mContinueButton.getButton().setTag(inputItem);
        }
        if(inputItem != null){
            //switching from vin/frame to input fields
            if(!mDataSet.contains(inputItem)) {
                removeInputField();
                mDataSet.add(0, inputItem);
                adapter.notifyItemChanged(0);
                int infoButtonPos = mDataSet.indexOf(buttonInfoItem);
                if (infoButtonPos != -1) {
                    mDataSet.remove(buttonInfoItem);
                    adapter.notifyItemRemoved(infoButtonPos);
                }
            }
        }else{
            //switching from input fields to vin/frame
            if(!mDataSet.contains(searchItem)){
                removeInputField();
                mDataSet.add(0, searchItem);
                adapter.notifyItemChanged(0);
                mDataSet.add(1, buttonInfoItem);
                adapter.notifyItemInserted(1);
            }
        }
    }

    /**
     * Removes only the first search or input-fields row, which is the one at the top.
     */
    private void removeInputField() {
        for(int i = 0; i < mDataSet.size(); i++){
            if(mDataSet.get(i) instanceof ItemOVInputFields || mDataSet.get(i) instanceof VFSASearchItem){
                mDataSet.remove(i);
                break;
            }
        }
    }

    /**
     * Rebinds row 0, where the search or input-fields row sits.
     */
    public void updateSearchField() {
        if(adapter != null){
            adapter.notifyItemChanged(0);
        }
    }

    public String getVinFrame(){
        if(searchItem != null){
            return searchItem.getText();
        }
        return null;
    }

    @Override
    public void setRequireFocusOnInputField(boolean shouldRequestFocusOnVinField) {
        this.shouldRequestFocusOnVin = shouldRequestFocusOnVinField;
    }

    public boolean shouldRequestFocusOnVin() {
        return shouldRequestFocusOnVin;
    }

    public void setFocusOnVinFrameField() {
        if(adapter != null){
            adapter.setFocusOnInputField(recyclerView, activity);
        }
    }

    /**
     * Smooth-scrolls the search row into view. If the manager is an LLLManagerSmoothScrolling,
     * scrolling is enabled first so the scroll can move.
     */
    private void scrollToInputFieldPosition() {
        if(mDataSet != null && searchItem != null && recyclerView != null){
            int position = mDataSet.indexOf(searchItem);
            if(position != -1){
                RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
                if(manager instanceof LLLManagerSmoothScrolling){
                    ((LLLManagerSmoothScrolling)manager).setScrollEnabled(true);
                }
                recyclerView.smoothScrollToPosition(position);
            }
        }
    }

    @Override
    public void onTopOverScroll() {

    }

    /**
     * Overscrolling past the bottom hides the keyboard unless the search field has focus, read
     * from the focus listener that setAdapter creates.
     */
    @Override
    public void onBottomOverScroll() {
        if(!onFocusChangeListener.hasFocus()){
            UIModificationUtil.hideKeyboard(activity);
        }
    }


    /**
     * After the base class adjusts list offsets for the keyboard size, the search row is scrolled
     * back into view so it isn't hidden by the keyboard.
     */
    public class OnKeyboardStateChangedListenerImpl extends OnKeyboardStateChangedListenerRVOffsetsManager{

        OnKeyboardStateChangedListenerImpl(RecyclerView recyclerView) {
            super(recyclerView);
        }

        @Override
        public void onKeyboardVisible(int keyboardSize) {
            super.onKeyboardVisible(keyboardSize);
            scrollToInputFieldPosition();
        }
    }
}
