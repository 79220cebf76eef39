package entrypoints;

import factory.ActivityEntryPoint;

/**
 * The activity component's entry points.
 */
public interface ActivityEntry extends ActivityEntryPoint {
}
