package obfuscated;

/**
 * Interface implemented by a Handle inside CallsHistory Module.
 */
public interface Handle {

    /**
     * Function releases a Handle.
     */
    public void release();

    /**
     * Function checks whether a Handle is valid or not.
     * @return {@link Boolean}
     */
    public boolean isValid();

    /**
     * The result is an untyped Object, so the caller must know the type and cast it.
     */
    public Object getValue();
}
