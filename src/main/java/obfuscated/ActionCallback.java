package obfuscated;

/**
 * An action run when UIController signals it (for example, the phone contacts were loaded and the
 * contact observer may be registered).
 */
public interface ActionCallback {

    public void execute();
}
