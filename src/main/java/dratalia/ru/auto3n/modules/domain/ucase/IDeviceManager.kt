package dratalia.ru.auto3n.modules.domain.ucase

/**
 * описание управлялки телефоном
 */
interface IDeviceManager {
    /**
     * Nullable, so callers must handle a device without a token.
     */
    val deviceToken: String?
}
