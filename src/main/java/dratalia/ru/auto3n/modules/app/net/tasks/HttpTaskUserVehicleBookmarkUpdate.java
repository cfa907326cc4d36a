/*
 * Builds a PUT task that sends a changed vehicle bookmark. The constructor stores the bookmark and
 * its id, passes the bookmark to setRequestData, and copies extra observers into the inherited
 * array. getRequestRootObjectName names the request object, and execute reads nothing from the
 * response.
 */
package dratalia.ru.auto3n.modules.app.net.tasks;

import java.util.ArrayList;

import dratalia.ru.auto3n.modules.app.controllers.handlers.Observer;
import dratalia.ru.auto3n.modules.app.enums.RequestType;
import dratalia.ru.auto3n.modules.app.models.data.pojo.VehicleBookmark;

import org.json.JSONObject;

/**
 * Задание по обновлению закладки
 */
public class HttpTaskUserVehicleBookmarkUpdate extends HttpTaskUserVehicleBookmark{

    private final Types TASK_TYPE = Types.BOOKMARK_UPDATE;
    private final RequestType REQUEST_TYPE = RequestType.PUT;

    /**
     * Конструктор задачи по обновлению закладки
     *
     * @param aBookmark  Обновляемая закладка
     * @param aAdditionalObservers Доплнительный список обработчиков для оповещения из других списков
     */
    public HttpTaskUserVehicleBookmarkUpdate(final VehicleBookmark aBookmark, final ArrayList<Observer> aAdditionalObservers) {
        super();

        // With a null bookmark nothing is set: no request data, no id and no extra observers, so
        // the task keeps only what the parent constructor gave it.
        if(aBookmark != null){
            vehicleBookmark = aBookmark;
            setRequestData(vehicleBookmark);
            if( aAdditionalObservers != null)
                super.mAdditionalObservers = aAdditionalObservers.toArray(new Observer[0]);
            vehicleBookmarkId = vehicleBookmark.getId();
        }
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
        // Unlike the delete task, which returns null here, the update request has a named root
        // object.
        return "VehicleBookmarkUpdateRequest";
    }

    @Override
    public void execute(final JSONObject... args) {

    }

}
