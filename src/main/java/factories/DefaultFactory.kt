package factories

/** Named only by HotelsSdkModule. */
internal interface DefaultFactory

/**
 * It has no members to supply.
 */
internal class DefaultFactoryImpl : DefaultFactory
