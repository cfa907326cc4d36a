/*
 * Shows the VIN request being composed: the selected car or a VIN/frame description, the attached
 * photos, a warning when nothing identifies the car, and a details text field. This fragment
 * builds the views and forwards user input (text edits, image removal, sending) to
 * VinRequestDetailsInputPresenter. The presenter reads the shared request and updates the screen
 * through the VinRequestDetailsInputView methods. Navigation is sent as messages through
 * mRootHandler, and how many pages to pop depends on a binding-scenario flag that the presenter
 * writes into the arguments bundle. A keyboard listener, attached through the inherited
 * workaround, moves the inline action button while the keyboard is open.
 */
package dratalia.ru.auto3n.modules.app.controllers.pages.vin_request.v3.details_input;

import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.controllers.handlers.RootActivityHandler;
import dratalia.ru.auto3n.modules.app.controllers.listeners.OnKeyboardStateChangedListener;
import dratalia.ru.auto3n.modules.app.controllers.listeners.OnKeyboardStateChangedListenerNBStateManager;
import dratalia.ru.auto3n.modules.app.controllers.pages.PagesRootLayer;
import dratalia.ru.auto3n.modules.app.controllers.pages.RootFragment;
import dratalia.ru.auto3n.modules.app.enums.FragmentTransactionFlags;
import dratalia.ru.auto3n.modules.app.enums.PageStates;
import dratalia.ru.auto3n.modules.app.models.adapters.vin_request.v3.view_holders.VinRequestDetailsInputPhotosViewHolder;
import dratalia.ru.auto3n.modules.app.models.adapters.vin_request.v3.view_holders.VinRequestSelectedCarViewHolder;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.vin_request_v3.details_input.SelectedCarItem;
import dratalia.ru.auto3n.modules.app.utils.TextUtils;
import dratalia.ru.auto3n.modules.app.utils.UIModificationUtil;
import dratalia.ru.auto3n.modules.app.views.ButtonWithProgress;
import dratalia.ru.auto3n.modules.app.views.LNestedScrollViewNBHidden;

public class VinRequestDetailsInputFragment extends RootFragment implements VinRequestDetailsInputView {

    // Just tag
    private static final String TAG = "VinRequestDetailsInputFragment";
    private Button selectAnotherCarBtn;
    private EditText detailsEditText;
    private View descriptionView;
    private TextView vinFrameTextView;
    private TextView descriptionTextView;

    private View warningView;
    private LNestedScrollViewNBHidden scrollView;
    private ButtonWithProgress actionButtonFullscreen;
    private View actionButton;
    /**
     * Created in setListeners and attached to the workaround in addWorkaround.
     */
    private OnKeyboardStateChangedListener onKeyboardStateChangedListener;
    // VH
    private VinRequestSelectedCarViewHolder selectedCarViewHolder;
    /**
     * Its remove control calls onRemoveImageClicked with the image string as the view tag.
     */
    private VinRequestDetailsInputPhotosViewHolder photosViewHolder;
    // Flag
    private boolean isFullscreenActionButtonShown;
    // Presenter
    private VinRequestDetailsInputPresenter presenter;
    // TextWatcher
    private TextWatcher detailsTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Every edit goes to the presenter, which stores the text in the request and
            // recomputes whether the fullscreen send button is shown.
            presenter.onDetailsEdited(s.toString());
        }
    };

    /**
     * Constructors
     */
    public VinRequestDetailsInputFragment() {
        // The presenter is created before any view exists; it calls back into the view only from
        // onViewCreated on.
        presenter = new VinRequestDetailsInputPresenter(this);
        // Enables the inherited workaround; addWorkaround below attaches the keyboard listener to
        // it.
        setHasWorkaround(true);
    }

    public static VinRequestDetailsInputFragment newInstance() {
        VinRequestDetailsInputFragment fragment = new VinRequestDetailsInputFragment();
        Bundle args = new Bundle();
        // An empty bundle is attached so setFromBindingVinFrameScenario has somewhere to store its
        // flag; both it and isBindingScenario still check for null.
        fragment.setArguments(args);
        return fragment;
    }

    // <editor-fold desc="Init">
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The root handler carries every navigation and bottom-bar request this page makes.
        mRootHandler = RootActivityHandler.getInstance(getFragmentManager());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.vin_request_details_input_fragment, container, false);
        // Runs before mNavigationBar is handed to the scroll view below.
        initNavigationBar(container);
        // Header
        initHeader(rootView, R.string.string_vin_request_v3_main_title, v -> {
            back();
        });

        selectAnotherCarBtn = rootView.findViewById(R.id.id_vin_request_v3_button_select_another_car);

        //region Details
        detailsEditText = rootView.findViewById(R.id.id_vin_request_v3_details_input_field);
        //endregion

        // Selected car
        selectedCarViewHolder = VinRequestSelectedCarViewHolder.newInstance2(
                rootView.findViewById(R.id.id_vin_request_v3_selected_car),
                this::onSelectedCarClicked
        );

        // Description
        descriptionView = rootView.findViewById(R.id.id_vin_request_v3_car_description);
        vinFrameTextView = descriptionView.findViewById(R.id.id_vin_frame_field);
        descriptionTextView = descriptionView.findViewById(R.id.id_description_field);

        // Warning
        warningView = rootView.findViewById(R.id.id_vin_request_v3_warning_unknown_car_with_button);

        // Photos
        View photosContainerView = rootView.findViewById(R.id.id_vin_request_v3_photos_container);
        // Each removal passes the image string through the presenter, which re-binds this holder
        // with the updated list.
        photosViewHolder = new VinRequestDetailsInputPhotosViewHolder(photosContainerView, this::onRemoveImageClicked);

        // Buttons
        actionButtonFullscreen = rootView.findViewById(R.id.id_action_button_fullscreen);
        actionButton = rootView.findViewById(R.id.id_action_button);

        // Scroll view
        scrollView = rootView.findViewById(R.id.id_scroll_view);
        // The scroll view manages the navigation bar on this page and starts with it shown.
        scrollView.setBottomBar(mNavigationBar);
        scrollView.showBottomBar();

        // Reset on every view creation, because setFullscreenActionButtonVisibility ignores calls
        // that match this flag; otherwise a recreated view could skip its first update.
        isFullscreenActionButtonShown = false;

        // Must run after every view above has been found, since it sets listeners on them and
        // gives scrollView to the keyboard listener.
        setListeners();
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // The presenter fills the views here and calls setFromBindingVinFrameScenario, so all
        // views from onCreateView must already exist.
        presenter.onViewCreated(savedInstanceState);
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Closes the keyboard when the page is paused.
        UIModificationUtil.hideKeyboard(detailsEditText);
    }

    /**
     * Clicking the warning goes back one step so the user can identify the car.
     */
    private void setListeners() {
        // Select another car button
        selectAnotherCarBtn.setOnClickListener(this::onSelectAnotherCarClicked);
        // Warning
        warningView.setOnClickListener(v -> back());
        // Fullscreen button
        actionButtonFullscreen.setOnClickListener(this::onFullscreenActionButtonClicked);
        // Button
        actionButton.setOnClickListener(this::onActionButtonClicked);
        // Workaround
        onKeyboardStateChangedListener = new OnKeyboardStateChangedListenerImpl(scrollView);
        // EditText
        detailsEditText.addTextChangedListener(detailsTextWatcher);
    }

    // </editor-fold>

    // <editor-fold desc="View actions">
    private void onSelectedCarClicked(View view) {
        // Both clickable parts of the selected-car holder share this listener, need a
        // SelectedCarItem tag, and are told apart by view id. The add-VIN/frame control goes back,
        // and the info button opens car info.
        if (view.getTag() instanceof SelectedCarItem) {
            switch (view.getId()) {
                case R.id.id_vin_request_v3_selected_car__add_vin_frame:
                    back();
                    break;
                case R.id.id_info_btn:
                    goToCarInfo((SelectedCarItem) view.getTag());
                    break;

            }
        }
    }

    /**
     * In the binding scenario, two pages are popped so the previous intermediate page is skipped
     * as well; otherwise back() is called with no flag.
     */
    private void onSelectAnotherCarClicked(View view) {
        //region Go back
        if (isBindingScenario()) {
            back(FragmentTransactionFlags.GET_TWO_PAGES_BACK);
        } else {
            back();
        }
        //endregion
    }

    private void onRemoveImageClicked(View view) {
        // The tag holds the image string as stored in the request, which the presenter removes by
        // value.
        if (view.getTag() instanceof String) {
            presenter.onImageRemoved((String) view.getTag());
        }
    }

    /**
     * The inline button only closes the keyboard; the request is sent from the fullscreen button.
     */
    private void onActionButtonClicked(View view) {
        // Hide keyboard
        UIModificationUtil.hideKeyboard(detailsEditText);
    }

    private void onFullscreenActionButtonClicked(View view) {
        // The context is needed to resolve image URIs into file paths before sending.
        presenter.sendRequest(getContext());
    }
    // </editor-fold>

    // <editor-fold desc="VinRequestDetailsInputView">
    @Override
    public void showSelectedCar(SelectedCarItem selectedCarItem) {
        selectedCarViewHolder.itemView.setVisibility(View.VISIBLE);
        selectedCarViewHolder.bind(selectedCarItem);
    }

    @Override
    public void showDescription(String vinFrame, String description) {
        descriptionView.setVisibility(View.VISIBLE);
        vinFrameTextView.setText(vinFrame);
        // With an empty description, only the VIN/frame line is shown.
        if (TextUtils.isEmpty(description)) {
            descriptionTextView.setVisibility(View.GONE);
        } else {
            descriptionTextView.setText(description);
        }
    }

    @Override
    public void showImages(ArrayList<String> images) {
        photosViewHolder.bind(images);
    }

    @Override
    public void showWarning() {
        // Nothing in this fragment hides the warning again once it is shown.
        warningView.setVisibility(View.VISIBLE);
    }

    @Override
    public void setFullscreenActionButtonVisibility(boolean fullscreenButtonVisible) {
        // Acts only when the visibility changes. Typing keeps calling this with true, but only the
        // first such call moves the buttons.
        if (fullscreenButtonVisible != isFullscreenActionButtonShown) {
            isFullscreenActionButtonShown = fullscreenButtonVisible;
            // While shown, the fullscreen button is the scroll view's upper bottom bar; null
            // detaches it.
            scrollView.setUpperBottomBar(fullscreenButtonVisible ? actionButtonFullscreen : null);

            // INVISIBLE keeps the inline button's space in the layout, so content does not shift
            // when the two buttons swap.
            actionButton.setVisibility(fullscreenButtonVisible ? View.INVISIBLE : View.VISIBLE);
            float childTranslationY;
            if (isFullscreenActionButtonShown) {
                // When shown, the button rests at 0, or moves down by the navigation bar height
                // when that bar is hidden so it takes the bar's place. When hidden, it moves down
                // by its own height plus the bar height, for example 48 + 56 = 104.
                childTranslationY = scrollView.isBottomBarHidden() ? PagesRootLayer.getNavigationBarHeight() : 0;
            } else {
                childTranslationY = actionButtonFullscreen.getHeight() + PagesRootLayer.getNavigationBarHeight();
            }
            animateButton(actionButtonFullscreen, childTranslationY);
        }
    }

    @Override
    public void setLoading(boolean loading) {
        // The fullscreen button's progress state covers the whole send, from sendRequest until the
        // presenter gets a result.
        actionButtonFullscreen.setLoading(loading);
    }

    @Override
    public void showMessageOnRequestResult(boolean success) {
        if (success) {
            // Both outcomes use the same confirmation toast, with different text.
            UIModificationUtil.showConfirmationToast(getString(R.string.string_vin_request_sending_success), getContext());

        } else {
            UIModificationUtil.showConfirmationToast(getString(R.string.string_vin_request_sending_error), getContext());
        }
    }

    @Override
    public void setFromBindingVinFrameScenario(boolean isFromBindingVinFrameScenario) {
        if (getArguments() != null) {
            // The flag is stored in the arguments bundle so isBindingScenario can read it later;
            // nothing is stored when there is no bundle.
            getArguments().putBoolean("VIN_REQUEST_IS_BINDING_SCENARIO", isFromBindingVinFrameScenario);
        }
    }

    /**
     * {@link dratalia.ru.auto3n.modules.app.models.data.pojo.VinRequest#isFromBindingVinFrameScenario()}
     */
    private boolean isBindingScenario() {
        // Returns false when there are no arguments or the key was never written.
        return getArguments() != null && getArguments().getBoolean("VIN_REQUEST_IS_BINDING_SCENARIO");
    }

    private void goToCarInfo(SelectedCarItem selectedCarItem) {
        // Closes the keyboard before the car info page opens over this one.
        UIModificationUtil.hideKeyboard(getActivity());

        Message msg = new Message();
        // Car info page request
        msg.what = PageStates.PS_CAR_INFO_TOP;
        // The only reason Message's obj is with generic type Object - to pass there almost anything
        msg.obj = selectedCarItem.getCarInfo();

        mRootHandler.sendMessage(msg);
    }

    /**
     * Sends a pop-back-stack request that says how many pages to go back. The bottom bar is then
     * shown both in this scroll view and through the root handler, so it is not left hidden after
     * leaving.
     */
    private void back(FragmentTransactionFlags fragmentFlag) {
        Message msg = new Message();
        // Back navigation request
        msg.what = PageStates.PS_POP_BACK_STACK;
        msg.obj = fragmentFlag;
        mRootHandler.sendMessage(msg);

        scrollView.showBottomBar();
        mRootHandler.showBottomBar(this);
    }

    /**
     * The presenter applies the year only when the request has a garage vehicle profile.
     */
    public void updateYear(int newYear) {
        if (presenter != null) {
            presenter.updateYear(newYear);
        }
    }

    /**
     * Called by the presenter after a successful send. It pops three pages in the binding scenario
     * and two otherwise, one more than onSelectAnotherCarClicked pops in each case.
     */
    @Override
    public void finish() {
        // Hide keyboard
        hideKeyboard();
        // Set elements' properties
        scrollView.showBottomBar();
        // Clears any vertical offset left on the navigation bar before the root handler forces it
        // visible.
        mNavigationBar.setTranslationY(0);
        mRootHandler.forceShowBottomBar(this);
        // Go back
        if (isBindingScenario()) {
            back(FragmentTransactionFlags.GET_THREE_PAGES_BACK);
        } else {
            back(FragmentTransactionFlags.GET_TWO_PAGES_BACK);
        }
    }
    // </editor-fold>

    @Override
    protected void addWorkaround() throws NullPointerException {
        super.addWorkaround();
        // Attaches the listener created in setListeners to the workaround that super.addWorkaround
        // sets up.
        workaround.setOnKeyboardStateChangedListener(onKeyboardStateChangedListener);
    }

    // <editor-fold desc="Internal helper methods">
    private void animateButton(View button, float translationY) {
        // A null button is ignored; otherwise the button slides to the given translation over 300
        // ms.
        if (button != null) {
            button.animate()
                    .setDuration(300)
                    .translationY(translationY)
                    .start();
        }
    }
    // </editor-fold>

    // <editor-fold desc="Classes">
    private class OnKeyboardStateChangedListenerImpl extends OnKeyboardStateChangedListenerNBStateManager {

        /**
         * The action button's resting translation, taken the first time the keyboard opens. A
         * value of 0 also means nothing was captured, so a resting position of exactly 0 is never
         * restored.
         */
        private float abTranslationY;

        OnKeyboardStateChangedListenerImpl(LNestedScrollViewNBHidden scrollView) {
            super(scrollView);
        }

        @Override
        public void onKeyboardVisible(int height) {
            super.onKeyboardVisible(height);

            /* DANGER
             * Whether the button is a certain distance from the parent, at the opening of the keyboard,
             * it can jump out of the parent, and leave such, and return back at closing the keyboard,
             * so the two lines of code below are necessary for the proper result
             * Here we reset its Y, so that the button is displayed at the level of the keyboard (justify = flex_end)
             * before the start of the keyboard, we remember its position so as to return there later
             * */
            if (abTranslationY == 0) {
                // Captured only once, so a second keyboard opening while the button is already at
                // 0 does not overwrite the stored position.
                abTranslationY = actionButton.getTranslationY();
            }
            // Animate to the end
            animateButton(actionButton, 0);

            // Scrolls to the bottom so the details field and the button stay above the keyboard.
            scrollView.fullScroll(View.FOCUS_DOWN);
            // Focus on details edit
            detailsEditText.requestFocus();
        }

        @Override
        public void onKeyboardHidden() {
            super.onKeyboardHidden();
            // Returns the button to the position captured when the keyboard first opened.
            if (abTranslationY != 0) {
                // Kb is closing, we are returning item to the appropriate position
                animateButton(actionButton, abTranslationY);
            }

            // Clearing focus keeps the field from staying active with the keyboard closed.
            detailsEditText.clearFocus();
        }
    }
    // </editor-fold>
}
