package com.jalvono.axpertmobile.start;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * Runs the app under Robolectric from its launcher activity, with the server stand-in on 127.0.0.1,
 * taking the user's actions from the file that -Dactions names (one a line; see README.md).
 * "${server}" in that file stands for the stand-in's URL.
 *
 * mvn test -Dtest=AppStart -Dactions=src/start/example.actions
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void run() throws Exception {
        String actions = System.getProperty("actions", "");
        int port = Integer.parseInt(System.getProperty("standin.port", "0"));
        standin.server.StandInServer server = StandIn.start(port);
        try {
            List<String> lines = new ArrayList<>();
            if (!actions.isEmpty()) {
                for (String l : Files.readAllLines(new File(actions).toPath(), StandardCharsets.UTF_8)) {
                    lines.add(l.replace("${server}", server.url()));
                }
            }
            System.out.println("server stand-in: " + server.url());
            AppDriver driver = new AppDriver(System.out, new File("target/start"), server);
            driver.launch();
            driver.runAll(lines);
        } finally {
            server.stop();
        }
    }
}
