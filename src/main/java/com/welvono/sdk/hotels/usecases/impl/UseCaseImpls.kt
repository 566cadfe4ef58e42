/*
 * Declares one injectable class per UseCase interface, each with a no-argument constructor and no
 * body. These classes are concrete yet override nothing, so every member of the interfaces they
 * implement must have a default implementation, and that default is what callers get. Adding an
 * abstract member to one of those interfaces would stop its class here from compiling.
 */
package com.welvono.sdk.hotels.usecases.impl

import javax.inject.Inject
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

/*
 * The implementations that only UseCaseProviders names.
 */
internal class UseCaseImplA @Inject constructor() : UseCaseA
internal class UseCaseImplB @Inject constructor() : UseCaseB
internal class UseCaseImplC @Inject constructor() : UseCaseC
internal class UseCaseImplD @Inject constructor() : UseCaseD
internal class UseCaseImplE @Inject constructor() : UseCaseE
internal class UseCaseImplF @Inject constructor() : UseCaseF
internal class UseCaseImplG @Inject constructor() : UseCaseG
internal class UseCaseImplH @Inject constructor() : UseCaseH
internal class UseCaseImplI @Inject constructor() : UseCaseI
internal class UseCaseImplJ @Inject constructor() : UseCaseJ
internal class UseCaseImplK @Inject constructor() : UseCaseK
internal class UseCaseImplL @Inject constructor() : UseCaseL
internal class UseCaseImplN @Inject constructor() : UseCaseN
internal class UseCaseImplO @Inject constructor() : UseCaseO
