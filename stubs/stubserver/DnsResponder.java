// Stand-in for the device network's DNS server: part of the backend replacement, not a real DNS.
package stubserver;

import java.io.ByteArrayOutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;

/**
 * Answers every A query with the backend replacement's own address, as the device's network
 * DNS would point the app's upload hosts at it. The upload SDK resolves its host names itself
 * through the device's DNS server (system property net.dns1), not through the JVM's resolver.
 */
final class DnsResponder {
    private final DatagramSocket socket;
    private final byte[] address;

    DnsResponder(String host, int port) throws java.io.IOException {
        InetAddress ip = InetAddress.getByName(host);
        address = ip.getAddress();
        socket = new DatagramSocket(new InetSocketAddress(ip, port));
        Thread t = new Thread(this::serve, "stubserver-dns");
        t.setDaemon(true);
        t.start();
    }

    void close() {
        socket.close();
    }

    private void serve() {
        byte[] buf = new byte[512];
        while (!socket.isClosed()) {
            try {
                DatagramPacket query = new DatagramPacket(buf, buf.length);
                socket.receive(query);
                byte[] reply = answer(query.getData(), query.getLength());
                if (reply != null) {
                    socket.send(new DatagramPacket(reply, reply.length, query.getSocketAddress()));
                }
            } catch (java.io.IOException e) {
                // closed, or a malformed query: go on with the next one
            }
        }
    }

    /** The reply to one query: its id and question, and an A record for an A question. */
    private byte[] answer(byte[] q, int length) {
        if (length < 12) return null;
        int end = 12;
        while (end < length && q[end] != 0) end += (q[end] & 0xff) + 1;
        end += 5; // zero label, QTYPE, QCLASS
        if (end > length) return null;
        boolean typeA = q[end - 4] == 0 && q[end - 3] == 1;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(q, 0, 2);                                 // id
        // A DNS server copies the query's recursion-desired bit into its reply and can answer with
        // an error code, such as for a name that does not exist. Here the flags are fixed, so
        // every reply reports success, even for a name that would not resolve or for a question
        // that is not an A question.
        out.write(0x81);
        out.write(0x80);                                    // response, recursion available, no error
        out.write(new byte[]{0, 1, 0, (byte) (typeA ? 1 : 0), 0, 0, 0, 0}, 0, 8);
        out.write(q, 12, end - 12);                         // the question
        if (typeA) {
            out.write(new byte[]{(byte) 0xc0, 12, 0, 1, 0, 1, 0, 0, 0, 60, 0, 4}, 0, 12);
            out.write(address, 0, 4);
        }
        return out.toByteArray();
    }
}
