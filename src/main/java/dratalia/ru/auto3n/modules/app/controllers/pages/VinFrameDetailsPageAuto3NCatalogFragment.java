/*
 * Shows a vehicle's parts catalog as an expandable tree in a scrolling list, loaded over the
 * network for the first modification in the car container. net starts an HttpTaskAuto3NCatalog
 * with this fragment as its observer, and update builds the adapter from the response or shows the
 * empty page or an error. Typed search text is debounced on a Handler and then filters the
 * adapter's tree. Node clicks open or close a node by inserting or removing rows in whichever list
 * the adapter is showing. A keyboard observer is attached in onResume and detached in onPause.
 */
package dratalia.ru.auto3n.modules.app.controllers.pages;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.controllers.behaviors.LLLManagerSmoothScrolling;
import dratalia.ru.auto3n.modules.app.controllers.handlers.Observer;
import dratalia.ru.auto3n.modules.app.controllers.listeners.KeyboardObserver;
import dratalia.ru.auto3n.modules.app.controllers.listeners.OnFocusChangeListenerDisableScroll;
import dratalia.ru.auto3n.modules.app.controllers.listeners.OnKeyboardStateChangedListenerRVOffsetsManager;
import dratalia.ru.auto3n.modules.app.controllers.managers.CaptchaCallback;
import dratalia.ru.auto3n.modules.app.controllers.pages.viewholders.VinFrameDetailsPagePagesViewHolder;
import dratalia.ru.auto3n.modules.app.models.adapters.VinFrameDetailsPageAuto3NCatalogAdapter;
import dratalia.ru.auto3n.modules.app.models.data.collections.DetailCatalogNode;
import dratalia.ru.auto3n.modules.app.models.data.pojo.CarInfo;
import dratalia.ru.auto3n.modules.app.models.data.pojo.CarsContainer;
import dratalia.ru.auto3n.modules.app.net.providers.HttpUserProvider;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTaskAuto3NCatalog;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTaskUser;
import dratalia.ru.auto3n.modules.app.utils.UIModificationUtil;
import dratalia.ru.auto3n.modules.app.views.LRVContainerNBHidden;

public class VinFrameDetailsPageAuto3NCatalogFragment extends Fragment implements Observer, TextWatcher, CaptchaCallback {

	private KeyboardObserver workaround;
	private OnKeyboardStateChangedListenerRVOffsetsManager onKeyboardStateChangedListener;

	/**
	 * Latest search text. filter reads it when the delayed callback runs, so it sees the newest
	 * input, not the input that scheduled it.
	 */
	private String CURRENT_INPUT;
	private static final String TAG = "VinFrameDetailsPageAuto3NCatalogFragment";
	private LLLManagerSmoothScrolling mLayoutManager;
	private HttpUserProvider mNetworkProvider;
	/**
	 * Root view kept across view recreation, so onCreateView can return it again with its adapter
	 * and list state.
	 */
	private View mCanvas;
	private View.OnClickListener onNodeClickListener;
	private TextView mNoFilterResult;
	private VinFrameDetailsPagePagesViewHolder mObserver;
	private LRVContainerNBHidden mA3NCatalog;
	private VinFrameDetailsPageAuto3NCatalogAdapter mA3NCatalogAdapter;
	private ProgressBar mProgressBar;
	private View mNavigationBar;
	private Handler mFilterHandler;
	private HttpTaskAuto3NCatalog mA3NCatalogTask;
	private CardView mEmptyPage;
	private CarsContainer mCarContainer;
	/**
	 * Milliseconds of quiet typing before a filter runs.
	 */
	private static final int FILTERING_DELAY = 500;

	@Override
	public void onCaptchaCallback() {
		// Retries the catalog request after a captcha only while no adapter exists, so a catalog
		// already shown is not reloaded.
		if (mCarContainer != null && mA3NCatalogAdapter == null) {
			net(
					mCarContainer.getCarModifications().get(0).getCarCatalog(),
					mCarContainer.getCarModifications().get(0).getCarModificationId(),
					mCarContainer.getCarModifications().get(0).getSSD()
			);
		}
	}

	public static VinFrameDetailsPageAuto3NCatalogFragment newInstance() {
		VinFrameDetailsPageAuto3NCatalogFragment fragment = new VinFrameDetailsPageAuto3NCatalogFragment();
		Bundle args = new Bundle();
		fragment.setArguments(args);
		return fragment;
	}

	/**
	 * Reattaches layout manager, adapter and bottom bar only when all three exist. The bottom bar
	 * is shown and its hiding enabled whenever the list exists.
	 */
	public void refresh() {
		if (mA3NCatalog != null) {
			if (mLayoutManager != null && mNavigationBar != null && mA3NCatalogAdapter != null) {
				mA3NCatalog.setLayoutManager(mLayoutManager);
				mA3NCatalog.setAdapter(mA3NCatalogAdapter);
				mA3NCatalog.setBottomBar(mNavigationBar);
			}
			mA3NCatalog.showBottomBar();
			mA3NCatalog.isBottomBarHidingEnable(true);
		}
	}

	public void setObserver(VinFrameDetailsPagePagesViewHolder observer) {
		mObserver = observer;
	}

	@Override
	public void update(Object observed, Object data) {
		// Results can arrive after the fragment is detached, when getString and getContext would
		// not work.
		if (!isAdded()) {
			return;
		}
		if (observed instanceof HttpTaskAuto3NCatalog) {
			switch (((HttpTaskUser) observed).getType()) {
				case AUTO3N_CATALOG_TASK:
					switch (((HttpTaskAuto3NCatalog) observed).getResponseCode()) {
						// 200 and 201 with a null or empty dataset are handled like 400: the empty
						// page shows and the observer is told to show only page 1.
						case 200:
						case 201:
							if (connectedTree((HttpTaskAuto3NCatalog) observed)) {
								refresh();
							} else {
								if (mEmptyPage != null) {
									mEmptyPage.setVisibility(View.VISIBLE);
								}
								if (mObserver != null) {
									mObserver.showOnlyOnePage(1);
								}
							}
							break;
						case 400:
							if (mEmptyPage != null) {
								mEmptyPage.setVisibility(View.VISIBLE);
							}
							if (mObserver != null) {
								mObserver.showOnlyOnePage(1);
							}
							break;
						// Any other code falls back to the task's message code, so a catalog
						// refused to anonymous users sends the user to authorization.
						default:
							switch (((HttpTaskAuto3NCatalog) observed).getMessageCode()) {
								case OEM_CATALOGS_DISABLED_FOR_ANONYMOUS:
									UIModificationUtil.showConfirmationToast(getString(R.string.string__error_toasts__please_log_in), getContext());
									if (mObserver != null) {
										mObserver.toAuthorization();
									}
									break;
								default:
									if (mObserver != null) {
										mObserver.showError();
									}
									break;
							}
							break;
					}
					// The progress bar is hidden after every response of this task type, whichever
					// branch ran.
					if (mProgressBar != null) {
						mProgressBar.setVisibility(View.INVISIBLE);
					}
					break;
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// A new KeyboardObserver is attached on each resume. The listener may still be null if
		// connectedUI failed.
		workaround = KeyboardObserver.assistActivity(getActivity());
		workaround.setResizable(false);
		workaround.setOnKeyboardStateChangedListener(onKeyboardStateChangedListener);
	}

	@Override
	public void afterTextChanged(Editable s) {

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Example: typing "br" then "bra" within 500 ms cancels the first callback, so filter runs
		// once, 500 ms after the last key, using "bra".
		CURRENT_INPUT = s.toString();
		interrupt();
		if (s.length() >= 2) {
			if (mFilterHandler == null) {
				mFilterHandler = new Handler();
			}
			mFilterHandler.postDelayed(this::filter, FILTERING_DELAY);
		} else {
			mA3NCatalogAdapter.setTreeState(true);
			mA3NCatalogAdapter.notifyDataSetChanged();
			if (s.length() == 0) {
				hideKeyboard();
			}
			if (mNoFilterResult != null) {
				if (mNoFilterResult.isShown()) {
					mNoFilterResult.setVisibility(View.GONE);
				}
			}
		}

	}

	private void interrupt() {
		if (mFilterHandler != null) {
			// A null token removes every pending callback on this handler, not just the last
			// filter.
			mFilterHandler.removeCallbacksAndMessages(null);
		}
	}

	private void filter() {
		if (mA3NCatalogAdapter == null || !isAdded()) {
			return;
		}
		// findEntries fills the filtered list, and setTreeState(false) makes the adapter show it
		// instead of the tree.
		mA3NCatalogAdapter.mTreeDataset.findEntries(CURRENT_INPUT);
		mA3NCatalogAdapter.setTreeState(false);
		mA3NCatalogAdapter.notifyDataSetChanged();
		// Exactly one row left after filtering counts as no matches and shows the no-results view.
		if (mA3NCatalogAdapter.getItemCount() == 1) {
			if (mNoFilterResult != null) {
				if (!mNoFilterResult.isShown()) {
					mNoFilterResult.setVisibility(View.VISIBLE);
				}
			}
			return;
		}
		if (mNoFilterResult != null) {
			if (mNoFilterResult.isShown()) {
				mNoFilterResult.setVisibility(View.GONE);
			}
		}
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// Hides the keyboard when the page stops being visible to the user while its view is still
		// visible.
		if (isVisible()) {
			FragmentActivity activity = getActivity();
			if (!isVisibleToUser && activity != null) {
				UIModificationUtil.hideKeyboard(activity);
			}
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// Pairs with the listener added in onResume. It also cancels a pending filter so it does
		// not run while paused.
		workaround.removeOnGlobalLayoutListener();
		interrupt();
	}

	@Override
	public void onStop() {
		super.onStop();
		UIModificationUtil.hideKeyboard(getActivity());
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// A View can have only one parent, so the cached root is detached from its old container
		// before being returned again.
		if (mCanvas != null) {
			ViewGroup parent = (ViewGroup) mCanvas.getParent();
			if (parent != null) {
				parent.removeView(mCanvas);
			}
			return mCanvas;
		}
		// The request is started before inflation. On first creation mProgressBar is still null,
		// so net skips it, and the progress bar is shown below once connectedUI succeeds.
		if (mCarContainer != null && mA3NCatalogAdapter == null) {
			net(
					mCarContainer.getCarModifications().get(0).getCarCatalog(),
					mCarContainer.getCarModifications().get(0).getCarModificationId(),
					mCarContainer.getCarModifications().get(0).getSSD()
			);
		}
		try {
			mCanvas = inflater.inflate(R.layout.vin_frame_details_auto3n_catalog_page_fragment, container, false);
		} catch (InflateException exception) {
			exception.printStackTrace();
		}
		// If inflation failed, mCanvas is still null here and this call throws.
		mNoFilterResult = mCanvas.findViewById(R.id.id_no_filter_results);
		mEmptyPage = mCanvas.findViewById(R.id.id_empty_page);
		((TextView) mEmptyPage.findViewById(R.id.id_title)).setText("Каталога еще нет");
		((TextView) mEmptyPage.findViewById(R.id.id_description)).setText("Он скоро появится, мы работаем над этим!");
		if (connectedUI(mCanvas, container)) {
			onKeyboardStateChangedListener = new OnKeyboardStateChangedListenerRVOffsetsManager(mA3NCatalog);
			onKeyboardStateChangedListener.setOnItemTouchListener();
			mProgressBar.setVisibility(View.VISIBLE);
		}
		return mCanvas;
	}

	private void toSubNodeHandler(View v) {
		// Each node row carries its DetailCatalogNode as the view tag. Rows are inserted into or
		// removed from whichever list the adapter is currently showing.
		DetailCatalogNode wrapper = (DetailCatalogNode) v.getTag();
		ArrayList<DetailCatalogNode> dataset;
		if (mA3NCatalogAdapter.isTree()) {
			dataset = mA3NCatalogAdapter.mTreeDataset.getDataset();
		} else {
			dataset = mA3NCatalogAdapter.mTreeDataset.getFilteredDataSet();
		}
		// A node is marked open even when it has no subnodes. In that case no rows are added.
		if (!wrapper.isOpen()) {
			wrapper.setOpen(true);
			if (wrapper.getSubnodes() != null) {
				int n = dataset.indexOf(wrapper);
				if (mA3NCatalogAdapter.isTree()) {
					// In the tree view the same subnode objects are inserted right after their
					// parent, so their own open flags carry over.
					dataset.addAll(n + 1, wrapper.getSubnodes());
				} else {
					// The filtered list gets clones of the subnodes rather than the same node
					// objects the tree list holds. A clone that throws is skipped, which leaves
					// fewer rows. The clones start closed, whatever the tree's nodes are, and become
					// the node's subnodes, so that a later collapse counts the rows shown by their
					// open flags.
					ArrayList<DetailCatalogNode> mSubnodes = new ArrayList<>();
					for (DetailCatalogNode entry : wrapper.getSubnodes()) {
						try {
							DetailCatalogNode clone = (DetailCatalogNode) entry.clone();
							clone.setOpen(false);
							mSubnodes.add(clone);
						} catch (CloneNotSupportedException ex) {
							ex.printStackTrace();
						}
					}
					wrapper.setSubnodes(mSubnodes);
					dataset.addAll(n + 1, mSubnodes);
				}
				mA3NCatalogAdapter.notifyDataSetChanged();
			}
		} else {
			wrapper.setOpen(false);
			// Collapsing removes countSubNodes rows starting just after the node. This relies on
			// every visible descendant sitting contiguously below it.
			if (wrapper.getSubnodesTotal() != 0) {
				int n = dataset.indexOf(wrapper);
				int iterations = countSubNodes(wrapper);
				for (int i = 0; i < iterations; i++) {
					dataset.remove(n + 1);
				}
				mA3NCatalogAdapter.notifyDataSetChanged();
			}
		}
	}

	/**
	 * Counts all direct subnodes plus, recursively, the subnodes of any that are open, closing
	 * each node it descends into. Example: three subnodes, the second open with two of its own,
	 * gives 3 + 2 = 5 rows, and the second ends closed.
	 */
	private int countSubNodes(DetailCatalogNode important) {
		int accumulator = 0;
		important.setOpen(false);
		if (important.getSubnodes() != null) {
			accumulator += important.getSubnodes().size();
			for (int i = 0; i < important.getSubnodes().size(); i++) {
				if (important.getSubnodes().get(i) instanceof DetailCatalogNode) {
					if (((DetailCatalogNode) important.getSubnodes().get(i)).isOpen()) {
						accumulator += countSubNodes((DetailCatalogNode) important.getSubnodes().get(i));
					}
				}
			}
		}
		return accumulator;
	}

	private boolean connectedUI(View canvas, View container) {
		mA3NCatalog = canvas.findViewById(R.id.id__vin_frame_details_auto3n_catalog_page_fragment__container);
		mProgressBar = canvas.findViewById(R.id.id__vin_frame_details_auto3n_catalog_page_fragment__progress_bar);
		// The navigation bar is found by climbing four parents from the container to a
		// CoordinatorLayout. This depends on the activity's view nesting.
		CoordinatorLayout root = (CoordinatorLayout) container.getParent().getParent().getParent().getParent();
		mNavigationBar = root.findViewById(R.id.id__root_activity__navigation_bar);
		// The layout manager is created only when both views were found, because && stops early.
		// The non-null check itself is always true.
		return mA3NCatalog != null && mProgressBar != null && ((mLayoutManager = new LLLManagerSmoothScrolling(getContext())) != null);
	}

	private boolean connectedTree(HttpTaskAuto3NCatalog task) {
		if (task.getDetails().getDataset() == null) {
			return false;
		}
		if (task.getDetails().getDataset().size() == 0) {
			return false;
		}
		if (mA3NCatalog != null) {
			mA3NCatalog.setLayoutManager(mLayoutManager);
			// Leaf clicks go to the external listener, search typing comes back to this fragment
			// as TextWatcher, and subnode clicks go to toSubNodeHandler.
			mA3NCatalogAdapter = new VinFrameDetailsPageAuto3NCatalogAdapter(task.getDetails());
			mA3NCatalogAdapter.setOnLeafItemClickListener(onNodeClickListener);
			mA3NCatalogAdapter.setOnSearchClickListener(this);
			mA3NCatalogAdapter.setOnSubNodeItemClickListener(this::toSubNodeHandler);
			// The layout manager is passed in so scrolling can be disabled while the search field
			// has focus.
			mA3NCatalogAdapter.setOnFocusChangeListener(new OnFocusChangeListenerDisableScroll(mLayoutManager));
			mA3NCatalog.setAdapter(mA3NCatalogAdapter);
			mA3NCatalog.setBottomBar(mNavigationBar);
			return true;
		} else {
			return false;
		}
	}

	private void net(String catalog, String vehicle, String ssd) {
		if (mProgressBar != null) {
			mProgressBar.setVisibility(View.VISIBLE);
		}
		// Before starting a request, the previous provider is cancelled and the previous task
		// cleared, and only the newest pair is referenced.
		if (mNetworkProvider != null) {
			mNetworkProvider.cancel(true);
			mNetworkProvider = null;
		}
		if (mA3NCatalogTask != null) {
			mA3NCatalogTask.clear();
			mA3NCatalogTask = null;
		}
		mNetworkProvider = new HttpUserProvider();
		mNetworkProvider.execute(
				new HttpTaskAuto3NCatalog(
						catalog,
						vehicle,
						ssd,
						this
				)
		);
	}

	/**
	 * Always requests the first car modification. It does nothing until a car container has been
	 * set.
	 */
	public void net() {
		if (mCarContainer == null) {
			return;
		}
		net(
				mCarContainer.getCarModifications().get(0).getCarCatalog(),
				mCarContainer.getCarModifications().get(0).getCarModificationId(),
				mCarContainer.getCarModifications().get(0).getSSD()
		);
	}

	private void hideKeyboard() {
		if (getContext() == null) {
			return;
		}
		InputMethodManager inputManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		// Uses the decor view's window token, so it works whichever view currently holds focus.
		inputManager.hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getWindowToken(), 0);
	}

	/**
	 * Read by onCreateView, net and onCaptchaCallback, so set it before the view is created for
	 * the first load to start automatically.
	 */
	public VinFrameDetailsPageAuto3NCatalogFragment setCarContainer(CarsContainer carContainer) {
		mCarContainer = carContainer;
		return this;
	}

	/**
	 * Read when the adapter is built in connectedTree, so it must be set before the catalog
	 * response arrives.
	 */
	public VinFrameDetailsPageAuto3NCatalogFragment setOnNodeClickListener(View.OnClickListener onNodeClickListener) {
		this.onNodeClickListener = onNodeClickListener;
		return this;
	}
}
