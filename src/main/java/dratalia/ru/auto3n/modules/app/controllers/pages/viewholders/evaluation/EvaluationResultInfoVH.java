/*
 * Shows the outcome card of an evaluation action for one item, then moves on after one second.
 * bind sizes the row to the item's height. It picks the text from the callback type on success, or
 * from the item's error message on failure, and colors the background and icon to match. A Timer
 * then posts work to the given Handler. For a new search, the item returns to its plain data
 * state. For a replacement, a success navigates through RootActivityHandler messages, to the
 * basket or one page back, while a failure restores the item and clears the
 * replacement-in-progress flag.
 */
package dratalia.ru.auto3n.modules.app.controllers.pages.viewholders.evaluation;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Timer;
import java.util.TimerTask;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.enums.PageStates;
import dratalia.ru.auto3n.modules.app.controllers.handlers.RootActivityHandler;
import dratalia.ru.auto3n.modules.app.controllers.helpers.ItemTouchHelperCallbackEvaluation;
import dratalia.ru.auto3n.modules.app.controllers.callbacks.EvaluationCallback;
import dratalia.ru.auto3n.modules.app.models.adapters.EvaluationAdapter;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.oem_item.OEMItemERV;
import dratalia.ru.auto3n.modules.app.utils.a3nanalytics.AnalyticsManager;

public class EvaluationResultInfoVH extends RecyclerView.ViewHolder {

    public TextView text;
    public CardView background;
    public ImageView imageView;

    public EvaluationResultInfoVH(@NonNull View itemView) {
        super(itemView);

        this.text = itemView.findViewById(R.id.id__view__evaluation__to_basket__card_item__in_progress__text);
        this.background = itemView.findViewById(R.id.id__view__evaluation__to_basket__card_item__in_progress);
        this.imageView = itemView.findViewById(R.id.id__view__evaluation__to_basket__card_item__in_progress__icon);
    }

    /**
     * Each call schedules its own one-second follow-up, so a re-bind of the same item schedules
     * another one.
     */
    public void bind(Handler handler, OEMItemERV item, EvaluationCallback callback, EvaluationAdapter adapter) {
        Context context = itemView.getContext();

        // The height comes from the item so that the result card keeps the size of the row it
        // replaces.
        ViewGroup.LayoutParams params = itemView.getLayoutParams();
        params.height = item.getViewHeight();
        itemView.setLayoutParams(params);

        boolean success = item.isSuccess();

        // On success the text depends on the callback type, and a new search also records an
        // add-to-cart analytics event every time this runs. On failure the item's stored error
        // message is shown.
        if (success) {
            switch (callback.getType()) {
                case NEW_SEARCH:
                    AnalyticsManager.defaultManager.trackUIEvent(AnalyticsManager.Action.TABLE_CELL_SWIPE, AnalyticsManager.Label.ADD_TO_CART);
                    text.setText(context.getString(R.string.string__evaluation_page_fragment__view__evaluation__to_basket__card_item__in_progress__text_main));
                    break;
                case GET_REPLACEMENT_TO_BASKET:
                case GET_REPLACEMENT_TO_ORDER:
                    text.setText(context.getString(R.string.string__evaluation_page_fragment__view__evaluation__to_basket__card_item__in_progress__text_replace));
                    break;
            }
        } else {
            text.setText(item.getErrorMessage());
        }

        // Success and failure select different background color resources, and the check icon
        // appears only on success.
        int colorId = success ? R.color.color__background_14 : R.color.color__background_16;
        background.setBackgroundColor(context.getResources().getColor(colorId));

        imageView.setVisibility(success ? View.VISIBLE : View.GONE);

        // Fires once after 1000 ms; the actual state change runs on the handler's thread, not on
        // the Timer's.
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A type other than the three handled cases leaves the item in its result
                        // state.
                        switch (callback.getType()) {
                            case NEW_SEARCH:
                                item.setState(OEMItemERV.States.SIMPLE_DATA_STATE);
                                adapter.notifyDataSetChanged();
                                break;
                            case GET_REPLACEMENT_TO_BASKET:
                            case GET_REPLACEMENT_TO_ORDER:
                                if (success) {
                                    // A null handler instance means no navigation target is
                                    // available, so the runnable returns without showing the
                                    // bottom bar.
                                    RootActivityHandler activityHandler = RootActivityHandler.getInstance(null);
                                    if (activityHandler == null) return;
                                    switch (callback.getType()) {
                                        case GET_REPLACEMENT_TO_BASKET:
                                            goToBasket(activityHandler);
                                            break;
                                        case GET_REPLACEMENT_TO_ORDER:
                                            getOnePageBack(activityHandler);
                                            break;
                                    }
                                    // getClass() here is evaluated inside the anonymous Runnable,
                                    // so the name passed is that inner class's name.
                                    activityHandler.showBottomBar(getClass().getName());

                                } else {
                                    item.setState(OEMItemERV.States.SIMPLE_DATA_STATE);
                                    adapter.notifyDataSetChanged();

                                    // The static flag is cleared only on a failed replacement; on
                                    // success the flow leaves the page instead.
                                    ItemTouchHelperCallbackEvaluation.isReplacementInProgress = false;
                                }
                                break;
                        }
                    }
                });
                // Cancelling after posting ends the timer thread; the posted runnable still runs,
                // because it is already queued on the handler.
                timer.cancel();
            }
        }, 1000);
    }

    /**
     * The basket scenario reset is sent before the page switch, so the handler's queue processes
     * it first.
     */
    private void goToBasket(RootActivityHandler activityHandler) {
        resetBasketBranchState(activityHandler);
        // Root page index 1 is the one this code treats as the basket.
        selectRootPage(1, activityHandler);
    }

    /**
     * Tells the root handler to reinitialise the basket branch to its default scenario.
     */
    private void resetBasketBranchState(RootActivityHandler activityHandler) {
        Message message = new Message();
        message.what = PageStates.PS_INIT_DEFAULT_BASKET_SCENARIO;
        activityHandler.sendMessage(message);
    }

    /**
     * Asks the root handler to pop one entry off the back stack.
     */
    private void getOnePageBack(RootActivityHandler activityHandler) {
        Message message = new Message();
        message.what = PageStates.PS_POP_BACK_STACK;
        activityHandler.sendMessage(message);
    }

    /**
     * The page index travels as a boxed Integer in message.obj, with PS_SELECT_ROOT_PAGE as the
     * message code.
     */
    private void selectRootPage(int page, RootActivityHandler activityHandler) {
        Message message = new Message();
        message.what = PageStates.PS_SELECT_ROOT_PAGE;
        message.obj = page;
        activityHandler.sendMessage(message);
    }
}
