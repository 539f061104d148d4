package app.recording;

/**
 * Abstract class with no members.
 */
public abstract class Holder {
}
