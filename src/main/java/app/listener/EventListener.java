/*
 * Callback contract: implementers get each Event handed to onEvent.
 */
package app.listener;

import events.Event;

public interface EventListener {
    void onEvent(Event event);
}
