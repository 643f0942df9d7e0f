// Stand-in for a device, not part of the product: a Bluetooth accessory (RSM) that connects to
// the program's RFCOMM server and talks KAP over it, played over Robolectric's Bluetooth shadows.
package nl.ixvoza.ptt.host;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothServerSocket;
import android.bluetooth.BluetoothSocket;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import obfuscated.KapBluetoothServer;

import org.robolectric.util.ReflectionHelpers;

/**
 * The accessory's side of an RFCOMM link. Robolectric's shadows play the link itself
 * (ShadowBluetoothServerSocket.deviceConnected hands the listening socket a connected
 * BluetoothSocket whose streams are pipes), but keep no register of listening sockets by service
 * UUID, through which Android routes an incoming connection; so the peer finds the socket the
 * program listens on in the program's KAP server (KapBluetoothServer's accept thread) and connects
 * to that one. What the accessory writes is what the program reads; what the program writes is
 * collected as lines ending in \r.
 */
public final class RfcommPeer {

    private final BluetoothDevice device;
    private OutputStream toProgram;
    private InputStream fromProgram;
    private final StringBuilder heard = new StringBuilder();

    public RfcommPeer(BluetoothDevice device) {
        this.device = device;
    }

    /** Whether the program listens for the accessory (its RFCOMM server socket is open). */
    public boolean programListens() {
        return listening() != null;
    }

    /** Connects to the program's listening RFCOMM socket; false if it does not listen. */
    public boolean connect() {
        BluetoothServerSocket server = listening();
        if (server == null) {
            return false;
        }
        BluetoothSocket socket = shadowOf(server).deviceConnected(device);
        toProgram = shadowOf(socket).getInputStreamFeeder();
        fromProgram = shadowOf(socket).getOutputStreamSink();
        return true;
    }

    /** The accessory sends a KAP message (the \r end is added). */
    public void send(String message) {
        try {
            toProgram.write((message + "\r").getBytes(StandardCharsets.US_ASCII));
            toProgram.flush();
        } catch (IOException e) {
            throw new IllegalStateException("rfcomm peer: write failed", e);
        }
    }

    /** The messages the program wrote since the last call, each with its \r end. */
    public List<String> received() {
        List<String> out = new ArrayList<>();
        try {
            while (fromProgram != null && fromProgram.available() > 0) {
                heard.append((char) fromProgram.read());
            }
        } catch (IOException e) {
            throw new IllegalStateException("rfcomm peer: read failed", e);
        }
        int end;
        while ((end = heard.indexOf("\r")) >= 0) {
            out.add(heard.substring(0, end + 1));
            heard.delete(0, end + 1);
        }
        return out;
    }

    private static BluetoothServerSocket listening() {
        Object server = ReflectionHelpers.getStaticField(KapBluetoothServer.class, "instance");
        Object accept = ReflectionHelpers.getField(server, "acceptThread");
        return accept == null ? null : (BluetoothServerSocket) ReflectionHelpers.getField(accept, "serverSocket");
    }
}
