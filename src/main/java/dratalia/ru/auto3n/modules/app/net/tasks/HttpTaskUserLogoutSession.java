/*
 * Ends the user's session with a POST that has no body. execute resets the user and clears all
 * tasks only when the body's Success.code equals 200. refresh separately clears stored user data
 * when the HTTP response code is 200, then notifies the observer.
 */
package dratalia.ru.auto3n.modules.app.net.tasks;

import dratalia.ru.auto3n.modules.app.controllers.RootActivity;
import dratalia.ru.auto3n.modules.app.controllers.handlers.Observer;
import dratalia.ru.auto3n.modules.app.controllers.managers.UsersManager;
import dratalia.ru.auto3n.modules.app.enums.RequestType;
import dratalia.ru.auto3n.modules.app.utils.StateUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpTaskUserLogoutSession extends HttpTaskUser
{
	private final HttpTaskUser.Types TASK_TYPE = HttpTaskUser.Types.USER_LOGOUT_SESSION;

	private final RequestType REQUEST_TYPE = RequestType.POST;

	private final String mUri;

	public HttpTaskUserLogoutSession(Observer observer)
	{
		mUri = "ui-server/v2/service/client/logout";
		this.mObserver = observer;
	}

	@Override
	public void execute(JSONObject... jsonObjects)
	{
		try {
			// A body without Success or code throws a JSONException, which is printed, and the
			// user and tasks stay untouched even if the HTTP status was 200.
			int code = jsonObjects[0].getJSONObject("Success").getInt("code");
			if (code == 200) {
				RootActivity.clearAllTasks();
				UsersManager.getInstance().resetUser();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void executeErrorResponse(JSONObject... jsonObjects)
	{

	}

	@Override
	public void refresh()
	{
		// This check reads the HTTP status set through setResponseCode, not the code inside the
		// body.
		if (mResponseCode == 200)
			StateUtil.clearUserData();
		if(mObserver != null)
		{
			mObserver.update(this, null);
		}
	}

	@Override
	public void setResponseCode(int code)
	{
		mResponseCode = code;
	}

	@Override
	public int getResponseCode()
	{
		return mResponseCode;
	}

	@Override
	public RequestType getRequestType()
	{
		return REQUEST_TYPE;
	}

	@Override
	public String getRequestData()
	{
		return null;
	}

	@Override
	public HttpTaskUser.Types getType()
	{
		return TASK_TYPE;
	}

	@Override
	public String getURI()
	{
		return mUri;
	}
}
