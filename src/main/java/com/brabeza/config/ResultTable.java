package com.brabeza.config;

import com.brabeza.spv.SPVFrame;
import com.brabeza.spv.ButtonFactory;

import java.util.ArrayList;
import java.util.Iterator;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JTable;
import javax.swing.JToolTip;
import javax.swing.SwingConstants;
import javax.swing.ToolTipManager;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import com.brabeza.Alignment;
import com.brabeza.ChangeEvent;
import com.brabeza.ColumnSpec;
import com.brabeza.DataRecord;

/**
 * Display a result table of records.
 * 
 */
public class ResultTable extends JTable
{
    private ResultTableModel model = null;

    private int headerStyle = 0;

    private String keyColumn = "";

    /**
     * Initialize a result table of DataRecord. 
     */
    public ResultTable()
    {
        initialize( 0 );
    }

    /**
     * Initialize a result table of DataRecord. 
     */
    public ResultTable( int style )
    {
        initialize( style );
    }

    /**
     * Initialize a result table of DataRecord. 
     */
    private void initialize( int headerStyle )
    {
        model = new ResultTableModel();
        setAutoCreateColumnsFromModel( false );
        setModel( model );
        setRowHeight( 19 );
        setGridColor(ButtonFactory.defaultBackground);

        setAutoResizeMode( JTable.AUTO_RESIZE_OFF );

        getTableHeader().setReorderingAllowed( false );

        this.headerStyle = headerStyle;
    }
    
    /**
     * Get the table model which holds the records.
     */
    public ResultTableModel getDataModel()
    {
        return model;
    }
    
    /**
     * Add a column with a specified name to the table.
     * The column should have previously defined attributes.
     * @param spec column to be added. 
     */
    public void addDefinedColumn( ColumnSpec spec )
    {
        if( !ButtonFactory.isIdAllowed( spec.getId() ) )
            return;
        else
        {
            CellRenderer renderer = new CellRenderer( model );
            TableColumn column = new TableColumn( spec.getId(), spec.getWidth() );

            column.setCellRenderer( renderer );

            Alignment alignment = spec.getAlignment();
            
            int horizontalAlignment;
            switch( alignment )
            {
                case left :
                                     horizontalAlignment = SwingConstants.LEFT;
                                     break;
                case center :
                                     horizontalAlignment = SwingConstants.CENTER;
                                     break;
                default :
                                     horizontalAlignment = SwingConstants.RIGHT;
                                     break;
            }

            renderer.setHorizontalAlignment( horizontalAlignment );
            
            // column 190 switches the whole header to the icon renderer
            if( DataRecord.FLAG == spec.getId() ) {
                getTableHeader().setDefaultRenderer(new IconHeaderRenderer(this));
            }
            else
            if( headerStyle > 0 ) {
                column.setHeaderRenderer(SPVFrame.headerRenderers.getRenderer( headerStyle ));
            }
            else {
                column.setHeaderRenderer(SPVFrame.headerRenderers.getDefaultRenderer());
            }

            String columnName = spec.getName();
            column.setIdentifier( columnName );
            if( spec.getId() == DataRecord.NAME )
                keyColumn = columnName;
            column.setHeaderValue( columnName );

            addColumn( column );
        }
    }


    @Override
    public JToolTip createToolTip()
    {
        MultiLineToolTip t = new MultiLineToolTip();
        t.setWrapWidth( 60 );
        ToolTipManager.sharedInstance().setDismissDelay( 60 * 1000 );
        ToolTipManager.sharedInstance().registerComponent( this );
        
        return t;
    }

    
    /**
     * Apply the filter settings to the list of records shown in the result table.
     * @param full  true to reset the model before filtering
     * @param filterToolBar  toolbar holding the filter settings
     */
    public void populate( boolean full, FilterToolBar filterToolBar )
    {
        populateWithFilter( full, filterToolBar, false );
    }
    
    /**
     * Apply the filter settings to the list of records shown in the result table.
     * @param full  true to reset the model before filtering
     * @param filterToolBar  toolbar holding the filter settings
     * @param forceSearch  true to apply the search text even when instant filtering is off
     */
    public void populateWithFilter( boolean full, FilterToolBar filterToolBar, boolean forceSearch )
    {
        SPVFrame.beginWait();
        
        filterToolBar.setEnabled( false );

        DataRecord document = SPVFrame.getRecord();

        try 
        {
            if( full )
            {
                model.reset();
            }

            FilterSpec filter = filterToolBar.getFilter();
            boolean instantFilter = SettingsStore.getInstance().isInstantFilter();
            
            if( filter.isCheckFilter() && instantFilter )
            {
                for( int index = 0; index < model.getRecordCount(); ++index )
                {
                    ChangeEvent rec = model.getRecord( index );
                    model.setMatched( rec.getKey(), Boolean.valueOf( filter.getCheckedKeys().contains( rec.getKey() ) ));
                }
            }
            else if( ( forceSearch || instantFilter ) && filter.isSearchFilter() )
            {
                String searchStr = filter.getSearchText();
                if( searchStr != null && searchStr.length() > 0 )
                {
                    if( document.isSearchable( searchStr ) )
                    {
                        for( int index = 0; index < model.getRecordCount(); ++index )
                        {
                            ChangeEvent rec = model.getRecord(index);
                            model.setMatched(rec.getKey(),Boolean.valueOf(SPVFrame.getRecord().matches(rec, searchStr)));
                        }
                    }
                }
            }
            else
            {
                ArrayList checks = filterToolBar.getSelectedValues();

                for( int index = 0; index < model.getRecordCount(); ++index )
                {
                    boolean rowHidden = model.isHidden(index);
                    
                    if( !rowHidden )
                    {
                        ChangeEvent rec = model.getRecord( index );
        
                        Iterator it = checks.iterator();
                        boolean matched = true;
        
                        while( it.hasNext() )
                        {
                            String pattern = (String) it.next();
        
                            if( document.isSearchable( pattern ) )
                                matched = document.matches(rec, pattern);
                            
                            if( matched == false )
                                break;
                        }
        
                        model.setMatched(rec.getKey(), Boolean.valueOf( matched ));
                    }
                }
            }
        }
        catch( IllegalArgumentException e )
        {
            reportError( errorPrefixes[MSG_ERROR_IN_CONTAINS_FILTER] , e, filterToolBar );
            return;
        }
        catch( Exception e )
        {
            reportError( errorPrefixes[MSG_ERROR], e, filterToolBar );
            return;
        }

        filterToolBar.setEnabled( true );

        SPVFrame.endWait();
    }

    /**
     * Report any application error or exceptions.
     * @param e One of possible exceptions
     */
    private void reportError( String message, Exception e, FilterToolBar filterToolBar )
    {
        filterToolBar.setEnabled( true );
        
        SPVFrame.setIdle( true );
        
        e.printStackTrace();
        
        Dialogs.showError( message + e.getMessage() );
    }

    /**
     * Remove all the defined columns from the result table.
     *
     */
    public void clearColumns()
    {
        TableColumnModel colModel = getColumnModel();

        int colnum = colModel.getColumnCount();
        
        while( colnum > 0 )
        {
            TableColumn tc = colModel.getColumn( 0 );
            removeColumn( tc );
            colnum = colModel.getColumnCount();
        }
    }

    @Override
    public int getRowHeight()
    {
        int factor = SPVFrame.getRowScale();
        return super.getRowHeight() * factor;
    }

    public String getKeyColumn() {
        return keyColumn;
    }

    /**
     * Prepare the table for use: tool tips, and clicks on a row handed to TableRowActions.
     */
    public void init()
    {
        ToolTipManager.sharedInstance().registerComponent( this );
        addMouseListener( new MouseAdapter()
        {
            @Override
            public void mouseClicked( MouseEvent e )
            {
                int row = rowAtPoint( e.getPoint() );
                int column = columnAtPoint( e.getPoint() );
                if( row < 0 || column < 0 )
                    return;
                if( !TableRowActions.toggleRow( model, ResultTable.this, row, column ) )
                    TableRowActions.runCellAction( model, model.resolveRow( row ), convertColumnIndexToModel( column ), new LogEntry() );
            }
        } );
    }

    /**
     * Show the records and the columns of a document; all of its records are shown.
     */
    public void showData( DataRecord document )
    {
        clearColumns();
        getTableHeader().setDefaultRenderer( SPVFrame.headerRenderers.getDefaultRenderer() );
        model.setRecord( document );
        if( document != null )
            for( ColumnSpec spec : document.getColumns() )
                addDefinedColumn( spec );
    }

    /**
     * Redraw the rows shown.
     */
    public void refresh()
    {
        model.fireTableDataChanged();
        repaint();
    }

    private static final int MSG_ERROR_IN_CONTAINS_FILTER = 1;
    
    private static final int MSG_ERROR = 0;
    private static final String[] errorPrefixes = { decodeString( "O\u001f``\u0008r\u001bq%\u001c;\u0014j5\u0002\u007fWk/\u001a;\u0015``\u000fk\u0007i)\u000b\u007fM%" ), decodeString( "O\u001f``\u0008r\u001bq%\u001c;\u0007d4\u001a~\u0005k`\rz\u0019k/\u001a;\u0015``\u001c~\u0016azN" ) };
    
    
    private static String decodeString( String chars )
    {
        char[] cArr = chars.toCharArray();
        for( int i = 0; i < cArr.length; i++ )
        {
            cArr[i] ^= new int[]{27, 119, 5, 64, 110}[i % 5];
        }
        
        return new String( cArr ).intern();
    }
}
