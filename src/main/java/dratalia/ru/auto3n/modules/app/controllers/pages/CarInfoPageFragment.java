/*
 * Shows a read-only car info page built from a CarInfo stored as JSON under the "CAR_INFO"
 * argument. The header's back button leaves the page through back(), and its right button calls
 * share, which does nothing.
 */
package dratalia.ru.auto3n.modules.app.controllers.pages;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.google.gson.Gson;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.controllers.handlers.RootActivityHandler;
import dratalia.ru.auto3n.modules.app.controllers.pages.viewholders.CarInfoPageContainerViewHolder;
import dratalia.ru.auto3n.modules.app.controllers.pages.viewholders.CarInfoPageHeaderViewHolder;
import dratalia.ru.auto3n.modules.app.models.data.pojo.CarInfo;

public class CarInfoPageFragment extends RootFragment implements View.OnClickListener {

    /**
     * Kept as a field but used only within onCreateView.
     */
    private View header;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        mRootHandler = RootActivityHandler.getInstance(getFragmentManager());

    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.car_info_page_fragment, container, false);

        header = view.findViewById(R.id.id__header_with_right_button__view);
        header.setVisibility(View.VISIBLE);

        Gson gson = new Gson();
        // The caller must have set a "CAR_INFO" JSON string in the arguments; there is no null
        // check on getArguments().
        CarInfo carInfo = gson.fromJson(getArguments().getString("CAR_INFO"), CarInfo.class);

        new CarInfoPageHeaderViewHolder(view, this);
        // Neither view holder is kept, so the page's content is fixed once created.
        new CarInfoPageContainerViewHolder(view, carInfo, container);

        return view;

    }

    private void share() {


    }

    @Override
    public void onClick(View v) {

        // Only the two header buttons are handled; other ids are ignored.
        switch (v.getId()) {
            case R.id.id__header_with_right_button__back_button:
                back();
                break;
            case R.id.id__header_with_right_button__right_button:
                share();
                break;
        }

    }

}
