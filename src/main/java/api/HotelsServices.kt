package api

/*
 * The hotels API services that only HotelsSdkModule names; their endpoints come with the screens
 * that call them.
 */
internal interface ServiceA
internal interface ServiceB
internal interface ServiceC
internal interface ServiceD
internal interface ServiceE
internal interface ServiceF
internal interface ServiceG
internal interface ServiceH
internal interface ServiceJ
internal interface ServiceK
internal interface ServiceL
internal interface ServiceM
