package com.brabeza.config;

import com.brabeza.spv.DateFormats;

import java.util.Date;

import javax.swing.table.AbstractTableModel;

public class ResultTableModel2 extends AbstractTableModel {

	final ResultsPanel owner;

	public ResultTableModel2(ResultsPanel owner) {
		this.owner=owner;
	}

	public int getRowCount() {
		return ResultsPanel.getResults(owner).size();
	}

	public int getColumnCount() {
		return 5;
	}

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
		boolean uia=AppContext.flowFlag;
		switch(columnIndex) {
			case 0:
				//first column is the selection checkbox
				return owner.selected[rowIndex];
			case 1:
				return ((com.brabeza.ResultEntry)ResultsPanel.getResults(owner).get(rowIndex)).getValue(181) + suffix;
			case 2:
				int anchor=((Integer)((com.brabeza.ResultEntry)ResultsPanel.getResults(owner).get(rowIndex)).getValue(8)).intValue();
				StringBuffer sb=new StringBuffer();
				for(int i=0; i<anchor; i++) {
					sb.append(suffix).append(suffix);
					if (uia) return sb;
				}
				sb.append(((com.brabeza.ResultEntry)ResultsPanel.getResults(owner).get(rowIndex)).getValue(1).toString());
				return sb;
			case 3:
				return DateFormats.formatWithCurrentPattern((Date)((com.brabeza.ResultEntry)ResultsPanel.getResults(owner).get(rowIndex)).getValue(2));
			case 4:
				return DateFormats.formatWithCurrentPattern((Date)((com.brabeza.ResultEntry)ResultsPanel.getResults(owner).get(rowIndex)).getValue(3));
			default:
				return "";
		}
	}

	@Override
	public void setValueAt(Object value, int row, int col) {
		if (col==0) {
			owner.selected[row]=((Boolean)value).booleanValue();
			fireTableCellUpdated(row, col);

			ResultsPanel.setSelection(owner, ResultsPanel.getSelection(owner));

			AppContext.getInstance().updateSelection(ResultsPanel.getSelection(owner), false);
		}
	}

	@Override
	public String getColumnName(int column) {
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
