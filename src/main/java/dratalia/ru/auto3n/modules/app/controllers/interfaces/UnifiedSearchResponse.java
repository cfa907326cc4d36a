package dratalia.ru.auto3n.modules.app.controllers.interfaces;

/**
 * Интерфейс ответа сервера, разбирающего пришедший к нему запрос и возвращающий ответ С ОРИГИНАЛЬНЫМ ЗАПРОСОМ,
 * ЗАПРОШЕННЫМИ ДАННЫМИ
 * и метаданными ответа.
 */
public interface UnifiedSearchResponse {

    String getQuery();

    /**
     * Boxed Integer, so size and total may be null. The response code is a primitive int.
     */
    Integer getSize();

    Integer getTotal();

    int getResponseCode();
}
