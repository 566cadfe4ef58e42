package network

/** A hotels API service that only HotelsSdkModule names. */
internal interface ServiceO
