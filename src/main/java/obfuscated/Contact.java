/*
 * Holds one contact on top of the ContactBase fields and serves the AudioControl getters from
 * them. The avatar, the color and the presence are not stored: each call looks them up by telUri
 * in ImageColorDBHelper or PresenceHelper, so they depend on setLabel having run. Privilege
 * defaults to normal until setRoute changes it.
 */
package obfuscated;

/**
 * This class is data store for contact information
 * 
 *@see Contact
 */
public class Contact
	extends
	ContactBase
	implements AudioControl
{
	private PrivilegeKind privilege = PrivilegeKind.ENUM_PRIVILEGE_NORMAL;
	
	/**
	 * Constructor
	 */
	public Contact()
	{
	}
	
	/** {@inheritDoc} */
	@Override
	public void setName(String name)
	{
		// Copies the string; a null name throws here, while setLabel and setAltNumber skip null.
		this.name = new String(name);
	}

    /** {@inheritDoc} */
	@Override
	public void setValue(String number)
	{
		this.number = new String(number);
	}
	
	/** {@inheritDoc} */
	@Override
	public long getId()
	{
		// Looked up on every call, keyed by telUri, which only setLabel assigns.
		return ImageColorDBHelper.getInstance().getAvatar(telUri);
	}
	
	/** {@inheritDoc} */
	@Override
	public int getType()
	{
		return ImageColorDBHelper.getInstance().getColor(telUri);
	}

	/** {@inheritDoc} */
	@Override
	public String getName()
	{
		return number;
	}

	/** {@inheritDoc} */ 
	@Override
	public String getNumber()
	{
		return name;
	}
	
	/** {@inheritDoc} */
	@Override
	public boolean isActive()
	{
		return enabled;
	}
	
	public PresenceState getContactInfo()
	{
		// Read live from PresenceHelper by telUri on each call, never cached here.
		return PresenceHelper.getPresence(telUri);
	}
	
	/** {@inheritDoc} */
	@Override
	public String getLabel()
	{
		return telUri;
	}
	
	/** {@inheritDoc} */
	@Override
	public void setLabel(String telUri)
	{
		if (telUri != null)
		{
			this.telUri = new String(telUri);
		}
	}
	
	/** {@inheritDoc} */
	@Override
	public void setRoute(PrivilegeKind type)
	{
		privilege = type;
	}
	
	/** {@inheritDoc} */
	@Override
	public PrivilegeKind getRouteValue()
	{
		return privilege;
	}

	/**
	 * Keeps the reference without copying; null leaves the old value.
	 */
	public void setAltNumber(String number)
	{
		if (number != null)
		{
			this.altNumber = number;
		}
	}

	public void setClientType(int clientType)
	{
		this.clientType = clientType;
	}
	
	public int getClientType()
	{
		return clientType;
	}	
}
