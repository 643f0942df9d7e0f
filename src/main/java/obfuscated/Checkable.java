package obfuscated;

/**
 * The Couchbase authentication module (com.fenmezo.couchbase.CouchbaseAuthSSLManager), loaded by
 * InterfaceRegistry through reflection when that module is present; it is not part of this
 * project.
 */
public interface Checkable {

    public void init();
}
