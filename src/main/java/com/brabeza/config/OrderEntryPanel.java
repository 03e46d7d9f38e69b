package com.brabeza.config;

import com.brabeza.spv.DateFormats;
import com.brabeza.spv.SPVFrame;
import com.brabeza.spv.ButtonFactory;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.ButtonModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JRadioButton;

public class OrderEntryPanel extends FormPanel implements ActionListener {

	public static int maxRows = 2;
	private static final String optionBuy = LocalizedText.getLocalizedString(xorDecode(toXorChars("w\u000cX\u000f'6\u0013S\u000e06\u001cI\u0013")));
	private static final String optionSell = LocalizedText.getLocalizedString(xorDecode(toXorChars("w\u000cX\u000f'6\u0013S\u000e06\rY\u00069")));
	private static final String optionHold = LocalizedText.getLocalizedString(xorDecode(toXorChars("w\u000cX\u000f'6\u0013S\u000e06\u0016S\u00061")));
	private static final String cancelAction = LocalizedText.getLocalizedString(xorDecode(toXorChars("w\u000cX\u000f'6\u001d]\u00046}\u0012")));
	private static final String confirmAction = LocalizedText.getLocalizedString(xorDecode(toXorChars("w\u000cX\u000f'6\u001dS\u00043q\u000cQ")));
	private static final String helpAction = LocalizedText.getLocalizedString(xorDecode(toXorChars("w\u000cX\u000f'6\u0016Y\u0006%")));

	private static final String optionFirst = LocalizedText.getLocalizedString(xorDecode(toXorChars("w\u000cX\u000f'6\u0017R\u0019!j\u000bQ\u000f;lPO\u00024j\u001bO")));
	private static final String defaultOption = LocalizedText.getLocalizedString(xorDecode(toXorChars("w\u000cX\u000f'6\u0017R\u0019!j\u000bQ\u000f;lP^\u0005;|\r")));
	private static final String optionThird = LocalizedText.getLocalizedString(xorDecode(toXorChars("w\u000cX\u000f'6\u0017R\u0019!j\u000bQ\u000f;lPZ\u001f;|\r")));
	private static final String optionFourth = LocalizedText.getLocalizedString(xorDecode(toXorChars("w\u000cX\u000f'6\u0017R\u0019!j\u000bQ\u000f;lPS\u001a!q\u0011R\u0019")));
	private static final String optionFifth = LocalizedText.getLocalizedString(xorDecode(toXorChars("w\u000cX\u000f'6\u0017R\u0019!j\u000bQ\u000f;lPZ\u001f!m\u000cY\u0019")));

	private static final String toggleTextOn = LocalizedText.getLocalizedString(xorDecode(toXorChars("w\u000cX\u000f'6\u0010S\u001e06\u001fX\u000e")));
	private static final String toggleTextOff = LocalizedText.getLocalizedString(xorDecode(toXorChars("w\u000cX\u000f'6\u0010S\u001e06\u000cY\u0007:n\u001b")));

	private static Vector<String> comboOptions = new Vector<>();

	static {
		comboOptions.add(optionFirst);
		comboOptions.add(defaultOption);
		comboOptions.add(optionThird);
		comboOptions.add(optionFourth);
		comboOptions.add(optionFifth);
	}

	private static OrderEntryPanel instance = null;
	private static FormPanel headerPanel = null;
	private static FormPanel modeOnePanel = null;
	private static FormPanel modeTwoPanel = null;
	private static FormPanel modeThreePanel = null;
	private static FormPanel buttonPanel = null;
	private static ButtonGroup actionGroup = null;
	private static JButton confirmButton = null;
	private static JButton cancelButton = null;
	private static JButton helpButton = null;
	private static JButton toggleButton = null;
	private static com.brabeza.ChangeEvent account = null;
	private static int mode = 1;
	private static Dimension rowSize = new Dimension(680, 22);
	private static FormPanel dateRow = null;
	private static FormPanel labelRow = null;
	private static FormPanel firstOptionRow = null;
	private static FormPanel secondOptionRow = null;
	private static FormPanel buttonRow = null;
	private static FormPanel titleRow = null;
	private static DateField dateField = null;
	private static DateField secondDateField = null;
	private static NumberField quantityField = null;
	private static NumberField priceField = null;
	private static JComboBox instrumentCombo = new JComboBox();
	private static JLabel startLabel = null;
	private static JLabel endLabel = null;

	private static final Dimension buttonSize =
			new Dimension((int)ButtonFactory.scale(180.0F), 22);
	private static final Dimension spacerSize =
			new Dimension((int)ButtonFactory.scale(60.0F), 22);
	private static final Dimension rowGap = new Dimension(0, 3);

	private static final String[] messages = {
			xorDecode(toXorChars("V\u0011\u001c\u000b6{\u0011I\u0004!8\u0010]\u000708\u0017OJ&}\n\u0006J0v\nY\u0018uq\n\u001c\u0003;8\nT\u000fuw\u000eH\u0003:v\r\u0012")),
			xorDecode(toXorChars("w\u000cX\u000f'6\u001a]\u001e06\u0017R\u001c4t\u0017X")),
			xorDecode(toXorChars("d")),
			xorDecode(toXorChars("e")),
			xorDecode(toXorChars("w\u000cX\u000f'6\u001f_\u00090h\nY\u000e")),
			xorDecode(toXorChars("w\u000cX\u000f'6\u000fI\u000b;l\u0017H\u0013")),
			xorDecode(toXorChars("H\u0012Y\u000b&}^Y\u0004!}\u000c\u001c\u001e=}^]\u0007:m\u0010HD")),
			xorDecode(toXorChars("w\u000cX\u000f'6\u000eY\u00186}\u0010H")),
			xorDecode(toXorChars("H\u0012Y\u000b&}^Y\u0004!}\u000c\u001c\u001e=}^L\u000f'{\u001bR\u001e4\u007f\u001b\u0012")),
			xorDecode(toXorChars("w\u000cX\u000f'6\u001bR\u000e1y\nY")),
			xorDecode(toXorChars("H\u0012Y\u000b&}^Y\u0004!}\u000c\u001c\u001e=}^L\u0018<{\u001b\u0012")),
			xorDecode(toXorChars("H\u0012Y\u000b&}^_\u0002:w\rYJ:v\u001b\u001c\u000538\nT\u000fuw\u000eH\u0003:v\r\u0012")),
			xorDecode(toXorChars("w\u000cX\u000f'6\u0016H\u00079")),
			xorDecode(toXorChars("w\u000cX\u000f'6\rH\u000b'l\u001a]\u001e0")),
			xorDecode(toXorChars("w\u000cX\u000f'6\u001dT\u0005:k\u001b")),
			xorDecode(toXorChars("w\u000cX\u000f'6\u0011Z\u000c&}\n")),
			xorDecode(toXorChars("w\u000cX\u000f'6\u0012U\u0007<l")),
			xorDecode(toXorChars("w\u000cX\u000f'6\u000eY\u00186}\u0010HD v\u0017H")),
			xorDecode(toXorChars("w\u000cX\u000f'6\u000eY\u0018")),
			xorDecode(toXorChars("w\u000cX\u000f'6\u001dI\u0018'}\u0010_\u0013{v\u0011H\u000f")),
			xorDecode(toXorChars("w\u000cX\u000f'6\u001a]\u001e0")),
			xorDecode(toXorChars("w\u000cX\u000f'6\u0008]\u0006<|\u000bR\u001e<t")),
			xorDecode(toXorChars("w\u000cX\u000f'6\nU\u001e9}")),
			xorDecode(toXorChars("w\u000cX\u000f'6\u0010Y\u0012!"))
	};

	public static int debugFlag = 0;


	public OrderEntryPanel(Dimension size, int align, int maxRows) {
		super(size, align, maxRows);
		headerPanel = new FormPanel(
				new Dimension(1000, (int)size.getHeight()), align, maxRows);
		modeOnePanel = new FormPanel(
				size, align, maxRows);
		modeTwoPanel = new FormPanel(
				size, align, maxRows);
		modeThreePanel = new FormPanel(
				size, align, maxRows);
		instance = this;
		dateField = new DateField(this, null);
		secondDateField = new DateField(this, null);
		initComponents();
	}

	private void initComponents() {
		dateRow = new FormPanel(rowSize, 0);
		labelRow = new FormPanel(rowSize, 0);
		firstOptionRow = new FormPanel(rowSize, 0);
		secondOptionRow = new FormPanel(rowSize, 0);
		titleRow = new FormPanel(rowSize, 0);
		buttonRow = new FormPanel(rowSize, 0);
		confirmButton = ButtonFactory.createButton(confirmAction, this);
		buttonPanel = new FormPanel(rowSize, 0);
		buttonPanel.setBorder(BorderFactory.createEmptyBorder(0,10,10,10));
		ToggleAction toggleAction = new ToggleAction(this, toggleTextOn);
		toggleButton = new JButton(toggleAction);
		helpButton = ButtonFactory.createButton(helpAction, this);
		cancelButton = ButtonFactory.createButton(cancelAction, this);
		mode = 0;
		refresh();
		buttonPanel.add(Box.createRigidArea(new Dimension(10, 0)));
		buttonPanel.add(helpButton);
	}

	private static String getDateLabelText() {
		String format = DateFormats.dateFormatter().toPattern();
		return messages[3] + format.toLowerCase() + messages[2];
	}

	private static void refresh() {
		setMode(mode);
	}

	public static void setMode(int value) {
		int flag = debugFlag;
		mode = value;
		instance.setVisible(false);
		instance.removeAll();
		String pattern = DateFormats.dateFormatter().toPattern();
		startLabel = new JLabel(messages[3] + pattern.toLowerCase() + messages[2]);
		endLabel =  new JLabel(messages[3] + pattern.toLowerCase() + messages[2]);
		titleRow.removeAll();
		dateRow.removeAll();
		labelRow.removeAll();
		firstOptionRow.removeAll();
		secondOptionRow.removeAll();
		buttonRow.removeAll();
		resetInputs();
		switch (value) {
			case 0:
				layoutSelection();
				if (flag == 0) {
					layoutButtons();
					instance.add(buttonPanel);
					instance.setVisible(true);
					return;
				}
			case 1:
				layoutModeOne();
				if (flag == 0) {
					layoutButtons();
					instance.add(buttonPanel);
					instance.setVisible(true);
					return;
				}
			case 2:
				layoutModeTwo();
				if (flag == 0) {
					layoutButtons();
					instance.add(buttonPanel);
					instance.setVisible(true);
					return;
				}
			case 3:
				layoutModeThree();
				layoutButtons();
				instance.add(buttonPanel);
				instance.setVisible(true);
				return;
			default:
				layoutButtons();
				instance.add(buttonPanel);
				instance.setVisible(true);
				return;
		}
	}

	private Date parseDate(String input) {
		if (null == input || input.length() == 0) {
			Dialogs.showWarning(LocalizedText.getLocalizedString(messages[1]));
			return null;
		}
		SimpleDateFormat sdf = DateFormats.dateFormatter();
		sdf.setLenient(false);
		try {
			return sdf.parse(input);
		} catch (ParseException e) {
			Dialogs.showWarning(LocalizedText.getLocalizedString(messages[1]));
			return null;
		}
	}

	private static void resetInputs() {
		toggleButton.setText(toggleTextOn);
		Session.setNote("");
	}

	public static void validateAccount() {
		if (SettingsStore.getInstance().isUnconfigured() || SettingsStore.getInstance().getAccountName().equals("")) {
			Dialogs.log(20, messages[0]);
			OptionsDialog.openPage(SPVFrame.mainFrame, 3);
		}
	}

	private static void layoutSelection() {
		headerPanel.removeAll();
		titleRow.addLabel(LocalizedText.getLocalizedString(messages[22]));
		titleRow.addSpacer();
		Font plainFont = titleRow.getFont();
		Font boldFont = new Font(plainFont.getName(), Font.BOLD, plainFont.getSize());
		String currency = null == SPVFrame.getRecord() ? "" : SPVFrame.getRecord().getCurrency();
		LabelText accountText = new LabelText(currency, buttonSize, boldFont);
		titleRow.addText(accountText);
		Font italicFont = new Font(plainFont.getName(), Font.ITALIC, plainFont.getSize());
		LabelText dateText = new LabelText(LocalizedText.getLocalizedString(messages[14]),
				buttonSize, italicFont);
		dateRow.addText(dateText);
		JRadioButton buyButton = labelRow.addRadioButton(optionBuy, false);
		JRadioButton sellButton = firstOptionRow.addRadioButton(optionSell, false);
		JRadioButton holdButton = secondOptionRow.addRadioButton(optionHold, false);
		actionGroup = new ButtonGroup();
		actionGroup.add(buyButton);
		actionGroup.add(sellButton);
		actionGroup.add(holdButton);
		headerPanel.setLayout(new BoxLayout(headerPanel, BoxLayout.Y_AXIS));
		headerPanel.add(titleRow);
		headerPanel.add(dateRow);
		headerPanel.add(labelRow);
		headerPanel.add(firstOptionRow);
		headerPanel.add(secondOptionRow);
		confirmButton.setText(LocalizedText.getLocalizedString(messages[23]));
		buttonPanel.add(cancelButton);
		instance.add(headerPanel);
	}

	private static void layoutModeOne() {
		modeOnePanel.removeAll();
		dateRow.addLabel(LocalizedText.getLocalizedString(messages[20]));
		dateRow.add(ButtonFactory.horizontalGap());
		dateRow.add(dateField);
		dateRow.add(ButtonFactory.horizontalGap());
		dateRow.addLabel(getDateLabelText());
		labelRow.addLabel(LocalizedText.getLocalizedString(messages[14]));
		JRadioButton amountButton = firstOptionRow.addRadioButton(LocalizedText.getLocalizedString(messages[5]),
				false);
		firstOptionRow.add(ButtonFactory.horizontalGap());
		quantityField = firstOptionRow.addNumberField("", 0, Short.MAX_VALUE, 3);
		firstOptionRow.add(ButtonFactory.horizontalGap());
		instrumentCombo = firstOptionRow.addComboBox(comboOptions, defaultOption);
		JRadioButton toDateButton = secondOptionRow.addRadioButton(LocalizedText.getLocalizedString(messages[21]),
				false);
		priceField = new NumberField("", 6);
		secondOptionRow.add(ButtonFactory.horizontalGap());
		secondOptionRow.add(priceField);
		secondOptionRow.add(ButtonFactory.horizontalGap());
		secondOptionRow.add(endLabel);
		actionGroup = new ButtonGroup();
		actionGroup.add(amountButton);
		actionGroup.add(toDateButton);
		buttonRow.add(toggleButton);
		modeOnePanel.add(dateRow);
		modeOnePanel.add(labelRow);
		modeOnePanel.add(firstOptionRow);
		modeOnePanel.add(secondOptionRow);
		modeOnePanel.add(Box.createRigidArea(rowGap));
		modeOnePanel.add(buttonRow);
		confirmButton.setText(confirmAction);
		buttonPanel.remove(cancelButton);
		instance.add(modeOnePanel);
	}

	private static void layoutModeTwo() {
		modeTwoPanel.removeAll();
		dateRow.addLabel(LocalizedText.getLocalizedString(messages[13]));
		dateRow.add(ButtonFactory.horizontalGap());
		dateRow.add(dateField);
		dateRow.add(ButtonFactory.horizontalGap());
		dateRow.add(startLabel);
		labelRow.addLabel(LocalizedText.getLocalizedString(messages[14]));
		JRadioButton demandButton = firstOptionRow.addRadioButton(LocalizedText.getLocalizedString(messages[7]),
				false);
		firstOptionRow.add(ButtonFactory.horizontalGap());
		quantityField = firstOptionRow.addNumberField("", 0, 100, 10);
		firstOptionRow.add(ButtonFactory.horizontalGap());
		firstOptionRow.addLabel(LocalizedText.getLocalizedString(messages[17]));
		JRadioButton bidButton = secondOptionRow.addRadioButton(LocalizedText.getLocalizedString(messages[16]),
				false);
		secondOptionRow.add(ButtonFactory.horizontalGap());
		priceField = secondOptionRow.addNumberField("", 0, Short.MAX_VALUE, 10);
		secondOptionRow.add(ButtonFactory.horizontalGap());
		secondOptionRow.addLabel(LocalizedText.getLocalizedString(messages[18]));
		secondOptionRow.add(ButtonFactory.horizontalGap());
		instrumentCombo = secondOptionRow.addComboBox(comboOptions, defaultOption);
		secondOptionRow.add(ButtonFactory.horizontalGap());
		secondOptionRow.addLabel(LocalizedText.getLocalizedString(messages[19]));
		actionGroup = new ButtonGroup();
		actionGroup.add(demandButton);
		actionGroup.add(bidButton);
		buttonRow.add(toggleButton);
		modeTwoPanel.add(dateRow);
		modeTwoPanel.add(labelRow);
		modeTwoPanel.add(firstOptionRow);
		modeTwoPanel.add(secondOptionRow);
		modeTwoPanel.add(Box.createRigidArea(rowGap));
		modeTwoPanel.add(buttonRow);
		confirmButton.setText(confirmAction);
		buttonPanel.add(cancelButton);
		instance.add(modeTwoPanel);
	}

	private static void layoutModeThree() {
		modeThreePanel.removeAll();
		dateRow.addLabel(LocalizedText.getLocalizedString(messages[13]));
		dateRow.add(ButtonFactory.horizontalGap());
		dateRow.add(dateField);
		dateRow.add(ButtonFactory.horizontalGap());
		dateRow.add(startLabel);
		labelRow.addLabel(LocalizedText.getLocalizedString(messages[14]));
		JRadioButton endDateButton = firstOptionRow.addRadioButton(LocalizedText.getLocalizedString(messages[9]),
				false);
		firstOptionRow.add(ButtonFactory.horizontalGap());
		firstOptionRow.add(secondDateField);
		firstOptionRow.add(ButtonFactory.horizontalGap());
		firstOptionRow.add(endLabel);
		JRadioButton offsetButton = secondOptionRow.addRadioButton(LocalizedText.getLocalizedString(messages[15]),
				false);
		secondOptionRow.add(ButtonFactory.horizontalGap());
		priceField = secondOptionRow.addNumberField("", 0, Short.MAX_VALUE, 10);
		secondOptionRow.add(ButtonFactory.horizontalGap());
		instrumentCombo = secondOptionRow.addComboBox(comboOptions, defaultOption);
		actionGroup = new ButtonGroup();
		actionGroup.add(endDateButton);
		actionGroup.add(offsetButton);
		buttonRow.add(toggleButton);
		modeThreePanel.add(dateRow);
		modeThreePanel.add(labelRow);
		modeThreePanel.add(firstOptionRow);
		modeThreePanel.add(secondOptionRow);
		modeThreePanel.add(Box.createRigidArea(rowGap));
		modeThreePanel.add(buttonRow);
		confirmButton.setText(confirmAction);
		buttonPanel.add(cancelButton);
		instance.add(modeThreePanel);
	}

	public static void reset() {
		mode = 0;
		clearFields();
		refresh();
	}

	public static void setAccount(com.brabeza.ChangeEvent event) {
		account = event;
	}

	private static void clearFields() {
		if (null != dateField) {
			dateField.setText("");
		}
		if (null != secondDateField) {
			secondDateField.setText("");
		}
		if (null != quantityField) {
			quantityField.setText("");
		}
		if (null != priceField) {
			priceField.setText("");
		}
		if (null != instrumentCombo) {
			if (instrumentCombo.getItemCount() > 0) {
				instrumentCombo.setSelectedIndex(0);
			}
		}
	}

	private boolean submitForm() {
		int flag = debugFlag;
		OrderBuilder builder = new OrderBuilder();
		builder.setAccount(account);
		Date date = parseDate(dateField.getText());
		ButtonModel selection = actionGroup.getSelection();
		if (null == selection) {
			Dialogs.showError(messages[11]);
			return false;
		}
		String actionName = selection.getActionCommand();
		if (null == actionName) {
			return false;
		}
		if (null == date) {
			dateField.requestFocusInWindow();
			return false;
		}
		builder.setNote(Session.getNote());
		switch (mode) {
			case 1:
				builder.setFromDate(date);
				if (actionName.equals(LocalizedText.getLocalizedString(messages[5]))) {
					com.brabeza.Instrument instrument =
							com.brabeza.Instrument.getInstance(instrumentCombo.getSelectedIndex());
					String quantityValue = quantityField.getText();
					if (quantityValue.length() == 0) {
						Dialogs.showError(messages[6]);
						quantityField.requestFocusInWindow();
						return false;
					}
					double quantity = Integer.parseInt(quantityValue);
					builder.setAmount(new com.brabeza.Amount(quantity, instrument, SPVFrame.getRecord()));
					if (flag == 0) {
						break;
					}
				}
				date = parseDate(priceField.getText());
				if (null == date) {
					priceField.requestFocusInWindow();
					return false;
				}
				builder.setToDate(date);
				if (flag == 0) {
					break;
				}
			case 2: {
				builder.setStartDate(date);
				if (actionName.equals(LocalizedText.getLocalizedString(messages[7]))) {
					String quantityValue = quantityField.getText();
					if (quantityValue.length() == 0) {
						Dialogs.showError(messages[8]);
						quantityField.requestFocusInWindow();
						return false;
					}
					builder.setPercent(Integer.parseInt(quantityValue));
					if (flag == 0) {
						break;
					}
				}
				com.brabeza.Instrument instrument =
						com.brabeza.Instrument.getInstance(instrumentCombo.getSelectedIndex());
				String priceValue = priceField.getText();
				if (priceValue.length() == 0) {
					Dialogs.showError(messages[6]);
					priceField.requestFocusInWindow();
					return false;
				}
				double price = Double.parseDouble(priceValue);
				builder.setLimit(new com.brabeza.Amount(price, instrument, SPVFrame.getRecord()));

				if (flag == 0) {
					break;
				}
			}
			case 3:
				builder.setStartDate(date);
				if (actionName.equals(LocalizedText.getLocalizedString(messages[9]))) {
					date = parseDate(secondDateField.getText());
					if (null == date) {
						secondDateField.requestFocusInWindow();
						return false;
					}
					builder.setEndDate(date);
					if (flag == 0) {
						break;
					}
				}
				com.brabeza.Instrument instrument =
						com.brabeza.Instrument.getInstance(instrumentCombo.getSelectedIndex());
				String priceValue = priceField.getText();
				if (priceValue.length() == 0) {
					Dialogs.showError(messages[10]);
					priceField.requestFocusInWindow();
					return false;
				}
				double price = Double.parseDouble(priceValue);
				builder.setOffset(new com.brabeza.Amount(price, instrument, SPVFrame.getRecord()));
		}
		ArrayList values = builder.apply(account);
		if (values.isEmpty()) {
			Dialogs.showMessage(10, LocalizedText.getLocalizedString(messages[4]) +
					" " + builder.getDescription());
			resetInputs();
			return true;
		}
		Dialogs.showMessage(10, (String)values.get(0));
		return false;
	}

	public void actionPerformed(ActionEvent event) {
		int flag = debugFlag;
		SPVFrame.beginAction();
		String actionName = event.getActionCommand();
		if (actionName.equals(confirmAction)) {
			// In selection mode the chosen option switches the layout; otherwise the form is submitted.
			submit: {
				switch (mode) {
					case 0:
						ButtonModel selection = actionGroup.getSelection();
						if (null == selection) {
							Dialogs.showError(messages[11]);
							break submit;
						}
						String optionName = selection.getActionCommand();
						chosen: {
							if (optionName.equals(optionBuy)) {
								mode = 1;
								if (flag == 0) {
									break chosen;
								}
							}
							if (optionName.equals(optionSell)) {
								mode = 2;
								if (flag == 0) {
									break chosen;
								}
							}
							if (!optionName.equals(optionHold)) {
								break submit;
							}
							mode = 3;
						}
						refresh();
						if (flag == 0) {
							break submit;
						}
						break;
					default:
						break;
				}
				if (submitForm()) {
					reset();
				}
			}
			if (flag == 0) {
				SPVFrame.endAction();
				return;
			}
		}
		if (actionName.equals(cancelAction)) {
			setMode(0);
			if (flag == 0) {
				SPVFrame.endAction();
				return;
			}
		}
		if (actionName.equals(helpAction)) {
			String argString = ButtonFactory.buildLaunchArgs();
			ButtonFactory.openInBrowser(argString + messages[12]);
		}
		SPVFrame.endAction();
	}

	private static void layoutButtons() {
		buttonPanel.removeAll();
		buttonPanel.add(Box.createHorizontalGlue());
		switch (mode) {
			case 0:
				break;
			case 1:
			case 2:
			case 3:
				buttonPanel.add(cancelButton);
				buttonPanel.add(Box.createRigidArea(new Dimension(10, 0)));
				break;
		}
		buttonPanel.add(helpButton);
		buttonPanel.add(Box.createRigidArea(new Dimension(10, 0)));
		buttonPanel.add(confirmButton);
	}

	static void setToggleLabel(boolean note) {
		toggleButton.setText(note ? toggleTextOff : toggleTextOn);
	}

	static Dimension getButtonSize() {
		return spacerSize;
	}

    // Prepares an encoded constant for xorDecode; a single character is pre-masked.
    private static char[] toXorChars(String s) {
        char chars[] = s.toCharArray();
        int length;
        do {
            length = chars.length;
            if (length >= 2) {
                return chars;
            }
        } while (length == 0);
        chars[0] ^= 0x55;
        return chars;
    }

    // Decodes an encoded constant with a repeating five-byte XOR key.
    private static String xorDecode(char chars[])
    {
        for (int i = 0; i < chars.length; i++) {
            switch(i % 5) {
            default:
                break;

            case 0:
                chars[i] ^= 0x18;
                break;

            case 1:
                chars[i] ^= 0x7e;
                break;

            case 2:
                chars[i] ^= 0x3c;
                break;

            case 3:
                chars[i] ^= 0x6a;
                break;

            case 4:
                chars[i] ^= 0x55;
                break;
            }
        }

        return (new String(chars)).intern();
    }
}
