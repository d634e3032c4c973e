package com.midadex.livefootball365;

import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;

import com.midadex.livefootball365.activity.DashBoardActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

/**
 * The README's start command (mvn -B test -Dtest=StartApp): starts the app under Robolectric
 * through the manifest's launcher and MyApplication, against the Firebase stand-in server with the
 * sample data of stubs/, and prints what the home screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        List<Process> servers = new ArrayList<>();
        try {
            LocalServers.firebase(new String(Files.readAllBytes(Paths.get("stubs/sample-data.json")), StandardCharsets.UTF_8), servers);
            android.app.Activity home = DashBoardActivityTest.launch();
            RecyclerView grid = home.findViewById(R.id.grid_view);
            RecyclerView notices = home.findViewById(R.id.noticeList);
            assertTrue("the home menu stayed empty", LocalServers.idleUntil(() -> grid.getAdapter().getItemCount() > 0));
            System.out.println("== " + home.getTitle() + ": home screen");
            for (int i = 0; i < grid.getAdapter().getItemCount(); i++) {
                System.out.println("menu:   " + DashBoardActivityTest.textAt(grid, i, R.id.itemName));
            }
            for (int i = 0; i < notices.getAdapter().getItemCount(); i++) {
                System.out.println("notice: " + DashBoardActivityTest.textAt(notices, i, R.id.noticeView));
            }
        } finally {
            servers.forEach(Process::destroy);
        }
    }
}
