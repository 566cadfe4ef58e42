package com.welvono.sdk.hotels.di.modules

import com.welvono.sdk.hotels.usecases.impl.LocationsInfoUseCaseImpl
import com.welvono.sdk.hotels.usecases.impl.UseCaseImplA
import com.welvono.sdk.hotels.usecases.impl.UseCaseImplB
import com.welvono.sdk.hotels.usecases.impl.UseCaseImplC
import com.welvono.sdk.hotels.usecases.impl.UseCaseImplD
import com.welvono.sdk.hotels.usecases.impl.UseCaseImplE
import com.welvono.sdk.hotels.usecases.impl.UseCaseImplF
import com.welvono.sdk.hotels.usecases.impl.UseCaseImplG
import com.welvono.sdk.hotels.usecases.impl.UseCaseImplH
import com.welvono.sdk.hotels.usecases.impl.UseCaseImplI
import com.welvono.sdk.hotels.usecases.impl.UseCaseImplJ
import com.welvono.sdk.hotels.usecases.impl.UseCaseImplK
import com.welvono.sdk.hotels.usecases.impl.UseCaseImplL
import com.welvono.sdk.hotels.usecases.impl.UseCaseImplN
import com.welvono.sdk.hotels.usecases.impl.UseCaseImplO
import usecases.LocationsInfoUseCase
import usecases.UseCaseA
import usecases.UseCaseB
import usecases.UseCaseC
import usecases.UseCaseD
import usecases.UseCaseE
import usecases.UseCaseF
import usecases.UseCaseG
import usecases.UseCaseH
import usecases.UseCaseI
import usecases.UseCaseJ
import usecases.UseCaseK
import usecases.UseCaseL
import usecases.UseCaseN
import usecases.UseCaseO

/**
 * Each method maps a concrete implementation to the interface callers request. The impl is the
 * parameter, so it must itself be constructible by the graph. Changing a return type changes which
 * interface is satisfied. Two methods returning the same interface would be a duplicate binding
 * for that type.
 */
interface UseCaseProviders {
    fun createUseCaseA(impl: UseCaseImplA): UseCaseA
    fun createUseCaseB(impl: UseCaseImplB): UseCaseB
    fun createUseCaseC(impl: UseCaseImplC): UseCaseC
    fun createUseCaseD(impl: UseCaseImplD): UseCaseD
    fun createUseCaseE(impl: UseCaseImplE): UseCaseE
    fun createUseCaseF(impl: UseCaseImplF): UseCaseF
    fun createUseCaseG(impl: UseCaseImplG): UseCaseG
    fun createUseCaseH(impl: UseCaseImplH): UseCaseH
    fun createUseCaseI(impl: UseCaseImplI): UseCaseI
    fun createUseCaseJ(impl: UseCaseImplJ): UseCaseJ
    fun createUseCaseK(impl: UseCaseImplK): UseCaseK
    fun createUseCaseL(impl: UseCaseImplL): UseCaseL
    /**
     * Pairs LocationsInfoUseCaseImpl with LocationsInfoUseCase, though the method is named M.
     */
    fun createUseCaseM(impl: LocationsInfoUseCaseImpl): LocationsInfoUseCase
    /**
     * Unlike the methods above, these two name the parameter after the impl. Only the type matters
     * for the mapping.
     */
    fun createUseCaseN(useCaseImplN: UseCaseImplN): UseCaseN
    fun createUseCaseO(useCaseImplO: UseCaseImplO): UseCaseO
}
