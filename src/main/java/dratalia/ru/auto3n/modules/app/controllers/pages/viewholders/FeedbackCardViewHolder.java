/*
 * Sets up a contact card once at creation. It shows a time text from StateUtil and routes the
 * call, call-request and message buttons to one listener. It hides the call button when IntentUtil
 * reports a dial intent as not callable from the given activity.
 */
package dratalia.ru.auto3n.modules.app.controllers.pages.viewholders;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.utils.IntentUtil;
import dratalia.ru.auto3n.modules.app.utils.StateUtil;

public class FeedbackCardViewHolder extends RecyclerView.ViewHolder {
    public TextView feedbackTime;
    public ViewGroup writeMessageBtn;
    public ViewGroup callBtn;
    public ViewGroup requestCallBtn;

    public FeedbackCardViewHolder(View itemView, View.OnClickListener onClickListener, Activity activity) {
        super(itemView);
        this.feedbackTime = (TextView) itemView.findViewById(R.id.helpTitle);
        this.callBtn = (ViewGroup) itemView.findViewById(R.id.call_button);
        this.requestCallBtn = (ViewGroup) itemView.findViewById(R.id.request_call_button);
        this.writeMessageBtn = (ViewGroup) itemView.findViewById(R.id.write_message_button);
        this.feedbackTime.setText(StateUtil.getFeedbackTime(itemView.getContext()));

        this.callBtn.setOnClickListener(onClickListener);
        this.requestCallBtn.setOnClickListener(onClickListener);
        this.writeMessageBtn.setOnClickListener(onClickListener);

        // The ACTION_DIAL intent carries no number; it serves only to check whether dialing can be
        // handled, and the check runs once, so later changes on the device do not update this
        // holder.
        Intent implicitIntent = new Intent(Intent.ACTION_DIAL);
        if (!IntentUtil.isImplicitIntentCallable(implicitIntent, activity)) {
            this.callBtn.setVisibility(View.GONE);
        }
    }
}
