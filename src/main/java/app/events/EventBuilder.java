/*
 * add returns a builder, so name-value pairs chain before build produces the Event.
 */
package app.events;

public abstract class EventBuilder {
    public abstract EventBuilder add(String name, String value);

    public abstract Event build();
}
