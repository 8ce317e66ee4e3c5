package com.jalvono.axpertmobile.start;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.file.Files;

/** The server stand-in of stubs/server, started in this process on 127.0.0.1 with a fresh database. */
public class StandIn {
    private final Object server;
    private final int port;

    private StandIn(Object server, int port) {
        this.server = server;
        this.port = port;
    }

    public static StandIn start(int port) throws Exception {
        File dir = Files.createTempDirectory(new File("target").toPath(), "standin").toFile();
        Class<?> c = Class.forName("standin.server.StandInServer");
        Object s = c.getMethod("start", int.class, File.class).invoke(null, port, dir);
        return new StandIn(s, (Integer) c.getMethod("port").invoke(s));
    }

    public String url() {
        return "http://127.0.0.1:" + port;
    }

    public void stop() throws Exception {
        Method m = server.getClass().getMethod("stop");
        m.invoke(server);
    }
}
