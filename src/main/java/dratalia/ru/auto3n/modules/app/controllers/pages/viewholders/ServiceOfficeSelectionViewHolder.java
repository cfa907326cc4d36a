/*
 * Fills a service-office card from a ResponseOffice in one of two modes. An office with a usable
 * point shows its name, office line, address and selection button, and may start a background
 * delivery-dates request. Without a usable point, the card shows a "no offices in this city"
 * notice with a phone number and a map button. Both click listeners are attached once in the
 * constructor and stay across rebinds. The error view's tag carries the phone number for the error
 * listener. Each mode hides the other mode's views, because a recycled holder may keep views from
 * an earlier bind.
 */
package dratalia.ru.auto3n.modules.app.controllers.pages.viewholders;

import android.text.Html;
import android.text.Spanned;
import android.text.SpannedString;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Date;

import kotlin.Unit;

import dratalia.ru.auto3n.Auto3NApplication;
import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.models.data.pojo.ServiceOffice;
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.enums.CompanyType;
import dratalia.ru.auto3n.modules.app.mvp.domain.ucase.office.PreliminaryDatesCase;
import dratalia.ru.auto3n.modules.app.mvp.domain.ucase.office.req.RequestPreliminaryDates;
import dratalia.ru.auto3n.modules.app.mvp.domain.ucase.office.resp.ResponseOffice;
import dratalia.ru.auto3n.modules.app.mvp.domain.ucase.office.resp.ResponsePreliminaryDates;
import dratalia.ru.auto3n.modules.app.utils.StateSettings;

/**
 * Класс <class>ServiceOfficeSelectionViewHolder</class> является объектом, реализующим функциональность
 * элемента выбора офиса обслуживания
 * */
public class ServiceOfficeSelectionViewHolder extends RecyclerView.ViewHolder {
    //////////////////////////////////////////////////////////////////////////////////////////

    public Button selectionBtn;
    /**
     * Shows delivery time and cost, or why delivery is not possible.
     */
    public TextView preliminary;
    public TextView office;
    public TextView address;
    public TextView name;
    public TextView errorDescription;
    public TextView title;
    /**
     * Shown only for the valid-office mode.
     */
    public LinearLayout ownOfficeTitle;
    /**
     * Error block. Its tag is set to the phone number in initError.
     */
    public FrameLayout error;

    public ServiceOfficeSelectionViewHolder(View itemView, View.OnClickListener selectionBtnClickListener, View.OnClickListener errorListener) {
        super(itemView);

        ownOfficeTitle = itemView.findViewById(R.id.ownOfficeTitle);
        error = itemView.findViewById(R.id.error);
        errorDescription = itemView.findViewById(R.id.errorDescription);

        title = itemView.findViewById(R.id.title);
        name = itemView.findViewById(R.id.name);
        office = itemView.findViewById(R.id.office);
        address = itemView.findViewById(R.id.address);

        preliminary = itemView.findViewById(R.id.deliveryDatePrice);

        selectionBtn = itemView.findViewById(R.id.id__office_selection_button);
        // The selection button's listener is the same for both modes, including the map-button
        // mode.
        selectionBtn.setOnClickListener(selectionBtnClickListener);
        error.setOnClickListener(errorListener);
    }

    /**
     * Both values null-checked and non-negative: deliveryDate 3 and deliveryCost 250 show
     * "Доставка от 3 д. от 250 ₽" in the normal colour, and zero counts as valid. Either value
     * negative, for example cost -1, shows the "not possible" text in the negative colour. Either
     * value null hides the line.
     */
    public void bindPreliminary(Integer deliveryDate, Integer deliveryCost) {
        if (deliveryDate != null && deliveryCost != null) {
            if (deliveryDate >= 0 && deliveryCost >= 0) {
                preliminary.setText("Доставка от " + deliveryDate + " д. от " + deliveryCost + " ₽");
                preliminary.setTextColor(itemView.getResources().getColor(R.color.c_text_06));
                preliminary.setVisibility(View.VISIBLE);
            } else {
                preliminary.setText("Сожалеем, доставка данного товара в выбранный пункт невозможна");
                preliminary.setTextColor(itemView.getResources().getColor(R.color.c_ic_negative));
                preliminary.setVisibility(View.VISIBLE);
            }
        } else {
            preliminary.setVisibility(View.GONE);
        }
    }

    /**
     * Visibility is set back to VISIBLE because bindAsInCorrect may have hidden the view on an
     * earlier bind.
     */
    private void initName(Spanned val) {
        name.setVisibility(View.VISIBLE);
        name.setText(val);
    }

    private void initOffice(Spanned val) {
        office.setVisibility(View.VISIBLE);
        office.setText(val);
    }

    private void initAddress(Spanned val) {
        address.setVisibility(View.VISIBLE);
        address.setText(val);
    }

    private void initPreliminary(Boolean hasPreliminary, Spanned val) {
        // A false flag hides the line instead of leaving earlier text on screen.
        if (hasPreliminary) {
            preliminary.setText(val);
            preliminary.setVisibility(View.VISIBLE);
        } else {
            preliminary.setVisibility(View.GONE);
        }
    }

    private void initAction(Boolean isButton, Integer title) {
        if (isButton) {
            // The title is a string resource id, not text.
            selectionBtn.setText(title);
            selectionBtn.setVisibility(View.VISIBLE);
        } else {
            selectionBtn.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the valid-office mode. id, the company and agent ids, the coordinates and the date are
     * used only to build the delivery-dates request.
     */
    private void bindAsCorrect(Long id, Long transportCompanyId, Long agentId, Double latitude, Double longitude, Date deliveryDate,
                               SpannedString name, SpannedString office, SpannedString address, Boolean hasPreliminary, SpannedString preliminary, Boolean isBasketActivity) {
        title.setText(R.string.string__view__header_service_office__text_top);
        ownOfficeTitle.setVisibility(View.VISIBLE);
        initName(name);

        initOffice(office);
        initAddress(address);

        initPreliminary(hasPreliminary, preliminary);

        // Hides an error block left over from an earlier bind as an invalid office.
        error.setVisibility(View.GONE);

        // Воспользоваться как... => Что будет при нажатии на кнопку
        initAction(true, !isBasketActivity ? R.string.string__view__header_service_office__button_text_evaluation : R.string.string__view__header_service_office__button_text_basket);

        // A Date of 0 ms since the epoch counts as no date, so the request is skipped; so is it
        // without an agent, which the request needs.
        if (deliveryDate != null && !deliveryDate.equals(new Date(0)) && agentId != null) {
            // Запрос стоимости и срока доставки; результат не используется
            PreliminaryDatesCase preliminaryDatesCase = new PreliminaryDatesCase(Schedulers.io(), AndroidSchedulers.mainThread(), Auto3NApplication.webRepo);
            // A new case object is built on every bind, so each bind with a date and an agent
            // starts its own request.
            preliminaryDatesCase.dispose();
            preliminaryDatesCase.refresh();
            // The coordinates come from the point and may be null, since they are passed as boxed
            // Doubles.
            RequestPreliminaryDates reqp = new RequestPreliminaryDates(
                    id,
                    transportCompanyId,
                    agentId,
                    deliveryDate,
                    latitude,
                    longitude);
            preliminaryDatesCase.set(reqp);
            // Both lambdas must return Unit.INSTANCE to satisfy the Kotlin function types that
            // execute expects.
            preliminaryDatesCase.execute((ResponsePreliminaryDates responsePreliminaryDates) -> {
                return Unit.INSTANCE;
            }, (Throwable throwable) -> {
                return Unit.INSTANCE;
            });
        }
    }

    private void bindAsInCorrect(SpannedString city, SpannedString phoneNumber) {
        // Shows the invalid-office mode and hides every valid-office view, so a recycled holder
        // shows no stale office data.
        title.setText(R.string.string__view__header_service_office__text_top_v2);
        ownOfficeTitle.setVisibility(View.GONE);

        name.setVisibility(View.GONE);
        office.setVisibility(View.GONE);
        address.setVisibility(View.GONE);
        preliminary.setVisibility(View.GONE);

        initError(city, phoneNumber);
        // The same selection button now shows the "open map" text.
        initAction(true, R.string.button_open_map);
    }

    private void initError(SpannedString city, SpannedString phoneNumber) {
        // City and phone are inserted into HTML, and Html.fromHtml turns them into a bold city
        // name and a coloured phone number.
        errorDescription.setText(Html.fromHtml("К сожалению, в <b>г. " + city + "</b> нет офисов обслуживания, выберите на карте ближайший офис или свяжитесь с менеджером по телефону <font color=\"#ff6a00\">" + phoneNumber + "</font>"));

        error.setVisibility(View.VISIBLE);
        // The error listener reads the phone number from this tag.
        error.setTag(phoneNumber.toString());
    }

    public void bind(Date deliveryDate, ResponseOffice officeV2, Boolean isBasketActivity) {

        // A null office returns at once and leaves the holder showing what it showed before.
        if (officeV2 == null)
            return;

        // A missing point, or one whose isNotEmpty is false, selects the invalid mode, using the
        // settlement name and the response's phone.
        if(officeV2.getPoint() == null || !officeV2.getPoint().isNotEmpty()) {
            bindAsInCorrect(new SpannedString(officeV2.getSettlement().getName()), new SpannedString(officeV2.getPhone()));
        }
        else {
            // The agent id is null when there is no agency, so no request starts. The office line
            // is the agency name plus ",\n" when an agency exists, then the point name for the
            // three AUTO3N company types, or else the fixed online-shop label; agency A with a
            // pick-up point B gives "A,\nB". The preliminary flag is false here, so the line stays
            // hidden until bindPreliminary fills it.
            bindAsCorrect(officeV2.getPoint().getId(), officeV2.getPoint().getTransportCompanyId(), officeV2.getAgency() != null ? officeV2.getAgency().getSuggestedAgentId() : null, officeV2.getPoint().getLatitude(), officeV2.getPoint().getLongitude(), deliveryDate, new SpannedString( officeV2.getPoint().getTransportCompanyNamePrepared()),
                    new SpannedString((officeV2.getAgency() != null ? officeV2.getAgency().getCompanyName() + ",\n" : "") +
                            (officeV2.getPoint().getCompanyType() == CompanyType.AUTO3N_COURIER || officeV2.getPoint().getCompanyType() == CompanyType.AUTO3N_PICK_UP ||
                                    officeV2.getPoint().getCompanyType() == CompanyType.AUTO3N_REGION_COURIER_PLUGIN ? officeV2.getPoint().getName() : "офис «Интернет-магазин»")
                    ), new SpannedString(officeV2.getPoint().getAddress()), false, new SpannedString(""), isBasketActivity);
        }
    }

    public void bind(ServiceOffice office, boolean isBasketActivity) {

    }

    /**
     * A null office gives the settlement phrase from StateSettings. Otherwise the result is the
     * office name, plus a newline and the company name when that is non-null, so name N with
     * company C gives "N\nC".
     */
    private String getName(ServiceOffice office) {
        StringBuilder name = new StringBuilder();

        if (office == null)
            return "в г. " + StateSettings.getSettlementString();
        else
            name.append(office.getName());

        if (office.getCompanyName() != null)
            name.append("\n").append(office.getCompanyName());

        return name.toString();
    }
}
