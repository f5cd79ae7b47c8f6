/*
 * Stand-in for the app's backend, the REST server behind com.zalvarix.api.ApiService, which can't
 * be had here. A small in-memory HTTP server on this machine's loopback address (JDK
 * com.sun.net.httpserver), seeded from backend/seed.json. One handler per resource area of
 * ApiService's paths; a later area is one more handler class and one more line in start().
 * Tests and the start command run it in-process and point the app's "base_url" setting at
 * baseUrl(); `java backend.BackendStandIn [port]` runs it on its own.
 */
package backend;

import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;

public final class BackendStandIn {

    private final HttpServer server;
    private final Store store;

    private BackendStandIn(HttpServer server, Store store) {
        this.server = server;
        this.store = store;
    }

    /** Starts the stand-in on the given port of the loopback address; 0 takes any free port. */
    public static BackendStandIn start(int port) throws IOException {
        Store store = Store.seeded();
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", new Endpoint.NotFound(store));
        server.createContext("/api/accounts/users/", new UserSettingsHandler(store, new AccountsHandler(store)));
        server.createContext("/api/move/", new MovesHandler(store));
        server.createContext("/api/brands/", new BrandsHandler(store));
        server.createContext("/fcm-devices/", new DevicesHandler(store));
        DocumentsHandler documents = new DocumentsHandler(store);
        server.createContext("/api/move/move-uploads/", documents);
        server.createContext(DocumentsHandler.MEDIA, documents.media());
        VendorsHandler vendors = new VendorsHandler(store);
        for (String context : VendorsHandler.CONTEXTS) {
            server.createContext(context, vendors);
        }
        HomeHandler home = new HomeHandler(store, vendors);
        for (String context : HomeHandler.CONTEXTS) {
            server.createContext(context, home);
        }
        server.createContext("/api/realtors/", new RealtorsHandler(store, home));
        SavingsHandler savings = new SavingsHandler(store);
        for (String context : SavingsHandler.CONTEXTS) {
            server.createContext(context, savings);
        }
        server.createContext("/api/realtors/realtor-profile/", new RealtorProfileHandler(store));
        server.createContext("/media/", new RealtorProfileHandler(store));
        server.start();
        return new BackendStandIn(server, store);
    }

    /** The base URL for the app's "base_url" setting, e.g. http://127.0.0.1:41234/ */
    public String baseUrl() {
        InetSocketAddress address = server.getAddress();
        return "http://" + address.getAddress().getHostAddress() + ":" + address.getPort() + "/";
    }

    /** The mails the server has sent to this address (one-time codes), oldest first. */
    public java.util.List<String> mailsTo(String email) {
        return store.mailsTo(email);
    }

    /** The names of the devices registered for pushes to this address's user, oldest first. */
    public java.util.List<String> devicesOf(String email) {
        java.util.List<String> names = new java.util.ArrayList<>();
        for (com.google.gson.JsonObject device : store.devicesOf(store.userByEmail(email))) {
            names.add(device.get("name").getAsString());
        }
        return names;
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        BackendStandIn backend = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("Backend stand-in at " + backend.baseUrl());
    }
}
