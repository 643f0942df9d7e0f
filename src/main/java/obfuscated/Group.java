/*
 * Holds one group on top of the ContactBase fields and serves the AudioConfig getters from them.
 * The member list is created in the constructor, and addMember appends to it; getConfig returns
 * that same list. Avatar and color are looked up by number, so setNumber must run first. The
 * count, filter type, privilege, attribute and extra data are plain fields written by setters and
 * read back through interface getters such as getMode, getChannel, getTransport and
 * getChannelInfo.
 */
package obfuscated;

import org.json.JSONArray;

/**
 * This class is data store for group / broadcast group information
 * 
 *
 *@see Group
 */
public class Group
	extends
	ContactBase
	implements AudioConfig
{
	/**
	 * getConfig hands out this same object, so members added later are visible to anyone already
	 * holding it.
	 */
	private MemberList members = null;
	protected GroupFilterType filterType = GroupFilterType.ENUM_GROUP_FILTER_PRE_ARRANGED;
	protected PrivilegeType privilege = PrivilegeType.ENUM_PRIVILEGE_NORMAL;
	protected GroupAttrCode groupAttr = GroupAttrCode.ENUM_GRP_ATTR_NORMAL;
	/**
	 * Set only by setMemberCount and not by addMember, so getMode can differ from the number of
	 * added members.
	 */
	private int memberCount = 0;
	/**
	 * Stored and returned by reference, so changes made by the caller to the array show through
	 * getEntries.
	 */
	private JSONArray extraData = null;

	
	/**
	 * Constructor
	 */
	public Group()
	{
		 members = new MemberList();
	}
	
	public void addMember(AudioControl member)
	{
		if (members != null)
		{
			members.add(member);
		}
    }
	
	public void setEnabled(boolean value)
	{
		enabled = value;
    }
	
	public void setLevel(short value)
	{
		level = value;
	}
          
	/** {@inheritDoc} */
	@Override
	public short getCode()
	{
		return level;
	}
	
	/**
	 * A null name is ignored and the previous name kept; otherwise the string is copied.
	 */
	public void setName(String name)
	{
		if (name != null)
		{
			this.name = new String(name);
		}
	}
	
	public void setNumber(String id)
	{
		if (id != null)
		{
			number = new String(id);
		}
	}
	
	/** {@inheritDoc} */
	@Override
	public DataCursor getConfig()
	{
		return members;
    }
	
	/** {@inheritDoc} */
	@Override
	public long getId()
	{
		// Keyed by number, unlike Contact which uses telUri; before setNumber the key is null.
		return ImageColorDBHelper.getInstance().getAvatar(number);
	}

	/** {@inheritDoc} */
	@Override
	public int getType()
	{
		return ImageColorDBHelper.getInstance().getColor(number);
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
	
	public void setFilterType(GroupFilterType type)
	{
		filterType = type;
	}
	
	@Override
	public GroupFilterType getChannel()
	{
		return filterType;
	}
	
	public void setPrivilege(PrivilegeType type)
	{
		privilege = type;
	}
	
	/** {@inheritDoc} */
	@Override
	public PrivilegeType getTransport()
	{
		return privilege;
	}
	
	public void setGroupAttr(GroupAttrCode groupAttrType)
	{
		groupAttr = groupAttrType;
	}
	
	/** {@inheritDoc} */
	@Override
	public int getMode()
	{
		return memberCount;
	}
	
	public void setMemberCount(int groupMemberCount)
	{
		memberCount = groupMemberCount;
	}
	
	/** {@inheritDoc} */
	@Override
	public GroupAttrCode getChannelInfo()
	{
		return groupAttr;
	}

	public void setExtraData(JSONArray arr)
	{
		extraData = arr;
	}
	
	/** {@inheritDoc} */
	@Override
	public JSONArray getEntries()
	{
		return extraData;
	}
}
