/*
 * Builds and drives a two-pane Swing view, with a main DataTable on the left and a SideTable on
 * the right inside a horizontal split pane. buildUi must run before any other method, because it
 * creates the table, model, side table and header panel that the rest use without null checks. A
 * level is kept here and pushed to both the header panel and the side table whenever it changes.
 * Records and item vectors go down to the two table models, and selection commands go to whichever
 * table currently has a selection.
 */
package com.brabeza.config;

import com.brabeza.spv.SPVFrame;

import java.awt.BorderLayout;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JViewport;
import javax.swing.ToolTipManager;
import javax.swing.table.AbstractTableModel;

import com.brabeza.ChangeEvent;
import com.brabeza.DataRecord;

public class TablePanel implements TabContent, Selectable, DataListener, Refreshable {
  /**
   * Filled once at class load by decode; index 0 is the layout constraint for the side table and
   * index 1 is the message shown when nothing is selected to copy.
   */
  private static final String[] strings;
  static {
    String decoded0 = decode("{*4`.J");
    String decoded1 = decode("v .|\"V(z}8\u0018<?x.[;?pq\u0018<?x.[;z`#]o9q'T<z`$\u0018,5d2\u0018)3f8La");
    strings = new String[] { decoded0, decoded1 };
  }

  private DataTable table = null;

  private SideTable sideTable = null;
  private HeaderPanel headerPanel = null;
  private JSplitPane splitPane = null;
  private int level = 0;
  private TableDataModel model = null;

  @Override
  public int getType() {
    return 2;
  }
  
  @Override
  public void buildUi() {
    int flag = TableDataModel.flag;
    JScrollPane scrollPane;

    table = new DataTable(this);
    // The cast requires DataTable to create a TableDataModel; setRecord, setItems and showRecord
    // all reach the data through this field.
    model = (TableDataModel)(table.getModel());
    
    // wrap table header for scrolling
    scrollPane = new JScrollPane(table);    
    scrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_NEVER);    
    JViewport headerViewport = new JViewport();
    headerViewport.setView(table.getTableHeader());
    scrollPane.setColumnHeader(headerViewport);
    
    sideTable = new SideTable(this);
    JPanel panel = new JPanel(new BorderLayout());
    // The side table sits in a BorderLayout panel, placed with strings[0] as its constraint, so
    // the scroll pane wraps the panel rather than the table.
    panel.add(sideTable, strings[0]);
    JScrollPane sideTableScrollPane = new JScrollPane(panel);
    sideTableScrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
    scrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);

    // replace table's header for scrolling
    sideTable.setTableHeader(null);
    JViewport sideHeaderViewport = new JViewport();
    headerPanel = new HeaderPanel();
    sideHeaderViewport.setView(headerPanel);
    sideTableScrollPane.setColumnHeader(sideHeaderViewport);         
    // Both panes share one vertical scroll bar so their rows stay aligned; that is why the main
    // pane hides its own bar.
    sideTableScrollPane.setVerticalScrollBar(scrollPane.getVerticalScrollBar());
        
    splitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, scrollPane, sideTableScrollPane);
    // share extra space evenly between both components
    splitPane.setResizeWeight(0.5);
    // The divider starts 500 pixels from the left, and the 0.5 resize weight then splits later
    // width changes evenly.
    splitPane.setDividerLocation(500);
    ToolTipManager.sharedInstance().setDismissDelay(60000);
    ToolTipManager.sharedInstance().registerComponent(table);    
    if (flag != 0) {
      SPVFrame.frameFlag = !SPVFrame.frameFlag;
    }
  }
  
  public void setRecord(DataRecord record){
    // Validation runs before either model is touched, so if it throws, neither table receives the
    // record.
    RowValidator.validate(record);
    model.setRecord(record, null);   
    ((SideTableModel)(sideTable.getModel())).setRecord(record);
  }
  
  public void refresh(){
    ((SideTableModel)(sideTable.getModel())).clear();
    sideTable.revalidate();    
    sideTable.repaint();    
  }

  public JTable getTable() {
    return table;
  }

  public SideTable getSideTable() {
    return sideTable;
  }

  public JSplitPane getSplitPane() {
    return splitPane;
  }
  
  /**
   * Steps down one level and stops at 0; from 2 it moves to 1, and the header and side table both
   * redraw at 1.
   */
  public void decreaseLevel(){
    if (level != 0){
      level--;    
      headerPanel.setLevel(level);
      sideTable.setLevel(level);
    }
  }
  
  public void increaseLevel(){
    // Upper bound of the level; from 4 nothing changes.
    if (level != 4){
      level++;
      headerPanel.setLevel(level);
      sideTable.setLevel(level);
    }
  }
  
  /**
   * null resets the data
   */  
  public void setItems(Vector items){
    model.setItems(items);
    table.revalidate();
    table.repaint();
    // The current level is pushed again so the header and side table rebuild for the new items.
    headerPanel.setLevel(level);
    sideTable.setLevel(level);
  }
  
  public void clear(){
    setItems(null);
  }
    
  public HeaderPanel getHeaderPanel(){
    return headerPanel;
  }
  
  public void selectAll() {
    if (2 == getSelectionKind()){
      sideTable.selectAll();
      if (TableDataModel.flag == 0)
        return;
    } 
    table.selectAll();
  }
  
  public void copySelection() {
    int selectionKind = getSelectionKind();
    if (0 == selectionKind){
      // Dialog kind 20 carries the message when neither table has a selection.
      Dialogs.show(20, strings[1]);
      return;
    } 
    if (1 == selectionKind) {
      table.copySelection();  
      if (TableDataModel.flag == 0)
        return;
    }
    sideTable.copySelection();
  }
  
  /**
   * Find out which table, if any, has a selection; the main table comes first.
   * 
   * @return 
   *   0 for none, 
   *   1 for the table,
   *   2 for the side table
   */
  private int getSelectionKind(){
    int selectedColumnCountTable = table.getSelectedColumnCount();
    int selectedRowCountTable = table.getSelectedRowCount();
    int selectedColumnCountSideTable = sideTable.getSelectedColumnCount();
    int selectedRowCountSideTable = sideTable.getSelectedRowCount();
    
    // A table counts as selected only when both its row and column counts are positive; the main
    // table is tested first, so 1 wins when both have selections.
    boolean tableSelected = selectedColumnCountTable > 0 && selectedRowCountTable > 0;
    boolean sideTableSelected = selectedColumnCountSideTable > 0 && selectedRowCountSideTable > 0;
    
    if (tableSelected)
      return 1; 
    if (sideTableSelected)
      return 2;    
    return 0;  
  }
  
  public AbstractTableModel getModel() {
    return model;
  }
  
  public int getLevel(){
    return level;
  }

  public void setLevel(int level) {
    // Unlike increaseLevel and decreaseLevel, this assigns the level unclamped and then empties
    // the items.
    this.level = level;
    clear();
  }
  
  public JComponent getComponent() {
    return splitPane;
  }

  
  public void navigate(boolean back){
    if (back){
      decreaseLevel();
      if (TableDataModel.flag == 0)
        return;
    }
    increaseLevel();
  }
  
  /** Selects the record's row and scrolls to it. */
  public void showRecord(ChangeEvent change) {
    int row = model.indexOf(change);
    if (row < 0)
      return;
    // Selecting column 0 and then extending to the last column covers the whole row, and JTable
    // scrolls it into view.
    table.changeSelection(row, 0, false, false);
    table.changeSelection(row, table.getColumnCount() - 1, false, true);
  }

  /** Shows the side table at the range's scale, scrolled to its period. */
  public void showRange(DateRange range) {
    // The level is the unit's ordinal, so the unit enum's order must match the level numbering
    // used by the header and side table.
    level = range.getUnit().ordinal();
    headerPanel.setLevel(level);
    sideTable.setLevel(level);
    // A negative index means the start is not among the side table's columns, so no scrolling
    // happens.
    int column = ((SideTableModel) sideTable.getModel()).indexOf(range.getStart());
    if (column >= 0)
      sideTable.scrollRectToVisible(sideTable.getCellRect(0, column, true));
  }

  public void onEvent(ChangeEvent event) {  
  }
  
  public void applyRecord(DataRecord record) throws OutOfMemoryError, Exception{
    setRecord(record);  
  }

  private static String decode(String encoded) {
    char[] array = encoded.toCharArray();
    int i = 0;
    do {
      // Each char is XORed with one of five keys picked by its index modulo 5, and the result is
      // interned.
      array[i] = (char)(array[i] ^ (i % 5 != 0 ? i % 5 != 1 ? i % 5 != 2 ? i % 5 != 3 ? 75 : 20 : 90 : 79 : 56));
      i++;
    } while (i < array.length);
    return new String(array).intern();
  }
}
