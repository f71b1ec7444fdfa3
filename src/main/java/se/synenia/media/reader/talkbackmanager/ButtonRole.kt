/*
 * Gives the view an accessibility delegate that reports Button's class name, so screen readers
 * announce the view as a button. Any delegate set on it earlier is replaced.
 */
package se.synenia.media.reader.talkbackmanager

import android.view.View
import android.widget.Button
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat

/**
 * Has accessibility services announce the view as a button.
 */
fun applyButtonRole(view: View) = ViewCompat.setAccessibilityDelegate(view, object : AccessibilityDelegateCompat() {
    override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
        super.onInitializeAccessibilityNodeInfo(host, info)
        info.className = Button::class.java.name
    }
})
