/*
 * Shows a full-height bottom sheet that lists the options of one vehicle parameter. When the user
 * taps an option, it starts a request for the catalog's parameters narrowed by that option. Its
 * inputs arrive through public static fields that the calling page fills before show(), so every
 * dialog reads whatever values were written most recently. onCreateDialog builds the sheet and
 * finds its views. onStart rebuilds the list adapter and keyboard observer each time the dialog
 * starts. onClick passes the chosen option to an HttpTaskAutoParameters task whose result goes to
 * the static observer. Keyboard and focus listeners expand the sheet fully while the user types.
 */
package dratalia.ru.auto3n.modules.app.controllers.pages;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.ArrayList;

import dratalia.ru.auto3n.Auto3NApplication;
import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.controllers.RootActivity;
import dratalia.ru.auto3n.modules.app.controllers.behaviors.LLLManagerSmoothScrolling;
import dratalia.ru.auto3n.modules.app.controllers.handlers.Observer;
import dratalia.ru.auto3n.modules.app.controllers.interfaces.FragmentCallbackClickTracker;
import dratalia.ru.auto3n.modules.app.controllers.listeners.KeyboardObserver;
import dratalia.ru.auto3n.modules.app.controllers.listeners.OnFocusChangeListenerDisableScroll;
import dratalia.ru.auto3n.modules.app.controllers.listeners.OnKeyboardStateChangedListenerRVOffsetsManager;
import dratalia.ru.auto3n.modules.app.models.adapters.ParametersSearchDialogPageAdapter;
import dratalia.ru.auto3n.modules.app.models.data.collections.CarCatalog;
import dratalia.ru.auto3n.modules.app.models.data.collections.VehicleParameters;
import dratalia.ru.auto3n.modules.app.net.providers.HttpNetworkProvider;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTask;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTaskAutoParameters;
import dratalia.ru.auto3n.modules.app.utils.StateUtil;

public class ParametersSearchDialogPageFragment extends BottomSheetDialogFragment implements View.OnClickListener {

    /**
     * These static inputs are shared by all instances and are never reset in this class, so a
     * dialog always uses the values set most recently by the caller.
     */
    public static CarCatalog carCatalog;
    public static ArrayList<VehicleParameters.Parameter.Option> options;
    public static String title;
    public static ProgressBar search;
    public static Observer observer;
    /**
     * Assigned only once the dialog is shown, so both listeners check it for null before expanding
     * the sheet.
     */
    private BottomSheetBehavior behavior;
    private TextView mTitle;
    private RecyclerView mContainer;
    private ParametersSearchDialogPageAdapter mContainerAdapter;
    private FragmentCallbackClickTracker callback;
    private HttpNetworkProvider mNetworkProvider;
    private KeyboardObserver workaround;
    private OnKeyboardStateChangedListenerImpl onKeyboardStateChangedListener;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        BottomSheetDialog dialog = new BottomSheetDialog(getActivity(), R.style.BottomSheetDialogTheme);
        dialog.setContentView(R.layout.parameters_search_dialog_page_fragment);

        // The sheet's container only exists once the dialog is shown, so its height is set here.
        // The height is the screen height minus the status bar, e.g. 2000 - 80 = 1920 pixels, so
        // the sheet fills the area below the status bar.
        dialog.setOnShowListener(dialogInterface -> {
            BottomSheetDialog d = (BottomSheetDialog) dialogInterface;
            FrameLayout bottomSheet = d.findViewById(R.id.design_bottom_sheet);
            if(bottomSheet != null) {
                behavior = BottomSheetBehavior.from(bottomSheet);

                CoordinatorLayout.LayoutParams layoutParams = ((CoordinatorLayout.LayoutParams) bottomSheet.getLayoutParams());
                int windowHeight = StateUtil.screenHeight;
                layoutParams.height = windowHeight - Auto3NApplication.getStatusBarHeight();
                bottomSheet.setLayoutParams(layoutParams);

                bottomSheet.requestLayout();
            }
        });

        mTitle = dialog.findViewById(R.id.id__parameters_search_dialog_page_fragment__name);

        mContainer = dialog.findViewById(R.id.id__parameters_search_dialog_page_fragment_container);

        // Created once per dialog rather than in onStart, so the same listener instance is handed
        // to the adapter and to each new KeyboardObserver.
        onKeyboardStateChangedListener = new OnKeyboardStateChangedListenerImpl(mContainer);
        onKeyboardStateChangedListener.setOnItemTouchListener();

        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Fragment fragment = getParentFragment();
        if(fragment instanceof FragmentCallbackClickTracker)
            callback = (FragmentCallbackClickTracker) fragment;
    }

    @Override
    public void onStart() {
        super.onStart();

        // The previous adapter is cleared before a replacement is built from the current static
        // options, so restarting the dialog shows the latest list.
        if(mContainerAdapter != null)
            mContainerAdapter.clear();

        mTitle.setText(title);

        // The same layout manager goes to the focus listener and to the RecyclerView, so the
        // listener's base class works with the manager the list actually uses.
        LLLManagerSmoothScrolling lllm = new LLLManagerSmoothScrolling(getActivity());
        OnFocusChangeListenerImpl focusListener = new OnFocusChangeListenerImpl(lllm);

        mContainerAdapter = new ParametersSearchDialogPageAdapter(options, focusListener);
        mContainerAdapter.setOnSelectItemClickListener(this);
        mContainerAdapter.setOnKeyboardStateChangedListener(onKeyboardStateChangedListener);

        if(mContainer != null) {
            mContainer.setLayoutManager(lllm);
            mContainer.setAdapter(mContainerAdapter);
        }

        // Any earlier observer's global layout listener is removed first, so repeated onStart
        // calls do not leave several observers reporting to the same keyboard listener.
        if(workaround != null)
            workaround.removeOnGlobalLayoutListener();
        workaround = KeyboardObserver.assistActivity(getActivity());
        workaround.setResizable(false);
        workaround.setOnKeyboardStateChangedListener(onKeyboardStateChangedListener);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the parent page's double-tap guard, so the page accepts another parameter tap
        // once this dialog is gone.
        if(callback != null)
            callback.setSomethingClicked(false);
        workaround.removeOnGlobalLayoutListener();
    }

    @Override
    public void onClick(View view) {
        // Only views tagged with an Option act. The parent's progress bar is shown and the request
        // is started. The dialog is dismissed only when the host is a RootActivity whose
        // isCommitAllowed is true.
        Object tag = view.getTag();
        if(tag instanceof VehicleParameters.Parameter.Option) {
            if(search != null)
                search.setVisibility(View.VISIBLE);
            netWithParameter((VehicleParameters.Parameter.Option) tag);
            if(getActivity() instanceof RootActivity && ((RootActivity) getActivity()).isCommitAllowed) dismiss();
        }
    }

    private void netWithParameter(VehicleParameters.Parameter.Option option) {
        if(option == null || carCatalog == null) {
            Log.e(getClass().getSimpleName(), "netWithParameter: option is " + option + ", carCatalog is " + carCatalog);
            return;
        }
        // A new provider is made for each tap. The task carries the catalog code, the option's
        // SSD, the parameter title and the static observer, which receives the result through
        // update.
        if(mNetworkProvider != null) mNetworkProvider = null;
        mNetworkProvider = new HttpNetworkProvider();
        mNetworkProvider.execute(new HttpTask[]{new HttpTaskAutoParameters(carCatalog.getCode(), option.getSSD(), title, observer)});
    }

    /**
     * Expands the sheet fully after the base class has handled the RecyclerView offsets for the
     * keyboard.
     */
    private class OnKeyboardStateChangedListenerImpl extends OnKeyboardStateChangedListenerRVOffsetsManager {

        OnKeyboardStateChangedListenerImpl(RecyclerView rv) {
            super(rv);
        }

        @Override
        public void onKeyboardVisible(int targetheight) {
            super.onKeyboardVisible(targetheight);
            if(behavior != null) behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }

    /**
     * Expands the sheet whenever a list view gains focus, after the base class's handling with the
     * layout manager.
     */
    private class OnFocusChangeListenerImpl extends OnFocusChangeListenerDisableScroll {

        OnFocusChangeListenerImpl(LLLManagerSmoothScrolling lllm) {
            super(lllm);
        }

        @Override
        public void onFocusChange(View view, boolean hasFocus) {
            super.onFocusChange(view, hasFocus);
            if(hasFocus && behavior != null) behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }
}
