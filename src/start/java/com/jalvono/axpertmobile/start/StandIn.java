package com.jalvono.axpertmobile.start;

import standin.server.StandInServer;

import java.io.File;
import java.nio.file.Files;

/** Starts the server stand-in of stubs/server in this process, on 127.0.0.1, with a freshly seeded database. */
public final class StandIn {
    private StandIn() {
    }

    public static StandInServer start(int port) throws Exception {
        File target = new File("target");
        target.mkdirs();
        return StandInServer.start(port, Files.createTempDirectory(target.toPath(), "standin").toFile());
    }
}
