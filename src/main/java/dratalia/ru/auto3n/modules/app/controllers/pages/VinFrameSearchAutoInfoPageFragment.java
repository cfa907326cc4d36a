/*
 * Shows an information page over the VIN/frame search. The layout is inflated once and kept in the
 * static sOldCanvas, so later onCreateView calls return that same view until it is cleared on
 * detach or when leaving. The activity's navigation bar is hidden while the page is shown and
 * restored in onDestroy. Pressing the button publishes EventOKVinInfo on InfoSubject's bus, asks
 * the callback to refocus the input field, and sends a pop-back-stack message through the root
 * handler. onCreate assigns the handler from RootActivityHandler, overwriting any handler passed
 * earlier through setHandler.
 */
package dratalia.ru.auto3n.modules.app.controllers.pages;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.tabs.TabLayout;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.enums.PageStates;
import dratalia.ru.auto3n.modules.app.controllers.handlers.RootActivityHandler;
import dratalia.ru.auto3n.modules.app.controllers.pages.viewholders.VinFrameSearchAutoInfoPageHeaderViewHolder;
import dratalia.ru.auto3n.modules.app.controllers.callbacks.VinFrameInputCallback;
import dratalia.ru.auto3n.modules.app.mvp.bus.info.EventOKVinInfo;
import dratalia.ru.auto3n.modules.app.mvp.bus.info.InfoSubject;

public class VinFrameSearchAutoInfoPageFragment extends RootFragment implements View.OnClickListener {

    private TabLayout mNavigationBar;
    private Handler mRootHandler;
    private Message mMessage;

    private VinFrameSearchAutoInfoPageHeaderViewHolder mHeader;
    private CardView mYasnoBtn;
    private VinFrameInputCallback callback;

    /**
     * Static, so it is shared by every instance; it is cleared on detach and in toBack, and the
     * next creation then inflates a fresh layout.
     */
    public static View sOldCanvas;

    /**
     * Holds createViewHolder's result; together with the null check on mHeader it keeps the header
     * from being rebuilt within one instance.
     */
    private boolean isHeaderLoaded = false;

    public VinFrameSearchAutoInfoPageFragment() {
        super();

        // Gives the fragment an empty Bundle, so getArguments returns a bundle that callers can
        // fill.
        setArguments(new Bundle());
    }

    @Override
    public void onDetach() {
        super.onDetach();

        Log.d("detach_test", "DETACH - VinFrameSearchAutoInfoPageFragment");

        // Drops the cached view so a later instance does not get back a view whose listeners point
        // at this detached fragment.
        sOldCanvas = null;

    }

    @Override
    public void onResume() {

        super.onResume();

        // Runs on every resume, not only on first creation, so the navigation stays hidden after
        // returning from another screen.
        hideNav();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        mRootHandler = RootActivityHandler.getInstance(getFragmentManager());

    }

    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.id__yanso_ponyatno_btn) {

            // The event goes out on the bus before the pop-back message is sent.
            InfoSubject.INSTANCE.getBus().onNext(EventOKVinInfo.INSTANCE);
            if (callback != null) {
                callback.setRequireFocusOnInputField(true);
            }
            toBack();
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Returning the cached view skips all setup below, so mNavigationBar and mYasnoBtn are
        // assigned only in the call that inflated it.
        if (sOldCanvas != null) {
            return sOldCanvas;
        }

        View v = inflater.inflate(R.layout.vin_frame_page_fragment__vin_frame__info, container, false);

        // Climbs two parents from container, so container must be non-null and sit two levels
        // inside the CoordinatorLayout that holds the bar.
        mNavigationBar = (((CoordinatorLayout) container.getParent().getParent()).findViewById(R.id.id__root_activity__navigation_bar));
        mYasnoBtn = v.findViewById(R.id.id__yanso_ponyatno_btn);

        mNavigationBar.setVisibility(View.INVISIBLE);

        if (mHeader == null && !isHeaderLoaded) {

            mHeader = new VinFrameSearchAutoInfoPageHeaderViewHolder(v)
                    .setRootHandler(mRootHandler);

            isHeaderLoaded = mHeader.createViewHolder();

        }

        if (mYasnoBtn != null) {
            mYasnoBtn.setOnClickListener(this);
        }

        // Always true here because of the early return above; this stores the freshly inflated
        // view for reuse.
        if (sOldCanvas == null) {
            sOldCanvas = v;
        }

        return v;

    }

    private void toBack() {

        // The root handler reacts to PS_POP_BACK_STACK.
        mMessage = new Message();
        mMessage.what = PageStates.PS_POP_BACK_STACK;

        sOldCanvas = null;
        // Clears the cache before leaving and sets the static flag on the search page to true.
        VinFrameSearchAutoPageFragment.isShowKeyboard = true;

        mRootHandler.sendMessage(mMessage);

    }

    @Override
    public void onDestroy() {

        // Undoes the hiding from onCreateView and onResume before the base class tears down.
        restoreNav();

        super.onDestroy();

    }

    public void setCallback(VinFrameInputCallback callback) {
        this.callback = callback;
    }

    /**
     * Returns this for chaining; onCreate still replaces the value with RootActivityHandler's
     * instance.
     */
    public VinFrameSearchAutoInfoPageFragment setHandler(Handler rootHandler) {

        mRootHandler = rootHandler;

        return this;

    }

    public boolean isHandlerNull() {
        return mRootHandler == null;
    }

}
