/*
 * A mutable year and month pair; the single-argument constructor leaves month at 0.
 */
package dratalia.ru.auto3n.modules.app.models.data.pojo;

public class YearMonth implements Cloneable {

    private int year;
    private int month;

    public YearMonth(int year) {
        this.year = year;
    }

    public YearMonth(int year, int month) {
        this.year = year;
        this.month = month;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    /**
     * Compares years only and ignores month; on equal years it returns b, and null if either
     * argument is null.
     */
    public static YearMonth max(YearMonth a, YearMonth b) {
        if (a == null || b == null) return null;

        return a.getYear() > b.getYear() ? a : b;
    }

    /**
     * Compares years only; on equal years it returns a, and null if either argument is null.
     */
    public static YearMonth min(YearMonth a, YearMonth b) {
        if (a == null || b == null) return null;

        return a.getYear() > b.getYear() ? b : a;
    }

    @Override
    public YearMonth clone() throws CloneNotSupportedException {
        super.clone();
        return new YearMonth(year, month);
    }
}
