/*
 * Result of a network task that returns a settlement, together with an error code, a log message
 * and the HTTP response code.
 */
package dratalia.ru.auto3n.modules.app.controllers.interfaces;

import dratalia.ru.auto3n.modules.app.enums.NetError;
import dratalia.ru.auto3n.modules.app.models.data.pojo.address_components.Settlement;

/**
 * Интерфейс для сетевых задач, возвращающих населенный пункт.
 */

public interface HttpTaskSettlement {

    Settlement getSettlement();

    NetError getMessageCode();

    String getErrorLogMessage();

    int getResponseCode();
}
