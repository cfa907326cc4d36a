/*
 * Carries only a fixed row state for the filter list. The no-argument form reports S_UNKNOWN, and
 * the other reports whatever state it is given.
 */
package dratalia.ru.auto3n.modules.app.models.data.dto.views.evaluation_filters;

public class EvaluationFilterTypeViewItem implements EvaluationFilterViewItem {

    private State state;

    public EvaluationFilterTypeViewItem() {
        this.state = State.S_UNKNOWN;
    }

    public EvaluationFilterTypeViewItem(State state) {
        this.state = this.state = State.S_UNKNOWN;
        this.state = state;
    }

    @Override
    public State getState() {
        return state;
    }
}
