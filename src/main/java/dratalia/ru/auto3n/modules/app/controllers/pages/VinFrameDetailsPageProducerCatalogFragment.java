/*
 * Shows the producer parts catalog for the first modification in the cars container as an
 * expandable tree list. onCreateView starts a network request through net() and inflates the
 * layout only once, reusing the cached view on later calls. The HttpTaskProducerCatalog reply
 * comes back through update(). On 200/201 it builds the adapter in connectedTree, on 404 it shows
 * a snackbar, and on any other code it tells the observer to show an error. Clicking a node
 * expands or collapses it by splicing its subnodes into the adapter's flat dataset.
 * setCarContainer must be called before the view is created, or no request is started.
 */
package dratalia.ru.auto3n.modules.app.controllers.pages;

import android.os.Bundle;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.ArrayList;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.controllers.handlers.Observer;
import dratalia.ru.auto3n.modules.app.controllers.pages.viewholders.VinFrameDetailsPagePagesViewHolder;
import dratalia.ru.auto3n.modules.app.models.adapters.VinFrameDetailsPageProducerCatalogAdapter;
import dratalia.ru.auto3n.modules.app.models.data.collections.DetailCatalogNode;
import dratalia.ru.auto3n.modules.app.models.data.pojo.CarInfo;
import dratalia.ru.auto3n.modules.app.models.data.pojo.CarsContainer;
import dratalia.ru.auto3n.modules.app.net.providers.HttpUserProvider;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTaskProducerCatalog;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTaskUser;
import dratalia.ru.auto3n.modules.app.views.LRVContainerNBHidden;
import dratalia.ru.auto3n.presentation.utils.SnackBar;

public class VinFrameDetailsPageProducerCatalogFragment extends Fragment
        implements Observer {
    private static final String LOG_TAG = VinFrameDetailsPageProducerCatalogFragment.class.getSimpleName();

    private View.OnClickListener onNodeClickListener;

    /**
     * Inflated once and cached, so re-creating the view keeps the same tree and scroll state
     * instead of reloading.
     */
    private View mCanvas;
    private View rootLayerView;
    private View mNavigationBar;

    private LinearLayoutManager mLayoutManager;

    private LRVContainerNBHidden mProducerCatalog;
    private ProgressBar mProgressBar;

    private VinFrameDetailsPageProducerCatalogAdapter mProducerCatalogAdapter;
    private HttpUserProvider mNetworkProvider;
    private HttpTaskProducerCatalog mProducerCatalogTask;

    private CarsContainer mCarContainer;

    private VinFrameDetailsPagePagesViewHolder mObserver;


    /**
     * The empty Bundle makes getArguments() non-null for code that reads or adds arguments later.
     */
    public static VinFrameDetailsPageProducerCatalogFragment newInstance() {
        VinFrameDetailsPageProducerCatalogFragment fragment = new VinFrameDetailsPageProducerCatalogFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        refresh();
    }

    /**
     * Does nothing until connectedUI has found the list container, so calls made from onResume
     * before inflation are harmless.
     */
    public void refresh() {
        if (mProducerCatalog != null) {
            mProducerCatalog.showBottomBar();
            mProducerCatalog.isBottomBarHidingEnable(true);
        }
    }

    public void setObserver(final VinFrameDetailsPagePagesViewHolder observer) {
        mObserver = observer;
    }

    @Override
    public void update(Object o, Object arg) {
        // Replies can arrive after the fragment is detached; the snackbar, error display and views
        // below need an attached fragment.
        if(!isAdded()) {
            return;
        }

        if (o instanceof HttpTaskProducerCatalog) {
            HttpTaskProducerCatalog asAction = (HttpTaskProducerCatalog)o;
            switch (asAction.getType()) {
                case PRODUCER_CATALOG_TASK: {
                    int code = asAction.getResponseCode();
                    switch (code) {
                        case 200:
                        case 201: {
                            // If the dataset is empty or the list view is missing, connectedTree
                            // returns false and no adapter is set, but the progress bar is still
                            // hidden below.
                            connectedTree(asAction);
                            refresh();
                            break;
                        }
                        case 404: {
                            SnackBar.INSTANCE.show(
                                    rootLayerView,
                                    "Для данной машины не найдены запчасти",
                                    "",
                                    56,
                                    true,
                                    SnackBar.Duration.LONG,
                                    () -> null
                            );
                            break;
                        }
                        default:
                            if ( mObserver != null )
                                mObserver.showError();
                    }

                    // Runs after every response code in this branch, so the spinner stops on
                    // success, 404 and errors alike.
                    if ( mProgressBar != null )
                        mProgressBar.setVisibility(View.INVISIBLE);

                    break;
                }
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A View can have only one parent, so the cached view is detached from its old container
        // first; otherwise adding it again would throw IllegalStateException.
        if ( mCanvas != null ) {
            ViewGroup parent = (ViewGroup) mCanvas.getParent();
            if( parent != null  )
                parent.removeView( mCanvas );

            return mCanvas;
        }

        // The request is started only when a car is set and no adapter exists yet, so returning to
        // this page does not reload the tree. The first modification is used, so an empty
        // modifications list throws IndexOutOfBoundsException.
        if ( mCarContainer != null && mProducerCatalogAdapter == null )
            net(
                    ((CarInfo) mCarContainer.getCarModifications().get(0)).getCarCatalog(),
                    ((CarInfo) mCarContainer.getCarModifications().get(0)).getCarModificationId(),
                    ((CarInfo) mCarContainer.getCarModifications().get(0)).getSSD()
            );

        try {
            mCanvas = inflater.inflate(R.layout.vin_frame_details_producer_catalog_page_fragment, container, false);
        } catch (InflateException e) {
            e.printStackTrace();
        }

        // On first creation mProgressBar is still null inside net(), so the spinner is made
        // visible here once the views are found.
        if ( connectedUI(mCanvas, container) )
            mProgressBar.setVisibility(View.VISIBLE);

        return mCanvas;
    }


    /**
     * The tag holds the clicked node. Expanding inserts only its direct subnodes right after it,
     * while collapsing removes it and every open descendant. For example, a node with 3 subnodes,
     * one of them open with 2 of its own, removes 5 rows.
     */
    private void toSubNodeHandler(View v) {
        DetailCatalogNode node = (DetailCatalogNode) v.getTag();

        ArrayList<DetailCatalogNode> data = mProducerCatalogAdapter.mTreeDataset.getDataset();

        if (!node.isOpen()) {
            node.setOpen(true);

            if ( node.getSubnodes() != null ) {
                data.addAll(data.indexOf(node) + 1, node.getSubnodes());
                mProducerCatalogAdapter.notifyDataSetChanged();
            }
        } else {
            node.setOpen(false);
            if ( node.getSubnodesTotal() != 0 ) {
                int nodeIndex = data.indexOf(node);

                int c = countSubNodes(node);
                // Each removal shifts the next row left, so the same index nodeIndex + 1 is
                // removed c times.
                for (int k = 0; k < c; k++)
                    data.remove(nodeIndex + 1);

                mProducerCatalogAdapter.notifyDataSetChanged();
            }
        }
    }


    /**
     * Counts the rows shown below an open node and closes every node it reaches. A child's isOpen
     * is read before the recursive call closes it, so only open branches are counted. Because
     * collapsed children end up closed, re-expanding a node shows one level only.
     */
    private int countSubNodes(DetailCatalogNode item) {
        item.setOpen(false);

        int i = 0;
        i += item.getSubnodes().size();

        for (int k = 0; k < item.getSubnodes().size(); k++) {
            if (item.getSubnodes().get(k) instanceof DetailCatalogNode) {
                if (((DetailCatalogNode) item.getSubnodes().get(k)).isOpen())
                    i += countSubNodes(((DetailCatalogNode)item.getSubnodes().get(k)));
            }
        }

        return i;
    }

    private boolean connectedUI(View canvas, View container) {
        mProducerCatalog = canvas.findViewById(R.id.id__vin_frame_details_producer_catalog_page_fragment__container);
        mProgressBar = canvas.findViewById(R.id.id__vin_frame_details_producer_catalog_page_fragment__progress_bar);

        if ( container != null ) {
            // The layout must place container exactly four levels below a CoordinatorLayout, or
            // this cast throws. When container is null, rootLayerView and mNavigationBar stay
            // unset.
            rootLayerView = (CoordinatorLayout) container.getParent().getParent().getParent().getParent();
            mNavigationBar = rootLayerView.findViewById(R.id.id__root_activity__navigation_bar);
        }

        if (mProducerCatalog != null && mProgressBar != null) {
            // Only created here; it is attached to the list in connectedTree once data has
            // arrived.
            mLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);


            return true;
        }

        return false;
    }

    private boolean connectedTree(HttpTaskProducerCatalog asAction) {
        if( asAction.getDetails().getDataset() == null ||
                asAction.getDetails().getDataset().size() == 0 )
            return false;

        if ( mProducerCatalog == null )
            return false;

        mProducerCatalog.setLayoutManager(mLayoutManager);

        mProducerCatalogAdapter = new VinFrameDetailsPageProducerCatalogAdapter(asAction.getDetails());
        // Leaf clicks go to the listener supplied from outside, so setOnNodeClickListener must be
        // called before the reply arrives to take effect.
        mProducerCatalogAdapter.setOnLeafItemClickListener(onNodeClickListener);
        mProducerCatalogAdapter.setOnSubNodeItemClickListener(this::toSubNodeHandler);

        mProducerCatalog.setAdapter(mProducerCatalogAdapter);
        // Hands the navigation bar to the container so it can show or hide it, as refresh does.
        mProducerCatalog.setBottomBar(mNavigationBar);

        return true;
    }

    /**
     * Cancels any running provider and clears any previous task before starting a new request, so
     * a fresh load replaces the one in flight. The reply is delivered to update() because this
     * fragment is passed as the task's observer.
     */
    private void net(String mCarCatalog, String mCarModificationId, String mSSD) {
        if (  mProgressBar != null )
            mProgressBar.setVisibility(View.VISIBLE);

        if ( mNetworkProvider != null ) {
            mNetworkProvider.cancel(true);
            mNetworkProvider = null;
        }

        if ( mProducerCatalogTask != null  ) {
            mProducerCatalogTask.clear();
            mProducerCatalogTask = null;
        }


        mNetworkProvider = new HttpUserProvider();
        mNetworkProvider.execute(new HttpTaskUser[]{
                new HttpTaskProducerCatalog(
                        mCarCatalog,
                        mCarModificationId,
                        mSSD,
                        this)
        });
    }

    /**
     * Reload entry point for outside callers; it does nothing without a car container and always
     * uses the first modification.
     */
    public void net() {
        if ( mCarContainer == null )
            return;

        net(
                ((CarInfo) mCarContainer.getCarModifications().get(0)).getCarCatalog(),
                ((CarInfo) mCarContainer.getCarModifications().get(0)).getCarModificationId(),
                ((CarInfo) mCarContainer.getCarModifications().get(0)).getSSD()
        );
    }

    /*SETTERS*/
    public VinFrameDetailsPageProducerCatalogFragment setCarContainer(CarsContainer carContainer) {
        // Fluent setter; must be called before onCreateView for the initial catalog load to start.
        mCarContainer = carContainer;
        return this;
    }

    public VinFrameDetailsPageProducerCatalogFragment setOnNodeClickListener(View.OnClickListener onNodeClickListener) {
        this.onNodeClickListener = onNodeClickListener;
        return this;
    }
}
