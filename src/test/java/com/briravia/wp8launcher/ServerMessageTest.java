/*
 * Checks the server message on the More screen: first fetched from the content server, then, once
 * the server is stopped, shown again from the copy kept earlier. Between the two, a launcher start
 * waits for last_check_time to be set, which marks that the check answered.
 */
package com.briravia.wp8launcher;

import static org.junit.Assert.assertEquals;

import android.content.SharedPreferences;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ServerMessageTest extends ServerTestBase {
    @Test
    public void messageComesFromServerThenFromCache() throws Exception {
        // A JSON answer with success true and the msg text, put where the request for
        // wp8/servermsg is served from.
        put("api.launcher.example/wp8/servermsg", "{\"success\":true,\"msg\":\"Hello from the server\"}".getBytes());
        TextView msg = Robolectric.buildActivity(MoreAct.class).setup().get().findViewById(R.id.text_msg);
        await(() -> msg.getText().toString().equals("Hello from the server"));

        // the launcher's hourly check records its time once the server answered
        SharedPreferences settings = RuntimeEnvironment.getApplication().getSharedPreferences("launcher_settings", 0);
        Robolectric.buildActivity(AnallLauncher.class).setup();
        await(() -> settings.getLong("last_check_time", 0) > 0);

        // With the server stopped, a new More screen can only show the message from what was kept
        // locally.
        server.stop();
        TextView cached = Robolectric.buildActivity(MoreAct.class).setup().get().findViewById(R.id.text_msg);
        assertEquals("Hello from the server", cached.getText().toString());
    }
}
