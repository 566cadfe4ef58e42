/*
 * Maps each use case interface, and the local hotels API, to its implementation class with Dagger
 * @Binds, so injecting UseCaseA or one of its siblings yields the matching impl. The module only
 * declares these aliases and constructs nothing itself. Each impl must already be injectable in
 * the graph, for example through an @Inject constructor.
 */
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
import dagger.Binds
import dagger.Module
import localapi.HotelsLocalApi
import localapi.HotelsLocalApiImpl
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

@Module
internal interface UseCaseProviders {
    /**
     * Each parameter type must be a subtype of the return type, which Dagger checks at compile
     * time; a binding keeps whatever scope the impl's own binding has.
     */
    @Binds
    fun createUseCaseA(impl: UseCaseImplA): UseCaseA
    @Binds
    fun createUseCaseB(impl: UseCaseImplB): UseCaseB
    @Binds
    fun createUseCaseC(impl: UseCaseImplC): UseCaseC
    @Binds
    fun createUseCaseD(impl: UseCaseImplD): UseCaseD
    @Binds
    fun createUseCaseE(impl: UseCaseImplE): UseCaseE
    @Binds
    fun createUseCaseF(impl: UseCaseImplF): UseCaseF
    @Binds
    fun createUseCaseG(impl: UseCaseImplG): UseCaseG
    @Binds
    fun createUseCaseH(impl: UseCaseImplH): UseCaseH
    @Binds
    fun createUseCaseI(impl: UseCaseImplI): UseCaseI
    @Binds
    fun createUseCaseJ(impl: UseCaseImplJ): UseCaseJ
    @Binds
    fun createUseCaseK(impl: UseCaseImplK): UseCaseK
    @Binds
    fun createUseCaseL(impl: UseCaseImplL): UseCaseL
    @Binds
    fun createLocationsInfoUseCase(impl: LocationsInfoUseCaseImpl): LocationsInfoUseCase
    @Binds
    fun createUseCaseN(useCaseImplN: UseCaseImplN): UseCaseN
    @Binds
    fun createUseCaseO(useCaseImplO: UseCaseImplO): UseCaseO
    /**
     * The local API is bound the same way as the use cases, so an impl above can take
     * HotelsLocalApi and receive HotelsLocalApiImpl.
     */
    @Binds
    fun bindHotelsLocalApi(impl: HotelsLocalApiImpl): HotelsLocalApi
}
