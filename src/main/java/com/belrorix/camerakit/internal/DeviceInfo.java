/*
 * Immutable value holding four device description strings and a timestamp. equals, hashCode and
 * toString all cover the same five fields, so two instances with equal strings and an equal
 * timestamp compare and hash alike.
 */
package com.belrorix.camerakit.internal;

public final class DeviceInfo extends BaseInfo {
    public final String model;
    public final String manufacturer;
    public final String brand;
    public final String board;
    public final long timestamp;

    public DeviceInfo(String model, String manufacturer, String brand, String board, long timestamp) {
        this.model = model;
        this.manufacturer = manufacturer;
        this.brand = brand;
        this.board = board;
        this.timestamp = timestamp;
    }

    @Override
    public final long getTimestamp() {
        return this.timestamp;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DeviceInfo)) {
            return false;
        }
        DeviceInfo deviceInfo = (DeviceInfo) other;
        // Strings are compared with Preconditions2.areEqual. Any single field that differs, the
        // timestamp included, makes the objects unequal.
        if (!Preconditions2.areEqual(this.model, deviceInfo.model) || !Preconditions2.areEqual(this.manufacturer, deviceInfo.manufacturer) || !Preconditions2.areEqual(this.brand, deviceInfo.brand) || !Preconditions2.areEqual(this.board, deviceInfo.board) || this.timestamp != deviceInfo.timestamp) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The model's hash is multiplied by 31 and combined through HashCodes.combine with
        // manufacturer, brand and board, in that order. Long.hashCode of the timestamp is then
        // added to the result.
        return Long.hashCode(this.timestamp) + HashCodes.combine(HashCodes.combine(HashCodes.combine(this.model.hashCode() * 31, this.manufacturer), this.brand), this.board);
    }

    @Override
    public final String toString() {
        // StringBuilders.appendAndBuild appends the timestamp and the closing parenthesis, giving
        // the form DeviceInfo(model=..., manufacturer=..., brand=..., board=..., timestamp=...).
        return StringBuilders.appendAndBuild(new StringBuilder("DeviceInfo(model=").append(this.model).append(", manufacturer=").append(this.manufacturer)
                .append(", brand=").append(this.brand).append(", board=").append(this.board).append(", timestamp="), this.timestamp, ')');
    }
}
