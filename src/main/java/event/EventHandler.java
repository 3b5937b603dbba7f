package event;

import com.leelen.cloud.intercom.entity.EventInfo;

/**
 * Handles one event of the intercom state machine; EventHandlerTable binds each handler to a
 * (state, message) pair.
 */
public interface EventHandler {

    void handleEvent(EventInfo info);
}
