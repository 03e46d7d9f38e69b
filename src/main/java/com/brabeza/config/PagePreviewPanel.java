package com.brabeza.config;

import com.brabeza.spv.SPVFrame;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.print.PrinterException;

import javax.swing.JPanel;

public class PagePreviewPanel extends JPanel  {

	PreviewPrintable printable=null;
	private static final String printErrorPrefix;

	//XOR-decodes the embedded string constant
	static {
		char[] chars = "\u0008'\u001a'?\u00084\u0014,eV#\u000f0~\n".toCharArray();
		int i = 0;
		do {
			int key;
			switch (i % 5) {
				case 0: key = 120; break;
				case 1: key = 70; break;
				case 2: key = 125; break;
				case 3: key = 66; break;
				default: key = 17; break;
			}
			chars[i] ^= key;
			i++;
		} while (i < chars.length);
		printErrorPrefix = new String(chars).intern();
	}

	public PagePreviewPanel(PreviewPrintable printable) {
		this.printable=printable;
		setOpaque(true);
		setDoubleBuffered(false);
	}
	
	@Override
	public Dimension getPreferredSize() {
		PageSetup pageSetup = SPVFrame.getPageSetup();
		double width=pageSetup.getPaperWidth();
		double height=pageSetup.getPaperHeight();
		return new Dimension((int)width + 40, (int)height + 40);
	}

	@Override
	public Dimension getMaximumSize() { return getPreferredSize(); }

	@Override
	public Dimension getMinimumSize() { return getPreferredSize(); }

	@Override
	protected synchronized void paintComponent(Graphics graphics) {
		Graphics2D g2d = (Graphics2D) graphics;

		super.paintComponent(g2d);
		setBackground(Color.LIGHT_GRAY);

		PageSetup pageSetup = SPVFrame.getPageSetup();
		double width=pageSetup.getPaperWidth();
		double height=pageSetup.getPaperHeight();

		g2d.setPaint(Color.WHITE);
		g2d.fillRect(20, 20, (int)width, (int)height);
		g2d.setClip(20, 20, (int)width, (int)height);
		g2d.translate(20, 20);

		int page=printable.getPageIndex();

		try {
			printable.print(g2d, null, page);
		} catch(PrinterException e) {
			Dialogs.report(LocalizedText.getLocalizedString(printErrorPrefix) + e.toString());
		}
		g2d.translate(-20, -20);
	}

	public void setPrintable(PreviewPrintable p) {
		printable=p;
	}
}
