/*
 * Launches the program; constructing MainFrame builds and shows the window.
 */
package CalbeTia;

/**
 * 网页收集器 使用正则表达式实现
 */
class MailAddressGet {
    public static void main(String[] args) {
        new MainFrame();
    }
}
