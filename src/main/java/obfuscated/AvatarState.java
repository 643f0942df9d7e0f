package obfuscated;

/**
 * Class AvatarState is for storing the selected
 * Avatar Id and color in single instance after creating Avatar
 * 
 **/

public class AvatarState {
	
	private static AvatarState instance = null;
	private long avatarId = 0;
	private int color = 0;
	
	private AvatarState(){
	}
	
	/**
	 * Synchronized so that concurrent first calls share one instance. Id and color stay 0 until
	 * set.
	 */
	public synchronized static AvatarState getInstance() {
		if (instance == null) {
			instance = new AvatarState();
		}
		return instance;
	}
	
	public long getAvatarId() {
		return avatarId;
	}

	public void setAvatarId(long avatar) {
		this.avatarId = avatar;
	}

	public int getColor() {
		return color;
	}

	public void setColor(int color) {
		this.color = color;
	}

}
