/*
 * Declares two empty public functions that take no arguments and do nothing.
 */
@file:JvmName("KoinMeta_3e3353d0Kt")

package org.koin.ksp.generated

public fun `_KSP_SeSyneniaMediaReaderConsentmanagementConsentManagementModule`() {}


public fun `_KSP_SeSyneniaMediaReaderConsentmanagementFlavorCmpModuleProvider`() {}
