/*
 * Process-wide holder for the device id set by ViewModelUtils.initDeviceId.
 */
package group.deny.goodbook.common.config;

/**
 * The device id read from the IDENTITY file, kept for the life of the process.
 */
final class DeviceIdentity {
    static String cachedId;
}
