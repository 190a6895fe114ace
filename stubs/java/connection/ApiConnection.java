package connection;

import client.ApiClient;

/** Stand-in for a GMS API connection: its client and whether it is suspended. */
public class ApiConnection {
    public final ApiClient client;
    public boolean suspended;

    public ApiConnection(ApiClient client) {
        this.client = client;
    }

    public void resume() {
        suspended = false;
    }
}
