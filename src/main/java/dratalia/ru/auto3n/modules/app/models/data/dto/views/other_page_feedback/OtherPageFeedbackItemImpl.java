package dratalia.ru.auto3n.modules.app.models.data.dto.views.other_page_feedback;

/**
 * Row that carries only its type, plus an error flag the offices header shows. The flag starts
 * false.
 */
public class OtherPageFeedbackItemImpl implements OtherPageFeedbackItem
{
    private final OtherPageFeedbackItemType type;
    private boolean isError;

    public OtherPageFeedbackItemImpl(OtherPageFeedbackItemType type)
    {
        this.type = type;
    }

    public boolean isError()
    {
        return isError;
    }

    public void setError(boolean error)
    {
        isError = error;
    }

    @Override
    public OtherPageFeedbackItemType getOtherPageFeedbackItemType()
    {
        return type;
    }
}
