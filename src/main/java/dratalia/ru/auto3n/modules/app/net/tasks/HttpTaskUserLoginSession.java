/*
 * Logs the focused user in with a POST whose body holds that user's last email or phone number
 * plus the password. The caller must fill the body with setRequestData before the request is sent,
 * because getRequestData serializes mRequestData, which starts as null. On a response, execute
 * stores the returned auth token on the focused user and clears all tasks through RootActivity.
 * refresh then wipes cached basket state on HTTP 200 and notifies the observer.
 */
package dratalia.ru.auto3n.modules.app.net.tasks;

import android.util.Log;

import dratalia.ru.auto3n.modules.app.controllers.RootActivity;
import dratalia.ru.auto3n.modules.app.controllers.handlers.Observer;
import dratalia.ru.auto3n.modules.app.controllers.managers.UsersManager;
import dratalia.ru.auto3n.modules.app.controllers.pages.BasketPageFragment;
import dratalia.ru.auto3n.modules.app.enums.RequestType;
import dratalia.ru.auto3n.modules.app.utils.StateUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpTaskUserLoginSession extends HttpTask
{
	private JSONObject mRequestData = null;
	private final HttpTask.Types TASK_TYPE = HttpTask.Types.USER_LOGIN_SESSION;
	private final RequestType REQUEST_TYPE = RequestType.POST;
	private final String mUri;
	private String authToken;

	public HttpTaskUserLoginSession(Observer observer)
	{
		mUri = "ui-server/v2/service/client/login";
		this.mObserver = observer;
	}

	@Override
	public void execute(JSONObject... jsonObjects)
	{
		try {
			// The token is written to whichever user UsersManager reports as focused when the
			// response is handled. If LoginResponse or authToken is missing, both the store and
			// the task clearing are skipped, because they follow this line.
			authToken = jsonObjects[0].getJSONObject("LoginResponse").getString("authToken");
			UsersManager.getInstance().getFocusedUser().setUserToken(authToken);
			Log.i("UserLoginSession", "Provider: authToken received");
			RootActivity.clearAllTasks();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void refresh()
	{
		if (mResponseCode == 200) {
			if (StateUtil.basketPreparedContent != null) {
				StateUtil.basketPreparedContent.clearLocalBasket();
				BasketPageFragment.setRequiredReload(true);
			}
			if (StateUtil.basketHistory != null && !StateUtil.basketHistory.isEmpty()) {
				StateUtil.basketHistory.clear();
			}
		}
		// The feedback phone is cleared whatever the response code, unlike the basket state above.
		StateUtil.feedbackPhone = null;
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

	public void setRequestData(boolean byEmail, UsersManager.User focusedUser) {
		mRequestData = new JSONObject();
		try {
			mRequestData.put("LoginRequest", new JSONObject());
			// Email is used only when byEmail is set and the user has an email; otherwise the last
			// phone is used. With neither, no principal or principalType is written, but the
			// password still is. Example: emails [a, b] with byEmail true gives principal b and
			// type EMAIL.
			if (byEmail && !focusedUser.getEmails().isEmpty()) {
				mRequestData.getJSONObject("LoginRequest").put("principal", focusedUser.getEmails().get(focusedUser.getEmails().size() - 1).getEmail());
				mRequestData.getJSONObject("LoginRequest").put("principalType", "EMAIL");
			} else if (!focusedUser.getPhoneNumbers().isEmpty()) {
				mRequestData.getJSONObject("LoginRequest").put("principal", focusedUser.getPhoneNumbers().get(focusedUser.getPhoneNumbers().size() - 1).getPhone());
				mRequestData.getJSONObject("LoginRequest").put("principalType", "MOBILE");
			}
			mRequestData.getJSONObject("LoginRequest").put("password", focusedUser.getPassword());
		} catch (JSONException e) {
			e.printStackTrace();
		}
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
		return mRequestData.toString();

	}

	@Override
	public HttpTask.Types getType()
	{
		return TASK_TYPE;
	}

	public String getAuthToken()
	{
		return authToken;
	}

	@Override
	public String getURI()
	{
		return mUri;
	}
}
