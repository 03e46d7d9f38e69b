package com.brabeza.config;

import com.brabeza.spv.SPVFrame;
import com.brabeza.spv.ButtonFactory;

import java.util.Date;

import com.brabeza.ChangeEvent;
import com.brabeza.DataRecord;

public class TableRowActions {

    private static final String ignoredStatusKey = decodeString("e\u001bwn\u0004?\u0009ac\u0015d\u0009;l\u000ee)pn\u0004r\u000et`\rt".toCharArray());

    public static boolean toggleRow(ResultTableModel model, ResultTable table, int row, int column) {
        int modelRow = model.resolveRow(row);
        int modelColumn = table.convertColumnIndexToModel(column);

        // only clicks on model column 1 are handled
        if (1 != modelColumn)
            return false;

        ChangeEvent change = model.getChange(modelRow);

        if (change.getValue(DataRecord.STATUS).equals(LocalizedText.getLocalizedString(ignoredStatusKey)))
            return false;

        if (change.isSelectable() && !SPVFrame.isShown(change)) {
            SPVFrame.mainFrame.displayChange(change);
            model.setChecked(change.getIndex(), true);
            if (TextCanvas.mode != 0)
                model.resolveRow(change.getIndex());
        }
        else
            model.resolveRow(change.getIndex());

        ChangeBroadcaster.getInstance().broadcast(change);
        return true;
    }

    public static void runCellAction(ResultTableModel model, int row, int column, LogEntry logEntry) {
        int flag = TextCanvas.mode;
        ChangeEvent change = model.getChange(row);

        switch (com.brabeza.ColumnDefinition.get(column).getType()) {
            case FLAG:
                logEntry.open(change);
                if (flag == 0)
                    return;

            case STATION:
                if ( ((String)change.getValue(DataRecord.STATION)).length() <= 0 )
                    return;
                SPVFrame.openView(2, change);
                if (flag == 0)
                    return;

            case DATE_LOG:
                Date date = (Date)model.getValue(row, column);
                if (null == date)
                    return;
                SPVFrame.openView(6, new DateRange(date, DateUnit.DAY));
                if (flag == 0)
                    return;

            case URL:
                String urlPrefix = (String)change.getValue(DataRecord.URL_PREFIX);
                String urlSuffix = (String)change.getValue(DataRecord.URL_SUFFIX);
                String urlString = null;

                if (null == urlPrefix || null == urlSuffix)
                    return;

                urlString = urlPrefix;
                if (urlSuffix.length() > 0)
                    urlString += "" + urlSuffix;

                if (null == urlString || urlString.length() <= 0)
                    return;
                ButtonFactory.openInBrowser(urlString);
                break;
        }
    }

    // each character is XORed with a key chosen by its position
    private static String decodeString(char[] chars) {
        int length = chars.length;
        int index = 0;
        do {
            int key;
            switch (index % 5) {
                case 0:
                    key = 17;
                    break;
                case 1:
                    key = 122;
                    break;
                case 2:
                    key = 21;
                    break;
                case 3:
                    key = 2;
                    break;
                default:
                    key = 97;
                    break;
            }
            chars[index] = (char) (chars[index] ^ key);
            index++;
        } while (index < length);
        return new String(chars).intern();
    }
}
