package dratalia.ru.auto3n.modules.app.views.authors.listeners;

/**
 * Result of the tap sequence check of an LAnimationGrid.
 */
public interface LAnimationGridListener {

    enum Status {
        VERIFICATION_APPROVE,
        VERIFICATION_DISAPPROVE
    }

    void onVerificationEvent(Status state);
}
