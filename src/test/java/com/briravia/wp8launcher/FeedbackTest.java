/*
 * Sends feedback text through ProposeAct to the content server from ServerTestBase and reads back
 * what the server stored as numbered files. Each send waits until the screen finishes, so the
 * stores happen in order. Blank text is refused with a toast. Text that failed to send, once the
 * server is stopped, is restored in the next feedback screen.
 */
package com.briravia.wp8launcher;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FeedbackTest extends ServerTestBase {
    @Test
    public void feedbackReachesServerAndEmptyIsNotSent() throws Exception {
        // Waiting for each screen to finish keeps the numbering fixed: the first text lands in
        // file 1 and the second in file 2.
        for (String text : new String[] { "Tiles are great", "Add a dark theme" }) {
            ProposeAct act = send(text);
            await(act::isFinishing);
        }
        File store = new File(data, "api.launcher.example/wp8/feedback");
        assertArrayEquals(new String[] { "{\"content\":\"Tiles are great\"}", "{\"content\":\"Add a dark theme\"}" },
                new String[] { Files.readString(new File(store, "1").toPath()), Files.readString(new File(store, "2").toPath()) });

        // Whitespace alone counts as empty: a toast shows, the screen stays open and no third file
        // appears.
        ProposeAct act = send("   ");
        assertEquals(act.getString(R.string.feedback_about), ShadowToast.getTextOfLatestToast());
        assertFalse(act.isFinishing());
        assertEquals(2, store.list().length);

        // text that could not be sent is offered again by the next feedback screen
        server.stop();
        // The failure is reported from background work, so the test waits for its toast before
        // building the next screen.
        send("Keep this");
        await(() -> act.getString(R.string.feedback_failed).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Keep this", Robolectric.buildActivity(ProposeAct.class).setup().get().editText.getText().toString());
    }

    /**
     * Fills the text box and clicks proposal_text, which sends. The caller waits on the result
     * itself.
     */
    private static ProposeAct send(String text) {
        ProposeAct act = Robolectric.buildActivity(ProposeAct.class).setup().get();
        act.editText.setText(text);
        act.findViewById(R.id.proposal_text).performClick();
        return act;
    }
}
