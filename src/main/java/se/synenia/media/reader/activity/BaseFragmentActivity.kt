package se.synenia.media.reader.activity

import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity

/**
 * The base of the app's main activities. Plainest form for the podcast screens.
 */
open class BaseFragmentActivity : AppCompatActivity {
    constructor() : super()

    constructor(@LayoutRes layoutId: Int) : super(layoutId)
}
