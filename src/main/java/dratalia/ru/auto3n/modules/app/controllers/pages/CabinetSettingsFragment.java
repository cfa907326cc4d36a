/*
 * Shows the signed-in user's account settings as a read-only list inside a child container of the
 * cabinet: contacts, service office, logout and account deletion. onCreate requires the parent
 * fragment to implement Callback. onViewCreated then wires a view model for delete availability
 * and deletion, starts a service-office load and fills the list from the focused user, or asks the
 * activity for the profile first. Network results come back through update(), and profile results
 * through refreshUserData(). Navigation to other pages goes as Message objects sent to
 * RootActivityHandler.
 */
package dratalia.ru.auto3n.modules.app.controllers.pages;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.ArrayList;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.databinding.DialogDeleteAccountBinding;
import dratalia.ru.auto3n.databinding.FragmentCabinetSettingsBinding;
import dratalia.ru.auto3n.domain.entity.cabinet.SelfDeletePrincipalAvailability;
import dratalia.ru.auto3n.modules.app.controllers.RootActivity;
import dratalia.ru.auto3n.modules.app.controllers.handlers.Observer;
import dratalia.ru.auto3n.modules.app.controllers.handlers.RootActivityHandler;
import dratalia.ru.auto3n.modules.app.controllers.interfaces.FragmentWithUserProfileInfo;
import dratalia.ru.auto3n.modules.app.controllers.managers.SmsManager;
import dratalia.ru.auto3n.modules.app.controllers.managers.UsersManager;
import dratalia.ru.auto3n.modules.app.enums.AnimationType;
import dratalia.ru.auto3n.modules.app.enums.Branch;
import dratalia.ru.auto3n.modules.app.enums.FragmentTransactionFlags;
import dratalia.ru.auto3n.modules.app.enums.PageStates;
import dratalia.ru.auto3n.modules.app.models.adapters.CabinetUserSettingsNoEditablePageAdapter;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.cabinet_page.UserSettingsEmailItem;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.cabinet_page.UserSettingsOfficeItem;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.cabinet_page.UserSettingsPhoneItem;
import dratalia.ru.auto3n.modules.app.models.data.pojo.DeliveryPointInfo;
import dratalia.ru.auto3n.modules.app.models.data.pojo.ServiceOffice;
import dratalia.ru.auto3n.modules.app.models.data.pojo.initial_data_sets.MapInitialDataSet;
import dratalia.ru.auto3n.modules.app.models.data.pojo.initial_data_sets.RegistrationInitialDataSet;
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.cabinet.CabinetFragment;
import dratalia.ru.auto3n.modules.app.net.providers.HttpUserProvider;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTaskUser;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTaskUserLogoutSession;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTaskUserServiceOffices;
import dratalia.ru.auto3n.modules.app.utils.HistoryUtil;
import dratalia.ru.auto3n.modules.app.utils.StateNetworkUtil;
import dratalia.ru.auto3n.modules.app.utils.StateUtil;
import dratalia.ru.auto3n.modules.app.utils.UIModificationUtil;
import dratalia.ru.auto3n.modules.app.utils.a3nanalytics.AnalyticsManager;
import dratalia.ru.auto3n.modules.app.utils.a3nanalytics.JVMAnalyticsManager;
import dratalia.ru.auto3n.presentation.fragments.cabinet.cabinet_settings.CabinetSettingsViewModel;
import dratalia.ru.auto3n.presentation.fragments.cabinet.cabinet_settings.ErrorDeleteAccount;
import dratalia.ru.auto3n.presentation.fragments.cabinet.cabinet_settings.ErrorDeleteAvailability;
import dratalia.ru.auto3n.presentation.fragments.cabinet.cabinet_settings.SuccessDeleteAccount;
import dratalia.ru.auto3n.presentation.fragments.cabinet.cabinet_settings.SuccessDeleteAvailability;
import dratalia.ru.auto3n.presentation.utils.SnackBar;

public class CabinetSettingsFragment extends ChildFragment
        implements View.OnClickListener, Observer, FragmentWithUserProfileInfo {

    /**
     * Replaced with a fresh Message on each click before it is sent, so a Message already handed
     * to the handler is never filled in again.
     */
    private Message mMessage;

    private Callback callback;

    private CabinetUserSettingsNoEditablePageAdapter adapter;

    /**
     * True from reloadServiceOffice until update() receives the service-office task; while true,
     * taps on the office row are ignored.
     */
    private boolean isServiceOfficeLoading;

    private RootActivityHandler mRootHandler;

    /**
     * Holds whichever request ran last, either the service-office load or the logout call; it is
     * stopped in onPause and cancelled before a new logout starts.
     */
    private HttpUserProvider mHttpUserProvider;
    private HttpTaskUserServiceOffices mTaskServiceOffices;

    private FragmentCabinetSettingsBinding binding;

    /**
     * Static, so it is shared by every instance; onStart consumes it once and clears it.
     */
    private static boolean shouldShowLoadingOnStart = false;

    /**
     * Stays null until onViewCreated; initializeFT and refreshUserData read its
     * delete-availability state.
     */
    private CabinetSettingsViewModel viewModel = null;

    private View mNavigationBar;

    /**
     * Adds the page on top of the child container with back-stack support. The
     * enter/exit/popEnter/popExit animations slide it up from the bottom while the page beneath
     * stays in place, and slide it back down on pop.
     */
    public static void start(FragmentManager fragmentManager) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.addToBackStack(null);
        transaction.setCustomAnimations(
                R.anim.anim_from_bottom,
                R.anim.anim_on_place,
                R.anim.anim_on_place,
                R.anim.anim_to_bottom
        );

        CabinetSettingsFragment fragment = new CabinetSettingsFragment();
        // add rather than replace, so the fragment underneath keeps its view; the class name is
        // the tag.
        transaction.add(R.id.id_child_fragment_container, fragment, fragment.getClass().getName());
        transaction.commit();
    }

    @Override
    public void update(Object invoker, Object param) {
        // The service-office branch runs before the isAdded check, so the registration data set
        // and the focused user get the office even after this fragment is detached.
        if (invoker instanceof HttpTaskUserServiceOffices) {
            ServiceOffice office = ((HttpTaskUserServiceOffices) invoker).getSelectedServiceOffice();
            RegistrationInitialDataSet.getInstance().setServiceOffice(office);
            UsersManager.getInstance().getFocusedUser().setSelectedServiceOffice(office);
            adapter.setRefreshedOffice(office);
            isServiceOfficeLoading = false;
            return;
        }
        // Any other invoker is cast to HttpTaskUser; only USER_LOGOUT_SESSION is handled, but the
        // spinner is hidden for every such task.
        if (!isAdded()) return;
        HttpTaskUser task = (HttpTaskUser) invoker;
        switch (task.getType()) {
            case USER_LOGOUT_SESSION:
                doTaskUserLogoutSession(task);
                break;
        }
        if (binding.progressBar != null)
            binding.progressBar.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onResume() {
        super.onResume();
        JVMAnalyticsManager.screenInFocus(AnalyticsManager.defaultManager, getClass());
        // Null until the first onViewCreated has asked the callback for the bar.
        if (mNavigationBar != null)
            mNavigationBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Fragment parent = getParentFragment();
        // The parent must implement Callback; otherwise creation fails at once with a
        // RuntimeException naming the parent.
        if (!(parent instanceof Callback)) {
            throw new RuntimeException(parent + " must implement Callback");
        }
        callback = (Callback) parent;
        mRootHandler = RootActivityHandler.getInstance(getFragmentManager());
    }

    @Override
    public void onViewCreated(View view,
                              Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Scoped to the fragment, not its view, so the view model's state persists across view
        // recreation.
        viewModel = new ViewModelProvider(this).get(CabinetSettingsViewModel.class);

        // On success the list is rebuilt with the focused user and the fetched availability; on
        // error the list keeps whatever availability it already had, which may be null.
        viewModel.getDeleteAvailabilityState().observe(getViewLifecycleOwner(), state -> {
            if (state instanceof SuccessDeleteAvailability) {
                UsersManager.User focusedUser = UsersManager.getInstance().getFocusedUser();
                if (focusedUser != null) {
                    adapter.setData(focusedUser, ((SuccessDeleteAvailability) state).getAvailability());
                }
            } else if (state instanceof ErrorDeleteAvailability) {
                /* NoOp */
            }
        });
        // The observer is registered above before the fetch starts, so the result is never missed.
        viewModel.getDeleteAvailability();

        // After a successful deletion the local session is torn down in order: shop page state,
        // cached phone and name, tasks, user, user data, then the same post-logout steps as a 200
        // logout, then history and cached cabinet data.
        viewModel.getDeleteAccountState().observe(getViewLifecycleOwner(), state -> {
            if (state instanceof SuccessDeleteAccount) {
                if (mRootHandler != null) {
                    mRootHandler.resetShopPageFragmentState();
                }

                clearCashedPhoneAndName();

                RootActivity.clearAllTasks();

                UsersManager.getInstance().resetUser();

                StateUtil.clearUserData();
                doTaskUserLogoutSession_200();
                HistoryUtil.clearShippingMethodHistory(getContext());
                StateUtil.resetCashedData(Branch.CABINET);

                // The snackbar is attached to the activity's root coordinator rather than this
                // fragment's view, so it can stay on screen while the cabinet switches to the
                // unauthorized state.
                SnackBar.INSTANCE.show(
                        ((RootActivity) requireActivity()).getRootCoordinator(),
                        getString(R.string.dialog_delete_account_success),
                        "",
                        56,
                        true,
                        SnackBar.Duration.LONG,
                        () -> null
                );
            } else if (state instanceof ErrorDeleteAccount) {
                SnackBar.INSTANCE.show(
                        ((RootActivity) requireActivity()).getRootCoordinator(),
                        getString(R.string.dialog_delete_account_error),
                        "",
                        56,
                        true,
                        SnackBar.Duration.LONG,
                        () -> null
                );
            }
        });

        // callback is already set, since onCreate runs before the view exists.
        mNavigationBar = callback.getNavigationBar();
        binding.back.setOnClickListener((l) -> {
            callback.onBackPressedR();
        });
        binding.change.setOnClickListener((l) -> goToEditableSettings());
        // Passing this as the click listener routes the error pages' buttons to onClick below.
        initErrorPages(binding.getRoot(), false, this);
        setErrorStateDependentViews(binding.rv);
        // The service office is reloaded every time the view is created, not only on first
        // creation.
        reloadServiceOffice();
        UsersManager.User focusedUser = UsersManager.getInstance().getFocusedUser();
        // With no focused user, adapter stays null, and refreshUserData then only hides the
        // spinner.
        if (focusedUser != null) initializeFT(focusedUser);
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_cabinet_settings, container, false);
        // Every later method reaches views through this binding, so it must be set before
        // onViewCreated runs.
        binding = FragmentCabinetSettingsBinding.bind(view);
        return binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Shows the spinner once for a page opened while a load is pending, then resets the flag
        // so later onStart calls do not show it.
        if (shouldShowLoadingOnStart) {
            loadingStart();
            shouldShowLoadingOnStart = false;
        }
        SmsManager.finish(getActivity());
    }

    @Override
    public void onPause() {
        super.onPause();
        // Assumes the parent is a CabinetFragment and shows the bottom bar again. Stopping the
        // provider stops a pending request once the page leaves the foreground.
        mRootHandler.showBottomBar(((CabinetFragment) getParentFragment()));
        if (mHttpUserProvider != null) {
            mHttpUserProvider.stop();
        }
    }

    /**
     * Creates a SELECTED-type task with this as observer; its result arrives in update(), which
     * clears isServiceOfficeLoading.
     */
    private void reloadServiceOffice() {
        isServiceOfficeLoading = true;
        mTaskServiceOffices = new HttpTaskUserServiceOffices(this, HttpTaskUserServiceOffices.Type.SELECTED);
        mHttpUserProvider = new HttpUserProvider();
        mHttpUserProvider.execute(mTaskServiceOffices);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mRootHandler != null)
            mRootHandler.restoreClickEvents();
    }

    /**
     * A Boolean tag picks the contact kind: true adds "EMAIL" and false adds "PHONE". Both send
     * the same page state with the kind in a one-element list, and a view whose tag is not a
     * Boolean does nothing.
     */
    private View.OnClickListener onAdderClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getTag() instanceof Boolean) {
                mMessage = new Message();
                ArrayList<String> extraInfo = new ArrayList<>();
                if ((Boolean) v.getTag()) {
                    mMessage.what = PageStates.PS_ADD_NEW_PHONE_EMAIL;
                    extraInfo.add("EMAIL");
                } else {
                    mMessage.what = PageStates.PS_ADD_NEW_PHONE_EMAIL;
                    extraInfo.add("PHONE");
                }
                mMessage.obj = extraInfo;
                if (mRootHandler != null) {
                    mRootHandler.sendMessage(mMessage);
                }
            }
        }
    };

    /**
     * The tag becomes obj only when it is an email or phone item; for any other tag the message is
     * still sent, with a null obj.
     */
    private View.OnClickListener onChangeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            mMessage = new Message();
            mMessage.what = PageStates.PS_CHANGE_EMAIL_OR_PHONE_PAGE;
            if (v.getTag() instanceof UserSettingsEmailItem) {
                mMessage.obj = v.getTag();
            } else if (v.getTag() instanceof UserSettingsPhoneItem) {
                mMessage.obj = v.getTag();
            }
            if (mRootHandler != null) {
                mRootHandler.sendMessage(mMessage);
            }
        }
    };

    private View.OnClickListener onItemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Object tag = v.getTag();
            if (tag instanceof UserSettingsOfficeItem) {
                // Example: if the last office task returned 401, or a reload is still running,
                // tapping the office row does nothing.
                if (!isServiceOfficeLoading &&
                        (mTaskServiceOffices == null || mTaskServiceOffices.getResponseCode() != 401)
                )
                    goToServiceOffice(((UserSettingsOfficeItem) tag).getServiceOffice());
            }
        }

        private void goToServiceOffice(ServiceOffice serviceOffice) {
            // A null office does nothing; otherwise the map page opens with exactly one delivery
            // point, the office's own.
            if (serviceOffice != null) {
                ArrayList<DeliveryPointInfo> info = new ArrayList<>();
                info.add(serviceOffice.getDeliveryPoint());
                Message msg = new Message();
                msg.what = PageStates.PS_PAGE_MAP_FULLSCREEN;
                msg.obj = MapInitialDataSet.setNewData(MapFullscreenPageFragment.Scenarios.SERVICE_OFFICE)
                        .setAnimationType(AnimationType.LEFT_TO_RIGHT)
                        .setHasNavigationBar()
                        .setTransactionFlags(FragmentTransactionFlags.SHOW_BOTTOM_BAR)
                        .setDeliveryPoints(info)
                        .initKey();
                mRootHandler.sendMessage(msg);
            }
        }
    };

    /**
     * Builds the adapter with the logout, office, add-contact, change-contact and delete-account
     * handlers. It fills the list now only if the user already has contacts and both names, and
     * the fresh adapter replaces any earlier one.
     */
    private void initializeFT(UsersManager.User user) {
        adapter = new CabinetUserSettingsNoEditablePageAdapter(
                (v) -> logOut(), onItemClickListener, onAdderClickListener, onChangeClickListener);
        adapter.setOnClickDeleteAccount((v) -> {
            // Confirming calls viewModel.deleteAccount, and its outcome is handled by the
            // delete-account observer in onViewCreated; cancelling only dismisses the dialog.
            Dialog dialog = new Dialog(requireContext());
            // This local binding shadows the fragment's binding field inside the lambda.
            DialogDeleteAccountBinding binding = DialogDeleteAccountBinding.bind(
                    View.inflate(requireContext(), R.layout.dialog_delete_account, null)
            );
            dialog.setContentView(binding.getRoot());
            // The window is sized after setContentView so the dialog spans the full width and
            // wraps its height.
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            dialog.getWindow().setBackgroundDrawableResource(R.drawable.background_dialog_tooltip);

            binding.cancel.setOnClickListener(v1 -> {
                dialog.dismiss();
            });
            binding.delete.setOnClickListener(v1 -> {
                viewModel.deleteAccount();
                dialog.dismiss();
            });

            dialog.show();
        });
        binding.rv.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.rv.setAdapter(adapter);
        // Example: no emails but one phone, with both names set, gives false here, so the list is
        // filled at once. No emails and no phones, or a missing first or last name, means the
        // profile is requested instead.
        if ((user.getEmails().isEmpty() && user.getPhoneNumbers().isEmpty())
                || user.getFirstName() == null
                || user.getLastName() == null) {
            startTaskUserGetProfileInfo();
        } else {
            // Availability is whatever the view model holds now and may still be null; the
            // availability observer refills the list once it arrives.
            SelfDeletePrincipalAvailability availability = null;
            if (viewModel.getDeleteAvailabilityState().getValue() instanceof SuccessDeleteAvailability) {
                availability = ((SuccessDeleteAvailability) viewModel.getDeleteAvailabilityState().getValue()).getAvailability();
            }
            adapter.setData(user, availability);
            binding.rv.setBottomBar(mNavigationBar);
        }
    }

    @Override
    public void onClick(View v) {
        // Both error-page buttons request the profile again and leave the error state through
        // setPageState(false).
        switch (v.getId()) {
            case R.id.id__no_internet_page__button:
            case R.id.id__something_wrong_page__button:
                startTaskUserGetProfileInfo();
                setPageState(false);
                break;
        }
    }

    private void goToEditableSettings() {
        mMessage = new Message();
        mMessage.what = PageStates.PS_CABINET_USER_SETTINGS_EDITABLE_PAGE_FRAGMENT;
        mRootHandler.sendMessage(mMessage);
    }

    private void startTaskUserGetProfileInfo() {
        // Shows the spinner, then delegates the request to RootActivity; refreshUserData, the
        // interface callback, hides the spinner and fills the list.
        loadingStart();
        if (getActivity() instanceof RootActivity)
            ((RootActivity) getActivity()).startTaskUserGetProfileInfo();
    }

    private void loadingStart() {
        if (binding.progressBar != null) {
            binding.progressBar.setVisibility(View.VISIBLE);
        }
    }

    private void loadingFinish() {
        if (binding.progressBar != null) {
            binding.progressBar.setVisibility(View.INVISIBLE);
        }
    }

    private void logOut() {
        // Shop page state is reset even when the device is offline and the logout does not go
        // ahead.
        if (mRootHandler != null) {
            mRootHandler.resetShopPageFragmentState();
        }

        if (StateNetworkUtil.isOnline(getContext())) {
            // Cancelling the previous provider keeps a running office load from racing the logout;
            // the result comes back through update().
            if (mHttpUserProvider != null)
                mHttpUserProvider.cancel(true);

            clearCashedPhoneAndName();
            loadingStart();

            mHttpUserProvider = new HttpUserProvider();
            mHttpUserProvider.execute(new HttpTaskUserLogoutSession(this));
        } else {
            UIModificationUtil.showConfirmationToast(getString(R.string.string__error_toasts__no_internet), getContext());
        }
    }

    private void doTaskUserLogoutSession(HttpTaskUser task) {
        // A non-200 response shows a toast and keeps the session locally. Shipping history and
        // cached cabinet data are still cleared in both cases.
        if (task.getResponseCode() != 200) {
            UIModificationUtil.showConfirmationToast(
                    getString(R.string.string__error_toasts__server_error),
                    getContext());
        } else {
            doTaskUserLogoutSession_200();
        }
        HistoryUtil.clearShippingMethodHistory(getContext());
        StateUtil.resetCashedData(Branch.CABINET);
    }

    private void doTaskUserLogoutSession_200() {
        UsersManager.User buff;
        // Clears the focused user's vehicle categories, switches the parent to the unauthorized
        // state, clears saved page states and has the activity save the auth token.
        if ((buff = UsersManager.getInstance().getFocusedUser()) != null)
            buff.setVehicleCategories(null);
        callback.setUnauthorizedState();
        StateUtil.clearPagesStates(mRootHandler);
        if (getActivity() instanceof RootActivity)
            ((RootActivity) getActivity()).saveAuthToken();
    }

    private void clearCashedPhoneAndName() {
        Activity activity = getActivity();
        if (activity != null) {
            // Mode 0 is Context.MODE_PRIVATE; apply writes the removals asynchronously.
            SharedPreferences pref = activity.getSharedPreferences(
                    "APP_PREFERENCES", 0);
            SharedPreferences.Editor edit = pref.edit();
            edit.remove("PHONE_NUMBER");
            edit.remove("FULL_NAME_TAG");
            edit.apply();
        }
    }

    @Override
    public void refreshUserData(boolean isExecutedSuccessfully) {
        // Skipped when the adapter was never built, but the spinner is hidden either way. On
        // success the list shows StateUtil.bufferUserData with the current delete availability; on
        // failure the error page is shown.
        if (adapter != null) {
            if (isExecutedSuccessfully) {
                SelfDeletePrincipalAvailability availability = null;
                if (viewModel.getDeleteAvailabilityState().getValue() instanceof SuccessDeleteAvailability) {
                    availability = ((SuccessDeleteAvailability) viewModel.getDeleteAvailabilityState().getValue()).getAvailability();
                }
                adapter.setData(StateUtil.bufferUserData, availability);
                binding.rv.setBottomBar(mNavigationBar);
            } else {
                setPageState(true);
            }
        }
        loadingFinish();
    }

    @Override
    public void visualizeDataLoad() {
        loadingStart();
    }

    private void setPageState(boolean isError) {
        // true shows the error page, and false calls retry() to leave it.
        if (isError) {
            showErrorPage();
        } else {
            retry();
        }
    }

    /**
     * Implemented by the parent fragment, which is checked in onCreate: back navigation, switching
     * to the unauthorized state, and the navigation bar view the list is told about.
     */
    public interface Callback {
        void onBackPressedR();
        void setUnauthorizedState();

        View getNavigationBar();
    }

    /**
     * We show loading when true. In this case it will be true when onStart is called.
     * After onStart it will be set to false again
     * @param shouldShowLoadingOnStart boolean
     */
    public static void setShouldShowLoadingOnStart(boolean shouldShowLoadingOnStart) {
        CabinetSettingsFragment.shouldShowLoadingOnStart = shouldShowLoadingOnStart;
    }

}
