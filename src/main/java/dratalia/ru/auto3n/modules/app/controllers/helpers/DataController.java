package dratalia.ru.auto3n.modules.app.controllers.helpers;

import android.content.Intent;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

/**
 * Process-wide holder of the latest deep-link intent. RegistrationWebViewActivity puts it here;
 * RootActivity and the tab pages observe it.
 */
public class DataController {

    private static DataController instance;

    private final MutableLiveData<Intent> data = new MutableLiveData<>();

    private DataController() {
    }

    public static synchronized DataController getInstance() {
        if (instance == null) instance = new DataController();
        return instance;
    }

    public LiveData<Intent> getData() {
        return data;
    }

    public void setDataIntoLiveData(Intent intent) {
        data.setValue(intent);
    }
}
