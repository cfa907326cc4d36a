/*
 * Lists the post-office delivery options passed as a JSON list under "POST_METHODS_SELF" and hands
 * the chosen one back to the previous page. onCreateView binds the views and parses the list, and
 * onStart builds a new adapter on each start. Tapping an option marks it as the only chosen one,
 * stores it in RootActivityHandler and pops back with the CHANGE_SHIPPING_METHOD flag. The header
 * info button opens the parcel types page with the whole list. All navigation goes as Messages to
 * rootHandler.
 */
package dratalia.ru.auto3n.modules.app.controllers.pages;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.controllers.handlers.RootActivityHandler;
import dratalia.ru.auto3n.modules.app.enums.FragmentTransactionFlags;
import dratalia.ru.auto3n.modules.app.enums.PageStates;
import dratalia.ru.auto3n.modules.app.models.adapters.ShippingMethodPostDeliveryOptionAdapter;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.shipping_methods.ItemSMInfo;
import dratalia.ru.auto3n.modules.app.views.LRVContainerNBHidden;

public class ShippingMethodPostDeliveryOptionPageFragment extends RootFragment implements View.OnClickListener {
    private final String LOG_TAG = "PostDeliveryOption";

    private RootActivityHandler rootHandler;
    private Message message;
    private ShippingMethodPostDeliveryOptionAdapter adapter;
    private ArrayList<ItemSMInfo> mDataset;
    private LRVContainerNBHidden recyclerView;
    private TabLayout mNavigationBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rootHandler = RootActivityHandler.getInstance(getFragmentManager());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View page = inflater.inflate(R.layout.shipping_method_post_delivery_option_page_fragment, container, false);

        ImageButton backButton = (ImageButton) page.findViewById(R.id.id__header_with_map_button__back_button);
        recyclerView = (LRVContainerNBHidden) page.findViewById(R.id.id__shipping_method_post_delivery_option_page_fragment__recycler_view);
        // The root activity's navigation bar is found two parents above the container; this cast
        // assumes that ancestor is a CoordinatorLayout.
        mNavigationBar = (TabLayout) ((CoordinatorLayout) container.getParent().getParent()).findViewById(R.id.id__root_activity__navigation_bar);

        TextView header = (TextView) page.findViewById(R.id.id__header_with_map_button__text);
        ImageButton parcelTypes = (ImageButton) page.findViewById(R.id.id__header_with_map_button__map_button);

        header.setText(getString(R.string.string__shipping_method_post_delivery_option_page_fragment__header_text));

        backButton.setOnClickListener(this);
        parcelTypes.setOnClickListener(this);
        // The shared header's map button is used here as an info button: its icon is replaced, and
        // it opens the parcel types info page.
        parcelTypes.setImageResource(R.drawable.drawable__button__info);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));

        Bundle agruments = getArguments();
        Gson gson = new Gson();
        Type arrayListType = new TypeToken<ArrayList<ItemSMInfo>>() {}.getType();
        // The argument must be a JSON array of ItemSMInfo; the TypeToken keeps the generic list
        // type, which Gson needs to build ItemSMInfo elements.
        mDataset = gson.fromJson(agruments.getString("POST_METHODS_SELF"), arrayListType);

        return page;
    }

    @Override
    public void onStart() {
        super.onStart();

        // The adapter is rebuilt on every start over the same mDataset, so chosen flags set
        // earlier are still shown.
        adapter = new ShippingMethodPostDeliveryOptionAdapter(itemClickListener, mDataset);
        recyclerView.setAdapter(adapter);
        recyclerView.setBottomBar(mNavigationBar);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id__header_with_map_button__back_button:
                getOnePageBack(FragmentTransactionFlags.UNDEFINED);
                return;
            case R.id.id__header_with_map_button__map_button:
                goToParcelTypesInfo();
                return;
        }
    }

    private View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ItemSMInfo chosenShippingType = (ItemSMInfo) v.getTag();

            // Clears the flag on every listed option before setting it on the tapped one, so no
            // earlier choice stays marked.
            for (ItemSMInfo method : mDataset) method.setChosenMethod(false);
            chosenShippingType.setChosenMethod(true);

            goToCourierMethod(chosenShippingType);
        }
    };

    private void getOnePageBack(FragmentTransactionFlags transactionFlag) {
        // The message field is replaced with a new Message for each send.
        message = new Message();
        message.what = PageStates.PS_POP_BACK_STACK;
        message.obj = transactionFlag;
        rootHandler.sendMessage(message);
    }

    private void goToCourierMethod(ItemSMInfo chosenShippingType) {
        // The choice is stored in the root handler before the pop, so the page it returns to can
        // read it when it gets the CHANGE_SHIPPING_METHOD flag.
        rootHandler.setSelectedShippingMethod(chosenShippingType);
        getOnePageBack(FragmentTransactionFlags.CHANGE_SHIPPING_METHOD);
    }

    private void goToParcelTypesInfo() {
        message = new Message();
        message.what = PageStates.PS_PAGE_SHIPPING_METHOD_POST_PARCEL_TYPES_INFO;
        // The info page receives this same list object as the message payload.
        message.obj = mDataset;
        rootHandler.sendMessage(message);
    }
}
