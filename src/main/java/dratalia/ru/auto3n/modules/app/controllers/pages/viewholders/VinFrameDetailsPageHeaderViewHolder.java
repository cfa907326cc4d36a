/*
 * Runs the header of a vehicle details page: the car name, back and info navigation, and the
 * add-to-garage flow with its progress indicator. Navigation works by posting Message objects to
 * the root handler. A tap on add-to-garage sets a busy flag, then either goes to authorization (no
 * user token) or calls addCar. addCar picks its action from state that outside code sets through
 * the setters: the applicable profiles and whether the profile search succeeded. Construct the
 * holder, call setRootHandler and createViewHolder, then setCarContainer, before any tap can use
 * the handler or the car data.
 */
package dratalia.ru.auto3n.modules.app.controllers.pages.viewholders;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

import java.util.ArrayList;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.controllers.behaviors.AppBarLayoutBehaviorLockable;
import dratalia.ru.auto3n.modules.app.controllers.handlers.Observer;
import dratalia.ru.auto3n.modules.app.controllers.interfaces.AddableToGarage;
import dratalia.ru.auto3n.modules.app.controllers.interfaces.HttpTaskHandler;
import dratalia.ru.auto3n.modules.app.controllers.listeners.OnHttpTaskCompletedListener;
import dratalia.ru.auto3n.modules.app.controllers.managers.UsersManager;
import dratalia.ru.auto3n.modules.app.controllers.pages.GarageAddSelectionPageFragment;
import dratalia.ru.auto3n.modules.app.controllers.pages.RootFragment;
import dratalia.ru.auto3n.modules.app.enums.PageStates;
import dratalia.ru.auto3n.modules.app.models.data.dto.VehicleProfile;
import dratalia.ru.auto3n.modules.app.models.data.pojo.Attribute;
import dratalia.ru.auto3n.modules.app.models.data.pojo.CarInfo;
import dratalia.ru.auto3n.modules.app.models.data.pojo.CarsContainer;
import dratalia.ru.auto3n.modules.app.net.providers.HttpUserProvider;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTask;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTaskUser;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTaskUserAddVehicleProfile;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTaskUserGetVehicleList;
import dratalia.ru.auto3n.modules.app.utils.GarageUtil;

public class VinFrameDetailsPageHeaderViewHolder
        implements A3NViewHolder, AddableToGarage, HttpTaskHandler {

    private static final String DIALOG_TAG = "GarageAddSelectionPageFragment";

    private static final String TAG = "VinFrameDetailsPageHeaderViewHolder";

    private Button mAddToGarage;
    private ImageButton mBackButton;
    private ToggleButton mBookmarkButton;
    private TextView mCarName;
    private TextView mCarNameHidden;
    private CarsContainer mCarContainer;
    public boolean isAddingToGarageInProgress;
    private VehicleProfile profile;
    private Context mContext;
    private HttpUserProvider mHttpUserProvider;
    private View mAddToGarageLayout;
    private ImageButton mInfoButton;
    private AppBarLayout mAppBarLayout;
    private View mToolbarTitle;
    private Toolbar mToolbar;

    private Handler mRootHandler;
    private ProgressBar mProgressBar;
    private Message mMessage;
    private Observer mObserver;
    private RootFragment mParent;

    private ArrayList<VehicleProfile> applicableVehicles;
    private boolean isVehicleProfileSearchSucceeded = false;
    private OnHttpTaskCompletedListener garageSearchOnHttpTaskCompletedListener;

    /**
     * The flag turns true on the first tap and is not reset here, so later taps do nothing until
     * setAddingToGarageInProgress(false) is called. A non-null token marks a logged-in user.
     */
    private View.OnClickListener addToGarageClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (isAddingToGarageInProgress) return;
            isAddingToGarageInProgress = true;
            if (UsersManager.getInstance().getFocusedUser().getUserToken() != null) {
                addCar();
            } else {
                toAuthorization();
            }
        }
    };

    /**
     * The progress bar and the add button are looked up inside the add-to-garage layout, not the
     * whole header, so ids that repeat elsewhere in the header do not clash.
     */
    public VinFrameDetailsPageHeaderViewHolder(View headerView,
                                               Observer observer,
                                               RootFragment rootFragment) {

        mCarName = headerView.findViewById(R.id.id__vin_frame_details_page_fragment__car_name);
        mCarNameHidden = headerView.findViewById(R.id.id__vin_frame_details_page_fragment__car_name_hidden);
        mBackButton = headerView.findViewById(R.id.id__vin_frame_details_page_fragment__back_button);
        mInfoButton = headerView.findViewById(R.id.id__vin_frame_details_page_fragment_info_btn);
        mBookmarkButton = headerView.findViewById(R.id.id__vin_frame_details_page_fragment__bookmark_btn);

        mAddToGarageLayout = headerView.findViewById(R.id.id__vin_frame_details_page_fragment__add_to_garage_layout);
        mProgressBar = mAddToGarageLayout.findViewById(R.id.id__progress_bar__gravity_center);
        mAddToGarage = mAddToGarageLayout.findViewById(R.id.id__vin_frame_details_page_fragment__add_to_garage);
        mAppBarLayout = headerView.findViewById(R.id.id__vin_frame_details_page_fragment__app_bar_layout);
        mToolbarTitle = headerView.findViewById(R.id.id__vin_frame_details_page_fragment__toolbar_title);
        mToolbar = headerView.findViewById(R.id.toolbar);

        mContext = headerView.getContext();
        mObserver = observer;
        mParent = rootFragment;
    }

    public void setProfile(VehicleProfile profile) {
        this.profile = profile;
    }

    /**
     * Returns false with nothing wired when the back or add-to-garage button is missing. The
     * listener is stored for addCar, which passes it to the profile search when no earlier search
     * has succeeded.
     */
    public boolean createViewHolder(OnHttpTaskCompletedListener listener) {
        if (mBackButton == null || mAddToGarage == null) {
            return false;
        }

        mBackButton.setOnClickListener(v -> toBackPage());
        mAddToGarage.setOnClickListener(addToGarageClickListener);
        mInfoButton.setOnClickListener(v -> toCarInfo());
        garageSearchOnHttpTaskCompletedListener = listener;
        return true;
    }

    @Override
    public void destroy() {
        mMessage = null;
        mCarContainer = null;
        mRootHandler.removeCallbacksAndMessages(null);
        mRootHandler = null;
    }

    /**
     * The parent's add-to-garage message goes along as obj, so whoever handles the authorization
     * message receives it as well.
     */
    private void toAuthorization() {
        mMessage = new Message();
        // message code for opening the authorization page
        mMessage.what = PageStates.PS_PAGE_AUTHORIZATION_ROOT_SHOP;
        mMessage.obj = mParent.getMessageAddToGarage();
        mRootHandler.sendMessage(mMessage);
    }

    /**
     * Does nothing until setCarContainer has run. It copies the first modification's name onto the
     * container's car, which changes that shared object, before it builds the attribute list.
     */
    private void toCarInfo() {
        if (mCarContainer == null) return;
        mMessage = new Message();
        // message code for opening the car info page
        mMessage.what = PageStates.PS_VEHICLE_INFO_PAGE;

        mCarContainer.getCar().setModificationName(
                ((CarInfo) mCarContainer.getCarModifications().get(0)).getModificationName()
        );

        // A profile, when set, supplies every attribute; otherwise the car's attributes come first
        // and the first modification's attributes follow.
        ArrayList<Attribute> attributes = new ArrayList<>();
        if (profile != null) {
            attributes.addAll(GarageUtil.getAttributesListForProfile(profile));
        } else {
            attributes.addAll(mCarContainer.getCar().getAttributes());
            attributes.addAll(((CarInfo) mCarContainer.getCarModifications().get(0)).getAttributes());
        }

        // Scanning from the end removes only the last attribute keyed "name"; for keys [brand,
        // name, year, name] it removes index 3 and leaves [brand, name, year].
        try {
            for (int i = attributes.size() - 1; i >= 0; i--) {
                Attribute text = attributes.get(i);
                if (text.getKey() != null && text.getKey().equals("name")) {
                    attributes.remove(i);
                    break;
                }
            }
            // The list is set on the result of getCar().clone() rather than on the container's
            // car, so the container's car does not receive the list without the name entry.
            CarInfo car = mCarContainer.getCar().clone();
            car.setAttributes(attributes);
            mMessage.obj = car;
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        mRootHandler.sendMessage(mMessage);
    }

    /**
     * Passes this holder as both of GarageUtil's handler arguments, so results come back through
     * this class's setters and button methods.
     */
    public void startVehicleProfileSearch(CarsContainer carsContainer, OnHttpTaskCompletedListener listener) {
        GarageUtil.startVehicleProfileSearch(carsContainer, listener, this, this);
    }

    /**
     * Without a token, no request is made and the button is enabled directly; with one, the
     * vehicle-list task reports to the given listener.
     */
    public void startVehicleProfileSearch(OnHttpTaskCompletedListener listener) {
        if (UsersManager.getInstance().getFocusedUser().getUserToken() != null) {
            HttpTaskUserGetVehicleList task = new HttpTaskUserGetVehicleList(mObserver);
            task.setOnHttpTaskCompletedListener(listener);
            startTask(task);
        } else {
            setGarageButtonEnable(true);
        }
    }

    /**
     * There are three cases. If profiles are known and the list is not empty, a selection dialog
     * opens. If not, but the search succeeded, a profile built from the current container is added
     * with one task. Otherwise the search runs again with the listener saved in createViewHolder.
     */
    @Override
    public void addCar() {
        if (applicableVehicles != null && !applicableVehicles.isEmpty()) {
            GarageAddSelectionPageFragment dialog = new GarageAddSelectionPageFragment();
            dialog.setVehicleProfiles(applicableVehicles);
            dialog.show(mParent.getChildFragmentManager(), DIALOG_TAG);
        } else if (isVehicleProfileSearchSucceeded) {
            startTask(new HttpTaskUserAddVehicleProfile(
                    mObserver,
                    createVehicleProfile(mCarContainer),
                    true
            ));
        } else {
            startVehicleProfileSearch(this.mCarContainer, garageSearchOnHttpTaskCompletedListener);
        }
    }

    private void toBackPage() {
        mMessage = new Message();
        // message code for returning to the previous page
        mMessage.what = PageStates.PS_POP_BACK_STACK;
        mRootHandler.sendMessage(mMessage);
    }

    private VehicleProfile createVehicleProfile(CarsContainer carContainer) {
        return GarageUtil.createVehicleProfile(carContainer);
    }

    /**
     * The text is a fixed prefix plus the first modification's full name, trimmed, and it goes on
     * both the visible and the hidden name view. So the container needs at least one modification.
     */
    public void setCarContainer(CarsContainer carContainer) {
        mCarContainer = carContainer;

        if (mCarName != null) {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("для ").append(((CarInfo) carContainer.getCarModifications().get(0)).getFullname());
            Log.i(TAG, "setCarContainer: " + stringBuilder.toString());
            mCarName.setText(stringBuilder.toString().trim());
            mCarNameHidden.setText(stringBuilder.toString().trim());
            Log.i(TAG, "mCarName is shown? " + mCarName.isShown()
                    + ", mCarNameHidden is shown? " + mCarNameHidden.isShown());
        }
    }

    /**
     * Keeps the first non-null handler and ignores later ones; it returns this for chaining.
     */
    public VinFrameDetailsPageHeaderViewHolder setRootHandler(Handler rootHandler) {
        if (mRootHandler == null) {
            mRootHandler = rootHandler;
        }

        return this;
    }

    /**
     * Shows the progress bar, stops any provider still running, then starts a new one. Only the
     * newest set of tasks stays active; nothing here hides the progress bar again.
     */
    @Override
    public void startTask(HttpTaskUser... httpTasks) {
        setLoading(true);

        if (mHttpUserProvider != null) {
            mHttpUserProvider.stop();
        }

        mHttpUserProvider = new HttpUserProvider();
        mHttpUserProvider.start(httpTasks);
    }

    @Override
    public void startTask(HttpTask... httpTasks) {
    }

    @Override
    public Observer getObserver() {
        return mObserver;
    }

    /**
     * INVISIBLE rather than GONE keeps the bar's layout space, so the header does not shift when
     * loading stops.
     */
    @Override
    public void setLoading(boolean loading) {
        if (mProgressBar != null) {
            mProgressBar.setVisibility(loading ? View.VISIBLE : View.INVISIBLE);
        }
    }

    /**
     * The argument matters only for a user without a token; for a logged-in user the button is
     * hidden whatever value is passed.
     */
    @Override
    public void setGarageButtonEnable(boolean isVisible) {
        if (UsersManager.getInstance().getFocusedUser().getUserToken() == null) {
            GarageUtil.setGarageButtonEnable(isVisible, mAddToGarage, false);
        } else {
            GarageUtil.setGarageButtonHide(mAddToGarage);
        }
    }

    /**
     * Differs from setGarageButtonEnable only for a logged-in user: the button is disabled rather
     * than hidden.
     */
    @Override
    public void setGarageButtonEnable2(boolean isVisible) {
        if (UsersManager.getInstance().getFocusedUser().getUserToken() == null) {
            GarageUtil.setGarageButtonEnable(isVisible, mAddToGarage, false);
        } else {
            GarageUtil.setGarageButtonEnable(false, mAddToGarage, false);
        }
    }

    /**
     * Disables the button whatever the user state, to show that the car is already in the garage.
     */
    public void showInGarage() {
        GarageUtil.setGarageButtonEnable(false, mAddToGarage, false);
    }

    /**
     * Besides hiding the add-to-garage layout, it removes the toolbar's behavior and collapses the
     * app bar. If the app bar's behavior is lockable, it also turns off scrolling so the app bar
     * cannot expand again. The toolbar title becomes fully opaque because the collapsed header is
     * the only state left.
     */
    public void removeGarageButton() {
        if (mAddToGarageLayout != null) {
            mAddToGarageLayout.setVisibility(View.INVISIBLE);

            CoordinatorLayout.LayoutParams toolbarLayoutParams =
                    (CoordinatorLayout.LayoutParams) mToolbar.getLayoutParams();
            toolbarLayoutParams.setBehavior(null);
            mToolbar.setLayoutParams(toolbarLayoutParams);
            mAppBarLayout.setExpanded(false);
            CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) mAppBarLayout.getLayoutParams();
            CoordinatorLayout.Behavior behavior = layoutParams.getBehavior();
            if (behavior instanceof AppBarLayoutBehaviorLockable) {
                ((AppBarLayoutBehaviorLockable) behavior).setScrollAllowed(false);
            }
            mToolbarTitle.setAlpha(1f);
        }
    }

    /**
     * Gives other views the same listener instance, so they share the busy flag and the same login
     * check.
     */
    public View.OnClickListener getAddToGarageClickListener() {
        return addToGarageClickListener;
    }

    /**
     * Read by addCar to decide between adding a new profile directly and searching again.
     */
    public void setVehicleProfileSearchSucceeded(boolean vehicleProfileSearchSucceeded) {
        isVehicleProfileSearchSucceeded = vehicleProfileSearchSucceeded;
    }

    public void setAddingToGarageInProgress(boolean addingToGarageInProgress) {
        isAddingToGarageInProgress = addingToGarageInProgress;
    }

    /**
     * A non-empty list makes the next addCar open the selection dialog instead of sending a
     * request.
     */
    public void setApplicableVehicles(ArrayList<VehicleProfile> applicableVehicles) {
        this.applicableVehicles = applicableVehicles;
    }
}
