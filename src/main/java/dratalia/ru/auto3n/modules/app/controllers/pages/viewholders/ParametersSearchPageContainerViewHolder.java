/*
 * Binds a vehicle-parameter list to the scrolling container, drives the progress bar and the Next
 * button, and starts the network tasks that send their results to the Observer. Listener setters
 * must run before initList, because initList copies the listener fields into the adapter once.
 * createViewHolder should run before the first initList: initList hands the container whatever
 * mLayoutManager holds, and that is null until createViewHolder runs. The network methods only
 * start tasks; results come back through mObserver, not through this class. destroy needs
 * setRootHandler to have been called first, because it uses mRootHandler with no null check.
 */
package dratalia.ru.auto3n.modules.app.controllers.pages.viewholders;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.controllers.handlers.Observer;
import dratalia.ru.auto3n.modules.app.models.adapters.ParametersSearchPageContainerAdapter;
import dratalia.ru.auto3n.modules.app.models.data.collections.VehicleParameters;
import dratalia.ru.auto3n.modules.app.net.providers.HttpNetworkProvider;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTaskAutoParameters;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTaskModificationByParameters;
import dratalia.ru.auto3n.modules.app.views.LRVContainerTwoBottomBars;

/**
 * Класс <class>ParametersSearchPageContainerViewHolder</class> отвечает за связывание объекта <class>LRVContainerTwoBottomBars</class>
 * с <class>ParametersSearchPageContainerAdapter</class>.
 *
*/
public class ParametersSearchPageContainerViewHolder implements A3NViewHolder {

    /**
     * Each network method replaces this with a new provider. The earlier provider is only dropped
     * here, not cancelled, so its task may still finish and report to mObserver.
     */
    private HttpNetworkProvider mNetworkProvider;

    /**
     * Основные параметры вью.
     * */
    private LRVContainerTwoBottomBars mContainer;

    /**
     * Set only through setRootHandler. destroy uses it to clear pending messages.
     */
    private Handler mRootHandler;
    /**
     * Given to every network task, which reports its result to it.
     */
    private Observer mObserver;

    private Context mContext;

    // Менеджер компоновки списка
    private RecyclerView.LayoutManager mLayoutManager;

    // Используется для визуального отображения ожидания ответа от сервера
    private ProgressBar mProgress;

    // Нижние кнопки навигации
    private TabLayout mNavigationBar;

    /**
     * Кнопка для перехода к следующей странице. Отображает процесс прогрузки
     * данных.
     */
    private ButtonWithProgressViewHolder mNextButton;

    /**
     * Слушатели текущих объектов.
     * */
    private View.OnClickListener onFStateItemClickListener,
            onSStateItemClickListener,
            onClearClickListener,
            onNextClickListener;

    private View.OnKeyListener onClickBackStack;

    /**
     * Текущий адаптер с данными.
     * */
    private ParametersSearchPageContainerAdapter mContainerAdapter;

    /**
     * Holds the result of initLayoutManager, stored by createViewHolder. It stops the manager from
     * being created a second time.
     */
    private boolean isLayoutManagerLoaded = false; // Если менеджер загружен

    /**
     * Written together by addOption and read back through the getters.
     */
    public String lastTitle,lastSSD;

    //////////////////////////////////////////////////////////////////////////////////////////

    /**
     * Конструктор класса <class>ParametersSearchPageContainerViewHolder</class>
     * Создаёт объект для провязки объекта с адаптером. При вызове необходимо учитывать,
     * что view, получаемая в конструкторе, является объектом, инициализованным и присоединённым
     * к иерархии.
     * */
    public ParametersSearchPageContainerViewHolder(View item,ViewGroup container,Observer obs){
        this.mContainer = item.findViewById(R.id.id__parameters_search_page_fragment__container);
        this.mProgress = item.findViewById(R.id.id__parameters_search_page_fragment__progress_bar);
        // The navigation bar is looked up two levels above the container. The container's
        // grandparent must be a CoordinatorLayout, or this cast throws ClassCastException.
        this.mNavigationBar = ((CoordinatorLayout)container.getParent().getParent()).findViewById(R.id.id__root_activity__navigation_bar);
        // The bottom button is built once and kept. onListUpdate and setVisible only toggle it
        // afterwards.
        this.mNextButton = new ButtonWithProgressViewHolder(item.findViewById(R.id.id__bottom_button_with_progress)).setText(R.string.string__continue__button);
        this.mContext = item.getContext();
        this.mObserver = obs;
    }
    //////////////////////////////////////////////////////////////////////////////////////////

    /**
     * Инициализация менеджера компоновки списка.
     * */
    private boolean initLayoutManager(){
        // First call: the manager is null and the flag is false, so a vertical LinearLayoutManager
        // is created and the non-null check gives true. Once createViewHolder has stored true in
        // the flag, later calls return true without creating another manager. A manager that
        // already exists while the flag is false gives false.
        return (mLayoutManager == null && !isLayoutManagerLoaded) ? (mLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)) != null:isLayoutManagerLoaded;
    }

    /**
     * With an adapter already attached, the data is updated in place and the title argument is
     * ignored. The Next button is shown only when getUserSelectedParameters is non-null. Otherwise
     * a new adapter is built and attached through the private initList.
     */
    public boolean initList(VehicleParameters vehicleParameters,String title){
        if(mContainerAdapter != null){
            mContainerAdapter.update(vehicleParameters);
            onListUpdate(vehicleParameters.getUserSelectedParameters() != null);
            return true;
        }
        else {
            return initList(mContainerAdapter = new ParametersSearchPageContainerAdapter(vehicleParameters,title));
        }
    }

    /**
     * The Next listener is attached again each time the button is shown, so a listener swapped
     * through setOnNextClickListener takes effect here. INVISIBLE, not GONE, keeps the button's
     * space in the layout.
     */
    public void onListUpdate(boolean listEnabled){
        if(listEnabled){
            mNextButton.setOnClickListener(onNextClickListener);
            mNextButton.setVisibility(View.VISIBLE);
        }else {
            mNextButton.setVisibility(View.INVISIBLE);
        }
        refresh();
    }

    public boolean initList(ArrayList<VehicleParameters.Parameter> parameters,String title){
        // A null or empty list returns false and keeps the current adapter. A non-empty list
        // always replaces the adapter, even one already attached.
        return (parameters != null && !parameters.isEmpty()) ? initList(mContainerAdapter = new ParametersSearchPageContainerAdapter(parameters,title)) : false;
    }

    /**
     * The listeners copied here are the ones set at this moment. Later setter calls do not reach
     * this adapter until another initList. If the container is null, false is returned, but the
     * caller has already stored the adapter in mContainerAdapter.
     */
    private boolean initList(ParametersSearchPageContainerAdapter adapter){
        if(adapter == null){
            return false;
        }

        adapter.setOnFStateItemClickListener(onFStateItemClickListener);
        adapter.setOnSStateItemClickListener(onSStateItemClickListener);
        adapter.setOnClearClickListener(onClearClickListener);
        adapter.setOnClickBackStack(onClickBackStack);

        if(mContainer != null){
            mContainer.setLayoutManager(mLayoutManager);
            mContainer.setAdapter(adapter);
            mContainer.setBottomBar(mNavigationBar);
            mContainer.setUpperBottomBar(mNextButton.getItemView());
            this.refresh();
            return true;
        }else return false;
    }

    public boolean createViewHolder(){
        // The assignment inside the condition stores the flag. The progress bar is shown only when
        // the layout manager is ready, and again on any repeat call.
        if((isLayoutManagerLoaded = initLayoutManager())){
            startProgress();
            return true;
        }else return false;
    }

    @Override
    public void destroy() {
        if(mContainerAdapter != null){
            // The adapter's data is cleared before it is detached from the container, and the
            // reference is dropped, so a later initList builds a new adapter.
            mContainerAdapter.clear();
            mContainerAdapter = null;
        }

        mContainer.setAdapter(null);
        mContainer = null;

        // A null token removes every pending callback and message on this handler, not only those
        // posted from here.
        mRootHandler.removeCallbacksAndMessages(null);
        mRootHandler = null;
    }

    //////////////////////////////////////////////////////////////////////////////////////////
    /*****************************   Работа с прослушками  ******************************************/
    public void setOnFStateItemClickListener(View.OnClickListener onFStateItemClickListener) {
        this.onFStateItemClickListener = onFStateItemClickListener;
    }

    public void setOnClickBackStack(View.OnKeyListener onClickBackStack) {
        this.onClickBackStack = onClickBackStack;
    }

    public void setOnSStateItemClickListener(View.OnClickListener onSStateItemClickListener) {
        this.onSStateItemClickListener = onSStateItemClickListener;
    }

    public void setOnClearClickListener(View.OnClickListener onClearClickListener) {
        this.onClearClickListener = onClearClickListener;
    }

    public void setOnNextClickListener(View.OnClickListener onNextClickListener) {
        this.onNextClickListener = onNextClickListener;
    }
    /*****************************   Конец прослушивалок  ******************************************/
    //////////////////////////////////////////////////////////////////////////////////////////

    /**
     * Остановка видимости progress бара.
     * */
    public void stopProgress(){
        if(mProgress != null)
            mProgress.setVisibility(View.INVISIBLE);
    }

    /**
     * Старт progress-бара.
     * */
    public void startProgress(){
        if(mProgress != null)
            mProgress.setVisibility(View.VISIBLE);
    }

    /**
     * Puts the Next button into or out of its loading state. The null check allows calls after
     * setVisible or destroy.
     */
    public void setButtonProgress(boolean state){
        if(mNextButton != null)
            mNextButton.setLoading(state);
    }

    //////////////////////////////////////////////////////////////////////////////////////////
    /*****************************   Работа с сетью    **********************************************/
    public void netParameters(String ssd, String title, String tab){
        // Создание сетевого драйвера
        if (mNetworkProvider != null)
            mNetworkProvider = null;

        // Starts an HttpTaskAutoParameters request with the given ssd, title and tab. The answer
        // reaches mObserver.
        mNetworkProvider = new HttpNetworkProvider();
        mNetworkProvider.execute(new HttpTaskAutoParameters(ssd, title,tab,mObserver));
    }

    /**
     * Переход на следующую страницу.
     * */
    public void toNextScenarioPage(String ssd,String q)
    {
        // Создание сетевого драйвера
        if (mNetworkProvider != null)
            mNetworkProvider = null;

        mNetworkProvider = new HttpNetworkProvider();
        // Requests modifications for the chosen parameters (ssd plus query q). This task takes no
        // tab.
        mNetworkProvider.execute(new HttpTaskModificationByParameters(ssd,q,mObserver));

    }

    /**
     * Удаление параметра.
     * */
    public void toClearOption(String ssd,String q, String tab)
    {
        // Создание сетевого драйвера
        if (mNetworkProvider != null)
            mNetworkProvider = null;

        mNetworkProvider = new HttpNetworkProvider();
        // Uses the same task type as netParameters, with q passed where netParameters passes the
        // title.
        mNetworkProvider.execute(new HttpTaskAutoParameters(ssd,q,tab,mObserver));

    }

    public String getLastSSD() {
        return lastSSD;
    }
    public String getLastTitle() {
        return lastTitle;
    }

    public void addOption(String tab,String ssd){
        // The tab value is stored as lastTitle.
        this.lastTitle = tab;
        this.lastSSD = ssd;
    }

    /**
     * Возвращает прогресс поиска
     * */
    public ProgressBar getSearchItem() {
        // This is the same bar that startProgress and stopProgress toggle.
        return mProgress;
    }

    public TabLayout getNavigationBar() {
        return mNavigationBar;
    }
    /*****************************   Конец работы с сетью    **********************************************/
    //////////////////////////////////////////////////////////////////////////////////////////


    public ParametersSearchPageContainerViewHolder setRootHandler(Handler rootHandler) {
        // Only an empty field is filled. After the first non-null handler, later calls are
        // ignored. Returns this so calls can be chained.
        if(mRootHandler == null)
            mRootHandler = rootHandler;
        return this;
    }
    //////////////////////////////////////////////////////////////////////////////////////////

    /**
     * Показывает нижние панели контейнера и включает их скрытие.
     * */
    public void refresh(){
        if(mContainer != null){
            // Called after every attach or update, so the bars reappear even if the user scrolled
            // them out of view.
            mContainer.showBottomBar();
            mContainer.isBottomBarHidingEnable(true);
        }
    }

    public LRVContainerTwoBottomBars getContainer() {
        return mContainer;
    }

    public void setVisible(boolean visibility){
        if(mContainer != null)
            mContainer.setVisibility(visibility ? View.VISIBLE : View.INVISIBLE);
        if(mNextButton != null)
            mNextButton.setVisibility(visibility ? View.VISIBLE : View.INVISIBLE);
    }

    public ArrayList<VehicleParameters.Parameter> getDataSet(){
        // Without an adapter, a new empty list is returned. Changes made to that list affect
        // nothing.
        return mContainerAdapter != null ? mContainerAdapter.getDataSet() : new ArrayList<>();
    }
    public boolean hasUserSelectedParameters(){
        if(mContainerAdapter!=null) {
            ArrayList<VehicleParameters.Parameter> list = mContainerAdapter.getDataSet();
            // Returns true at the first parameter whose type is PT_USER_SELECTED. It returns false
            // with no adapter or no match. This is a different test from the
            // getUserSelectedParameters null check in initList.
            for(VehicleParameters.Parameter parameter: list) {
                if(parameter.getType()== VehicleParameters.ParameterType.PT_USER_SELECTED){
                    return true;
                }
            }
        }
        return false;
    }

    //////////////////////////////////////////////////////////////////////////////////////////
}
