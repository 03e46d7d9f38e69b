/*
 * Runs the program's main window: it loads a data document, hands it to the registered listeners
 * and the three result views, and keeps a set of menu items disabled until a document is loaded.
 * Much of its state is static: the frame itself, the loaded document, the selected record, the
 * page setup and the listener list. Other code reaches the window through these static members. A
 * document load first clears the annotations, the selection and the order account, then passes the
 * document to the listeners, the filter tool bar and the panels. The tool bar's filter feeds back
 * into the result table through `notifyChanged` and `pickValue`.
 */
package com.brabeza.spv;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import com.brabeza.ChangeEvent;
import com.brabeza.DataRecord;
import com.brabeza.config.AnnotationDialog;
import com.brabeza.config.DateRange;
import com.brabeza.config.Dialogs;
import com.brabeza.config.EventBus;
import com.brabeza.config.FilterEvent;
import com.brabeza.config.FilterHost;
import com.brabeza.config.FilterToolBar;
import com.brabeza.config.InputDialog;
import com.brabeza.config.LocalizedText;
import com.brabeza.config.OptionsDialog;
import com.brabeza.config.OrderEntryPanel;
import com.brabeza.config.PageSetup;
import com.brabeza.config.ResultPanel;
import com.brabeza.config.ResultTable;
import com.brabeza.config.ResultsPanel;
import com.brabeza.config.RowValidator;
import com.brabeza.config.SettingsStore;
import com.brabeza.config.TablePanel;
import com.brabeza.config.ValueSelectionDialog;
import com.brabeza.spv.data.shadowData.Annotation;

/**
 * The main window of the program, and its start.
 */
public class SPVFrame extends JFrame implements FilterHost {
    /**
     * Set by `open`; the static helpers below that touch the window do nothing while it is null,
     * except `openView`, which needs it.
     */
    public static SPVFrame mainFrame = null;
    public static PreviewFrame previewFrame = null;
    public static HeaderRenderers headerRenderers = new HeaderRenderers();
    public static boolean enabled = false;
    public static boolean flagged = false;
    public static boolean flowToggle = false;
    public static boolean frameFlag = false;

    /**
     * The last document that loaded without error; `loadDocument` replaces it only after reading
     * and validating succeed.
     */
    private static DataRecord record = null;
    private static PageSetup pageSetup = null;
    /**
     * Static, so every frame shares it; the constructor empties it before registering its own
     * listener.
     */
    private static final List<DataRecordListener> listeners = new ArrayList<>();
    /**
     * The record most recently shown through `displayChange`; it is compared by identity in
     * `isShown` and cleared on each load.
     */
    private static ChangeEvent selected = null;

    private final FilterToolBar filterToolBar;
    private final ResultPanel resultPanel = new ResultPanel();
    private final TablePanel tablePanel = new TablePanel();
    private final ResultsPanel resultsPanel = new ResultsPanel();
    private final OrderEntryPanel orderPanel = new OrderEntryPanel(new Dimension(700, 120), 1, 2);
    /**
     * Menu items created with `needsDocument` set; `updateState` switches them all together.
     */
    private final List<JMenuItem> documentItems = new ArrayList<>();
    private final JTabbedPane tabs = new JTabbedPane();

    /**
     * The license check runs before any window exists, and a failed check ends `main` without
     * opening one; the window itself is built on the event thread.
     */
    public static void main(String[] args) {
        ButtonFactory.initLookAndFeel();
        if (!ButtonFactory.checkLicense(false, 1, true))
            return;
        SwingUtilities.invokeLater(() -> open(args.length > 0 ? new File(args[0]) : null));
    }

    /** Builds and shows the main window, with the document when one is named. */
    public static SPVFrame open(File document) {
        // The frame is stored before the document is loaded, so code run during the load that goes
        // through `mainFrame` already finds this window.
        mainFrame = new SPVFrame();
        ButtonFactory.applyFonts(mainFrame);
        mainFrame.setIconImage(ButtonFactory.getIcon());
        if (document != null)
            mainFrame.loadDocument(document);
        mainFrame.setVisible(true);
        return mainFrame;
    }

    private SPVFrame() {
        super(LocalizedText.getLocalizedString("app.title"));
        setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        // Dropping the previous listeners keeps a second `open` from notifying a listener left
        // over from an earlier frame.
        listeners.clear();
        listeners.add(new ButtonFactory());

        filterToolBar = new FilterToolBar(LocalizedText.getLocalizedString("filter.title"), this, true);
        resultPanel.initLayout();
        tablePanel.buildUi();
        tabs.addTab(LocalizedText.getLocalizedString("tab.results"), resultPanel.getView());
        tabs.addTab(LocalizedText.getLocalizedString("tab.table"), tablePanel.getComponent());
        tabs.addTab(LocalizedText.getLocalizedString("tab.list"), resultsPanel);
        tabs.addTab(LocalizedText.getLocalizedString("tab.order"), new JScrollPane(orderPanel));
        // The order tab is added last, so reaching the last index means the order tab was chosen;
        // the account is checked each time it is entered.
        tabs.addChangeListener(e -> {
            if (tabs.getSelectedIndex() == tabs.getTabCount() - 1)
                OrderEntryPanel.validateAccount();
        });
        getContentPane().add(filterToolBar, BorderLayout.NORTH);
        getContentPane().add(tabs, BorderLayout.CENTER);
        setJMenuBar(createMenu());
        setSize(1000, 700);
    }

    /**
     * Items built with `true` start disabled and are collected in `documentItems`, so export,
     * preview, the edit and view entries, annotate and pick value only become usable after a
     * document loads.
     */
    private JMenuBar createMenu() {
        JMenuBar bar = new JMenuBar();
        JMenu file = menu(bar, "menu.file");
        item(file, "menu.open", false, this::chooseDocument);
        item(file, "menu.openLocation", false, () -> {
            // `InputDialog.result` of 1 is taken as the confirm answer; any other result leaves
            // the current document in place.
            InputDialog.showDialog(this, false, true);
            if (InputDialog.result == 1)
                loadDocument(new File(InputDialog.getInputText()));
        });
        item(file, "menu.export", true, ButtonFactory::exportFile);
        item(file, "menu.pageSetup", false, () -> getPageSetup().showDialog(this));
        // The preview window is created once and reused; each opening moves it back to page 0 and
        // rebuilds its layout before showing it.
        item(file, "menu.preview", true, () -> {
            if (previewFrame == null)
                previewFrame = new PreviewFrame();
            previewFrame.setPage(0);
            previewFrame.updateLayout();
            previewFrame.updateView();
            previewFrame.setVisible(true);
        });
        item(file, "menu.exit", false, () -> {
            // Disposes every window of the process, not just this frame, so open dialogs and the
            // preview close too.
            for (Window window : Window.getWindows())
                window.dispose();
        });
        JMenu edit = menu(bar, "menu.edit");
        item(edit, "menu.selectAll", true, tablePanel::selectAll);
        item(edit, "menu.copy", true, tablePanel::copySelection);
        JMenu view = menu(bar, "menu.view");
        item(view, "menu.back", true, () -> tablePanel.navigate(true));
        item(view, "menu.forward", true, () -> tablePanel.navigate(false));
        JMenu tools = menu(bar, "menu.tools");
        item(tools, "menu.annotate", true, () -> {
            // Annotation works on the record last passed to `displayChange`; before any record is
            // shown, only a hint is displayed.
            if (selected == null)
                Dialogs.showInfo(LocalizedText.getLocalizedString("select.record"));
            else
                AnnotationDialog.show(selected, Annotation.get(selected));
        });
        item(tools, "menu.pickValue", true, this::pickValue);
        item(tools, "menu.options", false, () -> {
            // The panels are refreshed only when the options dialog opened and was confirmed with
            // result 1.
            if (OptionsDialog.open(this) && OptionsDialog.result == 1)
                refresh();
        });
        JMenu help = menu(bar, "menu.help");
        item(help, "menu.contents", false, () -> ButtonFactory.openInBrowser(ButtonFactory.buildLaunchArgs()));
        return bar;
    }

    /** Keeps the records whose field of the selected column holds the value picked for it. */
    private void pickValue() {
        // The column is taken from the view selection and turned into a model index, so a moved
        // column still names the right field.
        ResultTable table = resultPanel.getTable();
        if (table.getSelectedColumn() < 0) {
            Dialogs.showInfo(LocalizedText.getLocalizedString("select.column"));
            return;
        }
        int field = table.convertColumnIndexToModel(table.getSelectedColumn());
        ValueSelectionDialog.show(table.getDataModel(), field);
        if (ValueSelectionDialog.result != 1)
            return;
        String value = ValueSelectionDialog.getSelectedValue();
        // The dialog returns dates in display form. They are parsed with
        // `DateFormats.dateFormatter` and re-written in `DataRecord.DATE_PATTERN` so the search
        // text is in the form the filter compares. A value that will not parse stops here and
        // leaves the filter unchanged.
        if (DataRecord.isDateField(field)) {
            try {
                value = new SimpleDateFormat(DataRecord.DATE_PATTERN).format(DateFormats.dateFormatter().parse(value));
            } catch (ParseException e) {
                Dialogs.showError(LocalizedText.getLocalizedString("pick.badDate") + " " + value);
                return;
            }
        }
        // Clearing the checked keys drops any ticked-record restriction, so the picked value
        // replaces it instead of narrowing it; for field 1 and "beta" the search text becomes
        // "1=beta".
        filterToolBar.getFilter().setCheckedKeys(null);
        filterToolBar.getFilter().setSearchText(field + "=" + value);
        table.populateWithFilter(true, filterToolBar, true);
    }

    private static JMenu menu(JMenuBar bar, String key) {
        JMenu menu = new JMenu(LocalizedText.getLocalizedString(key));
        bar.add(menu);
        return menu;
    }

    private void item(JMenu menu, String key, boolean needsDocument, Runnable action) {
        // The `Runnable` is wrapped in an action so the menu item takes its label from the
        // localized key.
        JMenuItem item = new JMenuItem(new AbstractAction(LocalizedText.getLocalizedString(key)) {
            public void actionPerformed(ActionEvent e) {
                action.run();
            }
        });
        menu.add(item);
        item.setEnabled(!needsDocument);
        if (needsDocument)
            documentItems.add(item);
    }

    private void chooseDocument() {
        JFileChooser chooser = new JFileChooser(SettingsStore.getInstance().getLastDirectory());
        chooser.setFileFilter(new ExportFileFilter());
        if (chooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION) {
            // The folder is remembered before loading, so it is kept even when the chosen file
            // then fails to load.
            SettingsStore.getInstance().setLastDirectory(chooser.getSelectedFile().getParent());
            loadDocument(chooser.getSelectedFile());
        }
    }

    /** Reads a document and hands it to the listeners and the panels. */
    public boolean loadDocument(File file) {
        DataRecord document;
        try {
            // Reading and validation come first; if either throws, the error is shown and the
            // earlier document, selection and annotations stay as they were.
            document = DataRecord.read(file);
            RowValidator.validate(document);
        } catch (Exception e) {
            Dialogs.showError(LocalizedText.getLocalizedString("open.failed") + " " + e.getMessage());
            return false;
        }
        record = document;
        // Annotations, the selection and the order account belong to the previous document and are
        // reset before anything sees the new one.
        Annotation.clear();
        selected = null;
        OrderEntryPanel.setAccount(null);
        OrderEntryPanel.reset();
        // Listeners are first given null so each drops its old state. The tool bar is then reset
        // and told the new level count before the listeners receive the document itself.
        for (DataRecordListener listener : listeners)
            listener.applyState(null);
        filterToolBar.resetSelections();
        filterToolBar.setLevelCount(document.getLevelCount());
        for (DataRecordListener listener : listeners)
            listener.applyState(document);
        try {
            resultPanel.update(document);
            tablePanel.applyRecord(document);
        } catch (Exception e) {
            Dialogs.showError(e.toString());
        }
        resultsPanel.setRecords(document.getRecords());
        setTitle(LocalizedText.getLocalizedString("app.title") + " - " + file.getName());
        updateState(true);
        return true;
    }

    public static DataRecord getRecord() {
        return record;
    }

    public static SPVFrame getFrame() {
        return mainFrame;
    }

    public FilterToolBar getFilterToolBar() {
        return filterToolBar;
    }

    /** The program's folder, with a trailing separator. */
    public static String getBasePath() {
        return System.getProperty("user.dir") + File.separator;
    }

    public static String getLookAndFeelName() {
        return UIManager.getSystemLookAndFeelClassName();
    }

    public static PageSetup getPageSetup() {
        if (pageSetup == null)
            pageSetup = new PageSetup();
        return pageSetup;
    }

    /** Enables the menu items that need a document. */
    public static void updateState(boolean loaded) {
        // Items are enabled only when the caller says a document is loaded and one is actually
        // held in `record`.
        if (mainFrame != null)
            for (JMenuItem item : mainFrame.documentItems)
                item.setEnabled(loaded && record != null);
    }

    public static void beginWait() {
        setIdle(false);
    }

    public static void endWait() {
        setIdle(true);
    }

    public static void beginAction() {
        beginWait();
    }

    public static void endAction() {
        endWait();
    }

    /**
     * Switches the frame's cursor between the wait and default shapes; `beginWait`, `endWait`,
     * `beginAction` and `endAction` all come down to this.
     */
    public static void setIdle(boolean idle) {
        if (mainFrame != null)
            mainFrame.setCursor(Cursor.getPredefinedCursor(idle ? Cursor.DEFAULT_CURSOR : Cursor.WAIT_CURSOR));
    }

    public static void log(String message) {
        Dialogs.logInfo(message);
    }

    public static int getRowScale() {
        // Rounds the scale and keeps at least 1; a scale of 0.4 gives 1, and 1.5 gives 2.
        return Math.max(1, Math.round(ButtonFactory.getScale()));
    }

    public static boolean isFilterActive() {
        return record != null;
    }

    public static void post(FilterEvent event) {
        EventBus.getInstance().post(event);
    }

    public static boolean isShown(ChangeEvent change) {
        return change == selected;
    }

    /** Shows a record: it becomes the selected record that annotations and orders are for. */
    public void displayChange(ChangeEvent change) {
        // The record is both the annotation target and the order entry account, so the two always
        // refer to the same record.
        selected = change;
        OrderEntryPanel.setAccount(change);
    }

    /** Shows the view of that number with its argument: the table tab at a record (2) or at a day (6). */
    public static void openView(int view, Object argument) {
        // The table tab is selected first in every case. A view equal to the table panel's type
        // treats the argument as a `ChangeEvent`, any other view shows it only when it is a
        // `DateRange`, and other arguments just switch the tab.
        mainFrame.tabs.setSelectedComponent(mainFrame.tablePanel.getComponent());
        if (view == mainFrame.tablePanel.getType())
            mainFrame.tablePanel.showRecord((ChangeEvent) argument);
        else if (argument instanceof DateRange)
            mainFrame.tablePanel.showRange((DateRange) argument);
    }

    /** Redraws the panels from the loaded document. */
    public void refresh() {
        resultPanel.refresh();
        repaint();
    }

    public void notifyChanged(boolean full, FilterToolBar toolBar) {
        // Repopulates the result table from the tool bar's current filter each time the filter
        // host is told of a change.
        resultPanel.getTable().populateWithFilter(full, toolBar, false);
    }
}
