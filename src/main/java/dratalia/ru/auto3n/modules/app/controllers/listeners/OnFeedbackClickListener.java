/*
 * A click listener that opens a feedback bottom sheet and routes the chosen action. A click hides
 * the keyboard and shows an ActionBottomSheetDialog of type FEEDBACK with this object as its
 * callback. The dialog field is cleared on dismiss, which allows only one dialog at a time.
 * Choosing an action dismisses the dialog. REQUEST_CALL and WRITE_LETTER then send a
 * PS_PAGE_FEEDBACK message carrying a FeedbackInitialDataSet to the root handler, and CALL asks
 * RootActivity to place a call.
 */
package dratalia.ru.auto3n.modules.app.controllers.listeners;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.view.View;

import dratalia.ru.auto3n.modules.app.controllers.RootActivity;
import dratalia.ru.auto3n.modules.app.controllers.handlers.RootActivityHandler;
import dratalia.ru.auto3n.modules.app.controllers.pages.dialogs.ActionBottomSheetDialog;
import dratalia.ru.auto3n.modules.app.controllers.callbacks.ActionCallback;
import dratalia.ru.auto3n.modules.app.enums.Action;
import dratalia.ru.auto3n.modules.app.enums.PageStates;
import dratalia.ru.auto3n.modules.app.models.data.pojo.initial_data_sets.FeedbackInitialDataSet;
import dratalia.ru.auto3n.modules.app.utils.IntentUtil;
import dratalia.ru.auto3n.modules.app.utils.UIModificationUtil;

public class OnFeedbackClickListener implements View.OnClickListener, ActionCallback {

    protected Activity mActivity;
    protected Context mContext;
    protected RootActivityHandler mRootHandler;
    protected ActionBottomSheetDialog dialog;

    public void dismiss() {
        if(dialog != null) {
            dialog.dismiss();
        }
    }

    public OnFeedbackClickListener(Context context, Activity activity) {
        mContext = context;
        mActivity = activity;

        // The handler is fetched once at construction; goToFeedBack checks it for null before
        // sending.
        mRootHandler = RootActivityHandler.getInstance(null);
    }

    @Override
    public void onClick(View v) {
        goToCallType(v);
    }

    protected void goToFeedBack(boolean isSuggestion) {
        Message msg = new Message();
        msg.what = PageStates.PS_PAGE_FEEDBACK;
        // isSuggestion is true for WRITE_LETTER and false for REQUEST_CALL. The extra text comes
        // from getAdditionalText, which is null unless a subclass overrides it.
        msg.obj = new FeedbackInitialDataSet(isSuggestion, getAdditionalText());
        if(mRootHandler != null) {
            mRootHandler.sendMessage(msg);
        }
    }

    protected void makeCall() {
        // Nothing happens unless the activity is a RootActivity.
        if(mActivity instanceof RootActivity) {
            ((RootActivity) mActivity).makeCall();
        }
    }

    protected void goToCallType(View view) {
        // A click while a dialog is still open is ignored. The dismiss listener resets the field
        // so that the next click can open a new dialog.
        if(dialog == null) {
            UIModificationUtil.hideKeyboard(mActivity);

            dialog = new ActionBottomSheetDialog(mContext);
            dialog.setOnDismissListener(di -> dialog = null);
            dialog.setType(ActionBottomSheetDialog.Type.FEEDBACK)
                    .setActionCallback(this)
                    .setActions(getAvailableActions())
                    .show();
        }
    }

    protected Action[] getAvailableActions() {
        Intent call = new Intent(Intent.ACTION_DIAL);

        // CALL is offered only when some app can handle ACTION_DIAL; otherwise only the two
        // feedback actions are listed.
        if(IntentUtil.isImplicitIntentCallable(call, mActivity)) {
            return new Action[] {
                    Action.CALL,
                    Action.REQUEST_CALL,
                    Action.WRITE_LETTER
            };
        }

        return new Action[] {
                Action.REQUEST_CALL,
                Action.WRITE_LETTER
        };
    }

    @Override
    public void onActionSelected(Action action) {
        dismiss();
        switch (action) {
            case REQUEST_CALL: {
                goToFeedBack(false);
                break;
            }
            case WRITE_LETTER: {
                goToFeedBack(true);
                break;
            }
            case CALL: {
                makeCall();
                break;
            }
        }
    }

    /**
     * A protected hook for extra text attached to the feedback page; the base class adds none.
     */
    protected String getAdditionalText() {
        return null;
    }

}
