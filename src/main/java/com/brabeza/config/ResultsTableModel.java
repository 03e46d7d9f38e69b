/*
 * Table model over a results panel: row count, check states and values all read the panel's shared
 * results list and selected array, so it stores only its owner. Column 0 is an editable Boolean
 * check box; the others show the code, the level-indented name, and start and end dates formatted
 * with the current date pattern.
 */
package com.brabeza.config;

import com.brabeza.DataRecord;
import com.brabeza.spv.DateFormats;

import java.util.Date;

import javax.swing.table.AbstractTableModel;

public class ResultsTableModel extends AbstractTableModel {

	final ResultsPanel owner;

	public ResultsTableModel(ResultsPanel owner) {
		this.owner=owner;
	}

	public int getRowCount() {
		return ResultsPanel.getResults(owner).size();
	}

	public int getColumnCount() {
		return 5;
	}

	/**
	 * Built once in the static block below and appended in columns 1 and 2.
	 */
	private static final String suffix;

	//XOR-decodes the embedded string constant
	static {
		char[] chars = "{".toCharArray();
		int i = 0;
		do {
			int key;
			switch (i % 5) {
				case 0: key = 91; break;
				case 1: key = 115; break;
				case 2: key = 30; break;
				case 3: key = 61; break;
				default: key = 30; break;
			}
			chars[i] ^= key;
			i++;
		} while (i < chars.length);
		suffix = new String(chars).intern();
	}

	public Object getValueAt(int rowIndex, int columnIndex) {
		boolean flowFlag=AppContext.flowFlag;
		switch(columnIndex) {
			case 0:
				//first column is the selection checkbox
				return owner.selected[rowIndex];
			case 1:
				return ResultsPanel.getResults(owner).get(rowIndex).getValue(DataRecord.CODE) + suffix;
			case 2:
				// The level is cast to Integer, so each record must hold an integer level; each
				// level adds the suffix twice before the name.
				int level=(Integer)ResultsPanel.getResults(owner).get(rowIndex).getValue(DataRecord.LEVEL);
				StringBuffer indentedName=new StringBuffer();
				for(int i=0; i<level; i++) {
					indentedName.append(suffix).append(suffix);
					if (flowFlag) return indentedName;
				}
				indentedName.append(ResultsPanel.getResults(owner).get(rowIndex).getValue(DataRecord.NAME).toString());
				return indentedName;
			case 3:
				return DateFormats.formatWithCurrentPattern((Date)ResultsPanel.getResults(owner).get(rowIndex).getValue(DataRecord.START));
			case 4:
				return DateFormats.formatWithCurrentPattern((Date)ResultsPanel.getResults(owner).get(rowIndex).getValue(DataRecord.END));
			default:
				return "";
		}
	}

	@Override
	public void setValueAt(Object value, int row, int col) {
		if (col==0) {
			// After the tick is stored, the panel's label and AppContext get the new selection,
			// the same path setRecords uses.
			owner.selected[row]=((Boolean)value).booleanValue();
			fireTableCellUpdated(row, col);

			ResultsPanel.setSelection(owner, ResultsPanel.getSelection(owner));

			AppContext.getInstance().updateSelection(ResultsPanel.getSelection(owner), false);
		}
	}

	@Override
	public String getColumnName(int column) {
		// Header text comes from the localized keys results.column.0 to results.column.4.
		return LocalizedText.getLocalizedString("results.column." + column);
	}

	@Override
	public boolean isCellEditable(int row, int column) {
		return column == 0;
	}

	//restricts first column to booleans, to preserve checkboxes
	@Override
	public Class getColumnClass(int c) {
		if (c == 0) return Boolean.class;
		else return super.getColumnClass(c);
	}
}
