/*
 * Shows a car found by search inside a parent fragment. The parent supplies all the data and
 * handles every action through Callback. The callback is taken from the parent in onCreate, used
 * when the view is built and on clicks, and cleared in onDetach.
 */
package dratalia.ru.auto3n.modules.app.controllers.pages;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.controllers.handlers.Observer;
import dratalia.ru.auto3n.modules.app.controllers.pages.viewholders.CarInfoUSearchPageContainerViewHolder;
import dratalia.ru.auto3n.modules.app.controllers.pages.viewholders.CarInfoUSearchPageHeaderViewHolder;
import dratalia.ru.auto3n.modules.app.models.data.pojo.CarsContainer;

public class CarInfoUSearchPageFragment extends Fragment implements View.OnClickListener, Observer {

    private Callback callback;

    private CarInfoUSearchPageContainerViewHolder containerViewHolder;

    /**
     * Contract the parent fragment must implement: it provides the cars container and the garage
     * state, and handles add-to-garage and back.
     */
    public interface Callback {

        CarsContainer getCarsContainer();

        boolean isInGarage();

        boolean isAddingToGarageInProgress();

        void onAddToGarageClicked(CarsContainer carsContainer, Observer observer);

        void onBackPressedR();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        Fragment parentFragment = this.getParentFragment();

        // The fragment must be nested in a parent that implements Callback, otherwise it throws.
        // With no parent at all, the message reads "null must implement Callback".
        if (!(parentFragment instanceof Callback)) {
            throw new RuntimeException(parentFragment + " must implement Callback");
        } else {
            this.callback = (Callback) parentFragment;
        }

    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.car_info_usearch_page_fragment, container, false);

        new CarInfoUSearchPageHeaderViewHolder(view, this);

        // The garage state reaches the holder as one flag: true if the car is already in the
        // garage or being added.
        containerViewHolder = new CarInfoUSearchPageContainerViewHolder(view, this, callback.getCarsContainer(), callback.isInGarage() || callback.isAddingToGarageInProgress());

        return view;

    }

    @Override
    public void onDetach() {
        super.onDetach();

        // The callback is dropped on detach and set again only in onCreate.
        this.callback = null;

    }

    @Override
    public void onClick(View v) {

        // Only the back button is handled; it hands the back action to the parent.
        switch (v.getId()) {
            case R.id.id_back_button:
                callback.onBackPressedR();
                break;
        }

    }

    @Override
    public void update(Object source, Object data) {



    }

}
