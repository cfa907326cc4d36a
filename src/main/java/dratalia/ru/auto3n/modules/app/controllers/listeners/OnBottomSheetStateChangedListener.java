/*
 * A bottom sheet state callback. It runs onBottomSheetChanged only when the new state equals
 * getTargetState and returns whether it ran.
 */
package dratalia.ru.auto3n.modules.app.controllers.listeners;

public abstract class OnBottomSheetStateChangedListener {

    public boolean onBottomSheetChanged(int newState) {
        if(getTargetState() == newState) {
            onBottomSheetChanged();
            return true;
        } else {
            return false;
        }
    }

    public abstract int getTargetState();

    public abstract void onBottomSheetChanged();
}
