package dratalia.ru.auto3n.modules.app.controllers.pages.viewholders;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;

import com.aigestudio.wheelpicker.WheelPicker;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.models.data.pojo.Delivery;
import dratalia.ru.auto3n.modules.app.models.data.pojo.OrderInfo;

import org.threeten.bp.LocalDateTime;
import org.threeten.bp.Year;
import org.threeten.bp.ZoneId;
import org.threeten.bp.ZonedDateTime;
import org.threeten.bp.format.TextStyle;

/**
 * Start and end date buttons for filtering orders, plus a three-wheel dialog for picking a date.
 * Each button keeps its current Delivery in its tag, and the callback gets both tags after every
 * confirmed pick.
 */
public class OrdersDateFilterViewHolder {
    //region State
    private enum State {
        MIN_DATE_SELECTION,
        MAX_DATE_SELECTION,
        NO_DIALOG
    }
    //endregion State

    //region Month
    private class Month {
        private org.threeten.bp.Month month;
        private final TextStyle textStyle = TextStyle.FULL;

        private Month(org.threeten.bp.Month month) {
            this.month = month;
        }

        @Override
        public String toString() {
            //Получаем локаль и получаем локализованное имя месяца для локали
            Locale locale = Locale.getDefault();

            return month.getDisplayName(textStyle, locale);
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) return true;
            if (!(obj instanceof Month)) return false;
            Month monthHolder = (Month) obj;
            // Compares the month number only. This agrees with hashCode because each month is a
            // single enum constant.
            return monthHolder.month.getValue() == this.month.getValue();
        }

        @Override
        public int hashCode() { return this.month != null ? this.month.hashCode(): 0; }
    }
    //endregion Month

    private Callback callback;
    private AlertDialog dialog;
    private Context context;
    private WheelPicker datePicker;
    private WheelPicker monthPicker;
    private WheelPicker yearPicker;
    private Button startRange;
    private Button endRange;
    private SimpleDateFormat dateFormat;
    private Delivery minDate;
    private Delivery maxDate;
    private State state;
    private View itemView;

    private View.OnClickListener onDateClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int id = view.getId();
            if (id == R.id.id__orders__date_range_start) {
                Object delivery = view.getTag();

                // Clicks before initRanges has tagged the buttons are ignored.
                if (delivery instanceof Delivery) {
                    state = State.MIN_DATE_SELECTION;
                    showDialogPickDate((Delivery) delivery);
                }
            } else if (id == R.id.id__orders__date_range_end) {
                Object delivery = view.getTag();

                if (delivery instanceof Delivery) {
                    state = State.MAX_DATE_SELECTION;
                    showDialogPickDate((Delivery) delivery);
                }
            }
        }
    };

    private View.OnClickListener onDialogButtonsClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The dialog closes for either button. Only the positive one applies the picked date.
            if (dialog != null) dialog.dismiss();

            if (view.getId() == R.id.id_positive_btn) {
                // Must run before the state reset below, because getSelectedDate throws when the
                // state is NO_DIALOG.
                Delivery newDate = getSelectedDate();

                switch (state) {
                    case MAX_DATE_SELECTION: {
                        setMaxRange(newDate);

                        break;
                    }
                    case MIN_DATE_SELECTION: {
                        setMinDate(newDate);

                        break;
                    }
                }

                // Both tags are sent even when only one end changed.
                callback.filterByDate((Delivery) startRange.getTag(),
                                      (Delivery) endRange.getTag());
            }

            state = State.NO_DIALOG;
            dialog = null;
        }
    };

    /**
     * Only moves the wheel. Days affect no other wheel.
     */
    private WheelPicker.OnItemSelectedListener onDaySelectedListener =
            new WheelPicker.OnItemSelectedListener() {
                @Override
                public void onItemSelected(WheelPicker picker, Object data, int position) {
                    picker.setSelectedItemPosition(position);
                }
            };

    private WheelPicker.OnItemSelectedListener onMonthSelectedListener =
            new WheelPicker.OnItemSelectedListener() {
                @Override
                public void onItemSelected(WheelPicker picker, Object data, int position) {
                    picker.setSelectedItemPosition(position);
                    // The valid days depend on both the year and the month, so the day list is
                    // rebuilt.
                    try {
                        datePicker.setData(getDatesArray(getSelectedYear(), getSelectedMonth()));
                    } catch (UnsupportedOperationException e) {
                        Log.e(OrdersDateFilterViewHolder.class.getSimpleName(),
                                e.getLocalizedMessage());
                    }
                }
            };

    private WheelPicker.OnItemSelectedListener onYearSelectedListener =
            new WheelPicker.OnItemSelectedListener() {
                @Override
                public void onItemSelected(WheelPicker picker, Object data, int position) {
                    // A new year can narrow the valid months, and then the days, so both are
                    // rebuilt in that order.
                    picker.setSelectedItemPosition(position);
                    try {
                        monthPicker.setData(getMonthsArray(getSelectedYear()));
                        datePicker.setData(getDatesArray(getSelectedYear(), getSelectedMonth()));
                    } catch (UnsupportedOperationException e) {
                        Log.e(OrdersDateFilterViewHolder.class.getSimpleName(),
                              e.getLocalizedMessage());
                    }
                }
            };

    private void setMinDate(Delivery minDate) {
        // A null date leaves the button's tag and text unchanged.
        if (minDate != null) {
            startRange.setTag(minDate);
            startRange.setText(dateFormat.format(minDate.getRDate()));
        }
    }

    private void setMaxRange(Delivery maxRange) {
        if (maxRange != null) {
            endRange.setTag(maxRange);
            endRange.setText(dateFormat.format(maxRange.getRDate()));
        }
    }

    public void initRanges(List<OrderInfo> orders) {
        // An empty list hides the whole filter.
        if (orders.size() >= 1) {
            //Инициализируем локальные переменные
            //необходимо для определения диапазона дат
            minDate = new Delivery(new Date(Long.MAX_VALUE));
            maxDate = new Delivery(new Date(Long.MIN_VALUE));

            //Мы не можем полагаться на то, что варианты заказа пришли отсортиварованными
            //Поэтому ищем самые граниные по дате заказы, как возможные значения для диапазонона
            //дат
            for (OrderInfo order: orders) {
                if (order.getOrderDate().getRDate() < minDate.getRDate()) {
                    minDate = order.getOrderDate();
                }

                if (order.getOrderDate().getRDate() > maxDate.getRDate()) {
                    maxDate = order.getOrderDate();
                }
            }

            //Задаем начальный и конечный диапазон
            setMinDate(minDate);
            setMaxRange(maxDate);

            // Hides the filter when all orders share one date and that date has a zero mRDate.
            boolean isMinDateDefault =
                    Delivery.isSameDate(minDate, maxDate)
                    && minDate.mRDate == 0L;

            //Скрываем или показываем
            //фильтер по датам
            itemView.setVisibility
                    (isMinDateDefault ? View.GONE : View.VISIBLE);
        } else {
             hide();
        }
    }

    public void hide() {
        itemView.setVisibility(View.GONE);
    }

    public void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Resets both buttons to the full range found by initRanges. Before that call both are null,
     * and nothing changes.
     */
    public void clear() {
        setMinDate(minDate);
        setMaxRange(maxDate);
    }

    /**
     * Day numbers the day wheel offers for this year and month. When editing the end, a day before
     * the chosen start cannot be picked, and when editing the start, a day after the chosen end
     * cannot be picked. The open side uses a fixed bound.
     */
    private ArrayList<String> getDatesArray(int year, Month month) {
        ArrayList<String> dates = new ArrayList<>();

        //Если пользователь не задал дату окончания периода фильтрации,
        //то она будет максимально возможной.
        //Зависит от того, какая дата выбирается пользователем сейчас
        //Если выбирает дату начала, то номер дня задать как минимум стоит не меньше 1
        //Если выбирает дату конца, то стоит задать не больше 31
        //Ориентируемся на тот же принцип исходя из года и месяца

        Delivery minimumDate;
        Delivery maximumDate;
        //определяем те даты, которые задал пользователь до открытия этого диалога
        //если он их не задал, то задаем минимально возможные
        if (state == State.MAX_DATE_SELECTION) {
            minimumDate = getMinDate();
            maximumDate = new Delivery(new Date(4099680000000l));
        } else {
            minimumDate = new Delivery(new Date(0l));
            maximumDate = getMaxDate();
        }

        //Находим количество дней в текущем месяце
        Year yearHolder = Year.of(year);
        // Number of days in this month, counting leap years. For example, February is 29 in 2024
        // and 28 in 2023.
        int maximumDay = month.month.length(yearHolder.isLeap());
        int minimumDay = 1;
        //Если год нужный и месяц совпадает с тем, какой задал пользователь,
        //то делаем день в качетсве минимально выбираемого
        if (year == minimumDate.getYear()
            && month.month.getValue() == minimumDate.getMonth().getValue()) {
            minimumDay = minimumDate.getDayOfMonth();
        }
        //если год и месяц нужный совпадает с тем, какой задал пользователь,
        //то делаем день в качетсве максимально выбираемого
        if (year == maximumDate.getYear()
            && month.month.getValue() == maximumDate.getMonth().getValue()) {
            maximumDay = maximumDate.getDayOfMonth();
        }
        //Идем вперед отрезок, задаем количество дней, исходя из разницы между граничными возможными
        for (int day = minimumDay; day <= maximumDay; ++day) {
            dates.add(String.valueOf(day));
        }

        return dates;
    }

    /**
     * Months from the lower to the upper bound, but only in the bound's own year. Other years run
     * January to December.
     */
    private ArrayList<Month> getMonthsArray(int year) {
        ArrayList<Month> months = new ArrayList<>();

        //Если пользователь не задал дату окончания периода фильтрации,
        //то она будет максимально возможной.
        //Зависит от того, какая дата выбирается пользователем сейчас
        //Если выбирает дату начала, то номер месяца задать как минимум стоит не меньше 1
        //Если выбирает дату конца, то стоит задать не больше 12

        Delivery minimumDate;
        Delivery maximumDate;
        //определяем те даты, которые задал пользователь до открытия этого диалога
        //если он их не задал, то задаем минимально возможные
        if (state == State.MAX_DATE_SELECTION) {
            minimumDate = getMinDate();
            maximumDate = new Delivery(new Date(4099680000000l));
        } else {
            minimumDate = new Delivery(new Date(0l));
            maximumDate = getMaxDate();
        }

        Month minimumMonth;
        Month maximumMonth;
        //В зависимости от того, нужно ли в данном году список начинать с того месяца
        //или допустим на всякий случай, минимально возможный - январь
        if (year == minimumDate.getYear()) {
            minimumMonth = new Month(minimumDate.getMonth());
        } else {
            minimumMonth = new Month(org.threeten.bp.Month.of(1));
        }
        //В зависимости от того, нужно ли в данном году список заканчивать на том месяце
        //или на всякий случай, максимально возможный - декабрь
        if (year == maximumDate.getYear()) {
            maximumMonth = new Month(maximumDate.getMonth());
        } else {
            maximumMonth = new Month(org.threeten.bp.Month.of(12));
        }

        //Идем вперед отрезок, задаем количество месяцев, исходя из разницы между граничными возможными
        while (!minimumMonth.month.equals(maximumMonth.month)) {
            months.add(minimumMonth);
            //создаем новый МОНТН с прошлым, увеличенным на 1
            minimumMonth = new Month(minimumMonth.month.plus(1));
        }
        months.add(maximumMonth);

        return months;
    }

    /**
     * Years from the lower bound to the upper bound, inclusive.
     */
    @NonNull
    private ArrayList<String> getYearsArray() {
        ArrayList<String> years = new ArrayList<>();

        Delivery minimumDate;
        Delivery maximumDate;
        //определяем те даты, которые задал пользователь до открытия этого диалога
        //если он их не задал, то задаем минимально возможные
        if (state == State.MAX_DATE_SELECTION) {
            minimumDate = getMinDate();
            maximumDate = new Delivery(new Date(4099680000000l));
        } else {
            minimumDate = new Delivery(new Date(0l));
            maximumDate = getMaxDate();
        }
        int minYear = minimumDate.getYear();
        int maxYear = maximumDate.getYear();

        for (int year = minYear; year <= maxYear; ++year) {
            years.add(String.valueOf(year));
        }

        return years;
    }

    /**
     * Lower bound for the dialog. When editing the end, it is the chosen start. When editing the
     * start, it is the earliest order found by initRanges.
     */
    private Delivery getMinDate() {
        switch (state) {
            case MAX_DATE_SELECTION: {
                return (Delivery) startRange.getTag();
            }
            case MIN_DATE_SELECTION: {
                return minDate;
            }
            default: {
                throw new UnsupportedOperationException("Wrong " +
                        getClass().getSimpleName() +
                        " state: " + state);
            }
        }
    }

    /**
     * Upper bound for the dialog. When editing the start, it is the chosen end. When editing the
     * end, it is the latest order found by initRanges.
     */
    private Delivery getMaxDate() {
        switch (state) {
            case MAX_DATE_SELECTION: {
                return maxDate;
            }
            case MIN_DATE_SELECTION: {
                return (Delivery) endRange.getTag();
            }
            default: {
                throw new UnsupportedOperationException("Wrong " +
                        getClass().getSimpleName() +
                        " state: " + state);
            }
        }
    }

    /**
     * Opens the picker at the given date. The caller must set the state first, because the bound
     * lookups depend on it.
     */
    private void showDialogPickDate(Delivery delivery) {
        //Инициализируем
        AlertDialog.Builder builder =
                new AlertDialog.Builder(context, R.style.AlertDialogTheme);
        View dialogView = callback.getActivity()
                                    .getLayoutInflater()
                                    .inflate(R.layout.dialog__date_picker, null);
        Button btnNegative, btnPositive;

        //Начинаем задавать отображение и необходимые поля и работу с ними
        builder.setView(dialogView);

        btnNegative = dialogView.findViewById(R.id.id_negative_button);
        btnPositive = dialogView.findViewById(R.id.id_positive_btn);
        datePicker = dialogView.findViewById(R.id.id__date_picker);
        monthPicker = dialogView.findViewById(R.id.id__month_picker);
        yearPicker = dialogView.findViewById(R.id.id__year_picker);

        // The years are filled first. The months depend on the year, and the days depend on both.
        yearPicker.setData(getYearsArray());
        int year = delivery.getYear();
        //находим нужный год и ставим в него значение
        int positionOfYear = yearPicker.getData()
                                        .indexOf(String.valueOf(year));

        // If the value is not in the list, the wheel stays at its default position.
        if (positionOfYear != -1) {
            yearPicker.setSelectedItemPosition(positionOfYear);
        }

        monthPicker.setData(getMonthsArray(year));
        Month month = new Month(delivery.getMonth());
        //находим нужный месяц и ставим в него значение
        int positionOfMonth = monthPicker.getData()
                                         .indexOf(month);

        if (positionOfMonth != -1) {
            monthPicker.setSelectedItemPosition(positionOfMonth);
        }

        datePicker.setData(getDatesArray(year, month));
        int dayOfMonth = delivery.getDayOfMonth();
        //находим нужный день и ставим в него значение
        int positionOfDayOfMonth = datePicker.getData()
                                             .indexOf(String.valueOf(dayOfMonth));

        if (positionOfDayOfMonth != -1) {
            datePicker.setSelectedItemPosition(positionOfDayOfMonth);
        }

        btnNegative.setOnClickListener(onDialogButtonsClickListener);
        btnPositive.setOnClickListener(onDialogButtonsClickListener);
        // Listeners are attached after the initial fill, so the setup above is not rebuilt by
        // them.
        yearPicker.setOnItemSelectedListener(onYearSelectedListener);
        monthPicker.setOnItemSelectedListener(onMonthSelectedListener);
        datePicker.setOnItemSelectedListener(onDaySelectedListener);

        dialog = builder.create();
        dialog.show();
    }

    @NonNull
    private Delivery getSelectedDate() {
        int year = getSelectedYear();
        Month month = getSelectedMonth();
        int dayOfMonth = getSelectedDayOfMonth();

        LocalDateTime localDateTime;
        switch (state) {
            case MAX_DATE_SELECTION: {
                // The end is taken as 23:59:59 so orders on the chosen last day stay inside the
                // range.
                localDateTime = LocalDateTime.of(year,
                                                 month.month,
                                                 dayOfMonth,
                                                 23,
                                                 59,
                                                 59);
                break;
            }
            case MIN_DATE_SELECTION: {
                localDateTime = LocalDateTime.of(year,
                                                 month.month,
                                                 dayOfMonth,
                                                 0,
                                                 0,
                                                 0);
                break;
            }
            default: {
                throw new UnsupportedOperationException("Wrong " +
                        getClass().getSimpleName() +
                        " state");
            }
        }

        // The picked wall-clock time is read in the device's default time zone.
        ZonedDateTime zonedDateTime = localDateTime.atZone(ZoneId.systemDefault());

        return new Delivery(new Date(zonedDateTime.toInstant().toEpochMilli()));
    }

    private int getSelectedYear() {
        // The cast holds because the year and day wheels are filled only with strings.
        String year = (String) yearPicker.getData()
                                         .get(yearPicker.getSelectedItemPosition());
        return Integer.parseInt(year);
    }

    private Month getSelectedMonth() {
        return (Month) monthPicker.getData()
                                  .get(monthPicker.getSelectedItemPosition());
    }

    private int getSelectedDayOfMonth() {
        String dayOfMonth = (String) datePicker.getData()
                                              .get(datePicker.getSelectedItemPosition());
        return Integer.parseInt(dayOfMonth);
    }

    //region Constructors
    public OrdersDateFilterViewHolder(View itemView,
                                      @NonNull Callback callback) {
        // Uses the default locale for the month names on the buttons.
        this.dateFormat = new SimpleDateFormat("dd MMMM yyyy");
        this.state = State.NO_DIALOG;
        this.callback = callback;
        this.itemView = itemView;
        this.context = itemView.getContext();
        this.startRange = itemView.findViewById(R.id.id__orders__date_range_start);
        this.endRange = itemView.findViewById(R.id.id__orders__date_range_end);

        startRange.setOnClickListener(onDateClickListener);
        endRange.setOnClickListener(onDateClickListener);
    }
    //endregion Constructors

    //region Callback
    public interface Callback {
        Activity getActivity();
        void filterByDate(@NonNull Delivery minRange,
                          @NonNull Delivery maxRange);
    }
    //endregion Callback
}
