/*
 * Drives the list page that shows the vehicle units of one catalog category. createViewHolder
 * prepares a vertical layout manager and stores the category node, and unless the node comes from
 * applicability it starts a request through net and startTask. The request is built for either the
 * Auto3N catalog or the producer catalog, depending on isFromAuto3NCatalog, and each task is given
 * the supplied Observer. initList takes the resulting units and builds the adapter only once the
 * layout manager is ready. Taps on list items become Messages on the root Handler, which open the
 * evaluation page or a nested detail scheme, and destroy releases the adapter, the handler's
 * pending messages and the network provider.
 */
package dratalia.ru.auto3n.modules.app.controllers.pages.viewholders;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.controllers.handlers.Observer;
import dratalia.ru.auto3n.modules.app.controllers.pages.RootFragment;
import dratalia.ru.auto3n.modules.app.enums.PageContentState;
import dratalia.ru.auto3n.modules.app.enums.PageStates;
import dratalia.ru.auto3n.modules.app.models.adapters.VinFrameDetailInfoPageAdapter;
import dratalia.ru.auto3n.modules.app.models.adapters.decorators.DividerItemDecoration;
import dratalia.ru.auto3n.modules.app.models.data.collections.DetailCatalogNode;
import dratalia.ru.auto3n.modules.app.models.data.collections.VehicleUnit;
import dratalia.ru.auto3n.modules.app.models.data.collections.VinFrameProducerDetailInfo;
import dratalia.ru.auto3n.modules.app.models.data.dto.OEMItem;
import dratalia.ru.auto3n.modules.app.models.data.pojo.Product;
import dratalia.ru.auto3n.modules.app.models.data.pojo.initial_data_sets.DetailsSchemeInitialDataSet;
import dratalia.ru.auto3n.modules.app.models.data.pojo.initial_data_sets.EvaluationInitialDataSet;
import dratalia.ru.auto3n.modules.app.net.providers.HttpNetworkProvider;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTask;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTaskUnitsAuto3NForCategory;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTaskUnitsProducerForCategory;
import dratalia.ru.auto3n.modules.app.views.LRVContainerNBHidden;

// todo разобраться, что, куда и как модифицировать
public class VinFrameDetailInfoContainerViewHolder implements A3NViewHolder {
    /*View*/
    private LRVContainerNBHidden mContainer;
    private VinFrameDetailInfoPageAdapter mContainerAdapter;
    private ProgressBar mProgressBar;
    /*Objects*/
    private DetailCatalogNode mDetailNode;
    private View mEmptyPage;
    private Observer mObserver;
    private Context mContext;
    private RecyclerView.LayoutManager mLayoutManager;
    /**
     * Set by createViewHolder from initLayoutManager; initList refuses to build the adapter while
     * it is false, so createViewHolder has to run first.
     */
    private boolean isLayoutManagerLoaded = false;
    private boolean isListLoaded = false;
    /**
     * Selects the request type in net, the adapter mode in initList, and whether a divider
     * decoration is added; it defaults to the Auto3N catalog, so setIsFromAuto3NCatalog must be
     * called before createViewHolder to switch modes.
     */
    private boolean isFromAuto3NCatalog = true;
    private Handler mRootHandler;
    private Message mMessage;
    private HttpTaskUnitsAuto3NForCategory mAuto3NUnitsTask;
    private HttpTaskUnitsProducerForCategory mProducerUnitsTask;
    private HttpNetworkProvider mNetworkProvider;
    /**
     * Stays -1 until setVehicleProfileId is called, and is forwarded unchanged into both the
     * evaluation and the scheme data sets.
     */
    private int mVehicleProfileId = -1;
    /**
     * Guards against double taps: the first click on a node or a detail sets it, and every later
     * click returns early while it is true. Nothing in this class sets it back to false.
     */
    public boolean isGoToItem = false;
    private String vinFrame;

    public VinFrameDetailInfoContainerViewHolder(View rootView, Observer mObserver) {
        this.mContainer = rootView.findViewById(R.id.id__vin_frame_detail_info_page_fragment__container);
        this.mProgressBar = rootView.findViewById(R.id.id__progress_bar__gravity_center);
        this.mEmptyPage = rootView.findViewById(R.id.id__empty_products_page);
        ((TextView) this.mEmptyPage.findViewById(R.id.id_title)).setText("\u041d\u0438\u0447\u0435\u0433\u043e \u043d\u0435 \u043d\u0430\u0439\u0434\u0435\u043d\u043e");
        this.mContext = rootView.getContext();
        this.mObserver = mObserver;
    }

    /**
     * Tells the fragment which views to toggle per content state: the list is shown on OK and
     * hidden on ERROR and EMPTY, while the empty page is shown only on EMPTY. A null fragment
     * makes this a no-op.
     */
    public void bindViews(RootFragment rootFragment) {
        if (rootFragment != null) {
            rootFragment.setViewsToShowOn(PageContentState.OK, mContainer);
            rootFragment.setViewsToShowOn(PageContentState.EMPTY, mEmptyPage);

            rootFragment.setViewsToHideOn(PageContentState.ERROR, mContainer);
            rootFragment.setViewsToHideOn(PageContentState.EMPTY, mContainer);
        }
    }

    /**
     * Brings the bottom bar back and re-enables hide-on-scroll; it does nothing once destroy has
     * nulled the container.
     */
    public void refresh() {
        if (this.mContainer != null) {
            this.mContainer.showBottomBar();
            this.mContainer.isBottomBarHidingEnable(true);
        }
    }

    /**
     * layout manager определяет, каким именно образом будут отображаться элементы списка.
     */
    private boolean initLayoutManager() {
        // The first call creates the manager and reports true. Later calls leave the manager
        // untouched and return the stored flag, which createViewHolder has already set.
        if (this.mLayoutManager == null && !this.isLayoutManagerLoaded)
            this.mLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        else
            return this.isLayoutManagerLoaded;
        return true;
    }

    /**
     * В этом методе происходит основная инициализация элементов списка.
     *
     * @param items - сам список.
     */
    public boolean initList(ArrayList<VehicleUnit> items) {
        // Builds the list only when no adapter exists, the container is still attached, the list
        // is not marked loaded and the layout manager is ready. Otherwise it returns the current
        // isListLoaded value and keeps any existing adapter.
        if (this.mContainerAdapter == null && this.mContainer != null && !this.isListLoaded && this.isLayoutManagerLoaded) {
            /*Инициализируем список, для это необходимо создать объект адаптера, который представляет собой генератор содержимого для списка.*/
            this.mContainerAdapter = new VinFrameDetailInfoPageAdapter(items, isFromAuto3NCatalog);
            /*Устанавливаем обработчик нажатия на картинку и элемент, чтобы открыть упрощенную информацию или перейти на следующий уровень дерева.*/
            this.mContainerAdapter.setOnToNodeClickListener(this::onNodeClick);
            this.mContainerAdapter.setOnDetailClickListener(this::onDetailClick);
            /*Устанавливает созданный лейаут и адаптер в список, чтобы от отобразить.*/
            this.mContainer.setLayoutManager(this.mLayoutManager);
            // Producer-catalog lists get a divider line between items, while Auto3N lists stay
            // undecorated.
            if(!isFromAuto3NCatalog) {

                this.mContainer.addItemDecoration(new DividerItemDecoration(mContainer.getContext().getDrawable(R.drawable.drawable__figure__devider_line)));
            }
            this.mContainer.setAdapter(this.mContainerAdapter);
            this.mContainerAdapter.notifyDataSetChanged();
        } else
            return this.isListLoaded;
        return true;
    }

    /**
     * инициализация основных компонентов для отображения списка.
     */
    public boolean createViewHolder(DetailCatalogNode detailNode) {
        // This must happen before initList, because initList checks this flag.
        this.isLayoutManagerLoaded = initLayoutManager();

        this.mDetailNode = detailNode;
        // Applicability nodes start no request here, so for them nothing reaches the Observer from
        // this call.
        if (!detailNode.getFromApplicability()) net();
        return true;
    }


    /**
     * Создание и запуск запроса к серверу для получения списка элементов, входящих в категорию.
     */
    public void net() {
        //todo все перевести под новые модели и новый запрос, можно порефакторить
        if (mAuto3NUnitsTask != null) {
            // Any earlier task of either kind is cleared and dropped first, so at most one
            // category request is referenced at a time.
            mAuto3NUnitsTask.clear();
            mAuto3NUnitsTask = null;
        }

        if (mProducerUnitsTask != null) {
            mProducerUnitsTask.clear();
            mProducerUnitsTask = null;
        }

        // The Auto3N request is keyed by the root's SSD, vehicle id and catalog id plus the group
        // id. The producer request also needs the category id and SSD from the node data, which is
        // cast to VinFrameProducerDetailInfo, so in producer mode the node data must be of that
        // type.
        if (isFromAuto3NCatalog) {
            startTask(new HttpTaskUnitsAuto3NForCategory(
                    mDetailNode.getRoot().getSSD(),
                    mDetailNode.getData().getGroupId(),
                    mDetailNode.getRoot().getVehicleId(),
                    mDetailNode.getRoot().getCatalogId(),
                    mObserver));
        } else {
            startTask(new HttpTaskUnitsProducerForCategory(
                    mDetailNode.getRoot().getCatalogId(),
                    mDetailNode.getData().getGroupId(),
                    mDetailNode.getRoot().getVehicleId(),
                    ((VinFrameProducerDetailInfo) mDetailNode.getData()).getCategoryId(),
                    ((VinFrameProducerDetailInfo) mDetailNode.getData()).getSSD(),
                    mObserver));
        }
    }

    @Override
    public void destroy() {
        // Requires that the adapter, container and root handler were all set, because they are
        // dereferenced without null checks. Removing the handler's callbacks stops queued
        // navigation from firing after teardown.
        this.mContainerAdapter.clear();
        this.mContainerAdapter = null;
        this.mMessage = null;
        this.mContainer.setAdapter(null);
        this.mContainer = null;
        this.mRootHandler.removeCallbacksAndMessages(null);
        this.mRootHandler = null;
        if (mAuto3NUnitsTask != null) {
            mAuto3NUnitsTask.clear();
            mAuto3NUnitsTask = null;
        }
        if (mNetworkProvider != null) {
            mNetworkProvider.cancel(false);
            mNetworkProvider = null;
        }
    }

    /**
     * Лсинер для открытия окна упрощенной информации.
     */
    private void onDetailClick(View view) {
        if (isGoToItem)
            return;
        isGoToItem = true;
        // Expects the view's default tag to hold the tapped VehicleDetail and tag_item to hold its
        // VehicleUnit. The detail's brand and OEM are wrapped into an OEMItem for the evaluation
        // page.
        if (view.getTag() instanceof VehicleUnit.VehicleDetail && view.getTag(R.id.tag_item) instanceof VehicleUnit) {
            VehicleUnit.VehicleDetail item = (VehicleUnit.VehicleDetail) view.getTag();
            Product product = new Product();
            product.setBrand(item.getDetail().getBrand());
            goToEvaluation(
                    new OEMItem(item.getDetail().getOem(), product),
                    (VehicleUnit) view.getTag(R.id.tag_item),
                    item.getCodeOnImage());
        }
    }

    /**
     * Лсинер для открытия вложенной категории.
     */
    private void onNodeClick(View view) {
        if (isGoToItem)
            return;
        isGoToItem = true;
        // Only a VehicleUnit stored under tag_item leads to navigation.
        if (view.getTag(R.id.tag_item) instanceof VehicleUnit) {
            toDetailNode((VehicleUnit) view.getTag(R.id.tag_item));
        }
    }

    /** Обеспечивает переход на страницу оценки детали.
     *
     * @param item переданный в отображение элемент.
     */
    private void goToEvaluation(OEMItem item, VehicleUnit unit, String codeOnImage) {
        // Builds a PS_EVALUATION_PAGE_FRAGMENT message carrying the OEM item, its unit, the code
        // on the image, the node's car container and the profile id. Unlike toDetailNode, this
        // sends without a null check on mRootHandler.
        mMessage = new Message();
        mMessage.what = PageStates.PS_EVALUATION_PAGE_FRAGMENT;
        mMessage.obj = EvaluationInitialDataSet.get(item, unit, codeOnImage, mDetailNode.getCarContainer(), mVehicleProfileId);
        mRootHandler.sendMessage(mMessage);
    }

    /**
     * Осуществляет переход к дочерним узлам дерева.
     * @param unit
     * todo переделать на проверку вложенности
     */
    private void toDetailNode(VehicleUnit unit) {

        mMessage = new Message();
        mMessage.what = PageStates.PS_PAGE_DETAILS_SCHEME;
        // The unit takes the current node's car container before it is packed into the scheme data
        // set.
        unit.setCarContainer(mDetailNode.getCarContainer());
        // The data set is assembled through the singleton's builder chain together with the
        // VIN/frame string and the profile id. If no root handler is set, the message is built but
        // never sent.
        mMessage.obj = DetailsSchemeInitialDataSet.getInstance().setData().setVehicleUnit(unit).setVinFrame(vinFrame).setVehicleProfileId(mVehicleProfileId).getSync();
        if (mRootHandler != null) {
            mRootHandler.sendMessage(mMessage);

        }
    }

    public String getVinFrame() {
        return vinFrame;
    }

    public int getVehicleProfileId() {
        return mVehicleProfileId;
    }

    public boolean isFromAuto3NCatalog() {
        return isFromAuto3NCatalog;
    }

    public void setIsFromAuto3NCatalog(boolean isFromAuto3NCatalog) {
        this.isFromAuto3NCatalog = isFromAuto3NCatalog;
    }

    /**
     * Only valid while the container is attached, that is, before destroy.
     */
    public void setNavigationBar(View navigationBar) {
        this.mContainer.setBottomBar(navigationBar);
    }

    public void setVinFrame(String vinFrame) {
        this.vinFrame = vinFrame;
    }

    public void setVehicleProfileId(int vehicleProfileId) {
        this.mVehicleProfileId = vehicleProfileId;
    }

    /**
     * The first non-null handler is kept and later calls are ignored until destroy nulls it.
     * Returns this so calls can be chained.
     */
    public VinFrameDetailInfoContainerViewHolder setRootHandler(Handler rootHandler) {
        if (this.mRootHandler == null)
            this.mRootHandler = rootHandler;
        return this;
    }
    //Loading
    public void setLoading(boolean isLoading) {
        if (this.mProgressBar != null)
            this.mProgressBar.setVisibility(isLoading ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Shows the progress bar, stops any running provider and replaces it with a fresh one that
     * uses 30000 ms connect and read timeouts, then starts all given tasks together. Nothing here
     * hides the progress bar again; that takes setLoading(false).
     */
    public void startTask(HttpTask... tasks) {
        setLoading(true);
        if (mNetworkProvider != null)
            mNetworkProvider.stop();
        mNetworkProvider = new HttpNetworkProvider();
        mNetworkProvider.setConnectionTimeout(30000);
        mNetworkProvider.setReadTimeout(30000);
        mNetworkProvider.start(tasks);
    }
}
