// Stand-in for Anko (sdk27-coroutines), which isn't served: onClick runs the handler at once on the click.
package org.jetbrains.anko.sdk27.coroutines

import android.view.View

/**
 * The handler is a plain function run at once here, where Anko's takes a suspend block and
 * launches it in a coroutine.
 */
fun View.onClick(handler: (View?) -> Unit) {
    setOnClickListener { v -> handler(v) }
}
