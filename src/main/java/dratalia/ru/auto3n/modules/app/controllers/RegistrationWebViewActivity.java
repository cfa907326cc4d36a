/*
 * Shows a looping logo animation while three things get settled: the device has a registration
 * token, the user has a city or office, and a catalogs count request has answered; then it opens
 * RootActivity once. With a token already stored in "APP_PREFERENCES", onStart goes straight to
 * the catalogs request. Without one, a device id task runs first, then CaptchaManager fetches a
 * token, and update saves that token before loading. Each animation end and each catalogs response
 * calls goToStartActivity, which launches only after the animation has ended and loading is
 * complete. onPause stops requests and the animation, and onStart or onResume starts them again.
 */
package dratalia.ru.auto3n.modules.app.controllers;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;

import io.reactivex.disposables.Disposable;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.controllers.handlers.Observer;
import dratalia.ru.auto3n.modules.app.controllers.helpers.DataController;
import dratalia.ru.auto3n.modules.app.controllers.managers.CaptchaManager;
import dratalia.ru.auto3n.modules.app.controllers.managers.DeviceManager;
import dratalia.ru.auto3n.modules.app.controllers.managers.UsersManager;
import dratalia.ru.auto3n.modules.app.controllers.pages.OtherPageLocalityFragment;
import dratalia.ru.auto3n.modules.app.controllers.pages.ShopPageFragment;
import dratalia.ru.auto3n.modules.app.enums.LoadingStates;
import dratalia.ru.auto3n.modules.app.mvp.bus.office.EventOfficeChanged;
import dratalia.ru.auto3n.modules.app.mvp.bus.office.OfficeSubject;
import dratalia.ru.auto3n.modules.app.net.providers.HttpAuthorizationProvider;
import dratalia.ru.auto3n.modules.app.net.providers.HttpNetworkProvider;
import dratalia.ru.auto3n.modules.app.net.providers.HttpUserProvider;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTaskAuthorization;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTaskCatalogsCount;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTaskStartRegistration;
import dratalia.ru.auto3n.modules.app.net.tasks.TaskGetDeviceId;
import dratalia.ru.auto3n.modules.app.utils.StateNetworkUtil;
import dratalia.ru.auto3n.modules.app.utils.StateUtil;
import dratalia.ru.auto3n.modules.app.views.LAnimationDrawableWithListener;
import dratalia.ru.auto3n.presentation.utils.SnackBar;

/**
 * Implements Observer so the device id task, CaptchaManager and the catalogs count task all report
 * back through update.
 */
public class RegistrationWebViewActivity extends AppCompatActivity implements View.OnClickListener, Observer, SwipeRefreshLayout.OnRefreshListener {

    private final static String TAG = "RootLOG_TAG: RegistrationWebViewActivity";

    public final static String CATEGORIES_TREE_JSON = "CATEGORIES_TREE_JSON";
    /**
     * Preference key of the registration token; it is read in onStart and at each animation end,
     * and written by saveRegistrationID.
     */
    public static final String SHP_REGISTRATION_ID = "SHP_REGISTRATION_ID";
    /**
     * Preference key of the user token, copied into the focused user in onStart when a
     * registration token exists.
     */
    public static final String USER_TOKEN_ID = "USER_TOKEN_ID";

    private final static String DIALOG_ERROR = "dialog_error";

    /**
     * Request code handed to the Google Play services error dialog built in ErrorDialogFragment.
     */
    private final static int REQUEST_RESOLVE_ERROR = 42;
    private final static int USER_DATA_TIMEOUT = 5000;

    /**
     * Set only when the launching intent carries data; when non-null, goToStartActivity starts it
     * instead of building a plain RootActivity intent.
     */
    private Intent mDeepLinksIntent = null;

    private ProgressBar mProgressBar;
    protected ViewGroup mSomethingWrong;
    protected ViewGroup mNoInternetPage;
    private ImageView animatedImage;

    private LoadingStates taskCatTreeState = LoadingStates.STATUS_SUCCESS;

    private LoadingStates taskGetItemsFromBasket = LoadingStates.STATUS_SUCCESS;

    private LoadingStates taskGetProfileInfo = LoadingStates.STATUS_SUCCESS;

    /**
     * isLoadingComplete needs citySelection to be success and taskCatalogsCount to be anything but
     * undefined, so a failed catalogs request still lets the splash finish.
     */
    private LoadingStates citySelection = LoadingStates.STATUS_UNDEFINED;
    private LoadingStates taskCatalogsCount = LoadingStates.STATUS_UNDEFINED;

    private LAnimationDrawableWithListener animation;

    /**
     * Set only in onAnimationFinish, so goToStartActivity called from update cannot launch before
     * one animation has played out.
     */
    private boolean isAnimationComplete;

    /**
     * Kept so onPause can stop the request; the null left behind is how onResume knows to request
     * again.
     */
    private HttpNetworkProvider mHttpNetworkProvider;
    private HttpUserProvider mHttpUserProvider;

    /**
     * Guards against a second launch, because both update and the animation end call
     * goToStartActivity.
     */
    private volatile boolean isRootActivityLaunched = false;
    /**
     * Set when the city page is requested and cleared by an office change event on the bus; while
     * true, the animation end does not launch and no second city page is added.
     */
    private boolean isCitySelectionStarted = false;
    private Disposable busDisposable = null;
    /**
     * False from onPause until the next onStart, so goToCitySelection commits no fragment
     * transaction while the screen is paused.
     */
    private boolean isCommitAllowed;
    private boolean hasRegistrationId;
    private SharedPreferences sharedPreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.registration_web_view);
        // Subscribed here and disposed in onDestroy, so office change events reach the activity
        // for its whole life.
        subscribe();
        appLinksHandler();

        // The map view only exists to start the maps SDK; any exception is printed and ignored so
        // a map failure does not stop the splash.
        MapView mapView = (MapView) findViewById(R.id.dummyMapView);


        try {
            mapView.onCreate(savedInstanceState);

            // Warm up the maps SDK through a hidden MapView
            mapView.onResume();
            MapsInitializer.initialize(this.getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
        }


        mProgressBar = (ProgressBar) findViewById(R.id.id__registration_web_view__progress_bar);
        animatedImage = findViewById(R.id.id__registration_web_view__animation);

        mSomethingWrong = (ViewGroup) findViewById(R.id.id__something_wrong_page);
        final View somethingWrongButton = findViewById(R.id.id__something_wrong_page__button);

        mNoInternetPage = (ViewGroup) findViewById(R.id.id__no_internet_page);
        findViewById(R.id.id__no_internet_page__button).setOnClickListener(this);
        somethingWrongButton.setOnClickListener(this);

        // Preferences are opened here so that onStart, which runs after onCreate, can read the
        // stored tokens.
        sharedPreferences = getSharedPreferences("APP_PREFERENCES", Context.MODE_PRIVATE);
        isCommitAllowed = true;
    }

    /**
     * When the launching intent carries data, wraps it as the "deepLinkIntent" extra of a
     * RootActivity intent that clears the task, and hands that intent to DataController; without
     * data it only logs.
     */
    public void appLinksHandler() {
        Intent appLinkIntent = getIntent();
        if (appLinkIntent != null && appLinkIntent.getData() != null) {
            mDeepLinksIntent = new Intent(this, RootActivity.class);
            mDeepLinksIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            mDeepLinksIntent.putExtra("deepLinkIntent", appLinkIntent);
            DataController.getInstance().setDataIntoLiveData(mDeepLinksIntent);
        } else {
            Log.e(TAG, "appLinksHandler: appLinksIntent is null");
        }
    }

    @Override
    protected void onDestroy() {
        unsubscribe();
        super.onDestroy();
    }

    //LIFECYCLE

    @Override
    protected void onStart() {
        super.onStart();
        // onPause cleared this flag, so each start allows fragment commits again.
        isCommitAllowed = true;

        // Posting waits until the image view is attached; a new animation is built on every start
        // and replaces the previous background.
        animatedImage.post(() -> {
            Drawable d = ContextCompat.getDrawable(this, R.drawable.drawable__animation__logo);
            animation = new LAnimationDrawableWithListener((AnimationDrawable) d) {
                @Override
                public void onAnimationFinish() {
                    // The token is read again at each end because update may have saved one since
                    // onStart; once present, checkCityAndRegion may open the city page.
                    String loadedId = loadRegistrationID();
                    HttpAuthorizationProvider.mDeviceToken = loadedId;
                    hasRegistrationId = loadedId != null;
                    if (hasRegistrationId) {
                        checkCityAndRegion();
                    }

                    UsersManager.User focusedUser = UsersManager.getInstance().getFocusedUser();

                    // True when the focused user has a selected or suggested service office, or is
                    // authorized.
                    boolean isCurrentUserUnauthorized =
                            focusedUser.getSelectedServiceOffice() != null
                                    || focusedUser.getSuggestedServiceOffice() != null
                                    || UsersManager.isAuthorized();

                    // For example, while the catalogs response is pending, taskCatalogsCount is
                    // still undefined, so the animation restarts and the check runs again at the
                    // end of the next cycle.
                    if (isLoadingComplete() && isCurrentUserUnauthorized && !RegistrationWebViewActivity.this.isCitySelectionStarted) {
                        Log.i(TAG, "onAnimationFinish: isLoadingComplete");

                        isAnimationComplete = true;

                        animatedImage.setVisibility(View.INVISIBLE);
                        goToStartActivity();
                    } else {
                        Log.i(TAG, "onAnimationFinish: restart animation");
                        animation.start();
                    }
                }
            };

            animatedImage.setBackground(animation);

            if (!animation.isRunning()) {
                animation.start();
            }

        });
        // With a stored token, the user token is copied into the focused user and
        // StateUtil.bufferUserData, and the catalogs count is requested. Without one, the device
        // id task runs, and its success leads to startRegistration through update.
        final String loadedId = loadRegistrationID();
        HttpAuthorizationProvider.mDeviceToken = loadedId;
        hasRegistrationId = loadedId != null;
        if (hasRegistrationId) {
            UsersManager.User user = UsersManager.getInstance().getFocusedUser();
            final String token = loadUserToken();
            user.setUserToken(token);
            StateUtil.bufferUserData = UsersManager.getInstance().getFocusedUser();
            loadServerData();
        } else {
            initializeDeviceId();
            mProgressBar.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A pause without a stop (Android's permission question over the city page) stopped the
        // animation that onStart started; it runs again so its end can open RootActivity.
        if (animation != null && !animation.isRunning()) {
            animation.start();
        }
        // The catalogs count request stopped by a pause without a stop is started again.
        if (mHttpNetworkProvider == null && taskCatalogsCount == LoadingStates.STATUS_UNDEFINED
                && HttpAuthorizationProvider.mDeviceToken != null) {
            loadServerData();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Requests are stopped here; onStart or onResume starts loading again when the screen returns.
        isCommitAllowed = false;
        if (mHttpNetworkProvider != null) {
            mHttpNetworkProvider.stop();
            mHttpNetworkProvider = null;
        }
        if (mHttpUserProvider != null) mHttpUserProvider.stop();
        if (animation != null) {
            animation.stop();
        }
    }

    @Override
    public void onClick(View view) {

        // Both error page buttons retry from the token request rather than from the device id
        // step.
        switch (view.getId()) {
            case R.id.id__no_internet_page__button:
            case R.id.id__something_wrong_page__button:
                hideErrorPages();
                if (mProgressBar != null) mProgressBar.setVisibility(View.VISIBLE);
                startRegistration();
                break;
        }
    }

    @Override
    protected void onNewIntent(Intent newIntent) {
        super.onNewIntent(newIntent);
    }

    @Override
    public void update(Object observable, Object data) {
        // A catalogs response always ends the loading wait: code 200 marks success, and any other
        // code, for example 500, marks fail. Both leave isLoadingComplete true once the city is
        // settled. The launch still waits for the animation to end.
        if (observable instanceof HttpTaskCatalogsCount) {
            HttpTaskCatalogsCount task = (HttpTaskCatalogsCount) observable;
            // The flag is copied from the task whatever the response code.
            ShopPageFragment.isEnableOriginalCatalogs = task.getFlag();

            boolean isSuccess = task.getResponseCode() == 200;

            if (isSuccess) {
                taskCatalogsCount = LoadingStates.STATUS_SUCCESS;
            } else {
                taskCatalogsCount = LoadingStates.STATUS_FAIL;
            }

            UsersManager.User user = UsersManager.getInstance().getFocusedUser();

            boolean isAuth = user.getSelectedServiceOffice() != null
                    || user.getSuggestedServiceOffice() != null
                    || UsersManager.isAuthorized();

            if (isAuth) {
                goToStartActivity();
            }

            return;
        }
        if (observable != null) {
            if (observable instanceof HttpTaskAuthorization) {
                // The token is saved, the city is checked and catalogs are requested; a null token
                // leaves everything as it was.
                HttpAuthorizationProvider.mDeviceToken = ((HttpTaskStartRegistration) observable).getToken();
                if (HttpAuthorizationProvider.mDeviceToken != null) {
                    saveRegistrationID(HttpAuthorizationProvider.mDeviceToken);
                    checkCityAndRegion();
                    loadServerData();
                }

            } else {
                if (observable instanceof TaskGetDeviceId) {
                    // Non-null data means the device id was obtained, so the token request
                    // follows.
                    if (data != null) {
                        startRegistration();
                    } else {
                        //Error while setting device id
                        TaskGetDeviceId resultTask = (TaskGetDeviceId) observable;
                        switch (resultTask.getErrorType()) {
                            //Exception that can be resolved through the Google Play services dialog
                            case GPS_REPAIRABLE_EXCEPTION:
                                showErrorDialog(resultTask.getErrorCode());
                                showErrorMessage(null);
                                break;
                            //Fatal exceptions
                            default:
                                // The default branch shows the no-internet page or the generic
                                // error page, depending on connectivity.
                                showErrorPage();
                                break;

                            case GPS_NOT_AVAILABLE:
                                //Google Play services not found, offer to install them from Google Play
                                SnackBar.INSTANCE.show(findViewById(R.id.id__registration_web_view), "Не найдены сервисы Google Play", "Установить", 56, true, SnackBar.Duration.INDEFINITE, () -> {
                                    try {
                                        // The short Play Store URI is tried first; if no activity
                                        // can open it, the web URI is used.
                                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.string__google_play_uri_short) + "com.google.android.gms")));
                                    } catch (ActivityNotFoundException anfe) {
                                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.string__google_play_uri) + "com.google.android.gms")));
                                    }
                                    return null;
                                });
                                break;
                        }
                    }
                }
            }
        }
    }


    //SPECIFY PRIVATE METHODS===
    private String loadRegistrationID() {

        // Returns null when no token was ever saved, which the rest of the class treats as not
        // registered.
        Log.i(TAG, "mDeviceToken loaded from Preferences as " + sharedPreferences.getString(SHP_REGISTRATION_ID, null));
        return sharedPreferences.getString(SHP_REGISTRATION_ID, null);
    }


    private String loadUserToken() {
        return sharedPreferences.getString(USER_TOKEN_ID, null);
    }

    /**
     * With neither a user token nor a suggested office, opens the city page at most once;
     * citySelection then stays as it is until setCitySelection changes it. Otherwise the city step
     * counts as done.
     */
    private void checkCityAndRegion() {
        UsersManager.User user = UsersManager.getInstance().getFocusedUser();

        if (user.getUserToken() == null && user.getSuggestedServiceOffice() == null) {
            if (!isCitySelectionStarted) {
                goToCitySelection(user);
            }
        } else if (user.getUserToken() != null || user.getSuggestedServiceOffice() != null) {
            citySelection = LoadingStates.STATUS_SUCCESS;
        }

    }

    private void saveRegistrationID(String registrationID) {
        Log.i(TAG, "saveRegistrationID: saved as " + registrationID);
        // apply writes to disk in the background, but later reads of the same preferences see the
        // new value at once.
        sharedPreferences.edit().putString(SHP_REGISTRATION_ID, registrationID).apply();
    }

    private void loadServerData() {
        doOriginalTask();
    }

    private void subscribe() {
        // Only EventOfficeChanged passes the filter; each one clears isCitySelectionStarted so the
        // next animation end can launch.
        this.busDisposable = OfficeSubject.INSTANCE.getBus()
                        .filter(office -> office instanceof EventOfficeChanged)
                        .subscribe(office -> {
                            isCitySelectionStarted = false;
                        }, Throwable::printStackTrace);
    }

    private void unsubscribe() {
        if (busDisposable != null && !busDisposable.isDisposed()) {
            busDisposable.dispose();
        }
    }

    //BUSINESS LOGIC


    private boolean isLoadingComplete() {
        return citySelection == LoadingStates.STATUS_SUCCESS
                && taskCatalogsCount != LoadingStates.STATUS_UNDEFINED;
    }

    /**
     * Synchronized together with isRootActivityLaunched, so the launch happens at most once.
     * Without a deep link, it copies the launching intent's extras, and its data only when extras
     * exist, into a CLEAR_TOP RootActivity intent. finish removes the splash from the back stack.
     */
    public synchronized void goToStartActivity() {
        Log.i(TAG, "goToStartActivity: " + isRootActivityLaunched + ", " + isAnimationComplete + ", " + isLoadingComplete());
        if (!isRootActivityLaunched && isAnimationComplete && isLoadingComplete()) {
            isRootActivityLaunched = true;
            mProgressBar.setVisibility(View.INVISIBLE);
            //In case where there's no deep link for rootActivity
            if (mDeepLinksIntent == null) {
                Intent intent = new Intent(this, RootActivity.class);
                Intent defaultIntent = getIntent();
                Bundle extra = defaultIntent.getExtras();
                Uri defData = defaultIntent.getData();
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                if (extra != null) {
                    intent.putExtras(extra);
                    intent.setData(defData);
                }

                startActivity(intent);
            }
            //In case where there's deep link to rootActivity
            else {
                startActivity(mDeepLinksIntent);
            }
            finish();
        }
    }

    //SPECIFY PRIVATE METHODS===

    private void doOriginalTask() {
        // A new provider with 8000 ms connect and read timeouts is made on each call; the task's
        // result is handled by the HttpTaskCatalogsCount branch of update.
        HttpTaskCatalogsCount task = new HttpTaskCatalogsCount(this);

        HttpNetworkProvider provider = new HttpNetworkProvider();
        mHttpNetworkProvider = provider;
        provider.setConnectionTimeout(8000);
        provider.setReadTimeout(8000);
        provider.execute(task);
    }

    private void goToCitySelection(UsersManager.User user) {
        // The flag is set even when the commit is skipped because the screen is paused or the page
        // already exists.
        isCitySelectionStarted = true;
        FragmentManager fm = getSupportFragmentManager();
        // The tag lets this lookup find a page added earlier, so it is not added twice.
        Fragment fragment = fm.findFragmentByTag("OtherPageLocalityFragment");
        if (isCommitAllowed && fragment == null) {
            user.setSettlement(null);
            FragmentTransaction fragmentTransaction = fm.beginTransaction();
            fragment = new OtherPageLocalityFragment();
            final Bundle arguments = new Bundle();
            // The INITIAL type is passed as its int form in the arguments.
            arguments.putInt("FRAGMENT_TYPE", OtherPageLocalityFragment.FragmentTypes.INITIAL.toInt());
            fragment.setArguments(arguments);
            fragmentTransaction.setCustomAnimations(
                    R.anim.anim_from_bottom,
                    R.anim.anim_on_place,
                    R.anim.anim_on_place,
                    R.anim.anim_to_bottom
            );
            fragmentTransaction.add(R.id.id__registration_web_view, fragment, "OtherPageLocalityFragment");
            fragmentTransaction.commit();
        }
    }

    /**
     * Lets outside code settle the city step, which isLoadingComplete requires.
     */
    public void setCitySelection(LoadingStates citySelection) {
        this.citySelection = citySelection;
    }

    private void startRegistration() {
        CaptchaManager captchaManager = CaptchaManager.getInstance();
        // Adds this activity as an observer of the shared CaptchaManager before requesting, so the
        // token result arrives in update.
        captchaManager.addObserver(this);
        captchaManager.netGetDeviceToken(this);
    }

    /**
     * Even with a null message this hides the progress bar and the logo and stops the animation.
     * No launch check happens again until onStart or onResume restarts the animation.
     */
    private void showErrorMessage(String errorMessage) {
        if (errorMessage != null)
            SnackBar.INSTANCE.show(findViewById(R.id.id__registration_web_view), errorMessage, "", 56, true, SnackBar.Duration.LONG, () -> null);
        mProgressBar.setVisibility(View.INVISIBLE);
        if (animation != null)
            animation.stop();
        animatedImage.setVisibility(View.INVISIBLE);
    }

    private void showErrorDialog(int errorCode) {
        ErrorDialogFragment dialogFragment = new ErrorDialogFragment();
        Bundle args = new Bundle();
        // The error code travels in the arguments so the dialog fragment can build its dialog
        // again after being recreated.
        args.putInt(DIALOG_ERROR, errorCode);
        dialogFragment.setArguments(args);
        dialogFragment.show(getSupportFragmentManager(), "errordialog");
    }

    private void hideErrorPages() {
        if (mSomethingWrong != null && mSomethingWrong.isShown())
            mSomethingWrong.setVisibility(View.GONE);
        if (mNoInternetPage != null && mNoInternetPage.isShown())
            mNoInternetPage.setVisibility(View.GONE);
    }

    private void showErrorPage() {

        // Offline devices see the no-internet page, and online ones see the generic error page.
        if (StateNetworkUtil.isOnline(this)) {
            if (mSomethingWrong != null)
                mSomethingWrong.setVisibility(View.VISIBLE);
        } else {
            if (mNoInternetPage != null) {
                mNoInternetPage.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onRefresh() {
        mProgressBar.setVisibility(View.VISIBLE);
        if (hasRegistrationId)
            loadServerData();
        else
            if (DeviceManager.getInstance().getDeviceParameter(getApplicationContext(), DeviceManager.State.DM_DEVICE_ID) == null) {
                mProgressBar.setVisibility(View.VISIBLE);
                initializeDeviceId();
            } else {
                startRegistration();
            }
        hideErrorPages();
    }

    public void initializeDeviceId() {
        new TaskGetDeviceId(this, this).start();
    }

    /**
     * A static nested class, so the fragment manager can recreate it without an enclosing activity
     * instance.
     */
    public static class ErrorDialogFragment extends DialogFragment {
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            int errorCode = this.getArguments().getInt(DIALOG_ERROR);
            return GoogleApiAvailability.getInstance().getErrorDialog(this.getActivity(), errorCode, REQUEST_RESOLVE_ERROR);
        }
    }
}
