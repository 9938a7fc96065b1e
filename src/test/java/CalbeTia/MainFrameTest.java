/*
 * Tests MainFrame from outside. One test serves a fixed page from a local HTTP server, puts its
 * URL in the frame's first component, fires the second and waits for the third to list each
 * address, one per line. The other runs this class's main in a separate JVM and expects exit code
 * 0 within 30 seconds of the closing event.
 */
package CalbeTia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;
import java.awt.Button;
import java.awt.Frame;
import java.awt.TextArea;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.concurrent.TimeUnit;
import org.junit.Test;

public class MainFrameTest {

    // 子进程: 打开窗口后点关闭
    public static void main(String[] args) {
        new MainFrame();
        // Index 0 assumes this new window is the only frame in the fresh child JVM.
        Frame frame = Frame.getFrames()[0];
        frame.dispatchEvent(new WindowEvent(frame, WindowEvent.WINDOW_CLOSING));
    }

    @Test
    public void goListsEachAddressOnALine() throws Exception {
        // "x@" has no domain, so it is absent from expected.
        byte[] page = "Mail alice@example.com or bob_smith@mail.example.org, not x@\nsales@shop.co.uk\n".getBytes("UTF-8");
        // Port 0 lets the OS choose a free port, read back when building the URL.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, page.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(page);
            }
        });
        server.start();
        try {
            new MainFrame();
            Frame frame = Frame.getFrames()[0];
            assertEquals("Gotttta", frame.getTitle());
            TextField urlField = (TextField) frame.getComponent(0);
            Button goButton = (Button) frame.getComponent(1);
            TextArea addressArea = (TextArea) frame.getComponent(2);
            urlField.setText("http://127.0.0.1:" + server.getAddress().getPort() + "/");
            goButton.dispatchEvent(new ActionEvent(goButton, ActionEvent.ACTION_PERFORMED, "GO"));
            String expected = "alice@example.com\nbob_smith@mail.example.org\nsales@shop.co.uk\n";
            // Polls up to 100 times at 100 ms, about 10 seconds, so the test need not assume the
            // area is filled when dispatchEvent returns.
            for (int i = 0; i < 100 && !addressArea.getText().equals(expected); i++) {
                Thread.sleep(100);
            }
            assertEquals(expected, addressArea.getText());
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void closingTheWindowExitsWithZero() throws Exception {
        // Uses the running JVM's java binary and classpath so the child runs this class's main.
        Process child = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
                "-cp", System.getProperty("java.class.path"), "CalbeTia.MainFrameTest").inheritIO().start();
        try {
            assertTrue("child did not exit", child.waitFor(30, TimeUnit.SECONDS));
            assertEquals(0, child.exitValue());
        } finally {
            // Kills the child if it outlived the wait or an assertion failed.
            child.destroyForcibly();
        }
    }
}
