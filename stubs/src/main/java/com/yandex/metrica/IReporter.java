// Stand-in for Yandex AppMetrica's reporter (see YandexMetrica): keeps the session state and the reported events.
package com.yandex.metrica;

import com.yandex.metrica.ecommerce.ECommerceEvent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class IReporter {

    /** Each reported event: its name (or e-commerce type) and its parameters (or e-commerce payload). */
    public final List<Object[]> events = Collections.synchronizedList(new ArrayList<>());
    private boolean sessionActive;

    public void resumeSession() {
        sessionActive = true;
    }

    public void pauseSession() {
        sessionActive = false;
    }

    public boolean isSessionActive() {
        return sessionActive;
    }

    public void reportEvent(String eventName, Map<String, Object> attributes) {
        events.add(new Object[] {eventName, attributes});
    }

    public void reportECommerce(ECommerceEvent event) {
        events.add(new Object[] {event.type, event.payload});
    }
}
