/*
 * Runs a single Bluetooth RFCOMM server link to one accessory and reports its status and incoming
 * data to BtRfcommManager. start() opens a listening socket and runs an AcceptThread; when
 * accept() returns, connected() swaps it for a ConnectedThread that reads in a loop and writes on
 * request. All transitions share the int state (0 to 4) and the connectionDropped flag under the
 * instance monitor, and both threads read state to decide when to stop. A failed read restarts
 * listening through start(), so the next accepted link is reported as a reconnection rather than a
 * first connection.
 */
package obfuscated;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothServerSocket;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.os.Build;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.UUID;

public class KapBluetoothServer
{
    private static final String TAG = "com.fenmezo.kap.accessory.KapAccessoryBluetoothServer";

    public int counter = 0;
    // Context supplied by the caller of getInstance()
    private static Context appContext = null;
    /**
     * Eager singleton: the adapter lookup in the constructor runs once, when the class is
     * initialised, so every caller shares one adapter, one pair of threads and one state.
     */
    private static final KapBluetoothServer instance = new KapBluetoothServer();
    
    /**
     * Null when the device has no Bluetooth; start() then refuses to run, so no thread or socket
     * is ever created.
     */
    private final BluetoothAdapter adapter;
    private AcceptThread acceptThread;
    private ConnectedThread connectedThread;
    /**
     * Connection state code, written only through setState() and read by both worker threads; the
     * meaning of each value is listed in setState().
     */
    private int state;
    /**
     * Set by start() when it is called while state is 4 (link lost), and cleared by connected() or
     * stop(); it makes the next connected() send status 3 instead of 1 even though start() has
     * already moved state on to 1.
     */
    private boolean connectionDropped = false;

    // Service record UUIDs for the secure and the insecure listening socket
    private static final UUID secureUuid = UUID.fromString("40ef2fa0-befc-11e3-90ef-0002a5d5c51b");
    private static final UUID insecureUuid = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    private KapBluetoothServer()
    {
        // May return null; every later use of adapter is guarded by the null check in start(),
        // because the AcceptThread constructor calls adapter methods directly.
        adapter = BluetoothAdapter.getDefaultAdapter();
        
        if(adapter == null)
        {
            // Bluetooth is not supported
            AppLogger.logDebugFormat(TAG, "----- KapAccessoryBluetoothServer() >> Warning! Adapter is NULL; BT not supported -----");
        }
        state = 0;
    }
    
    /**
     * The context argument is stored statically and replaces any earlier one; the returned object
     * is always the same instance.
     */
    public static KapBluetoothServer getInstance(Context context)
    {
        appContext = context;
        return instance;
    }
    
    // Set the current state of the KAP BT server connection
    private synchronized void setState(int state)
    {
        switch(state)
        {
        case 0: //KAP BT Server not yet started
            AppLogger.logDebugFormat(TAG, "----- setState() >> BT SERVER NOT YET STARTED -----");
            break;
        case 1: //Listening for incoming connections
            AppLogger.logDebugFormat(TAG, "----- setState() >> LISTENING FOR INCOMMING CONNECTION -----");
            break;
        case 2: //Initiating outgoing connection
            AppLogger.logDebugFormat(TAG, "----- setState() >> INITIATING OUTGOING CONNECTION -----");
            break;
        case 3: //Now connected to a remote device
            AppLogger.logDebugFormat(TAG, "----- setState() >> CONNECTED TO REMOTE DEVICE -----");
            break;
        case 4: //Connection to remote device lost
            AppLogger.logDebugFormat(TAG, "----- setState() >> CONNECTION TO REMOTE DEVICE DROPPED -----");
            break;
        default:
            AppLogger.logDebugFormat(TAG, "----- setState() >> KAP BT server connection state is  UNDEFINED -----");
        }
        // The new value is stored even when it is not one of the five known codes; only the log
        // line differs for such a value.
        this.state = state;
    }

    /**
     * Logs a line on every call, so polling this method in a loop fills the debug log.
     */
    public synchronized int getState(){
        
        switch(state)
        {
        case 0: //KAP BT Server not yet started
            AppLogger.logDebugFormat(TAG, "----- getState() >> BT SERVER NOT YET STARTED -----");
            break;
        case 1: //Listening for incoming connections
            AppLogger.logDebugFormat(TAG, "----- getState() >> LISTENING FOR INCOMMING CONNECTION -----");
            break;
        case 2: //Initiating outgoing connection
            AppLogger.logDebugFormat(TAG, "----- getState() >> INITIATING OUTGOING CONNECTION -----");
            break;
        case 3: //Now connected to a remote device
            AppLogger.logDebugFormat(TAG, "----- getState() >> CONNECTED TO REMOTE DEVICE -----");
            break;
        case 4: //Connection to remote device lost
            AppLogger.logDebugFormat(TAG, "----- getState() >> CONNECTION TO REMOTE DEVICE DROPPED -----");
            break;
            default:
                AppLogger.logDebugFormat(TAG, "----- getState() >> KAP BT server connection state is  UNDEFINED -----");
        }

        return state;
    }
    
    // Start the KAP BT server and listen for incoming connections
    public synchronized void start()
    {
        // Safe to call again while already listening: an existing AcceptThread is kept rather than
        // replaced, and only a running ConnectedThread is torn down.
        AppLogger.logDebugFormat(TAG, "----- startKapBTServer() ----- ");
        if(adapter == null)
        {
            AppLogger.logDebugFormat(TAG, "----- startKapBTServer() >> Warning! Adapter is NULL; Not starting ----- ");
            return;
        }
        // Cancel any thread currently running a connection
        if(connectedThread != null)
        {
            // Closing the socket makes the blocking read in ConnectedThread.run() fail, which
            // sends that thread down its error path.
            connectedThread.cancel3();
            connectedThread = null;
        }
        
        // Start the thread to listen on a BluetoothServerSocket
        if(acceptThread == null)
        {
            acceptThread = new AcceptThread();
            // A null server socket means listen setup failed, so the thread is discarded unstarted
            // and state is left as it was, not set to 1.
            if(acceptThread.serverSocket == null)
            {
                acceptThread = null;
                return;
            }
            acceptThread.start();
        }
        else
        {
            AppLogger.logDebugFormat(TAG, "----- startKapBTServer() >> Accept thread is not NULL; Not starting it ----- ");
        }

        // Must be checked before setState(1) overwrites the 4; otherwise the knowledge that this
        // restart follows a dropped link would be lost before connected() runs.
        if(state == 4)
        {
            connectionDropped = true;
        }
        setState(1);
    }
    
    /**
     * Called from AcceptThread.run() while that thread already holds this monitor, so the
     * synchronized modifier simply re-enters it; it ends listening and starts the reader for the
     * accepted socket.
     */
    public synchronized void connected(BluetoothSocket socket, BluetoothDevice device)
    {
        AppLogger.logDebugFormat(TAG, "----- connected() -----");
        // Cancel any thread currently running a connection
        if(connectedThread != null)
        {
            connectedThread.cancel3();
            connectedThread = null;
        }
        // Cancel the accept thread because we only want to connect to one device
        if(acceptThread != null)
        {
            // When called from the accept thread itself this closes its own server socket; that
            // thread then leaves its loop because state becomes 3 below.
            acceptThread.cancel2();
            acceptThread = null;
        }
        // The streams are fetched in the ConnectedThread constructor before start(), so reads
        // begin only after the thread is fully built.
        connectedThread = new ConnectedThread(socket);
        connectedThread.start();
        
        // Report socket status: 3 after a dropped connection, 1 otherwise
        if (state == 4 || connectionDropped){
            connectionDropped = false;
            // Example: a read fails, so state becomes 4 and start() sets connectionDropped; the
            // next accepted socket reaches here and status 3 is sent and the flag cleared, while a
            // first connection after a plain start() sends 1.
            BtRfcommManager.getInstance().receiveEvent(1, BtRfcommManager
                    .getInstance().getHandle(), 3);
        }else {
            BtRfcommManager.getInstance().receiveEvent(1, BtRfcommManager
                    .getInstance().getHandle(), 1);
        }
        
        
        // Set last; until this line write2() still rejects writes, because it only proceeds when
        // state is 3.
        setState(3);
    }
    
    // Stop all threads
    public synchronized void stop()
    {
        // Status 0 is reported to BtRfcommManager even when nothing was running.
        AppLogger.logDebugFormat(TAG, "----- stopKapBtServer() >> Stoping KAP BT server -----");
        connectionDropped = false;
        // State goes to 0 before the sockets are closed so that the ConnectedThread's failing read
        // sees 0 and returns without restarting the server; with the order reversed, stopping
        // would trigger an automatic restart.
        setState(0);
        
        if(connectedThread != null)
        {
            connectedThread.cancel3();
            connectedThread = null;
        }
        
        if(acceptThread != null)
        {
            acceptThread.cancel2();
            acceptThread = null;
        }
        // Event type 1 with status 0 matches the codes used elsewhere: 1 for a first connect, 2
        // for a drop, 3 for a reconnect.
        BtRfcommManager.getInstance().receiveEvent(1, BtRfcommManager
                .getInstance().getHandle(), 0);
    }
    
    // Stop the server and return it to the not started state
    public void reset()
    {
        // Not synchronized itself; stop() already leaves both thread fields null and state 0, so
        // the two lines after it produce the same end state.
        AppLogger.logDebugFormat(TAG, "----- reset() -----");
        
        stop();
        acceptThread = null;
        setState(0);
    }

    /**
     * The ACK text comes from AccessoryState.buildAck(); an empty or null result is logged and
     * nothing is sent.
     */
    public void writeAck(AckEvent pEventAck, ResultCode2 pEventStatus)
    {
        String ack = AccessoryState.getInstance().buildAck(pEventAck, pEventStatus);
        if(ack != null && ack.length() > 0)
        {
            try
            {
                // getBytes() with no charset uses the platform default encoding.
                byte[] send = ack.getBytes();
                write2(send);
                AppLogger.logDebugFormat(TAG, "----- writeAck() >> Ack has been sent = " + ack);
            }
            catch(Exception e)
            {
                AppLogger.logDebugFormat(TAG, "----- writeAck() >> Error! while sending ACK to KAP BT accessory-----" + e.getMessage());
                e.printStackTrace();
            }
        }
        else
        {
            AppLogger.logDebugFormat(TAG, "----- writeAck() >> Warning! ACK not sent; either ACK is NULL or of length zero -----");
        }
    }

    /**
     * Same send path as writeAck(), with the text built by AccessoryState.buildRequest().
     */
    public void writeRequest(RequestEvent pEventRequest)
    {
        String request = AccessoryState.getInstance().buildRequest(pEventRequest);
        if(request != null && request.length() > 0)
        {
            try
            {
                byte[] send = request.getBytes();
                write2(send);
                AppLogger.logDebugFormat(TAG, "----- writeRequest() >> Request has been sent = " + request);
            }
            catch(Exception e)
            {
                AppLogger.logDebugFormat(TAG, "----- writeRequest() >> Error! while sending KAP event to KAP accessory ----- " + e.getMessage());
                e.printStackTrace();
            }
        }
        else
        {
            AppLogger.logDebugFormat(TAG, "----- writeRequest() >> Warning! KAP event not sent; either event is NULL or of length zero -----");
        }
    }

    /**
     * Sends the given text as-is; null or empty text is logged and skipped.
     */
    public void writeMessage(String msg)
    {
        if(msg != null && msg.length() > 0)
        {
            try
            {
                byte[] send = msg.getBytes();
                write2(send);
                AppLogger.logDebugFormat(TAG, "----- writeBtMsgGeneric() >> KAP bt message sent: " + msg);
            }
            catch(Exception e)
            {
                AppLogger.logDebugFormat(TAG, "----- writeBtMsgGeneric() >> Error! while sending message to KAP accessory ----- " + e.getMessage());
                e.printStackTrace();
            }
        }
        else
        {
            AppLogger.logDebugFormat(TAG, "----- writeBtMsgGeneric() >> Warning! Message not sent; either it is NULL or of length zero -----");
        }
    }

    /**
     * Writes that arrive while not connected (state not 3) are dropped silently apart from a log
     * line, and the callers cannot tell.
     */
    private void write2(byte[] out)
    {
        ConnectedThread r;
        
        // Synchronize a copy of the ConnectedThread
        synchronized(this)
        {
            if(state != 3)
            {
                AppLogger.logDebugFormat(TAG, "----- write() >> Warning! KAP BT server is not connected; Aborting -----");
                return;
            }
            // The thread reference is copied under the lock and the write runs outside it, so a
            // slow or blocking socket write does not hold the monitor that start(), stop() and
            // connected() need.
            r = connectedThread;
        }
        // Perform the write unsynchronized
        r.write3(out);
    }
    
    // Acts as server while tool is pairing with accessory.
    // Running as acceptThread until a BT connection to accessory is established
    // After BT connection is established Accept thread converts to connected thread
    class AcceptThread extends Thread
    {
        /**
         * Null when listen setup failed; start() checks this field right after construction and
         * drops such a thread before starting it.
         */
        private final BluetoothServerSocket serverSocket;
        
        /**
         * A failed listen call sets state to 0 and leaves serverSocket null instead of throwing.
         */
        public AcceptThread(){
            BluetoothServerSocket tmp = null;
            try{
                if (Build.VERSION.SDK_INT > 9){
                    AppLogger.logDebugFormat(TAG, "----- AcceptThread:AcceptThread() >> Using insecure BT connection -----");
                    
                    // Whether the secure or the insecure RFCOMM listener is opened depends only on
                    // the subscription setting; the SDK version check selects the log message, and
                    // both branches make the same choice.
                    if(GlobalSettingsAgent.isSubscriptionEnabled())
                    {
                        tmp = adapter.listenUsingRfcommWithServiceRecord("FenmezoPoCCstdTool", secureUuid);
                    }
                    else
                    {
                        tmp = adapter.listenUsingInsecureRfcommWithServiceRecord("FenmezoPoCApplication", insecureUuid);
                    }
                }
                else
                {
                    AppLogger.logDebugFormat(TAG, "----- AcceptThread:AcceptThread() >> Using secure BT connection -----");
                    
                    if(GlobalSettingsAgent.isSubscriptionEnabled())
                    {
                        tmp = adapter.listenUsingRfcommWithServiceRecord("FenmezoPoCCstdTool", secureUuid);
                    }
                    else
                    {
                        tmp = adapter.listenUsingInsecureRfcommWithServiceRecord("FenmezoPoCApplication", insecureUuid);
                    }
                }
            }
            catch(IOException e)
            {
                AppLogger.logDebugFormat(TAG, "----- AcceptThread:AcceptThread() >> Error! listen for secure RFCOMM Bluetooth socket  failed--- " + e.getMessage());
                setState(0);
            }
            
            if(tmp == null)
            {
                AppLogger.logDebugFormat(TAG, "----- AcceptThread:AcceptThread() >> Warning! KAP BT ServerSocket is null -----");
            }
            
            // Assigned after the try so that the final field is set exactly once, whether or not
            // the listen call succeeded.
            serverSocket = tmp;
        }
        
        @Override
        public void run()
        {
            // The loop keeps accepting until state becomes 3, which connected() sets; a socket
            // accepted in any other state is either handed on or closed below.
            setName("AcceptThread");
            BluetoothSocket socket = null;
            
            // Listen to the server socket if we're not connected
            while(state != 3)
            {
                try
                {
                    AppLogger.logDebugFormat(TAG, "----- AcceptThread:run() >> Establishing BT connection -----");
                    // This is a blocking call and will only return on a
                    // successful connection or an exception
                    socket = serverSocket.accept();
                }
                catch(IOException e)
                {
                    AppLogger.logDebugFormat(TAG, "----- AcceptThread:run() >> Error! accept() failed ----" + e.getMessage());
                    e.printStackTrace();
                    // Only a thread that is still the current acceptThread may clear the field and
                    // reset the state; after stop() or connected() has replaced or nulled it, the
                    // stale thread just exits without touching a newer thread's state.
                    synchronized(KapBluetoothServer.this)
                    {
                        if(acceptThread == this)
                        {
                            acceptThread = null;
                            setState(0);
                        }
                    }
                    break;
                }
                catch(NullPointerException ne)
                {
                    // Reached if accept() is called on a null server socket; the loop ends without
                    // changing state.
                    AppLogger.logDebugFormat(TAG, "----- AcceptThread:run() >> Error! server socket is null ----" + ne.getMessage());
                    ne.printStackTrace();
                    break;
                }
                catch(Exception exc)
                {
                    AppLogger.logDebugFormat(TAG, "----- AcceptThread:run() >> Error! ----" + exc.getMessage());
                    exc.printStackTrace();
                    break;
                }
                if(socket != null)
                {
                    AppLogger.logDebugFormat(TAG, "----- AcceptThread:run() >> BT Connection established -----");
                    
                    synchronized(KapBluetoothServer.this)
                    {
                        // Checked under the server lock so that stop() or another connected()
                        // cannot change the state between the check and the hand-off.
                        switch(state)
                        {
                        case 1: //Listening for incoming connections
                        // Cases 1, 2 and 4 fall through together, so a socket accepted while
                        // listening, connecting out or after a drop is always handed to
                        // connected().
                        case 2: //Initiating outgoing connection
                            
                        case 4: //Connection to remote device lost
                        {
                            // Situation normal. Start the connected thread.
                            AppLogger.logDebugFormat(TAG, "----- AcceptThread:run() >> Starting connected thread -----");
                            try
                            {
                                connected(socket, socket.getRemoteDevice());
                            }
                            catch(Exception e1)
                            {
                                AppLogger.logDebugFormat(TAG, "----- AcceptThread:run() >> Error! while starting connected thread -----" + e1.getMessage());
                                e1.printStackTrace();
                            }
                            break;
                        }
                        case 3: //Now connected to a remote device
                        // In state 0 (stopped) or 3 (already linked) the new socket is closed, so
                        // at most one accessory link is kept.
                        case 0: //KAP BT Server not yet started
                        {
                            // Either not ready or already connected. Terminate new socket.
                            try
                            {
                                socket.close();
                                AppLogger.logDebugFormat(TAG, "----- AcceptThread:run() >> New unwanted socket closed -----");
                            }
                            catch(IOException e)
                            {
                                AppLogger.logDebugFormat(TAG, "----- AcceptThread:run() >> Could not close unwanted socket" + e.getMessage());
                            }
                            break;
                        }
                        default:
                            break;
                        }
                    }
                }
                else
                {
                    AppLogger.logDebugFormat(TAG, "----- AcceptThread:run() >> Warning! Not starting Connected thread; KAP BT Socket is null------");
                }
            }
        }
        
        /**
         * Closing the server socket makes a blocking accept() in run() throw IOException, which
         * ends that thread's loop.
         */
        public void cancel2()
        {
            try
            {
                if(serverSocket != null)
                {
                    serverSocket.close();
                }
                AppLogger.logDebugFormat(TAG, "----- AcceptThread:cancel() >> Currently connected KAP BT server socket closed -----");
            }
            catch(IOException e)
            {
                AppLogger.logDebugFormat(TAG, "----- AcceptThread:cancel() >> Error! while closing of KAP BT server socket ----" + e.getMessage());
            }
        }
    }
    
    // After a BT connection to accessory is established, instead of
    // acting as server while tool is pairing with accessory,
    // acceptThread is converted to be a connectedThread. Server socket closed.
    // Reads and writes are performed on connected socket.
    class ConnectedThread extends Thread
    {
        /**
         * The socket and its two streams are owned by this thread; cancel3() closes the socket,
         * which ends both the reads and the writes.
         */
        private final BluetoothSocket socket;
        private final InputStream inputStream;
        private final OutputStream outputStream;
        
        public ConnectedThread(BluetoothSocket socket)
        {
            AppLogger.logDebugFormat(TAG, "----- ConnectedThread:ConnectedThread() -----");
            this.socket = socket;
            InputStream tmpIn = null;
            OutputStream tmpOut = null;
            
            try
            {
                // If getting either stream fails, the matching field stays null; the first read
                // then throws and is handled as a dropped link.
                tmpIn = socket.getInputStream();
                tmpOut = socket.getOutputStream();
            }
            catch(IOException e)
            {
                AppLogger.logDebugFormat(TAG, "----- ConnectedThread:ConnectedThread() >> Error! while creating input/output stream associated with BT socket----" + e.getMessage());
            }
            
            inputStream = tmpIn;
            outputStream = tmpOut;
        }
        
        @Override
        public void run()
        {
            AppLogger.logDebugFormat(TAG, "----- ConnectedThread:run() >> Begin mConnectedThread -----");
            Thread.currentThread().setName("ConnectedThread");
            
            while(true)
            {
                int bytes;
                String theString;
                try
                {
                    // A new 100-byte buffer for each read, so each read returns at most 100 bytes
                    // and nothing is left over from the previous read.
                    byte[] buffer = new byte[100];
                    bytes = inputStream.read(buffer);
                    // The whole buffer is decoded, not only the bytes just read; for example, 7
                    // bytes received give a string of those 7 characters followed by zero
                    // characters, and bytes (7) is passed along so the receiver can tell how much
                    // is real data.
                    theString = new String(buffer);
                }
                catch(Exception e)
                {
                    AppLogger.logDebugFormat(TAG, "----- ConnectedThread:run() >> Error! while reading buffer -----" + e.getMessage());
                    
                    // Only a drop from state 2, 3 or 4 triggers a restart; stop() sets 0 and
                    // start() sets 1, so a read that fails because those methods closed the socket
                    // does not restart the server.
                    if (state != 0 && state != 1)
                    {
                        AppLogger.logDebugFormat(TAG,
                                "----- ConnectedThread:run() >> Restarting KAP BT server as is Connection Dropped--------");
                        // State must be 4 before start() runs so that start() sets
                        // connectionDropped and the next connected() reports status 3.
                        setState(4);
                        // Report socket status 2: connection dropped, server restarting
                        BtRfcommManager.getInstance().receiveEvent(1,
                                BtRfcommManager.getInstance().getHandle(), 2);
                        // Runs on this thread and takes the server lock; start() closes this
                        // thread's own socket and opens a new listener before this thread returns.
                        KapBluetoothServer.this.start();
                    }
                    return;
                }
                // Hand the received data over as event 3
                BtRfcommManager.getInstance().receiveEvent(3, theString, bytes);
            }
        }
        
        /**
         * Failures are only logged, so write2() and its callers never learn that the data was not
         * sent.
         */
        public void write3(byte[] buffer)
        {
            try
            {
                outputStream.write(buffer);
                outputStream.flush();
            }
            catch(IOException e)
            {
                AppLogger.logDebugFormat(TAG, "----- ConnectedThread:write() >> Error! during write/flush -----" + e.getMessage());
            }
        }
        
        /**
         * Closing the socket breaks the blocking read in run(), which then takes its error path
         * and ends the thread.
         */
        public void cancel3()
        {
            try
            {
                socket.close();
            }
            catch(IOException e)
            {
                AppLogger.logUi(TAG, "----- ConnectedThread:cancel() >> Error! while closing BT socket ----" + e.getMessage());
            }
        }
    }
}
