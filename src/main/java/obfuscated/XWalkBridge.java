/*
 * Declares a call that takes a JS function string, and a setter for an untyped instance.
 */
package obfuscated;

public interface XWalkBridge {
	void callJSFunction(String functionName);

	void setXwalkInstance(Object instance);
}
