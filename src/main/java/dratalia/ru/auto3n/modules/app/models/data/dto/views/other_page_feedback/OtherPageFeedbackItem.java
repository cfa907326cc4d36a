/*
 * Marks rows of a feedback page list with a row kind, so a list can tell feedback cards, the
 * service-offices header and service offices apart. Each kind carries a fixed int code.
 */
package dratalia.ru.auto3n.modules.app.models.data.dto.views.other_page_feedback;

public interface OtherPageFeedbackItem
{
    enum OtherPageFeedbackItemType
    {
        FEEDBACK_CARD(1),
        SERVICE_OFFICES_HEADER(2),
        SERVICE_OFFICE(3),

        UNDEFINED(0);

        private final int value;

        OtherPageFeedbackItemType(int value)
        {
            this.value = value;
        }

        public int toInt()
        {
            return value;
        }

        /**
         * This is the inverse of toInt for codes 1 to 3. Any other int, including 0 and negatives,
         * maps to UNDEFINED.
         */
        public static OtherPageFeedbackItemType byInt(int value)
        {
            switch (value)
            {
                case 1:
                    return FEEDBACK_CARD;
                case 2:
                    return SERVICE_OFFICES_HEADER;
                case 3:
                    return SERVICE_OFFICE;
                default:
                    return UNDEFINED;
            }
        }
    }

    OtherPageFeedbackItemType getOtherPageFeedbackItemType();
}
