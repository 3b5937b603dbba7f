/*
 * Maps each intercom state number to the handlers for the message codes it accepts. The states are
 * 0 to 7 and 9, with no row for 8, and the message codes run from 256 to 295 plus 512. These state
 * numbers match values that handlers assign to IntercomController.internalState, such as 1 in
 * IdleMonitorEventHandler and 7 in the cancel handlers. The same code means different work in
 * different states. For example, 261 goes to TryingCancelEventHandler in state 1 but to
 * MonitorCancelEventHandler in state 3. Every handler object is created once when the class loads
 * and reused for each matching event.
 */
package intercom.handler;

import dispatch.EventBinding;

/**
 * The 55 bindings list no (state, message) pair twice, so each pair has at most one handler.
 * States 3 and 4 use separate instances of MonitorAliveEventHandler and
 * MonitorReconnectEventHandler for 293 and 260. Code 512 is bound in states 1 to 7 only, and state
 * 9 accepts only 272. Adding a row for a pair already present would create an ambiguous pair.
 */
public class EventHandlerTable {

    // Each entry binds a (state, message) pair to the handler that processes it.
    public static final EventBinding[] HANDLERS = new EventBinding[] {
            new EventBinding(0, 256, new IdleInviteEventHandler()),
            new EventBinding(0, 262, new IdleAppInviteEventHandler()),
            new EventBinding(0, 257, new IdleMonitorEventHandler()),
            new EventBinding(0, 295, new IdlePlayMediaEventHandler()),

            new EventBinding(1, 261, new TryingCancelEventHandler()),
            new EventBinding(1, 273, new TryingBusyEventHandler()),
            new EventBinding(1, 274, new TryingAckNoEventHandler()),
            new EventBinding(1, 272, new TryingAckOkEventHandler()),
            new EventBinding(1, 512, new TryingTimeOutEventHandler()),

            new EventBinding(2, 263, new RingRecordEventHandler()),
            new EventBinding(2, 261, new RingCancelEventHandler()),
            new EventBinding(2, 258, new RingHookEventHandler()),
            new EventBinding(2, 274, new RingAckNoEventHandler()),
            new EventBinding(2, 272, new RingAckOkEventHandler()),
            new EventBinding(2, 273, new RingAckBusyEventHandler()),
            new EventBinding(2, 512, new RingTimeOutEventHandler()),
            new EventBinding(2, 288, new RingOpenVideoEventHandler()),
            new EventBinding(2, 289, new RingCloseVideoEventHandler()),
            new EventBinding(2, 290, new RingOpenDoorEventHandler()),
            new EventBinding(2, 293, new RingAliveEventHandler()),
            new EventBinding(2, 260, new RingReconnectEventHandler()),

            new EventBinding(3, 258, new MonitorHookEventHandler()),
            new EventBinding(3, 290, new MonitorOpenDoorEventHandler()),
            new EventBinding(3, 261, new MonitorCancelEventHandler()),
            new EventBinding(3, 274, new MonitorAckNoEventHandler()),
            new EventBinding(3, 272, new MonitorAckOkEventHandler()),
            new EventBinding(3, 273, new MonitorAckBusyEventHandler()),
            new EventBinding(3, 512, new MonitorTimeOutEventHandler()),
            new EventBinding(3, 259, new MonitorHookNotifyEventHandler()),
            new EventBinding(3, 293, new MonitorAliveEventHandler()),
            new EventBinding(3, 260, new MonitorReconnectEventHandler()),

            new EventBinding(4, 272, new PlayMediaAckOkEventHandler()),
            new EventBinding(4, 261, new PlayMediaCancelEventHandler()),
            new EventBinding(4, 512, new PlayMediaTimeOutEventHandler()),
            new EventBinding(4, 293, new MonitorAliveEventHandler()),
            new EventBinding(4, 260, new MonitorReconnectEventHandler()),

            new EventBinding(5, 261, new ConnectingCancelEventHandler()),
            new EventBinding(5, 272, new ConnectingAckOkEventHandler()),
            new EventBinding(5, 274, new ConnectingAckNoEventHandler()),
            new EventBinding(5, 512, new ConnectingTimeOutEventHandler()),
            new EventBinding(5, 293, new ConnectingAliveEventHandler()),

            new EventBinding(6, 261, new StreamRunningCancelEventHandler()),
            new EventBinding(6, 274, new StreamRunningAckNoEventHandler()),
            new EventBinding(6, 272, new StreamRunningAckOkEventHandler()),
            new EventBinding(6, 273, new StreamRunningAckBusyEventHandler()),
            new EventBinding(6, 512, new StreamRunningTimeOutEventHandler()),
            new EventBinding(6, 288, new StreamRunningOpenVideoEventHandler()),
            new EventBinding(6, 289, new StreamRunningCloseVideoEventHandler()),
            new EventBinding(6, 290, new StreamRunningOpenDoorEventHandler()),
            new EventBinding(6, 293, new StreamRunningAliveEventHandler()),
            new EventBinding(6, 260, new StreamRunningReconnectEventHandler()),

            new EventBinding(7, 272, new TerminatingAckOkEventHandler()),
            new EventBinding(7, 261, new TerminatingCancelEventHandler()),
            new EventBinding(7, 512, new TerminatingTimeOutEventHandler()),

            new EventBinding(9, 272, new EndAckOkEventHandler()),

    };
}
