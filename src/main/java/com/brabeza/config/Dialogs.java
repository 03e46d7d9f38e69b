/*
 * Every message that is shown is also logged, and the level picks both the box icon and the log
 * prefix. The many wrappers only fix a level and choose between showing and just logging.
 */
package com.brabeza.config;

import java.awt.Component;

import javax.swing.JOptionPane;

import com.brabeza.spv.SPVFrame;

/**
 * Message boxes and the log of the program.
 * Levels: 10 information, 20 warning, 30 error.
 */
public class Dialogs {

    public static void show(int level, String message) {
        log(level, message);
        Component parent = SPVFrame.mainFrame;
        // These are thresholds, not exact values: level 25 shows as a warning and level 5 as
        // information.
        int type = level >= 30 ? JOptionPane.ERROR_MESSAGE
                : level >= 20 ? JOptionPane.WARNING_MESSAGE : JOptionPane.INFORMATION_MESSAGE;
        // No title is given, and the box is modal over the main frame.
        JOptionPane.showMessageDialog(parent, message, null, type);
    }

    public static void showMessage(int level, String message) {
        show(level, message);
    }

    public static void showAlert(int level, String message) {
        show(level, message);
    }

    public static void showInfo(String message) {
        show(10, message);
    }

    public static void showWarning(String message) {
        show(20, message);
    }

    public static void showError(String message) {
        show(30, message);
    }

    /**
     * Input errors use the warning level.
     */
    public static void showInputError(String message) {
        show(20, message);
    }

    /**
     * Same as showError: a level 30 box.
     */
    public static void report(String message) {
        show(30, message);
    }

    public static void log(int level, String message) {
        // Lines go to standard error, and the level prefixes are padded to the same width.
        System.err.println((level >= 30 ? "ERROR " : level >= 20 ? "WARN  " : "INFO  ") + message);
    }

    public static void error(String message) {
        log(30, message);
    }

    public static void logError(String message) {
        log(30, message);
    }

    public static void logInfo(String message) {
        log(10, message);
    }

    public static void debug(String message) {
        // Level 0 is below 20, so it is logged with the INFO prefix.
        log(0, message);
    }
}
