/*
 * Hosts two catalog tabs in a ViewPager and builds or restores their fragments. Saved fragment
 * tags are looked up in the child FragmentManager, with the localized tab titles used as bundle
 * keys. Each fragment receives the car container, this holder as observer, and the node click
 * listener. So setCarContainer and setOnNodeClickListener must be called before createViewHolder,
 * and setRootHandler before toAuthorization. refresh and showError toggle the pager's visibility
 * and hand the retry or the error page to the root fragment.
 */
package dratalia.ru.auto3n.modules.app.controllers.pages.viewholders;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import java.util.List;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.controllers.pages.RootFragment;
import dratalia.ru.auto3n.modules.app.controllers.pages.VinFrameDetailsPageAuto3NCatalogFragment;
import dratalia.ru.auto3n.modules.app.controllers.pages.VinFrameDetailsPageProducerCatalogFragment;
import dratalia.ru.auto3n.modules.app.enums.PageStates;
import dratalia.ru.auto3n.modules.app.models.adapters.VinFrameDetailsPagePagesViewPagerAdapter;
import dratalia.ru.auto3n.modules.app.models.data.pojo.CarsContainer;

public class VinFrameDetailsPagePagesViewHolder
    implements A3NViewHolder {

    private static final String LOG_TAG = "VinFrameDetailsPagePagesViewHolder";

    private Context mContext;
    private FragmentManager mFragmentManager;
    private Handler mRootHandler;

    private TabLayout mCatalogTitlePages;
    private ViewPager mCatalogPages;
    private VinFrameDetailsPagePagesViewPagerAdapter mPagesAdapter;
    private CarsContainer mCarContainer;

    private VinFrameDetailsPageAuto3NCatalogFragment mAuto3NCatalogPage;
    private VinFrameDetailsPageProducerCatalogFragment mProducerCatalogPage;
    private boolean isPagesLoaded = false;
    private View.OnClickListener onNodeClickListener;
    private RootFragment mRootFragment;

    public VinFrameDetailsPagePagesViewHolder(View pagesView, RootFragment rootFragment) {
        mCatalogTitlePages = pagesView.findViewById(R.id.id__vin_frame_details_page_fragment__tabs);
        mCatalogPages = pagesView.findViewById(R.id.id__vin_frame_details_page_fragment__pages);
        mContext = pagesView.getContext();
        mRootFragment = rootFragment;
        mFragmentManager = rootFragment.getChildFragmentManager();
    }

    /**
     * Retries on the root fragment, shows the pager again, and asks each existing page to reload
     * through net().
     */
    public void refresh() {
        if (mRootFragment != null) {
            mRootFragment.retry();
        }
        if (mCatalogPages != null) {
            mCatalogPages.setVisibility(View.VISIBLE);
        }
        if (mAuto3NCatalogPage != null) {
            mAuto3NCatalogPage.net();
        }
        if (mProducerCatalogPage != null) {
            mProducerCatalogPage.net();
        }
    }

    public void showError() {
        if (mCatalogPages != null) {
            mCatalogPages.setVisibility(View.INVISIBLE);
        }
        if (mRootFragment != null) {
            mRootFragment.showErrorPage();
        }
    }

    /**
     * After a restore, fragments found by their saved tags are reused and given the current
     * container. Any that are missing are created, and only restored pages call net() here. The
     * adapter is built only once; when it already exists or pages are loaded, the method returns
     * false.
     */
    private boolean initPages(Bundle instanceState) {
        String titleAuto3NCatalog = mContext.getString(R.string.string__vin_frame_details_page_fragment__title__auto3n_catalog);
        String titleProducerCatalog = mContext.getString(R.string.string__vin_frame_details_page_fragment__title__producer_catalog);

        VinFrameDetailsPageAuto3NCatalogFragment auto3NCatalogPage = null;
        VinFrameDetailsPageProducerCatalogFragment producerCatalogPage = null;

        if (instanceState != null) {
            String tagAuto3NCatalog = instanceState.getString(titleAuto3NCatalog);
            auto3NCatalogPage = (VinFrameDetailsPageAuto3NCatalogFragment) mFragmentManager.findFragmentByTag(tagAuto3NCatalog);
            String tagProducerCatalog = instanceState.getString(titleProducerCatalog);
            producerCatalogPage = (VinFrameDetailsPageProducerCatalogFragment) mFragmentManager.findFragmentByTag(tagProducerCatalog);
        }

        mAuto3NCatalogPage = (auto3NCatalogPage != null)
                ? auto3NCatalogPage.setCarContainer(mCarContainer) :
                        VinFrameDetailsPageAuto3NCatalogFragment
                                .newInstance()
                                .setCarContainer(mCarContainer);

        mProducerCatalogPage = (producerCatalogPage != null)
                ? producerCatalogPage.setCarContainer(mCarContainer) :
                VinFrameDetailsPageProducerCatalogFragment
                        .newInstance()
                        .setCarContainer(mCarContainer);

        if (mAuto3NCatalogPage != null && mProducerCatalogPage != null) {
            mAuto3NCatalogPage.setObserver(this);
            mProducerCatalogPage.setObserver(this);

            if (instanceState != null) {
                mAuto3NCatalogPage.net();
                mProducerCatalogPage.net();
            }

            if (mPagesAdapter == null && !isPagesLoaded) {
                mPagesAdapter = new VinFrameDetailsPagePagesViewPagerAdapter(mFragmentManager);

                mPagesAdapter.addPage(mAuto3NCatalogPage.setOnNodeClickListener(onNodeClickListener),
                        titleAuto3NCatalog);
                mPagesAdapter.addPage(mProducerCatalogPage.setOnNodeClickListener(onNodeClickListener),
                        titleProducerCatalog);
                return true;
            }
        }

        return false;
    }

    /**
     * The assignment inside the condition stores initPages' result, but only when both views
     * exist. A second call gets false from initPages because the adapter exists, so isPagesLoaded
     * becomes false and the method returns false.
     */
    public boolean createViewHolder(Bundle savedInstanceState) {
        if (mCatalogTitlePages != null
                && mCatalogPages != null
                && (isPagesLoaded = initPages(savedInstanceState))) {
            mCatalogPages.setAdapter(mPagesAdapter);
            mCatalogTitlePages.setupWithViewPager(mCatalogPages);
            return true;
        }

        return false;
    }

    /**
     * Index 0 selects the first tab and 1 the second; any other value leaves the current page as
     * it is.
     */
    public void showOnlyOnePage(int visiblePageCount) {
        switch (visiblePageCount) {
            case 0:
                mCatalogPages.setCurrentItem(0);
                break;
            case 1:
                mCatalogPages.setCurrentItem(1);
                break;
        }
    }

    /**
     * The reload-catalogs message goes along as obj, so whoever handles authorization receives it
     * too.
     */
    public void toAuthorization() {
        Message message = new Message();

        // message code for opening the authorization page
        message.what = PageStates.PS_PAGE_AUTHORIZATION_ROOT_SHOP;
        message.obj = getMessageReloadCatalogs();
        mRootHandler.sendMessage(message);
    }

    private Message getMessageReloadCatalogs() {
        Message message = new Message();

        // message code for reloading the catalogs
        message.what = PageStates.PS_TASK_RELOAD_CATALOGS;
        return message;
    }

    /**
     * Returns null until createViewHolder has built the adapter.
     */
    public List<Fragment> getFragmentsList() {
        return mPagesAdapter == null ? null : mPagesAdapter.getPagesDataset();
    }

    public CharSequence getPageTitle(int position) {
        return mPagesAdapter == null ? null : mPagesAdapter.getPageTitle(position);
    }

    /**
     * Clears the adapter's pages and drops the fragment manager; the adapter object itself stays
     * referenced.
     */
    @Override
    public void destroy() {
        if (mPagesAdapter != null) {
            mPagesAdapter.clear();
        }
        mFragmentManager = null;
    }

    public void setCarContainer(CarsContainer carContainer) {
        mCarContainer = carContainer;
    }

    public VinFrameDetailsPagePagesViewHolder setOnNodeClickListener(View.OnClickListener onNodeClickListener) {
        this.onNodeClickListener = onNodeClickListener;
        return this;
    }

    /**
     * Unlike the header holders, this replaces the handler on every call.
     */
    public VinFrameDetailsPagePagesViewHolder setRootHandler(Handler rootHandler) {
        mRootHandler = rootHandler;
        return this;
    }
}
