package dratalia.ru.auto3n.modules.app.controllers.pages;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import java.net.HttpURLConnection;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.controllers.behaviors.LLLManagerSmoothScrolling;
import dratalia.ru.auto3n.modules.app.controllers.handlers.Observer;
import dratalia.ru.auto3n.modules.app.controllers.interfaces.HttpTaskUserTieVinFrameToVehicle;
import dratalia.ru.auto3n.modules.app.controllers.listeners.KeyboardObserver;
import dratalia.ru.auto3n.modules.app.models.adapters.VinFrameModificationsPageFragmentContainerAdapter;
import dratalia.ru.auto3n.modules.app.models.data.dto.VehicleProfile;
import dratalia.ru.auto3n.modules.app.models.data.pojo.CarsContainer;
import dratalia.ru.auto3n.modules.app.utils.UIModificationUtil;
import dratalia.ru.auto3n.modules.app.utils.VinFrameUtil;

/**
 * Используется во фрагменте {@link CarInfoUSearchPageFragment}.
 *
 * Управляет списком модификаций автомобилей.
 */

public class VinFilterModificationsPageFragment extends Fragment
        implements View.OnClickListener,
                   Observer {

    //VARS
    private Callback                                   callback;
    private RecyclerView                               recyclerView;
    private VinFrameModificationsPageFragmentContainerAdapter adapter;
    private View                                       page;

    private CarsContainer mCarsContainer;
    private int mVehicleProfileId;
    private KeyboardObserver workaround;
    private boolean isClicked;

    private int defaultSoftInputMode;
    //METHODS
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // If no container was set, nothing is written to the bundle.
        if (mCarsContainer != null) {
            mCarsContainer.saveToBundle(outState);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final Fragment fragment = getParentFragment();
        // The parent fragment must supply the callback; otherwise creation fails at once.
        if (fragment instanceof CarInfoUSearchPageFragment.Callback) callback = (Callback) fragment;
        else                              throw new RuntimeException(fragment + " must implement " + Callback.class.getSimpleName());
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {

        // The view is cached, so returning to this page skips inflation and all setup below,
        // including reading the arguments and the saved state.
        if (page != null) return page;

        // Объект данного класса
        page = inflater.inflate(R.layout.vin_filter_modifications_page_fragment, container, false);

        // Кнопка "Назад"
        final ImageButton backButton = page.findViewById(R.id.id_back_button);

        // Заголовок "Модификации"
        final TextView titleTV = page.findViewById(R.id.id_title);

        // RecyclerView, содержащий список модификаций
        recyclerView = page.findViewById(R.id.id_recycler_view);

        {
            // Заголовок фрагмента
            titleTV.setText(R.string.s_maintenance_catalogs_modifications_page_fragment__subhead);

            // Обработчики: Кнопка "Назад"
            backButton.setOnClickListener(this);
        }

        {
            // Аргументы для фрагмента. Содержат идентификатор профиля автомобиля
            final Bundle arguments = getArguments();

            if (arguments != null) {
                // When the key is absent, the profile id stays 0.
                mVehicleProfileId = arguments.getInt("VEHICLE_PROFILE_ID", 0);
            }

            if (savedInstanceState != null) {
                // Восстановление списка модификаций после пересоздания фрагмента (например, при повороте экрана)
                mCarsContainer = CarsContainer.restoreFromSavedState(savedInstanceState);
            }
        }

        {
            // Инициализация адаптера списком модификаций и обработчиком нажатий по элементу
            adapter = new VinFrameModificationsPageFragmentContainerAdapter(mCarsContainer);
            // This fragment handles clicks on both the back button and the list items, told apart
            // by view id in onClick.
            adapter.setOnModificationItemClickListener(this);

            // Инициализация RecyclerView адаптером и менеджером с плавной прокруткой
            recyclerView.setLayoutManager(new LLLManagerSmoothScrolling(getContext()));
            recyclerView.setAdapter(adapter);

            // Отключение анимации изменения элементов списка
            final RecyclerView.ItemAnimator itemAnimator = recyclerView.getItemAnimator();
            // Change animations are turned off only when the animator is a SimpleItemAnimator.
            if (itemAnimator instanceof SimpleItemAnimator) ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }

        { // Инициализация

            // Предотвращаем множественное нажатие по элементам модификаций
            isClicked = false;

            // Captured here, before onResume switches the window to ADJUST_RESIZE, so that onPause
            // can put back the mode the activity had.
            defaultSoftInputMode = getActivity().getWindow().getAttributes().softInputMode;
        }

        // Объект данного класса
        return page;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Смена режима работы Soft Keyboard
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // При вызове клавиатуры, раскладка окна не изменяется (KeyboardObserver.setResizable(false))

        // Решение для отсутствия возможности прокрутки до нижней точки списка
        {
            // A new observer is attached on each resume, and its layout listener is removed in
            // onPause.
            workaround = KeyboardObserver.assistActivity(getActivity());
            workaround.setResizable(false);

            // The adapter must already exist here; it is created in onCreateView.
            workaround.setOnKeyboardStateChangedListener(adapter.getOnKeyboardStateChangedListenerModifications());
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // Восстановление режима работы Soft Keyboard
        getActivity().getWindow().setSoftInputMode(defaultSoftInputMode);

        // Отключение решения для отсутствия возможности прокрутки до нижней точки списка
        workaround.removeOnGlobalLayoutListener();
    }

    @Override
    public void onDetach() {
        super.onDetach();

        // update() checks isAdded() before it uses the callback.
        callback = null;
    }
    //Implementation of View.OnClickListener
    @Override
    public void onClick(View view) {
        switch(view.getId()) {
            case R.id.id_back_button:
                callback.onBackPressedR();
                break;
            case R.id.id__view__vin_frame_modifications_page_fragment__car_modification_item:
                // Доступ к модели
                final CarsContainer mCarsContainer = (CarsContainer) view.getTag(R.id.tag_catalog);

                // The flag is cleared only in update(), so a second item tap is ignored until the
                // tie request reports back.
                if (isClicked) return;
                isClicked = true;

                callback.setLoading(true);

                // A true result means the VIN was not added, and only that case shows the warning
                // toast.
                final boolean notAdded = VinFrameUtil
                        .tieVinFrame(
                                mCarsContainer,
                                mVehicleProfileId,
                            null,
                            /*callback*/this
                        );

                // Если vin не был добавлен
                if (notAdded) UIModificationUtil.showConfirmationToast(
                        getString(R.string.string__error_toasts__vehicle_already_in_garage_2),
                        getContext()
                );
                break;
        }
    }

    /**
     * The adapter is built from this field in onCreateView, so a value set after the view exists
     * does not reach the list.
     */
    public void setCarsContainer(final CarsContainer mCarsContainer) {
        this.mCarsContainer = mCarsContainer;
    }
    //Implementation of Observer
    @Override
    public void update(Object theObservedObject, Object theObservableEvent) {
        // Предотвращаем множественное нажатие по элементам списка
        isClicked = false;

        // Если фрагмент в данный момент не добавлен к активности
        if (!isAdded())  return;

        // Фильтрация поступающих объектов
        if (      theObservedObject instanceof HttpTaskUserTieVinFrameToVehicle) doTaskUserTieVinFrameToVehicle((HttpTaskUserTieVinFrameToVehicle) theObservedObject);
    }
    // Tasks-----------------------------------------------------------------------------------------------------------------------------------------
    private void doTaskUserTieVinFrameToVehicle(final HttpTaskUserTieVinFrameToVehicle theTask) {

        // The loader is cleared before the response code is checked, so it goes off on both error
        // and success.
        callback.setLoading(false);

        // Проверка кода ответа
        final int responseCode = theTask.getResponseCode();

        // Any code other than 200, including other 2xx codes, is treated as a failure.
        if (responseCode != HttpURLConnection.HTTP_OK) {
            // В случае возникновения ошибки
            UIModificationUtil.showErrorToast(getContext());

            return;
        }

        final VehicleProfile vp = theTask.getVehicleProfile();

        UIModificationUtil.hideKeyboard(getActivity());

        // The VIN is passed to the parent before the child fragments are closed.
        callback.setVin(vp.getVin());

        // Закрытие всех дочерних фрагментов
        callback.closeAllChildFragments();
    }

    /**
     * The parent fragment implements this; every call here goes through it.
     */
    public interface Callback {
        // Когда была нажата кнопка "Назад"
        void onBackPressedR();

        void closeAllChildFragments();

        void setVin(String vin);

        void setLoading(boolean isLoading);
    }
}
