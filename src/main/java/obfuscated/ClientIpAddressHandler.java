/*
 * Finds the device's local IP addresses for Wi-Fi and cellular links and turns them into
 * semicolon-separated strings of numeric codes, addresses and the Wi-Fi SSID.
 * getFormattedWifiIpAddress and getFormattedCellularIpAddress are the entry points. They call
 * getWifiIpAddress or getCellularIpv4Address, which read network interfaces, the WifiManager
 * reached through ApiAgent's context, or a connected UDP socket, then filter the addresses with
 * isWifiIp, isMacDerivedIpv6 and isValidIp. Connection state comes from ApiAgent and per-device
 * rules come from DeviceSpecificConfiguration. Apart from the lazily created shared instance the
 * class keeps no state, so its calls can come in any order.
 */
package obfuscated;

import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Build;

import java.math.BigInteger;
import java.net.DatagramSocket;
import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.NetworkInterface;
import java.net.SocketAddress;
import java.net.UnknownHostException;
import java.util.Enumeration;

public class ClientIpAddressHandler{
	private static ClientIpAddressHandler instance = null;

	/**
	 * Creates the shared instance on first use; the lock makes concurrent first calls see one
	 * object.
	 */
	public synchronized static ClientIpAddressHandler getInstance(){
		if(instance == null){
			instance = new ClientIpAddressHandler();
		}
		return instance;
	}

	/**
	 * Returns the cellular IPv4 address as a dotted string, or null when no cellular link is
	 * connected, no address passes the filters, or an exception is caught. Only devices below API
	 * 21 whose forced data is not disabled scan interfaces; every other device takes the socket
	 * path, including older devices with forced data disabled.
	 */
	public String getCellularIpv4Address(){
		String three3GIp = null;
		AppLogger.logDebugFormat("com.fenmezo.platform.ClientIPAddressHandler", "------- getCellularIPV4Address isForceDataSupportToBeDisabled() : " + DeviceSpecificConfiguration.isForceDataDisabled(), new Object[0] );
		AppLogger.logDebugFormat("com.fenmezo.platform.ClientIPAddressHandler", "------- getCellularIPV4Address forceDataSupported : " + BuildFlags.forceDataSupported, new Object[0] );

		if( (android.os.Build.VERSION.SDK_INT < 21) && !DeviceSpecificConfiguration.isForceDataDisabled() ){
			try{
				AppLogger.logDebugFormat("com.fenmezo.platform.ClientIPAddressHandler", "----------Android version is below Android Lollipop getCellularIPV4Address---------", new Object[0] );
				Enumeration en = NetworkInterface.getNetworkInterfaces();
				while(en.hasMoreElements()){
					NetworkInterface intf = (NetworkInterface)en.nextElement();
					Enumeration enumIpAddr = intf.getInetAddresses();
					while(enumIpAddr.hasMoreElements()){
						InetAddress inetAddress = (InetAddress)enumIpAddr.nextElement();
						boolean isIP4Address = inetAddress instanceof Inet4Address;
						AppLogger.logDebugFormat("com.fenmezo.platform.ClientIPAddressHandler", "--------Interface is----" + intf.getName().toString(), new Object[0] );
						// Loopback and IPv6 addresses fall to the else branch and are only logged.
						if(!inetAddress.isLoopbackAddress() && isIP4Address){
							// Only take the address while a cellular connection is up and it is not the wifi address
							if( ( ApiAgent.getInstance().isCbsConnected() || ApiAgent.getInstance().getMobileNetworkState() == NetworkInfo.State.CONNECTED  || ApiAgent.getInstance().isMobileImsConnected() ) && !isWifiIp(inetAddress.getAddress()) ){
								// Returns the first match in interface enumeration order, so if
								// several interfaces count as mobile the earlier one wins.
								if(DeviceSpecificConfiguration.isMobileInterface( intf.getDisplayName() ) ){
									three3GIp = inetAddress.getHostAddress();
									AppLogger.logDebugFormat("com.fenmezo.platform.ClientIPAddressHandler", "-------- Got Valid 3G IP---" + three3GIp, new Object[0]);
									return three3GIp;
								}
							}
						} else{
							AppLogger.logDebugFormat("com.fenmezo.platform.ClientIPAddressHandler", "-------- Got LoopbackAddress / isIP6Address---", new Object[0]);
						}
					}
				}
			} catch(Exception e){
				AppLogger.logUi("com.fenmezo.platform.ClientIPAddressHandler", e.toString());
			}
		} else{
			try{
				AppLogger.logDebugFormat("com.fenmezo.platform.ClientIPAddressHandler", "----------------Android version is above or equal Android Lollipop getCellularIPV4Address --------- ", new Object[0] );
				// Without a connected CBS, mobile or IMS state the socket is never opened and null
				// is returned.
				if( ApiAgent.getInstance().isCbsConnected() || ApiAgent.getInstance().getMobileNetworkState() == NetworkInfo.State.CONNECTED || ApiAgent.getInstance().isMobileImsConnected() ){
					AppLogger.logDebugFormat("com.fenmezo.platform.ClientIPAddressHandler", "----------------getCellularIPV4Address create socket to get V4 IP ---------", new Object[0] );
					// Connecting a UDP socket selects the local address of the outgoing route without sending anything
					DatagramSocket socketv4 = new DatagramSocket();
					try{
					SocketAddress socketSocketAddressv4 = new InetSocketAddress("1.1.1.1", 7123 );
					socketv4.connect(socketSocketAddressv4);
					InetAddress inetAddressv4 = socketv4.getLocalAddress();
					// isValidIp keeps any non-loopback IPv4 address and rejects IPv6 addresses
					// that are link-local, loopback or MAC-derived.
					if( inetAddressv4 == null || isValidIp(inetAddressv4) ){
						String strlocalAddress = inetAddressv4.toString();
						if( ( strlocalAddress != null ) && ( strlocalAddress.length() > 0 ) ){
							three3GIp = strlocalAddress.substring( 1 );
						}
                    	AppLogger.logDebugFormat( "com.fenmezo.platform.ClientIPAddressHandler", "----------------getCellularIPV4Address GOT Valid 3G V4 IP ---------" + strlocalAddress, new Object[0]);
					}
					} finally{
						// Closed in finally so the socket is released even when connect or
						// getLocalAddress throws.
						socketv4.close();
					}
				}
			} catch(Exception e){
				// A failure before the assignment leaves three3GIp null, and that null is
				// returned.
				AppLogger.logDebugFormat("com.fenmezo.platform.ClientIPAddressHandler", "---------------- getCellularIPV4Address bad case,socket or other exception ---------" + e.getMessage().toString(), new Object[0] );
				AppLogger.logDebugFormat("com.fenmezo.platform.ClientIPAddressHandler", "---------------- getCellularIPV4Address Take action on V4 LTE support ---------" + e.getMessage().toString(), new Object[0] );
			}
		}
		return three3GIp;
	}

	/**
	 * Returns a two-slot array with the Wi-Fi IPv4 address in slot 0 and the Wi-Fi IPv6 address in
	 * slot 1, each null when not found. All interfaces are scanned and a later match overwrites an
	 * earlier one in the same slot; an exception ends the scan but keeps what was already stored.
	 */
	public String[] getWifiIpAddress(){
		AppLogger.logDebugFormat("com.fenmezo.platform.ClientIPAddressHandler", "------------ getWifiIpAddress ------------- ", new Object[0] );
		String[] address = new String[2];
		try{
			// Read once before the loop; when it is false no IPv6 address is ever stored.
			boolean isUseWifi = GlobalSettingsAgent.getInstance().isUseWifiEnabled();
			Enumeration en = NetworkInterface.getNetworkInterfaces();
			while(en.hasMoreElements()){
				NetworkInterface intf = (NetworkInterface)en.nextElement();
				Enumeration enumIpAddr = intf.getInetAddresses();
				while(enumIpAddr.hasMoreElements()){
					InetAddress inetAddress = (InetAddress)enumIpAddr.nextElement();
					boolean isIP4Address = inetAddress instanceof Inet4Address;
					boolean isIP6Address = inetAddress instanceof Inet6Address;
					AppLogger.logDebugFormat("com.fenmezo.platform.ClientIPAddressHandler", "----------isIP4Address---------" + isIP4Address + "---isIP6Address--" + isIP6Address + "--isLoop --" + inetAddress.isLoopbackAddress() + "---LinkLocal?" + inetAddress.isLinkLocalAddress() + "---NI getName()" + intf.getName(), new Object[0]);
					if(!inetAddress.isLoopbackAddress() && isIP4Address){
						byte[] ipAddrs = inetAddress.getAddress();
						AppLogger.logDebugFormat("com.fenmezo.platform.ClientIPAddressHandler", "-------- inetAddress ---" + new String(ipAddrs), new Object[0]);
						// On devices matched by isOneTouch4033Device the address comes from
						// WifiManager rather than the interface, and any non-loopback IPv4 address
						// seen while Wi-Fi is up triggers that lookup.
						if(ApiAgent.getInstance().isWifiUp() && DeviceSpecificConfiguration.isOneTouch4033Device()){
							String wifiIp = this.getWifiIp();
							address[0] = wifiIp;
						} else if( ApiAgent.getInstance().isWifiUp() && this.isWifiIp(inetAddress.getAddress()) ){
							String wifiIp = inetAddress.getHostAddress();
							AppLogger.logDebugFormat("com.fenmezo.platform.ClientIPAddressHandler", "-------- Got WIFI IP ---" + wifiIp, new Object[0]);
							address[0] = wifiIp;
						}
					} else if( !inetAddress.isLoopbackAddress() && !inetAddress.isLinkLocalAddress() && isIP6Address ){
						if( isUseWifi ){
							byte[] ipAddrs = inetAddress.getAddress();
							AppLogger.logDebugFormat("com.fenmezo.platform.ClientIPAddressHandler", "-------- inetAddress ---" + new String(ipAddrs), new Object[0]);
							// Only MAC-derived addresses on an interface whose name contains
							// "wlan" are taken as the Wi-Fi IPv6 address.
							if( ApiAgent.getInstance().isWifiUp() && this.isMacDerivedIpv6(inetAddress) ){
								if( intf.getName().contains("wlan") ){
									String wifiIp = inetAddress.getHostAddress();
									// Cuts the scope suffix, so "2001:db8::1%wlan0" becomes
									// "2001:db8::1".
									int i = wifiIp.indexOf("%");
									wifiIp = wifiIp.substring( 0,i );
									AppLogger.logDebugFormat( "com.fenmezo.platform.ClientIPAddressHandler", "-------- Got WIFI IP ---" + wifiIp, new Object[0]);
									address[1] = wifiIp;
								}
							}
						}
					} else{
						AppLogger.logDebugFormat("com.fenmezo.platform.ClientIPAddressHandler", "-------- Got LoopbackAddress / isLinkLocalAddress ---", new Object[0]);
					}
				}
			}
		} catch(Exception e){
			AppLogger.logUi("com.fenmezo.platform.ClientIPAddressHandler", e.toString());
		}
		AppLogger.logDebugFormat("com.fenmezo.platform.ClientIPAddressHandler","------getWifiIpAddress address[0] = " + address[0], new Object[0]);
		AppLogger.logDebugFormat("com.fenmezo.platform.ClientIPAddressHandler","------getWifiIpAddress address[1] = " + address[1], new Object[0]);
		return address;
	}

	public String getFormattedWifiIpAddress(){
		AppLogger.logDebugFormat("com.fenmezo.platform.ClientIPAddressHandler", "------------ getFormattedWifiIpAddress ------------- ", new Object[0] );
		String[] ip = this.getWifiIpAddress();
		if( ( ip[0] == null ) || ( ip[0].equals( "" ) ) ){
			AppLogger.logDebugFormat("com.fenmezo.platform.ClientIPAddressHandler", "------- getFormattedWifiIpAddress IPV4 is Null Formatting will be done in later part", new Object[0]);
		} else{
			if( !AudioRouting.getInstance().isFakeLteEnabled() ){
				ip[0] = "34;" + ip[0] + ";" + ApiAgent.getInstance().getWifiSsid();
			} else{
				ip[0] = "29;" + ip[0] + ";" + ApiAgent.getInstance().getWifiSsid();
			}
		}
		if( ( ip[1] == null ) || ( ip[1].equals("") ) ){
			AppLogger.logDebugFormat("com.fenmezo.platform.ClientIPAddressHandler", "------- getFormattedWifiIpAddress IPV6 is Null Formatting will be done in later part", new Object[0]);
		} else{
			if( !AudioRouting.getInstance().isFakeLteEnabled() ){
				ip[1] = "34;" + ip[1] + ";" + ApiAgent.getInstance().getWifiSsid();
			} else{
				ip[1] = "29;" + ip[1] + ";" + ApiAgent.getInstance().getWifiSsid();
			}
		}

		if( ( ip[0] == null ) && ( ip[1] != null ) ){
			ip[0] = "34;0.0.0.0;" + ApiAgent.getInstance().getWifiSsid();
		} else if( ( ip[1] == null ) && ( ip[0] != null ) ){
			ip[1] = "34;0.0.0.0;" + ApiAgent.getInstance().getWifiSsid();
		} else if( ( ip[0] == null ) && ( ip[1] == null ) ){
			ip[0] = "35;0.0.0.0;" + ApiAgent.getInstance().getWifiSsid();
			ip[1] = ip[0];
		}

		String retValue = ip[0] + ";" + ip[1];
		if( AudioRouting.getInstance().isFakeLteEnabled() ){
			retValue += ";7";
		} else{
			retValue += ";2";
		}
		AppLogger.logDebugFormat( "com.fenmezo.platform.ClientIPAddressHandler", "---------------getFormattedWifiIpAddress:" + retValue, new Object[0]);
		return retValue;
	}

	public String getFormattedCellularIpAddress(){
		AppLogger.logDebugFormat("com.fenmezo.platform.ClientIPAddressHandler", "------------ getFormattedCellularIpAddress ------------- ", new Object[0]);
		String cellIpAddress = this.getCellularIpv4Address();
		return cellIpAddress != null && !cellIpAddress.equals("") ? "29;" + cellIpAddress + ";;29;0.0.0.0;;" + getCellBearerType(ApiAgent.getInstance().getNetworkType()) : "28;0.0.0.0;;28;0.0.0.0;;" + getCellBearerType(ApiAgent.getInstance().getNetworkType());
	}

	private String getWifiIp(){
		AppLogger.logDebugFormat("com.fenmezo.platform.ClientIPAddressHandler", "-------------- getWifiIP called ------------- ", new Object[0] );
		WifiManager mgr = (WifiManager)ApiAgent.getInstance().getContext().getSystemService("wifi");
		int wifiIP = mgr.getConnectionInfo().getIpAddress();
		AppLogger.logDebugFormat("com.fenmezo.platform.ClientIPAddressHandler", "---getWifiIP()-----int version of IP Address from WifiManager :" + wifiIP, new Object[0] );
		int reverseWifiIP = Integer.reverseBytes(wifiIP);
		byte[] ipByteArray = BigInteger.valueOf( reverseWifiIP).toByteArray();
		String ipAddressString;
		try{
			ipAddressString = InetAddress.getByAddress(ipByteArray).getHostAddress();
			AppLogger.logDebugFormat("com.fenmezo.platform.ClientIPAddressHandler", "---getWifiIP()-----String version of Wifi IP is :" + ipAddressString, new Object[0] );
		} catch(UnknownHostException e){
			AppLogger.logDebugFormat("com.fenmezo.platform.ClientIPAddressHandler", "---getWifiIP()-----Unable to get host address.", new Object[0] );
			ipAddressString = null;
		}
		return ipAddressString;
	}

	/**
	 * Compares the given IPv4 bytes, read big-endian by bytesToInt, with the WifiManager address
	 * both as returned and byte-reversed, so either storage order matches. Any exception yields
	 * false.
	 */
	private boolean isWifiIp( byte[] ipAddr ){
		boolean result = false;

		try{
			AppLogger.logDebugFormat("com.fenmezo.platform.ClientIPAddressHandler", "--------- isWifiIp called ---------", new Object[0] );
			WifiManager mgr = (WifiManager)ApiAgent.getInstance().getContext().getSystemService("wifi");
			int wifiIP = mgr.getConnectionInfo().getIpAddress();
			int reverseWifiIP = Integer.reverseBytes(wifiIP);
			int byteArrayToInt = this.bytesToInt( ipAddr, 0 );
			if( byteArrayToInt == wifiIP || byteArrayToInt == reverseWifiIP ){
				result = true;
			}
		} catch(Exception e){
			AppLogger.logException("com.fenmezo.platform.ClientIPAddressHandler", e);
		}
		return result;
	}

	private final int bytesToInt( byte[] arr, int offset ){
		int result;
		if( arr != null && arr.length - offset >= 4 ){
			int byte0 = ( arr[offset] & 255 ) << 24;
			int byte1 = ( arr[offset + 1] & 255 ) << 16;
			int byte2 = ( arr[offset + 2] & 255 ) << 8;
			int byte3 = arr[offset + 3] & 255;
			result = byte0 + byte1 + byte2 + byte3;
		} else{
			result = -1;
		}
		return result;
	}

	/**
	 * Treats an IPv6 address as MAC-derived when bytes 11 and 12 are 0xFF and 0xFE, the marker
	 * that modified EUI-64 puts into the interface identifier, unless byte 0 is 0xFD, the fd00::/8
	 * unique local range. The cast requires an IPv6 argument, and both callers check for one
	 * first.
	 */
	private boolean isMacDerivedIpv6( InetAddress address1 ){
		boolean result = false;
		if( address1 != null ){
			Inet6Address address = (Inet6Address)address1;
			byte[] addrByte = address.getAddress();
			if( addrByte[11] == -1 && addrByte[12] == -2 ){
				if( addrByte[0] == -3 ){
					AppLogger.logDebugFormat("com.fenmezo.platform.ClientIPAddressHandler", "-------- fd Address ignored----", new Object[0]);
				} else{
					result = true;
				}
			}
		}
		return result;
	}

	/**
	 * For IPv4 the result is true unless the address is loopback. For IPv6 it is true only when
	 * the address is not link-local, not loopback and not MAC-derived. Any exception, including
	 * one from a null argument, yields true.
	 */
	public boolean isValidIp( InetAddress inetAddress ){
		boolean result = false;
		try{
			AppLogger.logDebugFormat( "com.fenmezo.platform.ClientIPAddressHandler", "------ isValidIp  ------", new Object[0]);
			boolean isMacderived = false;
			boolean isIP4Address = inetAddress instanceof Inet4Address;
			boolean isIP6Address = inetAddress instanceof Inet6Address;
			if( isIP6Address ){
				isMacderived = isMacDerivedIpv6(inetAddress);
			}
			boolean isLoopbackAddress = inetAddress.isLoopbackAddress();
			boolean isLinkLocalAddress = inetAddress.isLinkLocalAddress();
			AppLogger.logDebugFormat( "com.fenmezo.platform.ClientIPAddressHandler", "----------isIP4Address---------" + isIP4Address + "---isIP6Address--" + isIP6Address + "--isLoop --" + isLoopbackAddress + "---LinkLocal?" + isLinkLocalAddress + "---isMacderived --" + isMacderived + "---IP is ---" + inetAddress.toString(), new Object[0]);
			if( isIP4Address && isLoopbackAddress ){
				AppLogger.logDebugFormat( "com.fenmezo.platform.ClientIPAddressHandler", "------isIP4Address isLoopbackAddress() ------", new Object[0] );
			} else{
				// Non-IPv6 addresses pass at once; && binds tighter than ||, so the three IPv6
				// tests apply together.
				if( !isIP6Address || !isLinkLocalAddress && !isLoopbackAddress && !isMacderived ){
					result = true;
				} else{
					AppLogger.logDebugFormat( "com.fenmezo.platform.ClientIPAddressHandler", "------isIP6Address isLoopbackAddress()/isLinkLocalAddress/MAC derived WIFI ------", new Object[0] );
				}
			}
		} catch(Exception e){
			e.printStackTrace();
			result = true;
		}
		return result;
	}

	/**
	 * Maps ApiAgent's network type number to a bearer code: 1 and 7 give 3, 2 gives 4, and 3 gives
	 * 5. Types 5, 6, 8, 9, 10, 12, 14 and 15 give 6, and 13 and 19 give 7. Type 0 or any other
	 * value gives 8.
	 */
	private static synchronized int getCellBearerType( int type ){
		AppLogger.logDebugFormat( "com.fenmezo.platform.ClientIPAddressHandler", "----- getCELL_BEARER_TYPE() >> type = " + type, new Object[0] );
		int bearerType;
		switch( type ){
			case 0:
				bearerType = 8;
				AppLogger.logDebugFormat( "com.fenmezo.platform.ClientIPAddressHandler", "----- getCELL_BEARER_TYPE() >> Invalid bearer type = " + bearerType, new Object[0] );
				break;
			case 1:
			case 7:
				bearerType = 3;
				break;
			case 2:
				bearerType = 4;
				break;
			case 3:
				bearerType = 5;
				break;
			// The default label sits mid-switch but still catches only values that no case lists.
			default:
				bearerType = 8;
				AppLogger.logDebugFormat( "com.fenmezo.platform.ClientIPAddressHandler", "----- getCELL_BEARER_TYPE() >> Final = " + bearerType, new Object[0] );
				break;
			case 5:
			case 6:
			case 8:
			case 9:
			case 10:
			case 12:
			case 14:
			case 15:
				bearerType = 6;
				break;
			case 13:
			case 19:
				bearerType = 7;
		}
		return bearerType;
	}
}
