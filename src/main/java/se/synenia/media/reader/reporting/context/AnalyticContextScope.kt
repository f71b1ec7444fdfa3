/*
 * Creates Koin scopes for activities and fragments on first use and links each one to the scope
 * owned by an AnalyticContextScopeHolder view model. That view model lives in the activity's or
 * fragment's own view model store. If the component already has a scope, it is reused. Otherwise a
 * new scope is created and linked, so definitions not found in it are looked up in the holder's
 * scope.
 */
@file:JvmName("AnalyticContextScope")

package se.synenia.media.reader.reporting.context

import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment

import org.koin.android.ext.android.getKoinScope
import org.koin.android.scope.AndroidScopeComponent
import org.koin.androidx.scope.createActivityScope
import org.koin.androidx.scope.createFragmentScope
import org.koin.androidx.scope.getScopeOrNull
import org.koin.core.qualifier.Qualifier
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import org.koin.viewmodel.resolveViewModel
import unnamed.LazyFragmentInvoker

/**
 * Shared by the Scope annotation on DefaultAnalyticContext and by the qualifier below, so both
 * refer to the same scope type.
 */
const val PRENLY_ANALYTICS_CONTEXT_SCOPE_NAME = "PRENLY_ANALYTICS_CONTEXT"

fun <T> T.activityAnalyticsScope(): Lazy<Scope> where T : ComponentActivity, T : AndroidScopeComponent {
    return lazy { resolveActivityScope(this) }
}

private fun resolveActivityScope(activity: ComponentActivity): Scope {
    // Reusing an existing scope avoids creating and linking a second one when the Lazy is resolved
    // again for this activity.
    return activity.getScopeOrNull()
        ?: activity.createActivityScope().apply {
            val holder = resolveViewModel(
                AnalyticContextScopeHolder::class,
                viewModelStore = activity.viewModelStore,
                extras = activity.defaultViewModelCreationExtras,
                scope = activity.getKoinScope()
            )
            // Linking makes lookups in the activity scope fall through to the holder's
            // analytics-context scope.
            this.linkTo(holder.scope)
        }
}

fun createAnalyticsContextScopeQualifier(): Qualifier {
    return named(PRENLY_ANALYTICS_CONTEXT_SCOPE_NAME)
}

fun <T> T.fragmentAnalyticsScope(
    useParentActivity: Boolean = false
): Lazy<Scope> where T : Fragment, T : AndroidScopeComponent {
    // Scope resolution is deferred until the Lazy is first read.
    return lazy(LazyFragmentInvoker(this, useParentActivity, 0) as () -> Scope)
}

fun resolveFragmentScope(fragment: Fragment, useParentActivity: Boolean): Scope {
    return fragment.getScopeOrNull()
        ?: run {
            val scope = fragment.createFragmentScope(useParentActivity)
            val holder = resolveViewModel(
                AnalyticContextScopeHolder::class,
                viewModelStore = fragment.viewModelStore,
                extras = fragment.defaultViewModelCreationExtras,
                scope = fragment.getKoinScope()
            )
            // Same linking as in the activity path, with the fragment scope falling through to the
            // holder scope.
            scope.linkTo(holder.scope)
            scope
        }
}
