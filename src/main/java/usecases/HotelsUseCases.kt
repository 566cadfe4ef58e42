/*
 * Fourteen marker interfaces with no members. They serve only as types, and nothing here
 * implements them.
 */
package usecases

/*
 * The hotels use cases that only UseCaseProviders names.
 */
internal interface UseCaseA
internal interface UseCaseB
internal interface UseCaseC
internal interface UseCaseD
internal interface UseCaseE
internal interface UseCaseF
internal interface UseCaseG
internal interface UseCaseH
internal interface UseCaseI
internal interface UseCaseJ
internal interface UseCaseK
internal interface UseCaseL
internal interface UseCaseN
internal interface UseCaseO
