/*
 * Shows the garage vehicles from GarageUtil.garageMap in a list and keeps its title for a titled
 * container. The root view is built once and returned again on later onCreateView calls, so the
 * adapter and listeners survive view recreation. Keyboard handling is attached in onResume and
 * removed in onPause. Callers can push fresh garage data through setData and set the vehicle click
 * listener beforehand.
 */
package dratalia.ru.auto3n.modules.app.controllers.pages;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.controllers.behaviors.LLLManagerSmoothScrolling;
import dratalia.ru.auto3n.modules.app.controllers.interfaces.TitledFragment;
import dratalia.ru.auto3n.modules.app.controllers.listeners.KeyboardObserver;
import dratalia.ru.auto3n.modules.app.controllers.listeners.OnFocusChangeListenerDisableScroll;
import dratalia.ru.auto3n.modules.app.controllers.listeners.OnKeyboardStateChangedListenerRVOffsetsManager;
import dratalia.ru.auto3n.modules.app.models.adapters.GarageAdapter;
import dratalia.ru.auto3n.modules.app.utils.GarageUtil;

public class VinFilterGaragePageFragment extends Fragment implements TitledFragment {

    /**
     * The cached root view. Because it is kept, onCreateView inflates only once for each fragment
     * instance.
     */
    private View page;
    private String title;
    private GarageAdapter adapter;
    private RecyclerView recyclerView;
    /**
     * Reaches the adapter only if set before the adapter is created. A listener set after the
     * first setData is not passed on.
     */
    private View.OnClickListener onClickListener;
    private OnKeyboardStateChangedListenerRVOffsetsManager onKeyboardStateChangedListener;
    private KeyboardObserver workaround;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (page != null)
            return page;

        page = inflater.inflate(R.layout.vin_filter_garage_page_fragment, container, false);
        recyclerView = page.findViewById(R.id.id_recycler_view);

        // setData must run before setListeners because recyclerView is already assigned at this
        // point; setListeners needs it too.
        setData();
        setListeners();
        return page;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Undoes onResume. The pairing is onResume/onPause, so the touch listener is added and
        // removed once per resumed period.
        workaround.removeOnGlobalLayoutListener();
        // Removes the same listener object that onResume added, so touch listeners do not pile up
        // across resume cycles.
        recyclerView.removeOnItemTouchListener(onKeyboardStateChangedListener.getOnItemTouchListener());
    }

    @Override
    public void onResume() {
        super.onResume();
        addWorkaround();
        // Both the observer and the touch listener use the keyboard listener built in setListeners
        // during onCreateView.
        recyclerView.addOnItemTouchListener(onKeyboardStateChangedListener.getOnItemTouchListener());
    }

    private void addWorkaround() {
        // A new observer is created on every onResume, which is why onPause must remove the
        // previous global layout listener.
        workaround = KeyboardObserver.assistActivity(getActivity());
        workaround.setResizable(false);
        workaround.setOnKeyboardStateChangedListener(onKeyboardStateChangedListener);

    }

    /**
     * Does nothing until the view exists. The first call builds the layout manager, the focus
     * listener and the adapter, then attaches them. Later calls pass the current garageMap to the
     * existing adapter and redraw the whole list.
     */
    public void setData() {
        if (page != null) {
            if (adapter == null) {
                LLLManagerSmoothScrolling layoutManager = new LLLManagerSmoothScrolling(getContext());
                // The focus listener gets the same layout manager that is installed on the list.
                OnFocusChangeListenerDisableScroll disableScroll = new OnFocusChangeListenerDisableScroll(layoutManager);
                adapter = new GarageAdapter(GarageUtil.garageMap, disableScroll);
                adapter.setOnUserVehicleItemClickListener(onClickListener);
                if (recyclerView != null) {
                    recyclerView.setLayoutManager(layoutManager);
                    recyclerView.setAdapter(adapter);
                } else {
                    Log.e(getClass().getSimpleName(), "failed to set data, recyclerView is null");
                }
            } else {
                adapter.setData(GarageUtil.garageMap);
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Stores the vehicle click listener for the adapter. This public overload is separate from the
     * private no-argument setup below.
     */
    public void setListeners(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    private void setListeners() {
        try {
            // Built once in onCreateView. onResume and onPause both depend on it.
            onKeyboardStateChangedListener = new OnKeyboardStateChangedListenerRVOffsetsManager(recyclerView);
        } catch (NullPointerException e) {
            // On this exception, onKeyboardStateChangedListener stays null and only the error is
            // logged.
            Log.e(getClass().getSimpleName(), "setListeners", e);
        }
    }
}
