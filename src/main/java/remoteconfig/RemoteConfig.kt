package remoteconfig

/**
 * Settings that the SDK's graph hands to its features; no member of it is read yet.
 */
class RemoteConfig
