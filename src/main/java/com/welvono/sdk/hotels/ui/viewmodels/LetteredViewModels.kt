/*
 * Declares view models that hold no state and override nothing of ViewModel. Each has an
 * injectable constructor with no dependencies, so Dagger can construct any of them directly.
 */
package com.welvono.sdk.hotels.ui.viewmodels

import androidx.lifecycle.ViewModel
import javax.inject.Inject

/*
 * The view models that only ViewModelBindings names.
 */
internal class ViewModelD @Inject constructor() : ViewModel()
internal class ViewModelE @Inject constructor() : ViewModel()
internal class ViewModelF @Inject constructor() : ViewModel()
internal class ViewModelG @Inject constructor() : ViewModel()
internal class ViewModelH @Inject constructor() : ViewModel()
internal class ViewModelI @Inject constructor() : ViewModel()
internal class ViewModelJ @Inject constructor() : ViewModel()
internal class ViewModelK @Inject constructor() : ViewModel()
internal class ViewModelL @Inject constructor() : ViewModel()
internal class ViewModelM @Inject constructor() : ViewModel()
internal class ViewModelN @Inject constructor() : ViewModel()
