/*
 * Carries a final success flag and error action describing an update outcome, plus an optional
 * caller fragment tag that can be changed later.
 */
package dratalia.ru.auto3n.modules.app.models.data.pojo;

public class UpdateResult {
    private final boolean isSuccess;
    private final ErrorAction errorState;
    private String callerFragmentTag;

    /**
     * Leaves callerFragmentTag null until it is set.
     */
    public UpdateResult(boolean isSuccess, ErrorAction errorState) {
        this.isSuccess = isSuccess;
        this.errorState = errorState;
    }

    public UpdateResult(boolean isSuccess, ErrorAction errorState, String callerFragmentTag) {
        this.isSuccess = isSuccess;
        this.errorState = errorState;
        this.callerFragmentTag = callerFragmentTag;
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    public ErrorAction getErrorState() {
        return errorState;
    }

    public String getCallerFragmentTag() {
        return callerFragmentTag;
    }

    public void setCallerFragmentTag(String callerFragmentTag) {
        this.callerFragmentTag = callerFragmentTag;
    }

    /**
     * The two error actions a result can carry.
     */
    public enum ErrorAction {
        TOAST,
        SCREEN
    }
}
