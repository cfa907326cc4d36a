/*
 * Shows the car brand catalog list on the other-variants page. createViewHolder makes the layout
 * manager and starts a catalog request, and progress is shown while it runs. The request's task
 * reports to the Observer passed in. The owner then hands the data to initList, which attaches the
 * adapter once, and calls stopNet. Two flags, isLayoutManagerLoaded and isListLoaded, keep the
 * layout manager and the adapter from being set up twice. The click, text-watcher and filter
 * setters pass through to the adapter, so they do nothing before initList succeeds. setRootHandler
 * must be called before destroy, which clears that handler's queue without a null check.
 */
package dratalia.ru.auto3n.modules.app.controllers.pages.viewholders;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ProgressBar;

import java.util.ArrayList;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.controllers.behaviors.LLLManagerSmoothScrolling;
import dratalia.ru.auto3n.modules.app.controllers.handlers.Observer;
import dratalia.ru.auto3n.modules.app.controllers.listeners.OnFocusChangeListenerDisableScroll;
import dratalia.ru.auto3n.modules.app.models.adapters.OtherVariantsAutoPageContainerAdapter;
import dratalia.ru.auto3n.modules.app.models.data.collections.CarCatalog;
import dratalia.ru.auto3n.modules.app.net.providers.HttpNetworkProvider;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTask;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTaskCarBrandsCatalog;
import dratalia.ru.auto3n.modules.app.views.LRVContainerNBHidden;

public class OtherVariantsAutoPageContainerViewHolder implements A3NViewHolder {

    /**
     * Set only from initLayoutManager's result inside createViewHolder. initList needs it to be
     * true.
     */
    private boolean isLayoutManagerLoaded = false;
    private boolean isListLoaded = false;
    private LLLManagerSmoothScrolling mLayoutManager;
    private OtherVariantsAutoPageContainerAdapter mContainerAdapter;
    private HttpNetworkProvider mNetworkProvider;
    private HttpTaskCarBrandsCatalog mCarBrandsTask;

    private Handler mRootHandler;
    private LRVContainerNBHidden mContainer;
    private ProgressBar mProgress;
    private Context mContext;
    private Message mMessage;
    private Observer mObserver;

    public OtherVariantsAutoPageContainerViewHolder(View v, Observer o)
    {
        mContainer = (LRVContainerNBHidden) v.findViewById(R.id.id__other_variants_auto_page_fragment__container);
        mProgress = (ProgressBar) v.findViewById(R.id.id__other_variants_auto_page_fragment__progressbar);
        mContext = v.getContext();
        mObserver = o;
    }

    @Override
    public void destroy()
    {
        if(mContainerAdapter != null)
        {
            mContainerAdapter.clear();
            mContainerAdapter = null;
        }
        mMessage = null;
        if(mContainer != null)
        {
            mContainer.setAdapter(null);
            mContainer = null;
        }
        // mRootHandler is used without a null check, so setRootHandler must have run before
        // destroy.
        mRootHandler.removeCallbacksAndMessages(null);
        mRootHandler = null;
        if(mCarBrandsTask != null)
        {
            mCarBrandsTask.clear();
            mCarBrandsTask = null;
        }
        if(mNetworkProvider != null)
        {
            mNetworkProvider.cancel(false);
            mNetworkProvider = null;
        }
    }

    public void setNavigationBar(View v)
    {
        if(mContainer != null)
        {
            mContainer.setBottomBar(v);
        }
    }

    public void setOnItemClickListener(View.OnClickListener onClickListener)
    {
        if(mContainerAdapter != null)
        {
            mContainerAdapter.setOnItemClickListener(onClickListener);
        }
    }


    public void setOnTextWatcher(TextWatcher textWatcher)
    {
        if(mContainerAdapter != null)
        {
            mContainerAdapter.setOnTextWatcher(textWatcher);
        }
    }


    /**
     * The first call creates the manager and returns true. Later calls return the flag, which is
     * already true, so the manager is never rebuilt.
     */
    private boolean initLayoutManager()
    {
        if(mLayoutManager == null && !isLayoutManagerLoaded)
        {
            mLayoutManager = new LLLManagerSmoothScrolling(mContext);
            return true;
        }

        return isLayoutManagerLoaded;
    }

    public boolean createViewHolder()
    {
        isLayoutManagerLoaded = initLayoutManager();
        net();

        return true;
    }

    /**
     * Works only once. It needs createViewHolder to have run and the container to be present.
     * Later calls return true without touching the adapter, so data passed a second time is
     * ignored. Called before createViewHolder, it returns false.
     */
    public boolean initList(ArrayList<CarCatalog> data)
    {
        if(mContainerAdapter == null && mContainer != null && !isListLoaded && isLayoutManagerLoaded)
        {
            // The focus listener gets the same layout manager that the container uses.
            OnFocusChangeListenerDisableScroll onFocusChangeListenerDisableScroll = new OnFocusChangeListenerDisableScroll(mLayoutManager);
            mContainerAdapter = new OtherVariantsAutoPageContainerAdapter(data, onFocusChangeListenerDisableScroll);
            mContainer.setLayoutManager(mLayoutManager);
            mContainer.setAdapter(mContainerAdapter);
            isListLoaded = true;
            return true;
        }

        return isListLoaded;
    }

    public void refreshNavigation()
    {
        if(mContainer != null)
        {
            mContainer.showBottomBar();
            mContainer.isBottomBarHidingEnable(true);
        }
    }

    /**
     * Cancels any request still running before it starts a new one, so only one is in flight at a
     * time. The new task gets mObserver, which is where results arrive.
     */
    public void net()
    {
        if(mNetworkProvider != null)
        {
            mNetworkProvider.cancel(true);
            mNetworkProvider = null;
        }
        if(mCarBrandsTask != null)
        {
            mCarBrandsTask.clear();
            mCarBrandsTask = null;
        }
        mProgress.setVisibility(View.VISIBLE);
        mNetworkProvider = new HttpNetworkProvider();
        mNetworkProvider.execute(new HttpTask[]{new HttpTaskCarBrandsCatalog(mObserver)});
    }

    /**
     * Hides the progress bar and cancels the request in progress. It is safe to call when nothing
     * is running.
     */
    public void stopNet()
    {
        if(mProgress != null)
        {
            mProgress.setVisibility(View.INVISIBLE);
        }
        if(mNetworkProvider != null)
        {
            mNetworkProvider.cancel(true);
            mNetworkProvider = null;
        }
        if(mCarBrandsTask != null)
        {
            mCarBrandsTask.clear();
            mCarBrandsTask = null;
        }
    }

    public void refresh()
    {
        if(mContainerAdapter != null)
        {
            mContainerAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Does nothing until initList has attached the adapter.
     */
    public void showOnlyWithSubString(String subString)
    {
        if(mContainerAdapter != null)
        {
            mContainerAdapter.showOnlyWithSubString(subString);
        }
    }

    /**
     * Only the first handler is kept, and later calls are ignored. Returns this so calls can be
     * chained.
     */
    public OtherVariantsAutoPageContainerViewHolder setRootHandler(Handler rootHandler)
    {
        if(mRootHandler == null)
        {
            mRootHandler = rootHandler;
        }
        return this;
    }

    /**
     * Needs initList to have succeeded. The adapter is used without a null check.
     */
    public int getAdapterSize() { return mContainerAdapter.getItemCount(); }

    public LRVContainerNBHidden getContainer() {
        return mContainer;
    }
}
