package dispatch;

import event.EventHandler;

/**
 * One row of EventHandlerTable: the handler for a message received in a state.
 */
public class EventBinding {

    public final int state;
    public final int message;
    public final EventHandler handler;

    public EventBinding(int state, int message, EventHandler handler) {
        this.state = state;
        this.message = message;
        this.handler = handler;
    }
}
