/*
 * Base for managers that identify their kind through ManagerType, which converts to and from int
 * codes.
 */
package dratalia.ru.auto3n.modules.app.controllers.managers;

public abstract class RootManager {

    public enum ManagerType {
        DEVICE_MANAGER(0),
        USERS_MANAGER(1),
        UNDEFINED(0x11111111);

        private final int value;

        ManagerType(int value) {
            this.value = value;
        }

        public int toInt() {
            return value;
        }

        /**
         * Only 0 and 1 map to real managers; any other code, including UNDEFINED's own 0x11111111,
         * returns UNDEFINED.
         */
        public static ManagerType byInt(int value) {
            switch (value) {
                case 0:
                    return DEVICE_MANAGER;
                case 1:
                    return USERS_MANAGER;
                default:
                    return UNDEFINED;
            }
        }
    }

    public abstract ManagerType getType();

}
