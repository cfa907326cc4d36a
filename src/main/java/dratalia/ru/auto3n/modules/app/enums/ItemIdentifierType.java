/*
 * Plain identifier-kind constants with no attached codes or conversion methods.
 */
package dratalia.ru.auto3n.modules.app.enums;

public enum ItemIdentifierType {
    /**
     * Перечисление типов идентификаторов.
     */

    CIT_VIN,
    CIT_FRAME,
    CIT_MODEL_CODE,
    CIT_CHASSIS,
    CIT_ENGINE,
    CIT_PARAMETERS_SEARCH
}
