package com.brabeza.config;

import com.brabeza.spv.ButtonFactory;

import java.awt.Component;

import javax.swing.ImageIcon;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Renderer that shows a table header as an icon instead of text.
 */
class IconHeaderRenderer extends DefaultTableCellRenderer
{
    final ResultTable table;
    
    IconHeaderRenderer( ResultTable table )
    {
        super();
        this.table = table;
    }

    @Override
    public Component getTableCellRendererComponent( JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column )
    {
        this.setBorder( UIManager.getBorder( strings[1] ) );
        ImageIcon  icon = new ImageIcon( ButtonFactory.getBaseDir() + strings[0] );
        setIcon( icon );
        setText( "" );
        
        return this;
    }

    private static final String[] strings = { decodeString( "w\u000b>rQa\u00098" ), decodeString( "E\u0006=y\u001aY\u0002>q\u001acI<p\u0013}%0g\u001bt\u0015" ) };

    private static String decodeString( String chars )
    {
        char[] cArr = chars.toCharArray();
        for( int i = 0; i < cArr.length; i++ )
        {
            cArr[i] ^= new int[]{17, 103, 95, 21, 127}[i % 5];
        }
        return new String( cArr ).intern();
    }
}
