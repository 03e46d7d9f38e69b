/*
 * Checks that a click on an address cell joins the record's prefix and suffix fields and passes
 * the result to the browser. The result is observed through a log file that the launched browser
 * writes.
 */
package com.brabeza.config;

import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;

import com.brabeza.DataRecord;

/** A click on a result cell runs the action of its column's type. */
public class TableRowActionsTest {

    @Test
    public void aClickOnAnAddressCellOpensTheJoinedAddressInTheBrowser() throws Exception {
        // nanoTime makes the suffix unique per run, so a line left in the log by an earlier run
        // cannot match.
        String suffix = "A1&run=" + System.nanoTime();
        DataRecord document = TablePanelTest.document();
        document.getRecords().get(0).setValue(DataRecord.URL_SUFFIX, suffix);
        ResultTableModel model = new ResultTableModel();
        model.setRecord(document);
        String env = System.getenv("BROWSER_LOG");
        // The BROWSER_LOG environment variable, when set, overrides the default log location.
        File log = new File(env != null ? env : "/tmp/stub-browser.log");

        TableRowActions.runCellAction(model, 0, DataRecord.URL_PREFIX, null);

        String expected = "https://example.org/item?id=" + suffix;
        // The browser runs on its own. The test polls up to 50 times at 100 ms, about five
        // seconds, and returns as soon as the joined address appears as a whole log line.
        for (int wait = 0; wait < 50; wait++) {
            if (log.exists() && Files.readAllLines(log.toPath(), StandardCharsets.UTF_8).contains(expected))
                return;
            Thread.sleep(100);
        }
        assertTrue("the stand-in browser did not get " + expected, false);
    }
}
