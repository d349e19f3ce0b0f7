/*
 * A single shared Runnable whose run does nothing, for places that require one.
 */
package com.drabenix.wawaji.mvp.view.acitvity

object EmptyRunnable : Runnable {
    override fun run() {
    }
}
