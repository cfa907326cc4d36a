/*
 * Runs the VIN/frame entry page: a text field, attached photos and action buttons, with all
 * decisions left to VinRequestVinFrameInputPresenter, which drives the page through the show, hide
 * and navigation methods of VinRequestVinFrameInputView. Modification choice opens as a child page
 * through ChildFragmentHandler, and this fragment acts as that page's Callback. Details input and
 * the VIN info page are reached by messages to the root handler. A non-null mChildFragmentHandler
 * marks an open child page; isTargetFragment reads it, and it decides where loading is shown,
 * whether the keyboard listener is attached and whether the page counts as visible.
 * currentPhotoPath carries a camera file path from launch to onActivityResult and across
 * recreation.
 */
package dratalia.ru.auto3n.modules.app.controllers.pages.vin_request.v3.vin_frame_input;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.enums.PageStates;
import dratalia.ru.auto3n.modules.app.controllers.handlers.ChildFragmentHandler;
import dratalia.ru.auto3n.modules.app.controllers.handlers.RootActivityHandler;
import dratalia.ru.auto3n.modules.app.controllers.interfaces.FragmentWithCustomBackButtonBehavior;
import dratalia.ru.auto3n.modules.app.controllers.listeners.OnKeyboardStateChangedListener;
import dratalia.ru.auto3n.modules.app.controllers.listeners.OnKeyboardStateChangedListenerNBStateManager;
import dratalia.ru.auto3n.modules.app.controllers.pages.PagesRootLayer;
import dratalia.ru.auto3n.modules.app.controllers.pages.RootFragment;
import dratalia.ru.auto3n.modules.app.controllers.pages.vin_request.v3.modification_selection.VinRequestModificationsFragment;
import dratalia.ru.auto3n.modules.app.controllers.callbacks.VinFrameInputCallback;
import dratalia.ru.auto3n.modules.app.models.adapters.vin_request.v3.view_holders.VinRequestPhotosViewHolder;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.vin_request_v3.car_selection.PhotosItem;
import dratalia.ru.auto3n.modules.app.models.data.pojo.CarInfo;
import dratalia.ru.auto3n.modules.app.models.data.pojo.CarsContainer;
import dratalia.ru.auto3n.modules.app.models.data.pojo.VinRequest;
import dratalia.ru.auto3n.modules.app.utils.GarageUtil;
import dratalia.ru.auto3n.modules.app.utils.IntentUtil;
import dratalia.ru.auto3n.modules.app.utils.TextUtils;
import dratalia.ru.auto3n.modules.app.utils.UIModificationUtil;
import dratalia.ru.auto3n.modules.app.views.ButtonWithProgress;
import dratalia.ru.auto3n.modules.app.views.LNestedScrollViewNBHidden;

public class VinRequestVinFrameInputFragment extends RootFragment implements VinFrameInputCallback, VinRequestVinFrameInputView, FragmentWithCustomBackButtonBehavior, IntentUtil.PhotoPicker, VinRequestModificationsFragment.Callback {
	
	private final static String TAG = VinRequestVinFrameInputFragment.class.getSimpleName();
	
	public static VinRequestVinFrameInputFragment newInstance() {
		final VinRequestVinFrameInputFragment f = new VinRequestVinFrameInputFragment();
		f.setArguments(new Bundle());
		return f;
	}
	
	
	
	/**
	 * Built in the constructor with this view, so it lives exactly as long as this fragment
	 * instance.
	 */
	private final VinRequestVinFrameInputPresenter presenter;
	
	/**
	 * Non-null only while the modification child page is open; only its presence is saved, and
	 * onCreate rebuilds it on the child fragment manager.
	 */
	private ChildFragmentHandler mChildFragmentHandler;
	
	private View page;
	private LNestedScrollViewNBHidden scrollView;
	private View addVinFrameBtn;
	private View clearBtn;
	private Button skipBtn;
	private EditText vinFrameInputField;
	private TextView addVinFrameComment;
	private TextView warningTV;
	private Button vinFrameActionBtn;
	private ButtonWithProgress mainActionButton;
	private TextView carTitle;
	private VinRequestPhotosViewHolder photosViewHolder;
	private ProgressBar progressBar;
	
	// listeners
	private OnKeyboardStateChangedListener onKeyboardStateChangedListener;
	/**
	 * Upper-cases the Editable in place before passing its text to the presenter. It is added in
	 * onResume and removed in onPause, so text set before resume, such as restored view state,
	 * does not reach the presenter.
	 */
	private TextWatcher textWatcher = new TextWatcher() {
		@Override
		public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {

		}

		@Override
		public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {

		}

		@Override
		public void afterTextChanged(final Editable s) {
			TextUtils.toUpperCase(s);
			presenter.onVinFrameChanged(s.toString());
		}
	};
	
	// fields
	private boolean shouldRequestFocusOnVin;
	/**
	 * Set through setCurrentPhotoPath when a camera capture is launched and saved in the bundle,
	 * because the page may be recreated while the camera app is in front.
	 */
	private String currentPhotoPath;//--for photo camera
	/**
	 * Last applied state of the action button, so setActionButtonVisibility animates only on a
	 * real change.
	 */
	private boolean isFullscreenActionButtonShown;
	
	
	
	public VinRequestVinFrameInputFragment() {
		this.setHasWorkaround(true);
		presenter = new VinRequestVinFrameInputPresenter(this);
	}
	
	@Override
	public void onSaveInstanceState(final Bundle outState) {
		super.onSaveInstanceState(outState);
		presenter.onSaveInstanceState(outState);
		outState.putBoolean("HAS_CHILD_FRAGMENT_HANDLER", mChildFragmentHandler != null);
		outState.putString("CURRENT_PHOTO_PATH", currentPhotoPath);
	}
	
	
	
	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mRootHandler = RootActivityHandler.getInstance(getFragmentManager());
		
		if (savedInstanceState != null) {
			currentPhotoPath = savedInstanceState.getString("CURRENT_PHOTO_PATH");
			boolean hasChildFragment = savedInstanceState.getBoolean("HAS_CHILD_FRAGMENT_HANDLER", false);
			if (hasChildFragment) {
				mChildFragmentHandler = new ChildFragmentHandler(getChildFragmentManager());
			}
		}
	}
	
	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
		// A view kept from an earlier call is returned as is, with its fields and listeners
		// already set, so initialisation runs once per instance.
		if (page != null) {
			return page;
		}
		page = inflater.inflate(R.layout.vin_request_vin_frame_input_fragment, container, false);
		// Must run before scrollView.setBottomBar, which uses mNavigationBar.
		initNavigationBar(container);
		initHeader(page, R.string.string_vin_request_v3_vin_frame_input_fragment_title, view -> back());

		// init fields
		scrollView = (LNestedScrollViewNBHidden) page.findViewById(R.id.id_scroll_view);
		skipBtn = (Button) page.findViewById(R.id.id_header_btn);
		carTitle = (TextView) page.findViewById(R.id.id_car_title);
		addVinFrameBtn = page.findViewById(R.id.id_vin_request_v3_vin_frame_input_field_add_vin_frame_button);
		vinFrameInputField = (EditText) page.findViewById(R.id.id_vin_request_v3_vin_frame_input_field);
		clearBtn = page.findViewById(R.id.id_vin_request_v3_vin_frame_input_field_clear_button);
		addVinFrameComment = (TextView) page.findViewById(R.id.id_vin_request_v3_vin_frame_input_field_add_vin_frame_comment);
		warningTV = (TextView) page.findViewById(R.id.id_warning_msg_tv);
		vinFrameActionBtn = (Button) page.findViewById(R.id.id_vin_request_v3_vin_frame_input_field_action_button);
		mainActionButton = (ButtonWithProgress) page.findViewById(R.id.id_action_button);
		photosViewHolder = VinRequestPhotosViewHolder.newInstance2(page.findViewById(R.id.id_photos_container), this::onPhotosItemClicked);
		progressBar = (ProgressBar) page.findViewById(R.id.id__progress_bar__gravity_center);
		
		// others
		skipBtn.setText(R.string.string_vin_request_v3_vin_frame_input_fragment_right_button);
		scrollView.setBottomBar(mNavigationBar);
		scrollView.showBottomBar();
		setListeners();
		
		return page;
	}
	
	@Override
	public void onViewCreated(final View view, final Bundle savedInstanceState) {
		// The presenter gets the saved state before the base class handles the created view.
		presenter.onViewCreated(savedInstanceState);
		super.onViewCreated(view, savedInstanceState);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Posted so it runs after onResume has returned; the keyboard is opened only if the
		// presenter requested focus through setRequireFocusOnInputField.
		new Handler().post(() -> {
			if (shouldRequestFocusOnVin) {
				setEditableState();
			}
		});
		vinFrameInputField.addTextChangedListener(textWatcher);
	}
	
	@Override
	public void onPause() {
		super.onPause();
		vinFrameInputField.removeTextChangedListener(textWatcher);
	}
	
	private void setListeners() {
		onKeyboardStateChangedListener = new OnKeyboardStateChangedListenerImpl(scrollView);
		
		addVinFrameBtn.setOnClickListener(view -> setEditableState());
		// Clearing goes through the text watcher, so the presenter receives an empty string.
		clearBtn.setOnClickListener(view -> vinFrameInputField.setText(""));
		skipBtn.setOnClickListener(view -> presenter.toNextStageWithDefaultData());
		mainActionButton.setOnClickListener(view -> presenter.onActionButtonClicked());
		// This handler is later replaced: showVinFrameInfoButton and showRequestWithBrandButton
		// reuse the same button for two different actions.
		vinFrameActionBtn.setOnClickListener(view -> goToVinFrameInfo());
	}

	private void onPhotosItemClicked(final View view) {
		// Only the remove control is told apart by id; any other click in the photos block opens
		// the picker.
		if (view.getId() == R.id.id_remove) {
			removeImage(view);
		} else {
			choosePhoto();
		}
	}
	
	private void removeImage(final View view) {
		// The view tag must hold the PhotosItem and the tag_image tag the path; if either is
		// missing, nothing happens. Otherwise the path is removed locally and rebound, and only
		// then is the presenter told.
		if (view.getTag(R.id.tag_image) instanceof String && view.getTag() instanceof PhotosItem) {
			final PhotosItem photosItem = (PhotosItem) view.getTag();
			final String imagePath = (String) view.getTag(R.id.tag_image);
			photosItem.remove(imagePath);
			photosViewHolder.bind(photosItem);
			presenter.onImageDetached(imagePath);
		}
	}
	
	private void choosePhoto() {
		IntentUtil.choosePhotoFromAllSources(this);
	}
	
	@Override
	public void setCurrentPhotoPath(final String path) {
		currentPhotoPath = path;
	}
	
	@Override
	public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request code 2 with RESULT_OK is handled. A null intent or a capture action is
		// taken as a camera shot saved at currentPhotoPath; otherwise the picked content URI is
		// passed as a string, and a null URI is ignored.
		if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
			if (data == null || MediaStore.ACTION_IMAGE_CAPTURE.equals(data.getAction())) {
				presenter.onImageAttached(currentPhotoPath);
			} else {
				final Uri uriImage = data.getData();
				if (uriImage != null) {
					presenter.onImageAttached(uriImage.toString());
				}
			}
		}
	}
	
	@Override
	public void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Only the first grant result is checked, and only request code 1 retries the photo
		// choice.
		if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
			if (requestCode == 1) {
				choosePhoto();
			}
		}
	}
	
	
	
	@Override
	public void showClearButton() {
		clearBtn.setVisibility(View.VISIBLE);
	}
	
	@Override
	public void hideClearButton() {
		// INVISIBLE keeps the button's space in the layout, so the field does not change width.
		clearBtn.setVisibility(View.INVISIBLE);
	}
	
	@Override
	public void setEditableState() {
		addVinFrameBtn.setVisibility(View.INVISIBLE);
		vinFrameInputField.requestFocus();
		UIModificationUtil.showKeyboard(getActivity());
	}
	
	@Override
	public void hideComment() {
		addVinFrameComment.setVisibility(View.GONE);
	}
	
	@Override
	public void hideVinFrameActionButton() {
		vinFrameActionBtn.setVisibility(View.GONE);
	}
	
	@Override
	public void showVinFrameInfoButton() {
		vinFrameActionBtn.setText(R.string.string_vin_request_v3_info_button);
		vinFrameActionBtn.setVisibility(View.VISIBLE);
		vinFrameActionBtn.setOnClickListener(view -> goToVinFrameInfo());
	}
	
	@Override
	public void showRequestWithBrandButton(final String brand) {
		vinFrameActionBtn.setText(getString(R.string.string_vin_request_v3_vin_frame_input_fragment_request_with_brand, brand));
		vinFrameActionBtn.setVisibility(View.VISIBLE);
		vinFrameActionBtn.setOnClickListener(view -> presenter.toNextStageWithOtherBrand());
	}
	
	@Override
	public void showWarningWrongBrand(final String brandName) {
		warningTV.setText(getString(R.string.string__vin_frame__binding_error_vin_request, brandName));
		warningTV.setOnClickListener(null);
		warningTV.setVisibility(View.VISIBLE);
	}
	
	@Override
	public void showWarningWrongVinFrame() {
		warningTV.setText(Html.fromHtml(getString(R.string.string_vin_request_v3_warning_unknown_car_3)));
		warningTV.setOnClickListener(view -> choosePhoto());
		warningTV.setVisibility(View.VISIBLE);
	}
	
	@Override
	public void hideWarning() {
		warningTV.setVisibility(View.GONE);
	}
	
	@Override
	public void setDefaultEditableState() {
		hideWarning();
		addVinFrameComment.setVisibility(View.VISIBLE);
		showVinFrameInfoButton();
		addVinFrameBtn.setVisibility(View.INVISIBLE);
	}
	
	/**
	 * Registering the button as the scroll view's upper bottom bar makes it move with the bar.
	 * Target offsets: shown over a visible bar gives 0; shown with the bar hidden gives the bar
	 * height; hidden gives button plus bar height. For example, a 120 px button and a 150 px bar
	 * slide 270 px down.
	 */
	@Override
	public void setActionButtonVisibility(final boolean isShown) {
		if (isShown != isFullscreenActionButtonShown) {
			isFullscreenActionButtonShown = isShown;
			scrollView.setUpperBottomBar(isShown ? mainActionButton : null);
			final float y;
			if (isShown) {
				if (!scrollView.isBottomBarHidden()) {
					y = 0;
				} else {
					y = PagesRootLayer.getNavigationBarHeight();
				}
			} else {
				y = mainActionButton.getHeight() + PagesRootLayer.getNavigationBarHeight();
			}
			animateButton(mainActionButton, y);
		}
	}

	@Override
	public void setCarTitle(final String brand) {
		carTitle.setText(brand);
	}
	
	@Override
	public void updatePhotos(final ArrayList<String> images) {
		photosViewHolder.bind(new PhotosItem(images));
	}
	
	/**
	 * While a child page is open, the centred progress bar is used instead of the button spinner.
	 * Turning loading off clears both, whichever was shown.
	 */
	@Override
	public void setLoading(final boolean loadingState) {
		if (loadingState) {
			if (isTargetFragment()) {
				progressBar.setVisibility(View.VISIBLE);
			} else {
				mainActionButton.setLoading(true);
			}
		} else {
			progressBar.setVisibility(View.INVISIBLE);
			mainActionButton.setLoading(false);
		}
	}
	
	@Override
	public void showError() {
		UIModificationUtil.showConfirmationToast(getString(R.string.string__error_toasts__server_error), getContext());
	}
	
	@Override
	public void showErrorAlreadyInGarage() {
		UIModificationUtil.showConfirmationToast(getString(R.string.string__error_toasts__vehicle_already_in_garage_2), getContext());
	}
	
	@Override
	public void sendNotificationChange(final int requestCode) {
		// The sender is identified by this class's simple name.
		GarageUtil.sendNotificationChange(mRootHandler, requestCode, VinRequestVinFrameInputFragment.this.getClass().getSimpleName());
	}
	
	@Override
	public void goToModificationSelection(final CarsContainer carsContainer) {
		// With the keyboard already hidden, the listener is detached at once, so the child page's
		// keyboard does not move this page's bar. Otherwise the keyboard is closed, and
		// OnKeyboardStateChangedListenerImpl detaches the listener on the hide event, because the
		// handler set below makes isTargetFragment true by then.
		if (workaround.isKeyboardHidden()) {
			workaround.setOnKeyboardStateChangedListener(null);// return in onChildFragmentsClosed
		} else {
			UIModificationUtil.hideKeyboard(getActivity());
		}
		// Created lazily and reused if a child page is already open.
		if (mChildFragmentHandler == null) {
			mChildFragmentHandler = new ChildFragmentHandler(getChildFragmentManager());
		}
		final Message m = new Message();
		m.what = PageStates.PS_PAGE_VIN_REQUEST_VIN_FRAME_MODIFICATIONS;
		m.obj = carsContainer;
		mChildFragmentHandler.sendMessage(m);
	}
	
	@Override
	public void goToDetailsInput(final VinRequest vinRequest) {
		UIModificationUtil.hideKeyboard(getActivity());
		final Message m = new Message();
		m.what = PageStates.PS_PAGE_VIN_REQUEST_DETAILS_INPUT;
		m.obj = vinRequest;
		mRootHandler.sendMessage(m);
	}

	private void goToVinFrameInfo() {
		UIModificationUtil.hideKeyboard(getActivity());
		final Message m = new Message();
		m.what = PageStates.PS_PAGE_VIN_FRAME_AUTO_INFO;
		// The page itself goes as the message object to the VIN info page.
		m.obj = VinRequestVinFrameInputFragment.this;
		mRootHandler.sendMessage(m);
	}

	private void animateButton(final View button, final float y) {
		if (button != null) {
			// Slides the button over 300 ms; a null view is skipped.
			button.animate().setDuration(300).translationY(y).start();
		}
	}
	
	@Override
	public void setRequireFocusOnInputField(final boolean requireFocus) {
		shouldRequestFocusOnVin = requireFocus;
	}
	
	
	
	@Override
	protected void addWorkaround() throws NullPointerException {
		super.addWorkaround();
		workaround.setOnKeyboardStateChangedListener(onKeyboardStateChangedListener);
	}
	
	
	
	/**
	 * On keyboard hide while a child page is open, detaches itself, so the child page's keyboard
	 * no longer drives this scroll view until onChildFragmentsClosed reattaches it.
	 */
	private class OnKeyboardStateChangedListenerImpl extends OnKeyboardStateChangedListenerNBStateManager {
		
		OnKeyboardStateChangedListenerImpl(final LNestedScrollViewNBHidden nestedScrollViewNBHidden) {
			super(nestedScrollViewNBHidden);
		}
		
		@Override
		public void onKeyboardVisible(final int height) {
			super.onKeyboardVisible(height);
		}
		
		@Override
		public void onKeyboardHidden() {
			super.onKeyboardHidden();
			if (isTargetFragment()) {
				workaround.setOnKeyboardStateChangedListener(null);
			}
		}
		
	}
	
	@Override
	public void setSelectedModification(final CarInfo selectedCar) {
		// Forwards the modification chosen on the child page to the presenter.
		presenter.onModificationSelected(selectedCar);
	}
	
	@Override
	public void closeChildFragments() {
		// Clears the child back stack and resets local state at once; nothing happens when no
		// child page is open.
		if (mChildFragmentHandler != null) {
			final Message m = new Message();
			m.what = PageStates.PS_CLEAR_BACK_STACK;
			mChildFragmentHandler.sendMessage(m);
			onChildFragmentsClosed();
		}
	}
	
	@Override
	public void onBackPressedR() {
		if (mChildFragmentHandler != null) {
			// The count is read before the pop message is queued. A count of 1 or less means the
			// last child page is being popped, so local state is reset.
			int fragmentCount = this.getChildFragmentManager().getBackStackEntryCount();
			
			final Message m = new Message();
			m.what = PageStates.PS_POP_BACK_STACK;
			mChildFragmentHandler.sendMessage(m);
	
			UIModificationUtil.hideKeyboard(getActivity());
			scrollView.showBottomBar();
			if (fragmentCount <= 1) {
				onChildFragmentsClosed();
			}
		}
	}
	
	private void onChildFragmentsClosed() {
		// Clearing the handler makes isTargetFragment false, and the soft input mode and keyboard
		// listener switched for the child page are restored.
		mChildFragmentHandler = null;
		setCustomSoftInputMode();
		workaround.setOnKeyboardStateChangedListener(onKeyboardStateChangedListener);
	}
	
	@Override
	public boolean isTargetFragment() {
		return mChildFragmentHandler != null;
	}
	
	@Override
	public boolean isVisibleToUserV2() {
		// A page covered by its child page is not reported as visible.
		return super.isVisibleToUserV2() && !isTargetFragment();
	}
	
}
