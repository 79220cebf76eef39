/*
 * Gives the length of the ordered prefix of an event file name: 5 + 10 = 15 characters.
 */
package app.storage;

/**
 * Event file names start with "event" and a 10-digit counter, the part they are ordered by.
 */
public final class FileNames {
    public static final int PREFIX_LENGTH = "event".length() + 10;
}
