/*
 * Tests Commonmethods.getAppsList against a local AppsService that serves an apps file, one app a
 * line. The helper starts the server and sets the JVM's HTTP proxy properties before the call, so
 * the app's request to its fixed host reaches the local server; stopServer undoes both after each
 * test.
 */
package utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import appsservice.AppsService;

import com.cytatra.photoframe.divadandiphotoframes.AppsBean;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class CommonmethodsTest {

    private HttpServer server;

    /** Serves the apps file and points the app's fixed host at it through the JVM's proxy settings. */
    private ArrayList<AppsBean> appsListServedFrom(String apps) throws Exception {
        Path file = Files.createTempFile("apps", ".txt");
        Files.writeString(file, apps);
        // Port 0 lets the system pick a free port, which is read back from the server's address.
        server = AppsService.start(0, file);
        // These properties route plain-HTTP requests to the local server whatever host the URL
        // names.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
        return new Commonmethods().getAppsList();
    }

    @After
    public void stopServer() {
        // The helper always sets server, and each test calls the helper, so the field is set
        // whenever this runs.
        server.stop(0);
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    @Test
    public void getAppsListReadsTheServedAppsInOrder() throws Exception {
        // Each line gives a link, then an image, split by white space, and the list must keep line
        // order.
        ArrayList<AppsBean> apps = appsListServedFrom(
                "https://apps.example/one https://apps.example/one.png\n"
                        + "https://apps.example/two https://apps.example/two.png\n");
        assertEquals(2, apps.size());
        assertEquals("https://apps.example/one", apps.get(0).getAppLink());
        assertEquals("https://apps.example/one.png", apps.get(0).getAppImage());
        assertEquals("https://apps.example/two", apps.get(1).getAppLink());
        assertEquals("https://apps.example/two.png", apps.get(1).getAppImage());
    }

    @Test
    public void getAppsListIsEmptyWhenTheServiceListsNone() throws Exception {
        // An empty file makes the service answer success 0 with no apps, which must become an
        // empty list.
        assertTrue(appsListServedFrom("").isEmpty());
    }
}
