/*
 * Represents a delivery date. setDate stores the moment as epoch milliseconds in mRDate and
 * derives a short and a full display string plus a cached day count; a preliminary pair of days
 * and price can be attached separately. The reading methods turn mRDate into a local date-time in
 * the device's default zone to choose a display string, compare calendar days, or measure days and
 * hours from now. An mRDate of 0 stands for no date, and several methods return false or -1 in
 * that case. Equality and hash code depend on mRDate alone.
 */
package dratalia.ru.auto3n.modules.app.models.data.pojo;

import java.io.Serializable;
import java.text.ParseException;
import java.util.Date;
import java.util.Objects;

import dratalia.ru.auto3n.modules.app.utils.ParserUtil;

import org.threeten.bp.Duration;
import org.threeten.bp.Instant;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.Month;
import org.threeten.bp.ZoneId;

public class Delivery implements Cloneable, Serializable {

    public String mDate;
    public String mFDate;
    public String mDateWithTime;
    public String mFDateWithTime;
    public long mRDate;
    private Date rawDate;
    /**
     * Sentinels for days: -2 means not computed yet, and -1 is what getDays and getHours return
     * when there is no date.
     */
    private final static int INITIAL_VALUE = -2;
    private final static int DEFAULT_VALUE = -1;
    private int days = INITIAL_VALUE;
    private Long prelimDaysLong = null;
    private Integer prelimPrice = null;

    public Delivery() {}

    public Delivery(Date date) {
        this.setDate(date);
    }

    public boolean hasDate() {
        return this.getDate() != null && this.getDate().isEmpty() == false;
    }

    public void setPreliminary(long daysLong, int priceInt) {
        this.prelimDaysLong = daysLong;
        this.prelimPrice = priceInt;
    }

    public boolean hasPreliminary() {
        return this.prelimDaysLong != null && this.prelimPrice != null;
    }

    public Long getPrelimDaysLong() {
        return prelimDaysLong;
    }

    public Integer getPrelimPrice() {
        return prelimPrice;
    }

    public String getDate() {
        return getDate(mRDate, mDate, mFDate);
    }

    public String getMMMMDate() {
        Date date = new Date(mRDate);
        return ParserUtil.mSimpleDateFormatType5.format(date);
    }

    public String getMMMMDate(long atLeastInMs) {
        Date date = new Date(mRDate + atLeastInMs);
        return ParserUtil.mSimpleDateFormatType5.format(date);
    }

    private static String getDate(long millis, String mDate, String mFDate) {
        // A date in the current year uses the short form; a date in another year, or a zero millis
        // value, uses the full form. For an mRDate of 0 that full form may still be null.
        if (!isSameYear(millis))
            return mFDate;
        return mDate;
    }

    public Date getRawDate() {
        return rawDate;
    }

    /**
     * Parses a string and returns the display form that getDate would show for it; on a
     * ParseException it prints the stack trace and returns null.
     */
    public static String getDate(String dateStr) {
        try {
            Date date = ParserUtil.parseDate(dateStr);
            String mDate = buildDate(date);
            String mFDate = ParserUtil.mSimpleDateFormatType2.format(date);
            return Delivery.getDate(date.getTime(), mDate, mFDate);
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    public long getRDate() {
        return mRDate;
    }

    public String getFDate() {
        return mFDate;
    }

    public boolean isInFuture() {
        if (mRDate == 0) return false;
        LocalDateTime localNow = LocalDateTime.now();
        return localNow.compareTo(getLocalDateTime()) < 0;
    }

    public boolean isSameYear() {
        return isSameYear(mRDate);
    }

    public static boolean isSameYear(long rDate) {
        if (rDate == 0) return false;
        LocalDateTime localNow = LocalDateTime.now();
        LocalDateTime date = Instant.ofEpochMilli(rDate).atZone(ZoneId.systemDefault()).toLocalDateTime();
        return localNow.getYear() == date.getYear();
    }

    public LocalDateTime getLocalDateTime() {
        return Instant.ofEpochMilli(mRDate).atZone(ZoneId.systemDefault()).toLocalDateTime();
    }

    public int getYear(){
        return getLocalDateTime().getYear();
    }

    public Month getMonth(){
        return getLocalDateTime().getMonth();
    }

    public int getDayOfMonth(){
        return getLocalDateTime().getDayOfMonth();
    }

    public static boolean isSameDate(Delivery d1, Delivery d2){
        LocalDateTime l1 = d1.getLocalDateTime();
        LocalDateTime l2 = d2.getLocalDateTime();
        return l1.getYear() == l2.getYear() &&
                l1.getMonth().getValue() == l2.getMonth().getValue() &&
                l1.getDayOfMonth() == l2.getDayOfMonth();
    }

    public int getDays() {
        // Once setDate has stored a count, that value is returned, so it does not change as time
        // passes.
        if (days != INITIAL_VALUE) return days;
        if (mRDate == 0) return DEFAULT_VALUE;
        LocalDateTime today = LocalDateTime.now();
        // Example: at 14:30 on day D, today becomes 23:30 on D-1, so a delivery at 09:00 on D+1 is
        // 33.5 hours away and counts as 1 day, where the raw 18.5 hours would count as 0.
        today = today.minusHours(today.getHour() + 1); // move back into the last hour of the previous day
        LocalDateTime date = Instant.ofEpochMilli(mRDate).atZone(ZoneId.systemDefault()).toLocalDateTime();
        Duration between = Duration.between(today, date);
        // toDays truncates toward zero, so partial days are dropped and dates in the past give
        // zero or negative counts.
        return ((Long) between.toDays()).intValue();
    }

    public long getHours() {
        if (mRDate == 0) return DEFAULT_VALUE;
        LocalDateTime today = LocalDateTime.now();
        LocalDateTime date = Instant.ofEpochMilli(mRDate).atZone(ZoneId.systemDefault()).toLocalDateTime();
        Duration between = Duration.between(today, date);
        return between.toHours();
    }

    public void setDate(Date date) {
        rawDate = date;
        mRDate = date.getTime();
        mDate = buildDate(date);
        mFDate = ParserUtil.mSimpleDateFormatType2.format(date);
        // Must run after mRDate is set, because getDays reads it. On a fresh object days still
        // holds the initial value, so getDays computes the count from the new date and that result
        // is stored.
        days = getDays();
    }

    private static String buildDate(Date today) {
        String date = ParserUtil.mSimpleDateFormatType1.format(today);
        // replace removes every dot in the string, not only the trailing one.
        if (date.endsWith(".")) {
            date = date.replace(".", "");
        }
        return date;
    }

    @Override
    public Delivery clone() throws CloneNotSupportedException {
        super.clone();
        // The copy is rebuilt from mRDate through setDate, so its display strings, raw date and
        // day count are derived again; a zero mRDate leaves the copy without a date.
        Delivery delivery = new Delivery();
        if (mRDate != 0) delivery.setDate(new Date(mRDate));
        delivery.prelimDaysLong = prelimDaysLong;
        delivery.prelimPrice = prelimPrice;
        return delivery;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Delivery)) return false;

        Delivery delivery = (Delivery) o;

        return mRDate == delivery.mRDate;

    }

    @Override
    public int hashCode() {
        return Objects.hash(mRDate);
    }
}
