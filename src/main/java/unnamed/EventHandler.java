/*
 * Declares a callback receiving an EventArgs, adding one method to EventSink.
 */
package unnamed;

public interface EventHandler extends EventSink {
    void handleEvent(EventArgs eventArgs);
}
