/*
 * Builds a DELETE task for one vehicle bookmark. The constructor stores the bookmark and its id in
 * fields inherited from HttpTaskUserVehicleBookmark, and copies any extra observers into the
 * shared observer array. The task supplies no request root object name and does not read a
 * response body.
 */
package dratalia.ru.auto3n.modules.app.net.tasks;

import java.util.ArrayList;

import dratalia.ru.auto3n.modules.app.controllers.handlers.Observer;
import dratalia.ru.auto3n.modules.app.enums.RequestType;
import dratalia.ru.auto3n.modules.app.models.data.pojo.VehicleBookmark;

import org.json.JSONObject;

/**
 * Задание по удалению закладки
 */
public class HttpTaskUserVehicleBookmarkDelete extends HttpTaskUserVehicleBookmark{

    private final Types TASK_TYPE = Types.BOOKMARK_DELETE ;
    private final RequestType REQUEST_TYPE = RequestType.DELETE;

    /**
     * Конструктор задачи по удалению закладки
     *
     * @param aBookmark               Удаляемая закладка
     * @param aAdditionalObservers    Доплнительный список обработчиков для оповещения из других списков
     */
    public HttpTaskUserVehicleBookmarkDelete(final VehicleBookmark aBookmark, final ArrayList<Observer> aAdditionalObservers) {
        super();

        // A null list leaves the inherited observer array as it is; otherwise the list is copied
        // into a new array of the same size.
        if( aAdditionalObservers != null)
            super.mAdditionalObservers = aAdditionalObservers.toArray(new Observer[0]);

        vehicleBookmark = aBookmark;
        // Reading the id dereferences aBookmark, so the bookmark passed in must not be null.
        vehicleBookmarkId = vehicleBookmark.getId();
    }

    @Override
    public RequestType getRequestType() {
        return REQUEST_TYPE;
    }

    @Override
    public Types getType() {
        return TASK_TYPE;
    }

    @Override
    protected String getRequestRootObjectName() {
        return null;
    }

    @Override
    public void execute(final JSONObject... args) {

    }
}
