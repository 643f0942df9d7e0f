package obfuscated;

/**
 * This class is Base for Group and Contact classes
 * 
 *@see ContactBase
 */
public class ContactBase 
{
	/**
	 * Group and Contact setters write these shared fields; every string starts null.
	 */
	protected String number = null;
	protected String altNumber = null;
	protected String telUri = null;
	protected String name = null;
	protected boolean enabled = false;
	protected int clientType = 0;
	protected short level = 0;		
}
