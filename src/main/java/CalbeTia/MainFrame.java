/*
 * Builds an AWT window with a URL field, a GO button and a text area, and on each click starts a
 * background thread that downloads the page at the entered URL and appends every email-like match
 * to the area, one per line. The constructor calls init, which wires the listeners before showing
 * the frame. All worker threads share the enclosing frame's currentLine field. Closing the window
 * ends the whole JVM.
 */
package CalbeTia;

import java.awt.Button;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.TextArea;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class MainFrame {
    private Frame frame;
    private Button goButton;
    private TextArea addressArea;
    private TextField urlField;

    public void init() {
        frame = new Frame("Gotttta");
        goButton = new Button("GO");
        urlField = new TextField(30);
        addressArea = new TextArea();
        // 设置Frame相关的排布属性
        frame.add(urlField);
        frame.add(goButton);
        frame.add(addressArea);
        // Listeners are attached before setVisible, so GO works as soon as the window appears.
        addListener();

        frame.setLayout(new FlowLayout()); // 流布局
        frame.setBounds(80, 80, 600, 300);
        frame.setResizable(false);
        frame.setVisible(true);
    }

    MainFrame() {
        init();
    }

    /**
     * Every Gotta thread writes this outer field, so concurrent clicks share it.
     */
    private String currentLine;

    void addListener() {
        goButton.addActionListener(new ActionListener() {

            // 新建线程
            @Override
            public void actionPerformed(ActionEvent e) {
                // The download runs off the AWT event thread so the window stays responsive; each
                // click starts a separate fetch.
                new Thread(new Gotta()).start();
            }
        });
        // 窗口关闭
        frame.addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent e) {
                // Exiting the JVM also stops any fetch still running.
                System.exit(0);
            }
        });
    }

    class Gotta implements Runnable {
        @Override
        public void run() {
            try {
                // Reads the field when the thread runs; text that is not a valid URL makes new URL
                // throw, which is caught below.
                String url = urlField.getText();
                URL mailURL = new URL(url);
                URLConnection urlConnection = mailURL.openConnection();
                InputStream in = urlConnection.getInputStream();
                BufferedReader br = new BufferedReader(new InputStreamReader(in));
                String mailExpression = "\\w+@\\w+(\\.\\w+)+";
                Pattern pattern = Pattern.compile(mailExpression);
                // Each line is matched on its own, so an address split across lines is not found.
                while ((currentLine = br.readLine()) != null) {
                    Matcher matcher = pattern.matcher(currentLine);
                    while (matcher.find()) {
                        // Repeated addresses are appended again each time they occur.
                        addressArea.append(matcher.group());
                        addressArea.append("\n");
                    }
                }
            } catch (Exception e) {
                // Any failure, from parsing the URL to reading the page, ends the thread with an
                // exception carrying only "Error", and nothing is shown in the window.
                throw new RuntimeException("Error");
            }
        }
    }

}
