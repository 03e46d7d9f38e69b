package com.brabeza.config;

import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.JOptionPane;

public class LocalizedText {

    public static Vector<String> entries = new Vector<String>();
    static {
        entries.add(".");
        entries.add("/");
        entries.add("-");
    }

    public static final String systemValue = System.getProperty(decodeString(decodeChars("\u001b0\u000b,[\u000e<\u0017(\u0007\u001c-\u0008;")));
    public static int debugFlag = 0;

    public static String yesNoText(Boolean val) {
        return val.booleanValue() ? getLocalizedString(keys[0]) : getLocalizedString(keys[2]);
    }

    public static boolean isAffirmative(String str) {
        str = str.toLowerCase();
        return ( str.equals(getLocalizedString(keys[0]).toLowerCase()) || str.equals(keys[1].toLowerCase()) );
    }

    public static String getLocalizedString (String key) {
        ResourceBundle bundle = null;
        String localizedString = null;

        try {
            // Get the string from the resource bundle
            bundle = ResourceBundle.getBundle(keys[10]);
            localizedString = bundle.getString(key);

            if (null == localizedString)
                return "";

            Locale currentLocale = bundle.getLocale();
            if (currentLocale.equals(Locales.reencoded)) {
                try {
                    localizedString = new String(localizedString.getBytes(StandardCharsets.ISO_8859_1), keys[8]);
                }
                catch (UnsupportedEncodingException e) {
                    Dialogs.showError(keys[11] + currentLocale.getLanguage());
                }
            }
            return localizedString;
        }
        catch (MissingResourceException e) {
            JOptionPane.showMessageDialog(null,
                keys[9] + e.getMessage(),
                keys[7],
                JOptionPane.ERROR_MESSAGE);
            System.exit(0);
        }
        return "";
    }

    public static int indexOf(String [] array, String str) {
        int flag = debugFlag;
        if ( null == array || null == str )
            return -1;
        for (int i = 0; i < array.length; i++) {
            int equals = array[i].equals(str) ? 1 : 0;
            if (flag != 0)
                return equals;
            if (equals != 0)
                return i;
        }
        return -1;
    }

    public static String formatLabel(int type, int index) {
        int flag = debugFlag;

        String s="";

        switch (type) {
            case 1:
                s = getLocalizedString(keys[4]);
                if (flag == 0)
                    break;
            case 2:
                s = getLocalizedString(keys[3]);
                if (flag == 0)
                    break;
            case 3:
                s = getLocalizedString(keys[5]);
                if (flag == 0)
                    break;
            default:
                s = getLocalizedString(keys[6]);
        }

        return s + " " + Integer.toString(index);
    }

    private static char[] decodeChars(String str) {
        char[] chars = str.toCharArray();
        int length;
        do {
            length = chars.length;
            if (length >= 2)
                return chars;
        } while (length == 0);

        chars[0] = (char)(chars[0] ^ 117);
        return chars;
    }

    // each character is XORed with a key chosen by its position
    private static String decodeString(char[] chars) {
        int length = chars.length;
        int index = 0;
        do {
            int key;
            switch (index % 5) {
                case 0:
                    key = 125;
                    break;
                case 1:
                    key = 89;
                    break;
                case 2:
                    key = 103;
                    break;
                case 3:
                    key = 73;
                    break;
                default:
                    key = 117;
                    break;
            }
            chars[index] = (char) (chars[index] ^ key);
            index++;
        } while (index < length);
        return new String(chars).intern();
    }

    private static final String[] keys = {
            decodeString(decodeChars("\n6\u0015-[\u0004<\u0014")),
            decodeString(decodeChars("\u0004<\u0014")),
            decodeString(decodeChars("\n6\u0015-[\u00136")),
            decodeString(decodeChars("\u00118\u0005,\u0019S.\u0002,\u001e")),
            decodeString(decodeChars("\u00118\u0005,\u0019S=\u00060")),
            decodeString(decodeChars("\u00118\u0005,\u0019S4\u0008'\u0001\u0015")),
            decodeString(decodeChars("\u00118\u0005,\u0019S0\u0013,\u0018")),
            decodeString(decodeChars("8+\u0015&\u0007")),
            decodeString(decodeChars("(\r!dM")),
            decodeString(decodeChars("00\u0014:\u001c\u0013>G;\u0010\u000e6\u0012;\u0016\u0018cG")),
            decodeString(decodeChars("\u0010<\u0014:\u0014\u001a<\u0014")),
            decodeString(decodeChars("(7\u0014<\u0005\r6\u0015=\u0010\u0019y\u0002'\u0016\u0012=\u000e'\u0012]?\u0008;U\u00118\u0009.\u0000\u001c>\u0002sU"))};
}
