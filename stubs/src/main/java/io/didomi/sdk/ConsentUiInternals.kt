/*
 * Part of the Didomi consent SDK stand-in (io.didomi.sdk:android, not served): the internal views, models and click
 * and layout handlers of its consent UI that the app's merged listener classes (unnamed/ClickDispatcher,
 * PairClickDispatcher, DispatchRunnable) call. The stand-in's notice is a plain dialog that never creates these, so the
 * handlers are no-ops except where the arguments alone say what to do.
 */
package io.didomi.sdk

import android.graphics.drawable.GradientDrawable
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton

class a
class a2
class f1
class m1
class o1
class F2
class X4
class Y4
class F9 { class a }
class B9 { class c }
class a7 { class b }
class f8 { class a }
class q8 { class a; class d; class e }
class s7 { class a }
class O6 { class f }

class e { companion object { @JvmStatic fun s(target: e, view: View) {} } }
class f5 { companion object { @JvmStatic fun c(target: f5, view: View) {} } }
class k5 { companion object { @JvmStatic fun s(target: k5, view: View) {} } }
class U5 { companion object { @JvmStatic fun s(target: U5, view: View) {} } }
class Y7 { companion object { @JvmStatic fun c(target: a2, view: View) {} } }
class F8 { companion object { @JvmStatic fun w(owner: F2, target: F8, view: View) {} } }
class M9 { companion object { @JvmStatic fun e(owner: F9.a, item: B9.c, view: View) {} } }
class c5 { companion object { @JvmStatic fun c(owner: X4, target: c5, view: View) {} } }
class e5 { companion object { @JvmStatic fun d(target: e5, item: Y4, view: View) {} } }
class g8 { companion object { @JvmStatic fun b(owner: q8.a, item: f8.a, view: View) {} } }
class j8 { companion object { @JvmStatic fun b(item: f8.a, owner: q8.d, view: View) {} } }
class k8 { companion object { @JvmStatic fun b(item: f8.a, owner: q8.e, view: View) {} } }
class y7 { companion object { @JvmStatic fun b(owner: s7.a, item: O6.f, view: View) {} } }
class Q9 { companion object { @JvmStatic fun d(view: View, model: a) {} } }
class S6 { companion object { @JvmStatic fun r(model: f1, target: S6) {} } }
class o8 { companion object { @JvmStatic fun s(model: o1, target: o8) {} } }

class V6 {
    companion object {
        @JvmStatic fun s(target: V6, view: View) {}
        @JvmStatic fun u(owner: F2, target: V6, view: View) {}
    }
}

class c7 {
    companion object {
        @JvmStatic fun b(target: c7, view: View) {}
        @JvmStatic fun g(target: c7, item: a7.b, view: View) {}
    }
}

class c8 {
    companion object {
        @JvmStatic fun s(target: c8, view: View) {}
        @JvmStatic fun r(view: View, model: m1) {}
    }
}

class y9 {
    companion object {
        @JvmStatic fun u(target: y9, view: View) {}
        @JvmStatic fun s(target: y9, button: AppCompatButton, view: View) {}
    }
}

class U8 { companion object { @JvmStatic fun b(view: TextView, background: GradientDrawable) { view.background = background } } }

class V9 {
    companion object {
        @JvmStatic fun b(view: WebView, content: String) = view.loadDataWithBaseURL(null, content, "text/html", "utf-8", null)
    }
}
