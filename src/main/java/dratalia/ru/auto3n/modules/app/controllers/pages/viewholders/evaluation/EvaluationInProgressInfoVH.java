/*
 * Shows the in-progress card of an evaluation item and starts a one-shot timeout for it. bind
 * sizes the row to the item's stored height and schedules a Timer for twice the callback's maximum
 * timeout. When the timer fires, the work is posted to the given Handler. If the item is still in
 * the in-progress state, it is switched to a failed result with a server error message, and the
 * adapter is told to redraw so that the result holder takes over.
 */
package dratalia.ru.auto3n.modules.app.controllers.pages.viewholders.evaluation;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Timer;
import java.util.TimerTask;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.controllers.callbacks.EvaluationCallback;
import dratalia.ru.auto3n.modules.app.models.adapters.EvaluationAdapter;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.oem_item.OEMItemERV;

public class EvaluationInProgressInfoVH extends RecyclerView.ViewHolder {

    public TextView text;

    public EvaluationInProgressInfoVH(@NonNull View itemView) {
        super(itemView);

        this.text = itemView.findViewById(R.id.id__view__evaluation__to_basket__card_item__in_progress__text);
    }

    /**
     * Each call creates its own Timer, so every bind of this holder starts a separate timeout for
     * the item passed in.
     */
    public void bind(Handler handler, OEMItemERV item, EvaluationCallback callback, EvaluationAdapter adapter){
        Context context = itemView.getContext();

        // The row takes the height stored in the item, so the placeholder matches the size of the
        // card it replaces.
        ViewGroup.LayoutParams params = itemView.getLayoutParams();
        params.height = item.getViewHeight();
        itemView.setLayoutParams(params);


        Timer timer = new Timer();
        // The delay is callback.getMaxTimeout()*2 milliseconds; a maximum timeout of 5000 waits
        // 10000 ms before the check.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Cancelling inside the task lets the timer's thread end after this single run.
                timer.cancel();
                handler.post(() -> {
                    // The state is checked again on the handler's thread: if a real result already
                    // moved the item out of IN_PROGRESS_STATE, the timeout does nothing.
                    if (item.getState() == OEMItemERV.States.IN_PROGRESS_STATE) {
                        item.setErrorMessage(context.getString(R.string.string__evaluation_page_fragment__view__evaluation__to_basket__card_item__result__error__server));
                        item.setSuccess(false);

                        item.setState(OEMItemERV.States.RESULT_STATE);
                        // The whole list is refreshed so that the item is re-bound with its new
                        // RESULT_STATE.
                        adapter.notifyDataSetChanged();
                    }
                });
            }
        }, callback.getMaxTimeout()*2);
    }
}
