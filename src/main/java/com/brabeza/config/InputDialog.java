package com.brabeza.config;

import com.brabeza.spv.SPVFrame;
import com.brabeza.spv.ButtonFactory;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class InputDialog extends JDialog implements ActionListener {

	private static InputDialog instance=null;
	public static int result=JOptionPane.CANCEL_OPTION;
	private final static String cancelLabel = LocalizedText.getLocalizedString(decodeString(decodeChars("}W<\u001d~:Z-\u0006iqU")));
	private final static String okLabel = LocalizedText.getLocalizedString(decodeString(decodeChars("}W<\u001d~:V'")));
	private final static String pasteLabel = LocalizedText.getLocalizedString(decodeString(decodeChars("}W<\u001d~:I-\u001b~q")));
	private final static String helpLabel = LocalizedText.getLocalizedString(decodeString(decodeChars("}W<\u001d~:Q)\u0004z")));
	private final static String docLabel = LocalizedText.getLocalizedString(decodeString(decodeChars("}W<\u001d~:]#\u000b")));
	private static JPanel fieldPanel=null;
	private static JTextField inputField=null;
	private static JLabel warningLabel=null;
	private static String inputText="";
	private static boolean showWarning=false;
	private static boolean warnOnCancel=false;

	public static String getInputText(){
		return inputText;
	}

	private static final String [] encodedStrings = new String[] {
		decodeString(decodeChars("}W<\u001d~:]#\u000b$dX+\r")),
		decodeString(decodeChars("}W<\u001d~:Q)\u0004z:I-\u000fo")),
		decodeString(decodeChars("@Q)HczI9\u001c*cX?HiuW/\rfx\\(F")),
		decodeString(decodeChars("@Q)HixP<\neuK(Hb{U(\u001b*zVl\u001colMb")),
		decodeString(decodeChars("DX?\u001cop\u0019*\u001aey\u00198\u0000o4Z \u0001zvV-\u001an.\u0019")),
		decodeString(decodeChars("WV9\u0004n4W#\u001c*dX?\u001co4_>\u0007g4M$\r*wU%\u0018h{X>\u000c04")),
		decodeString(decodeChars("WV9\u0004n4W#\u001c*f\\-\u000c*`Q)HixP<\neuK(R*")),
		decodeString(decodeChars("}W<\u001d~:N-\u001ad}W+")),
		decodeString(decodeChars("GV9\u001cb")),
		decodeString(decodeChars("}W<\u001d~:U-\nox")),
		decodeString(decodeChars("}W<\u001d~:M%\u001cfq")),
		decodeString(decodeChars("W\\\"\u001cof")),
	};

	private InputDialog(Frame frame) {
		super(frame);
		initComponents();
		pack();
		setDefaultCloseOperation(JDialog.HIDE_ON_CLOSE);
	}

	public static void showDialog(Component parent, boolean showWarningMessage, boolean warnOnCancel) {
		int flowCount=FlowCounter.value;

		Frame frame=JOptionPane.getFrameForComponent(parent);
		showWarning=showWarningMessage;
		InputDialog.warnOnCancel=warnOnCancel;

		if (instance == null) instance = new InputDialog(frame);

		if (warningLabel!=null && !showWarning) {
			fieldPanel.remove(warningLabel);
			warningLabel=null;
			instance.pack();
		}
		if (warningLabel==null && showWarning) {
			warningLabel = new JLabel(LocalizedText.getLocalizedString(encodedStrings[7]));
			fieldPanel.add(warningLabel, 0);
			instance.pack();
		}

		result=JOptionPane.CANCEL_OPTION;
		inputText="";
		instance.setLocationRelativeTo(frame);
		instance.setVisible(true);

		if (flowCount != 0) SPVFrame.flowToggle=!SPVFrame.flowToggle;
	}

	private void initComponents() {
		setModal(true);
		setResizable(false);

		JButton cancel = createButton(cancelLabel);
		JButton ok = createButton(okLabel);
		JButton paste = createButton(pasteLabel);
		JButton doc = createButton(docLabel);
		JButton help = createButton(helpLabel);

		inputField = new JTextField();
		JLabel infoLabel = new JLabel(LocalizedText.getLocalizedString(encodedStrings[9]));

		fieldPanel = new JPanel();
		fieldPanel.setLayout(new BoxLayout(fieldPanel, BoxLayout.Y_AXIS));
		fieldPanel.setAlignmentX(LEFT_ALIGNMENT);
		fieldPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		if (showWarning) {
			warningLabel = new JLabel(LocalizedText.getLocalizedString(encodedStrings[7]));
			fieldPanel.add(warningLabel);
		}
		fieldPanel.add(infoLabel);
		fieldPanel.add(inputField);

		JPanel buttonBar = new JPanel();
		buttonBar.setLayout(new BoxLayout(buttonBar, BoxLayout.LINE_AXIS));
		buttonBar.setBorder(BorderFactory.createEmptyBorder(0, 10, 10, 10));
		buttonBar.add(Box.createHorizontalGlue());
		buttonBar.add(paste);
		buttonBar.add(Box.createRigidArea(new Dimension(10, 0)));
		buttonBar.add(doc);
		buttonBar.add(Box.createRigidArea(new Dimension(10, 0)));
		buttonBar.add(help);
		buttonBar.add(Box.createRigidArea(new Dimension(10, 0)));
		buttonBar.add(ok);
		buttonBar.add(Box.createRigidArea(new Dimension(10, 0)));
		buttonBar.add(cancel);

		Container contentPane = getContentPane();
		contentPane.add(fieldPanel, encodedStrings[11]);
		contentPane.add(buttonBar, encodedStrings[8]);

		getRootPane().setDefaultButton(ok);
		setTitle(LocalizedText.getLocalizedString(encodedStrings[10]));
	}

	private JButton createButton(String label) {
		JButton button = new JButton(label);
		button.setActionCommand(label);
		button.addActionListener(this);
		return button;
	}

	public void actionPerformed(ActionEvent e) {
		int flowCount=FlowCounter.value;

		String cmd = e.getActionCommand();
		if (cmd.equals(cancelLabel)) {
			if (!warnOnCancel) Dialogs.log(20, encodedStrings[2]);
			result=JOptionPane.CANCEL_OPTION;
			setVisible(false);
		} else if (cmd.equals(okLabel)) {
			inputText=inputField.getText().trim();
			result=1;
			setVisible(false);
		} else if (cmd.equals(docLabel)) {
			ButtonFactory.openInBrowser(LocalizedText.getLocalizedString(encodedStrings[0]));
		} else if (cmd.equals(helpLabel)) {
			ButtonFactory.openInBrowser(LocalizedText.getLocalizedString(encodedStrings[1]));
		} else if (cmd.equals(pasteLabel)) {
			pasteFromClipboard();
		}
		if (SPVFrame.flowToggle) {
			flowCount++;
			FlowCounter.value=flowCount;
		}
	}

	private void pasteFromClipboard() {
		try {
			Transferable contents = Toolkit.getDefaultToolkit().getSystemClipboard().getContents(this);
			String text=(String)contents.getTransferData(DataFlavor.stringFlavor);
			if (null!=text) {
				inputField.setText(text.trim());
				Dialogs.debug(encodedStrings[4] + text);
			}
		} catch(UnsupportedFlavorException e) {
			Dialogs.log(20, encodedStrings[3]);
		} catch(IOException e) {
			Dialogs.error(encodedStrings[6] + e.getMessage());
		} catch(Exception e) {
			Dialogs.error(encodedStrings[5] + e.getMessage());
		}
	}

	//first step of decoding the embedded string constants
	private static char[] decodeChars(String s) {
		char[] chars = s.toCharArray();
		if (chars.length < 2) chars[0] ^= 0xa;
		return chars;
	}

	//XOR-decodes the embedded string constants
	private static String decodeString(char[] chars) {
		int i = 0;
		do {
			int key;
			switch (i % 5) {
				case 0: key = 20; break;
				case 1: key = 57; break;
				case 2: key = 76; break;
				case 3: key = 104; break;
				default: key = 10; break;
			}
			chars[i] ^= key;
			i++;
		} while (i < chars.length);
		return new String(chars).intern();
	}
}
