/*
 * Drives the annotation dialog through one record's whole life: first save, edit, close without
 * saving, cancel, and remove. It checks both the dialog's result code and what `Annotation` then
 * holds. Each round opens the modal dialog through `DialogsTestSupport`, sets its fields on the
 * event thread, presses a button by its localized label, and waits for the dialog to close before
 * asserting.
 */
package com.brabeza.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import org.junit.Test;

import com.brabeza.ChangeEvent;
import com.brabeza.DataRecord;
import com.brabeza.spv.data.shadowData.Annotation;

/** Annotating a record through the dialog's own buttons. */
public class AnnotationDialogTest {
    private final DialogsTestSupport ui = new DialogsTestSupport();

    private AnnotationDialog show(ChangeEvent record) throws Exception {
        // Passes the record's current annotation, as the menu item in the main window does, so
        // later rounds edit what the earlier round stored.
        return ui.open(() -> AnnotationDialog.show(record, Annotation.get(record)), AnnotationDialog.class);
    }

    private static String text(String key) {
        return LocalizedText.getLocalizedString(key);
    }

    @Test
    public void saveEditAndRemoveAnAnnotation() throws Exception {
        ChangeEvent record = new ChangeEvent(3);
        record.setValue(DataRecord.CODE, "R-17");

        AnnotationDialog dialog = show(record);
        String newTitle = dialog.getTitle();
        // With no annotation stored yet, the remove button starts disabled.
        assertFalse(DialogsTestSupport.find(dialog, JButton.class, text("annotation.remove")).isEnabled());
        SwingUtilities.invokeAndWait(() -> {
            AnnotationDialog.getIconCombo().setSelectedIndex(2);
            DialogsTestSupport.find(dialog, JTextArea.class, null).setText("check the dates");
        });
        ui.press(dialog, text("annotation.save"));
        ui.awaitClosed();
        // Saving ends with result 1 and stores the chosen icon name and the typed note.
        assertEquals(1, AnnotationDialog.result);
        Annotation saved = Annotation.get(record);
        assertEquals(AnnotationDialog.getIconCombo().getItemAt(2), saved.getIconName());
        assertEquals("check the dates", saved.getNote());
        assertTrue(AnnotationDialog.getIcon(saved.getIconName()) != null);

        show(record);
        assertNotEquals(newTitle, dialog.getTitle());
        assertTrue(DialogsTestSupport.find(dialog, JButton.class, text("annotation.remove")).isEnabled());
        assertEquals("check the dates", DialogsTestSupport.find(dialog, JTextArea.class, null).getText());
        SwingUtilities.invokeAndWait(() -> DialogsTestSupport.find(dialog, JTextArea.class, null).setText("done"));
        ui.press(dialog, text("annotation.save"));
        ui.awaitClosed();
        assertEquals("done", Annotation.get(record).getNote());
        // Editing keeps the id of the annotation first saved rather than making a new one.
        assertEquals(saved.getId(), Annotation.get(record).getId());

        // closing the window after a save saves nothing
        show(record);
        SwingUtilities.invokeAndWait(() -> DialogsTestSupport.find(dialog, JTextArea.class, null).setText("lost"));
        SwingUtilities.invokeAndWait(() -> dialog.dispatchEvent(new WindowEvent(dialog, WindowEvent.WINDOW_CLOSING)));
        ui.awaitClosed();
        // Closing the window and pressing cancel both give result 2 and leave the stored note as
        // "done".
        assertEquals(2, AnnotationDialog.result);
        assertEquals("done", Annotation.get(record).getNote());

        show(record);
        SwingUtilities.invokeAndWait(() -> DialogsTestSupport.find(dialog, JTextArea.class, null).setText("lost"));
        ui.press(dialog, text("annotation.cancel"));
        ui.awaitClosed();
        assertEquals(2, AnnotationDialog.result);
        assertEquals("done", Annotation.get(record).getNote());

        show(record);
        ui.press(dialog, text("annotation.remove"));
        ui.awaitClosed();
        // Remove gives result 3 and deletes the entry, so the lookup then returns null.
        assertEquals(3, AnnotationDialog.result);
        assertNull(Annotation.get(record));
    }
}
