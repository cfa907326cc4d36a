package dratalia.ru.auto3n.modules.app.controllers.interfaces;

/**
 * Фрагменты, реализующие этот метод, должны иметь возможность обновлять себя в соответствии с
 * переходом из offline в online и, возможно, наоборот.
 */

public interface FragmentWithOnConnectionChangeUpdates {

    /**
     * online is true when the connection has come back.
     */
    void onConnectivityChange(boolean online);

    /**
     * @return true, если фрагмент подписан на получение обновлений, иначе false
     */
    boolean isSignedForUpdates();
}
