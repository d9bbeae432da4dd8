package app.devices

/** The device settings store the settings screen loads (ServiceLocator.disabledSetting); it reports nothing. */
class DeviceStorage
