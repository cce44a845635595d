// Stand-in for BleGattService (com.inuker.bluetooth.library.model, BluetoothKit 1.x), which no registry here serves.
package com.inuker.bluetooth.library.model;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/** One GATT service of a device and its characteristics, in the device's order. */
public class BleGattService {

    private final UUID uuid;
    private final List<BleGattCharacter> characters;

    public BleGattService(UUID uuid, List<BleGattCharacter> characters) {
        this.uuid = uuid;
        this.characters = new ArrayList<>(characters);
    }

    public UUID getUUID() {
        return uuid;
    }

    public List<BleGattCharacter> getCharacters() {
        return characters;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("Service: ").append(uuid);
        for (BleGattCharacter character : characters) {
            sb.append("\n  Character: ").append(character.getUuid());
        }
        return sb.toString();
    }
}
