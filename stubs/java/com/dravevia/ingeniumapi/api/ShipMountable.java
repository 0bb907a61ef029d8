// Stand-in for IngeniumAPI's ShipMountable: marks equipment that mounts on a ship.
package com.dravevia.ingeniumapi.api;

public interface ShipMountable {
}
