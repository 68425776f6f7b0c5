package backend;

import java.util.HashSet;
import java.util.Set;

/**
 * The backend replacement's data, kept in memory for as long as the server runs (see BackendServer).
 */
public final class Store {
    /** Machine ids the backend lists as disabled: super/queryDevice answers them with code 500. */
    public final Set<String> disabledDevices = new HashSet<>();
}
