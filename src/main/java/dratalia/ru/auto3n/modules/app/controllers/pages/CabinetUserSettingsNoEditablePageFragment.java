/*
 * Shows the focused user's profile settings (emails, phones, selected service office) as a
 * read-only list inside a parent fragment's child container. On view creation it starts a network
 * task for the selected service office. It then fills the adapter from the focused user, or asks
 * the host activity to fetch the profile when data is missing. Taps on list items and buttons
 * become Message objects with a PageStates code, sent through the shared RootActivityHandler,
 * which performs the navigation. Task results come back through update() and profile reloads
 * through refreshUserData(); logout clears cached preferences, history and cabinet data.
 */
package dratalia.ru.auto3n.modules.app.controllers.pages;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.ArrayList;

import dratalia.ru.auto3n.R;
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
import dratalia.ru.auto3n.modules.app.views.LRVCabinetUserContainer;

public class CabinetUserSettingsNoEditablePageFragment extends ChildFragment
        implements View.OnClickListener, Observer, FragmentWithUserProfileInfo {

	/**
	 * Adds a new instance to the back stack under its class name in the child container, sliding
	 * in from the bottom and sliding back down when popped.
	 */
	public static void start(@NonNull final FragmentManager manager) {
		FragmentTransaction transaction = manager.beginTransaction();
		transaction.addToBackStack(null);
		transaction.setCustomAnimations(R.anim.anim_from_bottom, R.anim.anim_on_place, R.anim.anim_on_place, R.anim.anim_to_bottom);
		CabinetUserSettingsNoEditablePageFragment fragment = new CabinetUserSettingsNoEditablePageFragment();
		transaction.add(R.id.id_child_fragment_container, fragment, fragment.getClass().getName());
		transaction.commit();
	}

	/**
	 * A fresh Message is created for every send, because a Message handed to a Handler belongs to
	 * its queue and must not be reused while pending.
	 */
	private Message mMessage;
	private RootActivityHandler mRootHandler;
	private View mNavigationBar;
	private View page;
	private ProgressBar mProgressBar;
	private LRVCabinetUserContainer mCabinetUserSettingsPageList;
	private HttpTaskUserServiceOffices mTaskServiceOffices;
	private HttpUserProvider mHttpUserProvider;
	private CabinetUserSettingsNoEditablePageAdapter mCabinetUserSettingsNoEditablePageAdapter;
	/**
	 * Set in onCreate from the parent fragment, so it is non-null for the rest of the lifecycle.
	 */
	private Callback callback;
	/**
	 * True from reloadServiceOffice until update() receives the office result; while true, taps on
	 * the office item are ignored.
	 */
	private boolean isServiceOfficeLoading;
	/**
	 * Static, so a value set before a new instance is started survives into that instance; the
	 * first onStart that sees it true consumes it.
	 */
	private static boolean shouldShowLoadingOnStart;
	/*Обработчики событий*/
	private View.OnClickListener onAdderClickListener = new View.OnClickListener() {
		@MainThread
		@Override
		public void onClick(final View _View) {
			// The tag chooses the contact type: true sends "EMAIL", false sends "PHONE". Both use
			// the same page state, with the type passed as a one-element list in obj. Views
			// without a Boolean tag send nothing.
			if (_View.getTag() instanceof Boolean) {
				mMessage = new Message();
				ArrayList<String> info = new ArrayList<>();
				if ((Boolean)_View.getTag()) {
					mMessage.what = PageStates.PS_ADD_NEW_PHONE_EMAIL;
					info.add("EMAIL");
				} else {
					mMessage.what = PageStates.PS_ADD_NEW_PHONE_EMAIL;
					info.add("PHONE");
				}
				mMessage.obj = info;

				// отправка Message при помощи главного Handler-a
				if (mRootHandler != null) {
					mRootHandler.sendMessage(mMessage);
				}
			}
		}
	};

	private View.OnClickListener onChangeClickListener = new View.OnClickListener() {
		@MainThread
		@Override
		public void onClick(final View _View) {
			// If the tag is neither an email nor a phone item, obj stays null and the message is
			// still sent.
			mMessage = new Message();
			mMessage.what = PageStates.PS_CHANGE_EMAIL_OR_PHONE_PAGE;
			if (_View.getTag() instanceof UserSettingsEmailItem) {
				mMessage.obj = _View.getTag();
			} else if (_View.getTag() instanceof UserSettingsPhoneItem) {
				mMessage.obj = _View.getTag();
			}
			// отправка Message при помощи главного Handler-a
			if (mRootHandler != null) {
				mRootHandler.sendMessage(mMessage);
			}
		}
	};

	private View.OnClickListener onItemClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			Object tag = v.getTag();
			// Navigation is allowed only after the office load has finished and the last office
			// task did not answer 401. No task at all (null) also passes.
			if (tag instanceof UserSettingsOfficeItem && !isServiceOfficeLoading &&
					(mTaskServiceOffices == null || mTaskServiceOffices.getResponseCode() != 401)) {
				goToServiceOffice(((UserSettingsOfficeItem) tag).getServiceOffice());
			}
		}

		private void goToServiceOffice(ServiceOffice serviceOffice) {
			if (serviceOffice != null) {
				// The map opens with exactly one delivery point: the office's own.
				ArrayList<DeliveryPointInfo> points = new ArrayList<>();
				points.add(serviceOffice.getDeliveryPoint());
				Message message = new Message();
				message.what = PageStates.PS_PAGE_MAP_FULLSCREEN;
				message.obj = MapInitialDataSet.setNewData(MapFullscreenPageFragment.Scenarios.SERVICE_OFFICE)
						.setAnimationType(AnimationType.LEFT_TO_RIGHT)
						.setHasNavigationBar()
						.setTransactionFlags(FragmentTransactionFlags.SHOW_BOTTOM_BAR)
						.setDeliveryPoints(points)
						.initKey();
				mRootHandler.sendMessage(message);
			}
		}
	};

	// Обработка нажатий на кнопки страницы
	@MainThread
	@Override
	public void onClick(final View _View) {
		// Retry buttons on both error pages request the profile again and leave the error state
		// through setPageState(false), which calls retry().
		switch (_View.getId()) {
			case R.id.id__cabinet_page_fragment__user_settings__back_button:
				callback.onBackPressedR();
				break;
			case R.id.id__cabinet_page_fragment__user_settings__change_finish_button:
				goToEditableSettings();
				break;
			case R.id.id__something_wrong_page__button:
			case R.id.id__no_internet_page__button:
				startTaskUserGetProfileInfo();
				setPageState(false);
				break;
			default:
				break;
		}
	}

	private void goToEditableSettings() {
		mMessage = new Message();
		mMessage.what = PageStates.PS_CABINET_USER_SETTINGS_EDITABLE_PAGE_FRAGMENT;
		mRootHandler.sendMessage(mMessage);
	}

	/**
	 * The spinner is shown before the request. The request runs only when the host is a
	 * RootActivity, and its outcome arrives later in refreshUserData().
	 */
	private void startTaskUserGetProfileInfo() {
		loadingStart();
		final FragmentActivity activity = getActivity();
		if(activity instanceof RootActivity) {
			((RootActivity)activity).startTaskUserGetProfileInfo();
		}
	}

	private void loadingStart() {
		if (mProgressBar != null) {
			mProgressBar.setVisibility(View.VISIBLE);
		}
	}

	private void loadingFinish() {
		if (mProgressBar != null) {
			// INVISIBLE keeps the bar's layout space, so the list does not shift when loading
			// ends.
			mProgressBar.setVisibility(View.INVISIBLE);
		}
	}

	// создание задачи на выход из учетной записи
	private void logOut() {
		// The shop page state is reset even when offline and nothing else happens.
		if (mRootHandler != null) {
			mRootHandler.resetShopPageFragmentState();
		}
		if (StateNetworkUtil.isOnline(getContext())) {
			// Cancels any running provider, such as the service-office load, so only the logout
			// task runs. Its result reaches update() as USER_LOGOUT_SESSION.
			if (mHttpUserProvider != null) {
				mHttpUserProvider.cancel(true);
			}
			clearCashedPhoneAndName();
			loadingStart();
			mHttpUserProvider = new HttpUserProvider();
			mHttpUserProvider.execute(new HttpTaskUser[]{new HttpTaskUserLogoutSession(this)});
		} else {
			UIModificationUtil.showConfirmationToast(getString(R.string.string__error_toasts__no_internet), getContext());
		}
	}

	// обработка результата выхода из учетной записи
	private void doTaskUserLogoutSession(final @NonNull HttpTaskUser _Task) {
		// History and cached cabinet data are cleared whatever the response code. A non-200 answer
		// only shows a toast and does not switch to the unauthorized state.
		if (_Task.getResponseCode() != 200) {
			UIModificationUtil.showConfirmationToast(getString(R.string.string__error_toasts__server_error), getContext());
		} else {
			doTaskUserLogoutSession_200();
		}
		HistoryUtil.clearShippingMethodHistory(getContext());
		StateUtil.resetCashedData(Branch.CABINET);
	}

	private void doTaskUserLogoutSession_200() {
		// On success, the focused user's vehicle categories are dropped, the parent switches to
		// the unauthorized state, stored page states are cleared, and the auth token is saved
		// through RootActivity.
		final UsersManager.User user = UsersManager.getInstance().getFocusedUser();
		if(user != null) {
			user.setVehicleCategories(null);
		}
		callback.setUnauthorizedState();
		StateUtil.clearPagesStates(mRootHandler);
		if(getActivity() instanceof RootActivity) {
			((RootActivity)getActivity()).saveAuthToken();
		}
	}

	//Очищаем кешированные данные и поля профиля
	private void clearCashedPhoneAndName() {
		// Skipped when detached. apply() writes the removal of both keys asynchronously.
		Activity activity = getActivity();
		if(activity != null) {
			SharedPreferences preferences = activity.getSharedPreferences("APP_PREFERENCES", Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = preferences.edit();
			editor.remove("PHONE_NUMBER");
			editor.remove("FULL_NAME_TAG");
			editor.apply();
		}
	}

	// Жизненный цикл
	@Override
	public void onResume() {
		super.onResume();
		JVMAnalyticsManager.screenInFocus(AnalyticsManager.defaultManager, this.getClass());
		// Shown again on resume; onPause asks the handler to show the bottom bar.
		if (mNavigationBar != null) {
			mNavigationBar.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Fragment parent = getParentFragment();
		// The parent must implement Callback, so start() may only be used from such a parent; any
		// other parent throws RuntimeException here.
		if (!(parent instanceof Callback)) {
			throw new RuntimeException(parent + " must implement Callback");
		}
		callback = (Callback)parent;
		// The handler is obtained using the parent fragment's manager.
		mRootHandler = RootActivityHandler.getInstance(getParentFragment().getFragmentManager());
	}

	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
		page = inflater.inflate(R.layout.cabinet_page_fragment__user_settings, container, false);
		mNavigationBar = callback.getNavigationBar();
		mCabinetUserSettingsPageList = (LRVCabinetUserContainer) page.findViewById(R.id.id__cabinet_page_fragment__user_settings__container);

		mProgressBar = page.findViewById(R.id.id__cabinet_page_fragment__user_settings__progress_bar);

		ImageButton backButton = page.findViewById(R.id.id__cabinet_page_fragment__user_settings__back_button);
		Button changeFinishButton = page.findViewById(R.id.id__cabinet_page_fragment__user_settings__change_finish_button);

		// Error pages are set up before any load, so a failed profile fetch can switch the list to
		// the error state.
		initErrorPages((ViewGroup) page, false, this);
		setErrorStateDependentViews(mCabinetUserSettingsPageList);

		// Runs on every view creation. It replaces mHttpUserProvider, which logOut() and onPause()
		// later cancel or stop.
		reloadServiceOffice();

		backButton.setOnClickListener(this);
		changeFinishButton.setOnClickListener(this);

		// Without a focused user the adapter is never created, and refreshUserData() and update()
		// skip their adapter work.
		final UsersManager.User user = UsersManager.getInstance().getFocusedUser();
		if(user != null) {
			initializeFT(user);
		}
		return page;
	}

	@Override
	public void onStart() {
		super.onStart();
		// Shows the spinner once, then resets the flag so later restarts do not show it again.
		if(shouldShowLoadingOnStart) {
			loadingStart();
			shouldShowLoadingOnStart = false;
		}
		SmsManager.finish(getActivity());
	}

	@Override
	public void onPause() {
		super.onPause();
		// The parent is cast to CabinetFragment, so it must be one. Any running provider is
		// stopped when the page leaves the foreground.
		mRootHandler.showBottomBar((CabinetFragment)getParentFragment());
		if (mHttpUserProvider != null) {
			mHttpUserProvider.stop();
		}
	}

	private void reloadServiceOffice() {
		isServiceOfficeLoading = true;
		mTaskServiceOffices = new HttpTaskUserServiceOffices(this, HttpTaskUserServiceOffices.Type.SELECTED);
		mHttpUserProvider = new HttpUserProvider();
		mHttpUserProvider.execute(new HttpTaskUser[]{mTaskServiceOffices});
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (mRootHandler != null) {
			// Re-enables click handling in the handler when the fragment is destroyed.
			mRootHandler.restoreClickEvents();
		}
	}

	/*инициализация cabinet_page__user_settings_fragment*/
	private void initializeFT(final UsersManager.User _FocusedUser) {
		// The logout lambda, office, adder and change listeners are all routed into the adapter,
		// which binds them to its rows.
		mCabinetUserSettingsNoEditablePageAdapter = new CabinetUserSettingsNoEditablePageAdapter(v -> logOut(),
				onItemClickListener, onAdderClickListener, onChangeClickListener);
		mCabinetUserSettingsPageList.setLayoutManager(new LinearLayoutManager(getContext()));
		mCabinetUserSettingsPageList.setAdapter(mCabinetUserSettingsNoEditablePageAdapter);
		// Fetch if both contact lists are empty or either name is null. For example, no emails,
		// one phone and both names shows the data directly. No emails and no phones fetches the
		// profile.
		if ((_FocusedUser.getEmails().isEmpty() && _FocusedUser.getPhoneNumbers().isEmpty())
				|| _FocusedUser.getFirstName() == null || _FocusedUser.getLastName() == null) {
			startTaskUserGetProfileInfo();
		} else {
			mCabinetUserSettingsNoEditablePageAdapter.setData(_FocusedUser);
			// The bottom bar is attached only once data is shown.
			mCabinetUserSettingsPageList.setBottomBar(mNavigationBar);
		}
	}

	@Override
	public void update(@NonNull final Object _Source,
	                   @Nullable final Object _OptionalData) {
		// The office result, possibly null, is stored in the registration data set, the focused
		// user and the adapter. This runs even when the fragment is detached, and it clears the
		// loading flag.
		if (_Source instanceof HttpTaskUserServiceOffices) {
			ServiceOffice office = ((HttpTaskUserServiceOffices)_Source).getSelectedServiceOffice();
			RegistrationInitialDataSet.getInstance().setServiceOffice(office);
			final UsersManager.User user = UsersManager.getInstance().getFocusedUser();
			if (user != null) {
				user.setSelectedServiceOffice(office);
			}
			if (mCabinetUserSettingsNoEditablePageAdapter != null) {
				mCabinetUserSettingsNoEditablePageAdapter.setRefreshedOffice(office);
			}
			isServiceOfficeLoading = false;
		} else if(isAdded()) {
			final HttpTaskUser task = (HttpTaskUser) _Source;
			switch (task.getType()) {
				case USER_LOGOUT_SESSION:
					doTaskUserLogoutSession(task);
					break;
				default:
					break;
			}
			if(mProgressBar != null) {
				mProgressBar.setVisibility(View.INVISIBLE);
			}
		}
	}

	// обновление данных в пользовательском интерфейсе после получения ответа от сервера
	@Override
	public void refreshUserData(boolean _IsComplete) {
		if (mCabinetUserSettingsNoEditablePageAdapter != null) {
			// Complete data comes from StateUtil.bufferUserData; incomplete data shows the error
			// page. The spinner is hidden in every case, even without an adapter.
			if (_IsComplete) {
				mCabinetUserSettingsNoEditablePageAdapter.setData(StateUtil.bufferUserData);
				mCabinetUserSettingsPageList.setBottomBar(mNavigationBar);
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
		if (isError) {
			showErrorPage();
		} else {
			retry();
		}
	}

	/**
	 * Called before starting a new instance, so that its first onStart shows the spinner.
	 */
	public static void setShouldShowLoadingOnStart(boolean shouldShowLoadingOnStart) {
		CabinetUserSettingsNoEditablePageFragment.shouldShowLoadingOnStart = shouldShowLoadingOnStart;
	}

	/**
	 * Implemented by the parent fragment. It supplies the navigation bar, handles back presses and
	 * switches the cabinet to the unauthorized state after logout.
	 */
	public interface Callback {
		void setUnauthorizedState();

		void onBackPressedR();

		View getNavigationBar();
	}
}
