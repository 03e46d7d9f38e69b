package com.brabeza.config;

import com.brabeza.spv.SPVFrame;
import com.brabeza.spv.ButtonFactory;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;

import org.jdom.Attribute;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.input.SAXBuilder;
import org.xml.sax.InputSource;

public class PageSetup
{
    private static final String dataPath;

    private int orientation = 0;
    private PageSetup previousDialog = null;

    // Settings
    private static ArrayList<PaperSize> paperSizes = null;
    private static ArrayList<PaperSize> cachedPaperSizes = null; // Save last used paper sizes
    private static boolean missingReported = false;
    private double marginLeft = 0.0;
    private double marginTop = 0.0;
    private double marginBottom = 0.0;
    private double marginRight = 0.0;
    private double paperWidth = 0.0;
    private double paperHeight = 0.0;
    private int paperIndex = 0;
    private String scaleMode = "";
    private int scalePercent = 0;
    private int fitWidthPages = 0;
    private int fitTallPages = 0;
    private String headerStyle = "";
    private boolean cropMarks = false;
    private boolean centered = false;

    // Dialog controls
    private JFrame dialogFrame = null;
    private JFrame ownerFrame = null;
    JComboBox paperCombo;
    JTextField marginLeftField;
    JTextField marginTopField;
    JTextField printableWidthField;
    JTextField printableHeightField;
    JRadioButton portraitButton;
    JRadioButton landscapeButton;
    JRadioButton percentButton;
    JRadioButton fitButton;
    JTextField percentField;
    JTextField fitField;
    JComboBox fitUnitCombo;
    JCheckBox centerCheck;
    JComboBox headerCombo;
    JCheckBox cropCheck;

    private static final String[] labels = {fromXorChars(toXorChars("&d,8\u0003:d%9^5d;8")),
            fromXorChars(toXorChars("&d,8\u0003%f*1D8b")),
            fromXorChars(toXorChars("&d,8\u00030l?sY7i'")),
            fromXorChars(toXorChars("&d,8\u0003&j9)_7l?")),
            fromXorChars(toXorChars("&d,8\u0003\"d)sB&q\"2C%")), fromXorChars(toXorChars("&d,8\u0003;d9:D8+'8K\"")),
            fromXorChars(toXorChars("&d,8\u0003>`*9H$+8(K0l3")),
            fromXorChars(toXorChars("&d,8\u00039w\"8C\"d?4B8")),
            fromXorChars(toXorChars("&d,8\u0003%f*1Hxd/7X%q")),
            fromXorChars(toXorChars("&d,8\u0003>`*9H$+?4Y:`")),
            fromXorChars(toXorChars("&d,8\u00037u;1T")),
            fromXorChars(toXorChars("&d,8\u00035`%)H$")),
            fromXorChars(toXorChars("&d,8\u0003%f*1Hxc\")")),
            fromXorChars(toXorChars("&d,8\u0003\"d)s@7w,4C%")),
            fromXorChars(toXorChars("&d,8\u0003>`*9H$+%2C3")),
            fromXorChars(toXorChars("&d,8\u0003;d9:D8ve)D\"i.")),
            fromXorChars(toXorChars("&d,8\u0003;d9:D8+94J>q")), fromXorChars(toXorChars("&d,8\u0003\"d)sA7|$(Y")),
            fromXorChars(toXorChars("&d,8\u0003;d9:D8+)2Y\"j&")),
            fromXorChars(toXorChars("&d,8\u0003>`*9H$+'<O3i")),
            fromXorChars(toXorChars("&d,8\u0003&`9>H8qe.X0c\"%")),
            fromXorChars(toXorChars("&d,8\u0003$`-/H%m")),
            fromXorChars(toXorChars("&d,8\u0003%d=8")), fromXorChars(toXorChars("&d,8\u0003;d9:D8+?2]")),
            fromXorChars(toXorChars("&d,8\u0003&d;8_")), fromXorChars(toXorChars("&d,8\u00030l?sZ?a.")),
            fromXorChars(toXorChars("&d,8\u0003$`8)B$`")),
            fromXorChars(toXorChars("&d,8\u00035w$-@7w .")), fromXorChars(toXorChars("l%")),
            fromXorChars(toXorChars("\u0006d,8\r%`?(]v(k")), fromXorChars(toXorChars("&d,8\u0003\"l?1H")),
            fromXorChars(toXorChars("0l?\u0009L:i")),
            fromXorChars(toXorChars("&d,8\u0003%f*1Hxu./N3k?")),
            fromXorChars(toXorChars("5d%3B\"%98L2%?5H;?k")), fromXorChars(toXorChars("l%;<]3wk.D,`8}K?i.}C9qk;B#k/")), fromXorChars(toXorChars("%l18^vw.<Il%")),
            fromXorChars(toXorChars("&d;8_vv\"'H%")), fromXorChars(toXorChars("8d&8")), fromXorChars(toXorChars("!l/)E")), fromXorChars(toXorChars(">`\":E\"")), fromXorChars(toXorChars("?a")),
            fromXorChars(toXorChars("&d;8_")), fromXorChars(toXorChars("v(k")), fromXorChars(toXorChars("5d%3B\"%88Yvj94H8q*)D9kq}")),
            fromXorChars(toXorChars("&d,8\u00033w92_xq*1A")),
            fromXorChars(toXorChars("0l?\nD2`")), fromXorChars(toXorChars("0l.1I%")),
            fromXorChars(toXorChars("5d%3B\"%98L2%;8_5`%)\u0017v")),
            fromXorChars(toXorChars("5d%3B\"%(2C `9)\r;d9:D8vq}")),
            fromXorChars(toXorChars("&d,8\u00033w92_xr\"9H")),
            fromXorChars(toXorChars("5d%3B\"%98L2%;<J3vk*D2`q}")),
            fromXorChars(toXorChars("&d,8\u00033w92_xh*/J?k")),
            fromXorChars(toXorChars("5d%3B\"%98L2%$-Y?j%.\u0017v")),
            fromXorChars(toXorChars("&d,8\u00033w92_xu./N3k?")),
            fromXorChars(toXorChars("5d%3B\"%98L2%;<]3wk.D,`q}")),
            fromXorChars(toXorChars("5d%3B\"%98L2%&<_1l%.\u0017v")),
            fromXorChars(toXorChars("5d%3B\"%98L2%;<J3vk)L:iq}"))};

    /**
     * Builds the path of the paper sizes XML file.
     */
    static
    {
        String installDir = ButtonFactory.getInstallDir();
        dataPath = installDir + fromXorChars(toXorChars("&d;8_{v\"'H%+30A"));
    }

    /**
     * Class constructor.
     */
    public PageSetup()
    {
        loadSettings();
    }

    /**
     * Load paper sizes from XML file.
     */
    public static ArrayList<PaperSize> loadPaperSizes()
    {
        paperSizes = new ArrayList<PaperSize>();
        try
        {
            // Initialize parser
            FileReader xmlFile = null;
            try
            {
                xmlFile = new FileReader(dataPath);
            }
            catch (FileNotFoundException fnf)
            {
                // Report a missing file once until it is read again
                boolean reported = missingReported;
                missingReported = true;
                // Use cached paper sizes
                if (null != cachedPaperSizes && cachedPaperSizes.size() > 0)
                {
                    paperSizes = cachedPaperSizes;
                    if (!reported)
                        Dialogs.showError(dataPath + labels[34]);
                    return paperSizes;
                }
                if (reported)
                    return paperSizes;
                String error = dataPath + labels[34];
                Dialogs.showError(error);
                showError(labels[36], error);
                return paperSizes;
            }
            missingReported = false;
            InputSource data = new InputSource(xmlFile);
            SAXBuilder builder = new SAXBuilder();
            // Do not resolve external entities
            builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
            builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            Document configDoc;
            try
            {
                configDoc = builder.build(data);       //parsing
            }
            finally
            {
                xmlFile.close();
            }

            // Read paper size settings
            Element rootElem = configDoc.getRootElement();
            List paperElements = rootElem.getChildren(labels[41]);
            parse:
            {
                for (int n = 0, c = paperElements.size(); n < c; n++)
                {
                    Element paperSizeElem = (Element) paperElements.get(n);

                    // Parse label, text and two integer values
                    Attribute labelAttribute = paperSizeElem.getAttribute(labels[40]);
                    if (Flags.testMode) break parse;
                    String label = "";
                    if (null != labelAttribute)
                        label = labelAttribute.getValue();
                    Attribute textAttribute = paperSizeElem.getAttribute(labels[37]);
                    String text = "";
                    if (null != textAttribute)
                        text = textAttribute.getValue();
                    Attribute widthAttribute = paperSizeElem.getAttribute(labels[38]);
                    String widthText = "";
                    if (null != widthAttribute)
                        widthText = widthAttribute.getValue();
                    int iWidth = Integer.parseInt(widthText);
                    Attribute heightAttribute = paperSizeElem.getAttribute(labels[39]);
                    String heightText = "";
                    if (null != heightAttribute)
                        heightText = heightAttribute.getValue();
                    int iHeight = Integer.parseInt(heightText);

                    // Append to list
                    PaperSize paperSize = new PaperSize(label, text, iWidth, iHeight);
                    paperSizes.add(paperSize);
                }
                // Print some info
                showError(labels[36], labels[35] + paperSizes.size());
            }
        }
        catch (Exception ex)
        {
            Dialogs.showError(ex.getMessage());
            showError(labels[36], labels[33] +
                    ex.getMessage() + labels[42] + ex.getClass().getName());
        }
        // Cache paper sizes list
        if (null != paperSizes && paperSizes.size() > 0)
        {
            cachedPaperSizes = paperSizes;
        }
        return paperSizes;
    }

    // Accessor methods

    /**
     * Returns the orientation flag (0 for landscape, 1 for portrait).
     */
    public int getOrientation()
    {
        return orientation;
    }

    /**
     * Sets the orientation flag.
     */
    public void setOrientation(int value)
    {
        orientation = value;
    }

    /**
     * Returns left margin value in points.
     */
    public double getMarginLeft()
    {
        return marginLeft;
    }

    /**
     * Returns top margin value in points.
     */
    public double getMarginTop()
    {
        return marginTop;
    }

    /**
     * Returns bottom margin value in points.
     */
    public double getMarginBottom()
    {
        return marginBottom;
    }

    /**
     * Returns right margin value in points.
     */
    public double getMarginRight()
    {
        return marginRight;
    }

    /**
     * Returns paper height in points.
     */
    public double getPaperHeight()
    {
        return paperHeight;
    }

    /**
     * Returns paper width in points.
     */
    public double getPaperWidth()
    {
        return paperWidth;
    }

    /**
     * Returns index of selected paper in the list of available sizes.
     */
    public int getPaperIndex()
    {
        return paperIndex;
    }

    /**
     * Returns scale mode.
     */
    public String getScaleMode()
    {
        return scaleMode;
    }

    /**
     * Returns percentage for print scaling.
     */
    public int getScalePercent()
    {
        return scalePercent;
    }

    /**
     * Returns number of pages across.
     */
    public int getFitWidthPages()
    {
        return fitWidthPages;
    }

    /**
     * Returns number of pages down.
     */
    public int getFitTallPages()
    {
        return fitTallPages;
    }

    /**
     * Returns header type for every page.
     */
    public String getHeaderStyle()
    {
        return headerStyle;
    }

    /**
     * Returns true if cropping marks will be drawn.
     */
    public boolean isCropMarks()
    {
        return cropMarks;
    }

    /**
     * Returns true if output will be centered on page.
     */
    public boolean isCentered()
    {
        return centered;
    }

    /**
     * Returns true if the header style asks for a header on every page.
     */
    public boolean isHeaderShown()
    {
        return !headerStyle.equals(LocalizedText.getLocalizedString(labels[14]));
    }

    /**
     * Returns the print scale of content of the given size on a printable area of the given size:
     * the percentage, or the scale that fits the content to the pages across or down.
     */
    public double getScale(double contentWidth, double contentHeight, double areaWidth, double areaHeight)
    {
        if (scaleMode.equals(LocalizedText.getLocalizedString(labels[32])))
            return scalePercent / 100.0;
        if (scaleMode.equals(labels[31]))
            return fitTallPages * areaHeight / Math.max(contentHeight, 1.0);
        return fitWidthPages * areaWidth / Math.max(contentWidth, 1.0);
    }

    /**
     * Hides the dialog and refreshes the owner frame.
     */
    public void hide()
    {
        if (null != dialogFrame)
        {
            dialogFrame.setVisible(false);
        }
        if (null != ownerFrame)
        {
            ownerFrame.validate();
            ownerFrame.repaint();
        }
    }

    /**
     * Creates and displays page setup dialog.
     *
     * @return always 0
     */
    public int showDialog(JFrame parent)
    {
        // Create GUI components
        ownerFrame = parent;
        if (null == dialogFrame)
        {
            // Main window and panel
            dialogFrame = new JFrame(LocalizedText.getLocalizedString(labels[30]));
            dialogFrame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
            dialogFrame.setIconImage(new ImageIcon(ButtonFactory.getIcon()).getImage());
            dialogFrame.addWindowListener(new PageWindowListener(this));
            JPanel mainPanel = buildPanel();
            dialogFrame.setContentPane(mainPanel);
            // Set location of the dialog
            double offset = 35.0;
            Point location = SPVFrame.mainFrame.getLocation();
            double x = location.getX();
            double y = location.getY();
            dialogFrame.setLocation((int) (x + offset), (int) (y + offset));
            // Set window size
            double rightMargin = 1.0;
            if (ButtonFactory.isSupportedLocale()) rightMargin = 1.2;
            int width = (int) (350.0f * ButtonFactory.getScale() * rightMargin);
            int height = (int) (290.0f * ButtonFactory.getScale());
            dialogFrame.setSize(width, height);
        }
        // Fill controls
        loadSettings();
        fillFields();
        dialogFrame.setVisible(true);
        dialogFrame.validate();
        previousDialog = new PageSetup();
        return 0;
    }

    /**
     * Extracts paper size names and returns in a Vector for JComboBox.
     */
    private Vector<String> paperSizeNames()
    {
        Vector<String> names = new Vector<String>();
        for (int i = 0, n = paperSizes.size(); i < n; i++)
        {
            PaperSize size = paperSizes.get(i);
            if (Flags.testMode) return names;
            names.add(size.getName());
        }
        return names;
    }

    /**
     * Builds JPanel with GUI components for Page Setup dialog
     */
    private JPanel buildPanel()
    {
        JPanel mainPanel = new JPanel();
        GridBagLayout gbl1 = new GridBagLayout();
        GridBagConstraints gbc1 = new GridBagConstraints();
        mainPanel.setLayout(gbl1);

        // Tabbed panel
        JTabbedPane tabPanel = new JTabbedPane();

        // Layout properties
        JPanel layoutPanel = new JPanel();
        ButtonGroup scaleGroup = new ButtonGroup();
        GridBagLayout gbl2 = new GridBagLayout();
        GridBagConstraints gbc2 = new GridBagConstraints();
        layoutPanel.setLayout(gbl2);

        // === Paper size label ===
        JLabel paperSizeLabel = new JLabel(LocalizedText.getLocalizedString(labels[24]));
        gbc2.gridx = 1;
        gbc2.gridy = 1;
        gbc2.gridwidth = 1;
        gbc2.gridheight = 1;
        gbc2.fill = GridBagConstraints.NONE;
        gbc2.weightx = 0.0;
        gbc2.weighty = 0.0;
        gbc2.anchor = GridBagConstraints.WEST;
        gbc2.insets = new Insets(15, 5, 0, 0);
        gbl2.setConstraints(paperSizeLabel, gbc2);
        layoutPanel.add(paperSizeLabel);

        // === Orientation label ===
        JLabel orientationLabel = new JLabel(LocalizedText.getLocalizedString(labels[7]));
        gbc2.gridx = 1;
        gbc2.gridy = 2;
        gbc2.gridwidth = 1;
        gbc2.gridheight = 1;
        gbc2.fill = GridBagConstraints.NONE;
        gbc2.weightx = 0.0;
        gbc2.weighty = 0.0;
        gbc2.anchor = GridBagConstraints.WEST;
        gbc2.insets = new Insets(10, 5, 0, 0);
        gbl2.setConstraints(orientationLabel, gbc2);
        layoutPanel.add(orientationLabel);

        // === Scaling label ===
        JLabel scalingLabel = new JLabel(LocalizedText.getLocalizedString(labels[1]));
        gbc2.gridx = 1;
        gbc2.gridy = 3;
        gbc2.gridwidth = 1;
        gbc2.gridheight = 1;
        gbc2.fill = GridBagConstraints.NONE;
        gbc2.weightx = 0.0;
        gbc2.weighty = 0.0;
        gbc2.anchor = GridBagConstraints.WEST;
        gbc2.insets = new Insets(10, 5, 0, 0);
        gbl2.setConstraints(scalingLabel, gbc2);
        layoutPanel.add(scalingLabel);

        // === Paper size combo box ===
        paperCombo = new JComboBox(paperSizeNames());
        gbc2.gridx = 2;
        gbc2.gridy = 1;
        gbc2.gridwidth = 1;
        gbc2.gridheight = 1;
        gbc2.fill = GridBagConstraints.NONE;
        gbc2.weightx = 0.0;
        gbc2.weighty = 0.0;
        gbc2.anchor = GridBagConstraints.WEST;
        gbc2.insets = new Insets(15, 0, 0, 0);
        gbl2.setConstraints(paperCombo, gbc2);
        layoutPanel.add(paperCombo);

        // Scaling radio buttons
        percentButton = new JRadioButton(LocalizedText.getLocalizedString(labels[8]) + " ");
        scaleGroup.add(percentButton);
        gbc2.gridx = 1;
        gbc2.gridy = 4;
        gbc2.gridwidth = 1;
        gbc2.gridheight = 1;
        gbc2.fill = GridBagConstraints.NONE;
        gbc2.weightx = 0.0;
        gbc2.weighty = 0.0;
        gbc2.anchor = GridBagConstraints.WEST;
        gbc2.insets = new Insets(10, 15, 0, 0);
        gbl2.setConstraints(percentButton, gbc2);
        layoutPanel.add(percentButton);
        fitButton = new JRadioButton(LocalizedText.getLocalizedString(labels[12]));
        fitButton.setSelected(true);
        scaleGroup.add(fitButton);
        gbc2.gridx = 1;
        gbc2.gridy = 5;
        gbc2.gridwidth = 1;
        gbc2.gridheight = 1;
        gbc2.fill = GridBagConstraints.NONE;
        gbc2.weightx = 0.0;
        gbc2.weighty = 0.0;
        gbc2.anchor = GridBagConstraints.WEST;
        gbc2.insets = new Insets(3, 15, 20, 0);
        gbl2.setConstraints(fitButton, gbc2);
        layoutPanel.add(fitButton);

        // === Orientation ===
        JPanel orientationPanel = new JPanel();
        ButtonGroup orientationGroup = new ButtonGroup();
        GridBagLayout gbl3 = new GridBagLayout();
        GridBagConstraints gbc3 = new GridBagConstraints();
        orientationPanel.setLayout(gbl3);
        portraitButton = new JRadioButton(LocalizedText.getLocalizedString(labels[3]));
        portraitButton.setSelected(true);
        orientationGroup.add(portraitButton);
        gbc3.gridx = 0;
        gbc3.gridy = 0;
        gbc3.gridwidth = 3;
        gbc3.gridheight = 1;
        gbc3.fill = GridBagConstraints.NONE;
        gbc3.weightx = 1.0;
        gbc3.weighty = 0.0;
        gbc3.anchor = GridBagConstraints.WEST;
        gbl3.setConstraints(portraitButton, gbc3);
        orientationPanel.add(portraitButton);
        landscapeButton = new JRadioButton(LocalizedText.getLocalizedString(labels[0]));
        orientationGroup.add(landscapeButton);
        gbc3.gridx = 3;
        gbc3.gridy = 0;
        gbc3.gridwidth = 2;
        gbc3.gridheight = 1;
        gbc3.fill = GridBagConstraints.NONE;
        gbc3.weightx = 1.0;
        gbc3.weighty = 0.0;
        gbc3.anchor = GridBagConstraints.WEST;
        gbc3.insets = new Insets(0, 15, 0, 0);
        gbl3.setConstraints(landscapeButton, gbc3);
        orientationPanel.add(landscapeButton);
        gbc2.gridx = 2;
        gbc2.gridy = 2;
        gbc2.gridwidth = 1;
        gbc2.gridheight = 1;
        gbc2.fill = GridBagConstraints.NONE;
        gbc2.weightx = 0.0;
        gbc2.weighty = 0.0;
        gbc2.anchor = GridBagConstraints.NORTHWEST;
        gbc2.insets = new Insets(10, 0, 0, 0);
        gbl2.setConstraints(orientationPanel, gbc2);
        layoutPanel.add(orientationPanel);

        // Percent input panel
        JPanel percentPanel = new JPanel();
        GridBagLayout gbl4 = new GridBagLayout();
        GridBagConstraints gbc4 = new GridBagConstraints();
        percentPanel.setLayout(gbl4);
        percentField = new JTextField();
        gbc4.gridx = 0;
        gbc4.gridy = 0;
        gbc4.gridwidth = 1;
        gbc4.gridheight = 1;
        gbc4.fill = GridBagConstraints.HORIZONTAL;
        gbc4.weightx = 1.0;
        gbc4.weighty = 0.0;
        gbc4.anchor = GridBagConstraints.WEST;
        gbc4.insets = new Insets(0, 5, 0, 0);
        gbl4.setConstraints(percentField, gbc4);
        percentPanel.add(percentField);
        JLabel percentSuffixLabel = new JLabel(LocalizedText.getLocalizedString(labels[20]));
        gbc4.gridx = 1;
        gbc4.gridy = 0;
        gbc4.gridwidth = 1;
        gbc4.gridheight = 1;
        gbc4.fill = GridBagConstraints.NONE;
        gbc4.weightx = 0.0;
        gbc4.weighty = 0.0;
        gbc4.anchor = GridBagConstraints.WEST;
        gbc4.insets = new Insets(0, 5, 0, 0);
        gbl4.setConstraints(percentSuffixLabel, gbc4);
        percentPanel.add(percentSuffixLabel);
        gbc2.gridx = 2;
        gbc2.gridy = 4;
        gbc2.gridwidth = 1;
        gbc2.gridheight = 1;
        gbc2.fill = GridBagConstraints.HORIZONTAL;
        gbc2.weightx = 0.0;
        gbc2.weighty = 0.0;
        gbc2.anchor = GridBagConstraints.NORTHWEST;
        gbc2.insets = new Insets(10, 0, 0, 0);
        gbl2.setConstraints(percentPanel, gbc2);
        layoutPanel.add(percentPanel);

        // Fit to pages panel
        JPanel fitPanel = new JPanel();
        GridBagLayout gbl5 = new GridBagLayout();
        GridBagConstraints gbc5 = new GridBagConstraints();
        fitPanel.setLayout(gbl5);
        fitField = new JTextField();
        gbc5.gridx = 0;
        gbc5.gridy = 0;
        gbc5.gridwidth = 1;
        gbc5.gridheight = 1;
        gbc5.fill = GridBagConstraints.HORIZONTAL;
        gbc5.weightx = 1.0;
        gbc5.weighty = 0.0;
        gbc5.anchor = GridBagConstraints.WEST;
        gbc5.insets = new Insets(0, 5, 20, 0);
        gbl5.setConstraints(fitField, gbc5);
        fitPanel.add(fitField);
        String[] fitTypes = new String[]{
            LocalizedText.getLocalizedString(labels[25]),
            LocalizedText.getLocalizedString(labels[2])
        };
        fitUnitCombo = new JComboBox(fitTypes);
        gbc5.gridx = 1;
        gbc5.gridy = 0;
        gbc5.gridwidth = 1;
        gbc5.gridheight = 1;
        gbc5.fill = GridBagConstraints.HORIZONTAL;
        gbc5.weightx = 1.0;
        gbc5.weighty = 0.0;
        gbc5.anchor = GridBagConstraints.WEST;
        gbc5.insets = new Insets(0, 5, 20, 0);
        gbl5.setConstraints(fitUnitCombo, gbc5);
        fitPanel.add(fitUnitCombo);
        gbc2.gridx = 2;
        gbc2.gridy = 5;
        gbc2.gridwidth = 1;
        gbc2.gridheight = 1;
        gbc2.fill = GridBagConstraints.HORIZONTAL;
        gbc2.weightx = 0.0;
        gbc2.weighty = 0.0;
        gbc2.anchor = GridBagConstraints.NORTHWEST;
        gbc2.insets = new Insets(3, 0, 0, 0);
        gbl2.setConstraints(fitPanel, gbc2);
        layoutPanel.add(fitPanel);

        // First tab
        tabPanel.addTab(LocalizedText.getLocalizedString(labels[17]), layoutPanel);

        // Margins properties
        JPanel marginsPanel = new JPanel();
        GridBagLayout gbl6 = new GridBagLayout();
        GridBagConstraints gbc6 = new GridBagConstraints();
        marginsPanel.setLayout(gbl6);

        JLabel topLabel = new JLabel(LocalizedText.getLocalizedString(labels[15]));
        gbc6.gridx = 2;
        gbc6.gridy = 1;
        gbc6.gridwidth = 5;
        gbc6.gridheight = 1;
        gbc6.fill = GridBagConstraints.NONE;
        gbc6.weightx = 0.0;
        gbc6.weighty = 0.0;
        gbc6.anchor = GridBagConstraints.WEST;
        gbc6.insets = new Insets(10, 10, 10, 0);
        gbl6.setConstraints(topLabel, gbc6);
        marginsPanel.add(topLabel);
        JLabel marginLeftLabel = new JLabel(LocalizedText.getLocalizedString(labels[5]));
        gbc6.gridx = 2;
        gbc6.gridy = 2;
        gbc6.gridwidth = 2;
        gbc6.gridheight = 1;
        gbc6.fill = GridBagConstraints.NONE;
        gbc6.weightx = 0.0;
        gbc6.weighty = 0.0;
        gbc6.anchor = GridBagConstraints.NORTH;
        gbc6.insets = new Insets(10, 15, 0, 0);
        gbl6.setConstraints(marginLeftLabel, gbc6);
        marginsPanel.add(marginLeftLabel);
        JLabel marginTopLabel = new JLabel(LocalizedText.getLocalizedString(labels[23]));
        gbc6.gridx = 2;
        gbc6.gridy = 3;
        gbc6.gridwidth = 2;
        gbc6.gridheight = 1;
        gbc6.fill = GridBagConstraints.NONE;
        gbc6.weightx = 0.0;
        gbc6.weighty = 0.0;
        gbc6.anchor = GridBagConstraints.WEST;
        gbc6.insets = new Insets(10, 15, 0, 0);
        gbl6.setConstraints(marginTopLabel, gbc6);
        marginsPanel.add(marginTopLabel);
        marginLeftField = new JTextField();
        gbc6.gridx = 4;
        gbc6.gridy = 2;
        gbc6.gridwidth = 3;
        gbc6.gridheight = 1;
        gbc6.fill = GridBagConstraints.HORIZONTAL;
        gbc6.weightx = 1.0;
        gbc6.weighty = 0.0;
        gbc6.anchor = GridBagConstraints.WEST;
        gbc6.insets = new Insets(10, 5, 0, 0);
        gbl6.setConstraints(marginLeftField, gbc6);
        marginsPanel.add(marginLeftField);
        marginTopField = new JTextField();
        gbc6.gridx = 4;
        gbc6.gridy = 3;
        gbc6.gridwidth = 3;
        gbc6.gridheight = 1;
        gbc6.fill = GridBagConstraints.HORIZONTAL;
        gbc6.weightx = 1.0;
        gbc6.weighty = 0.0;
        gbc6.anchor = GridBagConstraints.WEST;
        gbc6.insets = new Insets(10, 5, 0, 0);
        gbl6.setConstraints(marginTopField, gbc6);
        marginsPanel.add(marginTopField);
        JLabel printableWidthLabel = new JLabel(LocalizedText.getLocalizedString(labels[16]));
        gbc6.gridx = 7;
        gbc6.gridy = 2;
        gbc6.gridwidth = 2;
        gbc6.gridheight = 1;
        gbc6.fill = GridBagConstraints.NONE;
        gbc6.weightx = 0.0;
        gbc6.weighty = 0.0;
        gbc6.anchor = GridBagConstraints.WEST;
        gbc6.insets = new Insets(10, 15, 0, 0);
        gbl6.setConstraints(printableWidthLabel, gbc6);
        marginsPanel.add(printableWidthLabel);
        JLabel printableHeightLabel = new JLabel(LocalizedText.getLocalizedString(labels[18]));
        gbc6.gridx = 7;
        gbc6.gridy = 3;
        gbc6.gridwidth = 2;
        gbc6.gridheight = 1;
        gbc6.fill = GridBagConstraints.NONE;
        gbc6.weightx = 0.0;
        gbc6.weighty = 0.0;
        gbc6.anchor = GridBagConstraints.WEST;
        gbc6.insets = new Insets(10, 15, 0, 0);
        gbl6.setConstraints(printableHeightLabel, gbc6);
        marginsPanel.add(printableHeightLabel);
        printableWidthField = new JTextField();
        gbc6.gridx = 9;
        gbc6.gridy = 2;
        gbc6.gridwidth = 2;
        gbc6.gridheight = 1;
        gbc6.fill = GridBagConstraints.HORIZONTAL;
        gbc6.weightx = 1.0;
        gbc6.weighty = 0.0;
        gbc6.anchor = GridBagConstraints.WEST;
        gbc6.insets = new Insets(10, 5, 0, 0);
        gbl6.setConstraints(printableWidthField, gbc6);
        marginsPanel.add(printableWidthField);
        printableHeightField = new JTextField();
        gbc6.gridx = 9;
        gbc6.gridy = 3;
        gbc6.gridwidth = 2;
        gbc6.gridheight = 1;
        gbc6.fill = GridBagConstraints.HORIZONTAL;
        gbc6.weightx = 1.0;
        gbc6.weighty = 0.0;
        gbc6.anchor = GridBagConstraints.WEST;
        gbc6.insets = new Insets(10, 5, 0, 0);
        gbl6.setConstraints(printableHeightField, gbc6);
        marginsPanel.add(printableHeightField);
        // Second tab
        tabPanel.addTab(LocalizedText.getLocalizedString(labels[13]), marginsPanel);

        JPanel optionsPanel = new JPanel();
        GridBagLayout gbl7 = new GridBagLayout();
        GridBagConstraints gbc7 = new GridBagConstraints();
        optionsPanel.setLayout(gbl7);
        centerCheck = new JCheckBox(LocalizedText.getLocalizedString(labels[11]));
        centerCheck.setSelected(true);
        gbc7.gridx = 2;
        gbc7.gridy = 2;
        gbc7.gridwidth = 1;
        gbc7.gridheight = 1;
        gbc7.fill = GridBagConstraints.NONE;
        gbc7.weightx = 0.0;
        gbc7.weighty = 0.0;
        gbc7.anchor = GridBagConstraints.WEST;
        gbc7.insets = new Insets(10, 20, 0, 0);
        gbl7.setConstraints(centerCheck, gbc7);
        optionsPanel.add(centerCheck);

        JPanel headerPanel = new JPanel();
        GridBagLayout gbl8 = new GridBagLayout();
        GridBagConstraints gbc8 = new GridBagConstraints();
        headerPanel.setLayout(gbl8);
        JLabel headerLabel = new JLabel(LocalizedText.getLocalizedString(labels[19]));
        gbc8.gridx = 0;
        gbc8.gridy = 0;
        gbc8.gridwidth = 1;
        gbc8.gridheight = 1;
        gbc8.fill = GridBagConstraints.NONE;
        gbc8.weightx = 0.0;
        gbc8.weighty = 0.0;
        gbc8.anchor = GridBagConstraints.WEST;
        gbl8.setConstraints(headerLabel, gbc8);
        headerPanel.add(headerLabel);
        String[] headerTypes = new String[]{
            LocalizedText.getLocalizedString(labels[9]),
            LocalizedText.getLocalizedString(labels[14])};
        headerCombo = new JComboBox(headerTypes);
        gbc8.gridx = 1;
        gbc8.gridy = 0;
        gbc8.gridwidth = 1;
        gbc8.gridheight = 1;
        gbc8.fill = GridBagConstraints.NONE;
        gbc8.weightx = 0.0;
        gbc8.weighty = 0.0;
        gbc8.anchor = GridBagConstraints.WEST;
        gbc8.insets = new Insets(0, 10, 0, 0);
        gbl8.setConstraints(headerCombo, gbc8);
        headerPanel.add(headerCombo);
        JLabel headerSuffixLabel = new JLabel(LocalizedText.getLocalizedString(labels[6]));
        gbc8.gridx = 2;
        gbc8.gridy = 0;
        gbc8.gridwidth = 1;
        gbc8.gridheight = 1;
        gbc8.fill = GridBagConstraints.HORIZONTAL;
        gbc8.weightx = 1.0;
        gbc8.weighty = 1.0;
        gbc8.anchor = GridBagConstraints.NORTH;
        gbc8.insets = new Insets(0, 10, 0, 0);
        gbl8.setConstraints(headerSuffixLabel, gbc8);
        headerPanel.add(headerSuffixLabel);
        gbc7.gridx = 2;
        gbc7.gridy = 4;
        gbc7.gridwidth = 1;
        gbc7.gridheight = 1;
        gbc7.fill = GridBagConstraints.NONE;
        gbc7.weightx = 0.0;
        gbc7.weighty = 0.0;
        gbc7.anchor = GridBagConstraints.NORTHWEST;
        gbc7.insets = new Insets(10, 22, 0, 0);
        gbl7.setConstraints(headerPanel, gbc7);
        optionsPanel.add(headerPanel);
        cropCheck = new JCheckBox(LocalizedText.getLocalizedString(labels[27]));
        gbc7.gridx = 2;
        gbc7.gridy = 3;
        gbc7.gridwidth = 1;
        gbc7.gridheight = 1;
        gbc7.fill = GridBagConstraints.HORIZONTAL;
        gbc7.weightx = 1.0;
        gbc7.weighty = 0.0;
        gbc7.anchor = GridBagConstraints.NORTH;
        gbc7.insets = new Insets(10, 20, 0, 0);
        gbl7.setConstraints(cropCheck, gbc7);
        optionsPanel.add(cropCheck);
        // Third tab
        tabPanel.addTab(LocalizedText.getLocalizedString(labels[4]), optionsPanel);

        // Add tabbed panel to main panel
        gbc1.gridx = 0;
        gbc1.gridy = 0;
        gbc1.gridwidth = 1;
        gbc1.gridheight = 1;
        gbc1.fill = GridBagConstraints.NONE;
        gbc1.weightx = 0.0;
        gbc1.weighty = 0.0;
        gbc1.anchor = GridBagConstraints.WEST;
        gbl1.setConstraints(tabPanel, gbc1);
        mainPanel.add(tabPanel);

        // Button panel
        JPanel buttonPanel = new JPanel();
        GridBagLayout gbl10 = new GridBagLayout();
        GridBagConstraints gbc10 = new GridBagConstraints();
        buttonPanel.setLayout(gbl10);

        JButton saveButton = new JButton(LocalizedText.getLocalizedString(labels[22]));
        gbc10.gridx = 0;
        gbc10.gridy = 0;
        gbc10.gridwidth = 1;
        gbc10.gridheight = 1;
        gbc10.fill = GridBagConstraints.NONE;
        gbc10.weightx = 0.0;
        gbc10.weighty = 0.0;
        gbc10.anchor = GridBagConstraints.NORTH;
        gbc10.insets = new Insets(10, 7, 0, 7);
        gbl10.setConstraints(saveButton, gbc10);
        buttonPanel.add(saveButton);

        JButton refreshButton = new JButton(LocalizedText.getLocalizedString(labels[21]));
        gbc10.gridx = 1;
        gbc10.gridy = 0;
        gbc10.gridwidth = 1;
        gbc10.gridheight = 1;
        gbc10.fill = GridBagConstraints.NONE;
        gbc10.weightx = 0.0;
        gbc10.weighty = 0.0;
        gbc10.anchor = GridBagConstraints.NORTH;
        gbc10.insets = new Insets(10, 7, 0, 7);
        gbl10.setConstraints(refreshButton, gbc10);
        buttonPanel.add(refreshButton);

        JButton applyButton = new JButton(LocalizedText.getLocalizedString(labels[10]));
        gbc10.gridx = 2;
        gbc10.gridy = 0;
        gbc10.gridwidth = 1;
        gbc10.gridheight = 1;
        gbc10.fill = GridBagConstraints.NONE;
        gbc10.weightx = 0.0;
        gbc10.weighty = 0.0;
        gbc10.anchor = GridBagConstraints.NORTH;
        gbc10.insets = new Insets(10, 7, 0, 7);
        gbl10.setConstraints(applyButton, gbc10);
        buttonPanel.add(applyButton);

        JButton copyButton = new JButton(LocalizedText.getLocalizedString(labels[26]));
        gbc10.gridx = 3;
        gbc10.gridy = 0;
        gbc10.gridwidth = 1;
        gbc10.gridheight = 1;
        gbc10.fill = GridBagConstraints.NONE;
        gbc10.weightx = 0.0;
        gbc10.weighty = 0.0;
        gbc10.anchor = GridBagConstraints.NORTH;
        gbc10.insets = new Insets(10, 7, 0, 7);
        gbl10.setConstraints(copyButton, gbc10);
        buttonPanel.add(copyButton);

        // Add buttons panel to dialog
        gbc1.gridx = 0;
        gbc1.gridy = 1;
        gbc1.gridwidth = 1;
        gbc1.gridheight = 1;
        gbc1.fill = GridBagConstraints.HORIZONTAL;
        gbc1.weightx = 0.0;
        gbc1.weighty = 0.0;
        gbc1.anchor = GridBagConstraints.NORTH;
        gbl1.setConstraints(buttonPanel, gbc1);
        mainPanel.add(buttonPanel);

        // Set action listeners for buttons
        applyButton.addActionListener(new ApplyAction(this));
        copyButton.addActionListener(new CopyAction(this));
        refreshButton.addActionListener(new RefreshAction(this));
        saveButton.addActionListener(new SaveAction(this));

        // Set verifiers for input components
        percentField.setInputVerifier(new RangeVerifier(1, 100));

        // Fill fields with loaded values
        fillFields();
        return mainPanel;
    } // buildPanel()

    /**
     * Formats current settings and displays them in dialog fields.
     */
    private void fillFields()
    {
        boolean testMode = Flags.testMode;
        paperCombo.setSelectedIndex(paperIndex < paperCombo.getItemCount() ? paperIndex : -1);
        double dpi = 72.0;
        double left = marginLeft / dpi;
        double top = marginTop / dpi;
        double printableWidth = (paperWidth == 0.0) ? 0.0 : (paperWidth - marginRight - marginLeft) / dpi;
        double printableHeight = (paperHeight - marginBottom - marginTop) / dpi;
        DecimalFormat df = new DecimalFormat();
        // the fields are read back with Double.parseDouble, which takes a point
        df.setDecimalFormatSymbols(DecimalFormatSymbols.getInstance(Locale.ROOT));
        df.setMaximumFractionDigits(2);
        df.setMinimumFractionDigits(0);
        String leftText = df.format(left);
        String topText = df.format(top);
        String printableWidthText = df.format(printableWidth);
        String printableHeightText = df.format(printableHeight);

        marginLeftField.setText(leftText);
        marginTopField.setText(topText);
        printableWidthField.setText(printableWidthText);
        printableHeightField.setText(printableHeightText);

        // Set orientation
        if (paperWidth > paperHeight)
        {
            landscapeButton.setSelected(true);
            portraitButton.setSelected(false);
            if (testMode)
            {
                portraitButton.setSelected(true);
                landscapeButton.setSelected(false);
            }
        }
        else
        {
            portraitButton.setSelected(true);
            landscapeButton.setSelected(false);
        }

        // Set scales
        boolean byPercent = scaleMode.equals(LocalizedText.getLocalizedString(labels[32]));
        percentButton.setSelected(byPercent);
        fitButton.setSelected(!byPercent);
        percentField.setText(Integer.toString(scalePercent));

        if (scaleMode.equals(labels[31]))
        {
            fitField.setText(Integer.toString(fitTallPages));
            fitUnitCombo.setSelectedIndex(1);
            if (testMode)
            {
                fitField.setText(Integer.toString(fitWidthPages));
                fitUnitCombo.setSelectedIndex(0);
            }
        }
        else
        {
            fitField.setText(Integer.toString(fitWidthPages));
            fitUnitCombo.setSelectedIndex(0);
        }

        // Set options
        centerCheck.setSelected(centered);
        headerCombo.setSelectedItem(headerStyle);
        cropCheck.setSelected(cropMarks);
    }


    /**
     * Reads field values into settings and, if all are valid, stores them in the settings store.
     * Returns 0 on success and -1 on invalid input.
     */
    private int readFields()
    {
        int errorCode = 0;
        int paperIndex = 0;

        // Set paper dimensions
        try
        {
            paperIndex = paperCombo.getSelectedIndex();
            if (paperSizes.size() > 0)
            {
                PaperSize paperSize = paperSizes.get(paperIndex);
                paperWidth = paperSize.getWidth();
                paperHeight = paperSize.getHeight();
            }
        }
        catch (Exception ex)
        {
            showError(labels[46], labels[54] +
                    ex.getClass().getName() + labels[42] + ex.getMessage());
        }

        // Check orientation
        try
        {
            if (landscapeButton.isSelected() && paperWidth > 0.0)
            {
                double tmp = paperWidth;
                paperWidth = paperHeight;
                paperHeight = tmp;
                setOrientation(0);
                if (Flags.testMode) setOrientation(1);
            }
            else
            {
                setOrientation(1);
            }
        }
        catch (Exception ex)
        {
            showError(labels[46], labels[43] +
                    ex.getClass().getName() + labels[42] + ex.getMessage());
        }

        // Margins in inches
        double left = 0.0, printableWidth = 0.0, top = 0.0, printableHeight = 0.0;
        try
        {
            String leftText = marginLeftField.getText();
            String printableWidthText = printableWidthField.getText();
            String topText = marginTopField.getText();
            String printableHeightText = printableHeightField.getText();
            try
            {
                left = Double.parseDouble(leftText);
                printableWidth = Double.parseDouble(printableWidthText);
                top = Double.parseDouble(topText);
                printableHeight = Double.parseDouble(printableHeightText);
            }
            catch (NumberFormatException nfe)
            {
                Dialogs.showInputError(LocalizedText.getLocalizedString(labels[51]));
                errorCode = -1;
            }
        }
        catch (Exception ex)
        {
            showError(labels[46], labels[55] +
                    ex.getClass().getName() + labels[42] + ex.getMessage());
        }

        // Convert inches to 72 DPI
        try
        {
            double dpi = 72.0;
            marginLeft = left * dpi;
            marginTop = top * dpi;
            marginRight = (paperWidth <= 0.0) ? 0.0 : paperWidth - left * dpi - printableWidth * dpi;
            marginBottom = paperHeight - top * dpi - printableHeight * dpi;
        }
        catch (Exception ex)
        {
            showError(labels[46], labels[48] +
                    ex.getClass().getName() + labels[42] + ex.getMessage());
        }

        // Read scaling options
        readScale:
        {
            if (percentButton.isSelected())
            {
                try
                {
                    scaleMode = LocalizedText.getLocalizedString(labels[32]);
                    String percentString = percentField.getText();
                    try
                    {
                        scalePercent = Integer.parseInt(percentString);
                    }
                    catch (NumberFormatException ex)
                    {
                        Dialogs.showInputError(LocalizedText.getLocalizedString(labels[53]));
                        errorCode = -1;
                    }
                    break readScale;
                }
                catch (Exception ex)
                {
                    showError(labels[46], labels[47] +
                            ex.getClass().getName() + labels[42] + ex.getMessage());
                    if (!Flags.testMode) break readScale;
                }
            }
            // Read fit to pages option
            String fitString = fitField.getText();
            if (fitUnitCombo.getSelectedIndex() == 0)
            {
                try
                {
                    scaleMode = labels[45];
                    try
                    {
                        fitWidthPages = Integer.parseInt(fitString);
                    }
                    catch (NumberFormatException nfe)
                    {
                        Dialogs.showInputError(LocalizedText.getLocalizedString(labels[49]));
                        errorCode = -1;
                    }
                    break readScale;
                }
                catch (Exception ex)
                {
                    showError(labels[46], labels[50] +
                            ex.getClass().getName() + labels[42] + ex.getMessage());
                    if (!Flags.testMode) break readScale;
                }
            }
            try
            {
                scaleMode = labels[31];
                try
                {
                    fitTallPages = Integer.parseInt(fitString);
                }
                catch (NumberFormatException nfe)
                {
                    Dialogs.showInputError(LocalizedText.getLocalizedString(labels[44]));
                    errorCode = -1;
                }
            }
            catch (Exception ex)
            {
                showError(labels[46], labels[56] +
                        ex.getClass().getName() + labels[42] + ex.getMessage());
            }
        }

        // Read options
        centered = centerCheck.isSelected();
        try
        {
            headerStyle = (String) headerCombo.getSelectedItem();
            cropMarks = cropCheck.isSelected();
        }
        catch (Exception ex)
        {
            showError(labels[46], labels[52] +
                    ex.getClass().getName() + labels[42] + ex.getMessage());
        }

        // Save parsed settings
        if (0 == errorCode)
        {
            // Layout properties
            SettingsStore.scaleMode().setString(scaleMode);
            SettingsStore.scalePercent().setValue(scalePercent);
            SettingsStore.fitWidthPages().setValue(fitWidthPages);
            SettingsStore.fitTallPages().setValue(fitTallPages);

            // Options page
            SettingsStore.centered().setValue(centered);
            SettingsStore.headerStyle().setString(headerStyle);
            SettingsStore.cropMarks().setValue(cropMarks);

            // Paper dimensions
            SettingsStore.paperWidth().setValue(paperWidth);
            SettingsStore.paperHeight().setValue(paperHeight);

            // Margins properties
            SettingsStore.marginLeft().setValue(marginLeft);
            SettingsStore.marginTop().setValue(marginTop);
            SettingsStore.marginRight().setValue(marginRight);
            SettingsStore.marginBottom().setValue(marginBottom);
            SettingsStore.orientation().setValue(orientation);

            // Selected paper size
            SettingsStore.paperIndex().setValue(paperIndex);
        }
        return errorCode;
    }

    /**
     * Applies settings and closes dialog.
     */
    private void applyAndClose()
    {
        int errorCode = readFields();
        if (0 == errorCode)
        {
            hide();
            // Refresh the preview if it is shown
            if (SPVFrame.previewFrame != null && SPVFrame.previewFrame.isVisible())
            {
                SPVFrame.previewFrame.setPage(0);
                SPVFrame.previewFrame.updateLayout();
                SPVFrame.previewFrame.updateView();
                SPVFrame.previewFrame.setVisible(true);
            }
        }
    }

    /**
     * Restores the settings captured when the dialog was shown and hides the dialog.
     */
    private void copyFromPrevious()
    {
        marginLeft = previousDialog.getMarginLeft();
        marginTop = previousDialog.getMarginTop();
        marginBottom = previousDialog.getMarginBottom();
        marginRight = previousDialog.getMarginRight();
        paperWidth = previousDialog.getPaperWidth();
        paperHeight = previousDialog.getPaperHeight();
        paperIndex = previousDialog.getPaperIndex();
        scaleMode = previousDialog.getScaleMode();
        scalePercent = previousDialog.getScalePercent();
        fitWidthPages = previousDialog.getFitWidthPages();
        fitTallPages = previousDialog.getFitTallPages();
        headerStyle = previousDialog.getHeaderStyle();
        cropMarks = previousDialog.isCropMarks();
        centered = previousDialog.isCentered();
        hide();
    }

    /**
     * Applies settings and refreshes the preview, or the main frame if no preview is shown.
     */
    private void applyAndRefresh()
    {
        int errorCode = readFields();
        if (0 == errorCode)
        {
            if (SPVFrame.previewFrame != null && SPVFrame.previewFrame.isVisible())
            {
                SPVFrame.previewFrame.setPage(0);
                SPVFrame.previewFrame.updateLayout();
                SPVFrame.previewFrame.updateView();
                SPVFrame.previewFrame.setVisible(true);
                if (Flags.testMode) SPVFrame.mainFrame.refresh();
            }
            else
                SPVFrame.mainFrame.refresh();
        }
    }

    /**
     * Reads field values and, if they are valid, runs the updater.
     */
    private void applyAndSave()
    {
        int errorCode = readFields();
        if (0 == errorCode)
        {
            Updater.update();
        }
    }

    /**
     * Loads paper sizes and the saved settings from SettingsStore.
     */
    private void loadSettings()
    {
        // Paper sizes
        paperSizes = loadPaperSizes();
        paperIndex = SettingsStore.paperIndex().getValue();

        // Paper dimensions and margins
        paperWidth = SettingsStore.paperWidth().getValue();
        paperHeight = SettingsStore.paperHeight().getValue();
        marginLeft = SettingsStore.marginLeft().getValue();
        marginTop = SettingsStore.marginTop().getValue();
        marginRight = SettingsStore.marginRight().getValue();
        marginBottom = SettingsStore.marginBottom().getValue();

        // Layout properties
        scaleMode = SettingsStore.scaleMode().getString();
        scalePercent = SettingsStore.scalePercent().getValue();
        fitWidthPages = SettingsStore.fitWidthPages().getValue();
        fitTallPages = SettingsStore.fitTallPages().getValue();

        // Options
        headerStyle = SettingsStore.headerStyle().getString();
        cropMarks = SettingsStore.cropMarks().getValue();
        centered = SettingsStore.centered().getValue();

        // Properties
        orientation = SettingsStore.orientation().getValue();
    }

    /**
     * Reads the saved settings again.
     */
    public void reload()
    {
        loadSettings();
    }

    /**
     * Reports an error message through the main frame.
     */
    private static void showError(String subject, String message)
    {
        SPVFrame.log(labels[29] + subject + labels[28] + message);
    }

    static void invokeApply(PageSetup pageSetup)
    {
        pageSetup.applyAndClose();
    }

    static void invokeCopy(PageSetup pageSetup)
    {
        pageSetup.copyFromPrevious();
    }

    static void invokeRefresh(PageSetup pageSetup)
    {
        pageSetup.applyAndRefresh();
    }

    static void invokeSave(PageSetup pageSetup)
    {
        pageSetup.applyAndSave();
    }

    private static char[] toXorChars(String string)
    {
        char[] chars = string.toCharArray();
        int length;
        do
        {
            length = chars.length;
            if (length >= 2)
            {
                return chars;
            }
        }
        while (length == 0);
        chars[0] ^= 0x2d;
        return chars;
    }

    private static String fromXorChars(char[] cs)
    {
        int length = cs.length;
        int i = 0;
        do
        {
            int key;
            switch (i % 5)
            {
                case 0:
                    key = 86;
                    break;
                case 1:
                    key = 5;
                    break;
                case 2:
                    key = 75;
                    break;
                case 3:
                    key = 93;
                    break;
                default:
                    key = 45;
                    break;
            }
            cs[i] = (char) (cs[i] ^ key);
            i++;
        }
        while (i < length);
        return new String(cs).intern();
    }
}
