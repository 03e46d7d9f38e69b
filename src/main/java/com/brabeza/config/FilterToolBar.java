package com.brabeza.config;

import com.brabeza.spv.SPVFrame;
import com.brabeza.spv.ButtonFactory;

import java.awt.Component;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.LinkedList;
import java.util.List;
import java.util.Vector;

import javax.swing.Action;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JToolBar;

import com.brabeza.ChangeEvent;
import com.brabeza.DataRecord;
import com.brabeza.FilterCriterion;
import com.brabeza.FilterEntry;
import com.brabeza.Operator;

@SuppressWarnings("serial")
public class FilterToolBar extends JToolBar implements SelectionListener, FilterSource {
	/**
	 * Constants for filter values
	 */
	public static final String STATUS_ANY = LocalizedText.getLocalizedString(decodeString(decodeChars("\u0002~[6%\u00169D6!\u0010bDl!\nn")));
	public static final String TYPE_ANY = LocalizedText.getLocalizedString(decodeString(decodeChars("\u0002~[6%\u00169C;0\u00019V,9")));
	public static final String DATE_ANY = LocalizedText.getLocalizedString(decodeString(decodeChars("\u0002~[6%\u00169S#4\u00019V,9")));
	public static final String LEVEL_ANY = LocalizedText.getLocalizedString(decodeString(decodeChars("\u0002~[6%\u00169['6\u0001{\u0019#.\u001d")));
	public static final String RESOURCE_ANY = LocalizedText.getLocalizedString(decodeString(decodeChars("\u0002~[6%\u00169E'3\u000bbE!%JvY;")));
	// Date presets
	public static final String DATE_WEEK = LocalizedText.getLocalizedString(decodeString(decodeChars("\u0002~[6%\u00169S#4\u00019@'%\u000f")));
	public static final String DATE_WEEK_EXCL = LocalizedText.getLocalizedString(decodeString(decodeChars("\u0002~[6%\u00169S#4\u00019@'%\u000f9R:#\u0008bS'$")));
	public static final String DATE_MONTH = LocalizedText.getLocalizedString(decodeString(decodeChars("\u0002~[6%\u00169S#4\u00019Z-.\u0010\u007f")));
	public static final String DATE_MONTH_EXCL = LocalizedText.getLocalizedString(decodeString(decodeChars("\u0002~[6%\u00169S#4\u00019Z-.\u0010\u007f\u0019'8\u0007{B&%\u0000")));
	public static final String DATE_DAY = LocalizedText.getLocalizedString(decodeString(decodeChars("\u0002~[6%\u00169S#4\u00019S#9")));
	public static final String DATE_DAY_EXCL = LocalizedText.getLocalizedString(decodeString(decodeChars("\u0002~[6%\u00169S#4\u00019S#9JrO!,\u0011sR&")));
	public static final String DATE_QUARTER = LocalizedText.getLocalizedString(decodeString(decodeChars("\u0002~[6%\u00169S#4\u00019F7!\u0016cR0")));
	public static final String DATE_QUARTER_EXCL = LocalizedText.getLocalizedString(decodeString(decodeChars("\u0002~[6%\u00169S#4\u00019F7!\u0016cR0n\u0001oT.5\u0000rS")));
	public static final String DATE_YEAR = LocalizedText.getLocalizedString(decodeString(decodeChars("\u0002~[6%\u00169S#4\u00019N'!\u0016")));
	public static final String DATE_YEAR_EXCL = LocalizedText.getLocalizedString(decodeString(decodeChars("\u0002~[6%\u00169S#4\u00019N'!\u00169R:#\u0008bS'$")));
	public static final String DATE_DAY_LIST = LocalizedText.getLocalizedString(decodeString(decodeChars("\u0002~[6%\u00169S#4\u00019S#9J{^14")));
	public static final String DATE_WEEK_LIST = LocalizedText.getLocalizedString(decodeString(decodeChars("\u0002~[6%\u00169S#4\u00019@'%\u000f9[+3\u0010")));
	public static final String DATE_MONTH_LIST = LocalizedText.getLocalizedString(decodeString(decodeChars("\u0002~[6%\u00169S#4\u00019Z-.\u0010\u007f\u0019.)\u0017c")));
	public static final String DATE_QUARTER_LIST = LocalizedText.getLocalizedString(decodeString(decodeChars("\u0002~[6%\u00169S#4\u00019F7!\u0016cR0n\u0008~D6")));
	public static final String DATE_YEAR_LIST = LocalizedText.getLocalizedString(decodeString(decodeChars("\u0002~[6%\u00169S#4\u00019N'!\u00169[+3\u0010")));
	public static final String DATE_RANGE = LocalizedText.getLocalizedString(decodeString(decodeChars("\u0002~[6%\u00169S#4\u00019E#.\u0003r")));
	public static final String DATE_PICK = LocalizedText.getLocalizedString(decodeString(decodeChars("\u0002~[6%\u00169S#4\u00019G+#\u000f")));
	public static final String DATE_CUSTOM_RANGE = LocalizedText.getLocalizedString(decodeString(decodeChars("\u0002~[6%\u00169S#4\u00019T73\u0010xZ\u0010!\npR")));
	public static final String DATE_PREV_DAY = LocalizedText.getLocalizedString(decodeString(decodeChars("\u0002~[6%\u00169S#4\u00019G0%\u0012~X73JsV;")));
	public static final String DATE_PREV_WEEK = LocalizedText.getLocalizedString(decodeString(decodeChars("\u0002~[6%\u00169S#4\u00019G0%\u0012~X73J`R'+")));
	public static final String DATE_PREV_MONTH = LocalizedText.getLocalizedString(decodeString(decodeChars("\u0002~[6%\u00169S#4\u00019G0%\u0012~X73JzX,4\u000c")));
	public static final String DATE_PREV_QUARTER = LocalizedText.getLocalizedString(decodeString(decodeChars("\u0002~[6%\u00169S#4\u00019G0%\u0012~X73JfB#2\u0010rE")));
	public static final String DATE_PREV_YEAR = LocalizedText.getLocalizedString(decodeString(decodeChars("\u0002~[6%\u00169S#4\u00019G0%\u0012~X73JnR#2")));
	public static final String STATUS_OPTION_6 = LocalizedText.getLocalizedString(decodeString(decodeChars("\u0002~[6%\u00169D6!\u0010bDl/\n_X.$")));
	public static final String LEVEL_OPTION = LocalizedText.getLocalizedString(decodeString(decodeChars("\u0002~[6%\u00169D6!\u0010bDl)\nGE-'\u0016rD1")));
	public static final String STATUS_OPTION = LocalizedText.getLocalizedString(decodeString(decodeChars("\u0002~[6%\u00169D6!\u0010bDl0\u0008vY,%\u0000")));
	public static final String DATE_LAST_N = LocalizedText.getLocalizedString(decodeString(decodeChars("\u0002~[6%\u00169S#4\u00019[#3\u0010SV;3")));
	public static final String STATUS_OPTION_2 = LocalizedText.getLocalizedString(decodeString(decodeChars("\u0002~[6%\u00169D6!\u0010bDl/\u0014rY")));
	public static final String STATUS_OPTION_3 = LocalizedText.getLocalizedString(decodeString(decodeChars("\u0002~[6%\u00169D6!\u0010bDl#\u0005yT',\u0008rS")));
	public static final String STATUS_OPTION_4 = LocalizedText.getLocalizedString(decodeString(decodeChars("\u0002~[6%\u00169D6!\u0010bDl$\u000byR")));
	public static final String STATUS_OPTION_5 = LocalizedText.getLocalizedString(decodeString(decodeChars("\u0002~[6%\u00169D6!\u0010bDl,\u0005cR")));
	public static final String TYPE_OPTION = LocalizedText.getLocalizedString(decodeString(decodeChars("\u0002~[6%\u00169C;0\u00019D7-\u0009vE;")));
	public static final String TYPE_OPTION_2 = LocalizedText.getLocalizedString(decodeString(decodeChars("\u0002~[6%\u00169C;0\u00019C#3\u000f")));
	public static final String TYPE_OPTION_3 = LocalizedText.getLocalizedString(decodeString(decodeChars("\u0002~[6%\u00169C;0\u00019Z+,\u0001dC-.\u0001")));
	public static final String RESOURCE_OPTION = LocalizedText.getLocalizedString(decodeString(decodeChars("\u0002~[6%\u00169E'3\u000bbE!%JgR03\u000by")));
	public static final String RESOURCE_OPTION_2 = LocalizedText.getLocalizedString(decodeString(decodeChars("\u0002~[6%\u00169E'3\u000bbE!%JzV!(\ryR")));
	public static final String RESOURCE_OPTION_3 = LocalizedText.getLocalizedString(decodeString(decodeChars("\u0002~[6%\u00169E'3\u000bbE!%JeX--")));
	public static final String LEVEL_TOP = LocalizedText.getLocalizedString(decodeString(decodeChars("\u0002~[6%\u00169['6\u0001{\u00196/\u0014")));
	private static final String[] messageKeys = { 
		decodeString(decodeChars("0\u007fRb&\r{C'2DtV,.\u000bc\u0017 %Dt_#.\u0003rSb7\u000c~['`\u0010\u007fRb/\u0012rE0)\u0000r\u0017+3DvT6)\u0012r\u0019")), 
		decodeString(decodeChars("\u0002~[6%\u00169G#2\u0005zR6%\u0016")), 
		decodeString(decodeChars("\u0002~[6%\u00169T.%\u0005e")), 
		decodeString(decodeChars("0\u007fRb2\u0001dX72\u0007rDb/\u00027C*%DsX!5\u0009rY6`\u0007xB.$DyX6`\u0006r\u00170%\u0005s\u0019")), 
		decodeString(decodeChars("\u0002~[6%\u00169[#\"\u0001{")) };
	
	private Action levelAction = null;
	private Action resourceAction = null;
	
	private ArrayList<String> selectedValues = null;
	private JComboBox statusBox;
	private JComboBox typeBox;
	private JComboBox dateBox;
	private JComboBox levelBox;
	private JComboBox resourceBox;
	private FilterHost host = null;
	SelectionState selection = null;
	private int lastDateIndex = 0;
	private FilterModel model = null;
	private boolean suppressed = false;
	private boolean visible = false;
	ToolBarHelper helper;
	LinkedList<FilterCriterion> queries = null;
	FilterSpec filter = null;
	private boolean updating = false;

    public FilterToolBar(String name, FilterHost host, boolean visible) {
        super(name);
        this.visible = visible;
        initialize(host);
    }

    public FilterToolBar(String name, FilterHost host, FilterModel model) {
		super(name);
		this.model = model;
        visible = true;
		initialize(host);
	}    
    
    private void storeFilter(FilterField field, LinkedList<FilterCriterion> list) {
    	if (null == list) {
    		list = queries;    		
    	}
    	String filterValue = SPVFrame.getRecord().encodeFilter(list);
    	selectedValues.set(field.ordinal(), filterValue);
    	if (!updating) {
	    	filter = new FilterSpec(filter.getName(), selectedValues);
	        if (SPVFrame.isFilterActive() && !Session.isOffline()) {
	            SPVFrame.post(new FilterEvent(AppContext.getSession().getUser().getId(), new FilterSpec(filter.getName(), selectedValues)));
	            host.notifyChanged(false, this);
	        }
    	}
    }
    
	public void initialize(FilterHost host) {
		EventBus.getInstance().register(this);
		this.host = host;
		this.setFloatable(false);

		Vector<String> statusOptions;
		Vector<String> datePresets;
		Vector<String> typeOptions;

		add(new JLabel(LocalizedText.getLocalizedString(messageKeys[4])));
		addSeparator();
		helper = new ToolBarHelper(this);
		selectedValues = new ArrayList<String>(FilterField.values().length);
		resetLabels();
		filter = new FilterSpec("", selectedValues);
		statusOptions = new Vector<String>();
		statusOptions.addElement(STATUS_ANY);
		statusOptions.addElement(STATUS_OPTION);
		statusOptions.addElement(STATUS_OPTION_2);
		statusOptions.addElement(LEVEL_OPTION);
		statusOptions.addElement(STATUS_OPTION_6);
		statusOptions.addElement(STATUS_OPTION_5);
		statusOptions.addElement(STATUS_OPTION_4);
		statusOptions.addElement(STATUS_OPTION_3);
		statusBox = new JComboBox(statusOptions);
		statusBox.setMaximumSize(statusBox.getPreferredSize());
       	add(statusBox);
       	addSeparator();
		typeOptions = new Vector<String>();
		typeOptions.addElement(TYPE_ANY);
		typeOptions.addElement(TYPE_OPTION_2);
		typeOptions.addElement(TYPE_OPTION_3); 
		typeOptions.addElement(TYPE_OPTION);
		typeBox = new JComboBox(typeOptions);
		typeBox.setMaximumSize(typeBox.getPreferredSize());
       	add(typeBox);
       	addSeparator();
		// fill date box
		datePresets = new Vector<String>();
		datePresets.addElement(DATE_ANY);
        datePresets.addElement(FilterToolBar.DATE_DAY_LIST);
		datePresets.addElement(FilterToolBar.DATE_RANGE);
		datePresets.addElement(FilterToolBar.DATE_WEEK);
		datePresets.addElement(DATE_WEEK_EXCL);
		datePresets.addElement(FilterToolBar.DATE_MONTH);
		datePresets.addElement(DATE_MONTH_EXCL);
		datePresets.addElement(DATE_PICK);
		datePresets.addElement(DATE_PREV_DAY);
		datePresets.addElement(DATE_PREV_WEEK);
		datePresets.addElement(DATE_PREV_MONTH);
		datePresets.addElement(DATE_PREV_QUARTER);
		datePresets.addElement(DATE_PREV_YEAR);
		if (!visible) {
			datePresets.addElement(DATE_DAY);
			datePresets.addElement(DATE_DAY_EXCL);
			datePresets.addElement(DATE_QUARTER);
			datePresets.addElement(DATE_QUARTER_EXCL);
			datePresets.addElement(FilterToolBar.DATE_YEAR);
			datePresets.addElement(DATE_YEAR_EXCL);
      		datePresets.addElement(FilterToolBar.DATE_WEEK_LIST);
			datePresets.addElement(FilterToolBar.DATE_MONTH_LIST);
			datePresets.addElement(FilterToolBar.DATE_QUARTER_LIST);
			datePresets.addElement(FilterToolBar.DATE_YEAR_LIST);
		}
		dateBox = new JComboBox(datePresets);
		dateBox.setMaximumSize(dateBox.getPreferredSize());
       	add(dateBox);
       	addSeparator();
       	queries = new LinkedList<FilterCriterion>();
       	queries.add(new FilterCriterion(0, Operator.IS_ANY_VALUE, null, null, true));
		Vector<String> levels = new Vector<String>();
		levels.addElement(LEVEL_ANY);
		levels.addElement(LEVEL_TOP);
		levelBox = new JComboBox(levels);
		levelBox.setMaximumSize(new Dimension((int)levelBox.getPreferredSize().getWidth(), (int)levelBox.getPreferredSize().getHeight()));
       	add(levelBox);
       	addSeparator();
       	// fill resource box
		Vector<String> resources = new Vector<String>();
		resources.addElement(RESOURCE_ANY);
		resourceBox = new JComboBox(resources);
		resourceBox.setMaximumSize(new Dimension(200, (int)resourceBox.getPreferredSize().getHeight()));
       	add(resourceBox);
       	addSeparator();
       	statusBox.addActionListener(new StatusComboListener(this, STATUS_ANY));
       	typeBox.addActionListener(new TypeComboListener(this, TYPE_ANY));
       	dateBox.addActionListener(new DateComboListener(this, DATE_ANY));
       	bindLevelListener();
       	bindResourceListener();
	}
		
	private void bindLevelListener() {
		if (levelAction != null) {
			levelBox.removeActionListener(levelAction);
		}		
		levelAction = new LevelComboListener(this);
		levelBox.addActionListener(levelAction);	
	}
    
    private void bindResourceListener() {
		if (resourceAction != null) {
			resourceBox.removeActionListener(resourceAction);
		}		
		resourceAction = new ResourceComboListener(this);
		resourceBox.addActionListener(resourceAction);	
	}

	// shows a message while the override is active and reports whether it is
	private boolean checkPermission() {
		if (ButtonFactory.isOverrideActive()) {
			Dialogs.showMessage(10, messageKeys[0]);
		} 
		return (ButtonFactory.isOverrideActive());
	}
	
	public void applyDatePreset(String filterString, GregorianCalendar calendarTime) {
		boolean useCalendar = false;
		boolean useMilliseconds = false;
         
		if (filterString.equals("")){
			filterString = (String)dateBox.getSelectedItem();	
		}
                
		GregorianCalendar now = new GregorianCalendar();
		if (calendarTime == null){
			now.setTimeInMillis(System.currentTimeMillis());
			useCalendar = false;
		} else {
			now.setTimeInMillis(calendarTime.getTimeInMillis());
			useCalendar = true;
		}
		GregorianCalendar today = (GregorianCalendar)now.clone();
		DateUtils.setBoundary(today, useMilliseconds);
		GregorianCalendar tomorrow = (GregorianCalendar)today.clone();
		DateUtils.setBoundary(tomorrow, useMilliseconds);
		tomorrow.add(GregorianCalendar.DAY_OF_YEAR, 1);
		tomorrow.add(GregorianCalendar.SECOND, -1);
		now.setFirstDayOfWeek(SPVFrame.getRecord().getFirstDayOfWeek());
		int dayOfWeek = (now.get(GregorianCalendar.DAY_OF_WEEK)-now.getFirstDayOfWeek()+7)%7;
		GregorianCalendar thisWeek = (GregorianCalendar)now.clone();
		thisWeek.add(GregorianCalendar.DAY_OF_MONTH, -dayOfWeek);
		DateUtils.setBoundary(thisWeek, useMilliseconds);
		GregorianCalendar nextWeek = (GregorianCalendar)thisWeek.clone();
		nextWeek.add(GregorianCalendar.DAY_OF_MONTH, 7);
		nextWeek.add(GregorianCalendar.SECOND, -1);
		GregorianCalendar thisMonth = (GregorianCalendar)now.clone();
		DateUtils.setBoundary(thisMonth, true);
		GregorianCalendar nextMonth = (GregorianCalendar)thisMonth.clone();
		nextMonth.add(GregorianCalendar.MONTH, 1);
		nextMonth.add(GregorianCalendar.SECOND, -1);
		int quarter = DateUtils.quarterOf(now.get(GregorianCalendar.MONTH)); 
		GregorianCalendar thisQuarter = (GregorianCalendar)now.clone();
		thisQuarter.set(GregorianCalendar.MONTH, (quarter*3)-3);
		DateUtils.setBoundary(thisQuarter, true);
		GregorianCalendar nextQuarter = (GregorianCalendar)thisQuarter.clone();
		nextQuarter.add(GregorianCalendar.MONTH, 3);
		nextQuarter.add(GregorianCalendar.SECOND, -1);
		GregorianCalendar thisYear = (GregorianCalendar)now.clone();
		DateUtils.setBoundary(thisYear, true);
		thisYear.set(GregorianCalendar.DAY_OF_YEAR, 1);
		GregorianCalendar nextYear = (GregorianCalendar)thisYear.clone();
		nextYear.add(GregorianCalendar.YEAR, 1);
		nextYear.add(GregorianCalendar.SECOND, -1);
		LinkedList<FilterCriterion> queries = null;
		if (filterString.equals(DATE_ANY)) {
			queries = null;
		}
		else if (filterString.equals(DATE_RANGE)) {
			DateRangeHelper.open(SPVFrame.mainFrame);
			if (1 != DateRangeHelper.getResult()) {
				dateBox.setSelectedIndex(lastDateIndex);
				return;
			}
			queries = FilterCriterion.between(DateRangeHelper.getStart(), DateRangeHelper.getEnd());
		} 
		else if (filterString.equals(DATE_DAY)) {
			if (useCalendar) {
				queries = FilterCriterion.dateList(today.getTime(), tomorrow.getTime(), true);
			} else {
				queries = FilterCriterion.rangeWithOperator(2, today.getTime(), tomorrow.getTime());
			}
		}
		else if (filterString.equals(DATE_WEEK)) {
			if (useCalendar) {
				queries = FilterCriterion.dateList(thisWeek.getTime(), nextWeek.getTime(), true);
			} else {
				queries = FilterCriterion.rangeWithOperator(2, thisWeek.getTime(), nextWeek.getTime());
			}
		}
		else if (filterString.equals(DATE_MONTH)) {
			if (useCalendar) {
				queries = FilterCriterion.dateList(thisMonth.getTime(), nextMonth.getTime(), true);
			} else {
				queries = FilterCriterion.rangeWithOperator(2, thisMonth.getTime(), nextMonth.getTime());
			}
		}
		else if (filterString.equals(DATE_QUARTER)) {
			if (useCalendar) {
				queries = FilterCriterion.dateList(thisQuarter.getTime(), nextQuarter.getTime(), true);
			} else {
				queries = FilterCriterion.rangeWithOperator(2, thisQuarter.getTime(), nextQuarter.getTime());
			}
		}
		else if (filterString.equals(DATE_YEAR)) {
			if (useCalendar) {
				queries = FilterCriterion.dateList(thisYear.getTime(), nextYear.getTime(), true);
			} else {
				queries = FilterCriterion.rangeWithOperator(2, thisYear.getTime(), nextYear.getTime());
			}
		}
		else if (filterString.equals(DATE_DAY_EXCL)) {
			if (useCalendar) {
				queries = FilterCriterion.dateList(today.getTime(), tomorrow.getTime(), false);
			} else {
				queries = FilterCriterion.rangeWithOperator(3, today.getTime(), tomorrow.getTime());
			}
		}
		else if (filterString.equals(DATE_WEEK_EXCL)) {
			if (useCalendar) {
				queries = FilterCriterion.dateList(thisWeek.getTime(), nextWeek.getTime(), false);
			} else {
				queries = FilterCriterion.rangeWithOperator(3, thisWeek.getTime(), nextWeek.getTime());
			}
		}
		else if (filterString.equals(DATE_MONTH_EXCL)) {
			if (useCalendar) {
				queries = FilterCriterion.dateList(thisMonth.getTime(), nextMonth.getTime(), false);
			} else {
				queries = FilterCriterion.rangeWithOperator(3, thisMonth.getTime(), nextMonth.getTime());
			}
		}
		else if (filterString.equals(DATE_QUARTER_EXCL)) {
			if (useCalendar) {
				queries = FilterCriterion.dateList(thisQuarter.getTime(), nextQuarter.getTime(), false);
			} else {
				queries = FilterCriterion.rangeWithOperator(3, thisQuarter.getTime(), nextQuarter.getTime());
			}
		}
		else if (filterString.equals(DATE_YEAR_EXCL)) {
			if (useCalendar) {
				queries = FilterCriterion.dateList(thisYear.getTime(), nextYear.getTime(), false);
			} else {
				queries = FilterCriterion.rangeWithOperator(3, thisYear.getTime(), nextYear.getTime());
			}
		}
		else if (filterString.equals(DATE_DAY_LIST)) {
			if (useCalendar) {
				queries = FilterCriterion.dateListFromCalendar(today.getTime(),tomorrow.getTime());
			} else {
				queries = FilterCriterion.dateListInRange(today.getTime(), tomorrow.getTime());
			}
		}
		else if (filterString.equals(DATE_WEEK_LIST)) {
			if (useCalendar) {
				queries = FilterCriterion.dateListFromCalendar(thisWeek.getTime(), nextWeek.getTime());
			} else {
				queries = FilterCriterion.dateListInRange(thisWeek.getTime(), nextWeek.getTime());
			}
		}
		else if (filterString.equals(DATE_MONTH_LIST)) {
			if (useCalendar) {
				queries = FilterCriterion.dateListFromCalendar(thisMonth.getTime(), nextMonth.getTime());
			} else {
				queries = FilterCriterion.dateListInRange(thisMonth.getTime(), nextMonth.getTime());
			}
		}
		else if (filterString.equals(DATE_QUARTER_LIST)) {
			if (useCalendar) {
				queries = FilterCriterion.dateListFromCalendar(thisQuarter.getTime(), nextQuarter.getTime());
			} else {
				queries = FilterCriterion.dateListInRange(thisQuarter.getTime(), nextQuarter.getTime());
			}
		}
		else if (filterString.equals(DATE_YEAR_LIST)) {
			if (useCalendar) {
				queries = FilterCriterion.dateListFromCalendar(thisYear.getTime(), nextYear.getTime());
			} else {
				queries = FilterCriterion.dateListInRange(thisYear.getTime(), nextYear.getTime());
			}
		} 
		else if (filterString.equals(DATE_PICK)) {

			DatePicker.open(SPVFrame.mainFrame, DateType.DATE);
			if (DatePicker.getResult() != 1) {
				return;
			}
			Date result = DatePicker.getDate();
			if (result != null) {
				queries = FilterCriterion.onDate(result);
			}
		}
		else if (filterString.equals(DATE_CUSTOM_RANGE)) {
			DateRangeHelper.open(SPVFrame.mainFrame);
			if (1 == DateRangeHelper.getResult()) {
				queries = FilterCriterion.customRange(DateRangeHelper.getStart(), DateRangeHelper.getEnd());
			}
		}
		else if (filterString.equals(DATE_PREV_DAY)) {
			queries = FilterCriterion.previousDay();
		}
		else if (filterString.equals(DATE_PREV_WEEK)) {
			queries = FilterCriterion.previousWeek();
		}
		else if (filterString.equals(DATE_PREV_MONTH)) {
			queries = FilterCriterion.previousMonth();
		}
		else if (filterString.equals(DATE_PREV_QUARTER)) {
			queries = FilterCriterion.previousQuarter();
		}
		else if (filterString.equals(DATE_PREV_YEAR)) {
			queries = FilterCriterion.previousYear();
		}
		else if (filterString.equals(DATE_LAST_N)) {
			queries = FilterCriterion.lastN();
		}
		lastDateIndex = dateBox.getSelectedIndex();
		storeFilter(FilterField.DATE, queries);
	}
	
	public JComboBox getDateBox() {
		return (dateBox);
	}

	public JComboBox getLevelBox() {
		return (levelBox);
	}

	
	public JComboBox getResourceBox() {
		return (resourceBox);
	}

	public JComboBox getStatusBox() {
		return (statusBox);
	}

	public JComboBox getTypeBox() {
		return (typeBox);
	}


	@Override
	public boolean isVisible() {
		return (visible);
	}
	
   @Override
	public void setEnabled(boolean enabled){ 
        Component[] components = this.getComponents(); 
        for(Component comp:components) comp.setEnabled(enabled); 
        super.setEnabled(enabled); 
    } 
	 
	public void resetSelections() {
		statusBox.setSelectedIndex(0);
		typeBox.setSelectedIndex(0);
		dateBox.setSelectedIndex(0);
		levelBox.setSelectedIndex(0);
		resourceBox.setSelectedIndex(0);
		selection = null;
	}

	public ArrayList<String> getSelectedValues() {
		return (selectedValues);
	}
    
	private LinkedList<FilterCriterion> parseSelection(String string){
		LinkedList<FilterCriterion> queries;
		String prefix = LocalizedText.getLocalizedString(messageKeys[1]) + " ";
		if (string.startsWith(prefix)) {
			queries = FilterCriterion.parse(string.substring(prefix.length()), true, SPVFrame.getRecord());
		} 
		else {
			queries = FilterCriterion.parse(string, false, SPVFrame.getRecord());
		}
		return queries;
	}
	
	public FilterSpec getFilter() {
		return (filter);
	}

	private void resetLabels() {
		selectedValues.clear();
		selectedValues.add(STATUS_ANY);
		selectedValues.add(TYPE_ANY);
		selectedValues.add(DATE_ANY);
		selectedValues.add(LEVEL_ANY);
		selectedValues.add(RESOURCE_ANY);
	}

    public void setFilter(FilterSpec filter) {
    	if (Guard.isAllowed()) return;
    	this.filter = filter;
    	updating = true;
		if (this.filter.getItems().contains(LocalizedText.getLocalizedString(messageKeys[2]))) {
			this.filter.setName("");
			resetLabels();
			this.filter.setValues(selectedValues);
		}
    	if (filter.isEmpty()) {
    		getStatusBox().setSelectedIndex(0);
    		getTypeBox().setSelectedIndex(0);
    		getDateBox().setSelectedIndex(0);
    		getLevelBox().setSelectedIndex(0);
    		getResourceBox().setSelectedIndex(0);
    	}
    	else {
    		ArrayList<String> list = filter.getSelectedItems();
    		getStatusBox().setSelectedItem(list.get(FilterField.STATUS.ordinal()));
    		getTypeBox().setSelectedItem(list.get(FilterField.TYPE.ordinal()));
    		getDateBox().setSelectedItem(list.get(FilterField.DATE.ordinal()));
    		getLevelBox().setSelectedItem(list.get(FilterField.LEVEL.ordinal()));
    		getResourceBox().setSelectedItem(list.get(FilterField.RESOURCE.ordinal()));
    		selectedValues.clear();
    		selectedValues.addAll(list);
    	}
    	updating = false;
    }
    
    public void refreshLabels() {
		DataRecord record = SPVFrame.getRecord();
    	selectedValues.set(FilterField.STATUS.ordinal(), record.encodeFilter(queries));
    	selectedValues.set(FilterField.TYPE.ordinal(), record.encodeFilter(queries));
    	selectedValues.set(FilterField.DATE.ordinal(), record.encodeFilter(queries));
    	selectedValues.set(FilterField.LEVEL.ordinal(), record.encodeFilter(queries));
    	selectedValues.set(FilterField.RESOURCE.ordinal(), record.encodeFilter(queries));
    }

	public void setLevelCount(int levelCount) {
    	fillLevelBox(levelCount);
    	// fill resource combo box with current items
    	fillResourceBox();
	}
	
	private void fillLevelBox(int levelCount) {
		JComboBox levelBox = getLevelBox();
		levelBox.removeAllItems();
		levelBox.addItem(LEVEL_ANY);
		levelBox.addItem(LEVEL_TOP);
    	for (int level = 1; level <= levelCount; level++) {
    		levelBox.addItem(String.valueOf(level));
    	}
	}

	private void fillResourceBox() {
		LinkedList<FilterEntry> entries = null;
		try {
			entries = SPVFrame.getRecord().getEntries();
		}
		catch (OutOfMemoryError e) {
	        throw e;
	    }
	    catch (java.lang.Exception ex) {
	        Dialogs.showWarning(messageKeys[3]);
	        return;
	    }
		LinkedList<String> list = new LinkedList<String>();
		for (FilterEntry entry : entries) {
			String value = entry.getValue();
			if (value != null && value.length() > 0) {
				list.add(value);
			}
		}
		Collections.sort(list);
		JComboBox resourceBox = getResourceBox(); 
		resourceBox.removeAllItems();
		resourceBox.addItem(RESOURCE_ANY);
		for (String value : list) { 
			resourceBox.addItem(value);
		}
		String prefix = LocalizedText.getLocalizedString(messageKeys[1]) + " ";
		for (String parameter : SPVFrame.getRecord().getNames()) {
			resourceBox.addItem(prefix + parameter);
		}
	}
	
	public void onOpen() {
		
	}

	public void onClose() {
		
	}
	
	public void onFilterChanged(ChangeEvent request, List<ChangeEvent> approved) {
		if (approved != null && approved.size() > 0) {
			suppressed = true;
			if (model != null) {
				fillLevelBox(model.getLevelCount());
			}
			suppressed = false;
		}
	}

	public void onItemsChanged(List<FilterEntry> items) {
		if (items != null && items.size() > 0) {
			suppressed = true;
			fillResourceBox();
			suppressed = false;
		}
	}

	static FilterHost getHost(FilterToolBar toolBar) {
		return toolBar.host;
	}

	static boolean runPermissionCheck(FilterToolBar toolBar) {
		return toolBar.checkPermission();
	}

	static void applyFilter(FilterToolBar toolBar, FilterField field, LinkedList list) {
		toolBar.storeFilter(field, list);
	}

	static boolean isSuppressed(FilterToolBar toolBar) {
		return toolBar.suppressed;
	}

	static LinkedList parseSelectionFor(FilterToolBar toolBar, String string) {
		return toolBar.parseSelection(string);
	}

	// strings shorter than two characters get their first character masked
	private static char[] decodeChars(String s) {
		char[] chars = s.toCharArray();
		int length;
		do {
			length = chars.length;
			if (length >= 2) {
				return chars;
			}
		} while (length == 0);
		chars[0] ^= 0x40;
		return chars;
	}

	// each character is masked with a key cycling over five values; the first one is always processed
	private static String decodeString(char[] chars) {
		int length = chars.length;
		int index = 0;
		do {
			int key;
			switch (index % 5) {
			case 0:
				key = 100;
				break;
			case 1:
				key = 23;
				break;
			case 2:
				key = 55;
				break;
			case 3:
				key = 66;
				break;
			default:
				key = 64;
				break;
			}
			chars[index] = (char) (chars[index] ^ key);
			index++;
		} while (index < length);
		return new String(chars).intern();
	}
}
