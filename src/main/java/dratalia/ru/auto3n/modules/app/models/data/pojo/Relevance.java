/*
 * Wraps an optional date and reports how far it lies from the current time in whole hours or
 * minutes.
 */
package dratalia.ru.auto3n.modules.app.models.data.pojo;

import java.io.Serializable;
import java.util.Date;

@SuppressWarnings("unused")
public class Relevance implements Serializable {

    private Date mDate;

    Relevance(){
    }

    public Relevance(Date date) {
        mDate = date;
    }

    public java.util.Date getDate() {
        return mDate;
    }

    public void setDate(Date mDate) {
        this.mDate = mDate;
    }

    /**
     * Whole hours from now until mDate, truncated toward zero and negative once the date is past;
     * -1 when no date is set. A date 90 minutes ahead gives 1.
     */
    public int getHours() {
        if (mDate == null) {
            return -1;
        }

        java.util.Date currentDate = new java.util.Date();
        return Long.valueOf((mDate.getTime() - currentDate.getTime()) / (60 * 60 * 1000)).intValue();
    }

    public int getMinutes() {
        if (mDate == null) {
            return -1;
        }

        java.util.Date currentDate = new java.util.Date();
        return Long.valueOf((mDate.getTime() - currentDate.getTime()) / (60 * 1000)).intValue();
    }

}
