/*
 * Shows a list of maintenance catalog brands fetched over HTTP and lets the user pick one to move
 * on to that brand's models. loadBrands starts a request task that is given this fragment as its
 * observer. update then either builds the list adapter on a 200 response or shows an error page.
 * Clicks on the back button, the error-page retry buttons and brand items all go through onClick.
 * A picked brand is sent to the root handler as a message.
 */
package dratalia.ru.auto3n.modules.app.controllers.pages;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.controllers.behaviors.LLLManagerSmoothScrolling;
import dratalia.ru.auto3n.modules.app.controllers.handlers.Observer;
import dratalia.ru.auto3n.modules.app.controllers.handlers.RootActivityHandler;
import dratalia.ru.auto3n.modules.app.controllers.listeners.OnFocusChangeListenerDisableScroll;
import dratalia.ru.auto3n.modules.app.controllers.listeners.OnKeyboardStateChangedListenerRVOffsetsManager;
import dratalia.ru.auto3n.modules.app.enums.PageStates;
import dratalia.ru.auto3n.modules.app.models.adapters.MaintenanceCatalogsBrandsPageAdapter;
import dratalia.ru.auto3n.modules.app.models.data.dto.MaintenanceBrand;
import dratalia.ru.auto3n.modules.app.net.providers.HttpUserProvider;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTaskUserMaintenanceCatalogsBrands;
import dratalia.ru.auto3n.modules.app.utils.UIModificationUtil;
import dratalia.ru.auto3n.modules.app.views.LRVContainerNBHidden;

public class MaintenanceCatalogsBrandsPageFragment extends RootFragment
		implements View.OnClickListener, Observer {

	/**
	 * Inflated once and then reused, so later onCreateView calls return the same view tree along
	 * with its adapter.
	 */
	private View page;
	private ProgressBar mProgressBar;
	private LRVContainerNBHidden recyclerView;

	private MaintenanceCatalogsBrandsPageAdapter adapter;
	private Message mMessage;

	private HttpUserProvider userProvider;

	private OnKeyboardStateChangedListenerRVOffsetsManager onKeyboardSCListener;

	/**
	 * Set and cleared inside the same onClick call, so it only blocks onClick from being
	 * re-entered while one click is still being handled.
	 */
	private boolean isSomethingClicked;

	public MaintenanceCatalogsBrandsPageFragment() {
		super();
		setHasWorkaround(true);
		// Pan mode keeps the window from resizing when the keyboard opens, which matches the
		// non-resizable workaround set in addWorkaround.
		setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This handler is shared with the adapter and toNextStage, which use it to move between
		// pages.
		mRootHandler = RootActivityHandler.getInstance(getFragmentManager());
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// A cached page skips the navigation bar setup and the listener setup below, so they run
		// only for the first view.
		if (page != null) {
			return page;
		}
		initNavigationBar(container);
		page = inflater.inflate(
				R.layout.maintenance_catalogs_brands_page_fragment,
				container,
				false
		);
		initErrorPages((ViewGroup) page, false, this);
		TextView subhead = page.findViewById(R.id.id_subhead);
		View backButton = page.findViewById(R.id.id_back_button);
		recyclerView = page.findViewById(R.id.id__recycler_view);
		mProgressBar = page.findViewById(R.id.id__progress_bar__gravity_center);
		// These two views are linked to the error state through the base class, presumably so they
		// hide or show with the error pages.
		setErrorStateDependentViews(mProgressBar, recyclerView);
		subhead.setText(R.string.s_maintenance_catalogs_brands_page_fragment__subhead);
		backButton.setOnClickListener(this);
		onKeyboardSCListener = new OnKeyboardStateChangedListenerRVOffsetsManager
		(recyclerView);
		onKeyboardSCListener.setOnItemTouchListener();
		return page;
	}

	@Override
	public void onPause() {
		super.onPause();
		// Stopping the request here is safe to resume from: the adapter is still null, so onResume
		// loads again.
		if (userProvider != null) {
			userProvider.stop();
		}
		UIModificationUtil.hideKeyboard(getActivity());
	}

	@Override
	public void onResume() {
		super.onResume();
		// The adapter exists only after a successful load. After an error or an interrupted
		// request it stays null, so the next resume requests the brands again.
		if (adapter == null) {
			loadBrands();
		}
	}

	private void loadBrands() {
		setStateLoading();
		// Any earlier request is stopped before a new provider replaces it, so only the newest
		// request can deliver a result.
		if (userProvider != null) {
			userProvider.stop();
		}
		userProvider = new HttpUserProvider();
		HttpTaskUserMaintenanceCatalogsBrands task =
				new HttpTaskUserMaintenanceCatalogsBrands(this);
		userProvider.start(task);
	}

	private void initData(ArrayList<MaintenanceBrand> brands) {
		// The response can arrive after the fragment is detached; in that case nothing is built
		// and the adapter stays null.
		if (isAdded()) {
			LLLManagerSmoothScrolling layoutManager = new LLLManagerSmoothScrolling(getContext());
			OnFocusChangeListenerDisableScroll smoothScrolling = new
					OnFocusChangeListenerDisableScroll(
							layoutManager
			);
			recyclerView.setVisibility(View.VISIBLE);
			recyclerView.setLayoutManager(layoutManager);
			// The adapter gets this fragment as its click listener, so brand item clicks reach the
			// default branch of onClick.
			adapter = new MaintenanceCatalogsBrandsPageAdapter(
					brands, this, smoothScrolling, mRootHandler);
			recyclerView.setAdapter(adapter);
			recyclerView.setBottomBar(mNavigationBar);
			UIModificationUtil.showKeyboard(getActivity());
		}
	}

	@Override
	public void onClick(View v) {
		if (isSomethingClicked) {
			return;
		}
		isSomethingClicked = true;
		switch (v.getId()) {
			case R.id.id_back_button:
				back();
				break;
			// Both error pages were given this fragment as their listener in initErrorPages, so
			// their buttons land here.
			case R.id.id__no_internet_page__button:
			case R.id.id__something_wrong_page__button:
				retry();
				loadBrands();
				break;
			default:
				// Brand item views carry their MaintenanceBrand as the tag; a view without a tag
				// is ignored.
				MaintenanceBrand brand = (MaintenanceBrand) v.getTag();
				if (brand == null) {
					break;
				}
				toNextStage(brand);
				break;
		}
		isSomethingClicked = false;
	}

	private void toNextStage(MaintenanceBrand brand) {
		// A fresh Message is built each time because Android does not allow a Message to be queued
		// again while it is still in use.
		mMessage = new Message();
		mMessage.what = PageStates.PS_MAINTENANCE_CATALOGS_MODELS;
		mMessage.obj = brand;
		if (mRootHandler != null) {
			mRootHandler.sendMessage(mMessage);
		}
	}

	private void setLoading(boolean status) {
		if (mProgressBar != null) {
			// INVISIBLE rather than GONE keeps the bar's layout space.
			mProgressBar.setVisibility(status ? View.VISIBLE : View.INVISIBLE);
		}
	}

	@Override
	public void update(Object o, Object arg) {
		if (o instanceof HttpTaskUserMaintenanceCatalogsBrands) {
			HttpTaskUserMaintenanceCatalogsBrands task;
			task = (HttpTaskUserMaintenanceCatalogsBrands) o;
			// Only 200 counts as success. Any other code shows the error page and leaves the
			// adapter null, so the next onResume retries.
			if (task.getResponseCode() == 200) {
				setLoading(false);
				initData(task.getBrands());
				return;
			}
			showErrorPage();
		}
	}

	private void setStateLoading() {
		if (isAdded()) {
			recyclerView.setVisibility(View.INVISIBLE);
			mProgressBar.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void addWorkaround() {
		super.addWorkaround();
		workaround.setResizable(false);
		// This is the keyboard listener created in onCreateView, which adjusts the recycler view's
		// offsets when the keyboard state changes.
		workaround.setOnKeyboardStateChangedListener(onKeyboardSCListener);
	}
}
