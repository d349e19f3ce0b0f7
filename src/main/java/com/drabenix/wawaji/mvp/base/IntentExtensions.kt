@file:JvmName("IntentExtensions")

package com.drabenix.wawaji.mvp.base

import android.content.Intent
import kotlin.reflect.KClass

/**
 * The Kotlin call form of [IntentExtensionsKt.createIntent]: an explicit intent for the class,
 * built on the application context.
 */
fun createIntent(cls: KClass<*>): Intent = IntentExtensionsKt.createIntent(cls)

/** Same as [createIntent]. */
fun newIntent(cls: KClass<*>): Intent = IntentExtensionsKt.createIntent(cls)
