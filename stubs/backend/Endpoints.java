// Part of the replacement for the app's HTTP backend: registers every endpoint class.
package backend;

import backend.BackendServer.Failure;

/**
 * The endpoints of the backend replacement (paths as in the app's mvp/model/api interfaces), each
 * doing its work on the {@link Store}.
 */
final class Endpoints {

    private Endpoints() {
    }

    static void register(BackendServer server) {
        Store store = server.store;

        // LoginApi.getDeviceInfo: a device listed as disabled gets code 500.
        server.route("GET", "super/queryDevice", call -> {
            if (store.disabledDevices.contains(call.param("machineId"))) {
                throw new Failure(500, "设备已被禁用");
            }
            return null;
        });

        AccountEndpoints.register(server);
        UserEndpoints.register(server);
        PayEndpoints.register(server);
        CircleEndpoints.register(server);
        MeEndpoints.register(server);
    }
}
