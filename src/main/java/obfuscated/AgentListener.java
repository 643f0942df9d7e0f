/*
 * Callback that receives an integer event type and a long id.
 */
package obfuscated;

public interface AgentListener {

	public void onReceiveEvent(int type, long id);
}
