/*
 * Shows a list of car modifications from a CarsContainer inside a parent fragment, which must
 * implement the nested Callback. A click on an item hands the first modification of the clicked
 * container to the parent, and the header back button leaves back navigation to the parent. The
 * container is given through newInstance and written into the saved state. It is read back in
 * onCreateView before the adapter is built. The keyboard-state listener comes from the adapter and
 * is attached to the workaround both when the view is built and when the workaround is added.
 */
package dratalia.ru.auto3n.modules.app.controllers.pages.vin_request.v3.modification_selection;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.controllers.listeners.OnKeyboardStateChangedListener;
import dratalia.ru.auto3n.modules.app.controllers.pages.RootFragment;
import dratalia.ru.auto3n.modules.app.models.adapters.VinFrameModificationsPageFragmentContainerAdapter;
import dratalia.ru.auto3n.modules.app.models.data.pojo.CarInfo;
import dratalia.ru.auto3n.modules.app.models.data.pojo.CarsContainer;
import dratalia.ru.auto3n.modules.app.views.LRVContainerNBHidden;

public class VinRequestModificationsFragment extends RootFragment {
	
	/**
	 * The container is kept in a field, not in the arguments bundle, so it survives recreation
	 * only through onSaveInstanceState and the restore in onCreateView.
	 */
	public static VinRequestModificationsFragment newInstance(final CarsContainer carsContainer) {
		final VinRequestModificationsFragment f = new VinRequestModificationsFragment();
		f.setArguments(new Bundle());
		f.setCarsContainer(carsContainer);
		return f;
	}
	
	
	
	private CarsContainer carsContainer;
	private Callback callback;
	private OnKeyboardStateChangedListener onKeyboardSCListener;
	private VinFrameModificationsPageFragmentContainerAdapter adapter;
	
	
	
	/**
	 * Requests RootFragment's keyboard workaround and an adjust-resize soft input mode, so the
	 * window shrinks rather than being covered when the keyboard opens.
	 */
	public VinRequestModificationsFragment() {
		this.setHasWorkaround(true);
		this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
	}
	
	@Override
	public void onSaveInstanceState(final Bundle outState) {
		super.onSaveInstanceState(outState);
		// If setCarsContainer was never called, nothing is written and onCreateView restores from
		// a bundle without this data.
		if (carsContainer != null) {
			carsContainer.saveToBundle(outState);
		}
	}
	
	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		final Fragment parentFragment = getParentFragment();
		// Fails at creation when the parent is missing or lacks Callback, so later callback calls
		// never meet a null field; with no parent the message begins with "null".
		if (parentFragment instanceof Callback) {
			callback = (Callback) parentFragment;
		} else {
			throw new RuntimeException(parentFragment + " must implement " + Callback.class.getSimpleName());
		}
	}

	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
		
		initNavigationBar(container);
        final View page = inflater.inflate(R.layout.vin_request_modifications_fragment, container, false);
        initHeader(page, R.string.string_vin_request_modifications_fragment_title, v -> callback.onBackPressedR());
        
        final LRVContainerNBHidden rv = (LRVContainerNBHidden) page.findViewById(R.id.id_recycler_view);
		
		// After recreation the saved copy replaces whatever the field held; this must run before
		// the adapter is built from the field.
		if (savedInstanceState != null) {
			carsContainer = CarsContainer.restoreFromSavedState(savedInstanceState);
		}
		
		adapter = new VinFrameModificationsPageFragmentContainerAdapter(carsContainer);
		adapter.setOnModificationItemClickListener(this::onItemClicked);
		rv.setAdapter(adapter);
		rv.setBottomBar(mNavigationBar);
		// Turning off change animations stops updated rows from cross-fading.
		final RecyclerView.ItemAnimator itemAnimator = rv.getItemAnimator();
		if (itemAnimator instanceof SimpleItemAnimator) {
			((SimpleItemAnimator)itemAnimator).setSupportsChangeAnimations(false);
		}
        onKeyboardSCListener = adapter.getOnKeyboardStateChangedListenerModifications();
		// The workaround may not exist yet; in that case addWorkaround attaches the same listener
		// once it is created.
		if (workaround != null) {
			workaround.setOnKeyboardStateChangedListener(onKeyboardSCListener);
		}
        
        return page;
	}
	
	private void onItemClicked(final View v) {
		// The tag_catalog tag must hold a CarsContainer with at least one modification, and only
		// the first of them is reported.
		final CarInfo carInfo = ((CarsContainer) v.getTag(R.id.tag_catalog)).getCarModifications().get(0);
		callback.setSelectedModification(carInfo);
	}
	
	public void setCarsContainer(final CarsContainer carsContainer) {
		this.carsContainer = carsContainer;
	}
	
	/**
	 * Resizing is turned off for this page, and the adapter's listener is reattached; it is still
	 * null if this runs before onCreateView.
	 */
	@Override
	protected void addWorkaround() throws NullPointerException {
		super.addWorkaround();
		workaround.setResizable(false);
		workaround.setOnKeyboardStateChangedListener(onKeyboardSCListener);
	}
	
	
	
	public interface Callback {
		void onBackPressedR();
		void setSelectedModification(CarInfo carInfo);
	}
	
}
