package com.brabeza.spv;

import com.brabeza.config.Dialogs;
import com.brabeza.config.LocalizedText;
import com.brabeza.config.SettingsStore;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GraphicsEnvironment;
import java.awt.Image;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.UIManager;

import com.brabeza.DataRecord;

public class ButtonFactory implements DataRecordListener {
    private static final String[] encodedStrings = new String[]{
            xorDecode(toXorChars("\u001c\\!"))
            , xorDecode(toXorChars("\u0004Fa!\\\u0006P"))
            , xorDecode(toXorChars("=P=-R\u0018Po\"X\u0018F.(X\u0018\u0015.=XKZ!"))
            , xorDecode(toXorChars("=P=-R\u0018Po\"X\u0018F.(X\u0018\u0015.=XKZ))"))
            , xorDecode(toXorChars("\u001eF*=\u0013\u0003Z\"*"))
            , xorDecode(toXorChars("\u0007\\,*S\u0008Pa+\\\u001f"))
            , xorDecode(toXorChars("'\\,*S\u0008Po+\\\u001fTo)T\u0007Po!R\u001f\u0015) H\u0005Quo"))
            , xorDecode(toXorChars("EF?9"))
            , xorDecode(toXorChars(">F&!ZKA'*\u001d\u0007\\,*S\u0008Po+\\\u001fTo)T\u0007Po&SKA'*\u001d\u0003Z\"*\u001d\rZ#+X\u0019"))
            , xorDecode(toXorChars(">F&!ZKA'*\u001d\u0007\\,*S\u0008Po+\\\u001fTo)T\u0007Po&SKA'*\u001d\u000fT;.\u001d\u000f\\=*^\u001fZ=6"))
            , xorDecode(toXorChars("\u0019P<`Q\u0004V.#XEA7;"))
            , xorDecode(toXorChars("\u0018E9a^\rR"))
            , xorDecode(toXorChars("\u0001T9.\u0013\u0008Y.<NEE.;U"))
            , xorDecode(toXorChars("/\\.#R\u000c"))
            , xorDecode(toXorChars("%Z; \u001d8T!<\u001d(\u007f\u0004ow;"))
            , xorDecode(toXorChars(")@;;R\u0005\u001b) S\u001f"))
            , xorDecode(toXorChars("?Z((Q\u000ew:;I\u0004[a)R\u0005A"))
            , xorDecode(toXorChars("9T+&R)@;;R\u0005\u001b) S\u001f"))
            , xorDecode(toXorChars("(]*,V)Z7a[\u0004[;"))
            , xorDecode(toXorChars("8\\\"\u001cH\u0005"))
            , xorDecode(toXorChars("%Z; \u001d8T!<\u001d(\u007f\u0004on("))
            , xorDecode(toXorChars("(Z# O(]  N\u000eGa)R\u0005A"))
            , xorDecode(toXorChars("8T!<n\u000eG&)"))
            , xorDecode(toXorChars("%Z; \u001d8T!<\u001d?].&"))
            , xorDecode(toXorChars("(Z\"-R)Z7a[\u0004[;"))
            , xorDecode(toXorChars("'\\<;\u0013\rZ!;"))
            , xorDecode(toXorChars("&P!:\u007f\nGa)R\u0005A"))
            , xorDecode(toXorChars("&P!:t\u001fP\"a[\u0004[;"))
            , xorDecode(toXorChars("'Z\"."))
            , xorDecode(toXorChars("9T+&R)@;;R\u0005x*!H\"A*\"\u0013\rZ!;"))
            , xorDecode(toXorChars("(]*,V)Z7\u0002X\u0005@\u0006;X\u0006\u001b) S\u001f"))
            , xorDecode(toXorChars("%Z; \u001d8T!<\u001d(\u007f\u0004ov9"))
            , xorDecode(toXorChars("&fo\u0008R\u001f]&,"))
            , xorDecode(toXorChars("&P!:\u0013\rZ!;"))
            , xorDecode(toXorChars("'T-*QES !I"))
            , xorDecode(toXorChars(">[\u000b I\u001eX"))
            , xorDecode(toXorChars(";Z?:M&P!:\u0013\rZ!;"))
            , xorDecode(toXorChars("$E;&R\u0005e.!XES !I"))
            , xorDecode(toXorChars(";T!*QES !I"))
            , xorDecode(toXorChars(";G (O\u000eF<\r\\\u0019\u001b) S\u001f"))
            , xorDecode(toXorChars("8V= Q\u0007e.!XES !I"))
            , xorDecode(toXorChars("=\\*8M\u0004G;a[\u0004[;"))
            , xorDecode(toXorChars("?T--X\u000fe.!XES !I"))
            , xorDecode(toXorChars("?T-#XES !I"))
            , xorDecode(toXorChars("?T-#X#P.+X\u0019\u001b) S\u001f"))
            , xorDecode(toXorChars("?P7;{\u0002P#+\u0013\rZ!;"))
            , xorDecode(toXorChars(";T<<J\u0004G+\u0009T\u000eY+a[\u0004[;"))
            , xorDecode(toXorChars("?P7;|\u0019P.a[\u0004[;"))
            , xorDecode(toXorChars("?P7;m\n[*a[\u0004[;"))
            , xorDecode(toXorChars("<P!\u001eH\n[\u0016&\u001d1P!ou\u000e\\"))
            , xorDecode(toXorChars(".Q&;R\u0019e.!XES !I"))
            , xorDecode(toXorChars("?\\;#X\u000fw =Y\u000eGa)R\u0005A"))
            , xorDecode(toXorChars("?Z #\u007f\nGa)R\u0005A"))
            , xorDecode(toXorChars(",@#&P"))
            , xorDecode(toXorChars("?Z #i\u0002Ea)R\u0005A"))
            , xorDecode(toXorChars("?G**\u0013\rZ!;"))
            , xorDecode(toXorChars("8E&!S\u000eGa)R\u0005A"))
            , xorDecode(toXorChars("-Z=\"\\\u001fA*+i\u000eM;\u0009T\u000eY+a[\u0004[;"))
            , xorDecode(toXorChars("8Y&+X\u0019\u001b) S\u001f"))
            , xorDecode(toXorChars("\"e\u000e\u0008R\u001f]&,"))
            , xorDecode(toXorChars("$E;&R\u0005e.!XEX*<N\nR*\u0009R\u0005A"))
            , xorDecode(toXorChars("$E;&R\u0005e.!XEW:;I\u0004[\u0009 S\u001f"))
            , xorDecode(toXorChars("\"[;*O\u0005T#\u0009O\nX*aI\u0002A#*{\u0004[;"))
            , xorDecode(toXorChars("?T' P\n"))
            , xorDecode(toXorChars("&P!:t\u001fP\"a\\\u0008V*#X\u0019T; O-Z!;"))
            , xorDecode(toXorChars("&P!:\u0013\nV,*Q\u000eG.;R\u0019s !I"))
            , xorDecode(toXorChars("\u001c]&,U"))
            , xorDecode(toXorChars("\u0019@!+Q\u0007\u0006}oH\u0019Ya+Q\u0007\u0019\u0009&Q\u000ee= I\u0004V #u\n[+#X\u0019\u0015"))
            , xorDecode(toXorChars("\u0008]= P\u0002@\""))
            , xorDecode(toXorChars("\u0008Z\"a\\\u001bE#*\u0013\u000e\\ a{\u0002Y*\u0002\\\u0005T(*O"))
            , xorDecode(toXorChars("\r\\=*[\u0004M"))
            , xorDecode(toXorChars("\u0013Q(bR\u001bP!"))
            , xorDecode(toXorChars("\u0009G 8N\u000eGa!R\u001fS :S\u000f"))
            , xorDecode(toXorChars("\u000cZ (Q\u000e\u0018,'O\u0004X*"))
            , xorDecode(toXorChars("\u0006Z5&Q\u0007T"))
            , xorDecode(toXorChars("<\\!+R\u001cF"))
            , xorDecode(toXorChars("&T,or8"))
            , xorDecode(toXorChars("Q\u0015"))
            , xorDecode(toXorChars("%Zo8X\u0009\u0015-=R\u001cF*=\u001d\rZ:!Y"))
            , xorDecode(toXorChars("\u0000Z!>H\u000eG ="))
            , xorDecode(toXorChars("\u0004E*!h9y"))
            , xorDecode(toXorChars("\u000eM? O\u001f\u001b).T\u0007P+"))
            , xorDecode(toXorChars("\u000eM? O\u001f\u001b+ S\u000e"))
            , xorDecode(toXorChars("\u0019P<`"))
            , xorDecode(toXorChars("\u0018E9aM\u0005R"))
            , xorDecode(toXorChars("\u0004["))
            , xorDecode(toXorChars("\rG"))
            , xorDecode(toXorChars("\u000fP"))
            , xorDecode(toXorChars("\nB;aH\u0018P\u001c6N\u001fP\"\u000e|-Z!;n\u000eA;&S\u000cF"))
            , xorDecode(toXorChars("\u001fG:*"))
            , xorDecode(toXorChars("\u0002A"))
            , xorDecode(toXorChars("\u0018@!aW\nC.}YE[ +Y\u0019T8"))
            , xorDecode(toXorChars("N\u0007\u007f"))
            , xorDecode(toXorChars("\u0019P<`"))
            , xorDecode(toXorChars("\u0002V !ND"))
            , xorDecode(toXorChars("\u000e["))
            , xorDecode(toXorChars("\u000e["))
            , xorDecode(toXorChars("\u000e["))
            , xorDecode(toXorChars("\u001eF*=\u0013\u000f\\="))
            , xorDecode(toXorChars("\u0002[+*EE];\"QH"))
            , xorDecode(toXorChars("\r\\#*\u0007D\u001a"))
            , xorDecode(toXorChars("\u000e["))
    };

    private static Font currentFont = null;
    private static float scaleFactor = 1.0f;
    public static final Color defaultBackground = Color.lightGray;
    public static final Color highlightColor = Color.blue;

    public static float getScale() {
        return scaleFactor;
    }


    protected static void setScale(final float coeff) {
        scaleFactor = coeff;
    }

    public static float scale(final float pixelSize) {
        return pixelSize * scaleFactor;
    }

    public static String parentPath(final String path, final boolean addSlash) {
        try {
            final int separatorIndex = path.lastIndexOf(LocalizedText.systemValue);
            return path.substring(0, separatorIndex) + (addSlash ? LocalizedText.systemValue : "");
        } catch (Exception ex) {
            return "";
        }
    }

    public static String getFileName(final String s) {
        final boolean g = LocalizedText.debugFlag != 0;
        final int separatorIndex = s.lastIndexOf(LocalizedText.systemValue);
        if (separatorIndex > -1) {
            String name = s.substring(separatorIndex + 1, s.length());
            while (name.endsWith("")) {
                name = name.substring(0, name.length() - 1);
                if (g) break;
            }
            return name;
        } else {
            return "";
        }

    }

    public static JButton createButton(final String caption, final ActionListener listener) {
        final JButton ret = new JButton(caption);
        ret.setActionCommand(caption);
        ret.addActionListener(listener);
        return ret;
    }

    public static Component horizontalGap() {
        return createHorizontalStrut(5);
    }

    public static Component createHorizontalStrut(final int size) {
        return Box.createRigidArea(new Dimension(size, 0));
    }

    public static Component verticalGap() {
        return createVerticalStrut((int) ButtonFactory.scale(10f));
    }

    public static Component createVerticalStrut(final int size) {
        return Box.createRigidArea(new Dimension(0, size));
    }

    public static String getBaseDir() {
        return SPVFrame.getBasePath() + encodedStrings[83];
    }

    public static String getDataDir() {
        return getBaseDir() + encodedStrings[94];
    }

    public static String getInstallDir() {
        return SPVFrame.getBasePath() + encodedStrings[93];
    }

    public static String buildLaunchArgs() {
        boolean g = LocalizedText.debugFlag != 0;
        String baseConfigPath = System.getProperty(encodedStrings[98]);
        String fileName = encodedStrings[97];
        Locale current = Locale.getDefault();
        selection:
        {
            if (current.equals(AppLocales.FIRST_LANGUAGE) ||
                    current.equals(AppLocales.FIRST_LANGUAGE_VARIANT) ||
                    current.equals(AppLocales.FIRST_LANGUAGE_REGION)) {
                fileName = encodedStrings[96];
                if (!g) break selection;
            }
            if (current.equals(AppLocales.SECOND_LANGUAGE) ||
                    current.equals(AppLocales.SECOND_LANGUAGE_VARIANT)) {
                fileName = encodedStrings[95];
                if (!g) break selection;
            }
            if (current.equals(AppLocales.THIRD_LANGUAGE)) {
                fileName = encodedStrings[101];
            }
        }

        String baseConfigFile = configPath;
        String lastSlash = "";
        if (!baseConfigPath.endsWith(LocalizedText.systemValue)) {
            lastSlash = LocalizedText.systemValue;
        }
        String configFile = lastSlash + baseConfigFile;
        String path = encodedStrings[100] + baseConfigPath + configFile + fileName;
        return path + LocalizedText.systemValue + encodedStrings[99] + LocalizedText.systemValue;
    }

    public static String resolveDataFile() {
        final String dataFileName = encodedStrings[5];
        final DataDirectory cs = new DataDirectory(SettingsStore.getDirectoryRoot(), SettingsStore.getDirectoryName());
        final String savedDataDirName = cs.getPath();
        String fullPath = savedDataDirName + File.separator + dataFileName;
        File f = new File(fullPath);
        if (f.exists()) {
            Dialogs.logInfo(encodedStrings[9]);
            return f.getPath();
        }
        final String dataPath = System.getProperty(encodedStrings[4]) + File.separator + encodedStrings[7] + File.separator + dataFileName;
        f = new File(dataPath);
        if (!f.exists()) {
            Dialogs.logError(encodedStrings[6] + dataPath);
            if (LocalizedText.debugFlag == 0) {
                return dataPath;
            }
        }
        Dialogs.logInfo(encodedStrings[8]);

        return dataPath;
    }

    public static String getConfigFile() {
        return getInstallDir() + encodedStrings[11];
    }

    public static boolean canReadConfig() {
        try {
            final FileReader reader = new FileReader(getConfigFile());
            reader.close();
            return true;
        } catch (Exception th) {
            return false;
        }
    }

    public static boolean isIdAllowed(final int id) {
        return !excludedIds.contains(id);
    }

    public static boolean isOverrideActive() {
        return overrideActive;
    }

    public void applyState(final DataRecord s) {
        excludedIds.clear();
        overrideActive = false;
        if (s != null) {
            excludedIds = s.getExcludedIds();
            overrideActive = s.isOverrideActive();
        }
    }

    public static void exportFile() {
        final JFileChooser chooser = new JFileChooser();
        final ExtensionFileFilter filter = new ExportFileFilter();
        final String previousDir = SettingsStore.getInstance().getLastDirectory();
        if (previousDir != null && previousDir.length() > 0) {
            chooser.setCurrentDirectory(new File(previousDir));
        }
        chooser.setFileFilter(filter);
        if (chooser.showSaveDialog(null) == JFileChooser.APPROVE_OPTION) {
            String filename = chooser.getSelectedFile().getAbsolutePath();
            SettingsStore.getInstance().setLastDirectory(chooser.getSelectedFile().getParent());

            if (LocalizedText.debugFlag == 0) {
                if (!filter.hasExtension(filename))
                    filename += filter.getExtension();

                if (SPVFrame.getRecord() != null) {
                    try {
                        SPVFrame.getRecord().export(filename);

                        Dialogs.showInfo(LocalizedText.getLocalizedString(encodedStrings[82]) + filename);
                    } catch (com.brabeza.ExportException e) {
                        Dialogs.showMessage(30, LocalizedText.getLocalizedString(encodedStrings[81]));
                    }

                    SPVFrame.updateState(true);
                }
            }
        }
    }

    public static String encodeSpaces(final String in) {
        boolean g = LocalizedText.debugFlag != 0;

        final StringBuffer encoded = new StringBuffer();
        final int len = in.length();
        for (int i = 0; i < len; i++) {
            if (g) return in;
            final char c = in.charAt(i);
            if (c == ' ') {
                encoded.append(encodedStrings[92]);
                if (g) encoded.append(c);
            } else encoded.append(c);
        }
        return encoded.toString();
    }

    /*
     * Opens a URL in the default internet browser.
     *
     * @param url
     *			the URL to open.
     */
    public static boolean openInBrowser(final String url) {
        boolean g = LocalizedText.debugFlag != 0;

        final String osName = System.getProperty(encodedStrings[1]);
        try {
            if (osName.startsWith(encodedStrings[76])) {
                Class.forName(encodedStrings[69])
                        .getDeclaredMethod(encodedStrings[80], String.class).invoke(null, url);
                if (!g) return true;
            }
            if (osName.startsWith(encodedStrings[75])) {
                Runtime.getRuntime().exec(
                        encodedStrings[67] + url);
                if (!g) return true;
            }
            // otherwise use the first browser command that can be found
            final String[] browsers = {encodedStrings[70],
                encodedStrings[68], encodedStrings[73], encodedStrings[74],
                encodedStrings[79], encodedStrings[71]};
            String browser = null;
            for (int count = 0; count < browsers.length; count++)
                if (g) break;
                else if (browser == null)
                    if (Runtime.getRuntime()
                            .exec(new String[]{encodedStrings[66],
                                    browsers[count]}).waitFor() == 0)
                        browser = browsers[count];
            if (browser == null)
                throw new Exception(encodedStrings[78]);
            else Runtime.getRuntime().exec(new String[]{browser, url});
        } catch (final Exception e) {
            Dialogs.showAlert(20, LocalizedText.getLocalizedString(encodedStrings[72]));
            Dialogs.logError(LocalizedText.getLocalizedString(encodedStrings[72])
                    + encodedStrings[77] + e.getMessage());
            return false;
        }
        return true;
    }

    static boolean checkLicense(final boolean suppress, final int limit, final boolean force) {
        boolean g = LocalizedText.debugFlag != 0;

        int errorCode;
        if (suppress) {
            errorCode = 4;
            if (!g) return force && ErrorReporter.report(errorCode);
        }

        if (!DataFileValidator.isAvailable(
                ButtonFactory.resolveDataFile())) {
            errorCode = 1;
            if (!g) return force && ErrorReporter.report(errorCode);
        }

        String hash = null;
        try {
            hash = DataFileValidator.read(ButtonFactory.resolveDataFile());

        } catch (Exception th) {
            hash = "";
        }

        if (DataFileValidator.isValid(hash, limit)) {
            if (DataFileValidator.isExpired(hash)) {
                errorCode = 3;
                if (!g) return force && ErrorReporter.report(errorCode);
            }
            if (!DataFileValidator.isRestricted(hash))
                return true;
            errorCode = 7;
            if (g) return true;
        } else
            errorCode = 2;
        return force && ErrorReporter.report(errorCode);

    }

    public static int getLaunchMode() {
        return System.getProperty(encodedStrings[12]).equals("") ? 0 : 1;
    }

    public static boolean isTargetPlatform() {
        return System.getProperty(encodedStrings[1]).toLowerCase().startsWith(encodedStrings[0]);
    }

    public static boolean isSystemLookAndFeel() {
        return isTargetPlatform() && UIManager.getSystemLookAndFeelClassName().equals(
                UIManager.getLookAndFeel().getClass().getName());
    }

    static String readLocaleFile() {
        final char[] buffer = new char[80];
        int len = 0;
        try (FileReader reader = new FileReader(encodedStrings[10])) {
            len = Math.max(reader.read(buffer), 0);
        } catch (Exception th) {
            return "";
        }
        return new String(buffer, 0, len).trim();
    }

    static void initLookAndFeel() {
        boolean g = LocalizedText.debugFlag != 0;

        System.setProperty(encodedStrings[88], encodedStrings[85]);

        if (ButtonFactory.getLaunchMode() == 0) {
            try {
                UIManager.setLookAndFeel(SPVFrame.getLookAndFeelName());
                final String locale = readLocaleFile();
                if (locale.compareTo(encodedStrings[87]) == 0) {
                    Locale.setDefault(AppLocales.FIRST_LANGUAGE);
                } else if (locale.compareTo(encodedStrings[86]) == 0) {
                    Locale.setDefault(AppLocales.SECOND_LANGUAGE);
                } else if (locale.compareTo(encodedStrings[90]) == 0) {
                    Locale.setDefault(AppLocales.THIRD_LANGUAGE);
                } else
                    Locale.setDefault(Locale.getDefault());
            } catch (final Exception e) {
                Dialogs.logError(e.getMessage());
                if (g) setScale(1.2f);
            }
        } else
            setScale(1.2f);

        supportedLocales.add(AppLocales.FIRST_LANGUAGE_VARIANT);
        supportedLocales.add(AppLocales.FIRST_LANGUAGE);
        supportedLocales.add(AppLocales.FIRST_LANGUAGE_REGION);
        supportedLocales.add(AppLocales.SECOND_LANGUAGE);
        supportedLocales.add(AppLocales.SECOND_LANGUAGE_VARIANT);
        supportedLocales.add(AppLocales.THIRD_LANGUAGE);


        if (ButtonFactory.isTargetPlatform())
            System.setProperty(encodedStrings[91],
                    encodedStrings[89]);
    }

    public static boolean isSupportedLocale() {
        return supportedLocales.contains(Locale.getDefault());
    }

    static void applyFonts(SPVFrame frame) {
        boolean g = LocalizedText.debugFlag != 0;

        final Locale loc = Locale.getDefault();
        final Font defaultFont = (Font) UIManager.get(encodedStrings[34]);

        try {
            currentFont = new Font(encodedStrings[22],
                    Font.PLAIN, defaultFont.getSize());
        } catch (Exception th) {
            currentFont = new Font(encodedStrings[13],
                    Font.PLAIN, defaultFont.getSize());
        }

        final String[] availableFamilies = GraphicsEnvironment.getLocalGraphicsEnvironment()
                .getAvailableFontFamilyNames(Locale.US);
        String fontFamilies[] = null;

        if (loc.equals(AppLocales.FIRST_FONT_GROUP) ||
                loc.equals(AppLocales.FIRST_FONT_GROUP_VARIANT)) {
            fontFamilies = new String[]{
                    encodedStrings[22],
                    encodedStrings[32],
                    encodedStrings[14],
                    encodedStrings[59]};
        } else if (loc.equals(AppLocales.SECOND_FONT_GROUP) ||
                loc.equals(AppLocales.SECOND_FONT_GROUP_VARIANT) ||
                loc.equals(AppLocales.SECOND_FONT_GROUP_REGION)) {
            fontFamilies = new String[]{encodedStrings[22],
                    encodedStrings[19], encodedStrings[20],
                    encodedStrings[49]};
        } else if (loc.equals(AppLocales.THIRD_FONT_GROUP) ||
                loc.equals(AppLocales.THIRD_FONT_GROUP_VARIANT)) {
            fontFamilies = new String[]{encodedStrings[22],
                    encodedStrings[53], encodedStrings[31],
                    encodedStrings[35]};
        } else if (loc.equals(AppLocales.FOURTH_FONT_GROUP) ||
                loc.equals(AppLocales.FOURTH_FONT_GROUP_VARIANT)) {
            fontFamilies = new String[]{encodedStrings[22],
                    encodedStrings[63], encodedStrings[23],
                    encodedStrings[28]};
            if (g)
                fontFamilies =
                        new String[]{encodedStrings[22],
                                encodedStrings[13]};
        } else
            fontFamilies =
                    new String[]{encodedStrings[22],
                            encodedStrings[13]};

        for (final String fontFamily : fontFamilies) {
            if (g)
                break;
            else if (LocalizedText.indexOf(availableFamilies, fontFamily) > -1) {
                currentFont = new Font(fontFamily, Font.PLAIN, defaultFont.getSize());
                break;
            }
        }

        if (!g) {
            UIManager.put(encodedStrings[27], currentFont);
            UIManager.put(encodedStrings[48], currentFont);
            UIManager.put(encodedStrings[30], currentFont);

            UIManager.put(encodedStrings[34], currentFont);
            UIManager.put(encodedStrings[29], currentFont);
            UIManager.put(encodedStrings[51], currentFont);
            UIManager.put(encodedStrings[57], currentFont);
            UIManager.put(encodedStrings[58], currentFont);
            UIManager.put(encodedStrings[44], currentFont);
            UIManager.put(encodedStrings[41], currentFont);
            UIManager.put(encodedStrings[39], currentFont);
            UIManager.put(encodedStrings[65], currentFont);
            UIManager.put(encodedStrings[45], currentFont);
            UIManager.put(encodedStrings[62], currentFont);
            UIManager.put(encodedStrings[64], currentFont);
            UIManager.put(encodedStrings[47], currentFont);
            UIManager.put(encodedStrings[15], currentFont);
            UIManager.put(encodedStrings[52], currentFont);
            UIManager.put(encodedStrings[50], currentFont);
            UIManager.put(encodedStrings[55], currentFont);

            UIManager.put(encodedStrings[17], currentFont);
            UIManager.put(encodedStrings[43], currentFont);
            UIManager.put(encodedStrings[21], currentFont);
            UIManager.put(encodedStrings[38], currentFont);
            UIManager.put(encodedStrings[60], currentFont);

            UIManager.put(encodedStrings[61], currentFont);
            UIManager.put(encodedStrings[46], currentFont);
            UIManager.put(encodedStrings[54], currentFont);

            UIManager.put(encodedStrings[37], currentFont);
            UIManager.put(encodedStrings[33], currentFont);
            UIManager.put(encodedStrings[56], currentFont);

            UIManager.put(encodedStrings[24], currentFont);
            UIManager.put(encodedStrings[36], currentFont);
            UIManager.put(encodedStrings[25], currentFont);
            UIManager.put(encodedStrings[26], currentFont);

            UIManager.put(encodedStrings[18], currentFont);
            UIManager.put(encodedStrings[42], currentFont);
            UIManager.put(encodedStrings[40], currentFont);
            UIManager.put(encodedStrings[16], currentFont);
        }

        frame.setFont(currentFont);
        DataRecord.setFontName(currentFont.getName());
    }

    public static Font getCurrentFont() {
        return currentFont;
    }

    public static boolean isVerbose() {
        return verbose;
    }

    public static void setVerbose(final boolean verbose) {
        ButtonFactory.verbose = verbose;
        Dialogs.showMessage(10, (verbose ? encodedStrings[2] :
                encodedStrings[3]));
    }

    public static boolean confirm(final String message, final String title) {
        return JOptionPane.showOptionDialog(SPVFrame.mainFrame, message, title,
                JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null,
                null, null) == JOptionPane.YES_OPTION;
    }

    public static Image getIcon() {
        return new ImageIcon(getBaseDir() + encodedStrings[84]).getImage();
    }

    private static boolean verbose = false;

    private static ArrayList<Integer> excludedIds = new ArrayList<Integer>();
    private static boolean overrideActive = false;

    private static final String configPath = xorDecode(toXorChars("\u0003P#?")) + LocalizedText.systemValue;

    private static Vector<Locale> supportedLocales = new Vector<Locale>();

    //#region XOR encoding routine
    private static char[] toXorChars(String s) {
        char[] ret = s.toCharArray();
        if (ret.length < 2) {
            if (ret.length > 0) ret[0] ^= (char) 61;
        }
        return ret;
    }

    // XORs every character with a five-byte repeating key
    private static String xorDecode(char[] ca) {
        for (int i = 0; i < ca.length; i++) {

            int xor = 0;
            switch (i % 5) {
                case 0:
                    xor = (char) 107;
                    break;
                case 1:
                    xor = (char) 53;
                    break;
                case 2:
                    xor = (char) 79;
                    break;
                case 3:
                    xor = (char) 79;
                    break;
                default:
                    xor = (char) 61;

            }
            ca[i] ^= xor;
        }
        return (new String(ca)).intern();
    }
    //#endregion
}
