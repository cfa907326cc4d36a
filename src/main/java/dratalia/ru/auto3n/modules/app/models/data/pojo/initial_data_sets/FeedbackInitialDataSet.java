/*
 * Options for opening a feedback screen: a fixed letter flag, optional extra text, a fragment
 * transaction flag and an optional back-stack listener performer. Each constructor fills a
 * different subset, and the fields it skips stay null.
 */
package dratalia.ru.auto3n.modules.app.models.data.pojo.initial_data_sets;

import dratalia.ru.auto3n.modules.app.controllers.listeners.OnBackStackChangedListenerPerformer;
import dratalia.ru.auto3n.modules.app.enums.FragmentTransactionFlags;

public class FeedbackInitialDataSet {

    private final boolean isLetter;

    private String additionalText;
    /**
     * getFlag returns UNDEFINED unless a flag is passed to the constructor or to setFlag.
     */
    private FragmentTransactionFlags flag = FragmentTransactionFlags.UNDEFINED;

    private OnBackStackChangedListenerPerformer performer;

    public FeedbackInitialDataSet(boolean isLetter) {
        this.isLetter = isLetter;
    }

    public FeedbackInitialDataSet(boolean isLetter, String additionalText) {
        this.isLetter = isLetter;
        this.additionalText = additionalText;
    }

    public FeedbackInitialDataSet(boolean isLetter, String additionalText, OnBackStackChangedListenerPerformer performer) {
        this.isLetter = isLetter;
        this.additionalText = additionalText;
        this.performer = performer;
    }

    public FeedbackInitialDataSet(boolean isLetter, FragmentTransactionFlags flag) {
        this.isLetter = isLetter;
        this.flag = flag;
    }

    public boolean isLetter() {
        return isLetter;
    }

    public String getAdditionalText() {
        return additionalText;
    }

    public FragmentTransactionFlags getFlag() {
        return flag;
    }

    public void setFlag(FragmentTransactionFlags flag) {
        this.flag = flag;
    }

    public OnBackStackChangedListenerPerformer getPerformer() {
        return performer;
    }
}
