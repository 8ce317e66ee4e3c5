package com.jalvono.axpertmobile.jobs;

import org.junit.Test;

/** Jobs 2 and 6: configure the server, then log in online and reach the dashboard. */
public class LoginJobsTest extends AppTest {

    @Test
    public void logInOnlineOpensTheDashboardWithTheMenuFolders() throws Exception {
        loginAsAdmin();
        assertShows("Sales");
        assertShows("Sales Order");
    }
}
