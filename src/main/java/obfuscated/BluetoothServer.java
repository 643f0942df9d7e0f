package obfuscated;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothServerSocket;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.UUID;

import nl.ixvoza.ptt.StartupActivity;

/**
 * The Class BluetoothServer is meant to contain the MOSBluetoothServer services. This class starts AcceptThread which waits for MOS client(BT)
 */
public class BluetoothServer {

    /** The context. */
    private static Context context = null;

    /** The btMessageHandler. */
    private BtMessageHandler btMessageHandler = null;

	/** The service UUID, used by BT clients to identify this server. */
	private static final UUID SERVICE_UUID = UUID.fromString("fa87c0d0-afac-11de-8a39-0800200c9a66");


	/** Delay in ms before the source acknowledgement of an outgoing call is sent. */
	public static int pwDelayMs=4300;
    /**
	 * The single instance of this class.
	 */
	private static final BluetoothServer instance = new BluetoothServer();
    
    // Member fields
    private final BluetoothAdapter adapter;
    private AcceptThread acceptThread;
    private ConnectedThread connectedThread;
    private int state;

    // Constants that indicate the current connection state
    public static final int STATE_NONE = 0;       // we're doing nothing
    public static final int STATE_LISTEN = 1;     // now listening for incoming connections
    public static final int STATE_CONNECTING = 2; // now initiating an outgoing connection
    public static final int STATE_CONNECTED = 3;  // now connected to a remote device

    /**
     * Instantiates a new bluetooth server.
     */
    private BluetoothServer() {
		adapter = BluetoothAdapter.getDefaultAdapter();

		if(adapter == null) {
			AppLogger.logUi("com.telralor.bluetooth.MOSBluetoothServer", "------MOSBluetoothServer() >> Bluetooth Not Supported!");
		}
        
        state = STATE_NONE;
        btMessageHandler = BtMessageHandler.getInstance();
    }
    
    /**
     * Sets the application context.
     */
    public static BluetoothServer setContext(Context ctx){
		
    	context = ctx;
    	return instance;
    }


    
    /**
     * Gets the single instance of MOSBluetoothServer.
     * 
     * @return single instance of MOSBluetoothServer, or null if no context is set
     */
    public static BluetoothServer getInstance() {
		AppLogger.logDebugFormat("com.telralor.bluetooth.MOSBluetoothServer", "----- getSingletonInstance() -----");
		if(context == null) {
			AppLogger.logDebugFormat("com.telralor.bluetooth.MOSBluetoothServer", "-----getSingletonInstance() >> mContext is null; Aborting! ----");
			return null;
		}
		return instance;
	}
    
    /**
     * Set the current connection state.
     */
    private synchronized void setState(int newState) {
    	
        switch(newState){
        case 0 :
        	AppLogger.logDebugFormat("com.telralor.bluetooth.MOSBluetoothServer", "-----setState() >> MOS SERVER NOT YET STARTED");
        	break;
        case 1 :
        	AppLogger.logDebugFormat("com.telralor.bluetooth.MOSBluetoothServer", "-----setState() >> MOS SERVER LISTENING FOR INCOMMING CONNECTION");
        	break;
        case 2 :
        	AppLogger.logDebugFormat("com.telralor.bluetooth.MOSBluetoothServer", "-----setState() >> MOS SERVER INITIATING OUTGOING CONNECTION");
        	break;
        case 3 :
        	AppLogger.logDebugFormat("com.telralor.bluetooth.MOSBluetoothServer", "-----setState() >> MOS SERVER CONNECTED TO REMOTE DEVICE");
        	break;
        default :
        	AppLogger.logDebugFormat("com.telralor.bluetooth.MOSBluetoothServer", "-----setState() >> MOS SERVER STATE UNDEFINED");
        	break;
        }
        state = newState;
    }

    /**
     * Return the current connection state.
     */
    public synchronized int getState() {
    	AppLogger.logDebugFormat("com.telralor.bluetooth.MOSBluetoothServer", "----- getState() ----");
    	
        return state;
    }

    /**
     * Start the MOSBluetoothServer Service. This radio must be turned ON by now. We tune in on the server socket waiting for incoming connection
     */
    public synchronized void startServer() {
    	AppLogger.logDebugFormat("com.telralor.bluetooth.MOSBluetoothServer", "----- startMosBluetoothServer() ----");

        // Cancel any thread currently running a connection
        if (connectedThread != null) {connectedThread.cancel(); connectedThread = null;}

        // Start the thread to listen on a BluetoothServerSocket
        if (acceptThread == null) {
            acceptThread = new AcceptThread();
            acceptThread.start();
        }
        setState(STATE_LISTEN);
    }

    /**
     * Start the ConnectedThread to begin managing a Bluetooth connection
     * 
     * @param socket
     *            The BluetoothSocket on which the connection was made
     * @param device
     *            The BluetoothDevice that has been connected
     */
    public synchronized void connected(BluetoothSocket socket, BluetoothDevice device) {
    	
    	AppLogger.logDebugFormat("com.telralor.bluetooth.MOSBluetoothServer", "----- connected() -----");
    	
        // Cancel any thread currently running a connection
        if (connectedThread != null) {connectedThread.cancel(); connectedThread = null;}

        // Cancel the accept thread because we only want to connect to one device
        if (acceptThread != null) {acceptThread.cancel(); acceptThread = null;}

        // Start the thread to manage the connection and perform transmissions
        connectedThread = new ConnectedThread(socket);
        connectedThread.start();

        setState(STATE_CONNECTED);
    }

    /**
     * Stop the MOSBluetoothServer activity
     */
    public synchronized void stop() {
    	
    	AppLogger.logDebugFormat("com.telralor.bluetooth.MOSBluetoothServer", "------ stop() -----");
    	
        if (connectedThread != null) {connectedThread.cancel(); connectedThread = null;}
        if (acceptThread != null) {acceptThread.cancel(); acceptThread = null;}
        
        setState(STATE_NONE);
        
        StartupActivity.unregisterBtCmdAckObserver();
    }


    /**
     * Write to the ConnectedThread in an unsynchronized manner
     * 
     * @param out
     *            The bytes to write
     * @see ConnectedThread#write(byte[])
     */
    public void write(byte[] out) {
    	
        ConnectedThread r;
        
    	AppLogger.logDebugFormat("com.telralor.bluetooth.MOSBluetoothServer", "-----write()-----");
        
        // Synchronize a copy of the ConnectedThread
        synchronized (this) {
            if (state != STATE_CONNECTED) return;
            r = connectedThread;
        }
        // Perform the write unsynchronized
        try {
        	r.write(out);
        } catch (Exception e) {
			AppLogger.logDebugFormat("com.telralor.bluetooth.MOSBluetoothServer", "-----write() >> Error! --- "+ e.getMessage());
			e.printStackTrace();
		}
    }

    /**
     * Restart listening after the given worker thread ended, unless it was stopped or replaced.
     */
    private synchronized void restartListening(Thread ended) {
        if (ended == acceptThread) {
            acceptThread = null;
        } else if (ended != connectedThread) {
            return;
        }
        startServer();
    }

    /**
     * This thread runs while used to create a listening server socket.
     * It behaves like a server-side client. It runs until a connection is accepted
     * (or until cancelled).
     */
    class AcceptThread extends Thread {
		// The local server socket
		private final BluetoothServerSocket serverSocket;

		public AcceptThread() {
			AppLogger.logDebugFormat("com.telralor.bluetooth.MOSBluetoothServer", "----- AcceptThread: AcceptThread() -----");

			BluetoothServerSocket tmp = null;


			// Create a new listening server socket
			try {
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
					// secure: only a paired device gets an authenticated, encrypted link
					AppLogger.logDebugFormat("com.telralor.bluetooth.MOSBluetoothServer", "-----AcceptThread: AcceptThread() >> Create a listening, secure RFCOMM Bluetooth socket-------");
					tmp = adapter.listenUsingRfcommWithServiceRecord("MosPocInterface", SERVICE_UUID);
				} else {
					AppLogger.logDebugFormat("com.telralor.bluetooth.MOSBluetoothServer", "-----AcceptThread: AcceptThread() >> Create a listening, secure RFCOMM Bluetooth socket-------");
					tmp = adapter.listenUsingRfcommWithServiceRecord("MosPocInterface", SERVICE_UUID);
				}
			} catch (IOException e) {
				AppLogger.logDebugFormat("com.telralor.bluetooth.MOSBluetoothServer", "-----AcceptThread: AcceptThread() >> Creation of a listening RFCOMM Bluetooth socket failed"+ e.getMessage());
			}

			// check if the server socket is not null
			if (tmp == null) {
				AppLogger.logDebugFormat("com.telralor.bluetooth.MOSBluetoothServer", "-----AcceptThread: AcceptThread() >> mmServerSocket is NULL -----");
			}
			serverSocket = tmp;
		}

		public void run() {
			AppLogger.logDebugFormat("com.telralor.bluetooth.MOSBluetoothServer", "----- AcceptThread:run() -----"+ this);

			BluetoothSocket socket = null;
			setName("AcceptThread");

			// Listen to the server socket if we're not connected
			while (state != STATE_CONNECTED) {

				try {
					AppLogger.logDebugFormat("com.telralor.bluetooth.MOSBluetoothServer", "----- AcceptThread:run() >> Establishing BT connection"+ this);
					// This is a blocking call and will only return on a successful connection or an exception
					socket = serverSocket.accept();
				} catch (IOException e) {
					AppLogger.logDebugFormat("com.telralor.bluetooth.MOSBluetoothServer", "----- AcceptThread:run() >> accept() failed" + e.getMessage());
					restartListening(this);
					return;
				} catch (NullPointerException ne) {
					AppLogger.logDebugFormat("com.telralor.bluetooth.MOSBluetoothServer", "----- AcceptThread:run() >> server socket is null"+ ne.getMessage());
					// No socket to listen on (Bluetooth off): stop, so a later start can listen again.
					synchronized (BluetoothServer.this) {
						if (acceptThread == this) {acceptThread = null; setState(STATE_NONE);}
					}
					return;
				} catch (Exception e) {
					AppLogger.logDebugFormat("com.telralor.bluetooth.MOSBluetoothServer", "----- AcceptThread:run() >> Error!!" + e.getMessage());
					restartListening(this);
					return;
				}

				// If a connection was accepted
				if (socket != null) {
					AppLogger.logDebugFormat("com.telralor.bluetooth.MOSBluetoothServer", "----- AcceptThread:run() >> BT Connection established"+ this);
					synchronized (BluetoothServer.this) {
						switch (state) {
						case STATE_LISTEN:
						case STATE_CONNECTING:
							AppLogger.logDebugFormat("com.telralor.bluetooth.MOSBluetoothServer", "----- AcceptThread:run() >> Starting connected thread");
							connected(socket, socket.getRemoteDevice());
							break;
						case STATE_NONE:
						case STATE_CONNECTED:

							// Either not ready or already connected. Terminate new socket.
							try {
								socket.close();
								AppLogger.logDebugFormat("com.telralor.bluetooth.MOSBluetoothServer", "----- AcceptThread:run() >> New unwanted socket closed");
							} catch (IOException e) {
								AppLogger.logExceptionWithMessage("com.telralor.bluetooth.MOSBluetoothServer", "----- AcceptThread:run() >> Could not close unwanted socket", e);
							}
							break;
						}
					}
				}
			}
		}

		public void cancel() {
			try {
				serverSocket.close();
				AppLogger.logDebugFormat("com.telralor.bluetooth.MOSBluetoothServer", "----- AcceptThread:cancel() >> Current connected server socket closed");
			} catch (IOException e) {
				AppLogger.logDebugFormat("com.telralor.bluetooth.MOSBluetoothServer", "----- AcceptThread:cancel() >> Failed to close Server socket ----"+ e.getMessage());
			}
		}
	}
    
    /**
     * This thread runs during a connection with a remote device. It handles all
     * incoming and outgoing transmissions.
     */
    class ConnectedThread extends Thread {
        private final BluetoothSocket socket;
        private final InputStream inputStream;
        private final OutputStream outputStream;

        public ConnectedThread(BluetoothSocket socket) {
            AppLogger.logDebugFormat("com.telralor.bluetooth.MOSBluetoothServer", "----- ConnectedThread: ConnectedThread() -----");
            this.socket = socket;
            InputStream tmpIn = null;
            OutputStream tmpOut = null;

            // Get the BluetoothSocket input and output streams
            try {
                tmpIn = socket.getInputStream();
                tmpOut = socket.getOutputStream();
            } catch (IOException e) {
            	AppLogger.logDebugFormat("com.telralor.bluetooth.MOSBluetoothServer", "----- ConnectedThread: ConnectedThread() >> Error in creating temp BT sockets "+ e.getMessage());
            }

            inputStream = tmpIn;
            outputStream = tmpOut;
        }

        public void run() {
        	
        	AppLogger.logDebugFormat("com.telralor.bluetooth.MOSBluetoothServer", "----- ConnectedThread: run() -----");
        	
            Thread.currentThread().setName("ConnectedThread");
            // Keep listening to the InputStream while connected
            while (true) {
                try {

                    byte[] buffer = new byte[100];
                    String str = "";
                    int bytesCount;

					bytesCount = inputStream.read(buffer);
                    str = new String(buffer);

                    btMessageHandler.parseMessage(str, bytesCount);

                    String eventType = btMessageHandler.getEventType();
                    if(eventType != null){
                    	
                    	Intent intent = new Intent();
            			intent.setAction("com.fenmezo.mos.event.actions");
        
            			intent.putExtra("com.fenmezo.extra.mos.event.type", eventType);
            			PocBroadcastUtils.sendBroadcast(context, intent);
                    }

                } catch (IOException e) {
                	AppLogger.logDebugFormat("com.telralor.bluetooth.MOSBluetoothServer", "----- ConnectedThread: run() >> Connected thread disconnected" + e.getMessage());
                    // Start the service over to restart listening mode
                    restartListening(this);
                    break;
                } catch (Exception e) {
                	AppLogger.logDebugFormat("com.telralor.bluetooth.MOSBluetoothServer", "----- ConnectedThread: run() >> Error!! -----" + e.getMessage());
                	restartListening(this);
                    break;
                }
            }
        }

        /**
         * Write to the connected OutStream.
         * 
         * @param buffer
         *            The bytes to write
         */
        public void write(byte[] buffer) {
            try {
            		outputStream.write(buffer);
                	outputStream.flush();
            } catch (IOException e) {
            	AppLogger.logDebugFormat("com.telralor.bluetooth.MOSBluetoothServer", "----- ConnectedThread: write() >>  Exception during write/flush ----"+ e.getMessage());
            }
        }

        public void cancel() {
            try {
                socket.close();
            } catch (IOException e) {
            	AppLogger.logDebugFormat("com.telralor.bluetooth.MOSBluetoothServer", "----- ConnectedThread: cancel() >> Failed to close connected thread ----"+ e.getMessage());
            }
        }
    }


    /**
    * Send acknowledgment to MOSBluetoothClient (mobile device)
    * @param eventType type of the acknowledged event
     * @param responseCode MoS internal error code
    */	
    public void sendAck(CallAckType eventType, MosEventStatus responseCode) {
		
		AppLogger.logDebugFormat("com.telralor.bluetooth.MOSBluetoothServer", "----- onSendAck() -----");
    	
    	String ack = new String(""); 
    	//if MOSBluetoothServer is not connected then return with message
    	if(getState()!= STATE_CONNECTED){
    			AppLogger.logDebugFormat("com.telralor.bluetooth.MOSBluetoothServer", "----- onSendAck() >> Aborting send ack as MOS server is not connected -----");
    			return;
    	}
    	else{		
			switch(eventType){
				case PRIVATE_CALL_ACK:
					ack = "EA=3";
					break;
				case GROUP_CALL_ACK:
					ack = "EA=4";
					break;
				case FLOOR_REQUESTED_ACK:
					ack = "EA=5";
					break;
				case FLOOR_RELEASE_ACK:
					ack = "EA=6";
					break;
				case END_CALL_ACK:
					ack = "EA=7";
					break;
                default:
					ack = "EA=";
			}
			ack += ";SI="+btMessageHandler.getSessionId()+";VI="+btMessageHandler.getVersionId();

			switch(responseCode){
				case MOS_EVENT_SUCCESS:
					ack += ";SC=0";
					break;
				case MOS_EVENT_FAILURE:
					ack += ";SC=1";
					break;
				case NO_CONTACT_PRESENT:
					ack += ";SC=2";
					break;
				case NO_GROUP_PRESENT:
					ack += ";SC=3";
					break;
				default:
					ack += ";SC=";
					AppLogger.logDebugFormat("com.telralor.bluetooth.MOSBluetoothServer", "----- onSendAck() >> Invalid Acknowledgement parameters recieved! ");
                    break;
			}
	        
			ack += ";"; 
	    	if (ack.length() > 0) {
	    		byte[] send = ack.getBytes();
	            write(send);
	            AppLogger.logDebugFormat("com.telralor.bluetooth.MOSBluetoothServer", "----- onSendAck() >> Acknowledgement is sent: " + ack);
	    	}
    	}
    }
    
    /**
     * Send request to MOSBluetoothClient (mobile device):
     * 1) TalkPermitReq
     * 2) FirstRtpPacketRcvdReq
     * 3) TalkBurstEndReq
    */
    public void sendRequest(TalkRequestType requestType) {
		
		AppLogger.logDebugFormat("com.telralor.bluetooth.MOSBluetoothServer", "----- onSendRequest() -----");
    	
    	String request = new String("");
    	
    	//if MOSBluetoothServer is not connected then return with message
    	if(getState()!= STATE_CONNECTED){
    			AppLogger.logDebugFormat("com.telralor.bluetooth.MOSBluetoothServer", "----- onSendRequest() >> Aborting send request as MOS server is not connected -----");
    	}
    	else{
	    	switch(requestType){
	    		case TALK_PERMIT_REQ : //Talk Permit request
	    			request = "ET=8;SI="+btMessageHandler.getSessionId()+";VI="+btMessageHandler.getVersionId();
	    			break;
	    			
	    		case FIRST_PACKET_RECEIVED_REQ :
	    			request = "ET=9"+";SI="+btMessageHandler.getSessionId()+";VI="+btMessageHandler.getVersionId();
	    			break;
	    			
				case TALK_BUSRT_END_REQ :
					request = "ET=10"+";SI="+btMessageHandler.getSessionId()+";VI="+btMessageHandler.getVersionId();
					break;
	    		default:
	    		AppLogger.logUi("com.telralor.bluetooth.MOSBluetoothServer", "Invalid request parameters recieved! ");
	    		break;
	    	}
	        
	    	request += ";"; 
	    	if (request.length() > 0) {
	    		byte[] send = request.getBytes();
	            write(send);
	            AppLogger.logDebugFormat("com.telralor.bluetooth.MOSBluetoothServer", "----- onSendRequest() >> Request message is sent: " + request);
	            	
	    	}
	    	else{
	    		AppLogger.logDebugFormat("com.telralor.bluetooth.MOSBluetoothServer", "----- onSendRequest() >> Request message not sent: " + request);
	    	}
    	}
    }
}
