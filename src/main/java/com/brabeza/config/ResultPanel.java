package com.brabeza.config;

import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import com.brabeza.ChangeEvent;
import com.brabeza.DataRecord;

/**
 * GUI Panel which holds the result table.
 */
public class ResultPanel implements TabContent, Refreshable
{
    ResultTable table = null;
    JScrollPane scrollPane = null;
    Box box = null;
    
    /**
     * Construct a panel with a result table.
     */
    public void initLayout()
    {
        box = Box.createVerticalBox();

        table = new ResultTable();
        table.init();

        scrollPane = new JScrollPane( table );
        scrollPane.setAlignmentX( JPanel.LEFT_ALIGNMENT );

        // Button panel: 
        JPanel buttonPanel = createButtonPanel();

        box.add( buttonPanel );

        scrollPane.setBorder( BorderFactory.createEmptyBorder() );
        box.add( scrollPane );
    }

    
    private static final String[] buttonLabels = { decodeChars( prepareChars( "c\u0017t&e\u0002\u0001m&hG\u0015" ) ), decodeChars( prepareChars( "q\u000fk=<C\u000bh" ) ) };
    
    public static String[] messages = {     
                                            LocalizedText.getLocalizedString( decodeChars( prepareChars( "P\u0002w?pVIj%XM\u0004q'yL\u0013" ) ) ),
                                            LocalizedText.getLocalizedString( decodeChars( prepareChars( "P\u0002w?pVIg%iL\u0013" ) ) ),
                                            LocalizedText.getLocalizedString( decodeChars( prepareChars( "P\u0002w?pVIl#xF\u0002j" ) ) ),
                                            LocalizedText.getLocalizedString( decodeChars( prepareChars( "P\u0002w?pVIb#pV\u0002vd}R\u0017h#yF" ) ) ),
                                            LocalizedText.getLocalizedString( decodeChars( prepareChars( "P\u0002w?pVIb#pV\u0002vd\u007fN\u0002e8yF" ) ) ),
                                            LocalizedText.getLocalizedString( decodeChars( prepareChars( "P\u0002w?pVIg%pW\njdlK\u0004o" ) ) ),
                                            LocalizedText.getLocalizedString( decodeChars( prepareChars( "P\u0002w?pVIv/\u007fM\u0015`doG\u000ba)h" ) ) ),
                                            LocalizedText.getLocalizedString( decodeChars( prepareChars( "P\u0002w?pVIv/\u007fM\u0015`drM\u0013W/pG\u0004p+~N\u0002" ) ) ),
                                            LocalizedText.getLocalizedString( decodeChars( prepareChars( "P\u0002w?pVIb#pV\u0002vdyP\u0015k8" ) ) ),
                                            LocalizedText.getLocalizedString( decodeChars( prepareChars( "P\u0002w?pVIb#pV\u0002vdoG\u0006v)t" ) ) ),
                                            LocalizedText.getLocalizedString( decodeChars( prepareChars( "P\u0002w?pVIb#pV\u0002vd\u007fJ\u0002g!yF" ) ) ),
                                            LocalizedText.getLocalizedString( decodeChars( prepareChars( "P\u0002w?pVIa'lV\u001e" ) ) ),
                                                                                } ;
    

    /**
     * Create a panel with a row of buttons
     * @return button panel.
     */
    private JPanel createButtonPanel()
    {
         JPanel buttonPanel = new ToolbarPanel( this );

         buttonPanel.setLayout( new BoxLayout( buttonPanel, BoxLayout.X_AXIS ));
         buttonPanel.setOpaque( true );
         buttonPanel.setBackground( Color.WHITE );

         Box box = Box.createHorizontalBox();

         {
              box.add(Box.createHorizontalStrut(15));

              JButton applyFilterBtn = new JButton( buttonLabels[BUTTON_APPLY_FILTER] );

              applyFilterBtn.addActionListener( new ApplyFilterAction( this ) );
              box.add(applyFilterBtn);
              
              box.add(Box.createHorizontalStrut(15));

              JButton resetBtn = new JButton( buttonLabels[BUTTON_RESET] );
              resetBtn.addActionListener( new ResetAction( this ) );
              box.add( resetBtn );
         }

         box.add(Box.createHorizontalGlue());
         
         buttonPanel.add( box );
         
         buttonPanel.setAlignmentX( JPanel.LEFT_ALIGNMENT );

         return buttonPanel;
    }

    /**
     * Refresh the result table. 
     */
    public void refresh()
    {
        table.refresh();
    }
    
    /**
     * Show a new DataRecord.
     */
    public void showData( DataRecord document )
    {
        table.showData( document );
    }

    public JComponent getView()
    {
        return box;
    }

    public void onRowSelected( ChangeEvent event )
    {
    }

    public int getTabIndex()
    {
        return 4;
    }

    public ResultTable getTable()
    {
        return table;
    }


    public void update( DataRecord document )
        throws OutOfMemoryError, Exception 
    {
        showData( document );
    }
    
    /**
     * Turn the string into chars; strings shorter than two chars get their first char masked.
     */
    private static char[] prepareChars( String chars )
    {
        char[] data = chars.toCharArray();
        if( data.length < 2 )
            data[0] ^= 28;
        return data;
    }


    private static String decodeChars( char[] cArr )
    {
        char[] data = cArr;
        for( int i = 0; i < data.length; i++ )
        {
            data[i] ^= new int[]{34, 103, 4, 74, 28}[i % 5];
        }
        return new String(data).intern();
    }

    
    private static final int BUTTON_APPLY_FILTER = 0;
    private static final int BUTTON_RESET = 1;

}
